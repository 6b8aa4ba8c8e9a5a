/*
 * Builds a bottom recharge dialog that lists products in a three-column grid and reports the
 * chosen product id. Builder inflates the layout, attaches a ChargeAdapter and wires the charge
 * button, the close button and a clickable agreement link. Tapping a tile stores that product's id
 * and position in the adapter, and the adapter rebinds so only that tile is highlighted. The
 * charge button reads the adapter's productId, then either closes the dialog and passes the id to
 * ProductCallback.listener or shows a toast. setList supplies the products and setBalance fills
 * the balance line.
 */
package com.example.playlive.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.ui.WebViewActivity
import com.example.playlive.R
import com.example.playlive.anim.ProductCallback
import com.example.playlive.bean.ProductBean
import com.lormetix.lutils.res.getResource

class ProductDialog {
    class ChargeAdapter(
        private var context: Context,
    ) : RecyclerView.Adapter<ChargeAdapter.RecyclerViewHolder>() {

        /**
         * Id of the last tapped product; it stays 0 until a tile is tapped, and the charge button
         * treats any value not above 0 as no selection.
         */
        var productId: Int = 0
        /**
         * -1 matches no adapter position, so no tile is highlighted before the first tap.
         */
        private var mPosition = -1
        private var courseDataArrayList: List<ProductBean> = ArrayList()

        class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val paiTV: TextView = itemView.findViewById(R.id.tv_pai)
            val yuanTV: TextView = itemView.findViewById(R.id.tv_yuan)
            val llSelectProduct: LinearLayout = itemView.findViewById(R.id.ll_select_product)
        }

        /**
         * Replaces the context and the list that onBindViewHolder reads, storing the given list
         * reference as is.
         */
        fun setGiftList(context: Context,courseDataArrayList: List<ProductBean>) {
            this.context = context
            this.courseDataArrayList = courseDataArrayList
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            val cardViewHolder = RecyclerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
            )
            return cardViewHolder
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            val bean = courseDataArrayList[position]
            // Shows the name with "步币" replaced by "派币", so "100步币" displays as "100派币"; a null
            // name leaves the text null.
            holder.paiTV.text = bean.name?.replace("步币", "派币")
            // Appends the yuan suffix to the price, so a price of 6 shows "6元".
            holder.yuanTV.text = "${bean.price}元"
            // The position is captured at bind time, and notifyDataSetChanged rebinds every row so
            // the old highlight is cleared and the new one is drawn.
            holder.itemView.setOnClickListener {
                productId = bean.id
                mPosition = position
                notifyDataSetChanged()
            }
            // After tapping the third tile, mPosition is 2, so on rebind only row 2 gets the red
            // background and every other row gets gray.
            if (position == mPosition) {
                holder.llSelectProduct.background =
                    ResourcesCompat.getDrawable(getResource(), R.drawable.ground_red_product, null)
            } else {
                holder.llSelectProduct.background =
                    ResourcesCompat.getDrawable(getResource(), R.drawable.ground_gray_product, null)
            }
        }

        override fun getItemCount(): Int {
            return courseDataArrayList.size
        }
    }

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        /**
         * Both views are looked up lazily on first access, which happens in init after
         * setContentView has inflated the layout they live in.
         */
        private val recyclerGiftView: RecyclerView? by lazy {
            findViewById(R.id.rv_product)
        }
        private val productAdapter: ChargeAdapter
        private val txtRechargeAgreement: TextView? by lazy {
            findViewById(R.id.txtRechargeAgreement)
        }

        init {
            setContentView(R.layout.frag_bottom_dialog)
            setAnimStyle(AnimAction.ANIM_BOTTOM)

            // Three tiles per row.
            val manager = GridLayoutManager(context, 3)
            // The !! throws if the layout has no rv_product view.
            recyclerGiftView!!.layoutManager = manager
            productAdapter = ChargeAdapter(context)
            recyclerGiftView?.adapter = productAdapter

            findViewById<Button>(R.id.bt_charge).setOnClickListener {
                if (productAdapter.productId > 0) {
                    // The dialog is dismissed before the selected id is handed to the listener.
                    dismiss()
                    ProductCallback.listener.action(productAdapter.productId)
                } else ToastUtils.showShort("请选择充值金额")
            }
            findViewById<LinearLayout>(R.id.ll_close).setOnClickListener {
                dismiss()
            }
            // The link span spans only the agreement phrase, from its indexOf position to that
            // position plus its length. The phrase must stay in this text, because a missing
            // phrase gives -1 offsets to setSpan.
            val text = "充值代表已阅读并同意 微步充值协议"
            val spanableInfo: SpannableString = SpannableString(text)
            spanableInfo.setSpan(
                ClickedSpan {
                    WebViewActivity.open(
                        myContext,
                        "微步充值协议",
                        "https://agreement.example/web/yinsi/index.html"
                    )
                },
                text.indexOf("微步充值协议"),
                text.indexOf("微步充值协议") + "微步充值协议".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            txtRechargeAgreement?.text = spanableInfo
            // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpan.
            txtRechargeAgreement?.movementMethod = LinkMovementMethod.getInstance()

        }

        /**
         * Forwards taps to the supplied lambda and draws the link in a fixed blue after the
         * default ClickableSpan styling has been applied.
         */
        private inner class ClickedSpan(val onClicked: (() -> Unit)? = null) : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ColorUtils.string2Int("#007CFF")
            }
        }

        /**
         * Returns the builder so calls can be chained.
         */
        fun setList(courseDataArrayList: List<ProductBean>): Builder {
            productAdapter.setGiftList(context, courseDataArrayList)
            return this
        }

        fun setBalance(money: String): Builder {
            // Formats the balance label, so money "12.5" shows "余额: 12.5派币".
            findViewById<TextView>(R.id.num_bubi).text = String.format("余额: %s派币", money)
            return this
        }

        /**
         * Centred gravities replace the bottom slide animation set in init with a scale animation;
         * all other gravities keep it. Every gravity is then passed to the base builder.
         */
        override fun setGravity(gravity: Int): Builder {
            when(gravity) {
                Gravity.CENTER, Gravity.CENTER_VERTICAL -> setAnimStyle(AnimAction.ANIM_SCALE)
                else -> {}
            }
            super.setGravity(gravity)
            return this
        }
    }
}
