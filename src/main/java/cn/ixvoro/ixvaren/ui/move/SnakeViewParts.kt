/*
 * Shows a progress grid whose items run in a snake pattern. init reorders the list so that every
 * second row is reversed and pads a partial odd last row with placeholder items. It then installs
 * a five-column grid, SnakeAdapter and SnakeItemDecoration over the same list and fills the used,
 * total and claim texts. processArguments resets the fields and stores the values that init reads.
 */
package cn.ixvoro.ixvaren.ui.move

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import cn.ixvoro.ixvaren.databinding.SnakeViewPartsBinding
import cn.ixvoro.ixvaren.db.bean.ProgressClock

import com.dortaza.androidbasic.view.AbsFragmentViewHolder

class SnakeViewParts(
    fragment: Fragment,
    parentView: ViewGroup,
    list:  MutableList<ProgressClock>,
    total:String ,
    used:String  ,
    claim:String?  ,
) : AbsFragmentViewHolder<SnakeViewPartsBinding>(
    fragment,
    parentView,
    list
    ,total
    ,used
    ,claim
) {
    private lateinit var snakeAdapter: SnakeAdapter
    private var mItems:  MutableList<ProgressClock> = arrayListOf()
    private var temp:  MutableList<ProgressClock> = arrayListOf()
    private var columnCount = 5
    private var total = "";
    private var used = "";
    private var claim = "";
    override fun initBind() {
        setBinding(SnakeViewPartsBinding.inflate(inflater))
    }

    override fun init() {
        // Reordering happens before the decoration and adapter receive the list, so both index the
        // same ordered items.
        mItems =sortData(mItems,columnCount)
        binding.recyclerView.layoutManager = GridLayoutManager(mFragment.context, columnCount, GridLayoutManager.VERTICAL, false)
        //蛇形的分割线
        snakeAdapter = SnakeAdapter(mFragment)
        binding.recyclerView.addItemDecoration(
            SnakeItemDecoration(
              mFragment,mItems
            )
        )
        snakeAdapter.setList(mItems)
        binding.recyclerView.adapter = snakeAdapter
        binding.usedText.text = "$used" + "次"
        binding.totalText.text = "/$total" + "次"
        binding.claimText.text = "$claim"

    }

    override fun processArguments(vararg args: Any?) {
        mItems = arrayListOf()
        temp =  arrayListOf()
        columnCount= 5
        if (args.isNotEmpty()) {
            // The arguments are expected in this order: item collection, total, used, claim; each
            // cast fails if a type differs.
            mItems.addAll(args[0] as Collection<ProgressClock>)
            total= args[1] as String
            used= args[2] as String
            claim= args[3] as String
        }


    }
    private fun isOddNumber (number: Int): Boolean {
        return number % 2 != 0
    }
    private fun  sortData(list: MutableList<ProgressClock>,columnCont : Int ):MutableList<ProgressClock>{
        // cont is the row count rounded up, and tail is the size of a partial last row; 8 items in
        // 5 columns give cont 2 and tail 3.
        val cont =list.size/columnCont+if(list.size%columnCont!=0) 1 else 0
        val tail = list.size%columnCont
        list.indices.forEach {
            // 第几行
            val row = it / columnCont
            // 当前元素
            val item = list[it]
            //能整除columnCont
            if (tail == 0) {
                //行数是偶数
                if (isOddNumber(row)) {
                    // Each odd row is reversed in place by swapping every position in its left
                    // half with its mirror; in row 1, index 5 swaps with 9 and 6 with 8, while 7
                    // stays.
                    if (it % columnCont < columnCont / 2 && row <= cont - 1 ){
                        // 交换元素
                        val temp = columnCont -1-(it % columnCont) + row * columnCont
                        list[it] = list[temp]
                        list[temp] = item
                    }

                }
            } else {
                //行数是偶数
                if (isOddNumber(row)) {
                    if (it % columnCont < columnCont / 2 && row < cont - 1 ){
                        // 交换元素
                        val temp = columnCont -1-(it % columnCont) + row * columnCont
                        list[it] = list[temp]
                        list[temp] = item
                    }
                }
                //最后一行不满一行时
                if (isOddNumber(row)) {
                    // A partial odd last row is reversed only among its tail items; with 8 items,
                    // index 5 swaps with 3-1-0+5 = 7.
                    if ((it % columnCont) % tail < tail / 2 && row == cont - 1 ) {
                        // 交换元素
                        val temp = tail - 1 - ((it % columnCont) % tail) + row * columnCont
                        list[it] = list[temp]
                        list[temp] = item
                    }
                }
            }

        }
        //判断如果不是整除，而且末尾行数为奇数     末尾加上空元素
        if (mItems.size%columnCont!=0&& mItems.size/columnCont%2!=0){
            // With 8 items, 8/5 is 1 (odd), so temp receives the first 5 items, then 2
            // placeholders, then the last 3, and row 1 becomes [sup, sup, o7, o6, o5]; this step
            // reads the field mItems rather than list, so it only matches when called with mItems,
            // as init does.
            temp.addAll(mItems.subList(0, mItems.size - mItems.size % columnCont))
            for(i in 0.. columnCont-mItems.size%columnCont-1 ){
                var   path =  ProgressClock()
                // SnakeItemDecoration skips drawing lines for items with this number.
                path.number = "supplement"
                path.achieve = 3
                path.batch_id = null
                path.created_at = ""
                temp.add(
                    path)
            }
            temp.addAll(mItems.subList(mItems.size - mItems.size % columnCont, mItems.size))
            mItems=temp
        }
        return   mItems
    }
}
