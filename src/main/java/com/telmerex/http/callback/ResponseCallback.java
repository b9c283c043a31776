package com.telmerex.http.callback;

import org.apache.http.client.methods.CloseableHttpResponse;

/** Receives the reply of an HttpRequestTask on the UI thread: null when the request failed. */
public interface ResponseCallback {

    void onResponse(CloseableHttpResponse response);
}
