/*
 * Shows a match's challenge page. On view creation it reads ids and flags from the fragment
 * arguments and asks the activity-shared MoveDetailsViewModel to load data. It then rebuilds the
 * page each time loadMatchInfoLiveData emits: it lights or dims the four feature icons, may show
 * photos and finisher avatars, loads the background, attaches the group and community sections,
 * and registers the click targets. onNoDoubleClick later reads the stored matchInfo to open the
 * file, notice, route, number-picking, ranking or album screen, or shows a toast when that
 * feature's data is empty.
 */
package cn.ixvoro.ixvaren.ui.move

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMoveChallengeBinding
import cn.ixvoro.ixvaren.db.bean.Finish
import cn.ixvoro.ixvaren.db.bean.GetsaishiBean
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.WBAllImage
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity
import cn.ixvoro.ixvaren.ui.match.FileDownloadActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.settings.HtmlWebViewActivity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.UIHelper
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

class MoveChallengeFragment : BaseBindingViewFragment<FragmentMoveChallengeBinding>(R.layout.fragment_move_challenge) {
    private var Ids = 0
    private var sigupId = 0
    private var gameName: String? = null
    private var groupIsLine: Int = 0
    private var recentMatchList = 0
    /**
     * Scoped to the host activity, so the getHttp calls here reload the data that other observers
     * of the same activity's view model also receive.
     */
    private val mViewModel: MoveDetailsViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone, unlike mViewModel.
     */
    private val profileViewModel: ProfileViewModel by viewModels()
    private var userId: String? = null
    /**
     * The !! throws when the fragment is constructed if create returns null. showWonderFul instead
     * calls create() again with a safe call.
     */
    private val coilEngine = CoilEngine.create()!!
    private var moveOfGroupVH: MoveOfGroupVH? = null
    private var hotListViewParts: HotListViewParts? = null
    /**
     * Holds the latest emitted match info, which the click handler reads. The click listeners are
     * registered only inside the observer, so no click is handled before the first emission.
     */
    private var matchInfo: GetsaishiBean? = null


    override fun initBinding(layoutInflater: LayoutInflater): FragmentMoveChallengeBinding {
        return FragmentMoveChallengeBinding.inflate(layoutInflater)
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setEnableLoadMore(false)  //不显示加载更多
        arguments?.let {
            // Bundle.getInt returns 0 for any missing key, so absent ids and flags read as 0.
            Ids = it.getInt("Id")
            sigupId = it.getInt("signupId")
            gameName = it.getString("game_name") ?: ""
            groupIsLine = it.getInt("OnLine")
            recentMatchList = it.getInt("recentMatchList")
        }

        // finishRefresh runs right after getHttp is started, so the spinner closes without waiting
        // for the response.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.getHttp()
            binding.refreshLayout.finishRefresh()
        }


        // userId is filled only after this LiveData emits. If match info arrives first, that
        // emission creates no MoveOfGroupVH.
        profileViewModel.userIdLiveData.observe(viewLifecycleOwner) {
            userId = it.toString()
        }

