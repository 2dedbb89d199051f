/*
 * Builds one NewsDetailFragment per article for a swipeable detail pager. Each fragment gets the
 * article and the workspace, search and view-type settings in its arguments. These values are read
 * only when a page is created.
 */
package nl.syrorix.ui.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import nl.syrorix.ui.fragment.news.NewsDetailFragment
import nl.syrorix.ui.fragment.news.NewsFragment
import nl.syrorix.webservice.model.ArticleResponse

class NewsDetailViewPagerAdapter(fm: FragmentManager, var newsItems: ArrayList<ArticleResponse.Data.Item>, var isSearch: Boolean, var workSpaceId: String?, var workSpaceType: String?, var viewType: String, var is360: Boolean = false) : FragmentStatePagerAdapter(fm) {

    /**
     * Size seen on the previous getCount call. When newsItems grows or shrinks, for example from
     * 10 to 20 after another page loads, getCount records the new size and calls
     * notifyDataSetChanged before returning it.
     */
    var lastSize = 0

    override fun getItem(position: Int): Fragment {
        var fragment = NewsDetailFragment()

        var args = Bundle()
        args.putSerializable("DATA", newsItems.get(position))
        args.putBoolean("ISSEARCH", isSearch)
        args.putString("WORKS_SPACE_ID", workSpaceId)
        args.putBoolean(NewsFragment.WORK_SPACE_IS_360, is360)
        args.putString("WORKS_SPACE_TYPE", workSpaceType)
        args.putString("VIEW_TYPE", viewType)
        fragment.arguments = args
        return fragment
    }

    override fun getCount(): Int {

        if (lastSize != newsItems.size) {
            lastSize = newsItems.size
            notifyDataSetChanged()
        }

        return newsItems.size
    }
}
