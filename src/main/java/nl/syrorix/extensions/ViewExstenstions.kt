/*
 * Extension functions for Android views and activities: loading an image URL through the shared
 * Picasso instance, switching visibility between VISIBLE and GONE, building custom tabs,
 * recoloring form labels, focusing form inputs, running shimmer placeholders together with their
 * parent, and blocking touch on an activity window. The form helpers expect a fixed layout in
 * which the ViewGroup's first child is a RelativeLayout holding the label at index 0 and the
 * EditText at index 1. The functions share no state, and each acts only on its receiver.
 */
package nl.syrorix.extensions

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Callback
import nl.syrorix.R
import nl.syrorix.webservice.base.Webservice

/**
 * The optional callback gets true when Picasso reports success and false on error; when it is
 * null, the load still runs and only logs.
 */
fun ImageView.loadUrl(url: String, successFinished: ((finished:Boolean) -> Unit)? = null) {
    Webservice.picasso.load(url).into(this, object : Callback {
        override fun onSuccess() {
            Log.d("IMAGE_LOADER_FROM_URL", "FINISHED")
            successFinished?.invoke(true)
        }

        override fun onError(e: Exception?) {
            Log.d("IMAGE_LOADER_FROM_URL", e?.message.toString())
            successFinished?.invoke(false)
        }
    })
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.show(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Only VISIBLE counts as visible, so INVISIBLE and GONE both return false.
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Only GONE counts as hidden, so an INVISIBLE view becomes GONE rather than VISIBLE.
 */
fun View.toggle() {
    if (visibility == View.GONE) {
        show()
    } else {
        hide()
    }
}

fun TabLayout.setMainBottomCustomTab(title: String, icon: Int): TabLayout.Tab {
    // The tab layout is inflated without a parent; the tab then starts at 0.4 alpha and is added
    // before being returned.
    val v = LayoutInflater.from(context).inflate(R.layout.tb_main_item, null)
    val tv = v.findViewById<TextView>(R.id.tvTitle)
    tv.text = title
    val ivIcon = v.findViewById<ImageView>(R.id.ivIcon)
    ivIcon.setImageResource(icon)
    val tab = this.newTab().setCustomView(v)
    tab.customView?.alpha = 0.4f
    this.addTab(tab)
    return tab
}

fun ViewGroup.setError(hasError: Boolean) {
    // The cast throws ClassCastException if the first child is not a RelativeLayout; the label is
    // recolored only when its child 0 is a TextView.
    getChildAt(0)?.run {
        (this as RelativeLayout).getChildAt(0)?.run {
            if (this is TextView) {
                this.setTextColor(ContextCompat.getColor(this@setError.context, if (hasError) R.color.ErrorColor else  R.color.FormLabelText ))
            }
        }
    }
}

fun ViewGroup.setupFocus() {
    getChildAt(0)?.run {
        // On a tap, the EditText gets focus, the cursor moves to the end of its text, and the soft
        // keyboard is requested.
        this.setOnClickListener {
            (this as RelativeLayout).getChildAt(1)?.run {
                if (this is EditText) {
                    this.requestFocus()
                    this.setSelection(this.text.length)
                    val imm: InputMethodManager =
                        this@setupFocus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}

fun ShimmerFrameLayout.stopAndHide() {
    this.stopShimmer()
    (parent as RelativeLayout).visibility = View.GONE
}

fun ShimmerFrameLayout.startAndShow() {
    this.startShimmer()
    (parent as RelativeLayout).visibility = View.VISIBLE
}

fun Activity.blockScreen() {
    // FLAG_NOT_TOUCHABLE makes the window ignore touches until unBlockScreen clears the same flag,
    // so calls must be paired.
    isValid { window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) }
}

fun Activity.unBlockScreen() {
    isValid { window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this view's window token; if the view is not attached, there is no window to close the
    // keyboard for.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Inflates layout without a parent and hands the new view to inflated; the caller attaches it.
 */
fun Activity.inflate(layout: Int, inflated: (View) -> Unit) {
    inflated(layoutInflater.inflate(layout, null))
}
