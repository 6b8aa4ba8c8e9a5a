/*
 * Shows a searchable reward list with a personal page and, when the "isTeam" argument is 1, a
 * second team page inside a ViewPager2. instance() packs the activity id, team flag and pack id
 * into the arguments. onViewCreated reads them back, builds or reuses the two child fragments,
 * installs the pager adapter and wires up the search controls. tabPosition is updated by both the
 * tab clicks and the page-change callback, and it decides which child's refreshData receives the
 * current search text.
 */
package com.example.playlive.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.example.playlive.R
import com.example.playlive.databinding.FragmentRewardListBinding
import com.lormetix.lutils.res.getResource

class RewardListFragment :
    BaseBindingViewFragment<FragmentRewardListBinding>(R.layout.fragment_reward_list) {
    private lateinit var playViewModel:PlayViewModel
    /**
     * These three default to 0 and are only overwritten when arguments exist; getInt also yields 0
     * for a missing key, so they never become null in the code shown.
     */
    private var activityId :Int?=0
    private var isTeam : Int? = 0
    private var packId : Int? = 0
    private var rewardPersonalFragment : RewardPersonFragment? = null
    private var rewardTeamFragment :RewardTeamFragment? = null
    private var tabPosition = 0
    private var searchCriteria :String =""
    override fun initBinding(layoutInflater: LayoutInflater): FragmentRewardListBinding {
        return FragmentRewardListBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the host activity, so this fragment gets the same instance as
        // other fragments of that activity.
        playViewModel = ViewModelProvider(requireActivity(), PlayViewModel.PlayViewModelFactory())[PlayViewModel::class.java]

        arguments?.let {
            activityId=it.getInt("activity_id", 0)
            isTeam=it.getInt("isTeam", 0)
            packId=it.getInt("packId", 0)
        }
        // Both children are set before setupFragment() sets the adapter, reusing any the pager
        // restored, because createFragment() dereferences them with !!. activityId is never null
        // here, so both are always set, even when isTeam hides the team page.
        rewardPersonalFragment = childFragmentManager.fragments.filterIsInstance<RewardPersonFragment>().firstOrNull()
            ?: activityId?.let { RewardPersonFragment.instance(it) }
        // packId!! cannot throw here, because packId only ever holds a non-null Int.
        rewardTeamFragment=childFragmentManager.fragments.filterIsInstance<RewardTeamFragment>().firstOrNull()
            ?: activityId?.let { RewardTeamFragment.instance(it, packId!!) }
        setupFragment()
        // The isTeam value decides both the layout and the page count. A value of 1 shows the
        // title row and clears the parent background; any other value hides the row and applies
        // the popup drawable instead.
        if (isTeam==1){
            binding.linTitle.visibility=View.VISIBLE
            binding.linParent.background=null
        }else{
            binding.linTitle.visibility=View.GONE
            binding.linParent.background=getResource().getDrawable(R.mipmap.bg_live_pop, null)
        }

        // Only IME_ACTION_SEARCH triggers a refresh. The listener returns false for every action,
        // so the editor's default handling still runs afterwards.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 点击搜索按钮后要做的事情
                searchCriteria=binding.editText.text.toString()
                KeyboardUtils.hideSoftInput(binding.editText)
                if (tabPosition==0){
                    rewardPersonalFragment?.refreshData(searchCriteria)
                }else{
                    rewardTeamFragment?.refreshData(searchCriteria)
                }
            }
            false
        }

        binding.tvSearch.setOnClickListener {
            // The button repeats the keyboard search: it captures the text, hides the keyboard and
            // refreshes only the page chosen by tabPosition.
            searchCriteria=if (binding.editText.text.toString().isNullOrEmpty()) ""
            else binding.editText.text.toString()
            KeyboardUtils.hideSoftInput(binding.editText)
            if (tabPosition==0){
                rewardPersonalFragment?.refreshData(searchCriteria)
            }else{
                rewardTeamFragment?.refreshData(searchCriteria)
            }
        }
        // Clearing resets both the field and searchCriteria to "" before refreshing, so a later
        // tab switch does not carry the old query.
        binding.clearImage.setOnClickListener {
            keyboardDisappear()
            binding.editText.setText("")
            searchCriteria=""
            if (tabPosition==0){
                rewardPersonalFragment?.refreshData(searchCriteria)
            }else{
                rewardTeamFragment?.refreshData(searchCriteria)
            }
        }
    }

    private fun setupFragment() {
        // Tab clicks set tabPosition and the styling directly, and then move the pager.
        // onPageSelected sets the same state again when the page changes.
        binding.tvPerson.setOnClickListener {
            tabPosition = 0
            setPersonTitleUI()
            binding.viewPager.currentItem = 0
        }
        binding.tvTeam.setOnClickListener {
            tabPosition = 1
            setTeamTitleUI()
            binding.viewPager.currentItem = 1
        }
        binding.viewPager.adapter = MatchInfoPagerAdapter()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swipes reach this callback as well, which keeps tabPosition in step with the visible
            // page, so searches go to the right child.
            override fun onPageSelected(position: Int) {
                tabPosition = position
                if (position == 0) {
                    setPersonTitleUI()
                } else {
                    setTeamTitleUI()
                }
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
    }
    /**
     * Highlights the personal tab, dims the team tab and switches the search hint to the personal
     * page's prompt; setTeamTitleUI mirrors it.
     */
    private fun setPersonTitleUI(){
        binding.tvPerson.setTextColor(Color.parseColor("#ffffff"))
        binding.tvPerson.shapeDrawableBuilder.setSolidColor(Color.parseColor("#8A0D20"))
        binding.tvPerson.shapeDrawableBuilder.intoBackground()
        binding.tvTeam.setTextColor(Color.parseColor("#D9D9D9"))
        binding.tvTeam.shapeDrawableBuilder.setSolidColor(Color.parseColor("#4C121C"))
        binding.tvTeam.shapeDrawableBuilder.intoBackground()
        binding.editText.hint="请输入姓名"
    }
    private fun setTeamTitleUI(){
        binding.tvTeam.setTextColor(Color.parseColor("#ffffff"))
        binding.tvTeam.shapeDrawableBuilder.setSolidColor(Color.parseColor("#8A0D20"))
        binding.tvTeam.shapeDrawableBuilder.intoBackground()
        binding.tvPerson.setTextColor(Color.parseColor("#D9D9D9"))
        binding.tvPerson.shapeDrawableBuilder.setSolidColor(Color.parseColor("#4C121C"))
        binding.tvPerson.shapeDrawableBuilder.intoBackground()
        binding.editText.hint="请输入战队名"
    }
    private inner class MatchInfoPagerAdapter : FragmentStateAdapter(this) {
        /**
         * With isTeam other than 1 the count is 1, so position 1 is never requested and the team
         * fragment is built but never shown.
         */
        override fun getItemCount(): Int = if (isTeam==1) 2 else 1
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // The adapter returns the prebuilt instances rather than creating new ones, so the
                // search calls above reach the fragments the pager actually displays.
                0 -> rewardPersonalFragment!!
                else -> rewardTeamFragment!!
            }
        }
    }
    private fun keyboardDisappear() {
        // Hides the keyboard using this fragment's view window token with no flags, instead of
        // using KeyboardUtils.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
    }
    companion object {
        /**
         * The bundle keys must match the ones read in onViewCreated, otherwise the values fall
         * back to 0.
         */
        fun instance(activityId: Int,isTeam:Int,packId:Int): RewardListFragment {
            val bundle = Bundle()
            bundle.putInt("activity_id", activityId)
            bundle.putInt("isTeam", isTeam)
            bundle.putInt("packId", packId)
            val fragment = RewardListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
