/*
 * Shows search results as a list headed by one options row: position 0 always becomes the sort and
 * view-option header, and each later position p binds data[p - 1], either as a news row or, when
 * that item is flagged isLoading, as a loading row. Layout resource ids double as view types, so
 * onCreateViewHolder inflates the type it is given and picks the holder from that same value.
 * Callers set the listeners, totalResult and isDefault before binding, and wrap each paging
 * request in startLoading and stopLoading.
 */
package nl.syrorix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import nl.syrorix.R
import nl.syrorix.ui.adapter.base.RecyclerViewAdapter
import nl.syrorix.ui.adapter.viewholder.LoadingViewHolder
import nl.syrorix.ui.adapter.viewholder.NewsViewHolder
import nl.syrorix.ui.adapter.viewholder.SearchTopOptionViewHolder
import nl.syrorix.webservice.model.ArticleResponse.Data

class ArticleSearchAdapter(data: ArrayList<Data.Item>) :
        RecyclerViewAdapter<Data.Item>(data) {

    /**
     * True only between startLoading and stopLoading; stopLoading checks it, so it removes nothing
     * when no placeholder was added.
     */
    private var isLoading: Boolean = false
    /**
     * Result count shown in the header row; it is read again on each bind of position 0.
     */
    var totalResult: Int = 0
    /**
     * callback for item click
     */
    private var onItemClickListener: ((Int, View) -> Unit)? = null
    /**
     * callback for options selected
     */
    var onViewOptionSelected: ((Int) -> Unit)? = null

    var onSortByDateClickedListener: ((Int, View) -> Unit)? = null
    var onSortByRelevanceClickedListener: ((Int, View) -> Unit)? = null

    /**
     * Passed to both the header holder and every news row, so a change shows on rows only after
     * they are rebound.
     */
    var isDefault: Boolean? = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        return when (viewType) {
            TOP_VIEW -> SearchTopOptionViewHolder(view)

            NORMAL_VIEW -> NewsViewHolder(view)
            LOADING_VIEW -> LoadingViewHolder(view)
            else -> NewsViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because getItemViewType maps position 0 to TOP_VIEW. Listeners are
        // attached on every bind, so one set after the header was bound reaches it on its next
        // bind.
        if (position == 0) {
            (holder as SearchTopOptionViewHolder)
                    .fillItemViewCustom(totalResult)
            onSortByRelevanceClickedListener?.let { holder.onSortByRelevanceClicked(it) }
            onSortByDateClickedListener?.let { holder.onSortByDateClicked(it) }
            onViewOptionSelected?.let { holder.onOptionChanged(it) }
            holder.isDefault = isDefault
        } else {
            // Offset by one for the header: position 3 reads data[2]. Loading placeholders are
            // left unbound.
            if (!data[position - 1].isLoading) {
                (holder as NewsViewHolder).isSearch = true
                holder.fill(data[position - 1])
                holder.fillView(isDefault)
                onItemClickListener?.let { holder.setItemOnClickListener(it) }
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TOP_VIEW
            else -> {
                val isLoading = data[position - 1].isLoading
                return when {
                    isLoading -> LOADING_VIEW
                    else -> NORMAL_VIEW
                }
            }
        }
    }

    // one extra row for the top options item
    override fun getItemCount() = super.getItemCount() + 1

    fun startLoading() {
        isLoading = true
        add(Data.Item(isLoading = true))
        notifyDataSetChanged()
    }

    fun stopLoading() {
        if (isLoading) {
            // Relies on the placeholder still being the last element of data.
            remove(data.lastIndex)
        }
        isLoading = false
    }

    fun setOnItemClickListener(onItemClicked: (Int, View) -> Unit) {
        onItemClickListener = onItemClicked
    }

    companion object {
        private var NORMAL_VIEW = R.layout.rv_news_default
        private var TOP_VIEW = R.layout.rv_search_result_top_item

        private var LOADING_VIEW = R.layout.rv_loading
    }
}
