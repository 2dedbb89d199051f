/*
 * Shows the display options for one workspace column and applies them. The column can be shown as
 * a standard, detailed, compact, snippet or edge-to-edge list, and photos can be switched on or
 * off. The screen can also edit the column's name or query, delete the column, or share it.
 * setupView copies the intent extras into the fields, wires the buttons and calls fillView, which
 * shows the current settings and hides actions the user's features do not allow. Every option tap
 * changes the shared settingsData object and then pushes it to workSpacesManager and
 * UiObjectService. Every exit path returns RESULT_OK carrying the workspace id and item id, plus
 * flags telling the caller what changed.
 */
package nl.syrorix.ui.activity.settings

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import kotlinx.android.synthetic.main.activity_news_option.*

import org.jetbrains.anko.alert

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isVisible
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.activity.search.SearchResultShareActivity
import nl.syrorix.webservice.UiObjectService
import nl.syrorix.webservice.WorkSpacesService
import nl.syrorix.webservice.model.WorkSpaceResponse

class NewsOptionActivity : BaseToolBarActivity(R.layout.activity_news_option) {

    /**
     * Filled from the launching intent in setupView and read later by fillView, the click handlers
     * and the result intents.
     */
    var workSpaceItem: WorkSpaceResponse.Data.WorkspaceItem? = null
    var settingsData: WorkSpaceResponse.Data.WorkspaceItem.Settings? = null
    var workSpaceId: String? = null
    var wsType: String? = null
    var wsKind: String? = null
    var isCalendarOption: Boolean = false


    /**
     * Request codes that onActivityResult uses to tell which child screen returned.
     */
    companion object {
        const val CODE_EDIT_COLUMN_NAME_REQUEST = 31
        const val CODE_EDIT_QUERY_NAME_REQUEST = 32
        const val CODE_SHARE_QUERY_NAME_REQUEST = 33
    }

