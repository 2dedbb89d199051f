/*
 * Lets the user rename a workspace column and reports success back to the screen that opened it.
 * Setup reads the column item and workspace id from the launching intent, then fills the input
 * with the item's current title, so the extras must be read before setupForm runs. Save first
 * validates the input, then calls the workspaces service with the new name. Success returns
 * RESULT_OK and closes with an animation; failure hides the progress indicator and passes the
 * error to ErrorHelper.
 */
package nl.syrorix.ui.activity.settings

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlinx.android.synthetic.main.activity_edit_column_name.*
import nl.syrorix.Managers.ErrorHelper
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.setupFocus
import nl.syrorix.extensions.show
import nl.syrorix.R
import nl.syrorix.ui.activity.base.BaseToolBarActivity
import nl.syrorix.webservice.WorkSpacesService
import nl.syrorix.webservice.model.User
import nl.syrorix.webservice.model.WorkSpaceResponse
import org.jetbrains.anko.alert
import java.util.HashMap

class EditColumnNameActivity : BaseToolBarActivity(
    R.layout.activity_edit_column_name
) {

    var user: User.Data? = null

    var  workSpaceItem: WorkSpaceResponse.Data.WorkspaceItem? =null

    var  workSpaceId: String? = null

    override fun setupView() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_edit_column_name)
        super.setupView()


        // The launching intent is expected to carry a WorkspaceItem under "DATA" and the workspace
        // id under "WORK_SPACE_ID".
        this.workSpaceItem = intent.getSerializableExtra("DATA") as WorkSpaceResponse.Data.WorkspaceItem
        this.workSpaceId=intent.getStringExtra("WORK_SPACE_ID")

        btnSave.setOnClickListener { saveColumnName() }

        setupForm()
    }

    private fun setupForm() {
        val incName = incColumnName as ViewGroup
        incName.setupFocus()
        incColumnName.findViewById<EditText>(R.id.txtInput).setText(workSpaceItem?.title)
    }

    private fun saveColumnName() {
        if (isValid()) {
            // The progress indicator inside the save button is hidden only in the failure
            // callback, because success closes the screen.
            btnSave.findViewById<ProgressBar>(R.id.progress).show()

            val params = HashMap<String, String>()
            params["firstName"] = incColumnName.findViewById<EditText>(R.id.txtInput).text.toString()

            // The service receives the new name, the workspace id and the item's resourceId, which
            // is null when no item was read.
            WorkSpacesService.updateWorkSpaceItemName(incColumnName.findViewById<EditText>(R.id.txtInput).text.toString(),workSpaceId,workSpaceItem?.resourceId,
                {

                    // The result intent carries no extras; the caller learns only that the rename
                    // succeeded.
                    val intent = Intent()
                     setResult(Activity.RESULT_OK, intent)
                    finishAnimated(true)
                },
                {
                    // The hide and the error handling are wrapped in runOnUiThread so the view
                    // changes happen on the main thread.
                    runOnUiThread {
                        btnSave.findViewById<ProgressBar>(R.id.progress).hide()
                        ErrorHelper.handleError(this, it)
                    }
                }
            )
        }
    }

    private fun isValid(): Boolean {
        // Each failed check appends its text plus a blank line, and an empty message means the
        // input is valid; for example, an empty field shows the column-name-required alert and
        // returns false.
        var message = ""

        if (incColumnName.findViewById<EditText>(R.id.txtInput).text.isEmpty()) message += getString(R.string.ColumnameRequiredValidate) + "\n\n"


        if (message.isNotEmpty()) alert {
            title = getString(R.string.app_name)
            this.message = message
            positiveButton(getString(R.string.GenericErrorAlertButtonTitle)) { dialog -> dialog.dismiss() }
        }.show()

        return message.isEmpty()
    }
}
