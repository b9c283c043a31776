package clean.domain

import android.os.Handler
import android.os.Looper
import clean.domain.interactor.base.Bus
import de.greenrobot.event.EventBus

/**
 * This class handles bus events, also makes sure they are getting called over MainThread.
 *
 */
class BusImpl : EventBus(), Bus {

    /**
     * Handler used to send code to MainThread
     */
    val mainThread: Handler = Handler(Looper.getMainLooper())

    /**
     * Post events to the bus.
     * @param event to send via bus.
     */
    override fun post(event: Any) {
        // Delivery is always deferred to the main looper, even when called on the main thread, so
        // subscribers run after post returns.
        mainThread.post { super.post(event) }
    }
}
