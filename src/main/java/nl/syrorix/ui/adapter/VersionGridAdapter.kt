/*
 * Feeds a grid of version entries, where getCount reports the list size and getView builds or
 * reuses one cell per position. Each cell's background and version text are tinted to show whether
 * that version is selected. The versions list is read live on every call, so changes to it appear
 * the next time the grid requests views.
 */
package nl.syrorix.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import nl.syrorix.R
import nl.syrorix.webservice.model.VersionModel

class VersionGridAdapter(var context: Context, var versions: ArrayList<VersionModel>) : BaseAdapter() {

    override fun getCount(): Int {
        return versions.size
    }

    /**
     * Always returns null, so lookups through the adapter yield no entry; the versions list is the
     * only place items can be read.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    /**
     * Every position reports id 0, so ids cannot tell entries apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder", "WrongConstant")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // A view is inflated only when none is offered for reuse; either is styled for its version.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rv_version_item, null) as View
        }

        // Both branches set the tint and the text colour, because a reused view still carries the
        // colours of the entry it last showed; styling only one case would leave stale colours
        // behind.
        if (versions[position]?.selected == true) {
            convertView.findViewById<RelativeLayout>(R.id.root)
                    .getBackground().setColorFilter(
                    ContextCompat.getColor(context, R.color.colorPrimaryDark),
                    PorterDuff.Mode.SRC_ATOP)
            convertView.findViewById<TextView>(R.id.tvVersionNumber)
                    .setTextColor(ContextCompat.getColor(context, R.color.whiteText))
        } else {
            convertView.findViewById<RelativeLayout>(R.id.root)
                    .getBackground().setColorFilter(
                    ContextCompat.getColor(context, R.color.VersionNotSelectedBackground),
                    PorterDuff.Mode.SRC_ATOP)
            convertView.findViewById<TextView>(R.id.tvVersionNumber)
                    .setTextColor(ContextCompat.getColor(context, R.color.DarkText3))
        }
        convertView.findViewById<TextView>(R.id.tvVersionNumber).setText(versions[position]?.versionName)

        return convertView
    }
}
