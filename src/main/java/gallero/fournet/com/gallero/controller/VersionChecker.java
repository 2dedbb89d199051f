/*
 * Fetches a version message from the server, caches its fields in SharedPreferences and opens or
 * closes MessageActivity from the cached values. init must run first to set the config, device id
 * and preferences. check then calls Api, saveData stores a parsed reply, and showMessage reads the
 * stored values back. Because the cache persists, a null or unparseable reply still shows what the
 * last good reply stored.
 */
package gallero.fournet.com.gallero.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import gallero.fournet.com.gallero.connection.Api;
import gallero.fournet.com.gallero.connection.Base.OnFinishedListener;
import gallero.fournet.com.gallero.helper.CommonHelper;
import gallero.fournet.com.gallero.model.AvcConfig;
import gallero.fournet.com.gallero.model.AvcDataModel;
import gallero.fournet.com.gallero.ui.MessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionChecker {

    /**
     * While this is null, check only logs an error and sends nothing.
     */
    public static AvcConfig avcConfig;


    private static final String LOCKED = "AVC_LOCKED";
    private static final String REPEAT = "AVC_REPEAT";
    private static final String MESSAGE_TITLE = "AVC_MESSAGE_TITLE";
    private static final String MESSAGE_DESCRIPTION = "AVC_MESSAGE_DESCRIPTION";
    private static final String DOWNLOAD_BUTTON_TITLE = "DOWNLOAD_BUTTON_TITLE";
    private static final String DOWNLOAD_URL = "DOWNLOAD_URL";

    private static String deviceID;

    private static SharedPreferences prefs;

    private static final String TAG = "GalleRo";

    public static AvcDataModel avcData;

    public static boolean isOpen;

    public static void init(AvcConfig config, Context context) {
        avcConfig = config;
        // Read once here and sent as DevIdentifier on every check.
        deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The preferences file is named after the package and opened with mode 0, which is
        // MODE_PRIVATE.
        prefs = context.getSharedPreferences(context.getApplicationContext().getPackageName(), 0);
    }

    public static void check(final Context context) {
        if (avcConfig != null) {
            Api.versionCheck(avcConfig, deviceID, new OnFinishedListener() {
                @Override
                public void onSuccess(String response) {
                    // WebConnection reports failures as null, which skips saving and goes straight
                    // to the cached message.
                    if (response != null) {
                        try {
                            saveData(response);
                        } catch (JSONException e) {
                            // malformed response: fall back to the stored message
                        }
                    }
                    showMessage(context);
                }

                @Override
                public void onFail(String response) {
                    showMessage(context);
                }
            });
        } else {
            Log.e(TAG, "App version check is not initialized.");
        }
    }

    private static void saveData(String response) throws JSONException {

        // All six getters run before any write, so a reply missing a key throws and leaves the
        // cache untouched.
        if (CommonHelper.isJSONValid(response)) {
            JSONObject object = new JSONObject(response);
            Boolean locked = object.getBoolean("Locked");
            Boolean repeat = object.getBoolean("Repeat");
            String messageTitle = object.getString("MessageTitle");
            String messageDescription = object.getString("MessageDescription");
            String downloadButtonTitle = object.getString("DownloadButtonTitle");
            String downloadUrl = object.getString("DownloadUrl");

            // Each value is committed by its own apply call.
            prefs.edit().putBoolean(LOCKED, locked).apply();
            prefs.edit().putBoolean(REPEAT, repeat).apply();
            prefs.edit().putString(MESSAGE_TITLE, messageTitle).apply();
            prefs.edit().putString(MESSAGE_DESCRIPTION, messageDescription).apply();
            prefs.edit().putString(DOWNLOAD_BUTTON_TITLE, downloadButtonTitle).apply();
            prefs.edit().putString(DOWNLOAD_URL, downloadUrl).apply();

        }
    }

    /**
     * Copies the cached values into avcData, creating it on first use, and missing keys become
     * false or null.
     */
    private static void fillModel() {
        if (avcData == null) {
            avcData = new AvcDataModel();
        }
        avcData.setLocked(prefs.getBoolean(LOCKED, false));
        avcData.setRepeat(prefs.getBoolean(REPEAT, false));
        avcData.setMessageTittle(prefs.getString(MESSAGE_TITLE, null));
        avcData.setMessageDescription(prefs.getString(MESSAGE_DESCRIPTION, null));
        avcData.setDownloadButtonTitle(prefs.getString(DOWNLOAD_BUTTON_TITLE, null));
        avcData.setDownloadUrl(prefs.getString(DOWNLOAD_URL, null));
    }


    private static void showMessage(Context context) {
        fillModel();
        String title = prefs.getString(MESSAGE_TITLE, null);
        boolean locked = prefs.getBoolean(LOCKED,false);
        // The first branch is taken when the state is unlocked with no title, or when a message is
        // already open. In that branch an unlocked state closes a running MessageActivity and a
        // locked one leaves it. Otherwise the activity starts. For example, with locked=false and
        // title Update, isOpen=false opens it and isOpen=true closes it.
        if ((!locked && (title == null || title.isEmpty())) || isOpen) {
            if (!locked) {
                if (MessageActivity.activity != null) {
                    MessageActivity.activity.finish();
                    isOpen = false;
                }
            }
        } else {
            // Set before starting so that a later check while the message shows takes the first
            // branch.
            isOpen = true;
            Intent intent = new Intent(context, MessageActivity.class);
            // This flag is needed to start an activity from a context that is not itself an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
