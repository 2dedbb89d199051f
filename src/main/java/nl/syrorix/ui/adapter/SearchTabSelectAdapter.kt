/*
 * Shows WorkSpaceResponse.Data items in a RecyclerView, with a SearchTabSelectViewHolder for each
 * row and one layout for all of them. The view type is that layout's resource id, which
 * onCreateViewHolder inflates directly. During binding the holder fills itself from the item at
 * the position and receives the click listener when one has been set.
 */
package nl.syrorix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.syrorix.R
import nl.syrorix.ui.adapter.base.RecyclerViewAdapter
import nl.syrorix.ui.adapter.viewholder.BaseViewHolder
import nl.syrorix.ui.adapter.viewholder.SearchTabSelectViewHolder
import nl.syrorix.webservice.model.WorkSpaceResponse

class SearchTabSelectAdapter(data: ArrayList<WorkSpaceResponse.Data>) :
    RecyclerViewAdapter<WorkSpaceResponse.Data>(data) {
    private var onItemClickListener: ((pos: Int, itemView: View) -> Unit)? = null
    private var isLoading: Boolean = false

    companion object {
        /**
         * Serves as the view type, so onCreateViewHolder can inflate viewType without a lookup.
         */
        private val NORMAL_VIEW = R.layout.rv_search_tab_item
    }

    override fun getItemViewType(position: Int): Int {
        return NORMAL_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return SearchTabSelectViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holds only if SearchTabSelectViewHolder extends BaseViewHolder; the element type is not
        // verified at runtime.
        val vh = holder as BaseViewHolder<WorkSpaceResponse.Data>
        vh.fill(data[position])
        // Attached on each bind, so a newly set listener reaches a row only once it is rebound.
        onItemClickListener?.let {
            vh.setItemOnClickListener(it)
        }

    }

    fun setOnItemClickListener(onItemClicked: (pos: Int, itemView: View) -> Unit) {
        onItemClickListener = onItemClicked
    }
}
