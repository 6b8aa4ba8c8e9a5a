/*
 * Supplies a ViewPager2 with fragment instances kept in an in-memory list. Callers add or remove
 * fragments, and each change refreshes the whole pager through notifyDataSetChanged.
 */
package com.example.playlive.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LiveAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragmentList: MutableList<Fragment> = ArrayList()

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    /**
     * Returns the stored instance rather than building a new one, so a position always maps to the
     * fragment that was added.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * Ids come from each fragment's hash code so that containsItem can match them when the pager
     * checks which pages still exist.
     */
    override fun getItemId(position: Int): Long {
        return fragmentList[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragmentList.any { it.hashCode().toLong() == itemId }
    }

    fun addFragment(fragment: Fragment, args: Bundle?) {
        fragment.arguments = args
        fragmentList.add(fragment)
        notifyDataSetChanged()
    }

    fun removeFragment(fragment: Fragment) {
        fragmentList.remove(fragment)
        notifyDataSetChanged()
    }
}
