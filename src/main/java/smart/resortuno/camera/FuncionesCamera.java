package smart.resortuno.camera;

import android.content.Context;
import android.hardware.Camera;

/**
 * Camera checks used before opening camera screens (fun pictures, ticket QR scanner).
 */
public class FuncionesCamera {

    /** View of the fun pictures module (34) and of its camera screen. */
    public static final int MODULO_FUN_PICTURES = 34;
    public static final int VISTA_CAMARA = 106;

    /** True when the device has at least one camera. */
    public static boolean tieneCamaras() {
        try {
            return Camera.getNumberOfCameras() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** The fun pictures module opens its camera screen; without a camera it stays on the module. */
    public static int redireccionFunPictures(Context context) {
        return tieneCamaras() ? VISTA_CAMARA : MODULO_FUN_PICTURES;
    }
}
