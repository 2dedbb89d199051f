/*
 * Holds one message to show to the user: a title, a description, an optional download link with
 * its button label, and two flags. MessageActivity reads it from VersionChecker.avcData. The
 * locked flag hides the close button and makes the screen re-run the version check whenever it
 * resumes. The download button appears only when both the URL and the button title are non-null
 * and non-empty. Fields are plain mutable state with no checks.
 */
package gallero.fournet.com.gallero.model;

public class AvcDataModel {
    private boolean locked;
    private boolean repeat;
    private String messageTittle;
    private String messageDescription;
    private String DownloadButtonTitle;
    private String DownloadUrl;

    /**
     * Leaves both flags false and all four strings null. MessageActivity treats null strings as an
     * absent download link.
     */
    public AvcDataModel() {
    }

    /**
     * Sets every field in one call. The download fields use capitalised names, so they are
     * assigned without the this prefix.
     */
    public AvcDataModel(boolean locked, boolean repeat, String messageTittle, String messageDescription, String downloadButtonTitle, String downloadUrl) {
        this.locked = locked;
        this.repeat = repeat;
        this.messageTittle = messageTittle;
        this.messageDescription = messageDescription;
        DownloadButtonTitle = downloadButtonTitle;
        DownloadUrl = downloadUrl;
    }

    /**
     * When true, MessageActivity hides the close button and calls VersionChecker.check again on
     * every resume.
     */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public String getMessageTittle() {
        return messageTittle;
    }

    public void setMessageTittle(String messageTittle) {
        this.messageTittle = messageTittle;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }

    public String getDownloadButtonTitle() {
        return DownloadButtonTitle;
    }

    public void setDownloadButtonTitle(String downloadButtonTitle) {
        DownloadButtonTitle = downloadButtonTitle;
    }

    /**
     * Opened with an ACTION_VIEW intent when the download button is tapped. A null or empty value
     * hides the button.
     */
    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }
}
