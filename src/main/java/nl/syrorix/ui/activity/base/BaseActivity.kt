/*
 * Base for screens: onCreate sets the constructor's layout and then calls the subclass's
 * setupView, so views exist before setup runs.
 */
package nl.syrorix.ui.activity.base

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import gallero.fournet.com.gallero.ui.avcBaseActivity

import nl.syrorix.extensions.finishAnimated

abstract class BaseActivity(private val layoutId: Int, private val fragmentView: Int = 0) : avcBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutId)

        setupView()
    }

    abstract fun setupView()

    fun toFragment(fragment: Fragment) {
        // A fragmentView of 0, the default, means no container, so the swap is skipped and only an
        // error is logged; commitAllowingStateLoss lets the replace go through even after state is
        // saved.
        if (fragmentView != 0) supportFragmentManager.beginTransaction().replace(fragmentView, fragment).commitAllowingStateLoss() else Log.e(this.localClassName, "No FrameLayout id available!")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        finishAnimated()
    }
}
