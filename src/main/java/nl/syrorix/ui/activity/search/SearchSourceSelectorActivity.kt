/*
 * Hosts SearchSourceSelectorFragment, forwarding the caller's serializable DATA, and lets the
 * fragment report its result before the screen closes. Every exit path first calls
 * setResultAndFinish on the fragment and then the base behaviour. These paths are system back, the
 * toolbar's left button and the close button.
 */
package nl.syrorix.ui.activity.search

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.databinding.ActivityFragmentHolderBackBinding
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.search.SearchSourceSelectorFragment
import nl.syrorix.webservice.model.User

class SearchSourceSelectorActivity: BaseToolBarActivity(R.layout.activity_fragment_holder_back, R.id.subFrameLayout){
    var fragment: SearchSourceSelectorFragment = SearchSourceSelectorFragment()
    var user: User.Data? = null

    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivityFragmentHolderBackBinding>(this, R.layout.activity_fragment_holder_back)
        super.setupView()

        user = App.appContext.userManager.user?.data

        val arg = Bundle().also {
            // DATA is read as a Serializable here, not as a String as in the sibling screens.
            it.putSerializable("DATA", intent.getSerializableExtra("DATA"))
        }
        binding.toolbar.tbTitle = getString(R.string.SearchControllerSection3Title)

        fragment.arguments = arg
        toFragment(fragment)
    }

    override fun onBackPressed() {
        this.fragment.setResultAndFinish()
        super.onBackPressed()
    }

    override fun onTbLeftBtnClicked() {
        this.fragment.setResultAndFinish()
        super.onTbLeftBtnClicked()
    }

    /**
     * After the result is set, closing goes through the base left-button handling, so both buttons
     * end the screen the same way.
     */
    override fun onCloseButtonClicked() {
        this.fragment.setResultAndFinish()
        super.onTbLeftBtnClicked()

    }

}
