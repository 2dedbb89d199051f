/*
 * Shows the current source's items that have a press alert as a list, loads the user's saved
 * press-alert settings and lets the user save them back. setupView fills the adapter from the
 * app's source before it requests settings, so the merge step has items to update. When settings
 * arrive, the load callback sets the notifications switch and copies each matching alert's email
 * and push flags onto the list items. Saving builds a form-encoded body from the switch and the
 * per-item flags and blocks the screen while the request runs. On success it finishes the
 * activity; on failure it restores the screen.
 */
package nl.syrorix.ui.fragment.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.ProgressBar

import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout

import nl.syrorix.App
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.R
import nl.syrorix.databinding.FragmentSettingPressAlarmBinding
import nl.syrorix.extensions.blockScreen
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isValid
import nl.syrorix.extensions.show
import nl.syrorix.extensions.stopAndHide
import nl.syrorix.extensions.unBlockScreen
import nl.syrorix.ui.adapter.PressAlaramAdapter
import nl.syrorix.ui.fragment.base.BaseRecyclerViewFragment
import nl.syrorix.webservice.SettingsService
import nl.syrorix.webservice.model.PressAlertResponse
import nl.syrorix.webservice.model.SourceResponse

class PressAlarmSettingsFragment : BaseRecyclerViewFragment<SourceResponse.Data>(R.layout.fragment_setting_press_alarm) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding: FragmentSettingPressAlarmBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_setting_press_alarm, container, false)
        return dataBinding.root
    }

    override fun setupView() {
        super.setupView()
        // fill runs first so the list already holds items when mergeLoadedDataWithSource walks it.
        fill()
        loadSettings()
        requireView().findViewById<View>(R.id.btnSave).setOnClickListener { saveChanges() }
    }

    fun fill() {
        // With no source the list stays empty, and saveChanges then returns without sending
        // anything.
        val source = App.appContext.sourceManager.source ?: return

        source.data.also {
            if (!it.isNullOrEmpty()) {
                recyclerViewAdapter?.addAll(it.filter { item -> item.hasPressalert == true })
            }
        }
    }


    private fun saveChanges() {
        // The progress bar sits inside the save button's layout, so it is looked up through that
        // view.
        val spinner = requireView().findViewById<View>(R.id.btnSave)
            .findViewById<ProgressBar>(R.id.progress)

        val adapter = recyclerViewAdapter ?: return
        // An empty list sends nothing and shows no spinner.
        if (adapter.data.isEmpty()) {
            return
        }
        spinner.show()
        activity?.blockScreen()

        // Form-encoded body with one repeated key per enabled channel and a trailing ampersand.
        // Switch on, alert 7 with push only gives "enabled=1&notifyPush=7&".
        var stringData = "enabled=${if (requireView().findViewById<View>(R.id.incNotifications).findViewById<SwitchCompat>(R.id.swInput).isChecked) "1" else "0"}&"
        for (alert in adapter.data) {
            if (alert.pushIsOn)
                stringData += "notifyPush=${alert.id}&"

            if (alert.emailIsOn)
                stringData += "notifyEmail=${alert.id}&"
        }

        SettingsService.pressAlertsSettingsSave(
            stringData,
            { _, _ ->
                activity?.isValid {
                    activity?.finish()
                }
            }, {
                // Hides the spinner and unblocks the screen so the user can try again; the success
                // path does neither because the activity closes.
                activity?.runOnUiThread {
                    requireView().findViewById<View>(R.id.btnSave)
                        .findViewById<ProgressBar>(R.id.progress).hide()
                   activity?.unBlockScreen()
                }
            }
        )
    }

    private fun loadSettings() {
        SettingsService.pressAlertsSettings(
            { response, _ ->
                activity?.runOnUiThread {
                    // Without an adapter there are no items to merge into, so the switch and
                    // shimmer are left as they are.
                    if (recyclerViewAdapter == null) {
                        return@runOnUiThread
                    }

                    // A missing response or a null enabled flag leaves the switch off.
                    requireView().findViewById<View>(R.id.incNotifications).findViewById<SwitchCompat>(R.id.swInput).isChecked = response?.data?.enabled == true
                    response?.let { mergeLoadedDataWithSource(it) }

                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerView).stopAndHide()
                }
            },
            { errorResponse ->
                activity?.runOnUiThread {
                    ErrorHelper.handleError(context, errorResponse)
                }
            }
        )
    }

    @VisibleForTesting
    internal fun mergeLoadedDataWithSource(pressAlertResponse: PressAlertResponse?) {
        // Each item takes the first alert whose id equals its own. If none matches, first() throws
        // and the catch leaves that item's flags unchanged. For example, an item with id 7 and an
        // alert {id 7, deliveryEmail true, deliveryPush null} gives emailIsOn true and pushIsOn
        // false.
        for (data in recyclerViewAdapter?.data ?: listOf()) {

            // A missing or empty alert list skips every item, keeping their current flags.
            if (pressAlertResponse?.data?.alerts.isNullOrEmpty()) {
                continue
            }

            try {
                val alertResponse =
                    pressAlertResponse?.data?.alerts!!.filter { s -> s?.id == data.id }.first()
                        ?: continue

                data.emailIsOn = alertResponse.deliveryEmail == true
                data.pushIsOn = alertResponse.deliveryPush == true

            } catch (exception: Exception) {
                //ignore this, means no settings for given push id
            }
        }

        // The list is redrawn even when no item was changed.
        recyclerViewAdapter?.notifyDataSetChanged()
    }

    override fun setupAdapter() {
        // The adapter starts with an empty list, and fill adds the items afterwards.
        recyclerViewAdapter = PressAlaramAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isFocusable = false
    }

    /**
     * There is no paging, because fill adds every matching source item at once.
     */
    override fun loadMoreItemsBottom() {}
}
