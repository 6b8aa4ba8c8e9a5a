/*
 * Records a player's withdrawal from a match: the entry number is typed in, the player is looked
 * up, and after confirmation a withdrawal request is posted. The game id is read from MMKV under
 * "rescueGameId" in initData, and the lookups that need it return without a request when it is
 * missing. getPlayerInfo fills the name, group and checkpoint texts and the packageId, cpId and
 * playerId fields. The quit button shows a confirmation dialog whose confirm action sends those
 * ids through quitMatch, and the title bar's right button opens QuitMatchRecordActivity.
 */
package com.ixrelin.matchhelper.personalcenter.ui

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.tencent.mmkv.MMKV
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.databinding.ActivityQuitMatchRegisterBinding
import com.ixrelin.matchhelper.personalcenter.bean.CpBean
import com.ixrelin.matchhelper.personalcenter.bean.PackageBean
import com.ixrelin.matchhelper.personalcenter.bean.QuitMatchRecordBean
import com.ixrelin.matchhelper.personalcenter.request.RequstSet
import okhttp3.Call

class QuitMatchRegisterActivity : MyActivity<ActivityQuitMatchRegisterBinding>() {
    /**
     * Read once in initData and used as the key for the package and player lookups.
     */
    private var gameId: String? = null
    /**
     * packageId, cpId and playerId are set together by getPlayerInfo, and quitMatch sends them as
     * they stand at confirm time.
     */
    private var packageId: String? = null
    var cpId: String? = null
    private var playerId: String? = null
    /**
     * Filled by requestPackageList from a non-empty server list; packageNames only ever has names
     * appended.
     */
    private var packageData: MutableList<PackageBean> = mutableListOf()
    private var packageNames: MutableList<String> = mutableListOf()
    var cpData: MutableList<CpBean> = mutableListOf()
    private var cpNames: MutableList<String> = mutableListOf()
    override fun initBind() {
        binding = ActivityQuitMatchRegisterBinding.inflate(inflater)
    }

