/*
 * Shows email and push notification switches for each resource, grouped by workspace, and saves
 * changes through a settings web service. setupView filters the cached workspaces, then
 * loadSettings fetches the saved settings, marks each item's email and push flags, and calls fill
 * to bind an always-expanded list. A switch change shows a loading overlay and sends the save. On
 * success the stored flags are updated; on failure the list is redrawn from the unchanged flags.
 * onResume shows or hides a banner about the notification permission, and a button opens the app's
 * system settings page.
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
import nl.syrorix.webservice.model.WorkSpaceResponse

class NotificationSettingsFragment : BaseFragment(R.layout.fragment_settings_notification)
{
    private var listAdapter: NotificationSettingsExpandableListAdapter? = null
    /**
     * Stays null until setupView finds cached workspace data. It then holds only workspaces with
     * at least one notifiable item. Its indices are the adapter's group positions, which the
     * switch listener uses to find the item.
     */
    var workSpaceItems: List<WorkSpaceResponse.Data?>? = null

    /**
     * The binding is not kept; every later view lookup goes through requireView().findViewById.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentSettingsNotificationBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settings_notification, container, false)
        return binding.root
    }

    override fun setupView() {
        App.appContext.workSpacesManager.workSpaces?.data?.let { wsData ->
            // Drop calendar workspaces and source resources, then keep only workspaces with notifiable items
            val filteredList = wsData.filter { it?.wsKind != "CALENDAR" && it?.wsKind != "CALENDARS" }
                .map { it?.copy(items = it.items?.filter { i -> i?.resourceKind != "SOURCE" }) }

            // For example, a workspace whose items are a SOURCE resource and a notifiable document
            // keeps just the document. A workspace whose remaining items are all non-notifiable is
            // dropped.
            workSpaceItems = filteredList.filter {
                it?.items.orEmpty().isNotEmpty() && it?.items.orEmpty().any { it?.notifiable == true }
            }.toMutableList()
        }

        // Runs after the filtering so the callback marks flags on the filtered list. Without
        // cached data, workSpaceItems stays null and fill shows the placeholder.
        loadSettings()
        requireView().findViewById<Button>(R.id.btnPermission).setOnClickListener {
            val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI makes the intent open this app's details page in system settings.
            val uri: Uri = Uri.fromParts("package", activity?.packageName, null)
            i.data = uri
            startActivity(i)
        }
    }

    private fun loadSettings() {
        SettingsService.notificationSettings(
            { notificationSettings, _ ->
                activity?.runOnUiThread {
                    notificationSettings?.data?.let { data ->
                        if (data.isNotEmpty()) {
                            // For example, a returned setting with id 7 whose notificationKind
                            // contains both "EMAIL" and "PUSH" turns on both flags for the item
                            // with resourceId 7. With an empty response, the flags are left
                            // untouched.
                            workSpaceItems?.forEach { it?.items?.forEach { item ->
                                item?.emailSelected = data.any { i -> i?.id == item?.resourceId && i?.notificationKind?.contains("EMAIL") == true }
                                item?.pushSelected = data.any { i -> i?.id == item?.resourceId && i?.notificationKind?.contains("PUSH") == true }
                            } }
                        }
                    }
                    // Also reached when the response or its data is null, so the list or the
                    // placeholder appears before the shimmer stops.
                    fill()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).stopAndHide()
                }
           },
            {
                activity?.runOnUiThread {
                    // On failure fill is not called, so neither the list nor the placeholder is
                    // set up.
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).stopAndHide()
                    ErrorHelper.handleError(context, it)
                }
            }
        )
    }

    fun fill() {
        if (!workSpaceItems.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.noDataPlaceHolder).hide()
            // A new adapter is built on each call over the same item objects. Flag changes made in
            // workSpaceItems therefore appear after notifyDataSetChanged.
            listAdapter = NotificationSettingsExpandableListAdapter(context, workSpaceItems as List<WorkSpaceResponse.Data>)

            requireView().findViewById<ExpandableListView>(R.id.lvExp).setAdapter(listAdapter)
            requireView().findViewById<ExpandableListView>(R.id.lvExp).apply {
                setDividerHeight(0)
                // Every group is expanded once here.
                for (i in 0 until (workSpaceItems?.size ?: 0)) {
                    expandGroup(i)
                }

                // Returning true consumes group clicks, so the groups cannot be collapsed.
                setOnGroupClickListener { expandableListView, view, i, l -> true }

                listAdapter?.onSwitchChangeListener = { groupPosition, childPosition, isEmailChecked, isPushChecked, resourceId ->
                    resourceId?.let {
                        requireView().findViewById<RelativeLayout>(R.id.loading).show()
                        // The stored flags are read before the request and sent with the requested
                        // ones. They are overwritten only in the success callback.
                        val originalEmailState = workSpaceItems?.get(groupPosition)?.items?.get(childPosition)?.emailSelected ?: false
                        val originalPushState = workSpaceItems?.get(groupPosition)?.items?.get(childPosition)?.pushSelected ?: false

                        SettingsService.notificationSettingsSave(
                            it,
                            isEmailChecked,
                            isPushChecked,
                            originalEmailState,
                            originalPushState,
                            { _, _ ->
                                activity?.runOnUiThread {
                                    // The in-memory flags change only after the server accepts the
                                    // save.
                                    workSpaceItems?.get(groupPosition)?.items?.get(childPosition)?.emailSelected = isEmailChecked
                                    workSpaceItems?.get(groupPosition)?.items?.get(childPosition)?.pushSelected = isPushChecked
                                    listAdapter?.notifyDataSetChanged()
                                    requireView().findViewById<RelativeLayout>(R.id.loading).hide()
                                }
                            },
                            { error ->
                                activity?.runOnUiThread {
                                    // The switches go back to the saved state.
                                    listAdapter?.notifyDataSetChanged()
                                    requireView().findViewById<RelativeLayout>(R.id.loading).hide()
                                    ErrorHelper.handleError(context, error)
                                }
                            }
                        )
                    }
                }
            }
        }
        else {
            requireView().findViewById<View>(R.id.noDataPlaceHolder).show()
        }
    }

    override fun onResume() {
        super.onResume()

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, the banner
        // keeps its layout visibility. Checking in onResume also refreshes the banner after
        // returning from system settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.let {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED) {
                    requireView().findViewById<RelativeLayout>(R.id.noPermissionView).visibility =
                        View.VISIBLE
                }
                else {
                    requireView().findViewById<RelativeLayout>(R.id.noPermissionView).visibility =
                        View.GONE
                }
            }
        }
    }
}
