package cn.brimetec.chat.kit.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Runs a search through each module; every module's result is reported on resultLiveData, in the
 * modules' order. An empty keyword reports null (nothing searched).
 */
class SearchViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<SearchResult?>()

    fun search(keyword: String?, modules: List<SearchableModule<*, *>>): List<SearchResult> {
        if (keyword.isNullOrEmpty()) {
            resultLiveData.value = null
            return emptyList()
        }
        val results = ArrayList<SearchResult>()
        for (module in modules) {
            val result = SearchResult(module, keyword, module.search(keyword))
            results.add(result)
            resultLiveData.value = result
        }
        return results
    }
}
