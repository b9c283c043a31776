/*
 * Runs one round of a remote card-administration exchange over HTTP: it takes a server reply, runs
 * the script in its body against the secure element, and posts the collected results back to the
 * server. Each reply is handled by a new task created in the response callback. A session is
 * therefore a chain of tasks that share one HTTP client, one listener, one retry counter and the
 * currently selected aid. A task that hands work on to a new request or to a retry sets posted;
 * only a task that has not done so closes the client and reports to the listener in finish. A 204
 * reply without a next URI ends the chain, and other non-200 replies go to the retry counter.
 */
package com.telmerex.core.tsm;

import android.os.AsyncTask;

import com.helixion.secureelement.SeConnectionException;
import com.helixion.secureelement.SecureElement;
import com.helixion.utilities.ByteArray;
import com.telmerex.http.callback.ResponseCallback;
import com.telmerex.http.request.HttpRequestTask;
import com.telmerex.core.listener.ConnectionListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Runs processResponse on a background thread and passes its result to finish on completion; the
 * result is true only for a 204 reply that names no next URI.
 */
public final class TsmScriptTask extends AsyncTask<Void, Void, Boolean> {

    private SecureElement secureElement;
    private ConnectionListener listener;
    private CloseableHttpResponse response;
    private ResponseCallback callback;
    private CloseableHttpClient httpClient;
    private String host;
    private String sender;
    /**
     * Target of the next POST; it is kept from the previous round unless the reply names a next
     * URI.
     */
    private URI uri;
    /**
     * Set by each failure path in processResponse; finish reports it through onError, or calls
     * onSuccess when it stays null.
     */
    private Exception lastException = null;
    /**
     * Application that secure element exchanges are sent to; a targeted-application header
     * replaces it, and the new value is carried into the next task.
     */
    private String aid;
    /**
     * Set once this task has handed the session to a new request or a retry, which makes finish do
     * nothing for this task.
     */
    private boolean posted = false;
    /**
     * Passed unchanged to every listener call and to each follow-up task.
     */
    private boolean errorFlag = false;
    /**
     * Shared by every task in the chain; each retry taken decrements it, and at zero retryOrFinish
     * finishes instead of retrying.
     */
    private RetryCounter retryCounter;

    public TsmScriptTask(SecureElement secureElement, ConnectionListener listener, CloseableHttpResponse response, CloseableHttpClient httpClient, String host, String sender, URI uri, String aid, boolean errorFlag, RetryCounter retryCounter) {
        // A null reply is retried while the shared counter allows, and is reported as an error once
        // it does not. Any other reply is processed by a new task that inherits the client, the
        // counter and the currently selected aid.
        this.callback = new ResponseCallback() {
            @Override
            public void onResponse(CloseableHttpResponse response) {
                try {
                    // A retry from here passes false to retry, while the non-200 path in
                    // processResponse passes true.
                    if (response == null && TsmScriptTask.this.retryCounter.getCount() > 0) {
                        TsmScriptTask.this.retryOrFinish(false);
                    } else if (response == null) {
                        throw new IOException("No response received");
                    } else {
                        // The new task has not posted yet, so it will either post again or finish
                        // the session itself.
                        TsmScriptTask tsmScriptTask = new TsmScriptTask(TsmScriptTask.this.secureElement, TsmScriptTask.this.listener, response, TsmScriptTask.this.httpClient, TsmScriptTask.this.host, TsmScriptTask.this.sender, TsmScriptTask.this.uri, TsmScriptTask.this.aid, TsmScriptTask.this.errorFlag, TsmScriptTask.this.retryCounter);
                        tsmScriptTask.execute();
                    }
                } catch (Exception e) {
                    // No further task will use the client after this error, so it is closed before
                    // reporting.
                    try {
                        TsmScriptTask.this.httpClient.close(); 
                    } catch (Exception x) {
                        // close failure is ignored
                    }
                    TsmScriptTask.this.listener.onError(e, TsmScriptTask.this.errorFlag);
                }
            }
        };

        this.listener = listener;
        this.secureElement = secureElement;
        this.response = response;
        this.httpClient = httpClient;
        this.host = host;
        this.sender = sender;
        this.uri = uri;
        this.aid = aid;
        this.errorFlag = errorFlag;
        this.retryCounter = retryCounter;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return processResponse();
    }

