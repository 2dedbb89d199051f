/*
 * Lets the user pick the mobile text size from a segmented control backed by a stored preference.
 * setupView binds the layout and loads the current user's data. fill then checks the button that
 * matches the saved value. Only after that is the change listener registered, so the initial check
 * does not write the setting back.
 */
package nl.syrorix.ui.activity.settings

import android.widget.RadioButton

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import info.hoang8f.android.segmented.SegmentedGroup

import nl.syrorix.App
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.Managers.PreferenceManager
import nl.syrorix.R
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.webservice.model.User

class SystemSettingsActivity : BaseToolBarActivity(R.layout.activity_setting_system) {

    var user: User.Data? = null
    override fun setupView() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_setting_system)
        super.setupView()
        user = App.appContext.userManager.user?.data
        fill()
        findViewById<SegmentedGroup>(R.id.sTextSize).setOnCheckedChangeListener { group, checkedId ->
            App.appContext.preferenceManager.saveSettings(PreferenceManager.FONT_SIZE_MOBILE, findViewById<RadioButton>(checkedId).tag.toString(), null, {
                // Only a non-null error reaches ErrorHelper; a null error is taken as a successful
                // save.
                it?.let { ErrorHelper.handleError(this@SystemSettingsActivity, it) }
            }, null)
        }
    }

    private fun fill() {
        // Maps the saved value to a button: "big" checks rbBig, "small" checks rbSmall, and
        // anything else, including no saved value, checks rbNormal.
        findViewById<SegmentedGroup>(R.id.sTextSize).check(when (App.appContext.preferenceManager.getSettings(PreferenceManager.FONT_SIZE_MOBILE)?.objectX?.fontsizeMobile) {
            "big" -> R.id.rbBig
            "small" -> R.id.rbSmall
            else -> R.id.rbNormal
        })
    }

}
