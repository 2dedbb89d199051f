/*
 * Builds the version-check GET request from the configuration and hands it to a new WebConnection,
 * which reports the reply to the caller's listener. The app id is sent as the Authorization
 * header, and the package, version, device, OS and language go in the query.
 */
package gallero.fournet.com.gallero.connection;

import android.os.Build;

import gallero.fournet.com.gallero.connection.Base.OnFinishedListener;
import gallero.fournet.com.gallero.connection.Base.WebConnection;
import gallero.fournet.com.gallero.helper.URLHelper;
import gallero.fournet.com.gallero.model.AvcConfig;

import java.util.HashMap;

public class Api {

    public static void versionCheck(AvcConfig avcConfig, String deviceIdentifier, OnFinishedListener listener) {

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", avcConfig.getAppId());

        HashMap<String, String>urlParams = new HashMap<>();
        urlParams.put("AppIdentifier", avcConfig.getPackageName());
        urlParams.put("AppVersion", avcConfig.getVersionNr());
        urlParams.put("DevIdentifier", deviceIdentifier);
        urlParams.put("OsKey", "Android");
        urlParams.put("OsVersion", Build.VERSION.RELEASE);
        urlParams.put("Lang", avcConfig.getLanguage());

        String url;
        // isLive picks one of two base addresses, and both get the same path below.
        if (avcConfig.isLive()) {
            url = "https://appversioncheck.example/api";
        } else {
            url = "https://appversioncheck-acc.example/api";
        }
        // The encoding and order of the parameters are left to URLHelper.
        url += "/Application/Getversionmessage?" + URLHelper.generateUrlParams(urlParams);

        WebConnection webConnection = new WebConnection();
        webConnection.startRequest(url, headers, listener);
    }

}
