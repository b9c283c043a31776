/*
 * Sends a URL-encoded form by POST with Apache HttpClient on a new thread, then delivers the
 * status and body to an HttpResultListener on the main thread. newClient registers two socket
 * factories: plain sockets for http and PlatformSsl for https. PlatformSsl layers the platform's
 * default SSL socket factory over a connected plain socket and checks the host name with
 * HttpsURLConnection's default verifier. Each postHttp call builds and closes its own client, so
 * no connections are pooled across calls.
 */
package smart.resortuno.webservices;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/** Posts a form with Apache HttpClient on a background thread and hands the answer to its listener. */
public class HttpFactory {

    /**
     * A client for http and https. Android's own older org.apache.http.conn.ssl classes hide the HttpClient's SSL
     * factory, so https goes over the platform's SSL sockets and host name check.
     */
    public static CloseableHttpClient newClient() {
        // Only the http and https schemes are registered, so a URL with any other scheme fails and
        // its exception text becomes the body.
        return HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory()).register("https", new PlatformSsl()).build())).build();
    }

    /**
     * It reuses the plain factory's TCP connect and then wraps that connected socket in TLS.
     */
    private static final class PlatformSsl extends PlainConnectionSocketFactory implements LayeredConnectionSocketFactory {

        @Override
        public Socket connectSocket(int timeout, Socket socket, HttpHost host, InetSocketAddress remote, InetSocketAddress local, HttpContext context) throws IOException {
            // The HttpHost's host name is the name the certificate must match.
            return createLayeredSocket(super.connectSocket(timeout, socket, host, remote, local, context), host.getHostName(), remote.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            // autoClose true makes closing the SSL socket close the underlying plain socket as
            // well.
            SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
            // The handshake runs explicitly so the session holds the peer certificates before the
            // verifier reads it.
            ssl.startHandshake();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession())) {
                // The socket is closed before the throw, so a failed host check does not leave the
                // connection open.
                ssl.close();
                throw new SSLPeerUnverifiedException("host name does not match the certificate: " + target);
            }
            return ssl;
        }
    }

    public static void postHttp(final String url, final List<NameValuePair> params, final HttpResultListener listener) {
        new Thread() {
            @Override
            public void run() {
                // status stays 0 when the request fails before any response arrives; body then
                // holds the exception's text instead of a server reply.
                int status = 0;
                String body = "";
                try (CloseableHttpClient client = newClient()) {
                    HttpPost post = new HttpPost(url);
                    post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    try (CloseableHttpResponse response = client.execute(post)) {
                        status = response.getStatusLine().getStatusCode();
                        // The entity is read in full as UTF-8 while the response is still open;
                        // try-with-resources closes the response first, then the client.
                        body = EntityUtils.toString(response.getEntity(), "UTF-8");
                    }
                } catch (Exception e) {
                    body = String.valueOf(e);
                }
                final int s = status;
                final String b = body;
                // s and b are final copies for the Runnable; posting to the main looper's Handler
                // runs the listener on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        listener.onResult(s, b);
                    }
                });
            }
        }.start();
    }
}
