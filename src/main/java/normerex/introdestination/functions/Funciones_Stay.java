package normerex.introdestination.functions;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;
import normerex.introdestination.search.EstablishmentElastic;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;


import org.json.JSONArray;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.sdkfunctions.FuncionesSmartResorts;

/**
 * Selector actions: server calls (destinations 77, establishment by id 78, visitor, complex list),
 * the stored establishments, navigation to the selector screens, alerts and the hand-off of the
 * chosen establishment to the stay gateway.
 */
public class Funciones_Stay {

	public static final int WHO_DESTINATIONS = 77;
	public static final int WHO_ESTABLISHMENT_BY_ID = 78;
	private static final String opDestinations = "/v1/destinations?";
	private static final String opEstablishment = "/v1/establishments/";

	/** Preload node of texts and fonts for the screens shown before the templates are loaded. */
	public static JsonNode nodoPrecarga = null;

	private static boolean en_llamada_visitor = false;

	public static void AlertaConnection() {
		ShowAlertOK("TIPO_POUP_OK_GENERIC", "NO_CONNECTION");
	}

	/** One-button alert with the text of key, tagged tipo. */
	public static void ShowAlertOK(String tipo, String key) {
		UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(), key), 1, tipo);
	}

	/**
	 * Creates the visitor (user session) once, when none is stored; its reply is stored as the
	 * user node and then passed to net.
	 */
	public static void checkAndCallVisitor(final Context context, final NetworkInterface net) {
		if (en_llamada_visitor || Utils.checkStr(FuncionesNodes.loadSharedUnique(context, FuncionesNodes.USER_NODE_SHARED))) {
			return;
		}
		en_llamada_visitor = true;
		FuncionesSmartResorts.gestionVisitor(new NetworkInterface() {
			@Override
			public void onResponse(final int success, final String content, final int whoIsCalling) {
				en_llamada_visitor = false;
				if (success == 0 && Utils.checkStr(content)) {
					FuncionesNodes.getUserInfoNode(context, content);
					Funciones_Utilidades.Obtener_Info_User(context);
					FuncionesNodes.saveSharedUnique(context, FuncionesNodes.USER_NODE_SHARED, content);
				}
				if (net != null) {
					runOnUi(new Runnable() {
						public void run() {
							net.onResponse(success, content, whoIsCalling);
						}
					});
				}
			}
		}, context, Funciones.getApiKeyApp(context), "", getAppId(context));
	}

	/** Whether the complex list (the establishments of the stays) is loaded. */
	public static boolean checkNodeEstancias() {
		return FuncionesNodes.node_complex_list != null;
	}

	/** Requests the complex list in the background and stores it (the establishments of the stays). */
	public static void cargaComplexListEstanciasSegundoPlano(final Context context) {
		FuncionesSmartResorts.updateExternalCorrespondences(new NetworkInterface() {
			@Override
			public void onResponse(int success, String content, int whoIsCalling) {
				if (content == null) content = "";
				FuncionesSmartResorts.respuestaUpdateExternalCorrespondences(success, content, whoIsCalling, context, false, getExternalSystem(context));
			}
		}, context);
	}

	/** Parses a complex-list reply into establishments; null if it cannot be read. */
	public static ArrayList<Establishment> getEstablishmentStay(String json, Context context) {
		if (!Utils.checkStr(json)) {
			return null;
		}
		try {
			FuncionesNodes.getComplexListNode(context, json);
			return Funciones_Utilidades.Obtener_Datos_Complex(context);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The stored establishment with this id, or null. */
	public static Establishment getEstablismentForId(Context context, int id) {
		try {
			JSONArray array_complejos = FuncionesSmartResorts.obtener_comlejos(context);
			for (int i = 0; array_complejos != null && i < array_complejos.length(); i++) {
				Establishment ob = (Establishment) array_complejos.get(i);
				if (ob.getid_Establishment() == id) {
					return ob;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Asks the server for the destination tree; the reply goes to net with code 77. */
	public static void getStayDestinations(Context context, NetworkInterface net) {
		String peticion = opDestinations + "apikey=" + Funciones.getApiKey(context) + "&userkey=" + Funciones.getUserKey(context);
		String deviceKey = Funciones.getDeviceKeyFunction(context);
		if (Utils.checkStr(deviceKey)) {
			peticion = peticion.concat("&devicekey=" + deviceKey);
		}
		post(Clase_Configuracion.get_URL_SMART_PLACES() + peticion, net, WHO_DESTINATIONS, false);
	}

	/** Opens the regions screen (11) at the level reached through the ids (null = first level). */
	public static void LoadRegionsScreen(Context context, JSONArray json_identificadores) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		if (json_identificadores != null) {
			parametros_tree.put("identificadores", json_identificadores.toString());
		}
		navega(11, parametros_tree);
	}

	/** Opens the results list stored from the last elastic search; origen 2 (geo) is module 13. */
	public static void LoadSearchList(Context context, Object filtro, String header, int origen, double lat, double lon) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("header", header);
		parametros_tree.put("from", String.valueOf(origen));
		parametros_tree.put("latitud_posicion", String.valueOf(lat));
		parametros_tree.put("longitud_posicion", String.valueOf(lon));
		navega(origen == Funciones_Search_List.origen_geo ? 13 : 12, parametros_tree);
	}

	/** Opens the "is this your hotel?" screen (14) for the establishment. */
	public static void LoadEstablishmentIntermedia(Context context, int id_establishment) {
		TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
		parametros_tree.put("id_establishment", String.valueOf(id_establishment));
		navega(14, parametros_tree);
	}

	/** Locality (or first address line) of the point, or "" when it cannot be geocoded. */
	public static String getAddress(double lat, double lon, Context context) {
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 1);
			if (addresses != null && addresses.size() > 0) {
				Address address = addresses.get(0);
				if (Utils.checkStr(address.getLocality())) {
					return address.getLocality();
				}
				if (address.getMaxAddressLineIndex() >= 0) {
					return address.getAddressLine(0);
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Basic("GEO", "getAddress " + e.toString());
		}
		return "";
	}

	public static void LoadInfoStayElasticSR1(Context context, EstablishmentElastic establishment, NetworkInterface net) {
		LoadInfoStayElasticSR1(context, establishment.getId_Establishment(), net, true);
	}

	/**
	 * Fetches the establishment by id; the reply goes to net with code 78 (whose handler enters it).
	 * showLoading shows the loading overlay until the reply arrives.
	 */
	public static void LoadInfoStayElasticSR1(Context context, int id_establishment, NetworkInterface net, boolean showLoading) {
		if (showLoading) {
			Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
		}
		String peticion = opEstablishment + id_establishment + "?apikey=" + Funciones.getApiKey(context) + "&userkey=" + Funciones.getUserKey(context);
		String deviceKey = Funciones.getDeviceKeyFunction(context);
		if (Utils.checkStr(deviceKey)) {
			peticion = peticion.concat("&devicekey=" + deviceKey);
		}
		post(Clase_Configuracion.get_URL_SMART_PLACES() + peticion, net, WHO_ESTABLISHMENT_BY_ID, showLoading);
	}

	/** Leaves the selector: enters the establishment through the stay gateway. */
	public static void LoadInfoStaySR1(Context context, Establishment establishment, NetworkInterface net) {
		FuncionesSmartResorts.enterEstablisment(context, establishment.getid_Establishment(), "", getExternalSystem(context), "",
				Funciones.getApiKeyApp(context), getIdLauncher(context), getAppId(context));
	}

	/** Same hand-off, logging the guest in with the stay data entered in the gateway form. */
	public static void LoadInfoStaySR1Login(Context context, Establishment establishment, String name, String room, String checkIn, String checkOut) {
		FuncionesSmartResorts.enterEstablismentAndLogin(context, establishment.getid_Establishment(), "", getExternalSystem(context), "",
				Funciones.getApiKeyApp(context), getIdLauncher(context), getAppId(context), name, room, checkIn, checkOut);
	}

	private static void navega(int modulo, TreeMap<String, String> parametros_tree) {
		Navegacion navegacion = new Navegacion(modulo, 0, parametros_tree);
		Almacen_Navegacion_Stay.Aniadir_Elemento(navegacion);
		Gestion_Fragment.show(modulo, SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(modulo));
	}

	private static String getExternalSystem(Context context) {
		String external = Funciones.getExternalId(context);
		return external.matches("\\d+") ? external : "0";
	}

	private static int getAppId(Context context) {
		String appId = Funciones.getApiIDApp(context);
		return appId.matches("\\d+") ? Integer.parseInt(appId) : 0;
	}

	private static int getIdLauncher(Context context) {
		String icon = UtilsSelector.getParamInicio(context, UtilsSelector.ICON_APP_SELECTOR);
		return icon.matches("\\d+") ? Integer.parseInt(icon) : 0;
	}

	/** POSTs "{}" to url through the app's socket operator; the reply (0 ok) reaches net on the UI thread. */
	private static void post(String url, final NetworkInterface net, final int whoIsCalling, final boolean hideLoading) {
		new SocketOperator(url).sendHttpRequestRawPost("{}", null, new NetworkInterface() {
			@Override
			public void onResponse(int success, String content, int who) {
				if (hideLoading) {
					Loading.HideLoading();
				}
				if (net != null) {
					net.onResponse(success, content, who);
				}
			}
		}, whoIsCalling, SocketOperator.SOCKET_BACKGROUND, null);
	}

	private static void runOnUi(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
