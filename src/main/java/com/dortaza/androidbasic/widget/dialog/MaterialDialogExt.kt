/*
 * Adds a display extension to MaterialDialog that returns the same receiver dialog.
 */
package com.dortaza.androidbasic.widget.dialog

import com.afollestad.materialdialogs.MaterialDialog

inline fun MaterialDialog.display(func: (MaterialDialog)->Unit): MaterialDialog = this
