package gallero.fournet.com.gallero.ui;

import androidx.appcompat.app.AppCompatActivity;

import gallero.fournet.com.gallero.controller.VersionChecker;

/**
 * Base of the app's activities. doCheck() asks the version service about this app version; the
 * answer may open MessageActivity.
 */
public class avcBaseActivity extends AppCompatActivity {

    public void doCheck() {
        VersionChecker.check(this);
    }
}
