/*
 * Template for the app's activities. onCreate sets the layout from getLayoutId, then calls
 * initViews, setupViews and setupOrientationLock in that order, so subclasses must find their
 * views in initViews before setupViews uses them. On every resume it checks connectivity and shows
 * an alert when no network is connected.
 */
package nl.syrorix.tab.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import nl.syrorix.R;
import nl.syrorix.tab.helper.MentionHelper;

abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        setupViews();
        setupOrientationLock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        doNetworkCheck();
    }

    protected boolean doNetworkCheck()
    {
        boolean isNetworkAvailable = isNetworkAvailable();
        if (!isNetworkAvailable)
            MentionHelper.showAlertDialog(this, R.string.NoInternetAlertTitle);
        return isNetworkAvailable;
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A missing active network (null) counts as offline, as does one that is present but not
        // connected.
        return (netInfo != null && netInfo.isConnected());
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void setupViews();

    protected void setupOrientationLock() { }
}
