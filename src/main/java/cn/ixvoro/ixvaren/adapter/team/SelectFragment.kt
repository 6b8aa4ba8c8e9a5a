/*
 * A global relay that passes a position to one assignable listener and ignores calls until it is
 * set.
 */
package cn.ixvoro.ixvaren.adapter.team

object SelectFragment {
    lateinit var onClickListener: (Int) -> Unit


   fun postion(postion: Int) {
       if (::onClickListener.isInitialized) {
           onClickListener(postion)
        }
    }

}