        // The request starts before observing; LiveData still delivers its latest value when
        // observation begins.
        mViewModel.getHttp()
        mViewModel.loadMatchInfoLiveData.observe(viewLifecycleOwner) {
            // This block runs on every emission, including the ones caused by pull-to-refresh and
            // by onResume.
            matchInfo = it
            /***资料   视频 有资料和视频图标闪亮*/
            binding.downloadImage.setImageResource(
                if (matchInfo?.fileList?.isNotEmpty() == true){
                    // The lit icon is used only when fileList is non-null and non-empty; null and
                    // empty both give the dimmed icon.
                    R.mipmap.download_icon
                } else{ R.mipmap.download_icon_no}
            )

            binding.noticeImage.setImageResource(
                if (matchInfo?.lingwu.isNullOrEmpty()){
                    R.mipmap.notice_icon_no
                }else{R.mipmap.notice_icon}
            )

            binding.routeImage.setImageResource(
                if (matchInfo?.route.isNullOrEmpty()){
                    R.mipmap.route_icon_no
                }else{R.mipmap.route_icon}
            )

            binding.pickImage.setImageResource(
                if (matchInfo?.optno.isNullOrEmpty()){
                    R.mipmap.pick_icon_no
                }else{R.mipmap.pick_icon}
            )
            /***展示精彩瞬间 */
            if ( matchInfo?.isShowPhoto == true ) {
                // The photo area is made visible only when isShowPhoto is true; otherwise llPhoto
                // keeps whatever visibility it already has.
                binding.llPhoto.visibility = View.VISIBLE
                // The match's game_id is passed as the id for the photo list request.
                getPhotoList(it.game_id)
                it.finish?.let { finish -> showTouXiang(finish) }
            }


            /**
             * 赛事图片加载
             */
            context?.run {
                // context?.run skips image loading while the fragment is detached, so
                // requireContext inside cannot throw.
                it.image?.let { url ->
                    coilEngine.imageOrGif(requireContext(), url, binding.offlineBackground)
                }
            }
            // The let yields null when userId is null, which leaves moveOfGroupVH null for this
            // emission.
            moveOfGroupVH = userId?.let { id ->
                MoveOfGroupVH(this@MoveChallengeFragment, binding.frameRecycle, it, id)
                    .also {group-> group.addToParent()}
            }
            // shequ is nullable; the community section is added only when it is exactly true.
            it.shequ?.let { b ->
                if (b == true) {
                    hotListViewParts = HotListViewParts(this, binding.fragmentParts, it.game_id.toString()).also {parts-> parts.addToParent()  }
                }
            }

            binding.saishiName.text = it.full_game_name
            binding.saishiTime.text = it.game_time_continue

            //注册监听
            setOnClickListener(
                binding.fileDownloadLayout,
                binding.receiveNoticeLayout,
                binding.routeLayout,
                binding.selectNumberLayout,
                binding.touxiang,
                binding.wonderfulLayout
            )


        }

    }

    /**
     * Rebuilds the avatar row from scratch and adds at most five 42dp circular images. For
     * example, eight finishers give five avatars. The row's visibility depends on result_list, not
     * on the list passed in.
     */
    private fun showTouXiang(list : List<Finish>) {
        if (matchInfo?.result_list.isNullOrEmpty()) {
            binding.touxiang.visibility = View.GONE
        }else{
            binding.touxiang.visibility = View.VISIBLE
        }
        binding.touXiangShow.removeAllViews()
        for (item in list) {
            val imageView = CircleImageView(binding.touXiangShow.context)
            val url  = item.head_img
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context).data(url).target(imageView).build()
            )
            val params = LinearLayout.LayoutParams(
                UIHelper.dp2px(binding.touXiangShow.context, 42f),
                UIHelper.dp2px(binding.touXiangShow.context, 42f)
            ).apply {
                // The 10dp value is converted to pixels, then used as half for the left and right
                // margins and in full for the top and bottom. At 3px per dp this gives 15, 30, 15,
                // 30.
                UIHelper.dp2px(binding.touXiangShow.context, 10f).apply {
                    setMargins(this/2,this,this/2,this)
                }
            }
            binding.touXiangShow.addView(imageView, params)
            // The check runs after addView, so the loop stops right after the fifth child is
            // added.
            if(binding.touXiangShow.childCount >= 5){
                break
            }
        }
    }

    /**
     * Requests page 1 of the images for the given match id. The UI reacts only on success; the end
     * and failure overrides just delegate to the proxy.
     */
    private fun getPhotoList(num: Int) {
        EasyHttp.get(activity as LifecycleOwner?)
            .api(PhotoApi.getImageList(num, 1))
            .request(object : HttpCallbackProxy<AppResponse<WBAllImage>>(onHttpListener) {
                override fun onHttpSuccess(result:AppResponse<WBAllImage>) {
                    super.onHttpSuccess(result)
                    result.data?.run {
                        // At least four images are required because showWonderFul reads indexes 0
                        // to 3; with fewer, the section is hidden.
                        if (data.size >= 4) {
                            binding.wonderfulLayout.visibility = View.VISIBLE
                            showWonderFul(data)
                        }else{
                            binding.wonderfulLayout.visibility = View.GONE
                        }
                    }
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                }
            })
    }
    private fun showWonderFul(list: List<WBImage>) {
        binding.wonderfulLayout.visibility = View.VISIBLE
        // Each of the first four images' logo_name is loaded into its own rounded slot; any image
        // after the fourth is ignored.
        CoilEngine.create()?.loadImageRounded(mContext, list[0].logo_name, binding.oneImageView)
        CoilEngine.create()?.loadImageRounded(mContext, list[1].logo_name, binding.twoImageView)
        CoilEngine.create()?.loadImageRounded(mContext, list[2].logo_name, binding.threeImageView)
        CoilEngine.create()?.loadImageRounded(mContext, list[3].logo_name, binding.fourImageView)
    }


    /**
     * autoRefresh fires the refresh listener, so getHttp runs again on each resume in addition to
     * the call in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        /**
         * 自动刷新
         */
        binding.refreshLayout.autoRefresh()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {

            R.id.wonderfulLayout -> {
                // Opens the album using the Ids argument, not the match's game_id.
                AlbumListActivity.open(this.context, Ids, gameName)
            }
            R.id.fileDownloadLayout -> {
                // A null list and an empty list both show the "not enabled" toast and stop here.
                if (this.matchInfo?.fileList == null || this.matchInfo?.fileList?.size ==0) {
                    ToastUtils.showLong("此功能未开启")
                    return
                }
                FileDownloadActivity.forward(
                    requireActivity(),
                    this.matchInfo?.fileList
                )
            }
            R.id.receiveNoticeLayout -> {
                if (this.matchInfo?.lingwu.isNullOrEmpty() == true) {
                    ToastUtils.showLong("此功能未开启")
                    return
                }
                HtmlWebViewActivity.forward(
                    activity as AppCompatActivity,
                    this.matchInfo?.lingwu,
                    "领物须知"
                )
            }
            R.id.routeLayout -> {
                if (this.matchInfo?.route.isNullOrEmpty() == true) {
                    ToastUtils.showLong("此功能未开启")
                    return
                }
                HtmlWebViewActivity.forward(
                    activity as AppCompatActivity,
                    this.matchInfo?.route,
                    "路线图"
                )
            }
            R.id.selectNumberLayout -> {
                if (this.matchInfo?.optno.isNullOrEmpty() == true ) {
                    ToastUtils.showLong("此功能未开启")
                }else{
                    // The token is added only for API-host URLs, and both extra parameters are
                    // appended with "&". For example, an optno of "h?a=1" on an API host becomes
                    // "h?a=1&token=T&platform=app"; otherwise it becomes "h?a=1&platform=app". The
                    // token comes from EasyStorer's "apiToken", with "" as the default.
                    val url = "${matchInfo?.optno}${if (StringUtil.isApiHost(matchInfo?.optno.orEmpty())) "&token=${EasyStorer.get("apiToken", "")}" else ""}&platform=app"
                    TitleWebViewActivity.forward(
                        activity as AppCompatActivity,
                        url,
                        "选号",
                        false
                    )
                }
            }
            R.id.touxiang ->{
                // Checks result_list again at click time: if it has become empty, the avatar row
                // is hidden instead of opening the ranking page with that URL.
                if(this.matchInfo?.result_list.isNullOrEmpty() == true ){
                    binding.touxiang.visibility = View.GONE
                }else{
                    binding.touxiang.visibility = View.VISIBLE
                    TitleWebViewActivity.forward(
                        activity as AppCompatActivity,
                        matchInfo?.result_list,
                        "榜单",
                        false
                    )
                }



            }

        }
    }



}