    override fun setupView() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_news_option)
        super.setupView()

        // The caller must supply a DATA extra of this type, because a missing extra makes this
        // non-null cast throw.
        workSpaceItem = intent.getSerializableExtra("DATA") as WorkSpaceResponse.Data.WorkspaceItem
        // settingsData is the item's own settings object when there is one, so edits made here
        // also change workSpaceItem.settings. Without one, a new Settings built with true as its
        // only argument is used, so settingsData is non-null after this line.
        settingsData = workSpaceItem?.settings ?: WorkSpaceResponse.Data.WorkspaceItem.Settings(true)




        workSpaceId = intent.getStringExtra("WORK_SPACE_ID")

        wsType = intent.getStringExtra("WS_TYPE")
        wsKind = intent.getStringExtra("WS_KIND")

        isCalendarOption = intent.getBooleanExtra("IS_CALENDAR", false)



        // The four layout buttons, the photo toggle and the edge-to-edge button share one
        // listener, which dispatches on the view id.
        btnOptionStandard.setOnClickListener(onViewOptionClicked)
        btnOptionAdvanced.setOnClickListener(onViewOptionClicked)
        btnOptionCompact.setOnClickListener(onViewOptionClicked)
        btnOptionSnippet.setOnClickListener(onViewOptionClicked)

        btnShowPhotos.setOnClickListener(onViewOptionClicked)
        btnOptionEdgeToEdge.setOnClickListener(onViewOptionClicked)

        // In calendar mode the whole newsOptions group is hidden, leaving only the edit, delete
        // and share actions.
        if(isCalendarOption) {
            newsOptions.hide()
        }

        btnEditName.setOnClickListener {
            val intent = Intent(this, EditColumnNameActivity::class.java)
            intent.putExtra("DATA", workSpaceItem)
            intent.putExtra("WORK_SPACE_ID", workSpaceId)
            startActivityWithAnimation(intent, false, CODE_EDIT_COLUMN_NAME_REQUEST)
        }

        btnEditProfile.setOnClickListener {
            val intent = Intent(this, SearchEditActivity::class.java)
            intent.putExtra("WORKSPACE_DATA", workSpaceItem)
            intent.putExtra("IS_CALENDAR", isCalendarOption)
            startActivityWithAnimation(intent, false, CODE_EDIT_QUERY_NAME_REQUEST)
        }


        btnDeleteColumn.setOnClickListener {
            // Deletion asks for confirmation first and calls the service only on the positive
            // button.
            alert {
                setTitleResource(R.string.app_name)
                setMessageResource(R.string.NewsOptionsControllerDeleteWorkspaceItem)

                positiveButton(R.string.NewsOptionsControllerDeleteWorkspaceItemYes) {

                    loading.show()

                    // The delete request is sent only when the item has a resourceId.
                    workSpaceItem?.resourceId?.let { resourceId ->
                        WorkSpacesService.deleteWorkSpaceItem(workSpaceId, resourceId, onSuccess = {
                            runOnUiThread {
                                val intent = Intent()
                                intent.putExtra("WORK_SPACE_ID", workSpaceId)
                                intent.putExtra("WORK_SPACE_ITEM_ID", workSpaceItem?.resourceId)
                                // ITEM_DELETED tells the caller to drop this item rather than
                                // refresh it.
                                intent.putExtra("ITEM_DELETED", true)
                                setResult(Activity.RESULT_OK, intent)
                                finishAnimated(true)
                            }
                        }, onError = {
                            runOnUiThread {
                                // On failure the spinner is hidden and the screen stays open.
                                loading.hide()
                            }
                        })
                    }
                }

                negativeButton(R.string.NewsOptionsControllerDeleteWorkspaceItemNo) { it.dismiss() }
            }.show()
        }

        btnColumnShare.setOnClickListener {
            val intent = Intent(this, SearchResultShareActivity::class.java)
            intent.putExtra("WORK_SPACE_ID", workSpaceId)
            intent.putExtra("IS_CALENDAR", isCalendarOption)
            intent.putExtra("WORK_SPACE_ITEM_ID", workSpaceItem?.resourceId)
            startActivityWithAnimation(intent, false, CODE_SHARE_QUERY_NAME_REQUEST)
        }

        fillView()
    }

    private fun fillView() {
        val user = App.appContext.userManager.user
        val features = user?.data?.features

        // Only the first true flag in this chain gets a check mark, so if showDefault and
        // showCompact were both true, only Standard would be marked. If no flag is true, no layout
        // is marked.
        if(settingsData?.showDefault == true) {
            btnOptionStandardSelected.show()
        } else if(settingsData?.showDetails == true) {
            btnOptionAdvancedSelected.show()
        } else if(settingsData?.showCompact == true) {
            btnOptionCompactSelected.show()
        } else if(settingsData?.showSnippet == true) {
            btnOptionSnippetSelected.show()
        } else if(settingsData?.showEdgeToEdge == true) {
            btnOptionEdgeToEdgeSelected.show()
        }

        btnShowPhotosSelected.show(settingsData?.showImages == true)

        // The photo toggle is dimmed for the two layouts in which onViewOptionClicked ignores
        // photo taps.
        if(settingsData?.showCompact == true) {
            btnShowPhotos.alpha = 0.5f
        } else if(settingsData?.showEdgeToEdge == true) {
            btnShowPhotos.alpha = 0.5f
        }

        // Snippet is offered for every wsType except SYSTEM. Compact and photos are offered for
        // every wsKind except CALENDAR.
        btnOptionSnippetHolder.show(wsType != "SYSTEM")
        btnOptionCompactHolder.show(wsKind != "CALENDAR")
        btnShowPhotosHolder.show(wsKind != "CALENDAR")

        // Example: wsType PRIVATE with both private features enabled and a resourceKind of QUERY
        // is editable. The same item with resourceKind SOURCE is not editable, whatever the
        // features say.
        val isPrivateEditable = wsType == "PRIVATE" && features?.managePrivateWorkspaces == true && features?.managePrivateQueries == true && workSpaceItem?.resourceKind != "SOURCE"
        val isSharedEditable = wsType == "SHARED" && features?.manageSharedWorkspaces == true && workSpaceItem?.resourceKind != "SOURCE"

        btnDeleteColumnHolder.show(isPrivateEditable || isSharedEditable)

        btnEditNameHolder.show(isPrivateEditable || isSharedEditable)
        btnEditProfileHolder.show(isPrivateEditable || isSharedEditable)

        incHeaderEditWorkSpace.show(isPrivateEditable || isSharedEditable)

        // This reads the visibility set three lines above, so it must run after
        // btnDeleteColumnHolder is shown or hidden.
        incHeaderEditWorkSpace2.show(btnDeleteColumnHolder.isVisible())

        // This is null when no workspaces are loaded. The check below treats null the same as
        // false.
        val hasSharedWorkspaces = App.appContext.workSpacesManager.workSpaces?.data?.any { it?.wsType == "SHARED" && it?.editable == true }

        // Sharing is offered only for editable private items, and only when at least one editable
        // shared workspace exists to share into.
        btnColumnShareHolder.show(isPrivateEditable && features?.useSharedWorkspaces == true && features?.manageSharedWorkspaces == true && (features?.viewSharedQueries ?: false) &&  hasSharedWorkspaces == true)
    }

    private val onViewOptionClicked = View.OnClickListener {

        // settingsData is non-null after setupView runs, so this guard only matters for a tap that
        // arrives before that.
        if(settingsData == null) {
            return@OnClickListener
        }

        // The layout check marks are cleared only for layout buttons, so a photo tap leaves the
        // current layout's mark in place.
        if(it.id == R.id.btnOptionStandard || it.id == R.id.btnOptionAdvanced || it.id == R.id.btnOptionCompact
            || it.id == R.id.btnOptionSnippet || it.id == R.id.btnOptionEdgeToEdge)
        {
            btnOptionStandardSelected.hide()
            btnOptionAdvancedSelected.hide()
            btnOptionCompactSelected.hide()
            btnOptionSnippetSelected.hide()
            btnOptionEdgeToEdgeSelected.hide()
        }

        when(it.id) {
            R.id.btnOptionStandard -> {
                btnOptionStandardSelected.show()

                // Each layout branch sets exactly one of the five flags to true, which keeps
                // fillView's if/else chain unambiguous.
                settingsData!!.showDefault = true
                settingsData!!.showDetails = false
                settingsData!!.showCompact = false
                settingsData!!.showSnippet = false
                settingsData!!.showEdgeToEdge = false

                btnShowPhotos.alpha = 1.0f
            }

            R.id.btnOptionAdvanced -> {
                btnOptionAdvancedSelected.show()

                settingsData!!.showDefault = false
                settingsData!!.showDetails = true
                settingsData!!.showCompact = false
                settingsData!!.showSnippet = false
                settingsData!!.showEdgeToEdge = false

                btnShowPhotos.alpha = 1.0f
            }

            R.id.btnOptionCompact -> {
                btnOptionCompactSelected.show()

                settingsData!!.showDefault = false
                settingsData!!.showDetails = false
                settingsData!!.showCompact = true
                settingsData!!.showSnippet = false
                settingsData!!.showEdgeToEdge = false

                // Compact turns images off and dims the toggle, which matches the photo branch
                // below ignoring taps in this layout.
                btnShowPhotosSelected.hide()
                btnShowPhotos.alpha = 0.5f

                settingsData!!.showImages = false
            }

            R.id.btnOptionSnippet -> {
                btnOptionSnippetSelected.show()

                settingsData!!.showDefault = false
                settingsData!!.showDetails = false
                settingsData!!.showCompact = false
                settingsData!!.showSnippet = true
                settingsData!!.showEdgeToEdge = false

                btnShowPhotosSelected.hide()
                // Snippet also turns images off, but the toggle stays at full opacity because the
                // photo branch still accepts taps here.
                btnShowPhotos.alpha = 1.0f
                settingsData!!.showImages = false
            }

            R.id.btnOptionEdgeToEdge -> {
                btnOptionEdgeToEdgeSelected.show()

                settingsData!!.showDefault = false
                settingsData!!.showDetails = false
                settingsData!!.showCompact = false
                settingsData!!.showSnippet = false
                settingsData!!.showEdgeToEdge = true

                btnShowPhotosSelected.hide()
                btnShowPhotos.alpha = 0.5f
                settingsData!!.showImages = false
            }

            R.id.btnShowPhotos -> {
                // Photos can only be toggled outside the compact and edge-to-edge layouts
                if(settingsData?.showCompact == false && settingsData?.showEdgeToEdge == false) {
                    // The new value comes from the check's visibility before it flips. A visible
                    // check sets showImages to false and then hides the check.
                    settingsData?.showImages = !btnShowPhotosSelected.isVisible()
                    btnShowPhotosSelected.show(!btnShowPhotosSelected.isVisible())
                }
            }


        }

        // This runs after every tap, including photo taps ignored in compact or edge-to-edge mode.
        // The local cache is updated first and the server save follows.
        App.appContext.workSpacesManager.updateSettings(workSpaceId, workSpaceItem?.resourceId, settingsData!!)
        UiObjectService.saveWorkSpaceSettings(workSpaceId, workSpaceItem?.resourceId, settingsData!!)
    }

    /**
     * The toolbar back button and the system back button return the same result without any
     * refresh flag.
     */
    override fun onTbLeftBtnClicked() {
        val intent = Intent()
        intent.putExtra("WORK_SPACE_ID", workSpaceId)
        intent.putExtra("WORK_SPACE_ITEM_ID", workSpaceItem?.resourceId)
        setResult(Activity.RESULT_OK, intent)
        finishAnimated(true)
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("WORK_SPACE_ID", workSpaceId)
        intent.putExtra("WORK_SPACE_ITEM_ID", workSpaceItem?.resourceId)
        setResult(Activity.RESULT_OK, intent)
        finishAnimated(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful name edit this screen also closes, and REFRESH_REQUIRED asks the
        // caller to reload.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_EDIT_COLUMN_NAME_REQUEST) {
            val intent = Intent()
            intent.putExtra("WORK_SPACE_ID", workSpaceId)
            intent.putExtra("WORK_SPACE_ITEM_ID", workSpaceItem?.resourceId)
            intent.putExtra("REFRESH_REQUIRED", true)
            setResult(Activity.RESULT_OK, intent)
            finishAnimated(true)
        }
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_EDIT_QUERY_NAME_REQUEST) {
            // The child's result intent is forwarded with DATA_REFRESH added. If the child
            // returned no data, the caller gets no extras. finish is used here instead of
            // finishAnimated.
            data?.putExtra("DATA_REFRESH", true)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_SHARE_QUERY_NAME_REQUEST) {
            data?.putExtra("WORK_SPACE_ADDED_ID", data.getStringExtra("WORK_SPACE_ADDED_ID"))
            // TYPE tells the caller which list the share came from: 1 for calendar and 0
            // otherwise.
            data?.putExtra("TYPE", if(isCalendarOption) 1 else 0)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