    override fun initView() {
        // These views go through the activity's click handling, which dispatches on view id in
        // onNoDoubleClick.
        setOnClickListener(binding.ivPackage, binding.ivCp, binding.tvQuitMatch, binding.main)
        titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
                ActivityUtils.startActivity(QuitMatchRecordActivity::class.java)
            }

        })
    }

    override fun initData() {
        super.initData()
        // Any null result here leaves gameId null, and then every request built with "gameId ?:
        // return" stops before it is sent.
        gameId = MMKV.defaultMMKV().decodeString("rescueGameId")
        // A soft-keyboard Done action can arrive with a null event, so the Enter check uses a safe
        // call and Done alone is enough to match.
        binding.etNo.setOnEditorActionListener { v, actionId, event ->
            // 判断是否为完成/回车
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // A hardware Enter sends both a down and an up event. Consuming the up event
                // without a lookup means one key press makes only one player request.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                if (binding.etNo.text.toString().length > 0) {
                    getPlayerInfo()
                }
                true // 消费事件（不再传递）
            } else {
                false
            }
        }
        // Leaving the number field also triggers the lookup, so a number is resolved even if Done
        // is never pressed.
        binding.etNo.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (binding.etNo.text.toString().length > 0) {
                    getPlayerInfo()
                }
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.linPackage, R.id.linCp -> {
            }

            R.id.tvQuitMatch -> {
                val no = binding.etNo.text.toString()
                val name = binding.etName.text.toString()
                // Only the number is required. The name is shown in the dialog title as typed, so
                // a name "Li" with number "A012" gives "LiA012" in the question.
                if (no.isEmpty()) {
                    ToastUtils.showShort("请输入选手参赛号")
                    return
                }
                MessageDialog.Builder(activity)
                    .setTitle("是否确认将" + name + no + "做退赛处理?")
                    .setMessage("确认后不可更改状态，请谨慎处理")
                    .setGravity(Gravity.CENTER)
                    .setListener(object : MessageDialog.OnListener {

                        override fun onCancel(dialog: BaseDialog?) {
                            super.onCancel(dialog)
                        }

                        override fun onConfirm(dialog: BaseDialog?) {
                            // Sends whatever ids the last lookup left behind. They are null when
                            // that lookup found no player or has not run yet.
                            quitMatch()
                        }

                    })
                    .show()
            }

            // A tap on the root view hides the keyboard. It looks up the player only if the
            // keyboard was visible, so taps with the keyboard already closed do nothing.
            R.id.main -> {
                //隐藏键盘
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(activity)
                    if (binding.etNo.text.toString().length > 0) {
                        getPlayerInfo()
                    }
                }
            }
        }
    }

    /**
     * 获取组别列表
     */
    private fun requestPackageList() {
        // The elvis return leaves the function before any request is sent when no game id is
        // stored.
        EasyHttp.get(this)
            .api(RequstSet.getGamePackage(gameId ?: return))
            .request(object : HttpCallbackProxy<AppResponse<List<PackageBean>>?>(onHttpListener) {

                override fun onHttpSuccess(data: AppResponse<List<PackageBean>>?) {
                    super.onHttpSuccess(data)
                    if (data != null) {
                        if (data.data?.isNotEmpty() == true) {
                            // The previous list is replaced only when the server returns at least
                            // one package. A null or empty result keeps the old data.
                            packageData = data.data!!.toMutableList()
                            data.data!!.forEach {
                                it.package_name?.let { it1 -> packageNames.add(it1) }
                            }
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * 获取组别打卡点
     */
    private fun requestCpList() {
        // packageId is only set by a successful getPlayerInfo, so the checkpoint list can be asked
        // for only after a player has been found.
        if (packageId == null) {
            ToastUtils.showShort("请先选择组别")
            return
        }
        EasyHttp.get(this)
            .api(RequstSet.getPackageCp(packageId ?: return))
            .request(object : HttpCallbackProxy<AppResponse<List<CpBean>>?>(onHttpListener) {

                override fun onHttpSuccess(data: AppResponse<List<CpBean>>?) {
                    super.onHttpSuccess(data)
                    if (data != null) {
                        if (data.data?.isNotEmpty() == true) {
                            // cpData is replaced on each non-empty result, and the menu is built
                            // from cpNames, the names gathered from these entries.
                            cpData = data.data!!.toMutableList()
                            data.data!!.forEach {
                                it.cp_name?.let { it1 -> cpNames.add(it1) }
                            }
                            MenuDialog.Builder(activity)
                                .setGravity(Gravity.BOTTOM)
                                .setTitle("选择打卡点")
                                .setList(cpNames)
                                .setListener(object : MenuDialog.OnListener<String> {
                                    override fun onSelected(
                                        dialog: BaseDialog,
                                        position: Int,
                                        data: String
                                    ) {
                                        binding.tvCp.text = data
                                        // The chosen menu position is used to index cpData, and
                                        // the id found there becomes the cpId sent by quitMatch.
                                        cpId = cpData.get(position).id.toString()
                                    }

                                    override fun onCancel(dialog: BaseDialog) {
                                    }
                                })
                                .show()
                        } else {
                            // An empty list and a null response both end in the same "no
                            // checkpoint" toast, and no menu is shown.
                            ToastUtils.showShort("暂无打卡点")
                        }
                    } else {
                        ToastUtils.showShort("暂无打卡点")
                    }
                }

                override fun onHttpFail(e: Exception?) {
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * 根据选手参赛号获取选手信息
     *
     */
    private fun getPlayerInfo() {
        val no = binding.etNo.text.toString()
        // The entry number is read at call time, so each trigger looks up what the field holds
        // right then.
        EasyHttp.get(this)
            .api(RequstSet.getPlayerInfo(gameId ?: return, no))
            .request(object :
                HttpCallbackProxy<AppResponse<QuitMatchRecordBean.DataBean?>?>(onHttpListener) {

                override fun onHttpSuccess(data: AppResponse<QuitMatchRecordBean.DataBean?>?) {
                    super.onHttpSuccess(data)
                    // The fields are filled only when the server returns a player. Otherwise the
                    // earlier name and texts stay as they were, and the ids are cleared.
                    if (data?.data != null) {
                        binding.etName.setText(data.data?.name)
                        binding.tvPackage.text = data?.data?.package_name
                        binding.tvCp.text = data?.data?.cp_name
                        // The ids are stored as strings made with toString() on the response
                        // values, which is the form quitMatch passes on.
                        packageId = data?.data?.package_id.toString()
                        cpId = data?.data?.cp_package_id.toString()
                        playerId = data?.data?.player_id.toString()
                    } else {
                        packageId = null
                        cpId = null
                        playerId = null
                    }
                }

                override fun onHttpFail(e: Exception?) {
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }


    /***
     * 退赛
     */
    private fun quitMatch() {
        // The ids may be null here. They are passed to RequstSet.quitMatch as they are, and no
        // other check happens in this method.
        EasyHttp.post(this)
            .api(RequstSet.quitMatch(packageId, cpId, playerId))
            .request(object : HttpCallbackProxy<AppResponse<String?>?>(onHttpListener) {

                // Only the visible fields are reset. packageId, cpId and playerId keep their
                // values until the next getPlayerInfo result replaces them.
                override fun onHttpSuccess(data: AppResponse<String?>?) {
                    super.onHttpSuccess(data)
                    ToastUtils.showShort("退赛成功")
                    // Clearing the number field gives it no text, so the lookup triggers that
                    // check for a non-empty number will not fire on it.
                    binding.etNo.setText("")
                    binding.etName.setText("")
                    binding.tvPackage.text = ""
                    binding.tvCp.text = ""
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

}
