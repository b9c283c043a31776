package smart.resortuno.webservices;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.location.LocationUtils;

/**
 * Clase para realizar comunicación con los WebServices externos a la aplicación
 * así como los proyectos para los cuales sea necesario.
 *
 */
public class WebServicesExternal {


    // ** Constantes **
	public static final int OK_RESPONSE = 0;
	public static final int BAD_RESPONSE = 1;
	public static final int EXCEPTION = 2;
	public static final int TASK_CANCELLED = 3;
	
	// Identificadores de las peticiones
	public static final int GETIMAGE = 12;
	public static final int GETIMAGES = 13;
	public static final int GETIMAGESUSER = 32;
	public static final int AUTHLOGIN = 150;
	public static final int STRINGS = 151;
	public static final int REMEMBERMAIL = 152;
	public static final int EXTERNAL_TRIPADVISOR = 201;
	
	// Tipos de socket
	public static final int SOCKET_BACKGROUND = 0;
	public static final int SOCKET_THREAD = 1;
	
	public final static String UPLOADPHOTOWEBSERVICE = "UPLOADPHOTOWEBSERVICE";
	
	
	// Ubicación de los Web Services
	private final static String opAuthLogin = "/auth/login?"; 
	private final static String opRememberMail = "/auth/reset-password?";
	private final static String opStrings = "/strings/?";

	private final static String opExternalTripAdvisor = "/v1/externalServices/TripAdvisor?";

	// ** Variables **
	private Context context;
  	// SHARED PREFERENCES CON LAS VARIABLES DE REFERENCIA...  
  	SharedPreferences userData;
	
	NetworkInterface listener;
	




	//SOCKETS
	public static int socket_selected = SOCKET_BACKGROUND;
	private int socketInstance = SOCKET_BACKGROUND;
	







	String apikey = "";
	String complexId = "";
	String userkey = "";
	
	public final static String VERSION_V1 ="1";
	public final static String VERSION_V2 ="2";
	

	
	
	/** 
	 * Constructor por defecto.
	 * @param cont
	 * @param newListener
	 */
	public WebServicesExternal(Context cont, NetworkInterface newListener) {
		this.socket_selected=SOCKET_BACKGROUND;
		this.socketInstance=SOCKET_BACKGROUND;
		this.context = cont;
		this.listener = newListener;
		initializeParams();
	}


	/**
	 * Constructor con el tipo de socket a utilizar; no inicializa los parámetros.
	 * @param cont
	 * @param newListener
	 * @param socket
	 */
	public WebServicesExternal(Context cont, NetworkInterface newListener, int socket) {
		this.socket_selected=socket;
		this.socketInstance=socket;
		this.context = cont;
		this.listener = newListener;
	}

	
	/**
	 * Constructor con el ID del establecimiento...
	 * @param cont
	 * @param newListener
	 * @param complexId
	 */
	public WebServicesExternal(Context cont, NetworkInterface newListener, String complexId) {
		this.socket_selected=SOCKET_BACKGROUND;
		this.socketInstance=SOCKET_BACKGROUND;
		this.context = cont;
		this.listener = newListener;
		this.initializeParams(complexId);
	}
	
	
	/**
	 * Constructor con establecimiento a consultar.
	 * @param cont
	 * @param newListener
	 * @param complexId
	 * @param socket
	 */
	public WebServicesExternal(Context cont, NetworkInterface newListener, String complexId, int socket) {
		this.socket_selected=socket;
		this.socketInstance=socket;
		this.context = cont;
		this.listener = newListener;
		this.initializeParams(complexId);
	}
	

	
	
	/**
	 * Inicializado automático de las variables.
	 */
	public void initializeParams() {
		this.complexId = String.valueOf(Funciones.getEstablecimientoActual(this.context));
		this.apikey = Funciones.getApiKey(this.context);
		this.userkey = Funciones.getUserKey(this.context);
	}
	
	

	
	/**
	 * Inicializado automático de las variables.
	 * @param complexId
	 */
	public void initializeParams(String complexId) {
		this.complexId = complexId;
		this.apikey = Funciones.getApiKey(this.context);
		this.userkey = Funciones.getUserKey(this.context);
	}
	
	
	
	
	/**
	 * Método que devuelve la última actualización.
	 * @return
	 */
	public String getLastUpdate() {
		String devolver = Funciones.getLastUpdate(this.context);
		return devolver;
	}


