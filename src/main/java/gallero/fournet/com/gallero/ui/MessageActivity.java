/*
 * Full-screen message shown from version-check data. It reads the message from
 * VersionChecker.avcData and the styling from VersionChecker.avcConfig, both static, so both must
 * be filled before this activity starts. The back key is ignored, and a locked message also hides
 * its close button. In that case, leaving and returning re-triggers VersionChecker.check.
 * VersionChecker.isOpen is cleared on pause and on close, and the running instance is published in
 * the static activity field until it is destroyed.
 */
package gallero.fournet.com.gallero.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallero.fournet.com.gallero.R;
import gallero.fournet.com.gallero.controller.VersionChecker;
import gallero.fournet.com.gallero.model.AvcConfig;
import gallero.fournet.com.gallero.model.AvcDataModel;

public class MessageActivity extends Activity {

    public static Activity activity;
    private LinearLayout rootLayout;
    private Button btnClose, btnDownload;
    private TextView tvTitle, tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Published before super.onCreate and cleared in onDestroy, so the field is non-null only
        // while this instance is alive.
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        btnClose = findViewById(R.id.btn_close);
        btnDownload = findViewById(R.id.btn_download);
        tvMessage = findViewById(R.id.tv_message);
        tvTitle = findViewById(R.id.tv_title);
        rootLayout = findViewById(R.id.activity_message);

        generateView();
    }

    private void generateView() {
        // Both objects come from static fields. A null here throws a NullPointerException on the
        // first getter call below.
        AvcDataModel data = VersionChecker.avcData;
        AvcConfig config = VersionChecker.avcConfig;

        tvMessage.setText(data.getMessageDescription());
        tvTitle.setText(data.getMessageTittle());

        if (data.getDownloadUrl() == null || data.getDownloadButtonTitle() == null || data.getDownloadUrl().isEmpty() || data.getDownloadButtonTitle().isEmpty())
            btnDownload.setVisibility(View.GONE);
        else
            btnDownload.setVisibility(View.VISIBLE);

        // Set even when the button is hidden. setText accepts null and shows empty text.
        btnDownload.setText(data.getDownloadButtonTitle());

        //Config
        if (config.getMainColor() != 0)
            rootLayout.setBackgroundColor(config.getMainColor());

        // Each color check treats 0 as "not configured" and leaves the layout's default color in
        // place.
        if (config.getMainColorText() != 0)
            tvTitle.setTextColor(config.getMainColorText());

        if (config.getCloseButtonColor() != 0)
            btnClose.setBackgroundColor(config.getCloseButtonColor());

        if (config.getCloseButtonTextColor() != 0)
            btnClose.setTextColor(config.getCloseButtonTextColor());

        if (config.getDownloadButtonColor() != 0)
            btnDownload.setBackgroundColor(config.getDownloadButtonColor());

        if (config.getDownloadButtonTextColor() != 0)
            btnDownload.setTextColor(config.getDownloadButtonTextColor());

        //Dismiss button if locked
        if (data.isLocked()) {
            btnClose.setVisibility(View.GONE);
        } else {
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is cleared before finish. onPause clears it again as the activity
                    // leaves the foreground.
                    VersionChecker.isOpen = false;
                    finish();
                }
            });
        }

        // Only the URL is checked here. The listener is still attached when the title is empty,
        // but the button is then GONE.
        if (data.getDownloadUrl() != null && !data.getDownloadUrl().isEmpty()) {
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // data is effectively final, so the listener reads the URL at click time from
                    // the same model instance.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getDownloadUrl()));
                    startActivity(browserIntent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    /**
     * An empty body swallows the back key whether or not the message is locked.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This also runs when the download button hands off to a browser, so isOpen is false while
        // the user is away.
        VersionChecker.isOpen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A locked message re-runs the check on every resume, for example after returning from the
        // download page. This lets VersionChecker decide again what to show.
        if (VersionChecker.avcData.isLocked()) {
            VersionChecker.check(this);
        }
    }
}
