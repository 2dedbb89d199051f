/*
 * Feeds a RecyclerView with news article rows plus an optional trailing loading row. The item list
 * is held by the RecyclerViewAdapter base. A loading row is just an article item flagged
 * isLoading, so getItemViewType, onCreateViewHolder and onBindViewHolder all key off that flag.
 * Callers pair startLoading with stopLoading around a page fetch, and the workspace and click
 * listener stored here are pushed into each NewsViewHolder as it binds.
 */
package nl.syrorix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nl.syrorix.R
import nl.syrorix.ui.adapter.base.RecyclerViewAdapter
import nl.syrorix.ui.adapter.viewholder.LoadingViewHolder
import nl.syrorix.ui.adapter.viewholder.NewsViewHolder
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.WorkSpaceResponse

class NewsAdapter(data: ArrayList<ArticleResponse.Data.Item>, var workSpace: WorkSpaceResponse.Data.WorkspaceItem? = null) : RecyclerViewAdapter<ArticleResponse.Data.Item>(data) {
    /**
     * Set by startLoading so that stopLoading removes the last item only when a placeholder was
     * actually appended.
     */
    private var isLoading = false
    private var onItemClickListener: ((position: Int, view: View) -> Unit)? = null

    /**
     * The view type of each row is its layout resource id, which lets onCreateViewHolder inflate
     * viewType directly.
     */
    companion object {
        private var LOADING_VIEW = R.layout.rv_loading
        private var NORMAL_VIEW = R.layout.rv_news_default
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        // Any type other than the two known layouts falls back to a news row.
        return if (viewType == NORMAL_VIEW) NewsViewHolder(view) else if (viewType == LOADING_VIEW) LoadingViewHolder(view) else NewsViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // the loading placeholder row has nothing to bind
        if (data[position].isLoading == true) return

        var holder = holder as NewsViewHolder
        holder.workSpace = workSpace
        holder.fill(data[position])

        // The listener is attached at bind time, so rows bound before setOnItemClickListener get
        // none until they are bound again.
        onItemClickListener?.let {
            holder.setItemOnClickListener(it)
        }


    }

    override fun getItemViewType(position: Int): Int {

        val isLoading = data?.get(position)?.isLoading == true

        return if (isLoading) {
            LOADING_VIEW
        } else {
            NORMAL_VIEW
        }
    }


    fun startLoading() {
        isLoading = true
        add(ArticleResponse.Data.Item(isLoading = true))
        notifyDataSetChanged()
    }

    fun stopLoading() {
        if (isLoading)
            // Assumes the placeholder is still the last item, as startLoading appended it.
            remove(data?.lastIndex!!)
        isLoading = false
    }

    fun setOnItemClickListener(onItemClicked: (position: Int, view: View) -> Unit) {
        this.onItemClickListener = onItemClicked
    }
}
