/*
 * Shows SearchResultSaveFragment under a toolbar titled for saving a search, forwarding the
 * caller's DATA string and TYPE number as the fragment's arguments. setupView binds the layout,
 * runs the base setup and loads the current user before handing the fragment to toFragment.
 */
package nl.syrorix.ui.activity.search

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.databinding.ActivityFragmentHolderBackBinding
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.search.SearchResultSaveFragment
import nl.syrorix.webservice.model.User

class SearchResultSaveActivity: BaseToolBarActivity(R.layout.activity_fragment_holder_back, R.id.subFrameLayout) {
    var fragment: SearchResultSaveFragment = SearchResultSaveFragment()
    var user: User.Data? = null

    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivityFragmentHolderBackBinding>(this, R.layout.activity_fragment_holder_back)
        super.setupView()
        user = App.appContext.userManager.user?.data
        val arg = Bundle().also {
            it.putSerializable("DATA", intent.getStringExtra("DATA"))
            // TYPE falls back to 0 when the caller sent none.
            it.putInt("TYPE", intent.getIntExtra("TYPE", 0))
        }
        binding.toolbar.tbTitle = getString(R.string.SaveSearchControllerTitle)
        fragment.arguments = arg
        toFragment(fragment)
    }


}
