/*
 * Stateless button action shared by dialogs; it closes the dialog it is given.
 */
package nl.syrorix.ui.fragment.news

import android.content.DialogInterface

internal object DismissDialogAction : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        it.dismiss()
    }
}
