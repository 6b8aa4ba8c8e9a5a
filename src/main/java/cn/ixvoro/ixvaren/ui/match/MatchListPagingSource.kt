/*
 * Loads the match list page by page for the Paging library, filtered by gameStatus. Each load
 * fetches one page from service. A successful response becomes a Page that runs forward only; any
 * other result becomes an Error.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.ixvoro.ixvaren.rpc.MatchService
import cn.ixvoro.ixvaren.rpc.dto.MatchBean

class MatchListPagingSource(
    private val service: MatchService,
    private val gameStatus: Int,
) : PagingSource<Int, MatchBean>() {

    companion object {
        private const val START_PAGE = 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MatchBean> {
        //判断RefreshKey是否是空,如果为空则是初始化状态,设置默认值为1
        val pageIndex = params.key ?: START_PAGE

        //发起网络请求，返回数据
        val response = service.getMatchList(gameStatus, pageIndex)

        // Example: current_page 3 with next_page_url present gives nextKey 4. A null current_page
        // falls back to 1 and gives 2.
        return if (response.isSuccess) {
            // A success with no data body still yields a valid, empty page.
            val items = response.data?.data ?: emptyList<MatchBean>()

            //判断nextPage是否为空，如果为空，
            // 则说明上一个PagingSource.load方法执行是最后一页，设置nextKey为 null
            val nextKey = if (response.data?.next_page_url == null) {
                null
            } else {
                // nextKey加1，就是下次要加载的number
                (response.data?.current_page ?: 1) + 1
            }
            // prevKey is always null, so paging never loads backwards.
            LoadResult.Page(
                data = items, prevKey = null, nextKey = nextKey
            )
        } else {
            // A response that is not successful becomes an Error result instead of a page.
            LoadResult.Error(RuntimeException(""))
        }
    }


    /**
     * Pages carry no prevKey, so a refresh starts again from START_PAGE; a later page could not
     * load the ones before it.
     */
    override fun getRefreshKey(state: PagingState<Int, MatchBean>): Int? = null
}
