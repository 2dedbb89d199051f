// Stand-in for the few Anko helpers the app calls (Anko is not served by any registry):
// alert dialogs, a list selector and doAsync/uiThread.
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply(init)

fun Context.alert(message: CharSequence, title: CharSequence? = null, init: (AlertBuilder<DialogInterface>.() -> Unit)? = null): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply {
        if (title != null) this.title = title
        this.message = message
        init?.invoke(this)
    }

@JvmName("alertFor")
fun alert(context: Context, init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> = context.alert(init)

fun Context.selector(title: CharSequence?, items: List<CharSequence>, onClick: (DialogInterface, Int) -> Unit) {
    android.app.AlertDialog.Builder(this)
        .apply { if (title != null) setTitle(title) }
        .setItems(items.toTypedArray()) { dialog, which -> onClick(dialog, which) }
        .show()
}

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val asyncExecutor = Executors.newCachedThreadPool()

/**
 * Unlike Anko's doAsync, which takes an exception handler that prints the stack trace by default,
 * this stub has none, so a failing task leaves its exception only in the returned Future.
 */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return asyncExecutor.submit<Unit> { context.task() }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.getMainLooper() == Looper.myLooper()) f(ref) else Handler(Looper.getMainLooper()).post { f(ref) }
    return true
}
