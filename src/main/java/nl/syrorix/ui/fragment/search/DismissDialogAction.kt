/*
 * Dismisses whichever dialog it receives, for use as a button callback.
 */
package nl.syrorix.ui.fragment.search

import android.content.DialogInterface

internal object DismissDialogAction: (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
