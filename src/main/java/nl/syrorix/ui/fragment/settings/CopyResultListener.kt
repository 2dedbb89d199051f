package nl.syrorix.ui.fragment.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Copies a successful task result to the clipboard
internal class CopyResultListener(private val fragment: SettingsMenuFragment) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        // A failed task is ignored without any message.
        if (!task.isSuccessful) {
            return
        }

        val id = task.result
        // A fragment that has left its activity has nowhere to show or copy the result.
        val activity = fragment.activity ?: return
        // The toast is shown before the copy is made. A null result is still copied.
        Toast.makeText(activity, "OK",Toast.LENGTH_SHORT).show()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText ("label", id)
        clipboard.setPrimaryClip (clip)
    }
}
