/*
 * Shows a bottom-sheet dialog where the user picks a player and a gift, then hands both to
 * GiveCallback.listener. The Builder sets up a ViewPager2 of gift pages (VPAdapter), a four-column
 * grid of eight slots on each page (RecyclerViewAdapter), and a row of dots (VPIndexAdapter) that
 * follows page swipes. The selected gift is one global index into the full gift list. The Builder
 * owns it, passes it to VPAdapter, and each page's adapter receives it on rebind; a slot click
 * reports back to the Builder and triggers a refresh. The player comes from the GetBalance search
 * results or from setSaveGift. setGiftList must run before giving, or the give button does
 * nothing.
 */
package com.example.playlive.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.util.ImageUtil
import com.example.playlive.R
import com.example.playlive.anim.GetBalance
import com.example.playlive.anim.GiveCallback
import com.example.playlive.anim.OnAuthorClickListener
import com.example.playlive.anim.OnItemClickListener
import com.example.playlive.bean.Data
import com.example.playlive.bean.ProductBean
import com.example.playlive.bean.SendGiftBean
import com.example.playlive.bean.Songbang
import com.lormetix.lutils.res.getResource

/**
 * Groups the dialog builder and its three adapters; the outer class holds no state of its own.
 */
class MenuDialogs {
    /**
     * 构建器
     */
    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        /**
         * Full gift list shared with both pager adapters; mPosition indexes into it across all
         * pages, not within one page.
         */
        private var mCourseDataArrayList: List<SendGiftBean> = ArrayList<SendGiftBean>()
        private val adapterVP: VPAdapter
        private var vpIndexAdapter: VPIndexAdapter? = null
        private val authorAdapter: AuthorAdapter
        /**
         * Each view is looked up on first use and the result is cached; init calls setContentView
         * before touching any of them.
         */
        private val vpGiftView: ViewPager2? by lazy { findViewById<ViewPager2>(R.id.vp_gift_list) }
        private val recyclerAuthorView: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_author) }
        private val vpIndex: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_index) }
        private val ivBack: ImageView? by lazy { findViewById<ImageView>(R.id.iv_gift_back) }
        /**
         * Global index of the selected gift, e.g. the third slot on the second page is 8 + 2 = 10.
         */
        private var mPosition = 0
        private var productBeanList: List<ProductBean> = mutableListOf<ProductBean>()
        /**
         * Loaded once at construction and applied to the balance text by both the GetBalance
         * callback and setBalance.
         */
        private var typeFace: Typeface =
            Typeface.createFromAsset(context.getResource().assets, "fonts/live95.ttf")
        /**
         * Stays null until a balance arrives; the charge button does nothing while it is null.
         */
        private var myBalance: String? = null
        private var authorName: String? = null
        private var authorId: Long = 0
        /**
         * Passed unchanged as the last argument of GiveCallback.listener.action.
         */
        private var isTeamOrPerson = false

        init {
            setContentView(R.layout.menu_dialogs)
            // Slides up from the bottom by default; setGravity switches to a scale animation for
            // centred gravities.
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            //礼物列表适配器
            adapterVP = VPAdapter(context)
            vpGiftView?.adapter = (adapterVP)

            //礼物适配器点击事件
            adapterVP.setOnItemClickListener(object : OnItemClickListener {
                override fun onClick(position: Int) {
                    mPosition = position
                    adapterVP.setPosition(position) //点击的位置
                    adapterVP.notifyDataSetChanged()
                }
            })

            // Keeps the dots in step with swipes; setPageNum refreshes the indicator itself.
            vpGiftView?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    vpIndexAdapter?.setPageNum(position)
                }
            })
