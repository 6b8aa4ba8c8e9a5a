/*
 * Shows a group of match entries in a vertical list and decides what tapping an entry's enter
 * button does. `processArguments` builds `data` from a `GetsaishiBean`, and `init` then copies
 * those entries into the adapter, so arguments must be processed before `init` for any rows to
 * appear. After that, each avatar value from `ProfileViewModel` is written into every entry and
 * the list is redrawn. A click is first throttled, then, depending on the entry's flags, it opens
 * a confirm dialog, starts `WhetherAllowRunUtils`, or opens the certificate page.
 */
package cn.ixvoro.ixvaren.ui.move

import android.app.Application
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.VhMatchIdOfGroupBinding
import cn.ixvoro.ixvaren.db.bean.GetsaishiBean
import cn.ixvoro.ixvaren.model.match.MatchIdOfGroupMultiEntity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.WhetherAllowRunUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.view.AbsFragmentViewHolder

class MoveOfGroupVH(
    fragment: Fragment,
    parentView: ViewGroup,
    matchInfo: GetsaishiBean,
    userId: String,
) : AbsFragmentViewHolder<VhMatchIdOfGroupBinding>(fragment, parentView,  matchInfo, userId)  {


    /**
     * Stays null until `processArguments` gets a non-empty argument list. `init` adds its entries
     * to the adapter one by one in order, so the click handler can read `data` and `adapter.data`
     * with the same position.
     */
    private var data: MutableList<MatchIdOfGroupMultiEntity>? =null
    private lateinit var adapter: MoveOfGroupAdapter

    /**
     * Time of the last accepted enter click; 0 means no click has been accepted yet.
     */
    private var clickTimeStamp: Long=0
    private var whetherClick: Boolean = false



    private lateinit var mProfileViewModel: ProfileViewModel
    /**
     * Filled from the second argument in `processArguments` and stays empty if that argument is
     * not a String.
     */
    private var userId: String=""

    private var  temp:MutableList<String> = mutableListOf()
    override fun initBind() {
        binding = VhMatchIdOfGroupBinding.inflate(inflater)
    }
    override fun init() {
        binding.recyclerMatchIdOfGroup.layoutManager = LinearLayoutManager(mParentView.context)
        binding.recyclerMatchIdOfGroup.itemAnimator = null
        adapter = MoveOfGroupAdapter(mFragment)
        binding.recyclerMatchIdOfGroup.adapter = adapter
        mProfileViewModel= ProfileViewModel(CustomApp.sInstance as Application)
        // Observed with the fragment's view lifecycle owner, so updates only arrive while the view
        // exists. Each value overwrites `me_img` on every entry before the full redraw.
        mProfileViewModel.avatarLiveData.observe(mFragment.viewLifecycleOwner) {
            data?.forEach {
                    item ->
                    item.matchInfoBean.me_img = it
            }
            adapter.notifyDataSetChanged()
        }
        // Does nothing when `data` is still null, which is the case when `processArguments` was
        // not called first.
        data?.forEach {
            adapter.addData(listOf(it))
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btnMatchIdOfGroupEnter->{

                    // 3 秒内的重复点击不处理
                    if (clickTimeStamp == 0L) {
                        clickTimeStamp = System.currentTimeMillis()
                        whetherClick = true
                    } else {
                        whetherClick = (System.currentTimeMillis() - clickTimeStamp > 3000L)
                        if (whetherClick) {
                            clickTimeStamp = System.currentTimeMillis()
                        }


                    }




                        if(  whetherClick){
                            // Branch order matters: a `repeat` entry always gets the confirm
                            // dialog first, whatever its `line_type`.
                            if ( data?.get(position)?.matchInfoBean?.repeat ==true){
                           val integer= data?.get(position)?.matchInfoBean?.signup_id
                           val mBatchId=    data?.get(position)?.matchInfoBean?.mBatchId
                                dialog(integer, mBatchId )
                            }else if (data?.get(position)?.matchInfoBean?.line_type==1 ){
                               // For `line_type` 1, any status other than 3 or 5 goes straight to
                               // the run check. Status 3 or 5 falls through to the certificate
                               // handling below.
                               if ( data?.get(position)?.matchInfoBean?.status !=3 &&   data?.get(position)?.matchInfoBean?.status !=5){
                                   var activity=mFragment.activity as AppCompatActivity
                                   val integer=adapter.data[position].matchInfoBean.signup_id
                                   val mBatchId=adapter.data[position].matchInfoBean.mBatchId
                                   WhetherAllowRunUtils(activity,integer,mBatchId).toRun()
                               }else {

                                   if (adapter.data[position]?.matchInfoBean?.line_type==2){
                                       if ( data?.get(position)?.matchInfoBean?.btn_type==1 ) {

                                           data?.get(position)?.matchInfoBean?.signup_id
                                           var activity=mFragment.activity as AppCompatActivity
                                           val integer=adapter.data[position].matchInfoBean.signup_id
                                           val mBatchId=adapter.data[position].matchInfoBean.mBatchId
                                           WhetherAllowRunUtils(activity,integer,mBatchId).toRun()
                                       }else{
                                           // A null `cert` shows a toast instead of opening the
                                           // page.
                                           data?.get(position)?.matchInfoBean?.cert?.let {
                                               TitleWebViewActivity.forward(view.context as AppCompatActivity, it, "比赛证书", true, false)
                                           }?:toast("证书未发布")
                                   }

                                   }else{
                                       data?.get(position)?.matchInfoBean?.cert?.let {
                                           TitleWebViewActivity.forward(view.context as AppCompatActivity, it, "比赛证书", true, false)
                                       }?:toast("证书未发布")
                                   }

                               }



                            }else if (adapter.data[position]?.matchInfoBean?.line_type==2){
                                // For `line_type` 2, `btn_type` 1 starts the run check; any other
                                // `btn_type` opens the certificate.
                                if ( data?.get(position)?.matchInfoBean?.btn_type==1 ) {

                                    data?.get(position)?.matchInfoBean?.signup_id
                                    var activity=mFragment.activity as AppCompatActivity
                                    val integer=adapter.data[position].matchInfoBean.signup_id
                                    val mBatchId=adapter.data[position].matchInfoBean.mBatchId
                                    WhetherAllowRunUtils(activity,integer,mBatchId).toRun()
                                }else{
                                    data?.get(position)?.matchInfoBean?.cert?.let {
                                        TitleWebViewActivity.forward(view.context as AppCompatActivity, it, "比赛证书", true, false)
                                    }?:toast("证书未发布")
                                }
                                }else{
                                // Any other `line_type` only offers the certificate.
                                data?.get(position)?.matchInfoBean?.cert?.let {
                                    TitleWebViewActivity.forward(view.context as AppCompatActivity, it, "比赛证书", true, false)
                                }?:toast("证书未发布")

                            }

                        }




                }

            }
        }





    }
    /**
     * Taken from the first argument's `game_id`; it stays 0 when that value is missing.
     */
    private var gameId: Int = 0
    /**
     * Shown for `repeat` entries only. Confirming runs the same `WhetherAllowRunUtils` call as the
     * direct path, with the ids read at click time. `setCancelable(false)` is applied to the
     * dialog returned by `show`.
     */
    private fun dialog(signupId: Int?, mBatchId: String?) {
        MessageDialog.Builder(mParentView.context)
            .setMessage("此为连续打卡挑战，您的打卡记录将清零重新统计")
            // 设置取消按钮文本
            .setCancel("取消")
            // 设置确定按钮文本
            .setConfirm("确定")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    var activity=mFragment.activity as AppCompatActivity
                    WhetherAllowRunUtils(activity,signupId,mBatchId).toRun()

                }

                // Cancel only closes the dialog; nothing is started.
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    dialog?.dismiss()
                }
            }).show().setCancelable(false)

    }

    /**
     * An empty argument list leaves the earlier `data` untouched. Otherwise `data` is rebuilt from
     * scratch, so repeated calls do not append. If the first argument is not a `GetsaishiBean`,
     * `data` ends up as an empty list rather than null.
     */
    override fun processArguments(vararg args: Any?) {
        if (args.isNotEmpty()) {
            data= mutableListOf()
            temp= mutableListOf()
            (args[0] as? GetsaishiBean)?.game_id?.let {
                gameId=it
            }
           (args[0] as? GetsaishiBean)?.list?.forEach {
               data?.add(MatchIdOfGroupMultiEntity(it))
           }
            (args[1] as? String)?.let {
                userId=it
            }

        }
    }
}
