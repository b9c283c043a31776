package smart.resortuno.webservices;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/** Posts a form with Apache HttpClient on a background thread and hands the answer to its listener. */
public class HttpFactory {

    public static void postHttp(final String url, final List<NameValuePair> params, final HttpResultListener listener) {
        new Thread() {
            @Override
            public void run() {
                int status = 0;
                String body = "";
                try (CloseableHttpClient client = HttpClients.createDefault()) {
                    HttpPost post = new HttpPost(url);
                    post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    try (CloseableHttpResponse response = client.execute(post)) {
                        status = response.getStatusLine().getStatusCode();
                        body = EntityUtils.toString(response.getEntity(), "UTF-8");
                    }
                } catch (Exception e) {
                    body = String.valueOf(e);
                }
                final int s = status;
                final String b = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        listener.onResult(s, b);
                    }
                });
            }
        }.start();
    }
}
