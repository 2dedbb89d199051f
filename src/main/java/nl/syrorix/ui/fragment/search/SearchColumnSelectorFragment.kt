/*
 * Lists the user's workspaces as choices and returns the picked one to the calling activity.
 * setupView reads the TYPE argument, then fill builds the list in order. Workspaces are filtered
 * by ownership type and by whether they are calendars, shared ones get action 1, and a leading
 * create-new entry is added unless ONLY_SHARED is set. Finally the entry matching the passed DATA
 * is preselected. A click marks that entry, puts it into the result intent and finishes the
 * activity.
 */
package nl.syrorix.ui.fragment.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.databinding.FragmentSearchTabSelectBinding
import nl.syrorix.ui.adapter.SearchTabSelectAdapter
import nl.syrorix.ui.fragment.base.BaseRecyclerViewFragment
import nl.syrorix.webservice.model.WorkSpaceResponse

class SearchColumnSelectorFragment : BaseRecyclerViewFragment<WorkSpaceResponse.Data>(R.layout.fragment_search_tab_select) {

    var mBinding: FragmentSearchTabSelectBinding? = null
    var workSpaceItems = ArrayList<WorkSpaceResponse.Data>()
    var searchType = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_tab_select, container, false)
        return mBinding?.root
    }

    override fun setupView() {
        super.setupView()
        // TYPE 0, which is also the default, keeps non-calendar workspaces; any other value keeps
        // only calendars.
        searchType = arguments?.getInt("TYPE", 0) ?: 0
        fill()
    }

    private fun fill() {
        val manageShared = App.appContext.userManager.user?.data?.features?.manageSharedWorkspaces == true
        val workSpaces = App.appContext.workSpacesManager.workSpaces?.data
        // Without arguments this comparison is null == false, which is false, so the shared-only
        // branch is taken. Otherwise private workspaces are always kept, and shared ones only when
        // the user has the manage-shared feature.
        if (arguments?.getBoolean("ONLY_SHARED", false) == false) {
            workSpaceItems.addAll(workSpaces?.filter { it?.wsType == (if (manageShared) "SHARED" else "PRIVATE") || it?.wsType == "PRIVATE" } ?: ArrayList())
        } else {
            workSpaceItems.addAll(workSpaces?.filter { it?.wsType == "SHARED" } ?: ArrayList())
        }
        // Example: manageShared is true and the items are a PRIVATE workspace of kind CALENDARS
        // and a SHARED one of another kind. searchType 0 keeps only the shared one, and searchType
        // 1 keeps only the private calendar.
        workSpaceItems = if (searchType == 0) ArrayList(workSpaceItems.filter { it.wsKind != "CALENDARS" }) else ArrayList(workSpaceItems.filter { it.wsKind == "CALENDARS" })
        // Shared workspaces get their own action type
        workSpaceItems.forEach {
            if (it.wsType == "SHARED") {
                it.actionID = 1
            }
        }
        if (arguments?.getBoolean("ONLY_SHARED", false) == false) {
            // Leading entry for creating a new workspace
            workSpaceItems.add(0, WorkSpaceResponse.Data("0", getString(R.string.SaveSearchControllerNewWorkspaceSectionHeaderTitle), actionID = 0))
        }
        val activeTab = arguments?.getSerializable("DATA") as WorkSpaceResponse.Data?
        workSpaceItems.forEach {
            // Every entry whose id matches the passed tab, if one is passed, is marked, so duplicate
            // ids are all preselected; the marks of an earlier visit are cleared.
            it.selected = activeTab != null && activeTab.id.equals(it.id)
        }
        recyclerViewAdapter?.addAll(workSpaceItems)
        recyclerViewAdapter?.notifyDataSetChanged()
    }

    override fun setupAdapter() {
        recyclerViewAdapter = SearchTabSelectAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isFocusable = false
        (recyclerViewAdapter as SearchTabSelectAdapter).setOnItemClickListener { position, _ ->
            val model = recyclerViewAdapter?.data?.get(position)
            // Every entry in workSpaceItems is unselected first, so only the clicked model stays
            // marked when it is returned.
            if (model != null) {
                workSpaceItems.forEach {
                    it.selected = false
                }
                model.selected = true
                setResultAndFinish(model)
            }
        }
    }

    private fun setResultAndFinish(data: WorkSpaceResponse.Data?) {
        data?.run {
            val intent = Intent()
            intent.putExtra("DATA", this)
            // With null data no result is set, but the activity still finishes.
            activity?.setResult(AppCompatActivity.RESULT_OK, intent)
        }
        activity?.finish()
    }
}
