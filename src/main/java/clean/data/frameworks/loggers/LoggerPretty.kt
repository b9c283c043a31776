package clean.data.frameworks.loggers

import com.orhanobut.logger.Logger
import smart.resortuno.config.Clase_Configuracion

/**
 * Clase para centralizar y estandarizar los mensajes generados al log del aplicativo. Facilita la
 * depuración de código.
 */
internal object LoggerPretty {

    /**
     * Función para incluir mensajes al Log del sistema
     * @param str mensaje que queremos incluir en el log
     */
    fun d(str: String) {
        // When the configuration flag is off, messages are dropped here and never reach Logger.
        if (Clase_Configuracion.Logger_Visble) {
            Logger.d(str)
        }
    }
}
