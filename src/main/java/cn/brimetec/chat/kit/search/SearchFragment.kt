/*
 * Turns the search results into a flat list of category, item and "more" rows. Item rows are
 * created, bound and clicked by the module that found them, with view types assigned per module
 * class. A search runs synchronously through the activity's SearchViewModel; a call made while no
 * view exists is kept and replayed once the view is created, and only the latest such call
 * survives.
 */
package cn.brimetec.chat.kit.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.brimetec.chat.kit.R

/**
 * Chat search results, one section per module: its category, then what it found (an expandable
 * module its first MAX_EXPANDABLE_ITEMS, then a "more" row). Tapping a category or "more" reaches
 * the OnModuleResultClickListener. The results also go to the activity's SearchViewModel.
 * Argument hideSearchDescView hides the hint shown before a search.
 */
class SearchFragment : Fragment() {

    fun interface OnModuleResultClickListener {
        fun onModuleResultClick(module: SearchableModule<*, *>)
    }

    /**
     * While no listener is set, taps on category and "more" rows do nothing.
     */
    private var onModuleResultClickListener: OnModuleResultClickListener? = null
    private var descView: TextView? = null
    private var emptyView: TextView? = null
    /**
     * The adapter and its view-type map outlive any single view, so view types stay stable across
     * view recreation.
     */
    private val adapter = SearchResultAdapter()
    /**
     * Only one deferred search is kept; a newer call made before the view exists replaces the
     * older one.
     */
    private var pendingSearch: (() -> Unit)? = null

    fun setOnModuleResultClickListener(listener: OnModuleResultClickListener) {
        onModuleResultClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_search_result, container, false)
        val desc = root.findViewById<TextView>(R.id.txtSearchHint)
        // With no arguments, or without the flag, the hint stays visible.
        desc.visibility = if (arguments?.getBoolean("hideSearchDescView") == true) View.GONE else View.VISIBLE
        descView = desc
        emptyView = root.findViewById(R.id.tv_empty)
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The deferred search runs once the view exists and is then dropped, so it runs only once.
        pendingSearch?.invoke()
        pendingSearch = null
    }

    override fun onDestroyView() {
        // After onDestroyView getView() returns null, so searches called before the next view is
        // created are deferred, and these cleared fields leave reset with nothing to change.
        descView = null
        emptyView = null
        super.onDestroyView()
    }

    /**
     * Searches the modules for the keyword; a search asked for before the view exists runs once it
     * does. The "nothing found" hint shows only when the modules found nothing and isHaveData says
     * nothing else was found either.
     */
    fun search(keyword: String?, modules: List<SearchableModule<*, *>>, isHaveData: Boolean) {
        // If search("abc", …) is called right after the fragment is added, the view is still null,
        // so the call is stored and repeated from onViewCreated.
        if (view == null) {
            pendingSearch = { search(keyword, modules, isHaveData) }
            return
        }
        // The ViewModel is scoped to the activity, which is how the results also reach its
        // resultLiveData; requireActivity throws if the fragment is detached.
        val viewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        val results = viewModel.search(keyword, modules)
        adapter.setResults(results)
        // The hint hides after any search runs, even one with an empty keyword, and reset does not
        // show it again.
        descView?.visibility = View.GONE
        // all() is true on an empty list, so an empty keyword, which yields no results, counts as
        // nothing found; the keyword check below keeps the hint hidden in that case.
        val nothing = results.all { it.result.isNullOrEmpty() }
        emptyView?.visibility = if (!keyword.isNullOrEmpty() && nothing && !isHaveData) View.VISIBLE else View.GONE
    }

    /**
     * Clears the results and the hints.
     */
    fun reset() {
        // reset also drops a deferred search, so it is not run when the view appears later.
        pendingSearch = null
        adapter.setResults(emptyList())
        emptyView?.visibility = View.GONE
    }

    private sealed class Row {
        class Category(val module: SearchableModule<*, *>) : Row()
        class Item(val module: SearchableModule<*, *>, val value: Any?) : Row()
        class More(val module: SearchableModule<*, *>) : Row()
    }

    private inner class SearchResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val rows = ArrayList<Row>()

        /** Each module class keeps its view type, so recycled rows go back to the same kind of module. */
        private val moduleTypes = LinkedHashMap<Class<*>, Int>()
        /**
         * Holds the latest module instance for each view type, so onCreateViewHolder can ask that
         * module to create the row.
         */
        private val modulesByType = HashMap<Int, SearchableModule<*, *>>()

        fun setResults(results: List<SearchResult>) {
            rows.clear()
            for (result in results) {
                val found = result.result
                // A module that found nothing gets no category row.
                if (found.isNullOrEmpty()) {
                    continue
                }
                val module = result.module
                // The first new module class gets type 2, the next 3, and so on; types are never
                // removed, so a groups module first given 3 keeps 3 even in a later search where
                // it is the only module with results.
                val type = moduleTypes.getOrPut(module.javaClass) { TYPE_FIRST_MODULE + moduleTypes.size }
                modulesByType[type] = module
                rows.add(Row.Category(module))
                // An expandable module with 6 results shows 4 items plus a "more" row, one with 4
                // shows 4 and no "more", and a non-expandable module shows all 6.
                val shown = if (module.isExpandable) found.take(MAX_EXPANDABLE_ITEMS) else found
                shown.forEach { rows.add(Row.Item(module, it)) }
                if (shown.size < found.size) {
                    rows.add(Row.More(module))
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Category and "more" rows share types 0 and 1; item rows use their module's type, so
         * recycling never hands a row of one module to another.
         */
        override fun getItemViewType(position: Int): Int = when (val row = rows[position]) {
            is Row.Category -> TYPE_CATEGORY
            is Row.More -> TYPE_MORE
            is Row.Item -> moduleTypes.getValue(row.module.javaClass)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Types from 2 up belong to modules, which build their own holders.
            if (viewType >= TYPE_FIRST_MODULE) {
                return modulesByType.getValue(viewType).onCreateViewHolder(this@SearchFragment, parent)
            }
            val layout = if (viewType == TYPE_CATEGORY) R.layout.search_item_category else R.layout.search_item_more
            val textView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            // The category and "more" layouts must have a TextView as root, because binding casts
            // itemView to TextView.
            return object : RecyclerView.ViewHolder(textView) {}
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is Row.Category -> {
                    (holder.itemView as TextView).text = row.module.category()
                    holder.itemView.setOnClickListener { onModuleResultClickListener?.onModuleResultClick(row.module) }
                }
                is Row.More -> {
                    (holder.itemView as TextView).text = "查看更多${row.module.category()}"
                    holder.itemView.setOnClickListener { onModuleResultClickListener?.onModuleResultClick(row.module) }
                }
                is Row.Item -> {
                    // The unchecked cast relies on the view type: this holder was made by the same
                    // module class's onCreateViewHolder, so it matches V.
                    val module = row.module as SearchableModule<Any?, RecyclerView.ViewHolder>
                    module.onBind(this@SearchFragment, holder, row.value)
                    // The listener is set on each bind because holders are recycled between items.
                    holder.itemView.setOnClickListener { module.onClick(this@SearchFragment, holder, row.value) }
                }
            }
        }

        override fun getItemCount(): Int = rows.size
    }

    companion object {
        private const val MAX_EXPANDABLE_ITEMS = 4
        private const val TYPE_CATEGORY = 0
        private const val TYPE_MORE = 1
        private const val TYPE_FIRST_MODULE = 2
    }
}
