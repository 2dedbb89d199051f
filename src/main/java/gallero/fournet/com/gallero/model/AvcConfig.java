/*
 * A plain settings holder for the version-check message screen: it carries an app id, language,
 * package name, version number, a live flag, a close-button icon and six color values.
 * MessageActivity reads the six colors through VersionChecker.avcConfig and applies each one only
 * when it is non-zero. An int field that was never set therefore keeps its default of 0, and the
 * matching view keeps its layout color. The class has no logic beyond getters and setters and does
 * no checking of what is stored.
 */
package gallero.fournet.com.gallero.model;

import android.graphics.drawable.Drawable;

public class AvcConfig {

    private String appId;
    private String language;
    private String packageName;
    private String versionNr;
    /**
     * Applied by MessageActivity as the root layout background when non-zero. Because 0 doubles as
     * "not set", a fully transparent color (0x00000000) cannot be applied through this field.
     */
    private int mainColor;
    /**
     * Used only for the title text color in MessageActivity, not for the message body. Like the
     * other colors, 0 is skipped.
     */
    private int mainColorText;
    private boolean isLive;
    /**
     * Stored and returned as given; MessageActivity does not read it.
     */
    private Drawable closeButtonIcon;
    private int closeButtonColor; //Close button background color
    private int closeButtonTextColor; //Close button text color
    /**
     * As with the other button colors, a value of 0 leaves the layout's own color in place.
     */
    private int downloadButtonColor; // Download button background color
    private int downloadButtonTextColor; //Download button text color

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public int getDownloadButtonColor() {
        return downloadButtonColor;
    }

    public void setDownloadButtonColor(int downloadButtonColor) {
        this.downloadButtonColor = downloadButtonColor;
    }

    public int getDownloadButtonTextColor() {
        return downloadButtonTextColor;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDownloadButtonTextColor(int downloadButtonTextColor) {
        this.downloadButtonTextColor = downloadButtonTextColor;
    }

    public int getCloseButtonTextColor() {
        return closeButtonTextColor;
    }

    public void setCloseButtonTextColor(int closeButtonTextColor) {
        this.closeButtonTextColor = closeButtonTextColor;
    }

    public int getCloseButtonColor() {
        return closeButtonColor;
    }

    public void setCloseButtonColor(int closeButtonColor) {
        this.closeButtonColor = closeButtonColor;
    }

    public String getVersionNr() {
        return versionNr;
    }

    public void setVersionNr(String versionNr) {
        this.versionNr = versionNr;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getMainColor() {
        return mainColor;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
    }

    public int getMainColorText() {
        return mainColorText;
    }

    public void setMainColorText(int mainColorText) {
        this.mainColorText = mainColorText;
    }

    public Drawable getCloseButtonIcon() {
        return closeButtonIcon;
    }

    public void setCloseButtonIcon(Drawable closeButtonIcon) {
        this.closeButtonIcon = closeButtonIcon;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
