package smart.resortuno.interfaces;

import java.util.TreeMap;

/**
 * Reply of a request that echoes back the parameters it was sent with.
 */
public interface NetworkInterfaceParamString {
    void onResponseParamString(int success, String content, int whoIsCalling, TreeMap<String, String> param);
}
