/*
 * Hosts the notification settings screen. It binds the fragment-holder layout and runs the base
 * toolbar setup. It then reads the current user from the user manager into user, titles the
 * toolbar and passes a new NotificationSettingsFragment to toFragment.
 */
package nl.syrorix.ui.activity.settings

import androidx.databinding.DataBindingUtil
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.databinding.ActivityFragmentHolderCloseBinding
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.settings.NotificationSettingsFragment
import nl.syrorix.webservice.model.User

class NotificationSettingsActivity : BaseToolBarActivity(R.layout.activity_fragment_holder_close, R.id.subFrameLayout) {
    var user: User.Data? = null

    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivityFragmentHolderCloseBinding>(
            this,
            R.layout.activity_fragment_holder_close
        )
        super.setupView()

        user = App.appContext.userManager.user?.data

        binding.apply {
            // The title is set through the binding after super.setupView has run.
            toolbar.setTbTitle(getString(R.string.ProfileMenuNotificationsTitle))
        }

        toFragment(NotificationSettingsFragment())
    }
}
