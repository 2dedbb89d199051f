/*
 * Static helpers that read the app's label, check an email address format and hide the soft
 * keyboard.
 */
package nl.syrorix.tab.helper;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;

public class Utils {

    public static String getApplicationName(Context context) {
        return context.getString(context.getApplicationInfo().labelRes);
    }

    public static final boolean isValidEmail(String target) {
        // Null and empty input return false before the pattern runs.
        if (TextUtils.isEmpty(target))
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void closeKeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
