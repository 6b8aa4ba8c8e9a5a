/*
 * Shows the detail screen of one match. forward puts an id and title into the intent, and onCreate
 * hands those extras to a MoveChallengeFragment. initView reads the id and builds a
 * MoveDetailsViewModel through its factory. initData then watches the model's match info to show
 * or hide the invite icon and to keep the poster fields that the right title button passes to
 * YaoQingPosterActivity. mViewModel is only set in initView, so initView must run before initData.
 */
package cn.ixvoro.ixvaren.ui.move

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMoveDetailBinding
import cn.ixvoro.ixvaren.ui.match.YaoQingPosterActivity

import com.dortaza.androidbasic.base.MyActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class MoveDetailActivity : MyActivity<ActivityMoveDetailBinding>() {
    private var titleName: String? = null
    private var Ids = 0

    companion object {
        fun forward(activity: FragmentActivity?, id: Int?, titleName: String?) {
            val intent =
                Intent(activity, MoveDetailActivity::class.java)
            // A null id is stored as a null extra, so initView then reads Id as the default 0.
            intent.putExtra("Id", id)
            intent.putExtra("titleName", titleName)
            activity?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = Bundle()
        args.putAll(intent.extras)
        // The fragment gets its own copy of the intent extras, so it sees the same Id and
        // titleName keys.
        val fragment = MoveChallengeFragment()
        fragment.arguments = args
        if (savedInstanceState == null) {
            // 仅在首次创建时add，重建时不重复添加
            val fragmentManager: FragmentManager = this.supportFragmentManager
            val tx = fragmentManager.beginTransaction()
            tx.add(
                R.id.llOfflineGame, fragment
            ).commit()
        }
    }

    override fun initBind() {
        binding = ActivityMoveDetailBinding.inflate(inflater)
    }


    /**
     * The activity's own store is used, so view models obtained through this activity are
     * retained across configuration changes and cleared when it is finally destroyed.
     */
    private val activityViewModelStore by lazy { super.viewModelStore }
    override val viewModelStore: ViewModelStore
        get() = activityViewModelStore

    override fun initView() {
        intent?.let {
            titleName = it.getStringExtra("titleName")
            Ids = it.getIntExtra("Id", 0)
        }
        // A factory is needed because the model takes Ids in its constructor; after recreation the
        // provider returns the retained model and does not use the factory again.
        mViewModel = ViewModelProvider(
            this,
            MoveDetailsViewModel.MoveDetailsViewModelFactory(Ids)
        )[MoveDetailsViewModel::class.java]
        binding.title.title = "赛事详情"
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                // These four fields stay null until the observer in initData has received a value.
                YaoQingPosterActivity.forward(activity, url, photoUrl, name, matchName)
            }
        })
    }

    private lateinit var mViewModel: MoveDetailsViewModel
    override fun initData() {
        super.initData()
        mViewModel.loadMatchInfoLiveData.observe(this) {
            // The invite icon is shown only while is_sign is true and is removed when a later
            // value turns it off.
            if (it.is_sign) binding.title.rightIcon =
                ContextCompat.getDrawable(myContext, R.mipmap.yaoqingbaoming) else binding.title.rightIcon =
                null
            url = it.sign_url
            photoUrl = it.poster_img
            // Both name and matchName come from the first list entry and are null when the list is
            // null or empty.
            name = it.list?.firstOrNull()?.name
            matchName = it.list?.firstOrNull()?.package_name
        }
    }

    private var url: String? = null
    private var photoUrl: String? = null
    private var name: String? = null
    private var matchName: String? = null
    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
