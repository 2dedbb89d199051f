/*
 * Uses the same holder layout as the notification settings screen, but is titled for 360
 * notifications and shows Notification360SettingsFragment; it never reads the user, so user stays
 * null.
 */
package nl.syrorix.ui.activity.settings

import androidx.databinding.DataBindingUtil
import nl.syrorix.R
import nl.syrorix.databinding.ActivityFragmentHolderCloseBinding
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.settings.Notification360SettingsFragment
import nl.syrorix.webservice.model.User

class Notifications360Activity : BaseToolBarActivity(R.layout.activity_fragment_holder_close, R.id.subFrameLayout) {
    var user: User.Data? = null

    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivityFragmentHolderCloseBinding>(
            this,
            R.layout.activity_fragment_holder_close
        )
        super.setupView()

        binding.apply {
            toolbar.setTbTitle(getString(R.string.ANP360NotificationsControllerTitle))
        }

        // Each setupView call creates a fresh fragment instance.
        toFragment(Notification360SettingsFragment())
    }
}
