/*
 * Shows progress items in a plain four-column grid through TwelveZodiacAdapter, in the order they
 * are given, with no reordering or connector lines. It also fills the used, total and claim texts.
 * processArguments stores the items and strings that init later binds.
 */
package cn.ixvoro.ixvaren.ui.move

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import cn.ixvoro.ixvaren.databinding.TwelveZodiacViewPartsBinding
import cn.ixvoro.ixvaren.db.bean.ProgressClock

import com.dortaza.androidbasic.view.AbsFragmentViewHolder

class TwelveZodiacParts(
    fragment: Fragment,
    parentView: ViewGroup,
    list:  MutableList<ProgressClock>,
    total:String ,
    used:String  ,
    claim:String?  ,
) : AbsFragmentViewHolder<TwelveZodiacViewPartsBinding>(
    fragment,
    parentView,
    list
    ,total
    ,used
    ,claim
) {

    private lateinit var twelveZodiacAdapter: TwelveZodiacAdapter
    private var mItems:  MutableList<ProgressClock> = arrayListOf()
    private var columnCount = 4
    private var total = "";
    private var used = "";
    private var claim = "";
    override fun initBind() {
        setBinding(TwelveZodiacViewPartsBinding.inflate(inflater))
    }

    override fun init() {
        binding.recyclerView.layoutManager = GridLayoutManager(mFragment.context,
            columnCount, GridLayoutManager.VERTICAL, false
        )
        // The adapter needs the hosting activity to start MatchRecordActivity; requireActivity
        // throws if the fragment is not attached.
        twelveZodiacAdapter = TwelveZodiacAdapter(mFragment.requireActivity())
        twelveZodiacAdapter.setList(mItems)
        binding.recyclerView.adapter = twelveZodiacAdapter
        binding.usedText.text = "$used" + "次"
        binding.totalText.text = "/$total" + "次"
        binding.claimText.text = "$claim"

    }

    override fun processArguments(vararg args: Any?) {
        mItems = arrayListOf()
        columnCount=4
        if (args.isNotEmpty()) {
            // The arguments come in the same order as in SnakeViewParts: items, total, used,
            // claim.
            mItems.addAll(args[0] as Collection<ProgressClock>)
            total= args[1] as String
            used= args[2] as String
            claim= args[3] as String
        }
    }

}
