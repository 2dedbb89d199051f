/*
 * Loads the 360 notification setting from SettingsService into a switch and saves it back. During
 * a save, the save button's progress indicator shows and the screen stays blocked until the
 * request ends. A successful save closes the activity. A failed save unblocks the screen so the
 * user can retry.
 */
package nl.syrorix.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import kotlinx.android.synthetic.main.fragment_setting_notification_360.*
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.R
import nl.syrorix.databinding.FragmentSettingNotification360Binding
import nl.syrorix.extensions.blockScreen
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isValid
import nl.syrorix.extensions.show
import nl.syrorix.extensions.unBlockScreen
import nl.syrorix.ui.fragment.base.BaseFragment
import nl.syrorix.webservice.SettingsService
import nl.syrorix.webservice.model.PressAlertResponse

class Notification360SettingsFragment : BaseFragment(R.layout.fragment_setting_notification_360) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentSettingNotification360Binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_notification_360, container, false)
        return binding.root
    }

    override fun setupView() {
        loadSettings()
        btnSave.setOnClickListener { saveChanges() }
    }

    private fun saveChanges() {
        btnSave.findViewById<ProgressBar>(R.id.progress).show()
        activity?.blockScreen()
        // The switch state is sent as form-style text: a checked switch gives "enabled=1", an
        // unchecked one "enabled=0".
        val params = "enabled=${if (incNotifications.findViewById<SwitchCompat>(R.id.swInput).isChecked) "1" else "0"}"

        SettingsService.notification360SettingsSave(params, { response, statusCode ->
            activity?.isValid {
                activity?.finish()
            }
        }, { errorResponse ->
            activity?.runOnUiThread {
                btnSave.findViewById<ProgressBar>(R.id.progress).hide()
                activity?.unBlockScreen()
            }
        })
    }

    private fun loadSettings() {
        SettingsService.notification360Settings({ response: PressAlertResponse?, statusCode: Int? ->
            activity?.runOnUiThread {
                // A missing response or data, or any value other than true, leaves the switch off.
                incNotifications.findViewById<SwitchCompat>(R.id.swInput).isChecked = response?.data?.enabled == true
            }
        }, { errorResponse ->
            ErrorHelper.handleError(context, errorResponse)
        })
    }
}
