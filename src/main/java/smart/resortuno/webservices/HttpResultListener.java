package smart.resortuno.webservices;

/** The answer of an HttpFactory post, on the UI thread: its HTTP status (0 when it could not be sent) and body. */
public interface HttpResultListener {

    void onResult(int status, String body);
}
