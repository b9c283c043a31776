/*
 * Static holder of fixed proxy endpoints and request-signature pieces, reached only through static
 * getters. The pieces (prefix, separator, header name) are returned separately, while the
 * per-client signature is read from configuration rather than stored here. The update-check
 * address is worked out on each request, and postHttp sends form parameters there through
 * HttpFactory, reporting back to the given listener.
 */
package smart.resortuno.webservices;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

import smart.resortuno.config.Clase_Configuracion;

/**
 * Clase para realizar comunicación con los WebServices externos a la aplicación
 * así como los proyectos para los cuales sea necesario.
 *
 */
public class WebServicesExternalMelia {
	
	// ** Constantes **
	private final static String PROXY_PHP = "xml/xml_proxy.php";
	private final static String PROXY_URI = "https://proxies.hotelservice.example/";
	private final static String LLAMADA_GET_IP = "https://proxies.hotelservice.example/xml/get_my_ip.php";
	
	private final static String CALL_CHECK_UPDATES = "https://proxies.hotelservice.example/xml/check_updates.php";
	private final static String UPDATEHOTELSWS = "https://proxies.hotelservice.example/xml/dhs_update.php";
	
	private final static String STAYAPP_ENCRIPT_BEGIN="SIGNATURE_SALT_PLACEHOLDER:raw_xml:";
	private final static String STAYAPP_ENCRIPT_MIDDLE=":endpoint_url:";
	private final static String STAYAPP_HEADER = "StayApp-RequestSignature";
	

	public static final String API_EXT_USER = "API_USER_PLACEHOLDER";
	public static final String API_EXT_PASS = "API_PASS_PLACEHOLDER";
	
	
	
	
	/**
	 * Devolvemos el nombre de la cabecera de la firma.
	 * @return
	 */
	public static String getSTAYAPP_HEADER() {
		return STAYAPP_HEADER;
	}
	
	/**
	 * Devolvemos la signature pues es propia de cada cliente.
	 * @return
	 */
	public static String getSTAYAPP_SIGNATURE(Context context) {
		return Clase_Configuracion.getStayAppSignature(context);
	}
	
	public static String getSTAYAPP_ENCRIPT_BEGIN() {
		return STAYAPP_ENCRIPT_BEGIN;
	}

	public static String getSTAYAPP_ENCRIPT_MIDDLE() {
		return STAYAPP_ENCRIPT_MIDDLE;
	}

	public static String getLLAMADA_GET_IP() {
		return LLAMADA_GET_IP;
	}

	public static String getPROXY_URI() {
		return PROXY_URI;
	}


	public static String getPROXY_PHP() {
		return PROXY_PHP;
	}

	public static String getCALL_CHECK_UPDATES() {
		// The address is read on each call, so a server set later in Clase_Configuracion takes
		// effect at once: a non-null server gives that base plus "/xml/check_updates.php", while
		// null falls back to the fixed CALL_CHECK_UPDATES.
		return Clase_Configuracion.server != null ? Clase_Configuracion.server + "/xml/check_updates.php" : CALL_CHECK_UPDATES;
	}

	public static String getUPDATEHOTELSWS() {
		return UPDATEHOTELSWS;
	}

	public static void postHttp(List<NameValuePair> params, HttpResultListener listenerSmartResorts) {
		// Always posts to the update-check address, whatever the params hold; since the method is
		// void, any result reaches the caller only through the listener.
		HttpFactory.postHttp(getCALL_CHECK_UPDATES(), params, listenerSmartResorts); 
		
	}
}
