package smart.resortuno.camera;

import android.hardware.Camera;

/**
 * The device camera held open by the camera screen (view 106) while it shows.
 */
public class CameraUtils {

    /** Camera opened by the camera screen, null while none is open. */
    public static Camera camara = null;

    /** Stops the preview and releases the camera so other apps (and the next open) can use it. */
    public static void cierraCamara() {
        if (camara == null) return;
        try {
            camara.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        camara.release();
        camara = null;
    }
}
