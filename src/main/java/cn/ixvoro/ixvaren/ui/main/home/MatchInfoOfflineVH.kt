/*
 * A fragment-hosted view holder that inflates VhMatchInfoOfflineBinding in initBind, using the
 * base class's inflater. init has an empty body, and onClick's when has no branches, so clicks
 * change nothing.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.ixvoro.ixvaren.databinding.VhMatchInfoOfflineBinding

import com.dortaza.androidbasic.view.AbsFragmentViewHolder

class MatchInfoOfflineVH(fragment: Fragment, parentView: ViewGroup) :
    AbsFragmentViewHolder<VhMatchInfoOfflineBinding>(fragment,parentView) {



    override fun initBind() {
        setBinding(VhMatchInfoOfflineBinding.inflate(inflater))

    }

    override fun init() {

    }

    override fun onClick(view: View) {
        when(view.id){

        }
    }
}
