package smart.resortuno.push;

import android.os.Bundle;

/**
 * Told of each push handled: its id and its extras.
 */
public interface Interface_Push {
    void onResponsePush(int push_id, Bundle extras);
}
