/*
 * Shows agenda notification switches, email and push, for each calendar workspace, and saves each
 * change to the server. setupView picks the calendar workspaces from the shared workspaces manager
 * and trims them. loadSettings then fetches the saved settings and marks each item's email and
 * push flags before fill builds the expandable list. workSpaceItems is the state these steps
 * share: the adapter is built from it, and the save callbacks index into it by group and child
 * position. onResume shows or hides a permission banner on Android 13 and later.
 */
package nl.syrorix.ui.fragment.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.facebook.shimmer.ShimmerFrameLayout
import nl.syrorix.App
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.R
import nl.syrorix.databinding.FragmentSettingsNotificationBinding
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.show
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.ui.adapter.NotificationSettingsExpandableListAdapter
import nl.syrorix.ui.fragment.base.BaseFragment
import nl.syrorix.webservice.SettingsService
import nl.syrorix.webservice.model.NotificationSettingResponse
import nl.syrorix.webservice.model.WorkSpaceResponse

class AgendaNotificationSettingsFragment : BaseFragment(R.layout.fragment_settings_notification) {

    /**
     * Replaced by a new adapter on each fill call; stays null until the first settings answer
     * arrives.
     */
    var listAdapter: NotificationSettingsExpandableListAdapter? = null
    /**
     * Calendar workspaces that have a notifiable item; stays null when the workspaces manager has
     * no data.
     */
    var workSpaceItems: List<WorkSpaceResponse.Data>? = null

