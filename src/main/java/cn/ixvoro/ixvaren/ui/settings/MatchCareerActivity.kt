/*
 * Shows a runner's race career: a summary of distances and best times at the top, and a paged list
 * of races grouped by year below it. initView builds the adapter and a refresh-view data helper
 * whose loadData forwards page numbers to getDataList. initData then requests the summary through
 * getTopData and starts the list through the refresh view. getTopData also stores the share and
 * add-race URLs that onNoDoubleClick later opens, and hides each button whose URL is null or
 * empty. getDataList flattens each year group into a header item followed by that year's entries
 * in the shared dataList, then reports the outcome to the helper's listeners.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMatchCareerBinding
import cn.ixvoro.ixvaren.rpc.dto.CareerDataList
import cn.ixvoro.ixvaren.rpc.dto.CareerDataListItem
import cn.ixvoro.ixvaren.rpc.dto.MyCareerItemEntity
import cn.ixvoro.ixvaren.rpc.request.MatchCareerApi
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.widget.CommonRefreshView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getResource

class MatchCareerActivity : MyActivity<ActivityMatchCareerBinding>() {
    /**
     * Loaded once per activity instance and applied to the four summary numbers in getTopData.
     */
    private var runDataTypeface: Typeface = Typeface.createFromAsset(
        getResource().getAssets(),
        "fonts/runData.ttf"
    )
    var mDataHelper: CommonRefreshView.BaseDataHelper<CareerDataListItem>? = null
    lateinit var matchCareerAdapter: MatchCareerAdapter
    /**
     * The adapter is built on this list. Page 1 clears it and later pages append to it, so it
     * holds every loaded page in order.
     */
    var dataList: MutableList<CareerDataListItem> = ArrayList()
    /**
     * Both URLs are set only by getTopData. Until that succeeds with data, the click handler
     * passes null to the web screens.
     */
    private var shareUrl: String? = null
    private var addMatchUrl: String? = null

    override fun getUmPageName(): String = "Um_Game_career"
    override fun initBind() {
        binding = ActivityMatchCareerBinding.inflate(inflater)
    }

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, false)
        setOnClickListener(binding.btnBack, binding.ivShare, binding.ivAddMatch)
        // The adapter has to exist before the helper is built, because the helper's getAdapter
        // returns it.
        matchCareerAdapter = MatchCareerAdapter(activity, dataList)
        mDataHelper = object : CommonRefreshView.BaseDataHelper<CareerDataListItem>() {
            override val getAdapter: BaseSectionQuickAdapter<CareerDataListItem, BaseViewHolder>
                get() = matchCareerAdapter

            // getApi builds the same page request that getDataList sends; the actual fetch goes
            // through loadData.
            override fun getApi(p: Int): IRequestApi {
                return MatchCareerApi.getPageList(p)
            }

            override fun loadData(p: Int) {
                this@MatchCareerActivity.getDataList(p)
            }
        }
        binding.refreshViewMatchCareer.mDataHelper = mDataHelper
    }

    /**
     * Both web buttons log an event first, then open the URL last stored by getTopData. The
     * add-race page opens with a fixed title.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> finish()
            R.id.ivShare -> {
                UMengCollection.addEvent("Um_Event_Career_ShareSports", "分享按钮点击")
                ActivityWebActivity.forward(myContext, shareUrl)

            }
            R.id.ivAddMatch -> {
                UMengCollection.addEvent("Um_Event_Career_AddSports", "添加赛事按钮点击")
                TitleWebViewActivity.forward(myContext, addMatchUrl, "添加赛事", false, true)

            }
        }
    }

    override fun initData() {
        super.initData()
        // The summary and the first list page are requested independently, and neither waits for
        // the other.
        getTopData()
        binding.refreshViewMatchCareer.initData()
    }

    private fun getTopData() {
        EasyHttp.get(getActivity()).api(MatchCareerApi.getTopInfo())
            .request(object : HttpCallbackProxy<AppResponse<MyCareerItemEntity?>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<MyCareerItemEntity?>?) {
                    super.onHttpSuccess(result)
                    result?.let {
                        // A null result or null data leaves the summary, both URLs and the button
                        // visibility unchanged.
                        if (result.data != null) {
                            binding.run {
                                // distance and farthest are formatted through string templates,
                                // while the two best times are assigned as they are.
                                distanceText.text = "${result.data!!.distance}"
                                distanceText.typeface = runDataTypeface
                                farthestText.text = "${result.data!!.farthest}"
                                farthestText.typeface = runDataTypeface
                                bestHalfText.text = result.data!!.best_half
                                bestHalfText.typeface = runDataTypeface
                                bestMaraText.text = result.data!!.best_mara
                                bestMaraText.typeface = runDataTypeface
                                // A null switch makes both URLs null, which hides both buttons
                                // below.
                                shareUrl = result.data!!.switch?.share_url
                                addMatchUrl = result.data!!.switch?.add_game_url
                                ivShare.visibility = if (shareUrl.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                                ivAddMatch.visibility =
                                    if (addMatchUrl.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                            }
                        }

                    }
                }
            })
    }

    private fun getDataList(page: Int) {
        EasyHttp.get(getActivity()).api(MatchCareerApi.getPageList(page))
            .request(object :
                HttpCallbackProxy<AppResponse<MutableList<CareerDataList?>?>?>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<MutableList<CareerDataList?>?>?) {
                    super.onHttpSuccess(result)
                    // Page 1 is a refresh, so the old items are dropped before the new ones are
                    // added.
                    if (page == 1) dataList.clear()
                    result?.let {
                        // Example: two year groups with 3 and 2 entries add 7 items in this order:
                        // header, 3 entries, header, 2 entries.
                        result.data?.forEach {
                            // Year header row followed by that year's entries
                            dataList.add(CareerDataListItem(isHeader = true).apply {
                                year = "${it!!.year}"
                            })
                            it?.data?.let { dataList.addAll(it) }
                        }
                    }
                    // The whole accumulated list is handed to the adapter again after every page.
                    matchCareerAdapter.setList(dataList)
                    // On a refresh, the second argument reports whether the entire list is empty.
                    // On load-more, it reports whether this page returned no groups (a null
                    // result, null data or an empty list). So a page with one group gives false.
                    if (page == 1) mDataHelper?.onRefreshedListener?.onDataLoad(true, dataList.isEmpty())
                    else mDataHelper?.onLoadedMoreListener?.onDataLoad(
                        true, !(result != null && result.data != null && !result.data!!.isEmpty())
                    )
                }

                // A failed refresh clears the adapter, but a failed later page keeps the items
                // already loaded. Both cases report failure with the second argument true.
                override fun onHttpFail(e: Exception) {
                    e.printStackTrace()
                    if (page == 1) {
                        matchCareerAdapter.setList(null)
                        mDataHelper?.onRefreshedListener?.onDataLoad(false, true)
                    } else mDataHelper?.onLoadedMoreListener?.onDataLoad(false, true)
                }
            })
    }

    companion object {
        /**
         * Starts the screen with no extras, since all its data comes from the two requests.
         */
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, MatchCareerActivity::class.java))
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.picture_color_transparent
    }
}
