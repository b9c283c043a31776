/*
 * Static helpers for the digital key feature. Screens open by pushing a Navegacion entry onto
 * Almacen_Navegacion and then showing the fragment through ManagerInterno; the key detail screen
 * gets its Class_Keys as JSON under "params_key", which getClassKeyByJson turns back into an
 * object. The current step is kept per establishment in the INFO_STEP_DK preferences as a small
 * step/param JSON object. ActiveKey and DesativeKey switch a Kaba card and its button together and
 * share the Fragment_Key_Detail.executor timer, which turns an active card off after 15 seconds.
 */
package smart.resortuno.mobileKey.Function;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import clean.data.utilsData.PrefsNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Class.Class_Spinner_Flag;
import smart.resortuno.mobileKey.Class.Class_Step_Manager;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Detail;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

public class Function_MobailKey
{
	/**
	 * metodo para obrir view con que se pase el parametro por paramatro adicional
	 *
	 * @param context
	 * @param id_fragment
	 */
	public static void OpenViewFragmentParam(Context context, int id_fragment, TreeMap<String, String> parametros_tree)
	{

		// The entry is pushed before show, so it is already the newest navigation element when the
		// fragment opens; the fragment tag is its id as text.
		Navegacion navegacion = new Navegacion(id_fragment, 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(id_fragment, MenuManager.getMeFragmentManager(), 0, 0, id_fragment + "");
	}

	/**
	 * abrir view con paramtros vacios
	 *
	 * @param context
	 * @param id_fragment
	 */
	public static void OpenViewFragment(Context context, int id_fragment)
	{

		TreeMap<String, String> parametros_tree = new TreeMap<>();
		Navegacion navegacion = new Navegacion(id_fragment, 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(id_fragment, MenuManager.getMeFragmentManager(), 0, 0, id_fragment + "");
	}

	/**
	 * metodo para abrir el fragmento de detalle con parametro
	 *
	 * @param context
	 * @param id_fragment
	 * @param class_keys
	 */
	public static void OpenViewFragmentKeyDetail(Context context, int id_fragment, Class_Keys class_keys)
	{

		TreeMap<String, String> parametros_tree = new TreeMap<>();

		ObjectMapper mapper = new ObjectMapper();
		String jsonInString = null;
		try
		{
			// class_keys must not be null: the NullPointerException is not a
			// JsonProcessingException, so it escapes this method.
			Logger.debugSR1_Basic("LOG_KEY_DIGITAL", "class_keys checkin: " + class_keys.getCheckindate());

			jsonInString = mapper.writeValueAsString(class_keys);
			Logger.debugSR1_Basic("LOG_KEY_DIGITAL", "jsonInString length: " + jsonInString.length());

			Logger.debugSR1_Full("LOG_KEY_DIGITAL", "EL JSON DE LA CLASE ES: " + jsonInString.length(), "");
			parametros_tree.put("params_key", jsonInString);

		}
		catch (JsonProcessingException e)
		{
			// On a serialization failure the map stays without "params_key" and the screen is
			// still opened.
			e.printStackTrace();
		}

		Navegacion navegacion = new Navegacion(id_fragment, 0, parametros_tree);
		Almacen_Navegacion.Aniadir_Elemento(navegacion);
		ManagerInterno.show(id_fragment, MenuManager.getMeFragmentManager(), 0, 0, id_fragment + "");
	}

	/**
	 * Order matters: the check-in provider loads first, the non-cancelable progress dialog shows,
	 * the saved step is read and the Kaba SDK is initialized before the dialog closes and
	 * LoadViewManager picks the screen from that step, which may be null. Only the final two calls
	 * are guarded; an exception earlier reaches the caller with the dialog still open.
	 */
	public static void LoadManager(Context context){

		Manager_Key_Master.LoadCheckInProvider(context);
		Loading.progressDialogShowNoCancel(context);

		Class_Step_Manager class_Step_Manager = getStepInfo(context);
		//inincializamos el sdk de kaba
		Manager_Key_Kaba.inicializar_sdk(context);

		//decidir que pantalla mostrar
		try {
			Loading.progressDialogClose();
			Manager_Key_Master.LoadViewManager(context, class_Step_Manager);
		}catch (Exception e){
			Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Error LoadViewManager: " + e.toString(), "");
		}



	}

	/**
	 * metodo para obtener la posicion inicial en base al flag
	 * @param context
	 * @param flags
	 * @return
	 */
	public static int getLocaleInicial(Context context, ArrayList<Class_Spinner_Flag> flags) {
		// Returns the index of the first flag whose code exactly equals the device's default
		// country; e.g. with default country ES and the ES entry third in the list, it returns 2.
		// A null or empty list, or no match, gives 0.
		int position = 0;
		if(flags != null && flags.size() > 0){
			for (int j = 0; j < flags.size(); j++) {
				if (Locale.getDefault().getCountry().equals(flags.get(j).getCode())) {
					position = j;
					break;
				}
			}
		}

		return position;
	}


	/**
	 * metodo para obrir json de paises y banderas
	 * @param context
	 * @return
	 */
	public static ArrayList<Class_Spinner_Flag> getLocaleCountry(Context context){
		ArrayList<Class_Spinner_Flag> flags = new ArrayList<>();
		// getTreeMapFlag returns null when flag.json cannot be read or parsed; iterating that null
		// throws out of this method, since the try blocks sit inside the loop.
		HashMap<String, String> param_flag = getTreeMapFlag(context);
		for (Map.Entry<String, String> entry : param_flag.entrySet()) {
			try {
				String key = entry.getKey();
				String value = entry.getValue();

				String name = "";
				try {
					name = new Locale("", entry.getKey()).getDisplayCountry();
				} catch (Exception e) {
				}
				// The display name comes from the default locale; codes whose name fails
				// Utils.checkStr are logged and left out.
				if (Utils.checkStr(name)) {
					// The image URL is the configured server, or the fallback host when that is
					// null, plus /images/flags/ and the lowercased code, e.g. code FR gives
					// .../images/flags/fr.png.
					flags.add(new Class_Spinner_Flag(name, key, value, (Clase_Configuracion.server != null ? Clase_Configuracion.server : "https://static.flags-cdn.example") + "/images/flags/" + key.toLowerCase() + ".png"));
				} else {
					Logger.debugSR1_Full("LOG_KEY_DIGITAL", " no se mete el codigo: " + key, "");
				}
			} catch (Exception e1) {

			}
		}

		// String.compareTo sorts by character code, not locale collation, so accented or lowercase
		// initials sort after plain capitals.
		Collections.sort(flags, new Comparator<Class_Spinner_Flag>() {
			public int compare(Class_Spinner_Flag f1, Class_Spinner_Flag f2) {
				return f1.getName().compareTo(f2.getName());
			}
		});

		return flags;
	}

	private String localeToEmoji(Locale locale) {
		String countryCode = locale.getCountry();
		// Maps an uppercase letter to its Unicode regional indicator symbol: 'A' (0x41) becomes
		// U+1F1E6, so 'E' (0x45) gives U+1F1EA; the country code needs at least two letters or
		// codePointAt throws.
		int firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6;
		int secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6;
		// Two indicators side by side render as the country flag, e.g. ES becomes U+1F1EA U+1F1F8.
		return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
	}



	public static HashMap<String, String> getTreeMapFlag(Context context) {
		HashMap<String, String> param_flag = null;
		try {
			String json_file = PrefsNodes.Companion.AssetJSONFile("flag.json", context);
			ObjectMapper mapper = new ObjectMapper();
			TypeReference<Map<String, String>> typeRef = new TypeReference<Map<String, String>>() {
			};
			// The cast works because Jackson builds a LinkedHashMap, a HashMap subclass, for a Map
			// target; any failure is swallowed and null is returned.
			param_flag = (HashMap<String, String>) mapper.readValue(json_file, typeRef);
		} catch (Exception e) {
		}
		return param_flag;
	}


	public static Class_Step_Manager getStepInfo(Context context){
		Class_Step_Manager class_Step_Manager = null;

		// The establishment id is read outside the try, so a missing establishment throws to the
		// caller; each establishment keeps its own step under its id.
		String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());

		try{

			SharedPreferences file_shared_private = context.getSharedPreferences("INFO_STEP_DK", context.MODE_MULTI_PROCESS);
			String info = file_shared_private.getString(establishment, "");

			// getClassForJson returns null for text it cannot parse, so callers must handle a null
			// step.
			class_Step_Manager = getClassForJson(context, info);
		}catch(Exception e){}

		return class_Step_Manager;
	}

	public static void setStepInfo(Context context, Class_Step_Manager class_Step_Manager){
		try{
			String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());

			SharedPreferences file_shared = context.getSharedPreferences("INFO_STEP_DK", context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = file_shared.edit();
			edit.putString(establishment, getJsonForClass(context, class_Step_Manager));
			// commit writes synchronously; if serializing failed, getJsonForClass's fallback value
			// is stored instead.
			edit.commit();

		}catch(Exception e){}
	}


	public static String getJsonForClass(Context context, Class_Step_Manager class_Step_Manager){
		String json = "";

		try{
			JSONObject json_object = new JSONObject();

			// Produces {"step":..., "param":...}; e.g. step A and param B give
			// {"step":"A","param":"B"}. A null value removes its key in JSONObject, so
			// getClassForJson cannot read such a step back.
			json_object.put("step", class_Step_Manager.getStep_name());
			json_object.put("param", class_Step_Manager.getStep_param());

			json = json_object.toString();
		}catch (Exception e){}

		return json;
	}

	public static Class_Step_Manager getClassForJson(Context context, String json){
		Class_Step_Manager class_Step_Manager = null;

		try{
			JSONObject json_object = new JSONObject(json);

			// getString throws when either key is missing, and the catch then leaves the result
			// null.
			class_Step_Manager = new Class_Step_Manager(json_object.getString("step"), json_object.getString("param"));

		}catch (Exception e){}

		return class_Step_Manager;
	}


	public static Class_Keys getClassKeyByJson(Context context, String json){
		Logger.debugSR1_Full("LOG_KEY_DIGITAL", "getClassKeyByJson json length: " + (json != null ? json.length() : 0), "");
		Class_Keys class_Keys = null;
		try{
			ObjectMapper mapper = new ObjectMapper();
			// Any parse failure is logged and null is returned, so callers must check the result.
			class_Keys = mapper.readValue(json, Class_Keys.class);
		}catch (Exception e){
			Logger.debugSR1_Full("LOG_KEY_DIGITAL", "getClassKeyByJson errorrrr: " + e.toString(), "");
		}
		return class_Keys;
	}

	public static void DesativeKey(final Context context, final int index, final int id_button_action)
	{
		try
		{
			//cancelar el schedule
			if (Fragment_Key_Detail.executor != null )
			{
				// Cancelling the pending timeout first stops it from later switching the button or
				// deactivating the card again.
				Fragment_Key_Detail.executor.cancel();
				Fragment_Key_Detail.executor = null;
			}

			try
			{
				final TextView button_action = (TextView) ( (Activity) context ).findViewById(id_button_action);
				// A true tag marks a button that ActiveKey has switched to the active state; only
				// then is it reset, on the UI thread.
				if ( button_action.getTag() != null && button_action.getTag().equals(true) )
				{
					( (Activity) context ).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action, 4, 17, 0, 0, 0, 0);
							button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
							button_action.setTag(false);
						}
					});
				}
			}
			catch (Exception exc)
			{}

			//desactivar la tarjeta
			if(index == -1){
				// index -1 means every card; the Lockup tokens are removed and its scan stopped in
				// both branches.
				Manager_Key_Kaba.deactivateAllCards();
				Manager_Lockup_KotlinKt.removeTokensLockup();
				Manager_Lockup_KotlinKt.stopScanLockup();
			}else{
				Manager_Key_Kaba.deactivateCard(index);
				Manager_Lockup_KotlinKt.removeTokensLockup();
				Manager_Lockup_KotlinKt.stopScanLockup();
			}
		}
		catch (Exception exc)
		{
			Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Error DesativeKey: " + exc.toString(), "");
		}
	}


	public static void ActiveKey(final Context context, final int index, final int id_button_action)
	{
		try
		{
			if ( Fragment_Key_Detail.executor != null )
			{
				Fragment_Key_Detail.executor.cancel();
				Fragment_Key_Detail.executor = null;
			}

			// context must be an Activity, since it is cast to find the button and to post UI
			// work.
			final TextView button_action = (TextView) ( (Activity) context ).findViewById(id_button_action);
			( (Activity) context ).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_DEACTIVATION_BUTTON_TEXT"), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action, 4, 17, 0, 0, 0, 0);
					button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_DEACTIVATION_BUTTON_BG_COLOR"));
					button_action.setTag(true);
				}
			});

			//activar la tarjeta
			Manager_Key_Kaba.activateCard(index, id_button_action);

			// A new Timer replaces the cancelled one, so at most one timeout is pending through
			// this field; the TimerTask runs on the timer's own thread, hence runOnUiThread for
			// the button.
			Fragment_Key_Detail.executor = new Timer();
			Fragment_Key_Detail.executor.schedule(new TimerTask()
			{
				public void run()
				{
					//desactivar la tarjeta
					Manager_Key_Kaba.deactivateCard(index);
					( (Activity) context ).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								// The button is reset and the timeout toast shown only if it is
								// still active, so a button already turned off stays as is.
								if ( button_action.getTag() != null && button_action.getTag().equals(true) )
								{
									Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_ACTIVATION_BUTTON_TEXT"), context, "DK_ACTIVATION_ACTIVATION_BUTTON_FONT", button_action, 4, 17, 0, 0, 0, 0);
									button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));
									button_action.setTag(false);
									Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_KEY_TIMEOUT"), Toast.LENGTH_LONG).show();
								}
							}
							catch ( Exception exc )
							{
								exc.printStackTrace();
							}
						}
					});
				}
			}, 10000 + 5000);

		}
		catch (Exception exc)
		{
			Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Error ActiveKey: " + exc.toString(), "");
		}
	}



}
