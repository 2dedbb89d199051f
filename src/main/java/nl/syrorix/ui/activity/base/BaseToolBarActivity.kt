/*
 * Adds a toolbar left button to BaseActivity: setupView wires btnLeftButton, and its tag routes a
 * tap to the open hooks onCloseButtonClicked or onTbLeftBtnClicked; any other tag does nothing.
 */
package nl.syrorix.ui.activity.base

import android.widget.ImageView

import nl.syrorix.R
import nl.syrorix.extensions.finishAnimated

abstract class BaseToolBarActivity(layoutId: Int, fragmentId: Int = 0) : BaseActivity(layoutId, fragmentId) {

    /**
     * Subclasses overriding this must call super to keep the left button wired.
     */
    override fun setupView() {
        findViewById<ImageView>(R.id.btnLeftButton).setOnClickListener {
            leftButtonAction()
        }
    }

    // The left toolbar button's tag decides whether it closes or goes back
    private fun leftButtonAction() {
        when (findViewById<ImageView>(R.id.btnLeftButton).tag) {
            "CLOSE" -> onCloseButtonClicked()
            "BACK" -> onTbLeftBtnClicked()
        }
    }

    open fun onTbLeftBtnClicked() {
        finishAnimated()
    }

    open fun onCloseButtonClicked() {
        finishAnimated(true)
    }
}
