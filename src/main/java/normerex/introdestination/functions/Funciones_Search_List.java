/*
 * Builds the search-list header view, handles server replies for establishment and destination
 * requests, and turns cached JSON into grouped establishments and sorted Destination lists.
 * GestionInfoServer picks its action from the caller code and the success flag, and saves
 * responses to shared storage before opening a screen. The static node_destinations tree is shared
 * by the destination methods. loadNodeDestinations fills it from a given string or from the copy
 * saved under DESTINATIONS_STAY_NODE_SHARED. getRegionsFirstLevel reads its top "data" array,
 * getChildsFromIds walks down it by a path of ids, and getRegionsAnotherLevel turns a returned
 * "childs" array into Destinations.
 */
package normerex.introdestination.functions;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.search.Destination;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.sdkfunctions.FuncionesSmartResorts;
import smart.resortuno.views.Utils_componets_View;

public class Funciones_Search_List {

	/**
	 * Parsed destinations tree shared by the destination methods below; it stays null until a load
	 * parses successfully, and later calls reuse whatever was loaded last.
	 */
	public static  JsonNode node_destinations = null;
	/**
	 * Shared-storage key under which the caller-77 response is saved and from which the
	 * destinations tree is reloaded when node_destinations is null.
	 */
	public static final String DESTINATIONS_STAY_NODE_SHARED="destinations_stay_shared";
    
	/**
	 * Origin codes passed as origen to GestionInfoServer; there, origen_regions, origen_mapa and
	 * origen_geo each choose a specific "not found" message, and every other value falls through
	 * to the connection error.
	 */
	public static final int origen_indiferente=0;
	public static final int origen_regions=1;
	public static final int origen_geo=2;
	public static final int origen_search_text=3;
	public static final int origen_estancia=4;
	public static final int origen_mapa=5;

	public static int Tiempo_Busqueda=300;
	
