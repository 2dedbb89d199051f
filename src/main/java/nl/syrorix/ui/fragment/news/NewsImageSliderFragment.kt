/*
 * Shows a swipeable pager of an article's media items, taken from the "DATA" argument, with a dot
 * indicator. When "FULL_SCREEN" is set, it also shows a close button. setupView reads the
 * arguments and hands the list to setupImageSlider, which builds the adapter and binds both the
 * pager and the indicator to it.
 */
package nl.syrorix.ui.fragment.news

import kotlinx.android.synthetic.main.fragment_news_image_slider.*
import nl.syrorix.R
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.show
import nl.syrorix.ui.adapter.NewsImagesViewPagerAdapter
import nl.syrorix.ui.fragment.base.BaseFragment
import nl.syrorix.webservice.model.ArticleMediaRelatedResponse

class NewsImageSliderFragment : BaseFragment(R.layout.fragment_news_image_slider) {

    var adapter: NewsImagesViewPagerAdapter? = null

    var data: ArrayList<ArticleMediaRelatedResponse.Data.Item>? = null

    var isFullScreen: Boolean? = null

    override fun setupView() {
        // Without a "DATA" list no adapter is created, so the pager stays empty, but the close
        // button is still set up.
        arguments?.getSerializable("DATA")?.let {
            @Suppress("UNCHECKED_CAST")
            setupImageSlider(it as ArrayList<ArticleMediaRelatedResponse.Data.Item>)
        }
        btnClose.show(arguments?.getBoolean("FULL_SCREEN") ?: false)
        btnClose.setOnClickListener {
            activity?.let { it1 -> it1.finishAnimated() }
        }
    }

    fun setupImageSlider(items: ArrayList<ArticleMediaRelatedResponse.Data.Item>) {
        // The full-screen flag goes on to the adapter; when the fragment has no arguments bundle,
        // null is passed here rather than false.
        adapter = NewsImagesViewPagerAdapter(childFragmentManager, items, arguments?.getBoolean("FULL_SCREEN", false))
        viewPager.adapter = adapter
        // The indicator is only useful when there is more than one image
        slideIndicator.show(items.size > 1)
        slideIndicator.setupWithViewPager(viewPager, true)
    }
}
