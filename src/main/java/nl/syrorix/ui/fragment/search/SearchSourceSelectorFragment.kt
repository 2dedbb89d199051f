/*
 * Shows a list of search sources passed in through the fragment's "DATA" argument, lets the user
 * tick them one by one or all at once, and hands the ticked state back to the activity. setupView
 * fills the adapter and syncs the "select all" switch before attaching that switch's listener.
 * Item clicks and the switch both change each item's selected flag in the shared adapter data.
 * setResultAndFinish returns that same list as the result.
 */
package nl.syrorix.ui.fragment.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_search_source_select.*
import nl.syrorix.R
import nl.syrorix.databinding.FragmentSearchSourceSelectBinding
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.ui.adapter.SearchSourceDetailAdapter
import nl.syrorix.ui.fragment.base.BaseRecyclerViewFragment
import nl.syrorix.webservice.model.SourceResponse

class SearchSourceSelectorFragment : BaseRecyclerViewFragment<SourceResponse.Data>(R.layout.fragment_search_source_select) {
    var mBinding: FragmentSearchSourceSelectBinding? = null
    /**
     * Set while item clicks update the "select all" switch, so that whenAllSelected does not push
     * the switch state back onto every item.
     */
    var ignoreCheckListener = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentSearchSourceSelectBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_source_select, container, false)
        mBinding = binding
        return mBinding?.root
    }

    override fun setupView() {
        super.setupView()

        fill()

        // This listener is attached after fill(), so setting the switch's initial state there does
        // not re-select every item.
        incSelectAll.findViewById<SwitchCompat>(R.id.swInput).setOnCheckedChangeListener { buttonView, isChecked ->
            whenAllSelected(isChecked)
        }
    }

    private fun whenAllSelected(isChecked: Boolean) {
        if (!ignoreCheckListener) {
            recyclerViewAdapter?.data?.forEach {
                it.selected = isChecked
            }
            recyclerViewAdapter?.notifyDataSetChanged()
        }
        // The flag is cleared here too, so a suppressed switch change is skipped only once.
        ignoreCheckListener = false
    }

    private fun fill() {
        arguments?.getSerializable("DATA")?.let {
            // The argument is cast to a list without checking its element type.
            val data = it as List<SourceResponse.Data>

            if (data.isNotEmpty()) {
                // The header takes the first item's bundleTitle, on the assumption that all items
                // share one bundle.
                mBinding?.incHeaderType?.fieldLabel = data[0].bundleTitle
            }

            val seen = HashSet<Any?>()
            // Items are de-duplicated by id, keeping the first occurrence: ids [1, 2, 1] become
            // [1, 2].
            val filtered = data.filter { d -> seen.add(d.id) }
            recyclerViewAdapter?.addAll(filtered)
            recyclerViewAdapter?.notifyDataSetChanged()
        }
        // With an empty list, all() is true, so the switch starts checked. It stays off only if
        // the adapter is missing.
        incSelectAll.findViewById<SwitchCompat>(R.id.swInput).isChecked = recyclerViewAdapter?.data?.all {
            it.selected
        } == true
    }

    override fun setupAdapter() {
        recyclerViewAdapter = SearchSourceDetailAdapter(arrayListOf())
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusable = false

        (recyclerViewAdapter as SearchSourceDetailAdapter).setOnItemClickListener { position, v ->
            recyclerViewAdapter?.data?.get(position)?.let {
                // This flips the clicked item's selection in place, so the change is kept in the
                // list that setResultAndFinish returns.
                it.selected = !recyclerViewAdapter?.data?.get(position)?.selected!!
                recyclerViewAdapter?.notifyDataSetChanged()

                // sync 'select all' switch without triggering its listener
                ignoreCheckListener = true
                incSelectAll.findViewById<SwitchCompat>(R.id.swInput).isChecked = recyclerViewAdapter?.data?.all {
                    it.selected
                } == true
                // Clearing the flag again covers the case where the switch state did not change,
                // so its listener never ran.
                ignoreCheckListener = false
            }
        }
    }

    fun setResultAndFinish() {
        // The result is set only when adapter data exists, but the activity is finished either
        // way.
        recyclerViewAdapter?.data?.let {
            val resultIntent = Intent()
            resultIntent.putExtra("DATA", it as Serializable)
            activity?.setResult(Activity.RESULT_OK, resultIntent)
        }
        activity?.finishAnimated()
    }
}
