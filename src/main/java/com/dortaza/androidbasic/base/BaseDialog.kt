package com.dortaza.androidbasic.base

/**
 * The dialog base class lives in the dialog package; this name points there.
 */
typealias BaseDialog = com.dortaza.androidbasic.dialog.BaseDialog
