/*
 * Lets the user pick a shared tab for a workspace item and save the item into that tab. setupView
 * reads the ids and calendar flag from the arguments and wires the buttons. The tab button opens
 * SearchTabSelectorActivity for a result, and onActivityResult stores the chosen tab in
 * selectedTab and copies its title into the name field. Saving needs non-empty text and a selected
 * tab; it then shows progress, blocks the screen and calls WorkSpacesService.putToWorkSpace with
 * whenSuccess and whenFail as callbacks.
 */
package nl.syrorix.ui.fragment.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.databinding.FragmentSearchResultShareBinding
import nl.syrorix.extensions.blockScreen
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.setError
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.unBlockScreen
import nl.syrorix.ui.activity.search.SearchTabSelectorActivity
import nl.syrorix.ui.fragment.base.BaseFragment
import nl.syrorix.webservice.WorkSpacesService
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.WorkSpaceResponse

class SearchResultShareFragment : BaseFragment(R.layout.fragment_search_result_share) {
    var workSpaceId: String? = null
    var workSpaceItemId: String? = null
    /**
     * Set only from the selector's result and read by save, the success callback and the next
     * selector launch.
     */
    private var selectedTab: WorkSpaceResponse.Data? = null
    var isCalendar = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentSearchResultShareBinding>(
            inflater,
            R.layout.fragment_search_result_share,
            container,
            false
        ).root

    override fun setupView() {
        requireView().findViewById<Button>(R.id.btnSelectTab).setOnClickListener { onNewsTabSelectClicked() }
        requireView().findViewById<View>(R.id.btnSave).setOnClickListener { onSaveClickedListener() }

        this.workSpaceId = arguments?.getString("WORK_SPACE_ID")
        this.workSpaceItemId = arguments?.getString("WORK_SPACE_ITEM_ID")
        // When there are no arguments, this falls back to false.
        this.isCalendar = arguments?.getBoolean("IS_CALENDAR", false) ?: false
    }

    private fun onNewsTabSelectClicked() {
        activity?.let {
            val intent = Intent(it, SearchTabSelectorActivity::class.java)
            // Passing the current choice back in lets the selector start from it.
            selectedTab?.let { intent.putExtra("DATA", it) }
            intent.putExtra("ONLY_SHARED", true)
            // TYPE is 1 for calendar items and 0 otherwise.
            intent.putExtra("TYPE", if (isCalendar) 1 else 0)
            // Request code 14: result handled in onActivityResult
            startActivityWithAnimation(intent, false, 14)
        }
    }

    private fun onSaveClickedListener() {
        // validate runs first, so the empty-name error is shown even when no tab has been picked
        // yet. Either failure returns without any message.
        if (!validate() || selectedTab == null) return
        // The progress bar is looked up inside the save button's own view.
        requireView().findViewById<View>(R.id.btnSave).findViewById<ProgressBar>(R.id.progress).show()
        activity?.blockScreen()
        // Settings come from the cached workspace whose id matches workSpaceId and from its item
        // whose resourceId matches workSpaceItemId; no match, or a null cache or list, yields null
        // settings.
        WorkSpacesService.putToWorkSpace(
            workSpaceId,
            workSpaceItemId,
            selectedTab?.id,
            App.appContext.workSpacesManager.workSpaces?.data?.firstOrNull { it?.id == workSpaceId }?.items?.firstOrNull { it?.resourceId == workSpaceItemId }?.settings,
            whenSuccess,
            whenFail
        )
    }

    /**
     * Hands the selected tab's id back to the caller under WORK_SPACE_ADDED_ID with RESULT_OK,
     * then finishes the host activity.
     */
    private val whenSuccess: ((WorkSpaceResponse) -> Unit) = {
        Intent().apply {
            putExtra("WORK_SPACE_ADDED_ID", selectedTab?.id)
            activity?.setResult(Activity.RESULT_OK, this)
        }

        activity?.finishAnimated()
    }

    /**
     * Runs on the UI thread, then shows the error, hides the progress bar and unblocks the screen
     * so the user can try again.
     */
    private val whenFail: ((ErrorResponse) -> Unit) = {
        activity?.runOnUiThread {
            ErrorHelper.handleError(context, it)
            requireView().findViewById<View>(R.id.btnSave).findViewById<ProgressBar>(R.id.progress).hide()
            activity?.unBlockScreen()
        }
    }

    private fun validate(): Boolean {
        // setError receives true when the field is empty, which marks the field as invalid.
        requireView().findViewById<ViewGroup>(R.id.incTabName).setError(requireView().findViewById<View>(R.id.incTabName).findViewById<EditText>(R.id.txtInput).text.isEmpty())
        return !requireView().findViewById<View>(R.id.incTabName).findViewById<EditText>(R.id.txtInput).text.isEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled selector leaves the earlier selection and name field as they were.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            14 -> {
                selectedTab = data?.getSerializableExtra("DATA") as WorkSpaceResponse.Data
                fillSelectedWorkSpace()
            }
        }
    }

    private fun fillSelectedWorkSpace() {
        if (selectedTab == null) return

        // This fills the name field, so a picked tab with a non-empty title passes validate.
        requireView().findViewById<View>(R.id.incTabName).findViewById<EditText>(R.id.txtInput).setText(selectedTab?.title)
    }
}
