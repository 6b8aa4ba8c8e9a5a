/*
 * Binds a game-type social index entry into a list row: a title with an optional top mark and
 * league icon, a rounded cover image, up to three coloured tag labels, and the message text with
 * its time. The title TextView is tagged with the bound entity, and convert writes the title at
 * once. When the league icon bitmap arrives later, the title is rebuilt on the main thread only if
 * that tag still holds the same entity. Labels are shown or hidden only when tags is non-null.
 */
package cn.ixvoro.ixvaren.adapter.social

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.social.SocialIndexItemType
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.SocialIndexEntity
import cn.ixvoro.ixvaren.utils.StringUtil

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil
import com.hjq.shape.view.ShapeTextView
import com.lormetix.lutils.res.getDimensionPixelSize
import com.lormetix.lutils.res.resource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description :比赛
 */
class SocialMatchItemProvider : BaseItemProvider<SocialIndexEntity>() {
    private val normalFont = Typeface.DEFAULT
    /**
     * Custom typeface loaded from assets once, when the provider is constructed, and reused for
     * every row whose time tag asks for "italic".
     */
    private val italicFont = Typeface.createFromAsset(
        resource.assets,
        "fonts/DingTalk Sans.ttf"
    )

    /**
     * The ordinal of SocialIndexItemType.Game; entries the adapter maps to this value are bound by
     * this provider.
     */
    override val itemViewType: Int
        get() = SocialIndexItemType.Game.ordinal

    override val layoutId: Int
        get() = R.layout.item_social_main_signuped

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun convert(helper: BaseViewHolder, item: SocialIndexEntity) {
        val txtMatchName = helper.getView<TextView>(R.id.txtMatchName)
        // Stores the entity on the view so the asynchronous icon callback can tell whether the
        // recycled row now shows a different entity.
        txtMatchName.setTag(R.id.txtMatchName, item)
        // When top is 1, the title starts with the top mark image and a 4dp gap; any other value
        // shows the name alone.
        if (item.top == 1) {
            SpanUtils
                .with(txtMatchName)
                .appendImage(R.drawable.ico_social_top_mark, ImageSpan.ALIGN_CENTER)
                .appendSpace(getDimensionPixelSize(R.dimen.dp_4))
                .append(item.name ?: "")
                .create()
        } else {
            txtMatchName.text = item.name
        }


        // create() can return null, in which case no cover is loaded for this binding.
        CoilEngine.create()?.loadCenterCropRounded(
            context,
            item.app_img,
            helper.getView(R.id.imgMatch),
            getDimensionPixelSize(R.dimen.dp_4)
        )

        // With null tags the league icon and the three labels are left untouched, keeping whatever
        // state the recycled row already had.
        item.tags?.let { tags ->
            ImageUtil.loadImage(tags.league_tag?.icon) { bitmap ->
                if (bitmap != null) {
                    // Scales the league icon to a 64dp by 16dp pixel size so it fits inline with
                    // the title text.
                    val scaled = ImageUtils.scale(
                        bitmap,
                        getDimensionPixelSize(R.dimen.dp_64),
                        getDimensionPixelSize(R.dimen.dp_16)
                    )
                    // The span is built and applied on the main thread, whatever thread the load
                    // callback runs on.
                    CoroutineScope(Dispatchers.Main).launch {
                        // An identity check: if the row was rebound to another entity while the
                        // icon loaded, this stale result is dropped.
                        if (txtMatchName.getTag(R.id.txtMatchName) !== item) return@launch
                        // Rebuilds the whole title in order: top mark and gap if top is 1, league
                        // icon, gap, then the name.
                        SpanUtils
                            .with(txtMatchName).apply {
                                if (item.top == 1) appendImage(
                                    R.drawable.ico_social_top_mark,
                                    ImageSpan.ALIGN_CENTER
                                )
                                    .appendSpace(getDimensionPixelSize(R.dimen.dp_4))
                            }
                            .appendImage(scaled, ImageSpan.ALIGN_CENTER)
                            .appendSpace(getDimensionPixelSize(R.dimen.dp_4))
                            .append(item.name ?: "")
                            .create()
                    }
                }
            }

            helper.getView<ShapeTextView>(R.id.txtLabel).apply {
                tags.rec_tag?.let {
                    this.text = it.content
                    // "#333333" is the replacement passed to StringUtil.orReplace for the text
                    // colour; the background below gets transparent "#00000000" in the same way.
                    this.setTextColor(
                        ColorUtils.string2Int(
                            StringUtil.orReplace(it.tt_color, "#333333")
                        )
                    )
                    this.shapeDrawableBuilder.setSolidColor(
                        ColorUtils.string2Int(
                            StringUtil.orReplace(it.bg_color, "#00000000")
                        )
                    )
                        .intoBackground()
                    this.visibility = View.VISIBLE
                } ?: kotlin.run {
                    this.visibility = View.GONE
                }
            }

            helper.getView<ShapeTextView>(R.id.txtTimeRange).apply {
                tags.time_tag?.let {
                    this.visibility = View.VISIBLE
                    this.text = it.content
                    this.setTextColor(
                        ColorUtils.string2Int(
                            StringUtil.orReplace(it.tt_color, "#333333")
                        )
                    )
                    this.shapeDrawableBuilder.setSolidColor(
                        ColorUtils.string2Int(
                            StringUtil.orReplace(it.bg_color, "#00000000")
                        )
                    )
                        .intoBackground()
                    // Any other font_style keeps the typeface the view already had, which can come
                    // from an earlier binding.
                    when (it.font_style) {
                        "normal" -> typeface = normalFont
                        "italic" -> typeface = italicFont
                    }
                } ?: kotlin.run {
                    this.visibility = View.GONE
                }

            }


            helper.getView<ShapeTextView>(R.id.txtMatchStatus).apply {
                tags.step_tag?.let {
                    this.text = it.content
                    this.setTextColor(
                        ColorUtils.string2Int(
                            StringUtil.orReplace(it.tt_color, "#333333")
                        )
                    )
                    this.shapeDrawableBuilder.setSolidColor(
                        ColorUtils.string2Int(
                            StringUtil.orReplace(it.bg_color, "#00000000")
                        )
                    )
                        .intoBackground()
                    this.visibility = View.VISIBLE
                } ?: kotlin.run {
                    this.visibility = View.GONE
                }
            }
        }


        // Message and time are bound whether or not tags exist.
        helper.setText(R.id.txtMessage, item.msg_content)
        helper.setText(R.id.txtMsgTime, item.notice_at)
    }


}
