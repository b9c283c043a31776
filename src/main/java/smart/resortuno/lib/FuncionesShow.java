/*
 * Formats show and activity dates for headers and lists, tests whether a show time lies after now
 * or inside a given week, and manages which shows the user has joined. Joining and leaving either
 * finish on the device when Utils.isAppJoinLocal is true, or send a web service request. In the
 * second case, action_response_server_favorite handles the reply under codes 83 (join), 84 (leave)
 * and 85 (participants), reading back the parameter map each request carries. The favourites
 * SharedPreferences store maps each item key to its show JSON, and getidAlertShow derives the
 * reminder alarm id from that JSON, so a given show maps to one reminder. Reminders target
 * AlarmReceiverShows 15 minutes before a show. setShow_Pending parks reminder details in the
 * FLAG_SHOW_PENDING store, and CheckShow_Peding later shows them as a popup and clears them.
 */
package smart.resortuno.lib;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Attendas_Activities_Join;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.notifications.AlarmReceiverShows;
import smart.resortuno.template.SR1.Views_Shows_Details;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Holds only static members and no instance state. The shared state lives in the two
 * SharedPreferences stores named by the constants below and in the static activity, user and
 * establishment reached through MenuManager.
 */
public class FuncionesShow {

	/**
	 * Used both as the SharedPreferences file name and as the single key inside it. It holds one
	 * pending reminder JSON at a time, and an empty string means nothing is pending.
	 */
	public final static String FLAG_SHOW_PENDING = "FLAG_SHOW_PENDING";
	
	/**
	 * Name of the favourites store. Each key is an item key and each value is that show's JSON
	 * with Name, Item, Hora, Modulo and Fecha. A left show is either removed from the store or
	 * overwritten with an empty string, depending on the path.
	 */
	public static final String STR_SHARED_SHOWS_FAVOURITES = "Favourites_Show";
	
	/**
	 * Tells the join and leave code which views to repaint. TYPE_DETAIL swaps the detail button
	 * background and its JOIN or JOINED text and schedules or cancels the reminder. TYPE_GALLERY
	 * swaps the schedule icon only, plus a toast on join.
	 */
	public final static String TYPE_DETAIL = "TYPE_DETAIL";
	public final static String TYPE_GALLERY = "TYPE_GALLERY";
	