    /**
     * The binding is not kept, so every view is later looked up by id through requireView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentSettingsNotificationBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_settings_notification,
                container,
                false,
            )
        return binding.root
    }

    override fun setupView() {
        val workspaces = App.appContext.workSpacesManager.workSpaces

        // Calendar workspaces only, without their source items
        val calendars =
            workspaces?.data?.filter {
                // Both kind spellings count as a calendar.
                it?.wsKind == "CALENDAR" ||
                    it?.wsKind == "CALENDARS"
            }?.map {
                // Items whose resourceKind is null are kept, since only an exact "SOURCE" match is
                // dropped.
                it?.copy(items = it.items?.filter { item -> item?.resourceKind != "SOURCE" })
            }
        // When there is no workspace data, workSpaceItems keeps its earlier value, which is null
        // on first entry, and fill then shows the placeholder.
        if (calendars != null) {
            // Keep only workspaces that have at least one notifiable item
            val notifiableCalendars = calendars.filter { x -> (x?.items?.count() ?: 0) > 0 && x?.items?.any { it?.notifiable == true } == true }
            this.workSpaceItems = notifiableCalendars.filterNotNull()
        }

        // The list is built only when this request answers, not here.
        loadSettings()

        val permissionButton = requireView().findViewById<Button>(R.id.btnPermission)
        permissionButton.setOnClickListener {
            // Opens this app's system details page so the user can allow notifications; onResume
            // checks the permission again on return.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity?.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    private fun loadSettings() {
        SettingsService.notificationSettings(
            onSuccess = { data, error ->
                activity?.runOnUiThread {
                    // An answer after the screen was left has no view to fill.
                    view ?: return@runOnUiThread
                    // A null or empty answer leaves the flags as they were, and fill still runs
                    // below.
                    data?.let {
                        if (!it.data.isNullOrEmpty()) {
                            val settings = it.data as List<NotificationSettingResponse.Data>
                            this.workSpaceItems?.forEach {
                                // An item gets emailSelected when any setting has its resourceId
                                // and a kind containing "EMAIL", and the same goes for push. For
                                // example, a single setting for id 7 with kind "EMAIL" gives item
                                // 7 email on and push off, and every other item both off.
                                it?.items?.forEach { workItem ->
                                    workItem?.emailSelected =
                                        settings.any { resource ->
                                            resource.id == workItem?.resourceId && resource.notificationKind?.contains("EMAIL") == true
                                        }

                                    workItem?.pushSelected =
                                        settings.any { resource ->
                                            resource.id == workItem?.resourceId && resource.notificationKind?.contains("PUSH") == true
                                        }
                                }
                            }
                        }
                    }

                    // Runs for every successful answer, so either the list or the no-data
                    // placeholder appears.
                    fill()

                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).stopAndHide()
                }
            },
            onError = { errorResponse ->
                activity?.runOnUiThread {
                    // fill is not called on error, so only the shimmer is stopped.
                    view ?: return@runOnUiThread
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).stopAndHide()

                    ErrorHelper.handleError(this.context, errorResponse)
                }
            },
        )
    }

    fun fill() {
        val workSpaceItems = this.workSpaceItems
        if (workSpaceItems != null && workSpaceItems.isNotEmpty()) {
            val noDataPlaceHolder = requireView().findViewById<View>(R.id.noDataPlaceHolder)
            noDataPlaceHolder.hide()
            // A new adapter also drops the listener set on the previous one, so it is attached
            // again below.
            listAdapter = NotificationSettingsExpandableListAdapter(this.context, workSpaceItems)
            requireView().findViewById<ExpandableListView>(R.id.lvExp).setAdapter(listAdapter)
            requireView().findViewById<ExpandableListView>(R.id.lvExp).setDividerHeight(0)
            // Every group is opened once here, and the click listener below keeps them open.
            for (i in 0 until workSpaceItems.size) {
                requireView().findViewById<ExpandableListView>(R.id.lvExp).expandGroup(i)
            }

            // Groups stay expanded: swallow group clicks
            requireView().findViewById<ExpandableListView>(R.id.lvExp)
                .setOnGroupClickListener { _, _, _, _ ->
                    true
                }

            // A null resourceId skips the save and leaves the loading view hidden.
            listAdapter?.onSwitchChangeListener = { groupPosition, childPosition, isEmailChecked, isPushChecked, resourceId ->
                resourceId?.let {
                    // Covers the list while the save is in progress.
                    val loadingView = requireView().findViewById<RelativeLayout>(R.id.loading)
                    loadingView.show()

                    // These are the last confirmed values, not the new switch states; the service
                    // receives both the old and the new values.
                    val currentEmailValue =
                        this.workSpaceItems?.get(groupPosition)?.items?.get(childPosition)?.emailSelected ?: false
                    val currentPushValue =
                        this.workSpaceItems?.get(groupPosition)?.items?.get(childPosition)?.pushSelected ?: false

                    SettingsService.notificationSettingsSave(
                        it,
                        isEmailChecked,
                        isPushChecked,
                        currentEmailValue,
                        currentPushValue,
                        onSuccess = { _, _ ->
                            activity?.runOnUiThread {
                                // The stored flags change only after the server confirms, so the
                                // adapter redraws from confirmed data.
                                this.workSpaceItems?.get(groupPosition)?.items?.get(childPosition)?.emailSelected =
                                    isEmailChecked
                                this.workSpaceItems?.get(groupPosition)?.items?.get(
                                    childPosition,
                                )?.pushSelected = isPushChecked
                                listAdapter?.notifyDataSetChanged()
                                // Hidden only after the flags and the list are updated.
                                requireView().findViewById<RelativeLayout>(R.id.loading).hide()
                            }
                        },
                        onError = { error ->
                            activity?.runOnUiThread {
                                // The switches go back to the saved state.
                                listAdapter?.notifyDataSetChanged()
                                requireView().findViewById<RelativeLayout>(R.id.loading).hide()
                                ErrorHelper.handleError(this.context, error)
                            }
                        },
                    )
                }
            }
        } else {
            val noDataPlaceHolder = requireView().findViewById<View>(R.id.noDataPlaceHolder)
            noDataPlaceHolder.show()
        }
    }

    override fun onResume() {
        super.onResume()

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions the
        // banner keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.let {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Shown while the permission is denied, and hidden again on the next resume
                    // once it has been granted.
                    val noPermissionView = requireView().findViewById<RelativeLayout>(R.id.noPermissionView)
                    noPermissionView.visibility = View.VISIBLE
                } else {
                    val noPermissionView = requireView().findViewById<RelativeLayout>(R.id.noPermissionView)
                    noPermissionView.visibility = View.GONE
                }
            }
        }
    }
}
