/*
 * Shows the news image slider on its own screen: setupView inflates the holder layout, copies the
 * DATA extra into the slider fragment's arguments and passes the fragment to toFragment.
 */
package nl.syrorix.ui.activity.news

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import nl.syrorix.R
import nl.syrorix.ui.activity.base.BaseActivity
import nl.syrorix.ui.fragment.news.NewsImageSliderFragment

class NewsImageViewerActivity : BaseActivity(R.layout.activity_search_edit, R.id.subFrameLayout) {

    override fun setupView() {
        DataBindingUtil.setContentView<ViewDataBinding>(this@NewsImageViewerActivity, R.layout.activity_search_edit)

        val mFragment = NewsImageSliderFragment()
        val bundle = Bundle()
        bundle.putSerializable("DATA", intent.getSerializableExtra("DATA"))
        // FULL_SCREEN is always true here, which marks this slider as the full-screen one.
        bundle.putBoolean("FULL_SCREEN", true)
        mFragment.arguments = bundle
        toFragment(mFragment)
    }
    
}