	/** Formatea la fecha que se pasa. Solo en obtención del detalle 
	 * 
	 * @param fecha
	 * @return 
	 */
	@SuppressWarnings("deprecation")
	public static String FormatearFecha(String fecha) {
		
		// Starts from the raw input so that any failure below returns the caller's string
		// unchanged. The result joins the long weekday, the day of month and the short month with
		// spaces, each name lower-cased and passed through Utils.capitalize. For a Tuesday the 7th
		// of July in an English locale, the pieces before that call are tuesday, 7 and jul.
		String Date_Format=fecha;
		
		try {
			
			SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
			Date fecha_f = null;
			try {
				// A failed parse only prints the trace and leaves fecha_f null. Calendar.setTime
				// then throws on the null date, and the outer catch leaves Date_Format as the
				// input string.
				fecha_f = formatoDelTexto_2.parse(fecha);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(fecha_f);
			
       	 	// capturo el dia d
       	 	String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
       	 
       	 	String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
       	 	
       	 	String mes_day_entero = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
       	 				
       	 	// pongo en formato cabecera
       	 	Date_Format = Utils.capitalize(name_day.toLowerCase()) + " " + mes_day_entero + " " + Utils.capitalize(mes_day.toLowerCase());
       	 				
		} catch(Exception e){}

		return Date_Format;
		
	}
	
	/** Formatea la fecha que se pasa. Solo en listado
	 * 
	 * @param fecha
	 * @return 
	 */
	@SuppressWarnings("deprecation")
	public static String FormatearFechaListado(String fecha) {
		
		// Uses the same parsing and fallback as FormatearFecha but keeps only the short weekday
		// and the day of month. The same Tuesday the 7th gives the pieces tue and 7.
		String Date_Format=fecha;
		
		try {
			
			SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
			Date fecha_f = null;
			try {
				fecha_f = formatoDelTexto_2.parse(fecha);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(fecha_f);
			
       	 	// capturo el dia d
       	 	String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
       	 
       	 	String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
       	 	
       	 	String mes_day_entero = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
       	 				
       	 	// pongo en formato cabecera
       	 	Date_Format = Utils.capitalize(name_day.toLowerCase()) + " " + mes_day_entero;
       	 				
		} catch(Exception e){}

		return Date_Format;
		
	}
	
	/** Formatea la cabecera de la semana para Shows
	 * 
	 * @return 
	 */
	public static String DameCabeceraSemanaFechas() {

		// Uses the device's current date and default locale, and the names are not capitalized
		// here. Run on a Monday the 3rd of June in English, it returns Monday 3 Jun - Sunday 9
		// Jun.
		Calendar calendar = Calendar.getInstance();

		// capturo el dia d
	    String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
		String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		String mes_day_entero = String.valueOf (calendar.get(Calendar.DAY_OF_MONTH));
  	 				
  	 	// pongo en formato cabecera
  	 	String Fecha_Cabecera_1 = name_day + " " + mes_day_entero + " " + mes_day;
  	 	
		// Adding 6 days rather than 7 makes the range end on its own last day. Calendar rolls the
		// month over, so a range can read Friday 28 Jun - Thursday 4 Jul.
		calendar.add(Calendar.DATE,6);

		// capturo el dia d
    	name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
		mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		mes_day_entero = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
  	 				
  	 	// pongo en formato cabecera
  	 	String Fecha_Cabecera_2 = name_day + " " + mes_day_entero + " " + mes_day; 
  	 	
  	 	return Fecha_Cabecera_1 + " - " + Fecha_Cabecera_2;
	}
	
	/** Formatea la cabecera de la semana para Shows con un numero de desplazamiento semanas de inicio
	 * 
	 * @param semana
	 * @return 
	 */
	public static String DameCabeceraSemanaFechas(int semana) {

		// Shifts the start by whole weeks from today: semana 0 starts today, 1 starts 7 days
		// ahead, and a negative value moves back. Weekdays here are short names, giving text such
		// as Mon 10 Jun - Sun 16 Jun.
		Calendar calendar = Calendar.getInstance();
		
		calendar.add(Calendar.DATE,(semana * 7));

		// capturo el dia d
	    String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		String mes_day_entero = String.valueOf (calendar.get(Calendar.DAY_OF_MONTH));
  	 				
  	 	// pongo en formato cabecera
  	 	String Fecha_Cabecera_1 = name_day + " " + mes_day_entero + " " + mes_day;
  	 	
		calendar.add(Calendar.DATE,6);

		// capturo el dia d
    	name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		mes_day_entero = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
  	 				
  	 	// pongo en formato cabecera
  	 	String Fecha_Cabecera_2 = name_day + " " + mes_day_entero + " " + mes_day; 
  	 	
  	 	return Fecha_Cabecera_1 + " - " + Fecha_Cabecera_2;
	}
	
	/** Formatea la cabecera de la semana para Shows con un numero de desplazamiento semanas de inicio, sin el mes
	 * 
	 * @param semana
	 * @return 
	 */
	public static String DameCabeceraSemanaFechasNoMonth(int semana) {

		// Uses the same week window as DameCabeceraSemanaFechas(int) but drops the month names,
		// giving text such as Mon 10 - Sun 16. A range crossing a month boundary reads like Fri 28
		// - Thu 4.
		Calendar calendar = Calendar.getInstance();
		
		calendar.add(Calendar.DATE,(semana * 7));

		// capturo el dia d
	    String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		String mes_day_entero = String.valueOf (calendar.get(Calendar.DAY_OF_MONTH));
  	 				
  	 	// pongo en formato cabecera
  	 	String Fecha_Cabecera_1 = name_day + " " + mes_day_entero;
  	 	
		calendar.add(Calendar.DATE,6);

		// capturo el dia d
    	name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		mes_day_entero = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
  	 				
  	 	// pongo en formato cabecera
  	 	String Fecha_Cabecera_2 = name_day + " " + mes_day_entero;
  	 	
  	 	return Fecha_Cabecera_1 + " - " + Fecha_Cabecera_2;
	}
	
	/** Formatea la fecha de un Show
	 * 
	 * @param fecha
	 * @return 
	 */
	public static String getFormatShowDate(String fecha) {

    	 // transformo la fecha
    	 SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
    	 // Expects a yyyy-MM-dd string. Unlike FormatearFecha there is no outer catch, so when
    	 // parsing fails fecha_f stays null and the exception from setTime reaches the caller.
    	 Date fecha_f = null;
    	 
    	 try {
    		 fecha_f = formatoDelTexto_2.parse(fecha);
    	 } 
    	 catch (Exception ex) {
    		 ex.printStackTrace();
    	 }

    	 // creo un objeto calendario
    	 Calendar calendar = Calendar.getInstance();
    	 calendar.setTime(fecha_f);
    	   
    	 // capturo el dia d
    	 String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    	 // Uses the long weekday and the long month without capitalization, so a Tuesday the 7th
    	 // of July in English gives Tuesday 7 July.
    	 String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    	 String mes_day_entero = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    	 				
    	 // pongo en formato cabecera
    	 String Fecha_Cabecera = name_day + " " + mes_day_entero + " " + mes_day;
    	    
    	 return Fecha_Cabecera;
	}
	
	/**
	 * Returns true when the given date and time is at or after the current moment. The parts are
	 * joined as yyyy-MM-dd HH:mm:ss and parsed in the device's default time zone, because the UTC
	 * suffix is removed again before parsing. Any failure ends in the outer catch and yields
	 * false, including a string that does not parse, since fecha then stays null.
	 */
	@SuppressWarnings("deprecation")
	public static boolean Comprobar_FechaMayorActual(String anio,String mes,String dia,String hora,String minutos,String segundos) {
	    
		boolean fecha_boleano=false;
		
		try{
			   // Primero creamos la fecha a partir de la cadena
		 	   String sFecha = anio + "-" + mes + "-" + dia + " " + hora + ":" + minutos + ":" + segundos + " " + "UTC";
		 	   
			   SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			  
			   sFecha = sFecha.replaceAll("UTC", "").trim();
			   
			   System.out.println(sFecha);
			   
			   Date fecha = null;
			   	
			   try {
			   	fecha = formatoDelTexto.parse(sFecha);
			   } 
			 	  catch (Exception ex) {
			 	  ex.printStackTrace();
			 	} 
			   
			   System.out.println(fecha.toString());
			   
			   Date fechaActual = new Date();
			   
			   System.out.println(fechaActual.toString());
			   
			   Calendar c = Calendar.getInstance();
		       c.setTime(fechaActual);
		       c.add(Calendar.HOUR, 0);
		       fechaActual = c.getTime();
			   
			  // A date equal to now, down to the millisecond, counts as not yet past.
			  if(fecha.compareTo(fechaActual) >= 0) {
				  fecha_boleano=true;
			   System.out.println("La fecha es posterior a la fechaActual");
			   
				  }
			  else {
			   System.out.println("La fecha es inferior a la fechaActual");
			   fecha_boleano=false;}
			  
			  
		  } catch (Exception e) {
		   
		   fecha_boleano=false;
		  } 
		
		return fecha_boleano;
	}
	
	/** Comprueba si la fecha cae dentro de la semana indicada, contando desde hoy
	 * 
	 * @param semana numero de semanas de desplazamiento desde hoy
	 * @return 
	 */
	public static boolean Comprobar_By_Semana(String anio,String mes,String dia,String hora,String minutos,String segundos,int semana) {
	    
		// Returns true when the date falls in the half-open window from now plus 7 times semana
		// days up to one week later. The window starts at the current time of day, not at
		// midnight. With semana 0, a show earlier today lies outside it, and so does one exactly
		// seven days from now.
		boolean fecha_boleano=false;
		
		try{
			   // Primero creamos la fecha a partir de la cadena
		 	   String cFecha = anio + "-" + mes + "-" + dia + " " + hora + ":" + minutos + ":" + segundos + " " + "UTC";
		 	   
			   SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			  
			   // As in Comprobar_FechaMayorActual, the UTC suffix is dropped before parsing, so
			   // the parts are read in the device's default time zone.
			   cFecha = cFecha.replaceAll("UTC", "").trim();
			   
			   System.out.println(cFecha);
			   
			   Date fecha = null;
			   	
			   try {
			   	fecha = formatoDelTexto.parse(cFecha);
			   } 
			 	  catch (Exception ex) {
			 	  ex.printStackTrace();
			 	} 
			   
			   Date fechaInicial = new Date();
			   Date fechaFinal = new Date();
			   
			   // Worked example: semana 2 gives 14 days, so the window runs from 14 to 21 days
			   // after the current moment.
			   int dias_inicial = semana * 7;
			   
			   Calendar c = Calendar.getInstance();
			   
		       c.setTime(fechaInicial);
		       c.add(Calendar.DATE, dias_inicial);
		       c.add(Calendar.HOUR, 0);
		       c.add(Calendar.MINUTE, 0);
		       c.add(Calendar.SECOND, 0);
		       fechaInicial = c.getTime();
		       
		       
			   // The same Calendar is advanced another 7 days after fechaInicial was captured, so
			   // the end lies exactly one week after the start.
			   c.add(Calendar.DATE, 7);
		       
			   fechaFinal = c.getTime();
			   
			   Log.d("DATE","LA FECHA FINAL ES: " + fechaFinal);
			   Log.d("DATE","LA FECHA INICIAL ES: " + fechaInicial);
			   
			  // Both bounds must hold for a true result. An unparseable date leaves fecha null,
			  // and the outer catch then returns false.
			  if(fecha.compareTo(fechaInicial) >= 0) {
				  
				  fecha_boleano=false;
			   
				  if(fecha.compareTo(fechaFinal) < 0) {
					  
					  System.out.println("La fecha es ok");
					  fecha_boleano=true;
					  
				  }
				  
				  
				  } // Fin comprobación mayor que fecha inicial
			  else {
				  
				  fecha_boleano=false;
				  
			  }
			  
			  
		  } catch (Exception e) {
		   
		   fecha_boleano=false;
		  } 
		
		return fecha_boleano;
	}
	
	public static void getParticipants(String item, String json, Context context, NetworkInterface net) {
		
		// Reads Hora, Fecha and Item from the show JSON. Hora is taken as HH:mm and :00 is
		// appended, so 16:30 is sent as 16:30:00. A JSON lacking any of these keys ends in the
		// silent outer catch, and no request is made.
		try {
			
			JSONObject new_json = new JSONObject(json);
			
			String hora = new_json.getString("Hora") + ":00";
			
			String fecha = new_json.getString("Fecha");
			
			String Item = new_json.getString("Item");
			
            WebServices webservice = new WebServices(context, net, 0);
            
            try {
                
            	// Se crea un mapa, para que pueda ser accedido por la respuesta. Para que lo tenga disponible
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			  
				// inserto elemento 1
				parametros_tree.put("service", Item);
				
				// inserto elemento 2
				parametros_tree.put("json", json);
				
				// The map travels with the request so the reply handler can read it back. Here
				// service holds the JSON's Item value, whereas the join and leave methods put
				// their item argument under the same key.
				webservice.getParticipantsActivity(fecha, Item, hora, parametros_tree);
				
            } catch (Exception e) {
            	e.printStackTrace();
            }
            
		} catch (Exception e) {}
		
		
	}
			
	/**
	 * Handles the server's reply for join, leave and participants requests, and whoIsCalling
	 * selects the branch. Before any check, a trailing null is stripped from content, so a body
	 * ending in }null is cut back to end in }. Only success 0 together with a positive
	 * Funciones_Utilidades.getSuccessResponse takes the success branches; anything else goes to
	 * the error branch.
	 */
	public static void action_response_server_favorite(String content, int success, int whoIsCalling, TreeMap<String, String> parametros_tree, NetworkInterface net) {
    	
		// primero hago el replace del valor null al final si es que lo hubiera.
    	if (content.length() > 4 && content.substring(content.length() -4, content.length()).equals("null")) content = content.substring(0, content.length() -4);
		
		// Primero compruebo si está en error
		if (success == 0 && Funciones_Utilidades.getSuccessResponse (content)) {
			
			// Join reply. This branch expects id_background, id_text, width_button, height_item
			// and type in parametros_tree, as AddItemFavoriteNew puts them there. It repaints
			// those views to the joined state on the UI thread.
			if (whoIsCalling == 83) {
				
				// join
				final int id_background = Integer.valueOf(parametros_tree.get("id_background"));
				final int id_text = Integer.valueOf(parametros_tree.get("id_text"));
				final int width_button = Integer.valueOf(parametros_tree.get("width_button"));
				final int height_item = Integer.valueOf(parametros_tree.get("height_item"));
				final String type = parametros_tree.get("type");
				
				// For this branch, view lookups happen inside the runnable on the UI thread. For
				// TYPE_DETAIL, a missing view or any other failure is swallowed, which also skips
				// the reminder scheduling that follows in the same try block.
				MenuManager.getMe().runOnUiThread(new Runnable() {
	    	 		
			 	    @Override
			 	    public void run() {
			 	    	
			 	    	if (type.equals(TYPE_DETAIL) ) {
			 	    		
			 	    		try {
			 	    		
				 	    		CacheImageView view_icon_calendar = (CacheImageView) 
					 	    			MenuManager.getMe().findViewById(id_background);
				 	    		
				 	    		view_icon_calendar.setImageById_Mode(
				 	    				MenuManager.getMe(),
					 			        String.valueOf (Funciones_Utilidades.ObtenerIdImagenForKey (MenuManager.getMe(), 
					 			        		"ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE")),
					 			        Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					 			        width_button,
					 			        height_item, 
					 			        0,
					 			        true, 
					 			        3,
					 			        3,
					 			        0, 
					 			        0, 
					 			        0, 
					 			        false);
				 	    		
				 	    		TextView view_text = (TextView) MenuManager.getMe().findViewById(id_text);
				 	    		view_text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOINED"));
				 	    		
				 	    		// Para crear los recordatorios.
				 	    		AddItemAlertShow(MenuManager.getMe(), parametros_tree.get("service"), parametros_tree.get("json"));
				 	        
			 	    		} 
			 	        	catch (Exception e) {}
			 	    	}
			 	    	else if (type.equals(TYPE_GALLERY) ) {
			 	    		
			 	    		// TYPE_GALLERY sets the schedule icon to its selected image, passing 5
			 	    		// percent of the device height for both size arguments. It then shows
			 	    		// a toast with the ACTIVITY_ADDED_TO_SCHEDULE text.
			 	    		CacheImageView ImageView_Icono_Start = (CacheImageView) 
				 	    			MenuManager.getMe().findViewById(id_background);
			 	    		
			 	    		Funciones_Utilidades.Obtener_Image_Template_Plus(
			 	    				MenuManager.getMe(), 
			 	    				ImageView_Icono_Start,
			 	    				8,
			 	    				"ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",
			 	    				Utils.getTamanioImageDownload(1, MenuManager.getMe()),
			 	    				(int) ( (double) Utils.getHeightDevice(MenuManager.getMe()) * 0.05),
			 	    				(int) ( (double) Utils.getHeightDevice(MenuManager.getMe()) * 0.05), 
			 	    				0, 
			 	    				0, 
			 	    				3);
			 	    		
			 	    		FuncionesUtils.createToast2secs(MenuManager.getMe(), 
			 	    				MenuManager.getMeFragmentManager(), 
			 	    				Utils.getNameComplex(), 
			 	    				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITY_ADDED_TO_SCHEDULE"));
			 	    	}
			 	    	
			 	    } // Fin metodo run
			 	});
				
				// The favourites write and schedule refresh below run on the calling thread, so
				// they can finish before the posted repaint runs. The JSON stored is the one
				// carried in the map, not a copy re-read from the views.
				Logger.debugSR1_Full(
		    			"SHOWS_NEW", "SE HA HECHO JOIN: " +  parametros_tree.get("service"), "");
				Logger.debugSR1_Full(
		    			"SHOWS_NEW", "SE HA HECHO JOIN todo: " +  parametros_tree.toString(), "");
				
				// Guarda el show en el shared de favoritos
		    	Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(),
		    			STR_SHARED_SHOWS_FAVOURITES, parametros_tree.get("service"), parametros_tree.get("json"), 0);
		    	
		    	UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
				
			}
			else if (whoIsCalling == 84) {
				
				// leave: vuelvo a pintar el icono
				final int id_background = Integer.valueOf(parametros_tree.get("id_background"));
				final int id_text = Integer.valueOf(parametros_tree.get("id_text"));
				final int width_button = Integer.valueOf(parametros_tree.get("width_button"));
				final int height_item = Integer.valueOf(parametros_tree.get("height_item"));
				final String type = parametros_tree.get("type");
				
				final CacheImageView view_icon_calendar = (CacheImageView) MenuManager.getMe().findViewById(id_background);
				MenuManager.getMe().runOnUiThread(new Runnable() {
	    	 		
			 	    @Override
			 	    public void run() {
			 	    										
			 	    	if (type.equals(TYPE_DETAIL) ) {
			 	    		
			 	    		try {
			 	    			
				 	    		view_icon_calendar.setImageById_Mode(
				 	    				MenuManager.getMe(),
					 			        String.valueOf (Funciones_Utilidades.ObtenerIdImagenForKey (MenuManager.getMe(), 
					 			        		"ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE")), 
					 			        Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					 			        width_button,
					 			        height_item, 
					 			        0,
					 			        true, 
					 			        3,
					 			        3,
					 			        0, 
					 			        0, 
					 			        0, 
					 			        false);
				 	    		
				 	    		TextView view_text = (TextView) 
				 	    			MenuManager.getMe().findViewById(id_text);
				 	        	
				 	        	view_text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOIN"));
				 	        	
				 	        	// Cancelar alerta
				 	        	DeleteItemAlertShow(MenuManager.getMe(), parametros_tree.get("service"), parametros_tree.get("json"));
				 	        
			 	    		} 
			 	        	catch (Exception e) {}
			 	    	}
			 	    	else if (type.equals(TYPE_GALLERY) ) {
			 	    		
			 	    		CacheImageView ImageView_Icono_Start = (CacheImageView) 
				 	    			MenuManager.getMe().findViewById(id_background);
			 	    		
			 	    		// TYPE_GALLERY restores the not-selected schedule icon, and no toast
			 	    		// is shown on leave.
			 	    		Funciones_Utilidades.Obtener_Image_Template_Plus(
			 	    				MenuManager.getMe(), 
			 	    				ImageView_Icono_Start,
			 	    				8,
			 	    				"ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",
			 	    				Utils.getTamanioImageDownload(1, MenuManager.getMe()),
			 	    				(int) ( (double) Utils.getHeightDevice(MenuManager.getMe()) * 0.05),
			 	    				(int) ( (double) Utils.getHeightDevice(MenuManager.getMe()) * 0.05), 
			 	    				0, 
			 	    				0, 
			 	    				3);
			 	    	}
			 	    } // Fin metodo run
			 	});
				
				// Vacía el valor en el Shared_preference
		    	Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), 
		    			STR_SHARED_SHOWS_FAVOURITES, parametros_tree.get("service"), "", 0);
		    	
		    	// The server leave path writes an empty string under the item rather than removing
		    	// the key. getAllItemFavoriteShows skips such an entry because an empty string
		    	// does not parse as a JSON object.
		    	UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());

			}
			else if (whoIsCalling == 85) {
				
				// participantes
				Logger.debugSR1_Full(
						"SHOWS_NEW", "EL RESULTADO DE LA LLAMADA ES: " +  content, "");

				// Turns the reply body into attendee objects, excluding the current user. It wraps
				// them in a single adapter row with -1 ids and null fields, which is appended to
				// the static list adapter of Views_Shows_Details.
				ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join = getClase_Attendas_Activities_Join( content);
				
				Clase_List_info_Adapter_Activities clase_List_info_Adapter_Activities = 
						new Clase_List_info_Adapter_Activities(-1, -1, -1,null,null,null,null,
								null,null,ArrayListClase_Attendas_Activities_Join, net, "" );
				
				Views_Shows_Details.claseListActivityAdapter.add(clase_List_info_Adapter_Activities);
				
				// Clearing the adapter and setting it again makes the ListView rebuild every row
				// instead of reusing its existing row views.
				Views_Shows_Details.lista_activity.setAdapter(null);
				Views_Shows_Details.claseListActivityAdapter.notifyDataSetChanged();
				Views_Shows_Details.lista_activity.setAdapter(Views_Shows_Details.claseListActivityAdapter);
				Views_Shows_Details.claseListActivityAdapter.notifyDataSetChanged();
			}
			
		}
		else {
		
			// A failed participants request is only logged. A failed join or leave shows a generic
			// connection error dialog with a single OK button, and the views and favourites store
			// are left untouched.
			if (whoIsCalling == 85) {
	    		
				Logger.debugSR1_Full(
		    			"ACTIVITIES_NEW", "error PARTICIPANTS_ACTIVITY ", "");
			}
			else {
				
				try {
					
            		// Muestra un aviso de que ha producido un error de conexion.
		            AlertSR1 dialog = new AlertSR1();
		            
		            // El primer aceptar
		            TreeMap<String, String> parametros_tree_alert = new TreeMap<String, String>();
				  
					// inserto elemento 1
					parametros_tree_alert.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
		            
		            dialog.init(MenuManager.getMe(), 
		           		 ManagerInterno.TIPO_POUP_OK_GENERIC,
		           		 Utils.getNameApp(MenuManager.getMe()),
		           		 Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"), 
		           		 0,
		           		 0,
		           		 parametros_tree_alert);
	            	
		            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            	
            	} catch (Exception e) {}
			}
		}
		
	}
	
	/**
	 * El json viene en json_data y devuelve la lista de asistentes de actividades obtenidas.
	 * 
	 * @param json_data
	 * @return
	 */
	public static ArrayList<Clase_Attendas_Activities_Join> getClase_Attendas_Activities_Join(String json_data){
		
		// Returns an empty list, never null, when json_data is not valid JSON or has no data
		// array. Each element of data supplies name, uid, country, gender and socialNetworks; a
		// missing field keeps its default of -1 or null. An element that throws while being read
		// is skipped on its own.
		ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join = 
				new ArrayList<Clase_Attendas_Activities_Join>();
		
		try {
			
			// puedo utilizar el mapper como parser de JSON a java
			ObjectMapper mapper = new ObjectMapper();
		    JsonNode node = mapper.readTree(json_data);
		    
		    JsonNode objNode = null;

		    if (node.path("data").isArray()) { 

		        Iterator<JsonNode> iterator = node.get("data").iterator();

		        while (iterator.hasNext()) {

		            objNode = iterator.next();
		            
		            int uid_in = -1;
		            String name_in = null;
		            String country_in = null;
		            int gender_in = -1;
		            JsonNode SocialNetworks_in = null;
		            
		            try {
		            	
		            	if (objNode.has("name")) name_in = objNode.get("name").textValue();
		            	if (objNode.has("uid")) uid_in = objNode.get("uid").intValue();
		            	if (objNode.has("country")) country_in = objNode.get("country").textValue();
		            	if (objNode.has("gender")) gender_in = objNode.get("gender").intValue();
		            	if (objNode.has("socialNetworks")) SocialNetworks_in = objNode.get("socialNetworks");
		            	
		            	// siempre que el uid sea diferente al mio, tengo que mostrarlo. Si es igual, no se muestra.
		            	if (MenuManager.user_info.getUID() != uid_in) {
		            	
				            // Entries whose uid equals the UID of MenuManager.user_info are left
				            // out, so the user does not appear among the attendees. An entry
				            // without a uid keeps -1 and is kept unless the user's UID is also -1.
				            Clase_Attendas_Activities_Join clase_Attendas_Activities_Join = 
				            		new Clase_Attendas_Activities_Join(uid_in, name_in, country_in, gender_in, SocialNetworks_in );
				            
				            ArrayListClase_Attendas_Activities_Join.add(clase_Attendas_Activities_Join);
		            	}
		            	
		            } catch (Exception e) {}
		        } // Fin while

		    } // Fin if principal data
		} 
		catch (Exception e) {}
		
		return ArrayListClase_Attendas_Activities_Join;
	}
	
	/** Formatea la fecha de una actividad
	 * 
	 * @param fecha
	 * @return 
	 */
	public static String getFormatActivityDate(String fecha) {

    	 // transformo la fecha
    	 SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
    	 // Parses like getFormatShowDate, with no catch around setTime, but uses short names and a
    	 // comma after the weekday. A Tuesday the 7th of July in English gives Tue, 7 Jul.
    	 Date fecha_f = null;
    	 
    	 try {
    		 fecha_f = formatoDelTexto_2.parse(fecha);
    	 } 
    	 catch (Exception ex) {
    		 ex.printStackTrace();
    	 }

    	 // creo un objeto calendario
    	 Calendar calendar = Calendar.getInstance();
    	 calendar.setTime(fecha_f);
    	   
    	 // capturo el dia d
    	 String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    	 String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    	 String mes_day_entero = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    	 				
    	 // pongo en formato cabecera
    	 String Fecha_Cabecera = name_day + ", " + mes_day_entero + " " + mes_day;
    	    
    	 return Fecha_Cabecera;
	}
	
	/**
	 * Comprueba si el item está guardado en las preferencias de shows favoritos.
	 * 
	 * @param item
	 * @param context
	 * @return
	 */
	public static boolean checkItemAddFavoriteNew(String item, Context context){
		
		// Joined state is read from the favourites store alone, with an empty string as the
		// default for a missing key, so no network call is made. The result is whatever
		// Utils.checkStr says about the stored value.
		String value = Funciones_aux.getVariosElementosShared(context, 
				STR_SHARED_SHOWS_FAVOURITES, item, 
				"");
		
		Logger.debugSR1_Full(
				"ACTIVITIES_NEW", "checkItemAddFavorite check: " + value, "");
		
		boolean checkFavorite;
		
		if(Utils.checkStr(value)){
			
			checkFavorite = true;
		}
			
		else
			
			checkFavorite = false;
		
		return checkFavorite;
	}
	
	/**
	 * Comprueba si el item está guardado en las preferencias de shows favoritos.
	 * 
	 * @param item
	 * @param context
	 * @return
	 */
	public static boolean checkItemAddFavorite(String item, Context context){
		
		// Performs the same store lookup and gives the same result as checkItemAddFavoriteNew.
		String value = Funciones_aux.getVariosElementosShared(context, 
				STR_SHARED_SHOWS_FAVOURITES, item, 
				"");
		
		Logger.debugSR1_Full(
				"ACTIVITIES_NEW", "checkItemAddFavorite check: " + value, "");
		
		boolean checkFavorite;
		
		if(Utils.checkStr(value)){
			
			checkFavorite = true;
		}
			
		else
			
			checkFavorite = false;
		
		return checkFavorite;
	}
	
	/** Añadir item favorito
	 * 
	 * @param json
	 * @param context
	 */
	public static void AddItemFavorite(String item, String json, Context context, NetworkInterface net){
		
		// Server-only join without view ids. Hora always gets :00 appended, so the JSON must hold
		// Hora as HH:mm, while the unmodified JSON goes into the map under json.
		Logger.debugSR1_Full(
				"ACTIVITIES_NEW", "EL JSON A GUARDAR AL HACER JOIN ES: " +  json + " item es: "  + item, "");
		
		
		try {
			
			// necesitare de un json sacar la fecha
			JSONObject new_json = new JSONObject(json);
			
			String hora = new_json.getString("Hora") + ":00";
			
			String fecha = new_json.getString("Fecha");
			
			String Item = new_json.getString("Item");
			
            WebServices webservice = new WebServices(context, net, 0);
            
            try {
                
            	// Se crea un mapa, para que pueda ser accedido por la respuesta. Para que lo tenga disponible
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			  
				// inserto elemento 1
				parametros_tree.put("service", item);
				
				// inserto elemento 2
				parametros_tree.put("json", json);
				
				webservice.getJoinActivity(fecha, Item, hora, parametros_tree);
				
            } catch (Exception e) {
            	e.printStackTrace();
            }
			
		} 
		catch (Exception e) {}
	
	}
	
	/** Añadir item favorito
	 * 
	 * @param json
	 * @param context
	 */
	public static void AddItemFavoriteNew(String item, String json, Context context, NetworkInterface net, 
			final int id_background, final int id_text, final int width_button, final int height_item, final String type){
		
		// When Utils.isAppJoinLocal is true, the join completes on the device: views are repainted
		// on the UI thread, the JSON is stored as given, and the schedule is refreshed with no
		// request. Otherwise a request is sent carrying the view ids, which the code 83 branch of
		// action_response_server_favorite reads back to repaint the same views.
		if (Utils.isAppJoinLocal(context)) {
			
			MenuManager.getMe().runOnUiThread(new Runnable() {
 	    		
        	    @Override
        	    public void run() {
        	    	
        	    	if (type.equals(TYPE_DETAIL) ) {
        	    		
        	    		try {
        	    		
	        	    		CacheImageView view_icon_calendar = (CacheImageView) 
		 	    			MenuManager.getMe().findViewById(id_background);
	        	    		
	        	    		view_icon_calendar.setImageById_Mode(
	        	    				MenuManager.getMe(),
		 			        String.valueOf (Funciones_Utilidades.ObtenerIdImagenForKey (MenuManager.getMe(), 
		 			        		"ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE")),
		 			        Utils.getTamanioImageDownload(1, MenuManager.getMe()),
		 			        width_button,
		 			        height_item, 
		 			        0,
		 			        true, 
		 			        3,
		 			        3,
		 			        0, 
		 			        0, 
		 			        0, 
		 			        false);
	        	    		
	        	    		TextView view_text = (TextView) MenuManager.getMe().findViewById(id_text);
	        	    		view_text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOINED"));
        	    			
        	    			// Para crear los recordatorios, con la Hora normalizada como en el join del servidor.
        	    			JSONObject json_alert = new JSONObject(json);
        	    			// The reminder needs a full HH:mm:ss time because activaAlertShow
        	    			// parses yyyy-MM-dd HH:mm:ss. A value of 16:30 becomes 16:30:00, while
        	    			// 16:30:00 already has three parts and is left alone. Only the alarm
        	    			// copy is normalized; the store keeps the JSON as it was passed in.
        	    			String hora_alert = json_alert.getString("Hora");
        	    			if (hora_alert.split(":").length == 2) json_alert.put("Hora", hora_alert + ":00");
        	    			AddItemAlertShow(MenuManager.getMe(), item, json_alert.toString());
        	    			
        	    		} 
        	    		catch (Exception e) {}
        	    		
        	    	}
        	    	else if (type.equals(TYPE_GALLERY) ) {
        	    		
        	    		CacheImageView ImageView_Icono_Start = (CacheImageView) 
            	    		MenuManager.getMe().findViewById(id_background);
        	    		
        	    		Funciones_Utilidades.Obtener_Image_Template_Plus(
        	    				MenuManager.getMe(), 
        	    				ImageView_Icono_Start,
        	    				8,
        	    				"ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",
        	    				Utils.getTamanioImageDownload(1, MenuManager.getMe()),
        	    				(int) ( (double) Utils.getHeightDevice(MenuManager.getMe()) * 0.05),
        	    				(int) ( (double) Utils.getHeightDevice(MenuManager.getMe()) * 0.05), 
        	    				0, 
        	    				0, 
        	    				3);
        	    		
        	    		FuncionesUtils.createToast2secs(MenuManager.getMe(), 
        	    				MenuManager.getMeFragmentManager(), 
        	    				Utils.getNameComplex(), 
        	    				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITY_ADDED_TO_SCHEDULE"));
        	    	}
        	    	
        	    }// Fin metodo run
        	});
			
			// Guarda en el Shared_preference
	    	Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), 
	    			STR_SHARED_SHOWS_FAVOURITES, item, json, 0);
	    	
	    	// The store write just above precedes this refresh, so the refreshed schedule already
	    	// sees the new entry.
	    	UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
		}
		else {
			
			Logger.debugSR1_Full(
					"ACTIVITIES_NEW", "EL JSON A GUARDAR AL HACER JOIN ES: " +  json + " item es: "  + item, "");
			
			try {
				
				// necesitare de un json sacar la fecha
				JSONObject new_json = new JSONObject(json);
				
				// Unlike the unconditional append in AddItemFavorite, this normalization leaves a
				// Hora that already has seconds untouched. The normalized JSON is what goes into
				// the map for the reply branch to store and use for the reminder.
				String hora = new_json.getString("Hora");
				
				// Si es una hora con 16:00 => 16:00:00
				if (hora.split(":").length == 2) hora = hora + ":00";
				new_json.put("Hora", hora);
				
				Logger.debugSR1_Full(
						"ACTIVITIES_NEW", "AddItemFavoriteNew: " +  hora, "");
				
				String fecha = new_json.getString("Fecha");
				
				// A JSON missing Hora, Fecha or Item never reaches the request: the JSONException
				// ends in the outer catch and nothing changes.
				String Item = new_json.getString("Item");
				
	            WebServices webservice = new WebServices(context, net, 0);
	            
	            try {
	                
	            	// Se crea un mapa, para que pueda ser accedido por la respuesta. Para que lo tenga disponible
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				  
					// inserto elemento 1
					parametros_tree.put("service", item);
					
					// inserto elemento 2
					parametros_tree.put("json", new_json.toString());
					
					// View ids, sizes and type are stored as strings so the reply branch can turn
					// them back into ints with Integer.valueOf and repaint the same views.
					parametros_tree.put("id_background", String.valueOf(id_background));
					parametros_tree.put("id_text", String.valueOf(id_text));
					parametros_tree.put("width_button", String.valueOf(width_button));
					parametros_tree.put("height_item", String.valueOf(height_item));
					
					parametros_tree.put("type", type);
					
					webservice.getJoinActivity(fecha, Item, hora, parametros_tree);
					
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
				
			} 
			catch (Exception e) {}
		}
	}
	
	/** Eliminar item favorito
	 * 
	 * @param item
	 * @param context
	 */
	public static void DeleteItemFavoriteNew(String item, String json_, Context context, NetworkInterface net,
			final int id_background, final int id_text, final int width_button, final int height_item, final String type){
		
		// Leaving works from the JSON saved in the favourites store under item, so the alarm id
		// and the request match what was stored at join time. If nothing is stored, the lookup
		// yields an empty string, parsing fails in the server path, and no request is sent.
		Logger.debugSR1_Full(
				"ACTIVITIES_NEW", "EL JSON A DELETED item: " +  item, "");
		
		// Utilizo como auxiliar el json guardado.
		String json = Funciones_aux.getVariosElementosShared(
				context, STR_SHARED_SHOWS_FAVOURITES, item , "");
		
		Logger.debugSR1_Full(
				"ACTIVITIES_NEW", "DELETE EL JSON A GUARDAR AL HACER JOIN ES: " +  json + " item es: "  + item, "");
		
		// In local mode, the background view is looked up before posting and the JOIN state is
		// restored on the UI thread. The key is then removed outright from the store, whereas the
		// server leave path writes an empty string instead.
		if (Utils.isAppJoinLocal(context)) {
			
			// Vuelvo a pintar el icono
			final CacheImageView view_icon_calendar = (CacheImageView) MenuManager.getMe().findViewById(id_background);
			MenuManager.getMe().runOnUiThread(new Runnable() {
 	    		
        	    @Override
        	    public void run() {
        	    										
        	    	if (type.equals(TYPE_DETAIL) ) {
        	    		
        	    		try {
        	    			
	        	    		view_icon_calendar.setImageById_Mode(
	        	    				MenuManager.getMe(),
		 			        String.valueOf (Funciones_Utilidades.ObtenerIdImagenForKey (MenuManager.getMe(), 
		 			        		"ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE")), 
		 			        Utils.getTamanioImageDownload(1, MenuManager.getMe()),
		 			        width_button,
		 			        height_item, 
		 			        0,
		 			        true, 
		 			        3,
		 			        3,
		 			        0, 
		 			        0, 
		 			        0, 
		 			        false);
	        	    		
	        	    		TextView view_text = (TextView) 
	        	    			MenuManager.getMe().findViewById(id_text);
	        	        	
	        	        	view_text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOIN"));
							
							// Cancelar alerta
							DeleteItemAlertShow(MenuManager.getMe(), item, json);
        	        
        	    		} 
        	        	catch (Exception e) {}
        	    	}
        	    	else if (type.equals(TYPE_GALLERY) ) {
        	    		
        	    		CacheImageView ImageView_Icono_Start = (CacheImageView) 
            	    		MenuManager.getMe().findViewById(id_background);
        	    		
        	    		Funciones_Utilidades.Obtener_Image_Template_Plus(
        	    				MenuManager.getMe(), 
        	    				ImageView_Icono_Start,
        	    				8,
        	    				"ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",
        	    				Utils.getTamanioImageDownload(1, MenuManager.getMe()),
        	    				(int) ( (double) Utils.getHeightDevice(MenuManager.getMe()) * 0.05),
        	    				(int) ( (double) Utils.getHeightDevice(MenuManager.getMe()) * 0.05), 
        	    				0, 
        	    				0, 
        	    				3);
        	    	}
        	    } // Fin metodo run
        	});
			
			// Elimina del Shared_preference
	    	Funciones_aux.RemoveElementosShared(MenuManager.getMe(), STR_SHARED_SHOWS_FAVOURITES, item, 0);
	    	
	    	// The removal just above precedes this refresh, so the refreshed schedule no longer
	    	// lists the show.
	    	UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
		}
		else {
		
			
			try {
				
				// necesitare de un json sacar la fecha
				JSONObject new_json = new JSONObject(json);
				
				// Applies the same Hora normalization as the join path, so a stored 16:30 is sent
				// as 16:30:00.
				String hora = new_json.getString("Hora");
				
				// Si es una hora con 16:00 => 16:00:00
				if (hora.split(":").length == 2) hora = hora + ":00";
				new_json.put("Hora", hora);
				
				Logger.debugSR1_Full(
						"ACTIVITIES_NEW", "DeleteItemFavoriteNew: " +  hora, "");
				
				String fecha = new_json.getString("Fecha");
				
				String Item = new_json.getString("Item");
				
	            WebServices webservice = new WebServices(context, net, 0);
	            
	            try {
	                
	            	// Se crea un mapa, para que pueda ser accedido por la respuesta. Para que lo tenga disponible
					TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				  
					// inserto elemento 1
					parametros_tree.put("service", item);
					
					// inserto elemento 2
					parametros_tree.put("json", new_json.toString());
					
					// The json sent along here has Hora normalized, as in the join path.
					parametros_tree.put("id_background", String.valueOf(id_background));
					parametros_tree.put("id_text", String.valueOf(id_text));
					parametros_tree.put("width_button", String.valueOf(width_button));
					parametros_tree.put("height_item", String.valueOf(height_item));
					
					parametros_tree.put("type", type);
					
					// The code 84 branch of action_response_server_favorite reads back these map
					// entries to repaint the views and to cancel the alarm using the normalized
					// JSON.
					webservice.getLeaveActivity(fecha, Item, hora, parametros_tree);
	            	
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
				
			} catch (Exception e) {}
		}
	}
	
	/** Eliminar item favorito
	 * 
	 * @param item
	 * @param context
	 */
	public static void DeleteItemFavorite(String item, Context context, NetworkInterface net){
		
		// Server-only leave based on the stored JSON. Hora always gets :00 appended, and the
		// stored JSON is passed unchanged under json. If no entry exists, parsing the empty string
		// fails silently and no request is sent.
		Logger.debugSR1_Full(
				"ACTIVITIES_NEW", "EL JSON A DELETED item: " +  item, "");
		
		// Utilizo como auxiliar el json guardado.
		String json = Funciones_aux.getVariosElementosShared(
				context, STR_SHARED_SHOWS_FAVOURITES, item , "");
		
		Logger.debugSR1_Full(
				"ACTIVITIES_NEW", "DELETE EL JSON A GUARDAR AL HACER JOIN ES: " +  json + " item es: "  + item, "");
		
		
		
		try {
			
			// necesitare de un json sacar la fecha
			JSONObject new_json = new JSONObject(json);
			
			String hora = new_json.getString("Hora") + ":00";
			
			String fecha = new_json.getString("Fecha");
			
			String Item = new_json.getString("Item");
			
            WebServices webservice = new WebServices(context, net, 0);
            
            try {
                
            	// Se crea un mapa, para que pueda ser accedido por la respuesta. Para que lo tenga disponible
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			  
				// inserto elemento 1
				parametros_tree.put("service", item);
				
				// inserto elemento 2
				parametros_tree.put("json", json);
				
				webservice.getLeaveActivity(fecha, Item, hora, parametros_tree);
				
            } catch (Exception e) {
            	e.printStackTrace();
            }
            
		} catch (Exception e) {}
	}
	
	public static boolean checkDatePos(Context context, String Fecha, String Hora){
		
		// Appends :00 to Hora, so Hora must be HH:mm: the Fecha value followed by 16:30 becomes
		// that date with 16:30:00. The comparison itself is done by
		// UtilsDates.check_date_suprerior, and any exception returns false.
		boolean check = false;
		
		// convertir la fecha para compararla.
		try {
			
			Logger.debugSR1_Full(
					"ACTIVITIES_NEW", "checkDatePos Fecha: " + Fecha, "");
			
			Logger.debugSR1_Full(
					"ACTIVITIES_NEW", "checkDatePos Hora: " + Hora, "");
			
			String date = Fecha + " " + Hora + ":00";
			
			// ahora comparo.
			if (UtilsDates.check_date_suprerior(date)) check =  true;
			
		} catch (Exception e) {}
	
		
		return check;
	}
	
	public static String getPhoto(Context context, JsonNode SocialNetworks){
		
		// Returns an empty string unless a URL is found. socialNetworks is turned into
		// UserSocialNetwork objects only when it is a JSON array; otherwise the list stays null
		// and is still handed to UtilsPhotoUserFb.getImageUrlFromSocial, whose exceptions are
		// swallowed. The URL is used only when Utils.checkStr accepts it.
		String url_photo = "";
		ArrayList<UserSocialNetwork> array_user_social_networks = null;
		
		try {
			
	        if (SocialNetworks.isArray()) array_user_social_networks = 
					Funciones_Utilidades.getUserSocialNetworks(SocialNetworks, context);
	        
		} catch (Exception e) {
			
			try {
				e.printStackTrace();
			} catch (Exception e2) {
				
				return url_photo;
			}
		}
		
		try {
			
			String url_image_social = UtilsPhotoUserFb.getImageUrlFromSocial(array_user_social_networks, context, false);
			
			if (Utils.checkStr(url_image_social)) {
				
				url_photo = url_image_social;
			}
		} catch (Exception e) {
			
		}
		
		
		return url_photo;
	}
	
	/**
	 * Devuelve los shows favoritos guardados en preferencias. Tengo todo el json.
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<ActivitiesShedule> getAllItemFavoriteShows(Context context){
		
		// Reads the whole favourites store as one JSON object keyed by item through
		// Funciones_aux.getVariosElementosSharedActivitiesNew. It builds one ActivitiesShedule for
		// each entry whose value parses as JSON with Name, Item, Hora, Modulo and Fecha. An entry
		// that fails is skipped on its own, and if the whole string fails to parse the list is
		// empty.
		ArrayList<ActivitiesShedule> ArrayActivitiesShedule = new ArrayList<ActivitiesShedule>();
		
		// Obtengo el String del json con el shared
		String valuejson = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_SHOWS_FAVOURITES);
		Logger.debugSR1_Basic("SHOWS_NEW", "shared " + valuejson);
		
		try {
			
			JSONObject jsonob = new JSONObject(valuejson);

			//recorro
			Iterator<?> it = jsonob.keys();
			// The loop count comes from length() while each key comes from the iterator. Both walk
			// the same object, so each key is visited once.
			for(int i = 0; i<jsonob.length(); i++) { 
				String value = (String) it.next();

				try {
					// por cada JSON obtengo los datos
					JSONObject objecto = new JSONObject(jsonob.get(value).toString());

					String info_json = null;

					try {
						info_json = objecto.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The entry's own JSON string is passed along with its separate fields, and
					// the third argument is always empty here.
					ActivitiesShedule activitiesShedule = new ActivitiesShedule(
							objecto.getString("Name"), // Nombre actividad
							info_json, // json item 
							"", 
							objecto.getString("Item"), // item
							objecto.getString("Hora"), // hora
							objecto.getString("Modulo"), // modulo
							objecto.getString("Fecha")); // fecha

					// Introduce en Activities
					ArrayActivitiesShedule.add(activitiesShedule);

				} catch (Exception e) {
					e.printStackTrace();
				}

			} // fin for para sacar todos los parametros


		} catch (Exception e) {
			e.printStackTrace();
		}

		return ArrayActivitiesShedule;
	}
	
	/** Crea el recordatorio de un show (borra el anterior y lo vuelve a activar)
	 * 
	 * @param json
	 * @param context
	 */
	public static void AddItemAlertShow(Context context, String item, String json){
		
		// Cancelling before scheduling means that joining a show again leaves a single alarm,
		// because both calls derive the same id from the JSON through getidAlertShow.
		Logger.debugSR1_Full("PARK", 
				"AddItemAlertShow item: " +  item);
		
		Logger.debugSR1_Full("PARK", 
				"AddItemAlertShow json: " +  json);
		
		borra_alarma_shows( context,  json);
		
		activaAlertShow( context,  json, item);
	}
	
	/**
	 * Actualmente no hace nada.
	 */
	public static void DelAlarmShowShare(Context context, String item){
		
	}
	
	// eliminar alarma
	public static void eliminar_alarma(Context context, int id_alarm, String id_item){
		
		try {
			
			// Cancels by an id that was already computed, such as show_id_alarm from a reminder,
			// instead of rebuilding it from JSON, and swallows any failure.
			DelAlarmShowShare(context, id_item);
			
			borra_alarma_showsId(context, id_alarm);
			
		} catch (Exception e) {}
	
	}
		
	/**
	 * Borra la alarma y la notificacion
	 */
	public static boolean borra_alarma_showsId(Context context, int id){
		
		/** id sera el numero ya completo*/
		boolean error = false;
		
		/* borrar alarma*/
			AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	
			try {
	           
				// Elimina el intent para que no suene
				Intent intent = new Intent(context, AlarmReceiverShows.class);
	            // Returns true only when an exception occurs. A PendingIntent with the same
	            // request code and an Intent for the same receiver matches the one activaAlertShow
	            // registered, since extras play no part in Intent matching. FLAG_CANCEL_CURRENT
	            // cancels that existing PendingIntent, and am.cancel removes any alarm set with
	            // it.
	            PendingIntent sender = PendingIntent.getBroadcast(context,
	                    id, intent,
	                    PendingIntent.FLAG_CANCEL_CURRENT);
	            
	            // The status bar notification is then cancelled under the same number, so only a
	            // notification posted with this id is removed.
	            am.cancel(sender);
	            
	            // Para que desaparezca la notificacion del status bar
	            cancelNotification(context, id);
	            
			}
			catch(Exception e){
			
				error = true;
			}
		
		return error;
	}
	
	/**
	 * Borra la alarma y la notificacion
	 */
	public static boolean borra_alarma_shows(Context context, String json){
		
		boolean error = false;
		
		/* borrar alarma*/
			AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	
			try {
				
				// The id is computed from the JSON the same way activaAlertShow computes it. The
				// JSON must therefore carry the same Item, Hora and Fecha that were used when the
				// alarm was scheduled.
				int id = getidAlertShow(json);
	           
				// Elimina el intent para que no suene
				Intent intent = new Intent(context, AlarmReceiverShows.class);
	            PendingIntent sender = PendingIntent.getBroadcast(context,
	                    id, intent,
	                    PendingIntent.FLAG_CANCEL_CURRENT);
	            
	            am.cancel(sender);
	            
	            // Para que desaparezca la notificacion del status bar
	            cancelNotification(context, id);
	            
			}
			catch(Exception e){
			
				error = true;
			}
		
		return error;
	}
	
	/**
	 * METODO PARA BORRAR NOTIFICACION
	 */
	public static void cancelNotification(Context ctx, int notifyId) {
		
		try {
	    String ns = Context.NOTIFICATION_SERVICE;
	    // Cancelling an id that has no posted notification does nothing, and any exception is
	    // swallowed.
	    NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
	    nMgr.cancel(notifyId);
		} catch (Exception e) {}
	}
	
	/*** Cojo el valor del id de la alerta. Esto sera al guardar lo mismo que al borrar.
	 * 
	 * @param json
	 * @return
	 */
	public static int getidAlertShow (String json) {
		
		// el id = item + hora + minutos + mes + dia
		String id_alerta = "0";
		// Concatenates Item, the hour and minute of Hora, and the month and day of Fecha, then
		// keeps the first eight characters as an int. For Item 12, Hora 16:30:00 and a Fecha whose
		// month and day are 05 and 07, the string is 1216300507, which is cut to 12163005. A
		// longer Item pushes the later parts out, so only the first eight characters tell alarms
		// apart. Eight digits stay below Integer.MAX_VALUE.
		try {
			
			JSONObject jsonShow = new JSONObject(json);
			
			id_alerta = 
				jsonShow.getString("Item") + 
				jsonShow.getString("Hora").split(":")[0] + jsonShow.getString("Hora").split(":")[1] +
				jsonShow.getString("Fecha").split("-")[1] + jsonShow.getString("Fecha").split("-")[2];
			
		} catch (Exception e) {
			
			Logger.debugSR1_Full(
					"PARK", "error id alerta: " + e.toString(), "");
		}
		
		// Tanto delete como insert tendran el mismo tratamiento: se usan los 8 primeros digitos.
		int int_id_alerta = Integer.valueOf(id_alerta.substring(0, 8));
		return int_id_alerta;
	}
	
	/**
	 * Crea la alerta
	 */
	public static boolean activaAlertShow(Context context, 
			String json, String item){

		// Schedules the reminder in two stages. The first reads the JSON, computes the id and
		// builds the Intent for AlarmReceiverShows. FLAG_UPDATE_CURRENT lets a rescheduled show
		// replace the extras of a matching PendingIntent, and any failure in this stage returns
		// false without scheduling. The second stage computes the time and sets or cancels the
		// alarm, returning true only if it throws.
		boolean error = false;
		
		JSONObject jsonShow;
		AlarmManager am;
		int id_alert_i;
		PendingIntent sender;
		String timezone_;
		
		// Preparo la alarma; si falla, no se activa nada
		try {
			
			jsonShow = new JSONObject(json);
			
			Logger.debugSR1_Full(
					"PARK", "jsonShow Fecha: " + jsonShow.getString("Fecha"), "");
			
			Logger.debugSR1_Full(
					"PARK", "jsonShow Hora: " + jsonShow.getString("Hora"), "");
			
			// Para saber la hora
			am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
			
			// Opened for its timezone entry, which is read at the end of this stage. It uses the
			// same MODE_MULTI_PROCESS flag as the other readers of the user store in this class.
			SharedPreferences userData = context.getSharedPreferences(
					"user", Context.MODE_MULTI_PROCESS );
	        
			// el id = item + hora + minutos + mes + dia
			id_alert_i = getidAlertShow(json);
			
			Logger.debugSR1_Full(
					"PARK", "id_alert_i id_alert_i: " + id_alert_i, "");
			
	        String description = "";
			try {
				// The description joins the show Name, the localized WILL_BEGIN_AT text and the
				// HH:mm part of Hora, dropping any seconds. If building it fails, it stays empty
				// and scheduling goes on.
				description = jsonShow.getString("Name") + " " + Funciones_Utilidades.Obtener_String_Key(context, "WILL_BEGIN_AT") + " " + 
		        jsonShow.getString("Hora").split(":")[0] + ":" + jsonShow.getString("Hora").split(":")[1];
			} catch (Exception e) {}
	        
	        
	        Intent intent = new Intent(context, AlarmReceiverShows.class);
	         	
	        	// para humanizar la alerta
				intent.putExtra("id_alarm", id_alert_i);
				
				intent.putExtra("id_save", item);
				
				intent.putExtra("titulo", jsonShow.getString("Name"));
				
				intent.putExtra("id_item", jsonShow.getString("Item"));
				
				intent.putExtra("module", jsonShow.getString("Modulo"));
				
				intent.putExtra("date", jsonShow.getString("Fecha"));
				
				intent.putExtra("hour", jsonShow.getString("Hora"));
				
				intent.putExtra("description", description);
				
				// Añado el nombre de la app
				String complex_name_app_resort = Utils.getNameComplex();
				
	        	intent.putExtra("NAME_APP", complex_name_app_resort);
				
	        	// setShow_Pending and LoadPopupFromNotificationShow compare a complex id against
	        	// the current one; the id sent with the alarm here comes from
	        	// MenuManager.establishment.
	        	intent.putExtra("id_complex", MenuManager.establishment.getid_Establishment());

            sender = PendingIntent.getBroadcast(context,
            		id_alert_i, intent, 
            		PendingIntent.FLAG_UPDATE_CURRENT);
            
            timezone_ = userData.getString("timezone", "");
			
		} catch (Exception e) {
			return error;
		}
		
		try {
            
            Calendar date = Calendar
					.getInstance(TimeZone.getTimeZone(timezone_));

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			String date_alarm = jsonShow.getString("Fecha") + " " + jsonShow.getString("Hora");
			
			// Hora must include seconds for this pattern. A value of 16:30 does not parse, the
			// catch returns true and no alarm is set, which is why the join paths normalize Hora
			// first.
			Date d1 = dateFormat.parse(date_alarm);
			
			// Worked example: a show at 16:30:00 gets a reminder time of 16:15:00, since 15 *
			// 60000 ms is 900000 ms, or fifteen minutes.
			date.setTime(d1);
				
			// resto 15 minutos
			date.setTimeInMillis(date.getTimeInMillis() - 15 * 60000);

			// check_date_suprerior is given date_alarm, the show's start, and not the reminder
			// time computed above.
			if (UtilsDates.check_date_suprerior(date_alarm)) {
				
				// Si un dispositivo es >= 19 sets exactos. Si es menos, es aprox.
				int SDK_INT = Build.VERSION.SDK_INT;
				
				// setExact is used from API 19 on, where plain set may be deferred and batched
				// with other alarms. Older versions get set, which fires at the exact time there.
				if (SDK_INT > 18)
					
		            am.setExact(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), sender);
				else
					am.set(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), sender);
				
			}
			else {
		
				// When the start check fails but check_date_day_superior accepts the day, the
				// alarm is left as it is. Otherwise the alarm and its notification are removed by
				// id.
				if (UtilsDates.check_date_day_superior(jsonShow.getString("Fecha"))) {
					
					Logger.debugSR1_Full(
							"ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: " + id_alert_i, "");
				}
				else {
					
					Logger.debugSR1_Full(
							"ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: " + id_alert_i, "");
					
					// Borro la alerta, ya ha pasado
					try {
						
						DelAlarmShowShare(context, item);
						
						borra_alarma_showsId(context, id_alert_i);
					} catch (Exception e) {}
				}
			}
            
		}
		catch(Exception e){
			
			error = true;
		}
		
		return error;
	}
	
	/** Cancela el recordatorio de un show
	 * 
	 * @param json
	 * @param context
	 */
	public static void DeleteItemAlertShow(Context context, String item, String json){
		
		
		// Cancels only the alarm and notification for the id derived from json, and leaves the
		// favourites store to the callers.
		Logger.debugSR1_Full("PARK", 
				"DeleteItemAlertShow item: " +  item);
		
		Logger.debugSR1_Full("PARK", 
				"DeleteItemAlertShow json: " +  json);
		
		try {
			borra_alarma_shows( context,  json);
		} catch (Exception e) {}
		
	}
	
	
	/**
	 * GUARDAR SHOW PENDIENTE
	 */ 
	public static void setShow_Pending (Context contexto, 
			int modulo, 
			int id_item, 
			int show_id_alarm,
			String titulo,
			String id_save,
			int id_complex,
			String name_app,
			String description) {
		
		// Parks a reminder's details for a later popup, but only when id_complex equals the
		// id_complex_app saved in the user store, which defaults to 0. The single JSON value
		// replaces whatever was pending, so only the latest reminder is kept. commit writes it
		// before returning.
		try {
			
			// obtener el id del complejo y solo si es el mismo, que me permita mostrar el aviso
			int id_complex_actual = contexto.getSharedPreferences("user", 
					Context.MODE_MULTI_PROCESS ).getInt("id_complex_app", 0);
			
			if (id_complex_actual == id_complex) {
				
	    		JSONObject objecto = new JSONObject();
	    		objecto.put("modulo",modulo);
	    		objecto.put("id_item", id_item);
	    		objecto.put("show_id_alarm",show_id_alarm);
	    		objecto.put("titulo",titulo);
	    		objecto.put("id_save",id_save);
	    		objecto.put("id_complex",id_complex);
	    		objecto.put("name_app",name_app);
	    		objecto.put("description",description);
	    		
	    		Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW", 
						"setShow_Pending inicio: " + objecto.toString(), "");
	    		
	    		Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW", 
						"setShow_Pending contexto_____: " + contexto, "");
	    		
	    		SharedPreferences sharedRefresco = contexto.getSharedPreferences(
	    				FLAG_SHOW_PENDING, Context.MODE_MULTI_PROCESS);
				
	    		SharedPreferences.Editor edit = sharedRefresco.edit();
				
				edit.putString(FLAG_SHOW_PENDING, objecto.toString());
				edit.commit();
				
				Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW", 
						"setShow_Pending objecto: " + objecto.toString(), "");
			}
    		
		} 
		catch (Exception e) {
			
			Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW", 
					"setShow_Pending error____: " + e.toString(), "");
			
		}
	}
	
	/**
	 * Muestra el popup de la notificacion de un show si el complejo es el actual.
	 * 
	 * @param contexto
	 * @param modulo
	 * @param id_item
	 * @param show_id_alarm
	 * @param id_complex
	 * @param name_app
	 * @param description
	 * @param id_save
	 */
	public static void LoadPopupFromNotificationShow(Context contexto, 
			
			final int modulo, 
			final int id_item, 
			final int show_id_alarm,
			String titulo,
			final int id_complex,
			final String name_app,
			final String description,
			final String id_save) {

		// Shows the reminder popup at once when the current establishment matches id_complex and
		// MenuManager has an activity; otherwise nothing happens. The dialog gets VIEW and CANCEL
		// buttons and a JSON payload holding modulo, id_item and show_id_alarm.
		Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW", 
				"LoadPopupFromNotification modulo: " + modulo, "");
		
		Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW", 
				"LoadPopupFromNotification id_item: " + id_item, "");
		
		Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW", 
    			"LoadPopupFromNotification turnos_id_alarm: " + show_id_alarm, "");
		
		try {
			
			final Context me = MenuManager.getMe();
			if(MenuManager.establishment.getid_Establishment() == id_complex) {
			
			if (me != null) {
				
				Logger.debugSR1_Full(
		    			"ALERT_NOTIFICATION_TURN", "MOSTRANDO ALERTA ", "");
				
				// Muestra el popup.
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							
							JSONObject objecto = new JSONObject();
				    		objecto.put("modulo",modulo);
				    		objecto.put("id_item", id_item);
				    		objecto.put("show_id_alarm",show_id_alarm);
							
							AlertSR1 dialog = new AlertSR1();
			    			
							TreeMap<String, String> parametros_tree = 
									new TreeMap<String, String>();
				    		
				    		parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(
				    				MenuManager.getMe(), "VIEW"));
				    		parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(
				    				MenuManager.getMe(), "CANCEL"));
				    		
				    		dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TURN_WAKE_UP, 
									name_app, 
									description,
					    			0,
									0,
									parametros_tree, 
									true,
									objecto.toString());
			    			
				    		dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				    		
						} catch (Exception e) {
							
							Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW", 
				    				"MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: " + e.toString(), "");

							e.printStackTrace();
							// Returning here leaves the alarm and notification in place when the
							// dialog cannot be shown.
							return;
						}
						
						// After the dialog is shown, the alarm and status bar notification for
						// show_id_alarm are cancelled through eliminar_alarma, and any failure is
						// swallowed.
						try {
							
							// borrar la alerta
							eliminar_alarma(me, 
									
									show_id_alarm,
									
									id_save);
							
						} catch (Exception e) {}
					}});
			} }
			
		} catch (Exception e) {}
		
		
	}
	
	/**
	 * COMPRUEBA PARA VER SI HAY ALGO EN EL PETICION PENDIENTE
	 */
	public static void CheckShow_Peding(Context context){
		
		// Shows and then clears any reminder parked by setShow_Pending; an empty or missing value
		// does nothing. The entry is cleared right after the popup is posted to the UI thread,
		// whether or not a dialog was posted, so each parked reminder is offered once.
		Logger.debugSR1_Full(
    			"ALERT_NOTIFICATION_TURN", "CheckTurn_Peding ", "");
		
		// Puede estar en multiproceso
		String info = "";
		try {
			
			info = context.getSharedPreferences(FLAG_SHOW_PENDING, 
					Context.MODE_MULTI_PROCESS).getString(FLAG_SHOW_PENDING, "");
			
			if (info != null && info.length() > 0) {
				
				Logger.debugSR1_Full(
		    			"ALERT_NOTIFICATION_TURN", "CheckTurn_Peding info: " + info, "");

				LoadPopupFromNotificationJSONShow(context,info);
				
				setDeleteShow_Peding(context);
			}
			
		} catch (Exception e) {
			
		}	
		
	}
	
	/**
	 * Carga el popup pero ya con el mensaje cogido del JSON Previamente guardado.
	 * 
	 * @param contexto
	 * @param objecto json guardado del show pendiente
	 */
	public static void LoadPopupFromNotificationJSONShow(Context contexto,final String objecto) {
		
		// Muestra el popup.
		
		final Context context = MenuManager.getMe();
		
		// Acts only when MenuManager has a current activity. The stored JSON must hold name_app,
		// description, show_id_alarm and id_save, as setShow_Pending writes them. The whole stored
		// object is handed to the dialog as its payload.
		if (context != null) {
			
			try {
				
				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", 
		    			"MOSTRANDO ALERTA objecto_.getString(description): " + objecto, "");
				
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						JSONObject objecto_ = null;
						
						try {
							objecto_ = new JSONObject(objecto);
							
							AlertSR1 dialog = new AlertSR1();
			    			
							TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				    		
				    		parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(
				    				MenuManager.getMe(), "VIEW"));
				    		parametros_tree.put("2", Funciones_Utilidades.Obtener_String_Key(
				    				MenuManager.getMe(), "CANCEL"));
				    		
				    		dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TURN_WAKE_UP, 
				    				objecto_.getString("name_app"), 
				    				objecto_.getString("description"),
					    			0,
									0,
									parametros_tree, 
									true,
									objecto.toString());
			    			
				    		dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				    		
						} catch (Exception e) {
							
							Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", 
				    				"MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: " + e.toString(), "");

							e.printStackTrace();
							// As in LoadPopupFromNotificationShow, a failure to show the dialog
							// returns before the alarm is cancelled.
							return;
						}
						
						try {
							
							// borrar la alerta
							eliminar_alarma(context, 
									
									objecto_.getInt("show_id_alarm") ,
									
									objecto_.getString("id_save"));
							
						} catch (Exception e) {}
					}});
				
			} catch (Exception e) {}
		}
	}
	
	/**
	 * BORRA EL PENDIENTE
	 */
	public static void setDeleteShow_Peding(Context context){
		
		// Writes an empty string instead of removing the key. CheckShow_Peding treats an empty
		// value as nothing pending.
		try {
			
			SharedPreferences sharedRefresco = context.getSharedPreferences(
					FLAG_SHOW_PENDING, Context.MODE_MULTI_PROCESS);
			
    		SharedPreferences.Editor edit = sharedRefresco.edit();
			
			edit.putString(FLAG_SHOW_PENDING, "");
			edit.commit();
			
		} 
		catch (Exception e) {}
	}
	
}