	/**
	 * Devolvemos la clave del dispositivo, la aleatoria
	 * o la normal según la configuración...
	 * @return
	 */
	public String getDeviceUUIDD() {
		String devolver;
		if(Clase_Configuracion.isAleatorioDeviceUUidApp(this.context))
			devolver = Funciones.getUUIDDeviceKeyAleatoria(this.context);
		else
			devolver = Funciones.getUUIDDeviceKey(this.context);
		return devolver;
	}


	/**
	 * Método para autenticar al usuario; la contraseña se recibe ya en MD5.
	 * @param usuario
	 * @param passMD5
	 */
	public String loginAuth(String usuario, String passMD5) {
		
		String respuesta;
		try {
			String usuarioCodificado = URLEncoder.encode(usuario, "UTF-8");
			String endpoint = opAuthLogin + "user=" + usuarioCodificado + "&password=" + passMD5 + "&camelCase=true";
			// La contraseña no se escribe en el log
			Logger.debugEntire("endpoint de authlogin: " + opAuthLogin + "user=" + usuarioCodificado + "&password=***&camelCase=true");
			SocketOperator operator = new SocketOperator(endpoint);
			String data = "{}";

			respuesta = operator.sendHttpRequestRawGet(data,this.context, this.listener, AUTHLOGIN, this.socketInstance);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			respuesta = null;
		}

		return respuesta;
	}


	/**
	 * Método para realizar la llamada de recordar contraseña...
	 * @param usuario
	 */
	public String resetPassword(String usuario) {
		String respuesta;
		try {
			String endpoint = opRememberMail + "user=" + URLEncoder.encode(usuario, "UTF-8");
			Logger.debugEntire("endpoint de remember: "+endpoint);
			SocketOperator operator = new SocketOperator(endpoint);
			String data = "{}";

			respuesta = operator.sendHttpRequestRawGet(data,this.context, this.listener, REMEMBERMAIL, this.socketInstance);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			respuesta = null;
		}

		return respuesta;
	}


	
	/**
	 * Método para realizarla llamada a los "strings" de la aplicación del establecimiento siempre.
	 * @param idExternalEstablecimiento
	 * @param touristDate indica si se añade el texto de dateTourist al final de la petición
	 * @param dateTourist
	 */
	public String getStrings(int idExternalEstablecimiento, boolean touristDate, String dateTourist) {
		String local_str = "";
		if (touristDate)
			local_str = dateTourist;
		String endpoint = opStrings + "establishment_id=" + idExternalEstablecimiento + local_str;
		Logger.debugEntire("endpoint de strings: "+endpoint);
		SocketOperator operator = new SocketOperator(endpoint);
		String data = "{}";

		return operator.sendHttpRequestRawGet(data,this.context, this.listener, STRINGS, this.socketInstance);
	}





	/**
	 * Para realizar la llamada web service externa para conectar con TripAdvisor.
	 * @return
	 */
	public String getExternalTripAdvisor(NetworkInterface listenerPeticion) {
		String peticion = opExternalTripAdvisor + "apikey=" + this.apikey + "&establishment=" + this.complexId + "&userkey=" + this.userkey;
		
		
		String deviceKey = Funciones.getDeviceKeyFunction(this.context);
		if (Utils.checkStr(deviceKey)) {
			peticion = peticion.concat("&devicekey=" +deviceKey);
		}
		
		
		
		try {
			peticion = peticion.concat(LocationUtils.getValuesCoordinates(context));
		} catch (Exception e) {
            // Sin coordenadas se envía la petición igualmente
        }
		


		String data = "{}";

		SocketOperator operator = new SocketOperator(peticion);
		Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR,"listener dentro content: "+peticion,"");
		return operator.sendHttpRequestRawPost(data, this.context, listenerPeticion, EXTERNAL_TRIPADVISOR, this.socketInstance, VERSION_V1);
	}






}
