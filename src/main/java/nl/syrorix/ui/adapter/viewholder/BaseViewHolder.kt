package nl.syrorix.ui.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 *
 * Abstract base class for a RecyclerView viewholder. Implement this class with a view to hold the right item view and a Item of the type T as dataholder.
 *
 * @param <T>
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    var item: T? = null

    /**
     * Stores the item and fills the item view with it.
     */
    fun fill(item: T?): T?
    {
        // Stored first because fillItemView reads item.
        this.item = item
        fillItemView()
        return item
    }

    interface OnItemLongClickedListener
    {
        fun onLongClick(view: View, position: Int)
    }

    abstract fun fillItemView()

    fun setItemOnClickListener(onItemClicked: (position: Int, view: View) -> Unit)
    {
        setItemOnClickListener(onItemClicked, itemView)
    }

    fun setItemOnClickListener(onItemClicked: (position: Int, view: View) -> Unit, view: View)
    {
        // adapterPosition is negative while the holder has no position, so such clicks are
        // dropped.
        view.setOnClickListener { view ->
            val position = adapterPosition
            if (position >= 0)
                onItemClicked(position, view)
        }
    }

    fun setItemLongPressedListener(onClickListener: OnItemLongClickedListener, view: View)
    {
        view.setOnLongClickListener { view: View ->
            val position = adapterPosition
            if (position >= 0)
            {
                onClickListener.onLongClick(view, position)
            }
            // Returning true uses up the long press, so no click fires after it, even when the
            // position was dropped.
            true
        }
    }

    interface OnItemClickListener
    {
        fun onClick(view: View, position: Int)
    }
}
