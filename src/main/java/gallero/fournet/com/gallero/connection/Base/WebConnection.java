/*
 * Runs one HTTP GET on an AsyncTask and hands the body to a listener on the main thread.
 * startRequest stores the listener and headers in instance fields and starts the task.
 * doInBackground passes those fields to getJSON, and onPostExecute delivers its result.
 */
package gallero.fournet.com.gallero.connection.Base;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WebConnection {

    private OnFinishedListener listener;
    private HashMap<String, String> headers;

    private class ExecuteRequest extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            String url = strings[0];
            // A 30000 ms limit applies to both connecting and reading.
            String resultStr = getJSON(url, headers, 30000);
            return resultStr;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            // Every outcome reaches onSuccess, so a failed request or a status other than 200 or
            // 201 arrives here as null.
            listener.onSuccess(result);
        }
    }

    /**
     * Reads the body line by line and adds a newline after each, so lines a and b come back as
     * "a\nb\n". It returns null on any other status, a malformed URL or an I/O error.
     */
    public String getJSON(String url, HashMap<String, String> headers, int timeout) {
        HttpURLConnection c = null;
        try {
            URL u = new URL(url);
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setRequestProperty("Content-length", "0");

            // Caller headers are set after Content-length, so a caller entry with that name
            // replaces it.
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    c.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            c.setUseCaches(false);
            c.setAllowUserInteraction(false);
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.connect();
            int status = c.getResponseCode();

            // Any other status code leaves the switch and reaches the null return.
            switch (status) {
                case 200:
                case 201:
                    // Read response from server
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(
                                    c.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    br.close();
                    return sb.toString();
            }

        } catch (MalformedURLException ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
        } finally {
            // The finally block also runs before the body is returned, so every path disconnects.
            if (c != null) {
                try {
                    c.disconnect();
                } catch (Exception ex) {
                    Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return null;
    }

    public void startRequest(String url, HashMap<String ,String>headers,  OnFinishedListener listener) {
        // The fields must be set before execute because the background task reads them.
        this.listener = listener;
        this.headers = headers;
        new ExecuteRequest().execute(url);
    }
}
