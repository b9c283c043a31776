/*
 * Keeps one process-wide LUPLockUpBridge in a top-level variable and exposes thin wrappers around
 * it for the mobile key. inicializarSdkLockup must run first, because every other function does
 * nothing while the bridge is null. deviceListener chains the steps: when the bridge reports
 * discovered devices, it installs the open-door callback and requests opening the given serial.
 * That callback shows a toast on the UI thread and deactivates the key button.
 */
package smart.resortuno.mobileKey.Function

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.Toast

import com.lockup.lockuplibrary.LUPLockUpBridge

import smart.resortuno.lib.Logger
import smart.resortuno.modulos.Funciones_Utilidades

/**
 * All functions here share this bridge. It stays null until inicializarSdkLockup succeeds, and it
 * is created at most once per process.
 */
private var bridge: LUPLockUpBridge? = null

fun inicializarSdkLockup(context: Context){

    // Uses the application context so that the bridge is given no Activity reference.
    val applicationContext = context.applicationContext

    try {
        // Repeat calls keep the existing bridge. If the constructor throws, the error is printed
        // and bridge stays null.
        if (bridge == null) {
            //crea el nuevo constructor
            bridge = LUPLockUpBridge(applicationContext)
            Logger.debugSR1_Basic("MOBILE_KEY","INI LOCKUP")
        } else {
            Logger.debugSR1_Basic("MOBILE_KEY","ya estaba inicializado LOCKUP")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun deviceListener(serial:String, context: Context, id_button:Int)
{
    if (bridge != null) {
        Logger.debugSR1_Basic("MOBILE_KEY","setDeviceListener ")
        bridge!!.setDeviceListener(object : LUPLockUpBridge.DeviceListener {
            // Ignores the reported serialNumbers list and always targets the serial passed in.
            // Each discovery re-registers the open-door listener and sends a new open request.
            override fun onDiscoverDevicesWithSerialNumbers(serialNumbers: List<String>) {
                setListenerLockup(serial,context,id_button)
                openDoorWithSerialLockup(serial)
            }
        })
    }
}


fun setTokenLockup(token:String)
{
    if (bridge != null) {
        Logger.debugSR1_Basic("MOBILE_KEY","SET TOKEN")

        // Wraps the single token in a list for setPermissions.
        val tokenList = ArrayList<String>()
        tokenList.add(token)
        bridge!!.setPermissions(tokenList)
    }
}

fun removeTokensLockup() {
    if (bridge != null) {
        Logger.debugSR1_Basic("MOBILE_KEY","removeTokensLockup")
        bridge!!.clearPermissions()
    }
}

fun setListenerLockup(serialNumberParam:String,context:Context,id_button:Int) {
    if (bridge!= null) {
        Logger.debugSR1_Basic("MOBILE_KEY","setOpenDoorListener")
        bridge!!.setOpenDoorListener(object : LUPLockUpBridge.OpenDoorListener {
            // serialNumber and serialNumberParam are only logged, and the steps below run for any
            // opened door.
            override fun onOpenDoor(serialNumber: String) {
                Logger.debugSR1_Basic("MOBILE_KEY", "serialNumber " + serialNumber)
                Logger.debugSR1_Basic("MOBILE_KEY", "serialNumberParam $serialNumberParam")

                // ALBEITAR QUE LA PUERTA A SE ABIERTO
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                (context as Activity).runOnUiThread {
                    Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_DOOR_OPENED_TEXT"), Toast.LENGTH_LONG).show()
                    Function_MobailKey.DesativeKey(context, -1, id_button)
                }
            }
        })
    }
}

/**
 * Does nothing until the bridge exists. deviceListener calls this on every discovery.
 */
fun openDoorWithSerialLockup(serial_number: String) {
    if (bridge != null) {
        Logger.debugSR1_Basic("MOBILE_KEY","openDoorWithSerial")

        bridge!!.openDoorWithSerialNumber( serial_number)
    }

}

fun startScanLockup() {
    if (bridge != null) {
        Logger.debugSR1_Basic("MOBILE_KEY","startScan")
       bridge!!.startScan()
    }
}

/* ******
 * 停止搜索蓝牙  . (Detener la exploración Bluetooth)
 */
fun stopScanLockup() {
    if (bridge != null) {
        Logger.debugSR1_Basic("MOBILE_KEY","stopScan")

        bridge!!.stopScan()
    }
}
