/*
 * Shows a full-screen info dialog with a transparent background, built from dialog_info. infoAlert
 * is the public entry point, and customAlert builds the Dialog and returns it without showing it.
 * The dialog cannot be cancelled, so it closes only when the root layout or the close image is
 * tapped.
 */
package nl.syrorix.helper

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import nl.syrorix.R

class AlertHelper {
    companion object {
        fun infoAlert(
            c: Context,
            message: String
        ) {
            customAlert(c, message).show()
        }

        private fun customAlert(
            c: Context,
            message: String
        ): Dialog {
            val mDialog = Dialog(c)
            // Back presses and outside touches do not dismiss it; only the two click listeners
            // below do.
            mDialog.setCancelable(false)
            // Android requires window features to be requested before setContentView, or it
            // throws.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog.setContentView(R.layout.dialog_info)
            mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mDialog.findViewById<RelativeLayout>(R.id.alertRoot)
                .setOnClickListener { mDialog.dismiss() }
            mDialog.findViewById<TextView>(R.id.tvMessage).text = message
            mDialog.findViewById<ImageView>(R.id.btnClose)
                .setOnClickListener { mDialog.dismiss() }

            mDialog.findViewById<TextView>(R.id.tvMessage).visibility =
                if (message == null) View.GONE else View.VISIBLE
            // Runs after setContentView so the window fills the screen, letting the layout's own
            // backdrop cover it through the transparent background.
            mDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return mDialog
        }
    }
}