	/**
	 * Builds a header label that wraps its text, is bold and centered, and shows up to two lines.
	 * The rounded background needs the measured text size, so it is drawn in a one-shot layout
	 * listener rather than at creation.
	 */
	public static View getHeader_Search_List_Item(Context context,String name){
		//**************** EL CONTENIDO EN SI DEL ELEMENTO ES VISTO POR ESTO SEPARADO DEL TEXTO (POR TEMA DE COLORES)***************
		double anchura_contenido=0.8;
		// The 2% inset becomes the left and right margins of the label. For example, a 1080 px
		// wide screen gives 21 px.
		double inset_line=0.02;
		final int margen_forma=10;
		// The minimum label height is 4.5% of screen height, so a 2000 px tall screen gives 90 px.
		final int altura_header_background=(int)(View_Tab_View_AND_Button.getAltoPantalla()*0.045);
		// The background may span 80% of screen width and the text 95% of that. For example, a
		// 1080 px screen gives 864 px, then a 820 px text cap.
		int anchura_header_background=(int)(View_Tab_View_AND_Button.getAnchoPantalla()*anchura_contenido);
		int margen_lateral=(int)(View_Tab_View_AND_Button.getAnchoPantalla()*inset_line);
		
		//tamano letra adaptar
		int anchura_text_header=(int)(anchura_header_background*0.95);
		// This is a base size; obtener_tam_letra_relativo scales it for the device before it is
		// applied.
		int sixe_text=13;
		
		int margen_top=(int)(View_Tab_View_AND_Button.getAltoPantalla()*0.035);
		
		final LinearLayout view_content_header=(LinearLayout)Utils_componets_View.getView_Margen(0, context, -2, -2, 0, margen_top, 0, 0);
		
		final TextView TextView_Date_1 = new TextView(context);
		// -2 is LayoutParams.WRAP_CONTENT, so the label sizes to its text up to the cap applied
		// later.
		final LinearLayout.LayoutParams lp_TextView_Date_1=new LinearLayout.LayoutParams(-2,-2);
		TextView_Date_1.setMinHeight(altura_header_background);
		lp_TextView_Date_1.setMargins(margen_lateral, 0, margen_lateral, 0);
		TextView_Date_1.setGravity(Gravity.CENTER);
		TextView_Date_1.setLayoutParams(lp_TextView_Date_1);
		TextView_Date_1.setTextColor(Config_Static_COLOR.VIEW_TIME_STAY_COLOR_TEXT_HEADER_YEAR);
		TextView_Date_1.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, sixe_text));
		TextView_Date_1.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD,context));
		TextView_Date_1.setText(name);
		// Text longer than two lines is cut with an ellipsis at the end.
		TextView_Date_1.setMaxLines(2);
		TextView_Date_1.setEllipsize(TextUtils.TruncateAt.END);
		
		view_content_header.addView(TextView_Date_1);
		final int constanteEspacio2=margen_forma;
		
		ViewTreeObserver vto = TextView_Date_1.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		    @Override 
		    public void onGlobalLayout() { // uso el observerTree para esperar a que se haya hecho el setLayoutParams de los elementos superiores
		    	try{
		    		// Removing the listener first means the background is built once; without it,
		    		// the setWidth below would trigger another layout pass and a rebuild.
		    		Utilidades_Stay_Free.removeOnGlobalLayoutListener(TextView_Date_1, this); // para que no se vuelva a cambiar el background entero (aunque s√≥lo sea el del medio) 
		    		int width = TextView_Date_1.getMeasuredWidth(); 
		    		int height = TextView_Date_1.getMeasuredHeight(); 
		    		// Caps over-wide text. For example, a measured 900 px against the 820 px limit
		    		// makes the label and bitmap 820 px wide. The height stays the value measured
		    		// before the cap.
		    		if(width>anchura_text_header){
		    			TextView_Date_1.setWidth(anchura_text_header);
		    			width=anchura_text_header;
		    		}
		    		// The bitmap is set on the container, not on the TextView, and margen_forma
		    		// (10) is passed through to CreateBackground.
		    		Utilidades_Stay_Free.setBackground(view_content_header,new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackground(width, height, constanteEspacio2, Config_Static_COLOR.VIEW_TIME_STAY_COLOR_BACKGROUND_HEADER_YEAR)));
		    		
		    	}catch(Exception e){
		    		
		    	}
		    } 
		}); 
		return view_content_header;
	}
	/**
	 * Routes a server reply by success and whoIsCalling. A non-zero success means failure, and
	 * only caller 77 reports it. On success, caller 0 caches the hotel complexes, 77 saves the
	 * destinations and opens the regions screen, and 78 reshapes the establishments and opens the
	 * first one.
	 */
	public static void GestionInfoServer(Context context, int success, String content, final int whoIsCalling, final boolean toIntermedia, final int origen ) {
		// CREO QUE ESTE CAMPO DE JSON ESTA CHUNGO DE RECOGER POR OTRO LADO, QUE ME CORTE EL "NULL" DEL STRING (si aparece en el JSON)
		if(content != null && content.length() > 4 && content.substring(content.length()-4, content.length()).equals("null")){
			content=content.substring(0,content.length()-4); // ME CORTOY LOS 4 ULTIMO CARACTERES
		}

		// The loading indicator is hidden only on the intermediate-screen path; otherwise it is
		// left to the caller.
		if(toIntermedia)
			Loading.HideLoading();	


		// Failures from callers other than 77 produce no message at all.
		if(success != 0){
			if(whoIsCalling==77){// CALLBACK DE OBTENER ESTABLECIMIENTOS A PARTIR DEL ID DE LA REGION

				int codigoError=1;
				UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), codigoError, "TIPO_POUP_OK_GENERIC");

			}
		}
		else if(success==0){
			// Caller 0 keeps the full hotel list: the raw content is parsed into the complex list
			// and saved under the same key that caller 78 later overwrites.
			if(whoIsCalling==0){	//este es el caso de cuando se consulta la lista de hoteles con el ID=0 para tenerlos sino se piden siempre+
				// ES la respuesta de la llamada que se realiza desde el splash, para tener todos los hoteles Guardados.

				FuncionesNodes.getComplexListNode(context,content);
				FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, content);

				try{
					// If this parse fails, control drops into the empty catch and the branch ends
					// silently.
					JSONObject temp_json_obj=new JSONObject(content);
					
					JSONArray array_complejos=FuncionesSmartResorts.obtener_comlejos(context);

					for(int i=0;i<array_complejos.length();i++){
						Establishment ob=(Establishment)array_complejos.get(i);
								

					}

				}catch(Exception e){
				}


			}
			else if(whoIsCalling==77){// CALLBACK DE OBTENER ESTABLECIMIENTOS A PARTIR DEL ID DE LA REGION

				// The response's own success field decides between saving and the error alert,
				// independent of the transport success flag.
				if(UtilsLoginAndUpdate.getSuccess(content)){
					// aqui podria hacer start activity de la pantalla que quiero en vez de invocarla desde el splash

					FuncionesNodes.saveSharedUnique(context, DESTINATIONS_STAY_NODE_SHARED, content);
					// The destinations are saved before the regions screen is loaded.
					Funciones_Stay.LoadRegionsScreen(context,null);
					

				}
				else
					UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ERROR_GETTING_ESTABLISHMENTS_FROM_DESTINATION"), 1, "TIPO_POUP_OK_GENERIC");

			}
			else if(whoIsCalling==78){// CALLBACK DE OBTENER ESTABLECIMIENTOS A PARTIR DEL ID DE LA REGION

				if(UtilsLoginAndUpdate.getSuccess(content)){

					try{
						// DE MOMENTO LO GUARDO,AUNQUE VAYA A DESTRUIRLO, PORQUE ME PUEDE SER UTIL para tener las imagenes 
						String content_cambiado=modifyDataFromEstablishmentStayResponse(context, content);
						FuncionesNodes.getComplexListNode(context,content_cambiado);
						FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, content_cambiado);
						
						Logger.debugSR1_Full("ELASTIC", "content_cambiado "+ content_cambiado);

						// A null list falls through with no screen and no alert.
						ArrayList<Establishment> array_complejos=Funciones_Stay.getEstablishmentStay(content_cambiado,context);
						if(array_complejos!=null){

							Logger.debugSR1_Basic("ELASTIC", "size array "+ array_complejos.size());

							// Only index 0 is used, and the method returns right after opening it,
							// so an empty list silently shows nothing.
							for(int i=0;i<array_complejos.size();i++){
								Establishment ob=array_complejos.get(i);//solo accedo al primero para saber si funciona OK
								if(i==0){
									Logger.debugSR1_Basic("ELASTIC", "establecimiento "+ ob.getname());
									// toIntermedia chooses between opening the intermediate screen
									// by establishment id and loading the stay info with the
									// shared network interface.
									if(toIntermedia){
										Funciones_Stay.LoadEstablishmentIntermedia(context, ob.getid_Establishment());
									}
									else{
										Funciones_Stay.LoadInfoStaySR1(context, ob,UtilsSelector.net);
									}
									return;
								}
									

							}
						}

						
					}catch(Exception e){
						// Any exception while reshaping, parsing or opening ends in the connection
						// error alert.
						e.printStackTrace();
						int codigoError=1;
						UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), codigoError, "TIPO_POUP_OK_GENERIC");
					}

				}
				else{// suelo eentrar por aqui cuando cargo todos los hotels y no devuelve nada esl json

					// A failed reply gets a message matched to where the search came from, regions
					// or map, geolocation, or anything else.
					if (origen == Funciones_Search_List.origen_regions || origen == Funciones_Search_List.origen_mapa) {
						
						int codigoError=1;
						UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ESTABLISHMENTS_FROM_REGION_NOT_FOUND"), codigoError, "TIPO_POUP_OK_GENERIC");
						
					} else if(origen == Funciones_Search_List.origen_geo){
		
							int codigoError=1;
							UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ESTABLISHMENTS_NEAR_USER_NOT_FOUND"), codigoError, "TIPO_POUP_OK_GENERIC");
					}else{
						
						int codigoError=1;
						UtilsStay.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), codigoError, "TIPO_POUP_OK_GENERIC");
					}
					
					
			
				}


			}
		}
	}

	/**
	 * Rebuilds the response as {"errors":…,"success":…,"data":[<original data>]}. For example,
	 * {"success":true,"data":{"id":5}} becomes {"success":true,"data":[{"id":5}]}. It returns null
	 * if the content cannot be parsed.
	 */
	public static String modifyDataFromEstablishmentStayResponse(Context context,String content){

		// ENVUELVO EL "data" ENTRE CORCHETES: UNO AL PRINCIPIO Y OTRO AL FINAL, PARA DEVOLVERLO COMO ARRAY

		String str_ret=null;
		ObjectMapper mapper = new ObjectMapper();
		try {

			JsonNode Node = mapper.readTree(content);
			JsonNode Node_aux=Node;
			
			Node_aux.get("data");
			JSONObject jsonret=new JSONObject();
			// Only errors and success are carried over; every other top-level field of the
			// response is dropped.
			if(Node.has("errors"))
				jsonret.put("errors",Node.get("errors"));
			if(Node.has("success"))
				jsonret.put("success", Node.get("success").booleanValue());

			
			str_ret=jsonret.toString();
			// The closing brace is removed so the data array can be appended. For example,
			// {"success":true} becomes {"success":true, which then gets ,"data":[…]} added.
			str_ret=str_ret.substring(0,str_ret.length()-1);
			// A missing "data" field makes Node.get return null, which is written into the text as
			// [null].
			str_ret=str_ret.concat(",\"data\":["+Node.get("data")+"]}");
			

			Logger.debugSR1_Full("ELASTIC", "jsonret "+ str_ret );
			
			
		} 
		catch (Exception e) {


			e.printStackTrace();
			str_ret=null;

		}


		return str_ret;
	}

	/**
	 * Reads the stored complexes and groups them by city into one Clase_Establisment_Group per
	 * city. If reading fails, the result is an empty list.
	 */
	public static ArrayList<Clase_Establisment_Group> getArrayListClase_Establisment_Group(Context context){

		ArrayList<Clase_Establisment_Group> ArrayListClase_Establisment_Group=new ArrayList <Clase_Establisment_Group>();
		ArrayList <Establishment> ArrayListEstablishment = new ArrayList <Establishment>();
		try{
			JSONArray array_complejos=FuncionesSmartResorts.obtener_comlejos(context);

			for(int i=0;i<array_complejos.length();i++){
				
				// A failing cast leaves the loop through the outer catch. The items already added
				// are kept, and the rest are skipped.
				Establishment ob=(Establishment)array_complejos.get(i);
				ArrayListEstablishment.add(ob);

			}

		}catch(Exception e){

		}
		
		// Creating a map for the grouping grouping according to the city
		Map<String, List<Establishment>> map = new HashMap<String, List<Establishment>>();

		// Looping through the list and filling our groups
		for (Establishment student : ArrayListEstablishment) {
			try{ 
				String key = student.getcity();
				// Establishments whose city fails Utils.checkStr are left out of every group; an
				// exception on one item skips only that item.
				if(Utils.checkStr(key)){
					// Getting the list of the certain city
					if (map.containsKey(key)) {
						List<Establishment> list = map.get(key);
						list.add(student);
					} else {
						// If we did not find any list according to the certain city
						// then create a new list for that city
						List<Establishment> list = new ArrayList<Establishment>();
						list.add(student);

						map.put(key, list);
					}
				}
			}catch (Exception e) {
				continue; // NULLPOINTERS
			}
		}
		// Building one group per city
		for (Map.Entry<String, List<Establishment>> entry : map.entrySet()) {

			try{
				String key=entry.getKey();
				List<Establishment> ArrayEstablishment=entry.getValue();

				// The cast holds because every list in the map was created as an ArrayList above.
				Clase_Establisment_Group clase_Establisment_Group=new Clase_Establisment_Group((ArrayList<Establishment>) ArrayEstablishment, key);
				ArrayListClase_Establisment_Group.add(clase_Establisment_Group);
			}catch (Exception e) {
				continue; // NULLPOINTERS
			}

		} 


		// Group order follows HashMap iteration, so it is not sorted by city and may change
		// between runs.
		return ArrayListClase_Establisment_Group;


	}
	/**
	 * Groups a given list of establishments by city using the same rules as
	 * getArrayListClase_Establisment_Group. A null list throws from the for-each, which sits
	 * outside any try.
	 */
	public static ArrayList<Clase_Establisment_Group> getArrayListClase_Establisment_by_Array(Context context,ArrayList <Establishment> ArrayListEstablishment){

		ArrayList<Clase_Establisment_Group> ArrayListClase_Establisment_Group=new ArrayList <Clase_Establisment_Group>();

		// Creating a map for the grouping grouping according to the city
		Map<String, List<Establishment>> map = new HashMap<String, List<Establishment>>();

		// Looping through the list and filling our groups
		for (Establishment student : ArrayListEstablishment) {
			try{ 
				String key = student.getcity();
				if(Utils.checkStr(key)){
					// Getting the list of the certain city
					if (map.containsKey(key)) {
						List<Establishment> list = map.get(key);
						list.add(student);
					} else {
						// If we did not find any list according to the certain city
						// then create a new list for that city
						List<Establishment> list = new ArrayList<Establishment>();
						list.add(student);

						map.put(key, list);
					}
				}
			}catch (Exception e) {
				continue; // NULLPOINTERS
			}
		}
		// Building one group per city
		for (Map.Entry<String, List<Establishment>> entry : map.entrySet()) {

			try{
				String key=entry.getKey();
				List<Establishment> ArrayEstablishment=entry.getValue();

				Clase_Establisment_Group clase_Establisment_Group=new Clase_Establisment_Group((ArrayList<Establishment>) ArrayEstablishment, key);
				ArrayListClase_Establisment_Group.add(clase_Establisment_Group);
			}catch (Exception e) {
				continue; // NULLPOINTERS
			}

		} 

		return ArrayListClase_Establisment_Group;


	}
	// Destinations ******************************************
	// ******************************************************
	
	public static JsonNode getJsonNodeFromStr(Context contexto,final String json){
		// Returns null for a null string or for text that Jackson cannot parse.
		JsonNode node = null;
		if(json!=null){
			final ObjectMapper mapper = new ObjectMapper();
	        try {
				node = mapper.readTree(json);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return node;
		
		
	}
	// esta compartido pero me tocará
	public static void loadNodeDestinations(Context contexto,final String json){

		// A usable string replaces the tree. If that string fails to parse, or no tree is held
		// yet, the saved shared copy is tried. If the string is unusable but a tree is already
		// loaded, that tree is kept.
		if(Utils.checkStr(json))
			node_destinations=getJsonNodeFromStr( contexto,json);
		if(node_destinations==null){
			final String str_dest=FuncionesNodes.loadSharedUnique(contexto, DESTINATIONS_STAY_NODE_SHARED);
			if(Utils.checkStr(str_dest))
				node_destinations=getJsonNodeFromStr( contexto,str_dest);	
		}
	}
	/**
	 * Returns null when no tree is available and an empty list when the tree has no "data" array.
	 * Otherwise it returns one Destination per entry, sorted by name with id 100 placed first.
	 */
	public static ArrayList<Destination> getRegionsFirstLevel(Context contexto,String json){// region -1
		
		loadNodeDestinations( contexto,json);//si le vino el str lo cargo en este nodo
		
		ArrayList<Destination> ArrayListDestination=new ArrayList<Destination>();

		if(node_destinations!=null){
			
			
			int id,fatherDestination,status;
			String ts,name;
			ArrayList<Integer>images;
			double latitude,longitude;
			boolean hasChilds;
			JsonNode childs;
			JsonNode json_nodo,json_assets_content_item_photos;
			
			
		
			 try
			    {
				    if (node_destinations.has("data")) 
				    { 
				    	json_nodo=node_destinations.get("data"); //array
				    
				    	if (json_nodo.isArray()) 
				    	{
				            for (final JsonNode objNode : json_nodo) 
				            {
				            	// inicializo
				            	id=-1;
				            	// Every field is reset per entry, so a missing key yields -1, null
				            	// or false rather than the previous entry's value.
				            	fatherDestination=-1;
				            	status=-1;
				            	ts=null;
				            	name=null;
				            	images=null;
				            	latitude=-1;
				            	longitude=-1;
				            	hasChilds=false;
				            	childs=null;
				            	
					            
				            	// si tiene el numero
				            	if(objNode.has("fatherDestination"))
				            		fatherDestination=objNode.get("fatherDestination").intValue();
				            	
				            	if(objNode.has("status"))
				            		status=objNode.get("status").intValue();
				            	
				            	if(objNode.has("id"))
				            		id=objNode.get("id").intValue();
				            	
				            	if(objNode.has("ts"))
				            		ts=objNode.get("ts").textValue();
				            	
				            	if(objNode.has("destinationData")){
				            		
				            		// The name comes from the translatableName object through the
				            		// language filter, so it depends on the device language.
				            		if(objNode.path("destinationData").has("translatableName"))
				            			name=FuncionesLanguages.getFiltroLanguage(objNode.path("destinationData"),"translatableName",contexto);
				            		
				            		if(objNode.path("destinationData").has("photographs")){
				            			json_assets_content_item_photos=objNode.path("destinationData").path("photographs");
				        				// Each photograph id is parsed as an Integer. A
				        				// non-numeric value throws into the outer catch, which
				        				// stops the loop and returns the entries built so far,
				        				// unsorted.
				        				JSONArray lista_imagenes=new JSONArray(json_assets_content_item_photos.toString());
				        				ArrayList<Integer> Imagenes_ids=new ArrayList<Integer>();
				        				for(int j=0;j<lista_imagenes.length();j++){
				        					Imagenes_ids.add(Integer.valueOf(lista_imagenes.get(j).toString()));
											
										}
				        				images=Imagenes_ids;
				            		}
				            		
				            		if(objNode.path("destinationData").has("coordinates")){
				            			
				            			if(objNode.path("destinationData").path("coordinates").has("latitude"))
											latitude=objNode.path("destinationData").path("coordinates").get("latitude").doubleValue();
				            			
				            			if(objNode.path("destinationData").path("coordinates").has("longitude"))
				            				longitude=objNode.path("destinationData").path("coordinates").get("longitude").doubleValue();
				            			
				            		}

				            	}
				            	// en cada destination me comprobarÃ¡ si tiene hijos
				            	if(objNode.has("childs"))
				            	{
				            		childs=objNode.get("childs");
				            		
				            		if(childs.isArray()){
				            			Logger.debugSR1_Basic("DESTINATION", "size "+ childs.size());
				            			// hasChilds is true only for a non-empty "childs" array,
				            			// but the childs node is passed on even when it is empty.
				            			if(childs.size()>0)
				            				hasChilds=true;
				            			
				            		}
				            		
				            	}
			            		
				        		Logger.debugSR1_Basic("orden_establecimientos ",""+ id  +" " + name );
				          
				        		Destination dest=new Destination(fatherDestination, id, status, ts, name, images, latitude, longitude, hasChilds, childs);
				        		ArrayListDestination.add(dest);
					        		
			            	}
				  
				    		// Id 100 sorts ahead of everything else and the rest sort by name,
				    		// ignoring case. For example, [7 "Madrid", 100 "All", 3 "Bilbao"]
				    		// becomes [100, 3, 7]. A null name throws inside the sort, and the
				    		// catch returns the list as it stands.
				    		Collections.sort(ArrayListDestination, new Comparator<Destination>() {
				                @Override
				                public int compare(final Destination obj1, final Destination obj2) {
				                	
				                	final String name1=obj1.getName();
				                	final String name2=obj2.getName();
				                	
				                	if(obj2.getId()==100)// ASII ALL HOTELS AND EXCPERINCES 
				                		return -1;
				                	if(obj1.getId()==100)// ASII ALL HOTELS AND EXCPERINCES 
				                		return 1;
				                    // ## Ascending order
				                    return name1.compareToIgnoreCase(name2); 
				                }
				    		});
				    	}
				    	
				    }
			    }
			    catch(final Exception e)
			    {
			        e.printStackTrace();
			    }
			  
		}else
			ArrayListDestination=null;
		return ArrayListDestination;
	}
	/**
	 * Walks down the tree along a path of ids. For each id it searches the current level, starting
	 * at "data", and descends into the match's "childs". For example, [3, 12] returns the children
	 * of entry 12 under entry 3. It returns null when nothing matches.
	 */
	public static JsonNode getChildsFromIds(Context contexto,final JSONArray json_identificadores){
		JsonNode nodeArbol=null;
		
		
		if(node_destinations==null){
			final String str_dest=FuncionesNodes.loadSharedUnique(contexto, DESTINATIONS_STAY_NODE_SHARED);
			// If no tree can be loaded, node_destinations.has throws a NullPointerException, which
			// is caught, and the method returns null.
			loadNodeDestinations(contexto,str_dest);//si le vino el str lo cargo en este nodo
		}
		 int identificadorABuscar;
		 
		try
		{
		    
		    if (node_destinations.has("data")) 
		    { 
		        JsonNode json_nodo = node_destinations.get("data"); //array
		    
		        if (json_nodo.isArray()) {
		        	
		        	for(int i=0;i<json_identificadores.length();i++){
		        		// inicializo
		        		identificadorABuscar=(Integer)json_identificadores.get(i);
		        		JsonNode nodeSiguiente=null;
		        		// If an id is not found, or the matched node has no "childs", the level
		        		// does not change and the next id is searched at the same level.
		        		if(nodeArbol!=null)
		        			nodeSiguiente=nodeArbol;
		        		else
		        			nodeSiguiente=json_nodo;
		        		
		        		
		        		for (final JsonNode objNode : nodeSiguiente) 
			            {
		        			
			            	int id=-1;
			            	// si tiene el numero
			            	if(objNode.has("id"))
			            		id=objNode.get("id").intValue();
			            	
				            if(identificadorABuscar==id){
				            	Logger.debugSR1_Basic("ELASTIC", "por iteracion "+identificadorABuscar);

				            	if(objNode.has("childs"))
				            		nodeArbol=objNode.get("childs");
				            	break;
				            } 	
		        		
			            }
		        	}
		        	
		        }
		    }
		    
		}
		catch(final Exception e)
		{
		    e.printStackTrace();
		}
		
		return nodeArbol;
		
		
		
	}
	/**
	 * Builds Destinations from one "childs" array using the same per-entry parsing as the first
	 * level, sorted by name only with no special id. A non-array input gives an empty list, and a
	 * null input is caught and also gives an empty list.
	 */
	public static ArrayList<Destination> getRegionsAnotherLevel(Context contexto,JsonNode json_nodo){
		ArrayList<Destination> ArrayListDestination=new ArrayList<Destination>();
		
		
			 try
			    {
				  
				    if (json_nodo.isArray()) 
				    {
				            for (final JsonNode objNode : json_nodo) 
				            {
				            	// inicializo
				            	int id=-1,fatherDestination=-1,status=-1;
				            	String ts=null,name=null;
				            	ArrayList<Integer>images=null;
				            	double latitude=-1,longitude=-1;
				            	boolean hasChilds=false;
				            	JsonNode childs=null;
				            	JsonNode json_assets_content_item_photos;
				            	
					            
				            	// si tiene el numero
				            	if(objNode.has("fatherDestination"))
				            		fatherDestination=objNode.get("fatherDestination").intValue();
				            	
				            	if(objNode.has("status"))
				            		status=objNode.get("status").intValue();
				            	
				            	if(objNode.has("id"))
				            		id=objNode.get("id").intValue();
				            	
				            	if(objNode.has("ts"))
				            		ts=objNode.get("ts").textValue();
				            	
				            	if(objNode.has("destinationData")){
				            		
				            		if(objNode.path("destinationData").has("translatableName"))
				            			name=FuncionesLanguages.getFiltroLanguage(objNode.path("destinationData"),"translatableName",contexto);
				            		
				            		if(objNode.path("destinationData").has("photographs")){
				            			json_assets_content_item_photos=objNode.path("destinationData").path("photographs");
				        				JSONArray lista_imagenes=new JSONArray(json_assets_content_item_photos.toString());
				        				ArrayList<Integer> Imagenes_ids=new ArrayList<Integer>();
				        				for(int j=0;j<lista_imagenes.length();j++){
				        					Imagenes_ids.add(Integer.valueOf(lista_imagenes.get(j).toString()));
											
										}
				        				images=Imagenes_ids;
				            		}
				            		
				            		if(objNode.path("destinationData").has("coordinates")){
				            			
				            			if(objNode.path("destinationData").path("coordinates").has("latitude"))
											latitude=objNode.path("destinationData").path("coordinates").get("latitude").doubleValue();
				            			
				            			if(objNode.path("destinationData").path("coordinates").has("longitude"))
				            				longitude=objNode.path("destinationData").path("coordinates").get("longitude").doubleValue();
				            			
				            		}

				            	}
				            	// en cada destination me comprobarÃ¡ si tiene hijos
				            	if(objNode.has("childs"))
				            	{
				            		childs=objNode.get("childs");
				            		
				            		if(childs.isArray()){
				            			Logger.debugSR1_Basic("DESTINATION", "size "+ childs.size());
				            			if(childs.size()>0)
				            				hasChilds=true;
				            			
				            		}
				            		
				            	}
				          
				        		Destination dest=new Destination(fatherDestination, id, status, ts, name, images, latitude, longitude, hasChilds, childs);
				        		ArrayListDestination.add(dest);
					        		
			            	}
				  
				    		Collections.sort(ArrayListDestination, new Comparator<Destination>() {
				                @Override
				                public int compare(final Destination obj1, final Destination obj2) {
				                	
				                	final String name1=obj1.getName();
				                	final String name2=obj2.getName();
				                	
				                    // ## Ascending order
				                    return name1.compareToIgnoreCase(name2); 
				                }
				    		});
				    	}
				    	
				    
			    }
			    catch(final Exception e)
			    {
			        e.printStackTrace();
			    }
			  
		
		return ArrayListDestination;
	}
}
