package smart.resortuno.preload;

/** Told when a preload of images (Function_Call_Preload) ends: true when its loop ran through. */
public interface Listener_Preload {

    void resultPreload(boolean result);
}
