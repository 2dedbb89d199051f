package nl.syrorix.tab.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

import nl.syrorix.App;
import nl.syrorix.R;
import nl.syrorix.tab.manager.CredentialsManager;
import nl.syrorix.tab.webservice.specific.ANPService;

public class WebActivity extends BaseActivity {

    public static String EXTRA_URL = "EXTRA_URL";
    public static String EXTRA_ARTICLE_ID = "EXTRA_ARTICLE_ID";
    private static final String TAG = "WebActivity";
    /**
     * Delay in milliseconds between runs of the reLogin runnable.
     */
    public static int refreshDuration = 10000;
    /**
     * After this many runs, reLogin logs out and stops rescheduling itself.
     */
    public static int maxRefreshAmount = 3;

    private String url;
    private WebView webView;
    private RelativeLayout progressBar;
    private Handler handler;
    /**
     * Gate for reLogin; it is set false once the retry limit is hit, so later posts do nothing.
     */
    private boolean reLoginNeeded = true;
    private int refreshCounter = 0;

    /**
     * Each enabled run with a stored username increments the counter. With maxRefreshAmount 3, the
     * first two runs reschedule themselves refreshDuration later, and the third logs out, resets
     * the counter and hides the overlay. Every run also reloads url.
     */
    private Runnable reLogin = new Runnable() {
        @Override
        public void run() {
            if(reLoginNeeded && CredentialsManager.getUsername() != null && !CredentialsManager.getUsername().isEmpty()) {
                refreshCounter++;
                Toast.makeText(WebActivity.this, "ReLogin Call here.", Toast.LENGTH_SHORT).show();
                if(refreshCounter >= maxRefreshAmount) {
                    logout();
                    refreshCounter = 0;
                    reLoginNeeded = false;
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    handler.postDelayed(reLogin, refreshDuration);
                }
                webView.loadUrl(url);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.tab_activity_web;
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.activity_web_view_wv);
        progressBar = findViewById(R.id.activity_web_progress_pb);
    }

    @Override
    protected void setupViews() {
        setupWebView();

        handler = new Handler();

        Intent startingIntent = getIntent();
        startingIntent.getExtras();
        // The page is always loaded from this fixed address.
        url = "https://app.newsagency.example/index.html?e=/app/";
        webView.loadUrl(url);

        if(CredentialsManager.isCredentialsAvailable()) {
            startLoading();
        }
    }

    private void setupWebView() {
        webView.setWebViewClient(webViewClient);
        // JavaScript must be on both for the page itself and for the javascript: URLs used as
        // native-to-page calls.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("anp://")) {
                String command = url.replace("anp://", "");
                if (command.equals("logout")) {
                    logout();
                    return true;
                } else if (command.startsWith("notifyApp?")) {

                    String pageUrl = view.getUrl();
                    // Credentials go to the page only while the WebView is on the app's own site;
                    // otherwise, or when nothing is stored, the page is told to cancel login.
                    if (CredentialsManager.isCredentialsAvailable() && pageUrl != null && pageUrl.startsWith("https://app.newsagency.example/")) {
                        // credentials are passed as escaped JavaScript string literals
                        String script = "nativeToWebCallDoLogin(" + JSONObject.quote(CredentialsManager.getUsername()) + ", " + JSONObject.quote(CredentialsManager.getPassword()) + ")";
                        view.loadUrl("javascript:" + script);
                    } else {
                        view.loadUrl("javascript:" + "nativeToWebCallCancelLogin()");
                    }

                    return true;
                } else if (command.startsWith("didFinishLoading")) {
                    stopLoading();
                    return true;
                } else if (command.startsWith("notifyAppWithCredentials?")) {

                    // Everything after the first '?' is handed to ANPService.getQueryStringMap as
                    // a query string, and its username and password values are cast to String.
                    String queryString = command.substring(command.indexOf("?") + 1, command.length());
                    Map<String, Object> params = ANPService.getQueryStringMap(queryString);
                    String username = (String) params.get("username");
                    String password = (String) params.get("password");

                    // Missing or empty values end handling here with the navigation still
                    // consumed, so nothing is saved and no token is sent.
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                        return true;
                    }

                    //Save the user data
                    if(!username.equals("google") && !password.equals("google")) {
                        // When either value is the literal google, nothing is stored, but the
                        // token registration below still runs.
                        CredentialsManager.setUsername(username);
                        CredentialsManager.setPassword(password);
                    }

                    // The app-level token is sent to the page whether or not the credentials were
                    // saved.
                    String appToken = App.Companion.getAppContext().getAppToken();
                    String script = "nativeToWebCallRegisterFireBase('android', '" + appToken + "')";
                    view.loadUrl("javascript:" + script);


                    return true;
                }
            } else {
                // Off the app's own site, navigation leaves the WebView unless one of the two host
                // checks below keeps it inside.
                if (!url.startsWith("https://app.newsagency.example/")) {

                    //Make it so that users can sign in with google
                    if(isHostOrSubdomain(url, "google.com")) {
                        // Returning false lets the WebView load the page itself.
                        return false;
                    }

                    // Only HTTPS to the exact host qualifies: isHostOrSubdomain also accepts
                    // subdomains, and the second check rejects them again.
                    if(url.startsWith("https://") && isHostOrSubdomain(url, "newsapi.newsagency.example")
                            && !Uri.parse(url).getHost().toLowerCase(Locale.ROOT).endsWith(".newsapi.newsagency.example")) {
                        return false;
                    }

                    // Any other outside link is handed to whichever app handles ACTION_VIEW for
                    // it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };

    /**
     * Matches the lower-cased host against the domain itself or a dot-prefixed suffix. For
     * google.com, accounts.google.com matches but notgoogle.com does not, and a URL with no host
     * yields false.
     */
    private static boolean isHostOrSubdomain(String url, String domain) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is delegated to the page's handler. Since super is not called, the back
        // button never finishes the activity.
        webView.loadUrl("javascript:nativeToWebCallGoBack()");
    }

    private void logout() {
        // Logout only resets the stored credentials to empty strings and leaves the WebView as it
        // is.
        CredentialsManager.clear();
    }
}
