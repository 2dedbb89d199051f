// Stand-in for the sticky-headers library, which no package registry serves; only the members
// the app calls are written here.
package com.brandongogetap.stickyheaders

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener

/**
 * A vertical LinearLayoutManager that keeps the header of the current section pinned at the top
 * of the list. Headers are the items of [StickyHeaderHandler.getAdapterData] that implement
 * [StickyHeader]. The pinned header is a copy of the header row, bound by the adapter and drawn
 * over the list; the next header pushes it up as it reaches the top.
 */
open class StickyLayoutManager(context: Context, private val headerHandler: StickyHeaderHandler) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    private var elevateHeaders = false
    private var listener: StickyHeaderListener? = null

    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerPosition = RecyclerView.NO_POSITION
    private var headerItem: Any? = null

    private val shadowHeight = (4 * context.resources.displayMetrics.density).toInt()
    private val shadow = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0x33000000, 0))

    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            drawHeader(c, parent)
        }
    }

    /** Draws a small shadow under the pinned header. */
    fun elevateHeaders(elevateHeaders: Boolean) {
        this.elevateHeaders = elevateHeaders
    }

    fun setStickyHeaderListener(listener: StickyHeaderListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(decoration)
        detachHeader(view)
        super.onDetachedFromWindow(view, recycler)
    }

    private fun drawHeader(c: Canvas, parent: RecyclerView) {
        val data = headerHandler.getAdapterData()
        val adapter = parent.adapter
        // The header of the current section is the last header at or above the first visible row.
        var position = findFirstVisibleItemPosition()
        if (position >= data.size) position = data.size - 1
        while (position >= 0 && data[position] !is StickyHeader) position--
        if (position < 0 || adapter == null) {
            detachHeader(parent)
            return
        }

        val header = bindHeader(parent, adapter, position, data[position]).itemView

        // The next header pushes the pinned one up once it reaches its bottom edge.
        var offset = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childPosition = getPosition(child)
            if (childPosition > position && childPosition < data.size && data[childPosition] is StickyHeader) {
                offset = minOf(0, getDecoratedTop(child) - header.height)
                break
            }
        }

        c.save()
        c.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        header.draw(c)
        if (elevateHeaders) {
            shadow.setBounds(0, header.height, header.width, header.height + shadowHeight)
            shadow.draw(c)
        }
        c.restore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindHeader(parent: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int, item: Any?): RecyclerView.ViewHolder {
        val viewType = adapter.getItemViewType(position)
        val cached = headerHolder
        val holder = if (cached == null || cached.itemViewType != viewType) adapter.createViewHolder(parent, viewType) else cached
        if (holder !== headerHolder || position != headerPosition || item !== headerItem) {
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)

            detachHeader(parent)
            headerHolder = holder
            headerPosition = position
            headerItem = item
            // Told after this draw pass, and only if the header is still the pinned one then.
            parent.post {
                if (headerPosition == position && headerItem === item && headerHandler.getAdapterData().getOrNull(position) === item)
                    listener?.headerAttached(holder.itemView, position)
            }
        }
        return holder
    }

    private fun detachHeader(parent: RecyclerView) {
        val holder = headerHolder ?: return
        val position = headerPosition
        headerHolder = null
        headerPosition = RecyclerView.NO_POSITION
        headerItem = null
        parent.post { listener?.headerDetached(holder.itemView, position) }
    }
}
