/*
 * Drives the social index list as a multi-type adapter whose rows can be slid left to reveal a pin
 * action. Each row's type comes from its source_type_str. Three item providers bind the
 * type-specific parts, and this class adds the shared pin label, body width and unread count. At
 * most one open slide menu is tracked in mMenu: LeftSlideView reports an opened menu and any touch
 * on a row, and a touch on another row closes the open menu first. A body tap opens a screen
 * chosen by link_type, or only closes the menu if one is open.
 */
package cn.ixvoro.ixvaren.adapter.social

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.social.SocialIndexItemType
import cn.ixvoro.ixvaren.rpc.dto.SocialIndexEntity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.home.MatchNoticeActivity
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.LeftSlideView
import cn.ixvoro.ixvaren.utils.Utils
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimensionPixelSize

/**
 * mIDeleteBtnClickListener is told of body taps before any navigation and of pin-button taps
 * before the menu closes.
 */
class SocialMainTabAdapter(private val mIDeleteBtnClickListener: IonSlidingViewClickListener) :
    BaseProviderMultiAdapter<Any>(), LeftSlideView.IonSlidingButtonListener {
    /**
     * Holds the row whose menu is open, or null when every menu is closed; menuIsOpen reads only
     * this.
     */
    private var mMenu: LeftSlideView? = null

    init {
        // Providers are matched by itemViewType, so each provider's type must equal an ordinal
        // that getItemType can return. The casts let providers of SocialIndexEntity sit in an
        // adapter over Any.
        addItemProvider(SocialUnknownItemProvider() as BaseItemProvider<Any>)
        addItemProvider(SocialMatchItemProvider() as BaseItemProvider<Any>)
        addItemProvider(SocialLeagueItemProvider() as BaseItemProvider<Any>)
        addChildClickViewIds(R.id.linearBody, R.id.txtSetTop)
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // While a menu is open, a body tap only closes it, so the first tap after sliding
                // never navigates.
                R.id.linearBody -> if (!menuIsOpen()) {
                    mIDeleteBtnClickListener.onItemClick(view, position)
                    // Every item in data is taken to be a SocialIndexEntity; any other type throws
                    // ClassCastException here.
                    val entity = data[position] as SocialIndexEntity
                    // Without a top activity the tap ends here, after the listener has already
                    // been told.
                    val activity = ActivityUtils.getTopActivity() ?: return@setOnItemChildClickListener
                    // A link_type other than the three listed does nothing beyond the listener
                    // callback.
                    when (entity.link_type) {
                        "open_order" -> {
                            BaomingInformationActivity.forward(activity, entity.name, entity.source_id)
                        }

                        "open_notice" -> {
                            MatchNoticeActivity.forward(activity, entity.source_id, entity.source_type_str ?: "")
                        }

                        "open_signup" -> {
                            UrlActivity.open(
                                activity,
                                entity.source_id,
                                entity.name,
                                entity.game_start_format,
                                entity.sign_start,
                                entity.sign_end,
                                1
                            )
                        }
                    }
                } else {
                    closeMenu()
                }

                // The listener runs first and the menu then closes, so the listener still sees the
                // row with its menu open.
                R.id.txtSetTop -> {
                    mIDeleteBtnClickListener.onActionBtnClick(view, position)
                    closeMenu()
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast sends each row to the SocialIndexEntity overload below.
        convert(holder, item as SocialIndexEntity)
    }

    override fun getItemType(data: List<Any>, position: Int): Int {
        // A position at or beyond data.size falls back to the Unknown type instead of indexing
        // past the list.
        return if (position < data.size) {
            SocialIndexItemType.getItemOrdinal((data[position] as SocialIndexEntity).source_type_str)
        } else {
            SocialIndexItemType.Unknown.ordinal
        }
    }

    protected fun convert(holder: BaseViewHolder, item: SocialIndexEntity) {
        // The super call runs the base adapter's provider dispatch, so the type-specific binding
        // happens before the shared views are set.
        super.convert(holder, item)
        // Each shared view is looked up with getViewOrNull, so a layout that lacks it skips that
        // step.
        val leftSlideView = holder.getViewOrNull<LeftSlideView>(R.id.leftSlideView)
        leftSlideView?.setSlidingButtonListener(this)
        val txtSetTop = holder.getViewOrNull<TextView>(R.id.txtSetTop)
        // top 1 shows the cancel-pin label and any other value shows the pin label.
        txtSetTop?.text = if (item.top == 1) "取消置顶" else "置顶"
        val linearBody = holder.getViewOrNull<ViewGroup>(R.id.linearBody)
        // The body width is the screen width minus dp_26 in pixels. For example, a 1080 px screen
        // where dp_26 resolves to 78 px gives 1002 px.
        linearBody?.apply {
            // Body fills the screen so the action button stays hidden until slid
            layoutParams?.width = Utils.getScreenWidth(this@SocialMainTabAdapter.context) -
                    this@SocialMainTabAdapter.getDimensionPixelSize(R.dimen.dp_26)
        }
        val txtUnreadMsgCount = holder.getViewOrNull<TextView>(R.id.txtUnreadMsgCount)
        txtUnreadMsgCount?.apply {
            // A count of 0 hides the badge; any other value, negatives included, is shown as text.
            if (item.notice_count == 0) {
                visibility = View.GONE
            } else {
                text = item.notice_count.toString()
                visibility = View.VISIBLE
            }
        }
    }

    override fun onMenuIsOpen(view: View) {
        // LeftSlideView calls this when its menu opens; the cast assumes the view passed is a
        // LeftSlideView.
        mMenu = view as LeftSlideView
    }

    override fun onDownOrMove(leftSlideView: LeftSlideView) {
        // Touching a different row closes the open menu, while touching the open row leaves it
        // open so it can be slid shut or pressed.
        if (menuIsOpen()) {
            if (mMenu !== leftSlideView) {
                closeMenu()
            }
        }
    }

    /**
     * Clearing mMenu after closing keeps menuIsOpen false until another menu reports that it
     * opened.
     */
    private fun closeMenu() {
        if (mMenu != null) {
            mMenu?.closeMenu()
            mMenu = null
        }
    }

    private fun menuIsOpen(): Boolean {
        return mMenu != null
    }

    /**
     * onItemClick receives body taps made while no menu is open, and onActionBtnClick receives
     * pin-button taps.
     */
    interface IonSlidingViewClickListener {
        fun onItemClick(view: View, position: Int)
        fun onActionBtnClick(view: View, position: Int)
    }
}
