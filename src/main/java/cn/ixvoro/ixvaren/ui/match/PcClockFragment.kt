/*
 * Loads one play's clock entries for the id passed in through newInstance and lists them in a
 * RecyclerView. The id travels as the "play_id" argument and is read back in onCreate. It is used
 * only once the view exists, when onViewCreated installs the adapter and fires a GET request
 * through EasyHttp. The success callback keeps the response data in pcClockBean, copies only the
 * entries whose `when` is set into a new list, and hands that list to the adapter.
 */
package cn.ixvoro.ixvaren.ui.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.team.PcClockAdapter
import cn.ixvoro.ixvaren.adapter.team.SelectFragment
import cn.ixvoro.ixvaren.db.bean.PcClockbean
import cn.ixvoro.ixvaren.db.bean.Result
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

class PcClockFragment : Fragment() {
    /**
     * Stays 0 when the fragment was created without arguments, and 0 is then sent as the id in the
     * request.
     */
    private var playId: Int = 0
    private lateinit var pcClockAdapter: PcClockAdapter
    private var pcClockBean: PcClockbean? = null
    private var recycler: RecyclerView? = null
    private var ivLeft: ImageView? = null

    companion object Instance {
        /**
         * Use this rather than the bare constructor, since onCreate reads the id only from the
         * argument bundle built here under the key "play_id".
         */
        fun newInstance(play_id: Int): PcClockFragment {
            val fragment = PcClockFragment()
            val args = Bundle()
            args.putInt("play_id", play_id)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
            playId = requireArguments().getInt("play_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pcclock, container, false)
        recycler = view.findViewById<RecyclerView>(R.id.recycler)
        ivLeft = view.findViewById<ImageView>(R.id.iv_left)
         return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler?.layoutManager = LinearLayoutManager(context)
        // The adapter must be assigned before the request starts, because the success callback
        // writes to this lateinit field and would throw if it were unset.
        pcClockAdapter= PcClockAdapter()
        recycler?.adapter = pcClockAdapter
        EasyHttp.get(activity)
            .api(MatchApi.getPcClock(playId))
            .request(object : HttpCallbackProxy<AppResponse<PcClockbean>>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<PcClockbean>?) {
                        super.onHttpSuccess(result)
                       val list=ArrayList<Result>()
                        // When the response or its data is null, the adapter keeps whatever it
                        // showed before; for example, three results of which one has a `when` give
                        // a one-row list.
                        result?.data?.let {
                            pcClockBean=it
                            for(item in it.results){
                                if(item.`when`!=null){
                                    list.add(item)
                                }
                            }
                            if(list.size!=0) {
                                pcClockAdapter.setList(list)
                            }else{
                                // Show a single placeholder row when nothing has a time
                                list.add(Result())
                                pcClockAdapter.setList(list)
                            }
                            // Called after setList so the RecyclerView redraws with the new rows.
                            pcClockAdapter.notifyDataSetChanged()
                        }

                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                    }
                })
        // The left image only passes 0 to SelectFragment.postion and does nothing else here.
        ivLeft?.setOnClickListener {
            SelectFragment.postion(0)
        }
    }

    /**
     * A custom getter, so every read builds a fresh listener; the proxy above receives it in its
     * constructor, and each of its overrides calls super.
     */
    val onHttpListener: OnHttpListener<AppResponse<*>>
        get() = object : OnHttpListener<AppResponse<*>> {
            override fun onHttpSuccess(result: AppResponse<*>?) {
                if("成功" == result?.getResponseMessage()) {

                }
            }

            override fun onHttpEnd(call: Call) {

            }

            override fun onHttpFail(e: Exception?) {

            }

            override fun onHttpStart(call: Call) {

            }
        }
}
