package cn.brimetec.chat.kit.search

/**
 * What one module found for a keyword.
 */
class SearchResult(
    val module: SearchableModule<*, *>,
    val keyword: String,
    val result: List<Any?>?
)