    private Boolean processResponse() {
        String adminStatus = "ok";
        byte responseApdu[] = null;
        boolean respond = true;
        Header[] headers = response.getAllHeaders();

        int statusCode = response.getStatusLine().getStatusCode();
        // Only status 200 carries a script; 204 and all other codes take the else branch.
        boolean hasScript = statusCode == 200;
        URI nextUri = null;

        if (hasScript) {
            for (Header header : headers) {
                final String key = header.getName();
                if (key.equalsIgnoreCase("X-Admin-Targeted-Application")) {
                    try {
                        // The old aid is closed before the new one is opened, so if opening fails
                        // the aid has already been replaced. respond=false then keeps the results
                        // out of the reply, though the script below is still exchanged.
                        secureElement.close(this.aid);
                        this.aid = header.getValue();
                        secureElement.open(this.aid);
                    } catch (Exception e) {
                        adminStatus = "unknown-application";
                        respond = false;
                    }
                } else if (key.equalsIgnoreCase("X-Admin-Next-URI")) {
                    try {
                        // The header gives only the path; the scheme is set to https and the host
                        // comes from this task.
                        nextUri = (new URIBuilder()).setScheme("https").setHost(this.host).setPath(header.getValue()).build();
                    } catch (URISyntaxException e) {
                        lastException = e;
                        // Returning false without posting lets onPostExecute's finish close the
                        // client and report this exception.
                        return false;
                    }
                }
            }

            HttpEntity entity = response.getEntity();
            InputStream instream = null;

            try {
                instream = entity.getContent();
                responseApdu = IOUtils.toByteArray(instream);
            } catch (IllegalStateException e) {
                lastException = e;
                return false;
            } catch (IOException e) {
                lastException = e;
                return false;
            } finally {
                IOUtils.closeQuietly(instream);
            }

            List<byte[]> commands = new ArrayList<byte[]>();
            List<Byte> adminResponses = new ArrayList<Byte>();
            List<byte[]> responses = new ArrayList<byte[]>();

            if (responseApdu != null) {
                // The first two bytes of the body are skipped unread. Each entry is one admin
                // byte, a length, then that many command bytes; for example 01 03 A0 B0 C0 00 00
                // after the skipped bytes yields one command A0 B0 C0 with admin byte 01.
                int i = 2;
                // Parsing stops at the end of the body or at a 00 00 pair. A single byte left at
                // the end fails the check below, since it cannot hold both an admin byte and a
                // length.
                while (i < responseApdu.length && !(responseApdu[i] == 0 && i + 1 < responseApdu.length && responseApdu[i + 1] == 0)) {
                    if (i + 1 >= responseApdu.length) {
                        lastException = new IOException("Malformed script response");
                        return false;
                    }
                    // add administrative response
                    adminResponses.add((byte) (responseApdu[i++] & 0xFF));
                    // read 1BL length
                    int commandLength = responseApdu[i++] & 0xFF;

                    int lengthBytes = 0;
                    // 0x81 to 0x84 announce one to four following length bytes; any other value is
                    // itself the command length.
                    if (commandLength == 0x81) {
                        lengthBytes = 1;
                    } else if (commandLength == 0x82) {
                        lengthBytes = 2;
                    } else if (commandLength == 0x83) {
                        lengthBytes = 3;
                    } else if (commandLength == 0x84) {
                        lengthBytes = 4;
                    }
                    // Ensures the extra length bytes exist before they are read.
                    if (lengthBytes > responseApdu.length - i) {
                        lastException = new IOException("Malformed script response");
                        return false;
                    }

                    if (commandLength == 0x81) {
                        // 2nd byte is length (1BL extended)
                        commandLength = responseApdu[i++] & 0xFF;
                    } else if (commandLength == 0x82) {
                        // 2nd and 3rd bytes are length (2BL extended)
                        commandLength = ByteArray.getShortBE(responseApdu, i);
                        i += 2;
                    } else if (commandLength == 0x83) {
                        // 2nd, 3rd and 4th bytes are length (3BL extended)
                        commandLength = ((responseApdu[i] & 0xFF) << 8) | (responseApdu[i + 1] & 0xFF);
                        commandLength = commandLength << 8 | (responseApdu[i + 2] & 0xFF);
                        i += 3;
                    } else if (commandLength == 0x84) {
                        // 2nd, 3rd, 4th and 5th bytes are length (4BL extended)
                        commandLength = ((responseApdu[i] & 0xFF) << 8) | (responseApdu[i + 1] & 0xFF);
                        int shortValue = ((responseApdu[i + 2] & 0xFF) << 8) | (responseApdu[i + 3] & 0xFF);
                        // Four length bytes give a negative int when the top bit is set; the check
                        // below rejects that.
                        commandLength = commandLength << 16 | shortValue;
                        i += 4;
                    }

                    // Rejects lengths that would run past the body, so the copy below stays inside
                    // both arrays.
                    if (commandLength < 0 || commandLength > responseApdu.length - i) {
                        lastException = new IOException("Malformed script response");
                        return false;
                    }

                    byte[] apduBuffer = new byte[commandLength];

                    // Read command APDU and store to array 
                    System.arraycopy(responseApdu, i, apduBuffer, 0, commandLength);
                    i += commandLength;

                    commands.add(apduBuffer);
                }
            }

            // Process commands
            int length = 0;
            for (int i = 0; i < commands.size(); i++) {
                byte[] msg = commands.get(i);

                byte[] response = null;
                try {
                    // Commands run in order against the current aid.
                    response = secureElement.exchange(this.aid, msg);
                } catch (SeConnectionException e) {
                    // retry the exchange once
                    try {
                        response = secureElement.exchange(this.aid, msg);        
                    } catch (SeConnectionException se) {
                        // After a second failure the remaining commands are skipped. Responses
                        // gathered so far are still sent, and admin bytes of skipped commands are
                        // dropped because the build loop counts responses.
                        break;
                    }
                }

                responses.add(response);
                // add tag, encoded length and response data to total length
                int lengthFieldSize = response.length < 128 ? 1 : response.length < 256 ? 2
                        : response.length < 32768 ? 3 : response.length < 65536 ? 4 : 5;
                // Each entry costs one admin byte, its length field and its data; a 300-byte
                // response counts 300 + 1 + 3 = 304.
                length += response.length + 1 + lengthFieldSize;
            }

            // Four extra bytes hold the two-byte prefix and the 00 00 terminator; one 2-byte
            // response gives 2 + 1 + 1 = 4 and a buffer of 8.
            responseApdu = new byte[length + 4];
            responseApdu[0] = (byte) 0xAF;
            responseApdu[1] = (byte) 0x80;
            int offset = 2;

            for (int i = 0; i < responses.size(); i++) {
                byte[] bb = responses.get(i);
                byte admin = adminResponses.get(i);

                responseApdu[offset++] = admin;
                length = bb.length;

                // These thresholds must stay in step with lengthFieldSize above, or the buffer
                // size and the bytes written will disagree.
                if (length < 128) {
                    responseApdu[offset++] = (byte) length;
                } else if (length < 256) {
                    responseApdu[offset++] = (byte) 0x81;
                    responseApdu[offset++] = (byte) length;
                } else if (length < 32768) {
                    responseApdu[offset++] = (byte) 0x82;
                    responseApdu[offset++] = (byte) (length >> 8);
                    responseApdu[offset++] = (byte) (length);
                } else if (length < 65536) {
                    responseApdu[offset++] = (byte) 0x83;
                    responseApdu[offset++] = (byte) (length >> 16);
                    responseApdu[offset++] = (byte) (length >> 8);
                    responseApdu[offset++] = (byte) (length);
                } else {
                    responseApdu[offset++] = (byte) 0x84;
                    responseApdu[offset++] = (byte) (length >> 24);
                    responseApdu[offset++] = (byte) (length >> 16);
                    responseApdu[offset++] = (byte) (length >> 8);
                    responseApdu[offset++] = (byte) (length);
                }
                System.arraycopy(bb, 0, responseApdu, offset, length);
                offset += length;
            }

            // Ends the list with the same 00 00 pair the parser treats as the end of a script.
            responseApdu[offset] = (byte) 0x00;
            offset++;
            responseApdu[offset] = (byte) 0x00;

        } else {
            // 204 means this reply has no script; the session goes on only if a next URI is given.
            boolean noScript = statusCode == 204;
            boolean hasNextUri = false;
            for (Header header : headers) {
                if (header.getName().equalsIgnoreCase("X-Admin-Next-URI")) {
                    hasNextUri = true;
                    try {
                        nextUri = (new URIBuilder()).setScheme("https").setHost(this.host).setPath(header.getValue()).build();
                    } catch (URISyntaxException e) {
                        lastException = e;
                        return false;
                    }
                }
            }

            // A 204 with a next URI falls through and posts with no body, since responseApdu is
            // still null.
            if (noScript) {
                if (!hasNextUri) {
                    // No script response received, no subsequent URI given
                    // -> Finish now
                    return true;
                }
            } else {
                // Any status other than 200 or 204 goes to the retry counter instead of posting.
                retryOrFinish(true);
                // The retry, or the finish it fell back to, now owns the session.
                posted = true;
                return false;
            }
        }

        try {
            if (nextUri != null) {
                uri = nextUri;
            }

            // Without a next URI the request goes back to the previous round's URI.
            HttpPost httpPost = new HttpPost(uri);
            httpPost.addHeader("Host", host);
            httpPost.addHeader("X-Admin-Protocol", "globalplatform-remote-admin/1.0");
            httpPost.addHeader("X-Admin-From", sender);
            httpPost.addHeader("Content-Type", "application/vnd.globalplatform.card-content-mgt-response;version=1.0");
            httpPost.addHeader("X-Admin-Script-Status", adminStatus);

            // An unknown-application status is sent with no body.
            if (respond && responseApdu != null) {           
                HttpEntity entity = new ByteArrayEntity(responseApdu);
                httpPost.setEntity(entity);
            }

            HttpRequestTask task = new HttpRequestTask(callback);
            task.setRequest(httpPost);

            // The reply arrives in callback, which starts the next task.
            task.execute(httpClient);

        } catch (Exception e) {
            lastException = e;
            return false;
        }
 
        // Set only after the request has started, so a failure above still lets finish report
        // lastException.
        posted = true;

        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finish(result);
    }

    private void finish(Boolean result) {
        // Does nothing once a follow-up request or a retry has taken over; the result value does
        // not change what is reported.
        if (!posted) {
            try {
                httpClient.close();
            } catch (Exception e) {
                // close failure is ignored
            }

            if (lastException == null) {
                listener.onSuccess(errorFlag);
            } else {
                listener.onError(lastException, errorFlag);
            }
        }
    }

    private void retryOrFinish(boolean neverFinish) {
        // Decrementing before each retry bounds the retries of the whole chain by the counter's
        // starting value. At zero, finish runs and reports onError only if lastException is set.
        if (this.retryCounter.getCount() > 0) {
            this.retryCounter.setCount(this.retryCounter.getCount() - 1);
            this.retryCounter.retry(neverFinish);
        } else {
            finish(false);
        }
    }

}
