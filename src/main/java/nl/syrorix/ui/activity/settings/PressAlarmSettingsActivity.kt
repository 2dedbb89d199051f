/*
 * Shows the press-alarm settings screen by placing PressAlarmSettingsFragment into subFrameLayout,
 * the container passed to the base class. setupView binds the layout and calls super.setupView
 * before using the binding's toolbar to set the title.
 */
package nl.syrorix.ui.activity.settings

import androidx.databinding.DataBindingUtil

import nl.syrorix.R
import nl.syrorix.databinding.ActivityFragmentHolderCloseBinding
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.settings.PressAlarmSettingsFragment
import nl.syrorix.webservice.model.User

class PressAlarmSettingsActivity : BaseToolBarActivity(R.layout.activity_fragment_holder_close, R.id.subFrameLayout) {

    var user: User.Data? = null

    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivityFragmentHolderCloseBinding>(this, R.layout.activity_fragment_holder_close)

        super.setupView()
        binding.toolbar.setTbTitle(getString(R.string.ProfileMenuPressAlarmTitle))
        toFragment(PressAlarmSettingsFragment())
    }
}
