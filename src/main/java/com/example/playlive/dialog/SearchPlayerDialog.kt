/*
 * Shows a bottom dialog for searching players of one game by name and following or unfollowing
 * them from the results. A search sends gameId and the current input text through EasyHttp and
 * replaces the adapter's list. It runs when the dialog is shown, when the search button is
 * pressed, when a search or enter key goes down in the input, and whenever the shared
 * PlayViewModel reports a true follow result. Tapping a row passes its RewardData to the callback,
 * while tapping its follow checkbox asks the view model to change the follow state. The
 * constructor casts the context to FragmentActivity to obtain the activity-scoped view model.
 */
package com.example.playlive.dialog

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.widget.EmptyTextView
import com.example.playlive.R
import com.example.playlive.adapter.SearchPlayerResultAdapter
import com.example.playlive.bean.RewardData
import com.example.playlive.converter.AppResponseSecond
import com.example.playlive.databinding.DialogLiveSearchPlayerBinding
import com.example.playlive.net.SearchPlayerApi
import com.example.playlive.ui.PlayViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

/**
 * callback receives the RewardData of whichever result row is tapped.
 */
class SearchPlayerDialog (context: Context, private val gameId: Int, callback: (RewardData) -> Unit) :
    BaseDialog.Builder<SearchPlayerDialog>(context) {
    private var playViewModel : PlayViewModel? = null
    private val binding = DialogLiveSearchPlayerBinding.inflate(LayoutInflater.from(context))
    private val resulAdapter = SearchPlayerResultAdapter()
    init {
        setContentView(binding.root)
        setThemeStyle(R.style.FixBottomDialogStyle)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setGravity(Gravity.BOTTOM)
        setBackgroundDimEnabled(false)
        // The view model is scoped to the activity. The cast throws if the context is not a
        // FragmentActivity.
        playViewModel = ViewModelProvider(
            context as FragmentActivity,
            PlayViewModel.PlayViewModelFactory()
        )[PlayViewModel::class.java]
        binding.recyclerSearchPlayerResult.apply {
            this.layoutManager = LinearLayoutManager(context)
            // Item animations are disabled, so each search's list replacement redraws immediately.
            itemAnimator = null
            adapter = resulAdapter
            resulAdapter.setOnItemClickListener { _, _, position ->
                val data = resulAdapter.getItem(position)
                callback(data)
            }
        }
        binding.editPlayerName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only search or enter key events are handled. A null event returns false, leaving
                // that action to the default handling.
                if ((event != null) && ((event.keyCode == KeyEvent.KEYCODE_SEARCH) || (event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                    // The key-up half of a press is consumed without searching, so one press
                    // triggers only one search.
                    if (event.action != KeyEvent.ACTION_DOWN) return true
                    searchPlayer()
                    return true
                }
                return false
            }
        })
        // Registers the search button with the builder so that its taps reach onClick.
        setOnClickListener(
            binding.btnSearchPlayer
        )
        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                // Searches with whatever text the input holds, which is empty on the first show.
                searchPlayer()
            }
        })
        resulAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = resulAdapter.getItem(position)
            if (view.id == R.id.checkBoxFocus) {
               // Sends 1 when follow_status is 2 or 3, and 2 for any other value; for example,
               // follow_status 3 sends 1.
               val status = if(data.follow_status == 2 || data.follow_status ==3) 1 else 2
               playViewModel?.followPlayer(data.mine_id, status)
            }
        }
        // The observer is bound to the current top activity. If that activity is not an
        // AppCompatActivity, no observer is registered, and follow results do not refresh the
        // list.
        val activity = ActivityUtils.getTopActivity() as? AppCompatActivity
        activity?.let {
             playViewModel?.followResult?.observe(it) {result->
                if(result) searchPlayer()
            }
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.btnSearchPlayer) {
           searchPlayer()
        }
    }

    fun searchPlayer() {
        // An empty input is still sent as the search key.
        val searchKey = binding.editPlayerName.text.toString()
        val activity = ActivityUtils.getTopActivity() as? AppCompatActivity
        EasyHttp.get(activity)
            .api(SearchPlayerApi.getSearchPlayer2(gameId, searchKey))
            .request(object: OnHttpListener<AppResponseSecond<List<RewardData>?>>{
                override fun onHttpSuccess(result: AppResponseSecond<List<RewardData>?>?) {
                    // Null response data is passed through to the adapter unchanged.
                    resulAdapter.setList(result?.data)
                }

                override fun onHttpFail(e: Exception) {
                    resulAdapter.setList(null)
                }

                // Runs after either success or failure. It then shows an empty-state view when no
                // rows are present, refocuses the input and hides the keyboard.
                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    if(resulAdapter.data.isEmpty()) {
                        resulAdapter.setEmptyView(EmptyTextView(myContext, "没有搜索到选手"))

                    }
                    binding.editPlayerName.requestFocus()
                    KeyboardUtils.hideSoftInput(binding.editPlayerName)
                    val set =  binding.recyclerSearchPlayerResult.layoutParams
                    if(set != null) {
                        // Fixes the result list at 280 dp, which is 560 px at a density of 2.
                        set.height = SizeUtils.dp2px(280f)
                    }
                    binding.recyclerSearchPlayerResult.layoutParams = set
                }
            })
    }

}
