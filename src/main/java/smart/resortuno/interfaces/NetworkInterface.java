package smart.resortuno.interfaces;

/**
 * Reply of a web service call: success 0 means OK, content is the raw reply text and whoIsCalling
 * the code of the request that produced it.
 */
public interface NetworkInterface {
    void onResponse(int success, String content, int whoIsCalling);
}
