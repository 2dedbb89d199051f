/*
 * Hosts LiveAgendaFragment under a toolbar. setupView inflates the close-style holder layout,
 * takes the toolbar title from the TITLE extra and copies DATA, ID and TITLE from the launching
 * intent into the fragment's arguments. The toolbar's left button and the back button both close
 * the screen through finishAnimated(true).
 */
package nl.syrorix.ui.activity.calendar

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import nl.syrorix.R
import nl.syrorix.databinding.ActivityFragmentHolderCloseBinding
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.ui.fragment.calendar.LiveAgendaFragment
import nl.syrorix.webservice.model.User

class LiveAgendaActivity : BaseToolBarActivity(R.layout.activity_fragment_holder_close, R.id.subFrameLayout) {

    var user : User.Data? = null

    override fun setupView() {
        val binding = DataBindingUtil.setContentView<ActivityFragmentHolderCloseBinding>(this@LiveAgendaActivity, R.layout.activity_fragment_holder_close)

        super.setupView()
        binding.toolbar.setTbTitle(intent.getStringExtra("TITLE"))
        val mFragment = LiveAgendaFragment()
        val bundle = Bundle()
        // The keys match the intent extras one to one, so the fragment gets the same DATA, ID and
        // TITLE values the activity was started with.
        bundle.putSerializable("DATA", intent.getSerializableExtra("DATA"))
        bundle.putSerializable("ID", intent.getStringExtra("ID"))
        bundle.putSerializable("TITLE", intent.getStringExtra("TITLE"))
        mFragment.arguments = bundle
        toFragment(mFragment)
    }

    override fun onTbLeftBtnClicked() {
        finishAnimated(true)
    }

    override fun onBackPressed() {
        finishAnimated(true)
    }

}
