/*
 * Pages through article images. Each NewsImageSliderItemFragment receives its own item, the whole
 * image list and a full-screen flag in its arguments.
 */
package nl.syrorix.ui.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import nl.syrorix.ui.fragment.news.NewsImageSliderItemFragment
import nl.syrorix.webservice.model.ArticleMediaRelatedResponse

class NewsImagesViewPagerAdapter(fm: FragmentManager, val imgItems: ArrayList<ArticleMediaRelatedResponse.Data.Item>, val isFullScreen: Boolean?) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        val fragment = NewsImageSliderItemFragment()

        var args = Bundle()
        args.putSerializable("DATA", imgItems[position])
        args.putSerializable("DATA_LIST", imgItems)
        // A null isFullScreen is passed on as false.
        args.putBoolean("FULL_SCREEN", isFullScreen == true)
        fragment.arguments = args
        return fragment
    }

    override fun getCount(): Int {
        return imgItems.size
    }
}
