/*
 * Keeps a backing list and a RecyclerView adapter in step. Each mutator changes data first and
 * then sends the matching notify call for the same position or range, so subclasses only need to
 * bind views.
 */
package nl.syrorix.ui.adapter.base

import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewAdapter<T>(val data: ArrayList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    override fun getItemCount(): Int
    {
        return data.size
    }

    /**
     * add item at the end of list
     */
    fun add(item: T)
    {
        insert(item, data.size)
    }

    /**
     * insert item at position
     */
    fun insert(item: T, position: Int)
    {
        data.add(position, item)
        notifyItemInserted(position)
    }

    fun addAll(objects: List<T>)
    {
        val index = data.size
        data.addAll(index, objects)
        notifyItemRangeInserted(index, objects.size)
    }

    fun addAllOnTop(objects: List<T>)
    {
        data.addAll(0, objects)
        notifyItemRangeInserted(0, objects.size)
    }

    fun clearAddAll(objects: List<T>)
    {
        clear()
        addAll(objects)
    }

    fun clear()
    {
        // The size is read before clearing because after clear() it is 0, and the removal notice
        // would then cover no rows.
        val size = data.size
        data.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun remove(position: Int)
    {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * remove item silently - without notifyItemRemoved()
     */
    fun removeSimple(position: Int)
    {
        data.removeAt(position)
    }


}
