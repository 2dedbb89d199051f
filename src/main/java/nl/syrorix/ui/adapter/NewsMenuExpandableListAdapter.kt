/*
 * Backs an expandable side menu where each group is a workspace section and each child is one of
 * that section's workspace items. Group and child rows are inflated once and then reused through
 * convertView, and only their title text is filled in. The highlighted child is the one whose
 * resourceId equals selectedItemId. setSelectedId stores a new id and asks the list to redraw, so
 * the highlight moves to the new child.
 */
package nl.syrorix.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import nl.syrorix.R
import nl.syrorix.webservice.model.WorkSpaceResponse

class NewsMenuExpandableListAdapter(private val _context: Context?, private val _listDataHeader: List<WorkSpaceResponse.Data>) : BaseExpandableListAdapter() {

    var selectedItemId: String = ""

    override fun getChild(groupPosition: Int, childPosition: Int): WorkSpaceResponse.Data.WorkspaceItem? {
        return _listDataHeader[groupPosition].items?.get(childPosition)
    }

    fun setSelectedId(id: String) {
        this.selectedItemId = id
        this.notifyDataSetChanged()
    }

    /**
     * Ids are positions within a group, so children in different groups can share an id, and
     * hasStableIds reports false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
        val childItem = getChild(groupPosition, childPosition)
        var view = convertView
        if (convertView == null) {
            val infalInflater = _context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent, so layout params on the root of the layout file are not
            // applied.
            view = infalInflater.inflate(R.layout.rv_menu_group_item, null)

        }

        if (selectedItemId == childItem?.resourceId) {
            view?.setBackgroundResource(R.color.HamburgerMenuItemBackgroundSelected)
        } else {
            // A reused view may still carry the highlight from a previously selected row, so every
            // other row clears it explicitly.
            view?.setBackgroundResource(0)
        }

        val txtListChild = view?.findViewById<View>(R.id.lblListItem) as TextView

        txtListChild.text = childItem?.title
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose items list is null shows no children.
        return _listDataHeader[groupPosition].items?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): WorkSpaceResponse.Data {
        return _listDataHeader[groupPosition]
    }

    override fun getGroupCount(): Int {
        return _listDataHeader.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        val headerTitle = getGroup(groupPosition)
        var view = convertView
        if (convertView == null) {
            val infalInflater = _context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = infalInflater.inflate(R.layout.rv_menu_group, null)
        }
        val lblListHeader = view?.findViewById<View>(R.id.lblListHeader) as TextView
        lblListHeader.text = headerTitle.title
        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
