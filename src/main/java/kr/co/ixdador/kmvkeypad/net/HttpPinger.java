/*
 * Sends one HTTP request on its own thread. The constructor parses the address, and a malformed
 * address leaves url null so that run does nothing. Calling start runs run, which applies a
 * method, a header and a 10-second connect timeout taken from Native.a values.
 */
package kr.co.ixdador.kmvkeypad.net;

import com.goggles.Native;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpPinger extends Thread {
    public String line;
    private URL url;

    public HttpPinger(String address) {
        this.line = Native.a("00003428e52b0802fb58ce0f25c38f37401d30fa");
        this.url = null;
        try {
            this.url = new URL(address);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    // Sends a single request to the URL; the response is not read.
    public void run() {
        if (this.url == null) {
            return;
        }
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) this.url.openConnection();
            if (httpURLConnection != null) {
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setRequestMethod(Native.a("000034a8d49fe56099aa5f7067bbae5e93888ee4"));
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setRequestProperty(Native.a("00003470a138a0f108985ffb17473b1526745a81"), Native.a("000034726a9eab27f4658df75644eeeaca5c722ffea4fe0cfc07db4e87e5296c50d8fce4ccf0f0b1419c4febf65bd7bbe8fc1159"));
                httpURLConnection.setDoInput(true);
                // getResponseCode sends the request and blocks until the status line arrives. The
                // code is discarded, and disconnect then releases the connection.
                httpURLConnection.getResponseCode();
                httpURLConnection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
