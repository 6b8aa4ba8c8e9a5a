/*
 * Declares FragmentKtx as an empty singleton object with no members.
 */
package com.lormetix.lutils.ktx.ui

object FragmentKtx
