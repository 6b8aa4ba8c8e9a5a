/*
 * Shows a labelled row that, when clicked, opens a drop-down RecentMatchPopup of the stored
 * matches. The arrow image turns to 180 degrees while the popup is up and back to 0 when it is
 * dismissed. The match list, popup listener and data view are kept in fields and handed to a fresh
 * popup builder on each click, so setters called after a click only take effect on the next one.
 * setSelection and dismiss reach only the builder made by the latest click, and do nothing before
 * the first click.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.listener.OnPopupTextListener
import cn.ixvoro.ixvaren.rpc.dto.RecentMatch
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.widget.BasePopupWindow

class PopUpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var arrow: ImageView
    /**
     * Null until the first click with a non-empty list; replaced on every later click.
     */
    private var popupBuilder: RecentMatchPopup.Builder? = null
    private var listener: OnPopupTextListener? = null
    private var dataView: View? = null
    /**
     * Owned copy filled by setList and passed to each new popup builder.
     */
    private val list = arrayListOf<RecentMatch>()

    private val txtLabelType:TextView
    private var label:String? = null
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PopUpTextView)
        // Index 0 is the first attribute of the PopUpTextView styleable; this is null when the
        // attribute is absent.
        label = array.getString(0)
        array.recycle()
        val view = inflate(context, R.layout.view_popup_text, this)

        txtLabelType = view.findViewById(R.id.txtLabelType)
        txtLabelType.text = label
        arrow = view.findViewById(R.id.imgLabelType)

        setOnClickListener (this)
    }

    override fun onClick(v: View?) {
        // With no matches, a short toast is shown and no popup is built.
        if (list.isEmpty()){
            ToastUtils.showShort("没有近期赛事")
            return
        }
        if (popupBuilder == null) {
            popupBuilder = RecentMatchPopup.Builder(context)
                .addOnShowListener(BasePopupWindow.OnShowListener {
                    arrow.rotation = 180f
                })
                .addOnDismissListener(BasePopupWindow.OnDismissListener { arrow.rotation = 0f })
                .setOutsideTouchable(true)
                .setBackgroundDimAmount(0.3f)
                .setOnPopupTextListener(listener)
                .setList(list)
                .setDataView(dataView)
        } else {
            // Closes the previous popup before its builder reference is replaced just below.
            dismiss()
            popupBuilder = RecentMatchPopup.Builder(context)
                .addOnShowListener(BasePopupWindow.OnShowListener {
                    arrow.rotation = 180f
                })
                .addOnDismissListener(BasePopupWindow.OnDismissListener { arrow.rotation = 0f })
                .setOutsideTouchable(true)
                .setBackgroundDimAmount(0.3f)
                .setOnPopupTextListener(listener)
                .setList(list)
                .setDataView(dataView)
        }
        popupBuilder?.run {
            if (isShowing) {
                dismiss()
            } else {
                showAsDropDown(this@PopUpTextView)
            }
        }
    }

    fun setLabel(label:String?) {
        txtLabelType.text = label
    }

    fun setList(list: List<RecentMatch>) {
        this.list.clear()
        this.list.addAll(list)
    }

    fun setSelection(position:Int) {
        popupBuilder?.setSelection(position)
    }

    fun setOnPopupTextListener(listener: OnPopupTextListener?) {
        this.listener = listener
    }

    fun setDataView(dataView: View?) {
        this.dataView = dataView
    }

    fun dismiss() {
        popupBuilder?.dismiss()
    }
}
