/*
 * Feeds an ExpandableListView with workspace groups, each group's items shown as child rows with a
 * title and two checkboxes for email and push. getGroupView and getChildView inflate a row only
 * when no recycled view is passed in, then rebind it from _listDataHeader. Ticking either checkbox
 * reports the group and child positions, both checkbox states and the item's resourceId to
 * onSwitchChangeListener, then redraws the list. selectedItemId marks the child whose resourceId
 * equals it; setSelectedId changes it and redraws, while replaceData swaps the groups without
 * notifying the list.
 */
package nl.syrorix.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.TextView
import nl.syrorix.R
import nl.syrorix.extensions.show
import nl.syrorix.webservice.model.WorkSpaceResponse

class NotificationSettingsExpandableListAdapter(
        private val _context: Context?,
        private var _listDataHeader: List<WorkSpaceResponse.Data>
) : BaseExpandableListAdapter() {

    /**
     * Receives both checkbox states after either one changes, so the receiver always gets the full
     * email/push pair; while it is null, ticks change the checkbox but nothing is reported and no
     * redraw happens.
     */
    var onSwitchChangeListener: ((parentPos: Int, childPos: Int, isEmailSelected: Boolean, isPushSelected: Boolean, resourceId: String?) -> Unit)? = null

    /**
     * Compared with each child's resourceId when a child row is bound; the matching row gets the
     * selected background.
     */
    var selectedItemId: String = ""

    override fun getChild(groupPosition: Int, childPosition: Int): WorkSpaceResponse.Data.WorkspaceItem? {
        // Gives null when the group's items list is null; an index past the end of the list
        // throws.
        return this._listDataHeader[groupPosition].items?.get(childPosition)
    }

    /**
     * Only swaps the reference, so visible rows keep the old data until something calls
     * notifyDataSetChanged.
     */
    fun replaceData(_listDataHeader: List<WorkSpaceResponse.Data>) {
        this._listDataHeader = _listDataHeader
    }

    fun setSelectedId(id: String) {
        selectedItemId = id
        notifyDataSetChanged()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are plain positions, so they change whenever items move; hasStableIds reports false.
        return childPosition.toLong()
    }

    override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup
    ): View? {
        var _convertView = convertView
        val child = getChild(groupPosition, childPosition)

        // A recycled row still shows the previous child's state, which is why every field below is
        // rebound.
        if (convertView == null) {
            val infalInflater = _context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            _convertView = infalInflater.inflate(R.layout.rv_notification_setting_group_item, null)
        }
        // The background is set in both branches because a recycled row may still carry another
        // child's highlight.
        val isSelected = selectedItemId == child?.resourceId
        if (isSelected) {
            _convertView?.setBackgroundResource(R.color.HamburgerMenuItemBackgroundSelected)
        } else
            _convertView?.setBackgroundResource(0)
        val sEmail = _convertView?.findViewById<CheckBox>(R.id.sEmail)
        val sPush = _convertView?.findViewById<CheckBox>(R.id.sPush)
        val itemBorder = _convertView?.findViewById<View>(R.id.border)
        val txtListChild = _convertView?.findViewById(R.id.lblListItem) as TextView?
        itemBorder?.show(!isLastChild)
        txtListChild?.text = child?.title
        // Listeners are cleared before isChecked is set; otherwise a listener left on a recycled
        // row would fire for this programmatic change and report a toggle for the wrong child.
        sEmail?.setOnCheckedChangeListener(null)
        sPush?.setOnCheckedChangeListener(null)
        // A null child and a null emailSelected both show as unchecked.
        sEmail?.isChecked = if (child == null) false else child.emailSelected ?: false
        sPush?.isChecked = if (child == null) false else child.pushSelected ?: false
        // The lambda captures this bind's positions, child and the sibling checkbox. The item
        // itself is not updated here, and notifyDataSetChanged rebinds the row from emailSelected
        // and pushSelected, so the listener must update those fields for the new state to stay
        // shown.
        sEmail?.setOnCheckedChangeListener { _, isChecked ->
            onSwitchChangeListener?.let {
                it.invoke(groupPosition, childPosition, isChecked, sPush?.isChecked ?: false, child?.resourceId)
                notifyDataSetChanged()
            }
        }
        // Mirrors the email handler, reading the email box's current state so both values are
        // sent.
        sPush?.setOnCheckedChangeListener { _, isChecked ->
            onSwitchChangeListener?.let {
                it.invoke(groupPosition, childPosition, sEmail?.isChecked ?: false, isChecked, child?.resourceId)
                notifyDataSetChanged()
            }
        }
        return _convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose items list is null reports zero children, matching getChild's null-safe
        // access.
        return this._listDataHeader[groupPosition].items?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): WorkSpaceResponse.Data {
        return this._listDataHeader[groupPosition]
    }

    override fun getGroupCount(): Int {
        return this._listDataHeader.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup
    ): View? {
        var _convertView = convertView
        val headerTitle = getGroup(groupPosition)
        if (convertView == null) {
            val infLayoutInflater = _context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            _convertView = infLayoutInflater.inflate(R.layout.rv_notification_setting_group, null)
        }
        // Unlike in getChildView this cast is not nullable, so a layout without lblListHeader
        // throws here.
        val lblListHeader = _convertView?.findViewById(R.id.lblListHeader) as TextView
        lblListHeader.text = headerTitle.title
        return _convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Returning true lets child rows take clicks from the list.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
