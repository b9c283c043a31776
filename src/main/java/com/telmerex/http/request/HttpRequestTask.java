/*
 * Runs one POST on a background thread with the first client passed to execute, then hands the
 * reply, or null on any exception, to the callback on completion.
 */
package com.telmerex.http.request;

import android.os.AsyncTask;

import com.telmerex.http.callback.ResponseCallback;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;

/** Sends its request with the client it is executed with, in the background, and hands the reply to its callback. */
public class HttpRequestTask extends AsyncTask<CloseableHttpClient, Void, CloseableHttpResponse> {

    private final ResponseCallback callback;
    /**
     * Must be set before execute; it is read on the background thread.
     */
    private HttpPost request;

    public HttpRequestTask(ResponseCallback callback) {
        this.callback = callback;
    }

    public void setRequest(HttpPost request) {
        this.request = request;
    }

    @Override
    protected CloseableHttpResponse doInBackground(CloseableHttpClient... clients) {
        try {
            // Only the first client is used; executing with no client throws inside the try and so
            // yields null.
            return clients[0].execute(request);
        } catch (Exception e) {
            // Any failure collapses to null; the exception itself is dropped.
            return null;
        }
    }

    @Override
    protected void onPostExecute(CloseableHttpResponse response) {
        callback.onResponse(response);
    }
}
