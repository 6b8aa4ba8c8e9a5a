package cn.ixvoro.ixvaren.listener

/**
 * Decides a drag step in a list: return true when the item at srcPosition was moved to
 * targetPosition.
 */
interface ItemTouchDelegate {
    fun onMove(srcPosition: Int, targetPosition: Int): Boolean
}
