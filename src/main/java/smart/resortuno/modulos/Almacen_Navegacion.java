/*
 * Keeps one static, app-wide navigation stack of Navegacion entries in Array_Navegacion, with the
 * top at the last index. muestraFragmentMenu and muestraFragmentMenuParam clear the stack and push
 * one new root. loadConcierge pushes on top of what is there. The back and reload methods pop
 * entries and then re-show the new top through ManagerInterno.show, using the module number as the
 * tag. Module 20, which the code labels lobby, is the base: a lone non-lobby entry is replaced by
 * the lobby, and a lone lobby entry leads to the exit prompt or to nothing. Pops first try to
 * close the camera while the old top is still readable.
 */
package smart.resortuno.modulos;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.camera.CameraUtils;
import smart.resortuno.camera.FuncionesCamera;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.FragmentNewBookingForm;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.user.view.View_FragmentNewUser;

public class Almacen_Navegacion {
	
	/**
	 * Shared by every method here and open to outside code; the top entry is always at size()-1.
	 */
	public static ArrayList<Navegacion> Array_Navegacion = new ArrayList<Navegacion>();
	
	
	public static void Limpiar_Array(){
		// The clear() after the loop leaves the list empty in every case. An exception is printed
		// and not rethrown.
		try{
			for(int i = 0 ; i < Array_Navegacion.size();i++){
				Array_Navegacion.remove(i);
			}
			Array_Navegacion.clear();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	public static void Aniadir_Elemento(Navegacion navegacion){
		Array_Navegacion.add(navegacion);	
	}
	
	//Remove Navegation from Last positionand Create new one
	public static void Elemento_anterior_al_actual(Navegacion navegacion){
		// Swaps the top entry for the given one while the size stays the same. On an empty stack
		// nothing is pushed.
		if(Array_Navegacion.size() > 0 ){
			Navegacion nav = null;

			//REMOVE 
			Array_Navegacion.remove(Array_Navegacion.size()-1 );
			
			//ADD
			nav = navegacion;
			
			Array_Navegacion.add(nav);	
		}
		
	}
	
	
	public static Navegacion Obtener_Ultimo_Elemento(){
		Navegacion navegacion = null;

		// Returns null on an empty stack. Callers that call Modulo() on the result directly check
		// tieneSoloUnElemento first or rely on an enclosing catch.
		if(Array_Navegacion.size() > 0 ){
			//GET LAST POSITION
			navegacion = Array_Navegacion.get(Array_Navegacion.size()-1 );	
		}

		return navegacion;	
	}


	public static void logParamLastNavigation(String param, int tipo){
		//GET LAST POSITION
		if(Array_Navegacion.size() > 0 ){
			Navegacion navegacion = Array_Navegacion.get(Array_Navegacion.size()-1 );
			try {
				// A missing parameter is reported through the exception branch. tipo only prefixes
				// the log line.
				String param_ret = navegacion.Obtener_Parametro(param);
				Logger.debugSR1_Basic("NAVEGACION", tipo + "--------PARAM " + param + " : VALOR " + param_ret);
			}catch (Exception e){
				Logger.debugSR1_Basic("NAVEGACION", tipo + "--------PARAM " + param + " no existe en la ultima navegacion");
			}
		}
	}

	public static void Mod_Obtener_Ultimo_Elemento(String param_field, String param_value){
		//GET LAST POSITION
		if(Array_Navegacion.size() > 0 ){
			try {
				// The top entry is changed in place, so the set() call writes the same reference
				// back to the same index. What setparam does with the one-key map depends on
				// Navegacion.
				Navegacion navigation = Array_Navegacion.get(Array_Navegacion.size() - 1);
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put(param_field, param_value);
				navigation.setparam(parametros_tree);
				Array_Navegacion.set(Array_Navegacion.size() - 1, navigation);
			}catch (Exception e){
				Logger.debugSR1_Full("NEW_USER", "ERROR navigation: " + e.toString(), "");
			}
		}
	}

	//Remove Navegation from Last position
	public static void Eliminar_Ultimo_Elemento(){

		// Runs before the pop because intentaCerrarCamera inspects the current top entry. It acts
		// only when at least two entries exist, so a lone entry is never popped and its camera is
		// not closed here.
		intentaCerrarCamera();

		Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:" + Array_Navegacion.size());

		//keep 1 element allways
		if(Array_Navegacion.size() > 1 ){

			//REMOVE
			Array_Navegacion.remove(Array_Navegacion.size()-1 );
		}

	}


	public static void deleteAllExceptLastNavigation(){
		try {
			intentaCerrarCamera();

			if (Array_Navegacion.size() > 0) {
				// The top is taken before clearing so it can be pushed back as the only entry. For
				// example, [20, 5, 7] becomes [7], and a single entry stays untouched.
				Navegacion navultimo = Obtener_Ultimo_Elemento();
				if (Array_Navegacion.size() > 1) {
					//REMOVE
					Limpiar_Array();
					Aniadir_Elemento(navultimo);
				}
			}

		} catch (Exception e){

		}
	}

	//Remove Navegation from Last position, emptying the list if only one is left
	public static void Eliminar_Ultimo_Elemento_Forzado(){

		// Unlike Eliminar_Ultimo_Elemento, this can empty the stack: one entry is cleared, and on
		// an empty stack nothing happens.
		try {
			intentaCerrarCamera();

			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:" + Array_Navegacion.size());

			if (Array_Navegacion.size() > 1) {

				//REMOVE
				Array_Navegacion.remove(Array_Navegacion.size() - 1);

			} else if (Array_Navegacion.size() == 1) {
				Limpiar_Array();
			}
		} catch (Exception e){

		}
	}

	public static boolean tieneSoloUnElemento(){
		return ( Array_Navegacion != null && Array_Navegacion.size() == 1) ? true : false;
	}

	public static boolean tieneMasdeDosElementos(){
		// True from three entries up, so a stack of exactly two gives false.
		return ( Array_Navegacion != null && Array_Navegacion.size() > 2) ? true : false;
	}

	public static boolean tieneMasdeTresElementos(){
		return ( Array_Navegacion != null && Array_Navegacion.size() > 3) ? true : false;
	}
	
	
	public static Navegacion getNavegacionSiSoloUnElemento(){
		Navegacion navegacion = null;
		//KEEP 1
		if( Array_Navegacion != null && Array_Navegacion.size() == 1){
			//GET LAST POSITION
			navegacion = Array_Navegacion.get(0 );	
		}
		return navegacion;
	}
	
	public static void hideKeyboard(Activity actividad) {
		try {
		    // Check if no view has focus:
		    InputMethodManager inputManager = (InputMethodManager) actividad.getSystemService(Activity.INPUT_METHOD_SERVICE);
		    View view = actividad.getCurrentFocus();
		    if (view != null) {
		        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void showKeyboard(Activity actividad, EditText editField) {
		try {
			InputMethodManager inputManager = (InputMethodManager) actividad.getSystemService(Activity.INPUT_METHOD_SERVICE);
			View view = actividad.getCurrentFocus();
			// A focused view is required, but the keyboard is requested for editField, whether or
			// not it is the focused one.
			if (view != null) {
				inputManager.showSoftInput(editField, InputMethodManager.SHOW_IMPLICIT);
			}
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "intento sacar teclado");
		} catch (Exception e) {
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "err al intentar sacar teclado");
			e.printStackTrace();
		}

	}


	public static void Back_Navegation_TRACK_TL(){
		hideKeyboard(MenuManager.getMe());

		//MENU LATERAL DRAWER
		if ( TemplateType.esMenuLateral() ) {
			// Touch mode 1 is set for side-menu templates and 0 otherwise. No enclosing catch
			// exists in this method, so a failure here reaches the caller.
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		} else {
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
		}
		
		// Lone lobby entry: nothing happens. Lone other entry: the stack is reset to the lobby.
		// Otherwise one entry is popped and the new top is shown, with no exit prompt and no
		// booking-form check.
		if (Almacen_Navegacion.tieneSoloUnElemento() == true){
			//keep 1 lobby element allways
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() == 20){
				//NOT SHOW POP UP EXIT APP
			} else {
				//LOBBY
				Almacen_Navegacion.muestraFragmentMenu(20, MenuManager.getMe());
			}
		} else {
        	//DELETE LAST NAVIGATION KEEP 1 ELEMENT ALLWAYS -- check the size before
			Almacen_Navegacion.Eliminar_Ultimo_Elemento();
        	//REDIRECT LAST NAVIGATION
            try {
                if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null ){
                    //LOAD BACK VIEW

                    Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                        ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(),10,0,String.valueOf(nav.Modulo()));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	public static void Reload_Navegation_View(){
		try {
			try {
				hideKeyboard(MenuManager.getMe());
			} catch (Exception e) {

			}

			Logger.debugSR1_Full("LOBBY", "Almacen_Navegacion: " + Almacen_Navegacion.Array_Navegacion.size(), "");

			//ACTIVATE SWIPE
			try {
				// MENU LATERAL DRAWER
				if (TemplateType.esMenuLateral()) {
					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
				} else {
					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
				}
			} catch (Exception e){

			}

			//PANTALLA CON UN SOLO ELEMENTO RECARGAMOS VISTA
			if (Almacen_Navegacion.tieneSoloUnElemento() == true) {
				//NO NAVEGACION
				if ( Obtener_Ultimo_Elemento().Modulo() == 20 ) {
					//RELOAD LAST VIEW
					Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(nav.Modulo()));
				} else {
					//LOBBY
					Almacen_Navegacion.muestraFragmentMenu(20, MenuManager.getMe());
				}

			} else {
				//HAY UNA VISTA DE NAVEGACION PARA TENER UN LOBBY
				try {
					if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null ){
						//LOAD BACK VIEW
						Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					    ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(),10,0,String.valueOf(nav.Modulo()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}catch (Exception e){

		}

	}
	
	
	public static void Back_Navegation_View(){

		try {
			//hideKeyboard
			hideKeyboard(MenuManager.getMe());

			// MENU LATERAL DRAWER
			if (TemplateType.esMenuLateral()) {
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
			} else {
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
			}

			//ESTAMOS EN NEW BOOKING FORM
			if (Clase_Configuracion.new_booking_stepper){
				// If the stack is empty, Modulo() throws and the outer catch ends the method
				// silently.
				if ( Obtener_Ultimo_Elemento().Modulo() == 68 ){
					//CONTROLAMOS CONDICION
					Logger.debugSR1_Basic("BOOKNEW", "Back_Navegation_View " + Obtener_Ultimo_Elemento().Modulo() + " newbookingform " + FragmentNewBookingForm.back_new_booking_form);
					// Until the form allows leaving, a back press moves within the form through
					// aAnterior and returns without popping the stack.
					if (!FragmentNewBookingForm.back_new_booking_form) {
						FragmentNewBookingForm.aAnterior(null);
						return;
					}
				} else {
					Logger.debugSR1_Basic("BOOKNEW", "Back_Navegation_View " + Obtener_Ultimo_Elemento().Modulo());
				}
			}

			//1 SOLO ELEMENTO
			if (Almacen_Navegacion.tieneSoloUnElemento() == true){
				//keep 1 lobby element allways
				if (Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() == 20){
				//EXIT APP POP UP
					if (TemplateType.getTemplateEstablishment() !=  5) {
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
						parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
						parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
						String message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "EXIT_APP");
						dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_EXIT, Utils.getNameComplex(), message, 0, 0, parametros_tree);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
				} else {
					//LOBBY
					Almacen_Navegacion.muestraFragmentMenu(20, MenuManager.getMe());
				}
			} else {
				//DELETE LAST NAVIGATION KEEP 1 ELEMENT ALLWAYS -- check the size before
				Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento");
				// Pops one entry, never the last, and then shows whatever is now on top.
				Almacen_Navegacion.Eliminar_Ultimo_Elemento();
				//REDIRECT LAST NAVIGATION
				try {
					if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null ){
						//LOAD BACK VIEW
						Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
						ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(),10,0,String.valueOf(nav.Modulo()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {

		}


	}	

	
	public static void Double_Back_Navegation_View(){
	try {
		//hideKeyboard
		Almacen_Navegacion.hideKeyboard(MenuManager.getMe());


		//MENU LATERAL DRAWER
		if ( TemplateType.esMenuLateral() ) {
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		} else {
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
		}

		//MAS DE 2 ELEMENTOS
		if (Almacen_Navegacion.tieneMasdeDosElementos() == true){
			//DELETE LAST 2 NAVIGATION
			Almacen_Navegacion.Eliminar_Ultimo_Elemento();
			Almacen_Navegacion.Eliminar_Ultimo_Elemento();
			//REDIRECT LAST NAVIGATION
			try {
				if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null ){
					//LOAD BACK VIEW
					Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(),10,0,String.valueOf(nav.Modulo()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		//SOLO 1 ELEMENTO
		} else if (Almacen_Navegacion.tieneSoloUnElemento() == true){
			//EXIT APP POP UP
			AlertSR1 dialog = new AlertSR1(); 
			TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
			parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
			String message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "EXIT_APP");
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_EXIT, Utils.getNameComplex(), message,0,0, parametros_tree);
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		//NO HAY NAVEGACION MENOS DE 2
		} else {
			// Reached with zero or two entries. Two become one and that one is shown; with zero
			// nothing is shown.
			Almacen_Navegacion.Eliminar_Ultimo_Elemento();
        	//REDIRECT LAST NAVIGATION
            try {
                if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null ){
                    //LOAD BACK VIEW
                    Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                    ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(),10,0,String.valueOf(nav.Modulo()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	} catch (Exception e){

	}
	
	}
	
	public static void loadConcierge(int elem, Context context, String json){
		try {
			// The JSON must hold string fields modulo, id and name. If any is missing, getString
			// throws and the catch returns without pushing anything.
			JSONObject json_content = new JSONObject(json);
			String modulo = json_content.getString("modulo");
			String id =json_content.getString("id");
			String name = json_content.getString("name");

			Logger.debugSR1_Full("VIEW_CONCIERGE", "json: " + json, "");


			// Module 201 with the three values as parameters is pushed only when none of them
			// equals "0". Otherwise module 28 is pushed with no parameters. Either way the entry
			// goes on top of the existing stack, which is not cleared.
			if (modulo != null && ! modulo.equals("0") && id != null && ! id.equals("0") && name != null && ! name.equals("0")) {
				//LOAD SPECIFIC SINGLE MODULE CONCIERGE
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put("module", modulo);
				parametros_tree.put("name", name);
				parametros_tree.put("id", id);
				Navegacion navegacion = new Navegacion(201, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(201, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(201));
				MenuManager.mMenuState = 1;
			} else {
				//LOAD CONCIERGE MAIN PAGE
				// CONCIERGE 28
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				Navegacion navegacion = new Navegacion(28, 0, parametros_tree);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(28, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(28));
				MenuManager.mMenuState = 1;
			}
		} catch (Exception e){

		}
	}
	
	public static void muestraFragmentMenuParam(int elem, Context context, TreeMap<String, String> parametros_tree ){
		try {
			//#EXCEPTION REDIRECT CAMERA MODULES#
			////////////////////////////////////////////////////////////////////////////////////
			if (elem == 34) {
				elem = FuncionesCamera.redireccionFunPictures(context);
			}
			////////////////////////////////////////////////////////////////////////////////////
	
			//#EXCEPTION REDIRECT MEETME MODULES#
			////////////////////////////////////////////////////////////////////////////////////
			if (elem == 24) {
				elem = UtilsMeetme.redireccionMeetme(context);
			}

			//DELETE NAVIGATION
			Almacen_Navegacion.Limpiar_Array();

			Navegacion navegacion = new Navegacion(elem, 0, parametros_tree);
			//module param auto added
			parametros_tree.put("module", String.valueOf(elem));
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

			try {
				MenuManager.mMenuState = 1;
			} catch (Exception e) {

			}

			ManagerInterno.getCurrentView();
			//SCROLL CELDAS
			if (elem == 20 ){
				FragmentFrontPage.position_general_frontpage_full_screen = 0;
			}

			Logger.debugSR1_Full("PRUEBA_JSON", "muestraFragmentMenu elem: " + elem, "");

			// context must be a FragmentActivity. Otherwise the cast throws after the stack was
			// replaced, and nothing is shown.
			ManagerInterno.show(elem, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(elem));

		} catch (Exception e){

		}

	}
	
	public static void muestraFragmentMenu(int elem, Context context ){
		try {
			//#EXCEPTION REDIRECT CAMERA MODULES#
			////////////////////////////////////////////////////////////////////////////////////
			if (elem == 34) {
				elem = FuncionesCamera.redireccionFunPictures(context);
			}
			////////////////////////////////////////////////////////////////////////////////////
	
			//#EXCEPTION REDIRECT MEETME MODULES#
			////////////////////////////////////////////////////////////////////////////////////
			if (elem == 24) {
				elem = UtilsMeetme.redireccionMeetme(context);
			}

			//DELETE NAVIGATION
			Almacen_Navegacion.Limpiar_Array();

			TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
			Navegacion navegacion = new Navegacion(elem, 0, parametros_tree);
			//module param auto added
			parametros_tree.put("module", String.valueOf(elem));
			Almacen_Navegacion.Aniadir_Elemento(navegacion);

			try {
				MenuManager.mMenuState = 1;
			} catch (Exception e){

			}

			ManagerInterno.getCurrentView();
			//SCROLL CELDAS
			if (elem == 20 ){
				FragmentFrontPage.position_general_frontpage_full_screen = 0;
			}

			Logger.debugSR1_Full("PRUEBA_JSON", "muestraFragmentMenu elem: " + elem, "");

			ManagerInterno.show(elem, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, String.valueOf(elem));

		} catch (Exception e){
		}

	}
	
	public static void intentaCerrarCamera(){
		try {
			// Checks only when at least two entries exist, and closes the camera only if the top
			// entry is module 106.
			if (Almacen_Navegacion.Array_Navegacion.size() > 1 ) {
				//GET LAST POSITION
				Navegacion nav = Almacen_Navegacion.Array_Navegacion.get(Almacen_Navegacion.Array_Navegacion.size()-1 );
				if (nav.Modulo() == 106) {
					CameraUtils.cierraCamara();
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Adds the parameter to the top entry in place and then pops and pushes it.
	 */
	public static Navegacion agnadeParametroUltimaNavegacion(String key, String valor){
		Navegacion navegacion = null;
		// The same object ends up back on top and the size is unchanged. Returns it, or null when
		// the stack is empty.
		if (Almacen_Navegacion.Array_Navegacion.size() > 0) {
			//GET LAST POSITION LAST POSITION
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array1: " + Array_Navegacion.size());
			navegacion = Array_Navegacion.get(Array_Navegacion.size()-1 );
			navegacion.addParametro(key, valor);
			//DELETE ELEMENT LAST POSITION
			Array_Navegacion.remove(Array_Navegacion.size()-1 );
			//setNAVEGACION
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array2: " + Array_Navegacion.size());
			Aniadir_Elemento(navegacion);
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array3: " + Array_Navegacion.size());
		}

		return navegacion;
	}

	public static Navegacion agnadeParametroUltimaNavegacionForzado(String key, String valor){
		Navegacion navegacion = null;
		if (Almacen_Navegacion.Array_Navegacion.size() > 0) {
			//GET LAST POSITION LAST POSITION
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array1: " + Array_Navegacion.size());
			navegacion = Array_Navegacion.get(Array_Navegacion.size()-1 );
			navegacion.addParametro(key, valor);
			//DELETE ELEMENT LAST POSITION
			Eliminar_Ultimo_Elemento_Forzado();
			//setNAVEGACION
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array2: " + Array_Navegacion.size());
			Aniadir_Elemento(navegacion);
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array3: " + Array_Navegacion.size());
		}

		return navegacion;
	}

	public static boolean check_New_User_Navigation_And_View_User(Context context){
		boolean check = false;
		try {
			//CHECK VIEW USER FOR NEW FRONT PAGE
			int current = ManagerInterno.getCurrentView();
			// True only when the new front page applies and the current view is module 60.
			if ( NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage() && current == 60 ) {
				check = true;
			}
		} catch (Exception e){

		}
		return check;
	}

	public static boolean check_New_User_Navigation(Context context){
		boolean check = false;
		try {
			//CHECK NEW FRONT PAGE
			ManagerInterno.getCurrentView();
			// The result depends only on checkEstablishmentNewFrontPage; the current view is
			// fetched but not used.
			if ( NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage() ) {
				check = true;
			}
		} catch (Exception e){

		}
		return check;
	}

	public static void Update_New_User_Navigation(Context context, int type){
		TreeMap<String, String> parametros_tree=new TreeMap<String, String>();
		// Types 21, 150 and 204 each reset navigation to module 60 with a "tab" parameter: the
		// user pager's current page if it exists, or else 2, 0 or 1 in that order. For example,
		// type 150 with no pager gives a single entry 60 with {tab=0, module=60}. Any other type
		// does nothing.
		switch (type){
			case 21:
				//Field Tab como parametro para disparar view user ultima navegacion
				if ( View_FragmentNewUser.view_pager_user_tab != null ) {
					String tab = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
					parametros_tree.put("tab", tab);
				} else {
					parametros_tree.put("tab", "2");
				}
				Almacen_Navegacion.muestraFragmentMenuParam(60, MenuManager.getMe(), parametros_tree);
				break;
			case 150:
				//Field Tab como parametro para disparar view user ultima navegacion
				if ( View_FragmentNewUser.view_pager_user_tab != null ) {
					String tab = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
					parametros_tree.put("tab", tab);
				} else {
					parametros_tree.put("tab", "0");
				}
				Almacen_Navegacion.muestraFragmentMenuParam(60, MenuManager.getMe(), parametros_tree);
				break;
			case 204:
				//Field Tab como parametro para disparar view user ultima navegacion
				if ( View_FragmentNewUser.view_pager_user_tab != null ) {
					String tab = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
					parametros_tree.put("tab", tab);
				} else {
					parametros_tree.put("tab", "1");
				}
				Almacen_Navegacion.muestraFragmentMenuParam(60, MenuManager.getMe(), parametros_tree);
				break;
		}
	}



}
