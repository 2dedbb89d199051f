/*
 * Hosts SearchResultFragment under a toolbar titled from the search key, handing the caller's
 * intent extras to the fragment as arguments. All setup happens in setupView. It binds the layout,
 * runs the base setup, loads the current user, then sizes the title padding and connects the save
 * button to the fragment. The save button ends setup hidden. showSaveButton reveals it later, and
 * only for users whose features allow managing private queries.
 */
package nl.syrorix.ui.activity.search

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.databinding.ActivitySearchResultBinding
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.isVisible
import nl.syrorix.extensions.show
import nl.syrorix.helper.ScreenHelper
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.search.SearchResultFragment
import nl.syrorix.webservice.model.User

class SearchResultActivity: BaseToolBarActivity(R.layout.activity_search_result, R.id.subFrameLayout) {
    var fragment: SearchResultFragment = SearchResultFragment()
    var user: User.Data? = null

    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivitySearchResultBinding>(this, R.layout.activity_search_result)
        super.setupView()

        // Null when no user is loaded; every permission check below then fails, so the save button
        // stays hidden.
        user = App.appContext.userManager.user?.data

        // Line breaks and tabs are stripped from the key so the title stays on one line.
        val title = getString(
            R.string.SearchResultOverviewControllerTitle,
            intent.getStringExtra("KEY")?.replace("\n", "")?.replace("\t", "")
        )
        val arg = Bundle().also {
            it.putSerializable("DATA", intent.getStringExtra("DATA"))
            it.putInt("TYPE", intent.getIntExtra("TYPE", 0))
            it.putString("TOOLBAR_TITLE", title)

            // Copied only when the caller supplied it, so the argument key is absent rather than
            // null otherwise.
            if (intent.extras?.getSerializable("WORKSPACE_DATA") != null) {
                it.putSerializable("WORKSPACE_DATA", intent.getSerializableExtra("WORKSPACE_DATA"))
            }
        }

        binding.toolbar.tbTitle = title

        fragment.arguments = arg

        toFragment(fragment)
        // This visibility only decides the padding below: 80dp on each side leaves room for the
        // button when the user may save, 40dp otherwise.
        findViewById<TextView>(R.id.btnSaveSearchResult).show(user?.features?.managePrivateQueries == true)
        //dynamic padding title
        if (findViewById<TextView>(R.id.btnSaveSearchResult).isVisible()) {
            findViewById<RelativeLayout>(R.id.llToolbarTitle).setPadding(
                ScreenHelper.convertDpToPx(
                    this,
                    80
                ), 0, ScreenHelper.convertDpToPx(this, 80), 0
            )
        } else {
            findViewById<RelativeLayout>(R.id.llToolbarTitle).setPadding(
                ScreenHelper.convertDpToPx(
                    this,
                    40
                ), 0, ScreenHelper.convertDpToPx(this, 40), 0
            )
        }
        findViewById<TextView>(R.id.btnSaveSearchResult).setOnClickListener {
            this.fragment?.saveSearchResultClickListener()
        }
        // Hidden again right after the padding was chosen, so a permitted user keeps the 80dp
        // padding while the button waits for showSaveButton.
        findViewById<TextView>(R.id.btnSaveSearchResult).hide()
        checkUserPermissions()

    }

    /**
     * Hides the button only when the feature is explicitly false; a null user or feature set
     * leaves visibility as it is.
     */
    private fun checkUserPermissions() {
        if (user?.features?.managePrivateQueries == false) {
            findViewById<TextView>(R.id.btnSaveSearchResult).hide()
        }
    }

    fun showSaveButton(){
        if (user?.features?.managePrivateQueries == true) {
            findViewById<TextView>(R.id.btnSaveSearchResult).show()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
