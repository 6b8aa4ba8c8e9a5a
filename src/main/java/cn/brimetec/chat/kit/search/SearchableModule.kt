/*
 * Defines the contract SearchFragment drives for each kind of result. search yields a list of R;
 * for each shown item the fragment asks the module for a V through onCreateViewHolder, then passes
 * the same R to onBind and, on tap, to onClick. The fragment assigns view types per module class,
 * so instances of one class share holders. SearchItemViewHolder is a ready-made V whose row is
 * built in code.
 */
package cn.brimetec.chat.kit.search

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.brimetec.chat.kit.R
import cn.brimetec.chat.kit.third.utils.UIUtils

/**
 * One kind of thing the chat search finds (contacts, groups, conversations): how to search for it,
 * how a found item is shown and what a tap on it does. An expandable module shows its first few
 * results under its category, the rest behind the category.
 */
abstract class SearchableModule<R, V : RecyclerView.ViewHolder> {
    /**
     * Defaults to true, which makes SearchFragment show at most four items followed by a "more"
     * row; false shows every result.
     */
    var isExpandable: Boolean = true

    abstract fun category(): String

    abstract fun search(keyword: String): List<R>

    /**
     * Called once per view type, not per item; the holder is then rebound to other results of the
     * same module class.
     */
    abstract fun onCreateViewHolder(fragment: Fragment, parent: ViewGroup): V

    /**
     * Must fully reset the holder, since it may still show another result.
     */
    abstract fun onBind(fragment: Fragment, holder: V, r: R)

    abstract fun onClick(fragment: Fragment, holder: V, r: R)
}

/**
 * A search result row: portrait, title and a line of detail.
 */
class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The lookups depend on the ids set in create; a holder built from another view works only if
     * that view carries the same three ids.
     */
    val portraitImageView: ImageView = itemView.findViewById(R.id.portraitImageView)
    val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
    val descTextView: TextView = itemView.findViewById(R.id.descTextView)

    companion object {
        fun create(context: Context): SearchItemViewHolder {
            // Horizontal padding is 12dp and vertical padding half of that, 6dp.
            val padding = UIUtils.dip2Px(context, 12)
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding, padding / 2, padding, padding / 2)
            row.setBackgroundColor(Color.WHITE)
            // RecyclerView.LayoutParams because the row is a direct child of the RecyclerView; it
            // fills the width and wraps its height.
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val portrait = ImageView(context)
            portrait.id = R.id.portraitImageView
            portrait.scaleType = ImageView.ScaleType.CENTER_CROP
            // The portrait is a fixed 40dp square, cropped to fill.
            val size = UIUtils.dip2Px(context, 40)
            row.addView(portrait, LinearLayout.LayoutParams(size, size))
            val texts = LinearLayout(context)
            texts.orientation = LinearLayout.VERTICAL
            texts.setPadding(padding, 0, 0, 0)
            val name = TextView(context)
            name.id = R.id.nameTextView
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            name.setTextColor(Color.BLACK)
            name.isSingleLine = true
            name.ellipsize = TextUtils.TruncateAt.END
            texts.addView(name)
            val desc = TextView(context)
            desc.id = R.id.descTextView
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            desc.setTextColor(Color.GRAY)
            desc.isSingleLine = true
            desc.ellipsize = TextUtils.TruncateAt.END
            texts.addView(desc)
            // Zero width with weight 1 makes the text column take whatever width the portrait
            // leaves, so long names and details are cut off with an ellipsis instead of pushing
            // the row wider.
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            return SearchItemViewHolder(row)
        }
    }
}
