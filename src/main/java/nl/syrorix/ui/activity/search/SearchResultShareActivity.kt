/*
 * Shows SearchResultShareFragment under a toolbar titled for sharing. The caller's search DATA,
 * workspace id, workspace item id and calendar flag are passed on as the fragment's arguments
 * before toFragment displays it.
 */
package nl.syrorix.ui.activity.search

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import nl.syrorix.R
import nl.syrorix.databinding.ActivityFragmentHolderBackBinding
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.search.SearchResultShareFragment

class SearchResultShareActivity: BaseToolBarActivity(R.layout.activity_fragment_holder_back, R.id.subFrameLayout) {
    var fragment: SearchResultShareFragment = SearchResultShareFragment()

    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivityFragmentHolderBackBinding>(this, R.layout.activity_fragment_holder_back)
        super.setupView()
        val arg = Bundle().also {
            it.putSerializable("DATA", intent.getStringExtra("DATA"))
            // Missing ids are stored as null values, so the fragment receives these keys either
            // way.
            it.putString("WORK_SPACE_ID", intent.getStringExtra("WORK_SPACE_ID"))
            it.putString("WORK_SPACE_ITEM_ID", intent.getStringExtra("WORK_SPACE_ITEM_ID"))
            // IS_CALENDAR defaults to false when absent.
            it.putBoolean("IS_CALENDAR", intent.getBooleanExtra("IS_CALENDAR", false))
        }
        binding.toolbar.tbTitle = getString(R.string.NewsShareControllerTitle)
        fragment.arguments = arg
        toFragment(fragment)
    }


}
