/*
 * Hosts OfflineGameFragment under a title bar and uses LoadMatchInfoViewModel, keyed by the
 * intent's "Id" extra, to decide whether an invite icon appears on the right of that bar. onCreate
 * passes the intent extras to the fragment. initView builds the view model and the title bar
 * handlers, and initData observes the match info, caching gameId and id from the first list entry.
 * The right-click handler passes the latest cached gameId and id, which stay null until a
 * non-empty list arrives.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityOfflineGameBinding
import cn.ixvoro.ixvaren.ui.login.OfflineGameFragment
import cn.ixvoro.ixvaren.ui.match.YaoQingPosterWebActivity
import cn.ixvoro.ixvaren.utils.LoadMatchInfoViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class OffilineGameActivity : MyActivity<ActivityOfflineGameBinding>() {
    override fun initBind() {
        setBinding(ActivityOfflineGameBinding.inflate(inflater))
    }


    /**
     * Lateinit and assigned in initView, so initData has to run after initView or the observe call
     * throws.
     */
    private lateinit var mViewModel: LoadMatchInfoViewModel

    private var gameId: Int? = null
    private var id: Int? = null
    /**
     * Stays 0 when the intent has no "Id" extra, and that 0 is then what the view model factory
     * receives.
     */
    private var ids = 0
    private var url: String? = null
    private var name: String? = null
    private var matchName: String? = null
    private var photoUrl: String? = null
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hand the intent extras on to the fragment
        val bundle = Bundle()
        bundle.putAll(intent?.extras)
        val offlineGameFragment = OfflineGameFragment()
        offlineGameFragment.arguments = bundle

        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would put a second copy into llOfflineGame.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.llOfflineGame, offlineGameFragment).commit()
        }

    }


    override fun initView() {
        intent?.apply {
            ids = getIntExtra("Id", 0)
        }
        // The factory is given ids, and ViewModelProvider hands back the same instance for this
        // activity across configuration changes.
        mViewModel = ViewModelProvider(
            this,
            LoadMatchInfoViewModel.LoadMatchInfoViewModelFactory(ids)
        )[LoadMatchInfoViewModel::class.java]

        binding.title.setTitle("赛事详情")
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
                // Sends gameId and id as they stand right now, and both are null if the observer
                // has not yet seen a non-empty list.
                YaoQingPosterWebActivity.forward(activity as AppCompatActivity, gameId, id)
            }


        })
    }

    override fun initData() {
        super.initData()



        mViewModel.loadMatchInfoLiveData.observe(this) {
            // When is_sign is true the invite icon is shown; otherwise null clears the right icon.
            if (it.is_sign) {
                binding.title.setRightIcon(
                    ContextCompat.getDrawable(
                        myContext,
                        R.mipmap.yaoqingbaoming
                    )
                )
            } else {
                binding.title.setRightIcon(null)
            }
            // A null or empty list skips the update, so values cached from an earlier emission are
            // kept. name and matchName below come from the same first entry.
            if (it.list != null && it.list?.size != 0) {
                url = it.sign_url
                gameId = it.game_id
                id = it.list?.get(0)?.signup_id
                photoUrl = it.poster_img
            }
            if (it.list != null && it.list?.size != 0) {
                name = it.list?.get(0)?.name
                matchName = it.list?.get(0)?.package_name

            }
        }
    }
}
