/*
 * Kotlin extension helpers for common Android chores: guards that run a lambda only when the
 * receiver is non-null, non-empty or a live Activity; a URL-encoded form body built from a map;
 * activity starts and finishes with the app's own animations; and showing or hiding the soft
 * keyboard. The launch helpers add FLAG_ACTIVITY_NO_ANIMATION before starting. They then call
 * overridePendingTransition after the start or finish, so the custom enter and exit animations
 * take the place of the default transition.
 */
@file:JvmName("CommonKt")

package nl.syrorix.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import java.net.URLEncoder
import nl.syrorix.R

fun Any?.notNull(f: () -> Unit) {
    if (this != null) f()
}

fun Collection<Any?>?.notNullNotEmpty(f: () -> Unit) {
    if (this != null && this.isNotEmpty()) f()
}

/**
 * Runs f only for an Activity that is not finishing, so a non-Activity Context never runs it.
 */
fun Context?.isValid(f: () -> Unit) {
    if (this != null && this is Activity && !this.isFinishing) f()

}

/**
 * Keys go in as-is and only values are URL-encoded as UTF-8. Pair order follows HashMap iteration,
 * and an empty map yields "".
 */
fun java.util.HashMap<String, String>.toFormData(): String {

    var formData = ""

    val count: Int = this.size

    var i = 0

    for ((key, value) in this) {

        // The pre-incremented counter equals size only on the last pair, so "&" goes between
        // pairs, never after the last. For example, {a=1, b=x y} gives "a=1&b=x+y".
        formData += if (count == ++i)
            "$key=" + URLEncoder.encode(value, "UTF-8")
        else {
            "$key=" + URLEncoder.encode(value, "UTF-8") + "&"
        }

    }

    return formData
}

fun Activity.startActivityWithAnimation(intent: Intent, finish: Boolean? = null, requestCode: Int? = null, openFromBottom: Boolean? = false) {

    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    // A null requestCode does a plain start; otherwise the result is delivered back to this
    // activity.
    if (requestCode == null) startActivity(intent, null) else startActivityForResult(intent, requestCode)

    // The transition override comes after finish() so it applies to both the launch and the close.
    if (finish == true) finish()
    if (openFromBottom == true)
        overridePendingTransition(R.anim.enter_bottom, R.anim.exit_bottom)
    else
        overridePendingTransition(R.anim.enter, R.anim.exit)
}

fun Fragment.startActivityWithAnimation(intent: Intent, finish: Boolean? = null, requestCode: Int? = null, openFromBottom: Boolean? = false) {
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    if (requestCode == null) startActivity(intent, null) else startActivityForResult(intent, requestCode)
    // If the fragment has no activity, finish and the transition override are skipped.
    if (finish == true) activity?.finish()
    if (openFromBottom == true)
        activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.exit_bottom)
    else
        activity?.overridePendingTransition(R.anim.enter, R.anim.exit)
}

fun Activity.finishAnimated(openFromBottom: Boolean? = false) {
    finish()
    if (openFromBottom == true)
        overridePendingTransition(R.anim.top_to_bottom, R.anim.bottom_to_top)
    else
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
}

fun View.openKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // This toggles the keyboard, so calling it while the keyboard is shown can hide it instead.
    imm.toggleSoftInputFromWindow(applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
}

fun Activity.closeKeyboard() {
    // Uses the content view's window token, and does nothing if that view is absent.
    val view: View? = findViewById(android.R.id.content)
    if (view != null) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
