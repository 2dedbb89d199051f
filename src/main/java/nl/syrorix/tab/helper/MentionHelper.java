/*
 * Shows messages to the user through three static families of overloads: alert dialogs, toasts and
 * one shared progress dialog. In each family, resource ids and shorter argument lists funnel into
 * a single full method, with ids resolved through context.getString. The progress dialog is one
 * static instance with a request count. showProgressDialog creates the dialog only when none
 * exists and adds to the count. hideProgressDialog subtracts one and tears everything down at zero
 * or below, and hideAllProgressDialog dismisses it at once and resets both fields. Each show call
 * therefore needs a matching hide call, or the dialog stays up.
 */
package nl.syrorix.tab.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import nl.syrorix.R;

public class MentionHelper {

    /**
     * Single dialog shared by every caller; null means none is showing or it was torn down by
     * hideAllProgressDialog.
     */
    private static ProgressDialog progressDialog;
    /**
     * Pending show requests, e.g. two calls with count 1 bring it to 2, so the first hide leaves
     * the dialog up and the second removes it.
     */
    private static int progressDialogCount;

    public static void showAlertDialog(Context context, int message) { showAlertDialog(context, message, null); }
    public static void showAlertDialog(Context context, String message) { showAlertDialog(context, message, null); }

    public static void showAlertDialog(Context context, int message, DialogInterface.OnClickListener negativeListener) { showAlertDialog(context, context.getString(message), negativeListener); }
    /**
     * Without an explicit positive listener this overload supplies one that only cancels the
     * dialog, so the user always gets a button that closes it.
     */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener negativeListener) { showAlertDialog(context, message, negativeListener, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }, null, null); }
    public static void showAlertDialog(Context context, int message, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) { showAlertDialog(context, context.getString(message), negativeListener, positiveListener, null, null); }
    public static void showAlertDialog(Context context, int message, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener, String positiveTitle, String negativeTitle) { showAlertDialog(context, context.getString(message), negativeListener, positiveListener, positiveTitle, negativeTitle); }
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) { showAlertDialog(context, message, negativeListener, positiveListener, null, null); }
    /**
     * The title is always the application's label. A button is added only for a non-null listener,
     * so passing null for both gives a dialog with no buttons.
     */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener, String positiveTitle, String negativeTitle) {
        final String appName = Utils.getApplicationName(context);

        // build the alert dialog and show it to the user
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(appName);
        builder.setMessage(message);
        // The else belongs to the inner title check: a null listener adds no button at all, while
        // a null or empty title falls back to the Cancel string.
        if (negativeListener != null)
            if (!TextUtils.isEmpty(negativeTitle))
                builder.setNegativeButton(negativeTitle, negativeListener);
            else
                builder.setNegativeButton(R.string.Cancel, negativeListener);
        // Same rule for the positive button, whose fallback label is GenericErrorAlertButtonTitle.
        if (positiveListener != null)
            if (!TextUtils.isEmpty(positiveTitle))
                builder.setPositiveButton(positiveTitle, positiveListener);
            else
                builder.setPositiveButton(R.string.GenericErrorAlertButtonTitle, positiveListener);

        final AlertDialog alert = builder.create();
        alert.show();
    }

    public static void showToast(Context context, int messageId) { showToast(context, context.getString(messageId), Gravity.BOTTOM); }
    public static void showToast(Context context, String message) { showToast(context, message, Gravity.BOTTOM); }
    public static void showToast(Context context, int messageId, int gravity) { showToast(context, context.getString(messageId), gravity); }
    public static void showToast(Context context, String message, int gravity) { showToast(context, message, gravity, Toast.LENGTH_SHORT); }
    public static void showToast(Context context, int messageId, int gravity, int length) { showToast(context, context.getString(messageId), gravity, length); }
    /**
     * Offsets are zero, so gravity alone places the toast; the shorter overloads default to bottom
     * and short length.
     */
    public static void showToast(Context context, String message, int gravity, int length) {
        Toast toast = Toast.makeText(context, message, length);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void showProgressDialog(Context context, int messageId) { showProgressDialog(context, messageId, 1); }
    public static void showProgressDialog(Context context, int messageId, DialogInterface.OnCancelListener onCancelListener) { showProgressDialog(context, messageId, onCancelListener, 1); }
    public static void showProgressDialog(Context context, int messageId, int count) { showProgressDialog(context, messageId, null, count); }
    /**
     * count lets one call stand for several pending operations, each needing its own hide. The
     * message is replaced on every call even when the dialog already exists, so the latest
     * caller's text is shown.
     */
    public static void showProgressDialog(Context context, int messageId, final DialogInterface.OnCancelListener onCancelListener, int count) {
        if (progressDialog == null) {
            final ProgressDialog dialog = new ProgressDialog(context);
            // The user can cancel the dialog only when a cancel listener is supplied.
            dialog.setCancelable(onCancelListener != null);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling drops every pending request before the caller's listener runs, so
                    // later hide calls only push the count below zero and trigger another reset.
                    MentionHelper.hideAllProgressDialog();
                    if (onCancelListener != null)
                        onCancelListener.onCancel(dialogInterface);
                }
            });
            dialog.show();
            progressDialog = dialog;
        }
        progressDialog.setMessage(context.getString(messageId));
        progressDialogCount += count;
    }
    public static void hideProgressDialog() {
        // A count at or below zero, including the negative value from an unmatched hide, triggers
        // a full reset.
        --progressDialogCount;
        if (progressDialogCount <= 0) hideAllProgressDialog();
    }
    public static void hideAllProgressDialog() {
        try {
            // Dismiss is attempted only while showing, and any exception from it is swallowed.
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
        catch (Exception ignored){ }
        finally {
            // The finally block clears the shared state even if dismiss throws, so the next
            // showProgressDialog builds a fresh dialog.
            progressDialog = null;
            progressDialogCount = 0;
        }
    }
}
