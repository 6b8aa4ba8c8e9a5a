/*
 * Base fragment for a paged list of friends with a follow/unfollow button per row. Subclasses
 * supply the `RecyclerView` and push pages in through `summitData`. The adapter diffs them and
 * binds each row. The `MatchFriendsViewModel` is shared at activity scope, and every change to its
 * `searchString` calls `refresh` on the adapter. Follow taps flip the item's `checked` flag in
 * place and hand the item to the view model.
 */
package cn.ixvoro.ixvaren.ui.friends

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.FriendBean
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseMatchFriendFragment<T : ViewBinding>(layoutID: Int) :
    BaseBindingViewFragment<T>(layoutID) {

    private var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * Scoped to the activity, so every fragment in the same activity that uses this gets one
     * shared instance.
     */
    val mViewModel: MatchFriendsViewModel by viewModels(ownerProducer = {
        requireActivity()
    })

    protected val mAdapter = FriendsAdapter()

    /**
     * Read inside `onViewCreated`, so subclasses must have it available by then.
     */
    abstract val recyclerView: RecyclerView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            itemAnimator = null
            adapter = mAdapter
        }
        // LiveData delivers its current value when observation starts, so a refresh can also fire
        // right after the view is created.
        mViewModel.searchString.observe(viewLifecycleOwner) {
            mAdapter.refresh()
        }
    }

    /**
     * `PagingDataAdapter.submitData` suspends while this generation is active, so call it from a
     * coroutine, for example one collecting a `PagingData` flow.
     */
    suspend fun summitData(data: PagingData<FriendBean>) {
        mAdapter.submitData(data)
    }

    protected inner class FriendsAdapter :
        PagingDataAdapter<FriendBean, FriendViewHolder>(object :
            DiffUtil.ItemCallback<FriendBean>() {
            /**
             * Rows match by id, and a content change is detected through `FriendBean`'s `equals`.
             */
            override fun areItemsTheSame(oldItem: FriendBean, newItem: FriendBean): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FriendBean, newItem: FriendBean): Boolean {
                return oldItem == newItem
            }
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
            return FriendViewHolder(
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.fragment_match_friends_list_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
            val item = getItem(position)
            item?.let {
                holder.itemView.findViewById<TextView>(R.id.idView).text = it.no
                holder.itemView.findViewById<TextView>(R.id.name_view).text = it.username
                val followBtn = holder.itemView.findViewById<Button>(R.id.btn_follow)
                // A `checked` value of 1 means followed: selected button, unfollow label. Any
                // other value shows the follow state.
                if (it.checked == 1) {
                    followBtn.isSelected = true
                    followBtn.text = resources.getString(R.string.btn_un_follow)
                } else {
                    followBtn.isSelected = false
                    followBtn.text = resources.getString(R.string.btn_follow)
                }
                // Uses the item and position captured at bind time. `checked` becomes 2 if it was
                // 1, and 1 for any other value. The button's look is not changed here; it updates
                // on the next bind.
                followBtn.setOnClickListener {
                    val unfollow: Boolean = item.checked == 1
                    item.checked = if (unfollow) {
                        2
                    } else {
                        1
                    }
                    item.position = position
                    mViewModel.switchFollowState(item, unfollow)
                }
            }
        }


        // A bounds-checked `getItem`. For 5 items, positions -1 and 5 return null, and an unloaded
        // placeholder also yields null.
        fun getOneItem(position: Int): FriendBean? {
            return if (position in 0 until itemCount) {
                getItem(position)
            } else null
        }
    }

    protected inner class FriendViewHolder(view: View) : RecyclerView.ViewHolder(view)


    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Evaluated when the decoration is constructed, so the fragment must be attached then, or
         * `requireContext` throws.
         */
        private val space = requireContext().resources.getDimensionPixelOffset(R.dimen.edge_margin)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = space
            outRect.right = space
            // Every row gets top and right spacing. Only the last adapter position also gets
            // bottom spacing; with 10 items, that is position 9.
            if (parent.getChildLayoutPosition(view) == mAdapter.itemCount - 1) {
                outRect.bottom = space
            }
        }
    }
}
