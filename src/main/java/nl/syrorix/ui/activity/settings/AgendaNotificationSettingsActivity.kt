/*
 * Shows the calendar notification settings screen: it sets the layout, applies the notifications
 * title to the toolbar and places AgendaNotificationSettingsFragment in the base class's sub-frame
 * container.
 */
package nl.syrorix.ui.activity.settings

import androidx.databinding.DataBindingUtil
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.databinding.ActivityFragmentHolderCloseBinding
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.settings.AgendaNotificationSettingsFragment
import nl.syrorix.webservice.model.User

class AgendaNotificationSettingsActivity : BaseToolBarActivity(
    R.layout.activity_fragment_holder_close,
    R.id.subFrameLayout
) {

    /**
     * Taken from the app's user manager on setup; null when no user is loaded or the user has no
     * data.
     */
    var user: User.Data? = null


    override fun setupView() {
        val binding: ActivityFragmentHolderCloseBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_fragment_holder_close)
        super.setupView()
        user = App.appContext.userManager.user?.data
        binding.toolbar.setTbTitle(getString(R.string.ProfileMenuCalendarNotificationsTitle))

        toFragment(AgendaNotificationSettingsFragment())
    }
}
