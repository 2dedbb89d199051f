/*
 * Collects what is needed to save a search: a tab picked in a selector screen, a column name and,
 * when a new workspace is wanted, its name. Picking a tab starts SearchTabSelectorActivity with
 * request code 14, and onActivityResult stores the returned tab, switches the form sections and
 * fills the tab name. Saving validates the form, appends the encoded column name to the query from
 * the "DATA" argument, blocks the screen and calls one of two services. Success hands the result
 * to the hosting activity and finishes it, while failure shows the error and unblocks the screen.
 */
package nl.syrorix.ui.fragment.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil

import kotlinx.android.synthetic.main.fragment_search_result_save.*

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.databinding.FragmentSearchResultSaveBinding
import nl.syrorix.extensions.blockScreen
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isVisible
import nl.syrorix.extensions.setError
import nl.syrorix.extensions.setupFocus
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.unBlockScreen
import nl.syrorix.ui.activity.search.SearchTabSelectorActivity
import nl.syrorix.ui.fragment.base.BaseFragment
import nl.syrorix.webservice.SearchService
import nl.syrorix.webservice.WorkSpacesService
import nl.syrorix.webservice.model.ErrorResponse
import nl.syrorix.webservice.model.WorkSpaceResponse
import java.net.URLEncoder

class SearchResultSaveFragment : BaseFragment(R.layout.fragment_search_result_save) {
    /**
     * Stays null until the selector returns a tab, and while it is null pressing save sends
     * nothing.
     */
    private var selectedTab: WorkSpaceResponse.Data? = null

    /**
     * Comes from the "TYPE" argument and is passed to the selector, copied into the result intent
     * and, as searchType == 1, handed to addNewWorkSpaceAndColumn.
     */
    private var searchType = 0

    /**
     * The binding is used only to inflate the layout, and only its root view is kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentSearchResultSaveBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_save, container, false)
        return binding.root
    }

    override fun setupView() {
        searchType = arguments?.getInt("TYPE", 0) ?: 0
        btnSelectTab.setOnClickListener {
            onNewsTabSelectClicked()
        }
        btnSave.setOnClickListener {
            onSaveClickedListener()
        }
        incAddAsShared.findViewById<SwitchCompat>(R.id.swInput).setOnCheckedChangeListener { _, isChecked ->
            llShareFolderSelectedInfo.show(isChecked)
        }
        setupForm()
    }

    private fun updateViewToAction(action: Int) {
        incAddAsShared.findViewById<SwitchCompat>(R.id.swInput).isChecked = false
        llNewTabHolder.show(action == 0)
        llAddAsShared.show(App.appContext.userManager.user?.data?.features?.manageSharedWorkspaces == true)
        llShareFolderSelectedInfo.show(action == 1)
    }

    private fun onNewsTabSelectClicked() {
        activity?.let {
            val intent = Intent(it, SearchTabSelectorActivity::class.java)
            intent.putExtra("TYPE", searchType)
            selectedTab?.let { tab ->
                intent.putExtra("DATA", tab)
            }
            // 14 is the request code answered in onActivityResult
            startActivityWithAnimation(intent, false, 14)
        }
    }

    private fun onSaveClickedListener() {
        if (validate()) {
            // For example, DATA "q=foo" with column "My col" gives "q=foo&name=My+col", since
            // URLEncoder turns spaces into "+".
            val query = (arguments?.getString("DATA") ?: "")
                .plus("&name=${URLEncoder.encode(incColumnName.findViewById<EditText>(R.id.txtInput).text.toString(), "UTF-8")}")
            selectedTab?.let {
                btnSave.findViewById<ProgressBar>(R.id.progress).show()
                activity?.let { activity ->
                    activity.blockScreen()
                }
                // The new-workspace section is visible only for action 0, so its visibility
                // decides between creating a workspace and column and saving into the chosen tab.
                if (llNewTabHolder.isVisible()) {
                    val name = incNewWorkSpaceName.findViewById<EditText>(R.id.txtInput).text.toString()
                    WorkSpacesService.addNewWorkSpaceAndColumn(
                        query,
                        name,
                        incAddAsShared.findViewById<SwitchCompat>(R.id.swInput).isChecked,
                        incColumnName.findViewById<EditText>(R.id.txtInput).text.toString(),
                        searchType == 1,
                        whenSuccess, whenFail
                    )
                } else {
                    SearchService.saveSearch(
                        incColumnName.findViewById<EditText>(R.id.txtInput).text.toString(), query, it, null,
                        whenSuccess, whenFail
                    )
                }
            }
        }
    }

    private fun setupForm() {
        (incColumnName as ViewGroup).setupFocus()
        (incNewWorkSpaceName as ViewGroup).setupFocus()
    }

    /**
     * Every field's error state is set before the result is worked out, so all empty fields are
     * marked at once. The workspace name is required only while its section is visible.
     */
    private fun validate(): Boolean {
        (incTabName as ViewGroup).setError(incTabName.findViewById<EditText>(R.id.txtInput).length() == 0)
        (incColumnName as ViewGroup).setError(incColumnName.findViewById<EditText>(R.id.txtInput).length() == 0)
        if (llNewTabHolder.isVisible()) {
            (incNewWorkSpaceName as ViewGroup).setError(
                incNewWorkSpaceName.findViewById<EditText>(R.id.txtInput).length() == 0
            )
        }
        return ((incTabName.findViewById<EditText>(R.id.txtInput).length() != 0)
                && (incColumnName.findViewById<EditText>(R.id.txtInput).length() != 0)
                && if (llNewTabHolder.isVisible()) (incNewWorkSpaceName.findViewById<EditText>(R.id.txtInput).length() != 0)
        else true)
    }

    /**
     * Puts the returned id, which may be null, and the search type into the result, then closes
     * the activity.
     */
    private var whenSuccess: (String?) -> Unit = {
        val intent = Intent()
        intent.putExtra("WORK_SPACE_ADDED_ID", it)
        intent.putExtra("TYPE", searchType)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finishAnimated()
    }

    /**
     * Runs on the UI thread. It hides the progress indicator and unblocks the screen so the user
     * can try again.
     */
    private var whenFail: (err: ErrorResponse) -> Unit = {
        activity?.runOnUiThread {
            ErrorHelper.handleError(context, it)
            btnSave.findViewById<ProgressBar>(R.id.progress).hide()
            activity?.unBlockScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                14 -> {
                    // The returned tab replaces any earlier choice, and its actionID drives which
                    // sections are shown.
                    selectedTab = data?.getSerializableExtra("DATA") as WorkSpaceResponse.Data
                    updateViewToAction(selectedTab?.actionID ?: -1)
                    fillSelectedWorkSpace()
                }
            }
        }
    }

    /**
     * Copying the title into the tab-name field is what lets the tab-name check in validate pass.
     */
    private fun fillSelectedWorkSpace() {
        selectedTab?.let {
            incTabName.findViewById<EditText>(R.id.txtInput).setText(it.title)
        }
    }
}