//           使用 GridLayoutManager 并设置列数为 4
            val gridLayoutManager = GridLayoutManager(context, 4)
            // Grid that lists player search results, four per row; it is shown or hidden by the
            // GetBalance callback and the selection handler.
            recyclerAuthorView!!.setLayoutManager(gridLayoutManager)
            authorAdapter = AuthorAdapter(context)
            recyclerAuthorView?.adapter = authorAdapter

            // Registers this dialog's handlers with GetBalance, which delivers player search
            // results and balance updates.
            GetBalance.setOnClick(object : GetBalance.OnSetBalanceListener {
                override fun getPlayerList(name: List<Data>?) {
                    // A null or empty result shows a short toast and hides the result grid, so
                    // stale results are not left on screen.
                    if (null == name || name.isEmpty()) {
                        ToastUtils.showShort("未搜索到选手")
                       recyclerAuthorView!!.visibility = (View.GONE)
                    } else {
                        authorAdapter.setList(name)
                        recyclerAuthorView!!.visibility = (View.VISIBLE)
                    }
                }

                override fun balance(balance: String) {
                    // An empty balance is ignored, so the previous value and the charge button
                    // state stay as they were.
                    if (balance.isNotEmpty()) {
                        myBalance = balance
                        val findViewById = findViewById<View>(R.id.tv_balance) as TextView
                        findViewById.text = (balance)
                        findViewById.typeface = typeFace
                    }
                }
            })
            //礼物页码指示器
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Dots are laid out in one horizontal row under the pager.
            vpIndex!!.setLayoutManager(linearLayoutManager)

            vpIndexAdapter = VPIndexAdapter(context)
            vpIndex?.adapter = vpIndexAdapter

            //点击搜索 内容
            authorAdapter.setOnAuthorClickListener(object : OnAuthorClickListener {
                @SuppressLint("SetTextI18n")
                override fun onClick(name: String?, imageUrl: String?, id: Long) {
                    ImageUtil.loadSmallAvatar(findViewById(R.id.shapeableImageView), imageUrl)
                    authorName = name 
                    authorId = id.toLong()
                    findViewById<TextView>(R.id.tv_user_nameme).text = name
                    findViewById<EditText>(R.id.et_gift_name).setText("")
                    recyclerAuthorView!!.visibility = (View.GONE)
                }
            })

            //赠送礼物
            findViewById<TextView>(R.id.idTvGiveGift).setOnClickListener { v: View? ->
                if (authorName.isNullOrEmpty()) {
                    ToastUtils.showShort("请选择选手")
                    return@setOnClickListener
                }
                if (authorName!=null && mPosition < mCourseDataArrayList.size)
                    // Reads the gift at mPosition only when setGiftList has supplied a list that
                    // contains that index.
                    GiveCallback.listener.action(
                        mCourseDataArrayList[mPosition].theGiftId,
                        authorId,
                        authorName!!,
                        mCourseDataArrayList[mPosition].giftImg,
                        mCourseDataArrayList[mPosition].userName,
                        mCourseDataArrayList[mPosition].giftName,
                        isTeamOrPerson
                    )


            }

            //去充值
            findViewById<View>(R.id.txtCharge).setOnClickListener(View.OnClickListener { v: View ->
                if (myBalance != null) {
                    // Opens the product dialog with the list stored by getProductList and the
                    // current balance, placed at the bottom without dimming the screen behind it.
                    ProductDialog.Builder(context)
                        .setList(productBeanList)
                        .setBalance(myBalance!!)
                        .setBackgroundDimEnabled(false)
                        .setGravity(Gravity.BOTTOM)
                        .show()
                }
            })
            // The back icon only dismisses the dialog; its visibility is set by isBackShow.
            ivBack?.setOnClickListener { dismiss() }
        }

        /**
         * Stores the products for the charge dialog; call it before the user can tap the charge
         * button, otherwise an empty list is shown.
         */
        fun getProductList(productBeanList: List<ProductBean>): Builder {
            this.productBeanList=productBeanList
            return this
        }

        @SuppressLint("SetTextI18n")
        fun setGiveGiftList(giftBangList: List<Songbang>) {
            // Shows entries 0, 1 and 2 when they are present.
            findViewById<LinearLayout>(R.id.ll_songbang).visibility = View.VISIBLE
            giftBangList.getOrNull(0)?.let {
                Glide.with(myContext).load(it.head_img)
                    .into(findViewById<ImageView>(R.id.iv_first_image))
                findViewById<TextView>(R.id.tv_first_name).text = it.nickname
            }
            giftBangList.getOrNull(1)?.let {
                Glide.with(myContext).load(it.head_img)
                    .into(findViewById<ImageView>(R.id.iv_second_image))
                findViewById<TextView>(R.id.tv_second_name).text = it.nickname
            }
            giftBangList.getOrNull(2)?.let {
                Glide.with(myContext).load(it.head_img)
                    .into(findViewById<ImageView>(R.id.iv_third_image))
                findViewById<TextView>(R.id.tv_third_name).text = it.nickname
            }
        }

        /**
         * 设置礼物列表
         */
        fun setGiftList(courseDataArrayList: List<SendGiftBean>): Builder? {
            // Replaces the list used by the give button, the pages and the dots.
            mCourseDataArrayList = courseDataArrayList
            // Keeps the selection inside the new list, e.g. a selection of 9 with a new list of 6
            // gifts resets to the first gift.
            if (mPosition >= courseDataArrayList.size) {
                mPosition = 0
                adapterVP.setPosition(0)
            }
            // Page and dot counts are recomputed from the new size by each adapter's getItemCount
            // during the refresh.
            adapterVP.setGiftList(context, courseDataArrayList)
            adapterVP.notifyDataSetChanged()
            vpIndexAdapter?.setGiftList(context, courseDataArrayList)
            vpIndexAdapter?.notifyDataSetChanged()
            return this
        }

        /**
         * 直接设置选手信息，名字超过4个字符时截断显示
         */
        @SuppressLint("SetTextI18n")
        fun setSaveGift(playerId: Long, playerName: String?, playerAvatarUrl: String?): Builder? {
            // A null or empty name leaves the current player unchanged.
            if (playerName.isNullOrEmpty()) return this
            authorName = playerName
            authorId = playerId
            ImageUtil.loadSmallAvatar(findViewById(R.id.shapeableImageView), playerAvatarUrl)
            var name = playerName
            // Only the label is shortened, e.g. "ABCDEFG" shows as "ABCD..." while authorName
            // keeps the full name for giving.
            if (playerName.length > 4) {
                name = playerName.substring(0, 4) + "..."
            }
            findViewById<TextView>(R.id.tv_user_nameme).text = name
            return this
        }

        /**
         * 设置余额
         */
        @SuppressLint("SetTextI18n")
        fun setBalance(balance: String): Builder? {
            // Unlike the GetBalance callback, this accepts an empty string and overwrites the
            // shown balance with it.
            myBalance = balance
            val findViewById = findViewById<View>(R.id.tv_balance) as TextView
            findViewById.text = (myBalance)
            findViewById.typeface = typeFace
            return this
        }

        /**
         * 返回键是否显示
         */
        fun isBackShow(show: Boolean) {
            // GONE removes the back icon from the layout rather than only hiding it.
            ivBack?.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun isPerson(isTeamOrPerson: Boolean) {
            // Stored for the next give action; it does not affect what the dialog shows.
            this.isTeamOrPerson = isTeamOrPerson
        }

        override fun setGravity(gravity: Int): Builder {
            // CENTER and CENTER_VERTICAL switch to the scale animation; other gravities keep the
            // bottom slide set in init.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            super.setGravity(gravity)
            return this
        }
    }

    /**
     * Binds one page of the gift grid: eight fixed slots that show gifts from index mPageNum * 8
     * onward.
     */
    class RecyclerViewAdapter(// 上下文
        private var context: Context
    ) : RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder>() {
        // 自定义接口
        private lateinit var listener: OnItemClickListener
        private var authorId = 0
        private var authorName: String? = null

        // 创建对应的自定义接口，对外提供方法
        fun setOnItemClickListener(listener: OnItemClickListener) {
            // The lateinit listener must be set before any slot is clicked; VPAdapter.onBindView
            // assigns it before each refresh.
            this.listener = listener
        }

        private var courseDataArrayList: List<SendGiftBean> = ArrayList()
        /**
         * Global index of the selected gift, compared against each slot's global index when
         * binding.
         */
        private var mPosition = 0
        /**
         * Page shown by this grid; it sets the offset into the shared list.
         */
        private var mPageNum = 0

        private fun getPosition(): Int {
            return mPosition
        }

        fun setPageNum(num: Int) {
            mPageNum = num
        }

        fun setPosition(mPosition: Int) {
            this.mPosition = mPosition
        }

        fun setGiftList(context: Context, courseDataArrayList: List<SendGiftBean>) {
            // Both the context used by Glide and the list are replaced; callers refresh
            // afterwards.
            this.context = context
            this.courseDataArrayList = courseDataArrayList
        }

        fun setAuthorInformation(authorId: Int, authorName: String? = null) {
            this.authorId = authorId
            this.authorName = authorName
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gift, parent, false)
            return RecyclerViewHolder(itemView)
        }

        @SuppressLint("SetTextI18n", "CheckResult")
        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            // Turns the page slot into a global index, e.g. page 1, slot 3 gives 11.
            val posi = mPageNum * 8 + position
            //每页固定8项，超出数据范围的位置不绑定
            if (posi >= courseDataArrayList.size) {
                // INVISIBLE keeps the grid at a fixed shape, and clearing the listener stops a
                // recycled slot from reporting an old index.
                holder.itemView.visibility = View.INVISIBLE
                holder.itemView.setOnClickListener(null)
                return
            }
            holder.itemView.visibility = View.VISIBLE
            val courseModel = courseDataArrayList[posi]
            holder.courseTV.text=(courseModel.userName + "派币")
            holder.nameTV.text=(courseModel.giftName)
            Glide.with(context).load(courseModel.giftImg).into(holder.courseIV)
            // 设置选中效果
            holder.llSelectGift.background=(null)
            // Reports the global index, which the Builder stores as its selection.
            holder.itemView.setOnClickListener { v: View? ->
                //设置点击事件
                listener.onClick(posi)
            }
            // Only the slot whose global index matches the selection gets the highlight drawable;
            // all others are cleared, because holders are recycled.
            if (posi == getPosition()) {
                holder.llSelectGift.background=
                    (getResource().getDrawable(R.drawable.bt_select_gift2, null))
            } else {
                holder.llSelectGift.background=(null)
            }
        }

        override fun getItemCount(): Int {
            // Every page always has eight slots. Slots beyond the data are hidden in
            // onBindViewHolder.
            return 8
        }

        // 每个发送礼物的子布局
        inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(
            itemView
        ) {
            /**
             * Price label; the bound text adds a fixed suffix to the gift's userName field.
             */
            val courseTV: TextView
            val courseIV: ImageView
            val nameTV: TextView
            val llSelectGift: LinearLayout

            init {

                // 子布局的控件
                courseTV = itemView.findViewById(R.id.idTVCourse)
                courseIV = itemView.findViewById(R.id.idIVcourseIV)
                nameTV = itemView.findViewById(R.id.idTVGiftName)
                llSelectGift = itemView.findViewById(R.id.ll_select_gift)
                // Starts each new holder without a highlight until binding decides.
                llSelectGift.background=(null)
            }
        }
    }

    //ViewPager2适配器
    class VPAdapter(// 上下文
        private var context: Context
    ) : RecyclerView.Adapter<VPAdapter.RecyclerViewHolder>() {
        // 自定义接口
        private lateinit var listener: OnItemClickListener
        /**
         * Copy of the Builder's selection, passed to each page's grid on bind.
         */
        private var mPosition = 0
        /**
         * Same list as the Builder's; every page reads from it using its own offset.
         */
        private var courseDataArrayList: List<SendGiftBean> = ArrayList()

        // 创建对应的自定义接口，对外提供方法
        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.listener = listener
        }

        fun setPosition(mPosition: Int) {
            this.mPosition = mPosition
        }

        fun setGiftList(context: Context, courseDataArrayList: List<SendGiftBean>) {
            this.context = context
            this.courseDataArrayList = courseDataArrayList
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vp_gift, parent, false)
            return RecyclerViewHolder(itemView)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            holder.onBindView(position)
        }

        override fun getItemCount(): Int {
            // Each page shows eight gifts, rounded up, so 10 gifts give 2 pages, 8 gifts give 1
            // page and an empty list still gives one page.
            return maxOf(1, (courseDataArrayList.size + 7) / 8)
        }

        // 每页礼物的子布局
        inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Each page holder creates its own grid adapter once, and ViewPager2 reuses holders
             * across pages, so onBindView resets page, selection and data every time.
             */
            val rv: RecyclerView
            val adapterGift: RecyclerViewAdapter

            init {
                rv = itemView.findViewById(R.id.rv_gift)
                // Four columns of eight slots gives two rows per page.
                rv.layoutManager = (GridLayoutManager(context, 4))
                adapterGift = RecyclerViewAdapter(context) //礼物子列表
                rv.adapter = (adapterGift)
            }

            /**
             * Called for every page bind with the page index as the page number.
             */
            fun onBindView(position: Int) {
                // 回调接口方法
                adapterGift.setOnItemClickListener(listener)
                //设置第几页
                adapterGift.setPageNum(position)
                //设置当前点击项
                adapterGift.setPosition(mPosition)
                //设置数据
                adapterGift.setGiftList(context, courseDataArrayList)
                // Refreshes only after all setters have run, so the grid binds with the new page,
                // selection and list together.
                adapterGift.notifyDataSetChanged()
            }
        }
    }

    //ViewPager2底下页码指示器适配器
    class VPIndexAdapter(// 上下文
        private var context: Context
    ) : RecyclerView.Adapter<VPIndexAdapter.RecyclerViewHolder>() {
        /**
         * Used only for its size, which sets how many dots there are.
         */
        private var courseDataArrayList: List<SendGiftBean> = ArrayList()
        /**
         * Index of the dot drawn as selected.
         */
        private var mPageNum = 0
        fun setGiftList(context: Context, courseDataArrayList: List<SendGiftBean>) {
            this.context = context
            this.courseDataArrayList = courseDataArrayList
        }

        fun setPageNum(num: Int) {
            mPageNum = num
            // Rebinds every dot so the previously selected one is cleared.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            // Each dot is built in code as a 6dp square with 7.5dp side margins; its drawable
            // changes with the selected state.
            val v = View(context)
            val p = ViewGroup.MarginLayoutParams(
                SizeUtils.dp2px(6f), SizeUtils.dp2px(6f)
            )
            p.leftMargin = (SizeUtils.dp2px(7.5f))
            p.topMargin = (0)
            p.rightMargin = (SizeUtils.dp2px(7.5f))
            p.bottomMargin = (0)
            v.layoutParams=(p)
            v.setBackgroundResource(R.drawable.bg_point_index)
            return RecyclerViewHolder(v)
        }

        @SuppressLint("SetTextI18n", "CheckResult")
        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            holder.v.isSelected = (position == mPageNum) //当前页的圆点为选中状态
        }

        override fun getItemCount(): Int {
            // Uses the same rounding as VPAdapter so there is one dot per page, e.g. 17 gifts give
            // 3 dots and an empty list gives 1.
            return maxOf(1, (courseDataArrayList.size + 7) / 8)
        }

        // 每个页码圆点
        inner class RecyclerViewHolder(val v: View) : RecyclerView.ViewHolder(v)
    }
}
