/*
 * Declares MatchInfoFinishedVH as an empty class with no members.
 */
package cn.ixvoro.ixvaren.ui.main.home

class MatchInfoFinishedVH
