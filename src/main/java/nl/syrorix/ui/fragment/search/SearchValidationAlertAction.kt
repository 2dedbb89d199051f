/*
 * Fills an Anko alert builder with the source-validation title and message and a single button
 * that only dismisses the dialog.
 */
package nl.syrorix.ui.fragment.search

import android.content.DialogInterface

import nl.syrorix.R

import org.jetbrains.anko.AlertBuilder

internal object SearchValidationAlertAction : (AlertBuilder<out DialogInterface>) -> Unit {

    override fun invoke(alert: AlertBuilder<out DialogInterface>) {
        alert.titleResource = R.string.SearchControllerValidateSourceTitle
        alert.messageResource = R.string.SearchControllerValidateSourceMessage
        // The button text is a string resource id, not literal text.
        alert.positiveButton(R.string.SearchControllerValidateSourceButton, DismissDialogAction)
    }
}
