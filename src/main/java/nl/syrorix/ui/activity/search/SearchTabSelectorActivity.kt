/*
 * Hosts SearchColumnSelectorFragment under a toolbar titled for choosing a workspace. The
 * serializable DATA, the ONLY_SHARED flag and the TYPE number are forwarded as the fragment's
 * arguments. The left toolbar button closes the screen with an animation.
 */
package nl.syrorix.ui.activity.search

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.databinding.ActivityFragmentHolderBackBinding
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.search.SearchColumnSelectorFragment
import nl.syrorix.webservice.model.User

class SearchTabSelectorActivity: BaseToolBarActivity(R.layout.activity_fragment_holder_back, R.id.subFrameLayout) {
    var fragment: SearchColumnSelectorFragment = SearchColumnSelectorFragment()
    var user: User.Data? = null

    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivityFragmentHolderBackBinding>(this, R.layout.activity_fragment_holder_back)
        super.setupView()

        user = App.appContext.userManager.user?.data

        val arg = Bundle().also {
            it.putSerializable("DATA", intent.getSerializableExtra("DATA"))
            // ONLY_SHARED defaults to false and TYPE to 0 when the caller omits them.
            it.putBoolean("ONLY_SHARED", intent.getBooleanExtra("ONLY_SHARED", false))
            it.putInt("TYPE", intent.getIntExtra("TYPE", 0))
        }


        binding.toolbar.tbTitle = getString(R.string.SaveSearchControllerChooseWorkspaceTitle)
        fragment.arguments = arg
        toFragment(fragment)
    }

    /**
     * Finishes with finishAnimated instead of the base handling; super is not called, so nothing
     * the base class does for this button runs here.
     */
    override fun onTbLeftBtnClicked() {
        this.finishAnimated()
    }
}
