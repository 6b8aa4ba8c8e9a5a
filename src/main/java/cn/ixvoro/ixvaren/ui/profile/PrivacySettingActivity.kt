/*
 * Shows the user's privacy switches as one flat list: groups arrive through the view model's
 * userPrivacy LiveData, are flattened into header and entry rows in the shared listData, and are
 * handed to the adapter. Tapping a child view of a row sends that row to setUserPrivacy, and a
 * false save result clears the list and reloads it. The view model is created in initView, and
 * initData and onResume reach it only through safe calls, so nothing loads if it is still null.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.databinding.ActivityPrivacySettingBinding
import cn.ixvoro.ixvaren.rpc.dto.PrivacyItem
import cn.ixvoro.ixvaren.rpc.dto.UserPrivacyBean
import cn.ixvoro.ixvaren.ui.profile.adapter.UserPrivacyAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.PersonalPageViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dortaza.androidbasic.base.MyActivity

class PrivacySettingActivity : MyActivity<ActivityPrivacySettingBinding>() {
    /**
     * Set in initView; every later use goes through ?., so a call made before initView does
     * nothing.
     */
    private var personalPageViewModel: PersonalPageViewModel? = null
    private var userPrivacyAdapter: UserPrivacyAdapter? = null
    /**
     * One list shared by the adapter and both observers; the observer only appends, so each reload
     * must clear it first or rows would be duplicated.
     */
    private val listData: MutableList<PrivacyItem> = ArrayList()

    override fun initBind() {
        setBinding(ActivityPrivacySettingBinding.inflate(inflater))
    }


    override fun initView() {
        // The adapter is built over listData itself.
        userPrivacyAdapter = UserPrivacyAdapter(listData)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = userPrivacyAdapter
        // Built directly from the application instance and this activity; the cast assumes
        // CustomApp.sInstance is an Application.
        personalPageViewModel =
            PersonalPageViewModel(CustomApp.sInstance as Application, this)
        // position indexes the flattened listData, so header rows and entries share one index
        // space.
        userPrivacyAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val bean = userPrivacyAdapter?.getItem(position)
            personalPageViewModel?.setUserPrivacy(bean)
        }
    }

    override fun isStatusBarEnabled(): Boolean  = false
    override fun initData() {
        super.initData()
        // Example: group A with two items and group B with a null item list become four rows: A
        // header, two entries, B header.
        personalPageViewModel?.userPrivacy?.observe(this) { list: List<UserPrivacyBean>? ->
            // Flatten groups into a header row followed by its entries
            if (list != null) {
                for (bean in list) {
                    // true marks a header row, which carries only parentName.
                    val title = PrivacyItem(true)
                    title.parentName = bean.name
                    listData.add(title)
                    val items = bean.item
                    if (items != null) {
                        for (itemBean in items) {
                            val item = PrivacyItem(false)
                            item.name = itemBean.name
                            item.value = itemBean.value
                            item.switch = itemBean.switch
                            listData.add(item)
                        }
                    }
                }
            }
            // Also runs for a null list, pushing whatever listData already holds.
            userPrivacyAdapter?.setList(listData)
        }
        // A save that failed reloads the settings, so the switches show what the server holds.
        personalPageViewModel?.setUserPrivacy?.observe(this) { saved ->
            if (saved == false) {
                listData.clear()
                personalPageViewModel?.getUserPrivacy()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before the request so the observer rebuilds the list from empty on every return
        // to this screen.
        listData.clear()
        personalPageViewModel?.getUserPrivacy()
    }
}
