/*
 * Opens SearchFragment in subFrameLayout and copies the launching intent's WORKSPACE_DATA and
 * IS_CALENDAR extras into the fragment's arguments.
 */
package nl.syrorix.ui.activity.settings

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import nl.syrorix.R
import nl.syrorix.databinding.ActivitySearchEditBinding
import nl.syrorix.ui.activity.base.BaseActivity
import nl.syrorix.ui.fragment.search.SearchFragment

class SearchEditActivity : BaseActivity(R.layout.activity_search_edit, R.id.subFrameLayout) {
    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivitySearchEditBinding>(this, R.layout.activity_search_edit)
        val fragment = SearchFragment()
        val bundle = Bundle()
        bundle.putSerializable("WORKSPACE_DATA", intent.getSerializableExtra("WORKSPACE_DATA"))
        // A missing IS_CALENDAR extra defaults to false, while a missing WORKSPACE_DATA is passed
        // on as null.
        bundle.putBoolean("IS_CALENDAR", intent.getBooleanExtra("IS_CALENDAR", false))
        fragment.arguments = bundle
        toFragment(fragment)
    }
}
