package smart.resortuno.respoke;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Info_Action;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.webservices.WebServices;

public class Function_Chat_Agent {
	
	public static SharedPreferences userData_info = null;
	public static int id_complex_info = -1;
	public static SharedPreferences file_shared_info = null;
	public static SharedPreferences.Editor editor_info  = null;
	
	
	public static final String CHAT_USER_ESTABLISMENT_AGENT = "CHAT_USER_ESTABLISMENT_AGENT";
	public static final String CHAT_MESSAGE_NO_READ_NO_PUSH = "CHAT_MESSAGE_NO_READ_NO_PUSH";
	public static final String CHAT_USER_LAST_UPDATE_MESSAGE = "CHAT_USER_LAST_UPDATE_MESSAGE";
	public static final String CHAT_USER_NAME_FOR_ID_ANGENT = "CHAT_USER_NAME_FOR_ID_ANGENT";
	public static final String CHAT_USER_LAST_MESSAGE_AGENT = "CHAT_USER_LAST_MESSAGE_AGENT";
	public static final String CHAT_USER_SELECTED_AGENT = "CHAT_USER_SELECTED_AGENT";
	public static final String CHAT_SAVE_MESSAGE_PENDING = "CHAT_SAVE_MESSAGE_PENDING";
	public static final String CHAT_SAVE_MESSAGE_PENDING_POPUP = "CHAT_SAVE_MESSAGE_PENDING_POPUP";
	public static final String CHAT_TYPE_MODULE_ACTIVITIES = "MODULE_ACTIVITIES";
	public static final String CHAT_TYPE_MODULE_SHOWS = "MODULE_SHOWS";
	public static final String CHAT_TYPE_MEET_ME = "MEET_ME";
	public static final String CHAT_EXTERNAL_PENDING_POPUP = "CHAT_EXTERNAL_PENDING_POPUP";
	public static final String CHAT_TYPE_ESTABLISHMENT_STAFF = "ESTABLISHMENT_STAFF";
	public static final String CHAT_USER_ID = "CHAT_USER_ID";
	public static final String CHAT_USER_TYPE = "CHAT_USER_TYPE";
	public static final String CHAT_USER_NAME = "CHAT_USER_NAME";
	public static final String CHAT_USER_SELECTED_AGENT_NAME = "CHAT_USER_SELECTED_AGENT_NAME";
	public static final String CHAT_FINAL_MESSAGE_PARCHE = "CHAT_FINAL_MESSAGE_PARCHE";
	public static final String CHAT_USER_AVAILABLE_LANGUAGE = "CHAT_USER_AVAILABLE_LANGUAGE";
	public static final String CHAT_MESSAGE_WAIT_SYNC = "CHAT_MESSAGE_WAIT_SYNC";

	/**
	 * Opens the chat with the stored agent when that agent is present. Otherwise it opens screen
	 * 217 on the new front page, or 208 on the other layout.
	 */
	public static void Load_Fragment_Chat(Context context) {
		
		String agente = Clases_Respoke.getAgentCMS(context);
		if(Utils.checkStr(agente) && Clases_Respoke.getPresence(agente)){
			//tenemos agente
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			
			Navegacion navegacion = new Navegacion(206, 0, parametros_tree);
			parametros_tree.put(CHAT_USER_ID, agente);
			parametros_tree.put(CHAT_USER_TYPE, CHAT_TYPE_ESTABLISHMENT_STAFF);
			parametros_tree.put(CHAT_USER_NAME, getName_For_Id_Agent(agente,context));
			
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
			ManagerInterno.show(206,MenuManager.getMeFragmentManager(),0,0,String.valueOf(206));
		}else{
			if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				
				Navegacion navegacion = new Navegacion(217, 0, parametros_tree);
				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(217,MenuManager.getMeFragmentManager(),0,0,String.valueOf(217));
			}
			else{
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				
				Navegacion navegacion = new Navegacion(208, 0, parametros_tree);
				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(208,MenuManager.getMeFragmentManager(),0,0,String.valueOf(208));
			}
		}
		
	}
	public static void Load_Fragment_Chat_Agent(Context context, String endpointid) {
		//cargar vista y guardar en el shared este agente seleccionado.
		
		try{
			if(Utils.checkStr(endpointid) && Clases_Respoke.getPresence(endpointid)){
				Clases_Respoke.setAgentCMS(context, endpointid);
				try{
					Clases_Respoke.setAgentCMS_Name(context, Function_Chat_LanguageAvailable.getStringNamebyId(MenuManager.getMe(), Clases_Respoke.getAgentCMS(MenuManager.getMe())));
				}catch(Exception e){}
				try{
					set_Name_Agent_For_Id(context, endpointid, Clases_Respoke.getAgentCMS_Name(context),String.valueOf(MenuManager.establishment.getid_Establishment()));
				}catch(Exception e){}
				// The last navigation entry is dropped so the chat takes its place in the back
				// stack.
				Almacen_Navegacion.Eliminar_Ultimo_Elemento();
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				Navegacion navegacion = new Navegacion(206, 0, parametros_tree);
				parametros_tree.put(CHAT_USER_ID, endpointid);
				parametros_tree.put(CHAT_USER_TYPE, CHAT_TYPE_ESTABLISHMENT_STAFF);
				parametros_tree.put(CHAT_USER_NAME, Clases_Respoke.getAgentCMS_Name(context));
				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(206,MenuManager.getMeFragmentManager(),0,0,String.valueOf(206));
				
			}
		}catch(Exception e){}
		
	}
	public static void Load_Fragment_Chat_Staff(Context context, String endpointid, String type_chat, String name) {
		try{
			// Staff chats need a live chat connection rather than the agent's presence.
			if(Utils.checkStr(endpointid) && Clases_Respoke.is_connect_Chat()){
				
				Logger.debugSR1_Full("RESPOKE","Load_Fragment_Chat_Staff ERROR name: "+name,"");
				
				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put(Function_Chat_Agent.CHAT_USER_ID, endpointid);
				parametros_tree.put(Function_Chat_Agent.CHAT_USER_TYPE, type_chat);
				parametros_tree.put(Function_Chat_Agent.CHAT_USER_NAME, name);
				Navegacion navegacion = new Navegacion(206, 0, parametros_tree);
				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(206,MenuManager.getMeFragmentManager(),0,0,String.valueOf(206));
				
				
			}
		}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Load_Fragment_Chat_Staff ERROR: "+e.toString(),"");}
		
	}
	public static void Load_Fragment_Chat_Staff(Context context, String endpointid, String type_chat) {
		try{
			if(Utils.checkStr(endpointid) && Clases_Respoke.is_connect_Chat()){
				String name = getName_For_Id_Agent(endpointid, MenuManager.getMe());
				
				Logger.debugSR1_Full("RESPOKE","Load_Fragment_Chat_Staff ERROR name: "+name,"");
				
				
				TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
				parametros_tree.put(Function_Chat_Agent.CHAT_USER_ID, endpointid);
				parametros_tree.put(Function_Chat_Agent.CHAT_USER_TYPE, type_chat);
				parametros_tree.put(Function_Chat_Agent.CHAT_USER_NAME, name);
				Navegacion navegacion = new Navegacion(206, 0, parametros_tree);
				
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(206,MenuManager.getMeFragmentManager(),0,0,String.valueOf(206));
				
				
			}
		}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Load_Fragment_Chat_Staff ERROR: "+e.toString(),"");}
		
	}
	
	/**
	 * Requests messages for agente newer than the stored last-update time of the current complex.
	 * client is this client's endpoint id.
	 */
	public static void getMessageAgent(final NetworkInterface net, Context context, String agente, String client){
		Logger.debugSR1_Full("RESPOKE","LLAMADA     getMessageAgent","");
		WebServices webservice=new WebServices(context, net, 0);
		
		try{
			int id_complex = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
			// Passing inicial true means a first request seeds and stores the current GMT time, so
			// history before the first open is not asked for.
			String last_date = Get_Last_Date_Chat (context, String.valueOf(id_complex), agente,true);
			if(last_date==null){
				
				Logger.debugSR1_Full("RESPOKE","getMessageAgent last_date==null","");
				last_date = Clases_Respoke.getISODate_GMT();
				setLastUpdateMessage(last_date, context, String.valueOf(id_complex), agente);
			}
			
			
			webservice.getMessageRespoke(agente, last_date, client);
			
		}catch(Exception e){e.printStackTrace();}
		
	}
	/**
	 * Handles a message-history response. Only success == 0 and a JSON array are processed. Each
	 * element becomes a Clase_Message_Respoke, the batch is sorted by date, the last-update time
	 * is advanced and the batch is saved and shown.
	 */
	public static void GestionMessages(Context contexto, String content, final int whoIsCalling, int success){
		
		boolean set_name = true;
		
		Logger.debugEntire("GestionMessages fragment chat agent "+whoIsCalling+" :" + content);
		
		// A body longer than four characters that ends in the text "null" has those four
		// characters cut before parsing. For example "[{...}]null" becomes "[{...}]".
		if(content!=null && content.length()>4 && content.substring(content.length()-4, content.length()).equals("null")){
			content = content.substring(0, content.length()-4);
		}
		if(success == 0){
			if(content!=null){	
				try 
				{
					ObjectMapper mapper = new ObjectMapper();
					JsonNode node = mapper.readTree(content);
					
					try{
						
						JsonNode arrNode = node;
						if (arrNode.isArray()) {
							
							
							ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
							boolean save_ok = true;
							String id_from = "";
							String id_to = "";
							
							for (final JsonNode objNode : arrNode) {
								String id_message = "";
								id_from = "";
								id_to = "";
								String created = "";
								String content_info = "";
								String display_cms = "";
								String text_message = "";
								String STAMP_id = "";
								String type_message = "";
								String status = Clase_Status_Messages.STATUS_RECEIVED;
								
								Logger.debugSR1_Full("RESPOKE","GestionMessages: " + objNode.toString(),"");
								
								try{
									if(objNode.has("_id")){
										id_message = objNode.get("_id").textValue();
									}
									if(objNode.path("from").has("_id")){
										id_from = objNode.path("from").get("_id").textValue();
									}
									if(objNode.path("to").has("_id")){
										id_to = objNode.path("to").get("_id").textValue();
									}
									if(objNode.has("created")){
										created = objNode.get("created").textValue();
									}
									if(objNode.has("content")){
										content_info = objNode.get("content").textValue();
									}
									
									if(objNode.path("from").has("display")){
										display_cms = objNode.path("from").get("display").textValue();
										// Only the first agent-sent message in a batch updates the
										// stored display name for that agent id.
										if(set_name){
											try{
												if(check_Agent(id_from)){
													set_name = false;
													set_Name_Agent_For_Id(contexto, id_from, display_cms,String.valueOf(MenuManager.establishment.getid_Establishment()));
												}
											}catch(Exception e){}
										}
									}
									
									Logger.debugSR1_Full("RESPOKE","TEXT: "+text_message,"");
									Logger.debugSR1_Full("RESPOKE","STAMP ID 1: "+STAMP_id,"");
									
									try
									{
										JSONObject json_t = new JSONObject(objNode.get("content").textValue());
										text_message = json_t.getString("text");
									}
									catch (Exception e) {
									}
									
									try
									{
										JSONObject json_t = new JSONObject(objNode.get("content").textValue());
										STAMP_id = json_t.getString("stamp");
									}
									catch (Exception e) {
									}
									
									if(objNode.path("from").has("display")){
										display_cms = objNode.path("from").get("display").textValue();
									}
									
									try
									{
										JSONObject json_t = new JSONObject(objNode.get("content").textValue());
										type_message = json_t.getString("messageType");
									}
									catch (Exception e) {
									}
									// Agent messages are marked "left" and keep their stored
									// status (STATUS_NO_CHAGE). Guest messages are marked
									// STATUS_CONFIRM and not "left".
									try
									{		
										if(check_Agent(id_from)){
											((ObjectNode) objNode).put("left", true);
											status = Clase_Status_Messages.STATUS_NO_CHAGE;
										}else{
											status = Clase_Status_Messages.STATUS_CONFIRM;
											((ObjectNode) objNode).put("left", false);
										}
									}
									catch (Exception e) {
									}
									
									Logger.debugSR1_Basic("ALERT_TOP", "por GestionMessages 1: "+status);
									
									Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,true,text_message, status,type_message,ContactManager.getClase_Info_Action(content_info,type_message,contexto));
									
									ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
									
								}catch(Exception e){
									//ALGO FALLO EN EL PROCESO
									save_ok=false;
								}  
							}

							//ordeno todos los mensajes para dejarlo en orden de fecha
							Collections.sort(ArrayListClase_Message_Respoke, new Comparator<Clase_Message_Respoke>(){

									@Override
									public int compare(Clase_Message_Respoke o1,
											Clase_Message_Respoke o2) {
										// A plain string comparison of "created". It gives date
										// order only while every value uses the same ISO format
										// and zone, as the getISODate_GMT values do.
										return o1.getCreated().compareTo(o2.getCreated());
										
									}
							    });
							 
							///set lastupdate
							try{
								
								Logger.debugSR1_Full("RESPOKE","SET LASTUPDATE MENSAJES: "+ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1).getCreated(),"");
								
								// The last-update time moves only when every element parsed. A
								// partial failure leaves it where it was, so the same range is
								// asked for again next time.
								if(save_ok){
									
									// The last-update key is the agent side of the newest message.
									// That is the sender when an agent wrote it, and the recipient
									// when the guest did.
									if(check_Agent(ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1).getId_from())){
										Logger.debugSR1_Full("RESPOKE","SET LASTUPDATE MENSAJES: ES CMS "+ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1).getId_from(),"");
										
										setLastUpdateMessage(ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1).getCreated(), contexto,String.valueOf(MenuManager.establishment.getid_Establishment()), ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1).getId_from());	
									}
									else{
										Logger.debugSR1_Full("RESPOKE","SET LASTUPDATE MENSAJES: ES GUEST "+ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1).getId_to(),"");
										
										setLastUpdateMessage(ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1).getCreated(), contexto,String.valueOf(MenuManager.establishment.getid_Establishment()), ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1).getId_to());
									}
									
									
								}
							}catch(Exception e){Logger.debugSR1_Full("RESPOKE","SET LASTUPDATE MENSAJES ERROR: "+e.toString(),"");}
							 
							if(ArrayListClase_Message_Respoke!=null){
								if(ArrayListClase_Message_Respoke.size()>0){
									if(save_ok){
										
										// The save key comes from id_from of the last element in
										// arrival order, not from the newest message after
										// sorting.
										if(check_Agent(id_from)){
											Save_Message_to_Disk(ArrayListClase_Message_Respoke,contexto, id_from,true,null);
										}
										else
											Save_Message_to_Disk(ArrayListClase_Message_Respoke,contexto, id_to,true,null);
										
										setpresence_text_conecction(FragmentChatAgent.chat_user_id,MenuManager.getMe());
									}
								}else{
									// An empty array still re-enables the input and restores the
									// agent name in the nav bar, so the screen leaves its
									// connecting state.
									if(ArrayListClase_Message_Respoke.size()==0){
										enabled_Component(true,true);
										load_namecms_view_chat();
										setpresence_text_conecction(FragmentChatAgent.chat_user_id,MenuManager.getMe());
									}
								}
								
							}
							
						}
					}catch (NullPointerException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		// The confirmation handler is started on every call, including failed or unparsed
		// responses.
		FunctionConfirmMessageChatKt.initHandlerConfirm(String.valueOf(MenuManager.establishment.getid_Establishment()),MenuManager.getMe(),FragmentChatAgent.chat_user_id);
	}
	
	/**
	 * Looks up one stored message by agent and key in the current complex. Returns null when the
	 * store is empty, the key is absent or parsing fails.
	 */
	public static Clase_Message_Respoke Get_Message_For_Disk_For_ID(Context context, String agente, String id_message_search){
		try{
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complex = userData.getInt("id_complex_app", 0);
			
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_ESTABLISMENT_AGENT, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_complex), "");
			if(content==null){
				return null;
			}
			if(content.length()<=0){
				return null;
			}
			//cargo los mensajes 	
			try{
			
				ObjectMapper mapper = new ObjectMapper();

				JsonNode node;
				
				node = mapper.readTree(content);
				
				if((node.path(agente).has(id_message_search))){
					JsonNode objNode =  node.path(agente).get(id_message_search);
					String id_message = "";
					String id_from = "";
					String id_to = "";
					String created = "";
					String content_info = "";
					String text_message = "";
					String type_message = "";
					String display_cms = "";
					String STAMP_id = "";
					String left = "";
					String status = Clase_Status_Messages.STATUS_RECEIVED;
								
					try{
						if(objNode.has("_id")){
							id_message = objNode.get("_id").textValue();
						}
						if(objNode.path("from").has("_id")){
							id_from = objNode.path("from").get("_id").textValue();
						}
						if(objNode.path("from").has("display")){
							display_cms = objNode.path("from").get("display").textValue();
						}
						if(objNode.path("to").has("_id")){
							id_to = objNode.path("to").get("_id").textValue();
						}
						if(objNode.has("created")){
							created = objNode.get("created").textValue();
						}else{
							JSONObject json_t = new JSONObject(objNode.get("content").textValue());
							created = json_t.getString("created");
							
						}
						if(objNode.has("content")){
							content_info = objNode.get("content").textValue();
						}
						if(objNode.has("status")){
							status = objNode.get("status").textValue();
						}
					}catch(Exception e){
						Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk content: "+content, "");
						return null;
					}
					
					try
					{
						JSONObject json_t = new JSONObject(objNode.get("content").textValue());
						text_message = json_t.getString("text");
					}
					catch (Exception e) {
					}
						
					try
					{
						JSONObject json_t = new JSONObject(objNode.get("content").textValue());
						STAMP_id = json_t.getString("stamp");
					}
					catch (Exception e) {
					}
					
					try{
						if(objNode.has("left")){
							left = String.valueOf(objNode.get("left").booleanValue());
						}
					}catch(Exception e){}
					
					try
					{
						JSONObject json_t = new JSONObject(objNode.get("content").textValue());
						type_message = json_t.getString("messageType");
					}
					catch (Exception e) {
					}
					try
					{				 	
						if(type_message.equals("text") || type_message.equals("file")){
							Logger.debugSR1_Basic("ALERT_TOP", "por Get_Message_For_Disk_For_ID 2");
							Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),text_message, status,type_message,ContactManager.getClase_Info_Action(content_info,type_message,context));
							
							return clase_Message_Respoke;
						}else{
							Logger.debugSR1_Basic("ALERT_TOP", "por Get_Message_For_Disk_For_ID 1");
							JsonNode json_new = ContactManager.check_json_param(objNode);
							Clase_Info_Action clase_Info_Action = ContactManager.getClase_Info_Action(content_info,type_message,context);
							
							// Typed messages are returned only when both sync flags are true and
							// an action could be built. Otherwise null, the same as not found.
							if(json_new.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue() && (json_new.get("BOOLEAN_LASTUPDATE_USER").booleanValue() && clase_Info_Action!=null)){
								Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),text_message, status,type_message,clase_Info_Action);
								return clase_Message_Respoke;
							}
							return null;
						}
						
						
					}
					catch (Exception e) {
						Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk content: "+content, "");
						//ALGO FALLO EN EL PROCESO
					}  
					
				}
				
			}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk ERROR GENERAL : "+e.toString(), "");}
			
		
			
		}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk ERROR GENERAL : "+e.toString(), "");}
		
		
		return null;
	}
	
	/**
	 * Loads all stored messages of agente for the current complex, sorted by date. When the chat
	 * screen is open it also appends them to the visible list.
	 */
	public static ArrayList<Clase_Message_Respoke> Get_Messages_For_Disk(Context context, String agente){
		ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
		int id_complex=-1;
		try{
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			id_complex = userData.getInt("id_complex_app", 0);
			
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_ESTABLISMENT_AGENT, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_complex), "");
			if(content!=null){
				
				if(content.length()>0){
					//cargo los mensajes 	
					try{
					
						ObjectMapper mapper = new ObjectMapper();

						JsonNode node;
						
						node = mapper.readTree(content);
						Iterator<Map.Entry<String, JsonNode>> nodeIterator =  node.get(agente).fields();
						
						//leemos todos los mensajes
						while (nodeIterator.hasNext()) {
							Map.Entry<String,JsonNode> entry_points = (Map.Entry<String,JsonNode>)nodeIterator.next();
							String item_id = entry_points.getKey();
							JsonNode objNode =  node.path(agente).get(item_id);

							String id_message = "";
							String id_from = "";
							String id_to = "";
							String created = "";
							String content_info = "";
							String text_message = "";
							String type_message = "";
							String display_cms = "";
							String STAMP_id = "";
							String left = "";
							String status = Clase_Status_Messages.STATUS_RECEIVED;

							try{
								if(objNode.has("_id")){
									id_message = objNode.get("_id").textValue();
								}
								if(objNode.path("from").has("_id")){
									id_from = objNode.path("from").get("_id").textValue();
								}
								// The display name falls back from from.display, to "fromStaff",
								// to the "from" field inside the content JSON.
								if(objNode.path("from").has("display")){
									display_cms = objNode.path("from").get("display").textValue();
								}else{
									if(objNode.has("fromStaff"))
										display_cms = objNode.get("fromStaff").textValue();
								}
								if(objNode.path("to").has("_id")){
									id_to = objNode.path("to").get("_id").textValue();
								}
								if(objNode.has("created")){
									created = objNode.get("created").textValue();
								}else{
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									created = json_t.getString("created");
									
								}
								if(objNode.has("content")){
									content_info = objNode.get("content").textValue();
								}
								if(objNode.has("status")){
									status = objNode.get("status").textValue();
								}

								try
								{
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									text_message = json_t.getString("text");
								}
								catch (Exception e) {
								}

								try
								{
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									STAMP_id = json_t.getString("stamp");
								}
								catch (Exception e) {
								}

								try{
									if(objNode.has("left")){
										left = String.valueOf(objNode.get("left").booleanValue());
									}
								}catch(Exception e){}

								try
								{
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									type_message = json_t.getString("messageType");
								}
								catch (Exception e) {
								}

								try {
									if (!Utils.checkStr(display_cms)) {
										Logger.debugSR1_Full("RESPOKE","_____________Set_Messages_From_Disk_For_Id objNode.get(content).textValue() : "+objNode.get("content").textValue(),"");
										JSONObject json_t = new JSONObject(objNode.get("content").textValue());
										display_cms = json_t.getString("from");
									}
								}
								catch(Exception e){
									
								}

								if(type_message.equals("text") || type_message.equals("file")){
									Logger.debugSR1_Basic("ALERT_TOP", "por Get_Messages_For_Disk 2");
									Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),text_message, status,type_message,ContactManager.getClase_Info_Action(content_info,type_message,context));
									ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
								}else{
									Logger.debugSR1_Basic("ALERT_TOP", "por Get_Messages_For_Disk 1");
									JsonNode json_new = ContactManager.check_json_param(objNode);
									Clase_Info_Action clase_Info_Action = ContactManager.getClase_Info_Action(content_info,type_message,context);
									Logger.debugSR1_Full("RESPOKE","clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+clase_Info_Action,"");
									if(json_new.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue() && (json_new.get("BOOLEAN_LASTUPDATE_USER").booleanValue() && clase_Info_Action!=null)){
										Logger.debugSR1_Full("RESPOKE","DENTROOOOO clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+clase_Info_Action,"");
										Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),text_message, status,type_message,clase_Info_Action);
										ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
									}else{
										Logger.debugSR1_Full("RESPOKE","FUERAAAA clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+clase_Info_Action,"");
										
									}
									
								}
								
								
							}
							catch (Exception e) {
								Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk content: "+content, "");
								//ALGO FALLO EN EL PROCESO
							}  

						}
						//ordeno todos los mensajes para dejarlo en orden de fecha
						
						Collections.sort(ArrayListClase_Message_Respoke, new Comparator<Clase_Message_Respoke>(){

						    public int compare(Clase_Message_Respoke o1, Clase_Message_Respoke o2) {
						    	
						    	return o1.getCreated().compareTo(o2.getCreated());
						        
						    }
						});
						
						for(int h=0;h<ArrayListClase_Message_Respoke.size();h++){
							try{
								// The list is filled only while view 206 is showing and agente is
								// not empty. The returned list is filled either way.
								if(ManagerInterno.getCurrentView()==206){
									if(Utils.checkStr(agente))
										View_Chat_Agent.chatArrayAdapter.add(ArrayListClase_Message_Respoke.get(h));
								}
							}catch(Exception e){
								//ALGO FALLO EN EL PROCESO
							}  
						}
						
						try{
							Move_Chat_End_Position();
						}catch(Exception e){}
					}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk ERROR MAPER : "+e.toString(), "");}
					
				}
			}
		}catch(Exception e){
			// On this early return the pending-sync check below is skipped.
			Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk ERROR GENERAL : "+e.toString(), "");
			return ArrayListClase_Message_Respoke;
		}
		
		//mensajes pendientes de sincronizar
		try{
			// Any message still waiting for user sync starts a sync refresh, after which a later
			// save can release it.
			JsonNode json = getMessageSyncUser(context, String.valueOf(id_complex));
			if(json!=null)
				if(json.size()>0){
					MenuManager.refrescoUserSync();
				}
		}catch(Exception e){}
		return ArrayListClase_Message_Respoke;
	}
	
	/**
	 * Handles one incoming message. It is shown in the open chat or raised as an alert, then saved
	 * without redrawing and confirmed to the server for establishment_.
	 */
	public static void Set_Messages_From_Disk_For_Id(Context context, String agente, String id, JsonNode node, String status, String establishment_){
		try{
			
			String id_message = "";
			String id_from = "";
			String id_to = "";
			String created = "";
			String content_info = "";
			String text_message = "";
			String type_message = "";
			String display_cms = "";
			String STAMP_id = "";
			String left = "";
			JsonNode objNode = node;
			
			if(objNode.has("_id")){
				id_message = objNode.get("_id").textValue();
			}
			if(objNode.path("from").has("_id")){
				id_from = objNode.path("from").get("_id").textValue();
			}
			if(objNode.path("from").has("display")){
				display_cms = objNode.path("from").get("display").textValue();
			}
			if(objNode.path("to").has("_id")){
				id_to = objNode.path("to").get("_id").textValue();
			}
			if(objNode.has("created")){
				created = objNode.get("created").textValue();
			}else{
				JSONObject json_t = new JSONObject(objNode.get("content").textValue());
				created = json_t.getString("created");
				
			}
			if(objNode.has("content")){
				content_info = objNode.get("content").textValue();
			}
			
			try
			{
				JSONObject json_t = new JSONObject(objNode.get("content").textValue());
				text_message = json_t.getString("text");
			}
			catch (Exception e) {
			}
			
			try
			{
				JSONObject json_t = new JSONObject(objNode.get("content").textValue());
				STAMP_id = json_t.getString("stamp");
				
				Logger.debugSR1_Full("RESPOKE","stamp_id stamp_id : "+STAMP_id,"");
				
							
			}
			catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE","stamp_id stamp_id error: "+e.toString(),"");
			}
			
			try{
				if(objNode.has("left")){
					left = String.valueOf(objNode.get("left").booleanValue());
				}
			}catch(Exception e){}
			
			try
			{
				JSONObject json_t = new JSONObject(objNode.get("content").textValue());
				type_message = json_t.getString("messageType");
			}
			catch (Exception e) {
			}
			
			try {
				if (!Utils.checkStr(display_cms)) {

					JSONObject json_t = new JSONObject(objNode.get("content").textValue());
					display_cms = json_t.getString("from");
				}
			}
			catch(Exception e){
				
			}
			
			Logger.debugSR1_Basic("ALERT_TOP", "por Set_Messages_From_Disk_For_Id 0");
			final Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),text_message, status,type_message,ContactManager.getClase_Info_Action(content_info,type_message,context));
			
			final String type = type_message;
			// Only an open chat with this same agent gets the message inline. Any other screen or
			// agent gets an alert and an unread mark.
			if(ManagerInterno.getCurrentView()==206){
				if(Utils.checkStr(agente)){
					if(FragmentChatAgent.chat_user_id.equals(agente)){
						MenuManager.getMe().runOnUiThread(new Runnable() {
							  @Override
							  public void run() {
								  // Typed messages are appended only when an action could be built
								  // for them. Plain text always is.
								  if(!"text".equals(type)){
									  if(clase_Message_Respoke.getClase_Info_Action()!=null){
													
											View_Chat_Agent.chatArrayAdapter.add(clase_Message_Respoke);
									
											Move_Chat_End_Position();
									  }
								  }else{
									  if("text".equals(type)){
												
											View_Chat_Agent.chatArrayAdapter.add(clase_Message_Respoke);
											
											Move_Chat_End_Position();
										  }
								  }
							  }
							});
						
					}
				}
				
			}else{
				
				if(Utils.checkStr(agente)){
					
					
					String text = "";
					// Types outside this list leave the alert text empty.
					switch (type_message) { 
			            case "text": 
			                text = text_message; 
			                break; 
			            case "file": 
			                text = Funciones_Utilidades.Obtener_String_Key(context, "IMAGE_SENT");
			                break; 
			            case "booking": 
			            	text = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMATION");
			                break; 
			            case "externalBooking": 
			            	text = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMATION");
			                break; 
			            case "concierge": 
			            	text = Funciones_Utilidades.Obtener_String_Key(context, "STAFF_ITINERARY");
			                break; 
			            case "issue": 
			            	text = Funciones_Utilidades.Obtener_String_Key(context, "STAFF_ISSUE");
			                break; 
			            case "proposal": 
			            	text = Funciones_Utilidades.Obtener_String_Key(context, "STAFF_PROPOSE_SERVICE");
			                break; 

			                
					};
					// Issues still count as unread, but they raise no alert.
					if(!type_message.equals("issue")){
						
						
						try{
							FuncionesMyChatList.loadData();
							Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert_Chat_Message 1");
							Clases_Respoke.Show_Alert_Chat_Message(context,agente, display_cms, text);
								
						}catch(Exception e){}
					}
					
					Function_Chat_List.addMessageNoRead(context, agente,String.valueOf(MenuManager.establishment.getid_Establishment()));
					
				}
			}
			
			
			ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
			ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
			
			// Show_message is false here, so the list is not rebuilt. The message was added above
			// when the chat is open.
			Save_Message_to_Disk(ArrayListClase_Message_Respoke,context, agente,false,null);
			
			// The confirmation goes out after the save, using the establishment passed in rather
			// than the current one.
			FunctionConfirmMessageChatKt.callConfirmMessage(FunctionConfirmMessageChatKt.create_json_confirm(clase_Message_Respoke), context, agente, establishment_);
		}catch(Exception e){}
	}
	
	public static void add_Chat_Message(Clase_Message_Respoke clase_Message_Respoke){
		
		View_Chat_Agent.chatArrayAdapter.add(clase_Message_Respoke);
	}
	public static String Get_Last_Date_Chat(Context context_, String establisment,String agente, boolean inicial){
		
		return getLastUpdateMessage(context_, establisment,agente,inicial);
	}
	/**
	 * Stores {agent: {"time": time}} under the establishment key of CHAT_USER_LAST_UPDATE_MESSAGE.
	 * Any other fields under that agent are replaced.
	 */
	public static void setLastUpdateMessage(String time,Context context, String establisment, String agente) {   
	    
		SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_LAST_UPDATE_MESSAGE, Context.MODE_MULTI_PROCESS);

		String content_final = file_shared.getString(establisment, "");

		SharedPreferences.Editor editor_final = file_shared.edit();
		
		ObjectMapper mapper;
		try {
			mapper = new ObjectMapper();
			JsonNode node_message;

			try{
				if(content_final!=null){
					if(content_final.length()!=0){
						node_message = mapper.readTree(content_final);
						if(!node_message.has(agente)){
							((ObjectNode) node_message).putObject(agente);
						}


					}else{
						node_message = mapper.createObjectNode();
						((ObjectNode) node_message).putObject(agente);
					}
				}else{
					node_message = mapper.createObjectNode();
					((ObjectNode) node_message).putObject(agente);
				}
				
				// commit() writes synchronously, so a following read in another process sees the
				// new time.
				if(node_message.has(agente)){
					ObjectNode node = JsonNodeFactory.instance.objectNode();
					node.put("time", time);
					
					((ObjectNode) node_message).put(agente,node);
					
					editor_final.putString(String.valueOf(establisment),node_message.toString());
					editor_final.commit();
				}
			}catch(Exception e){
				Logger.debugSR1_Full("RESPOKE","setLastUpdateMessage ERROR 1: "+e.toString(),"");
			} 

		} catch (Exception e1) {
			Logger.debugSR1_Full("RESPOKE","setLastUpdateMessage: ERROR 2"+e1.toString(),"");
		} 
	}

	/**
	 * Returns the stored last-update time for agente, or "" if none is stored. With inicial true a
	 * missing time is set to now and persisted before returning.
	 */
	public static String getLastUpdateMessage(Context context, String establisment, String agente, boolean inicial){   
	  
		String time = "";
		SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_LAST_UPDATE_MESSAGE, Context.MODE_MULTI_PROCESS);
		String content_final = file_shared.getString(establisment, "");

		ObjectMapper mapper;
		try {
			mapper = new ObjectMapper();
			JsonNode node_message;

			try{
				if(content_final!=null){
					if(content_final.length()!=0){
						node_message = mapper.readTree(content_final);
						if(!node_message.has(agente)){
							((ObjectNode) node_message).putObject(agente);
						}


					}else{
						node_message = mapper.createObjectNode();
						((ObjectNode) node_message).putObject(agente);
					}
				}else{
					node_message = mapper.createObjectNode();
					((ObjectNode) node_message).putObject(agente);
				}
				
				if(node_message.has(agente)){
					
					
					if(node_message.path(agente).has("time")){
						time = node_message.path(agente).get("time").textValue();
						
					}else{
						// Only this path writes. With inicial false a missing entry is added in
						// memory only and never saved.
						if(inicial){
							try{time = Clases_Respoke.getISODate_GMT();
								setLastUpdateMessage(time,context,establisment,agente);
							}catch(Exception e){}
						}
					}
					
				}else{
					if(inicial){
						time = Clases_Respoke.getISODate_GMT();
						setLastUpdateMessage(time,context,establisment,agente);
					}
				}


			}catch(Exception e){Logger.debugSR1_Full("RESPOKE","getLastUpdateMessage ERROR 1: "+e.toString(),"");}

		} catch (Exception e1) {
			Logger.debugSR1_Full("RESPOKE","getLastUpdateMessage ERROR 1: "+e1.toString(),"");

		}


		return time;
	}
	/**
	 * Returns the newest stored message for id_agente by "created". An empty store, an unknown
	 * agent or an agent with no visible messages all give null through the caught exception.
	 */
	public static Clase_Message_Respoke getLastMessageClaseRespoke(String id_agente, Context context){
		ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
		Clase_Message_Respoke clase_Message_Respoke_last = null;

		try
		{
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complex = userData.getInt("id_complex_app", 0);


			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_ESTABLISMENT_AGENT, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_complex), "");
			if(content!=null){

				if(content.length()>0){
					//cargo los mensajes 	
					try{
						ObjectMapper mapper = new ObjectMapper();
						JsonNode node;

						node = mapper.readTree(content);
						Iterator<Map.Entry<String, JsonNode>> nodeIterator =  node.get(id_agente).fields();
						//leemos todos los mensajes
						while (nodeIterator.hasNext()) {
							Map.Entry<String,JsonNode> entry_points = (Map.Entry<String,JsonNode>)nodeIterator.next();
							String item_id = entry_points.getKey();
							JsonNode objNode =  node.path(id_agente).get(item_id);

							String id_message = "";
							String id_from = "";
							String id_to = "";
							String created = "";
							String content_info = "";
							String text_message = "";
							String type_message = "";
							String display_cms = "";
							String STAMP_id = "";
							String left = "";
							String status = Clase_Status_Messages.STATUS_RECEIVED;
							try{
								if(objNode.has("_id")){
									id_message = objNode.get("_id").textValue();
								}
								if(objNode.path("from").has("_id")){
									id_from = objNode.path("from").get("_id").textValue();
								}
								if(objNode.path("from").has("display")){
									display_cms = objNode.path("from").get("display").textValue();
								}else{
									if(objNode.has("fromStaff"))
										display_cms = objNode.get("fromStaff").textValue();
								}
								if(objNode.path("to").has("_id")){
									id_to = objNode.path("to").get("_id").textValue();
								}
								if(objNode.has("created")){
									created = objNode.get("created").textValue();
								}else{
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									created = json_t.getString("created");

								}
								if(objNode.has("content")){
									content_info = objNode.get("content").textValue();
								}
								if(objNode.has("status")){
									status = objNode.get("status").textValue();
								}

								try
								{
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									text_message = json_t.getString("text");
								}
								catch (Exception e) {
								}

								try
								{
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									STAMP_id = json_t.getString("stamp");
								}
								catch (Exception e) {
								}

								try{
									if(objNode.has("left")){
										left = String.valueOf(objNode.get("left").booleanValue());
									}
								}catch(Exception e){}

								try
								{
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									type_message = json_t.getString("messageType");
								}
								catch (Exception e) {
								}
								
								if(type_message.equals("text") || type_message.equals("file")){
									Logger.debugSR1_Basic("ALERT_TOP", "por getLastMessageClaseRespoke 2");
									Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),text_message, status,type_message,ContactManager.getClase_Info_Action(content_info,type_message,context));
									ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
								}else{
									Logger.debugSR1_Basic("ALERT_TOP", "por getLastMessageClaseRespoke 1");
									JsonNode json_new = ContactManager.check_json_param(objNode);
									Clase_Info_Action clase_Info_Action = ContactManager.getClase_Info_Action(content_info,type_message,context);
									
									if(json_new.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue() && (json_new.get("BOOLEAN_LASTUPDATE_USER").booleanValue() && clase_Info_Action!=null)){
										Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),text_message, status,type_message,clase_Info_Action);
										ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
									}

								}


							}
							catch (Exception e) {
								Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk content: "+content, "");
								//ALGO FALLO EN EL PROCESO
							}  

						}

						//ordeno todos los mensajes para dejarlo en orden de fecha
						Collections.sort(ArrayListClase_Message_Respoke, new Comparator<Clase_Message_Respoke>(){

							@Override
							public int compare(Clase_Message_Respoke o1,
									Clase_Message_Respoke o2) {
								return o1.getCreated().compareTo(o2.getCreated());
								
							}
					    });

						// With an empty list, get(-1) throws and the null set above is returned.
						clase_Message_Respoke_last = ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1);
						
						
					}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk ERROR MAPER : "+e.toString(), "");}
				}

			}


		}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk ERROR GENERAL : "+e.toString(), "");}
		return clase_Message_Respoke_last;
	}
	/**
	 * Merges a batch of messages into the store CHAT_USER_ESTABLISMENT_AGENT. Each complex key
	 * holds JSON shaped like {agent: {serverMessageId: messageJson}}. All messages go under
	 * agente, whoever the sender was.
	 */
	public static void Save_Message_to_Disk(ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke,final Context context,final String agente,boolean Show_message,String id_complex_direct){
		//mensajes pendientes de confirmar
		ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke_Confirm=new ArrayList<Clase_Message_Respoke>();
		
		SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		final String id_complex_actual = String.valueOf(userData.getInt("id_complex_app", 0));
		// A non-empty id_complex_direct selects another complex's entry. Otherwise the current
		// id_complex_app is used.
		String id_complex = id_complex_direct;
		try{
			if(!Utils.checkStr(id_complex)){
				id_complex = id_complex_actual;
			}
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_ESTABLISMENT_AGENT, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(id_complex, "");
			JsonNode node_message=null;
			boolean save_ok = true;
			ObjectMapper mapper = new ObjectMapper();
			
			try{
				if(content!=null){
					if(content.length()!=0){
						node_message = mapper.readTree(content);
						if(!node_message.has(agente)){
							((ObjectNode) node_message).putObject(agente);
						}
						
						
					}else{
						node_message = mapper.createObjectNode();
						((ObjectNode) node_message).putObject(agente);
					}
				}else{
					node_message = mapper.createObjectNode();
					((ObjectNode) node_message).putObject(agente);
				}
				
				if(node_message.has(agente)){
					
					JsonNode node_agente = node_message.get(agente);
					
					for(int i=0;i<ArrayListClase_Message_Respoke.size();i++){
						// A message is kept if its sender is not an agent (no "cmsuser" in the
						// id), or if the sender is this very agent. Messages from any other agent
						// in the batch are skipped, so one agent's conversation never takes in
						// another agent's lines.
						if(!check_Agent(ArrayListClase_Message_Respoke.get(i).getId_from()) || (check_Agent(ArrayListClase_Message_Respoke.get(i).getId_from()) && ArrayListClase_Message_Respoke.get(i).getId_from().equals(agente))){
							try{
								// Messages already stored under their server id are merged with
								// the stored copy. Unknown ids are inserted as new.
								if(node_agente.has(ArrayListClase_Message_Respoke.get(i).getId_message_server())){
									
									ObjectNode json_almacenado = (ObjectNode)node_agente.get(ArrayListClase_Message_Respoke.get(i).getId_message_server());
									ObjectNode json_new = (ObjectNode) ArrayListClase_Message_Respoke.get(i).getJson();
									
									// Only typed messages (not "text" or "file") carry the two
									// sync flags and timestamps. Readers show such a message only
									// when both BOOLEAN_LASTUPDATE flags are true.
									if(!ArrayListClase_Message_Respoke.get(i).getType().equals("text") && !ArrayListClase_Message_Respoke.get(i).getType().equals("file")){
										boolean lastupdate_establisment = json_almacenado.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue();
										boolean lastupdate_user = json_almacenado.get("BOOLEAN_LASTUPDATE_USER").booleanValue();
										long lastupdateestablishmentsync_anterior = json_almacenado.get("LASTUPDATE_ESTABLISHMENT").longValue();
										long lastupdateusersync_anterior = json_almacenado.get("LASTUPDATE_USER").longValue();
										
										long lastupdatestablishmentsync_actual = 0;
										long lastupdateusersync_actual = 0;
										// Sync timestamps are read only when saving into the
										// current complex. For another complex (id_complex_direct)
										// they stay 0.
										if(id_complex.equals(id_complex_actual)){
											lastupdatestablishmentsync_actual = FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node,context);
											lastupdateusersync_actual = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data,context);
										}
										
										// Once a message has been released (both flags true), it
										// stays released and only its timestamps are refreshed.
										if(lastupdate_establisment && lastupdate_user){
											json_new.put("BOOLEAN_LASTUPDATE_USER", true);
											json_new.put("LASTUPDATE_USER", lastupdateusersync_actual);
											
											json_new.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
											json_new.put("LASTUPDATE_ESTABLISHMENT", lastupdatestablishmentsync_actual);
										}else{
											// Bookings and issues are released for the user only
											// once the user sync timestamp has moved past the
											// stored one. Other typed messages are released at
											// once. The establishment flag is always set true
											// here.
											if(ArrayListClase_Message_Respoke.get(i).getType().equals("booking") || ArrayListClase_Message_Respoke.get(i).getType().equals("externalBooking") || ArrayListClase_Message_Respoke.get(i).getType().equals("issue")){
												if(lastupdateusersync_actual>lastupdateusersync_anterior){
													json_new.put("BOOLEAN_LASTUPDATE_USER", true);
													json_new.put("LASTUPDATE_USER", lastupdateusersync_actual);
												}
												
											}else{
												json_new.put("BOOLEAN_LASTUPDATE_USER", true);
												json_new.put("LASTUPDATE_USER", lastupdateusersync_actual);
											}
											json_new.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
											json_new.put("LASTUPDATE_ESTABLISHMENT", lastupdatestablishmentsync_actual);
											
										}
									}
									
									// Any status other than STATUS_NO_CHAGE overwrites the stored
									// one. STATUS_NO_CHAGE keeps whatever status is stored, and
									// writes it back onto the in-memory message too.
									if(!ArrayListClase_Message_Respoke.get(i).getStatus().equals(Clase_Status_Messages.STATUS_NO_CHAGE)){
										json_new.put("status", ArrayListClase_Message_Respoke.get(i).getStatus());
										Logger.debugSR1_Full("RESPOKE","*****guardado, no change: "+ArrayListClase_Message_Respoke.get(i).getStatus(),"");
									}else if(json_almacenado.has("status")){
										// A stored STATUS_ERROR_CONFIRM is turned back into
										// STATUS_RECEIVED, which puts the message in the
										// confirmation queue again below.
										if(json_almacenado.get("status").textValue().equals(Clase_Status_Messages.STATUS_ERROR_CONFIRM)){
											json_new.put("status", Clase_Status_Messages.STATUS_RECEIVED);
											ArrayListClase_Message_Respoke.get(i).setStatus(Clase_Status_Messages.STATUS_RECEIVED);
										}else{
											json_new.put("status", json_almacenado.get("status"));
											ArrayListClase_Message_Respoke.get(i).setStatus(json_almacenado.get("status").textValue());
										}
									}else{
										Logger.debugSR1_Full("RESPOKE","*****guardado, NO no change else: "+ArrayListClase_Message_Respoke.get(i).getStatus(),"");
									}
									
									Logger.debugSR1_Full("RESPOKE","_____ status  guardado y modificado es: "+json_new.get("status").toString()+" ArrayListClase_Message_Respoke.get(i).getText_message(): "+ArrayListClase_Message_Respoke.get(i).getText_message(),"");
									
									// Every message whose final status is STATUS_RECEIVED is
									// queued for confirmation to the server after the write.
									if(json_new.has("status")){
										if(json_new.get("status").textValue().equals(Clase_Status_Messages.STATUS_RECEIVED)){
											Logger.debugSR1_Full("RESPOKE","_____ a\u00f1adimos el estado...","");
											ArrayListClase_Message_Respoke_Confirm.add(ArrayListClase_Message_Respoke.get(i));
										}
									}else{
										Logger.debugSR1_Full("RESPOKE","_____ El mensaje no tiene status, su texto es "+ArrayListClase_Message_Respoke.get(i).getText_message(),"");
									}
									
									((ObjectNode) node_agente).put(ArrayListClase_Message_Respoke.get(i).getId_message_server(), json_new);
									
									set_final_message(context,ArrayListClase_Message_Respoke.get(i).getCreated(),agente);
									
								}else{
									
									ObjectNode json_new = (ObjectNode) ArrayListClase_Message_Respoke.get(i).getJson();
									// A new message with STATUS_NO_CHAGE and no status of its own
									// starts as STATUS_RECEIVED, so it also gets confirmed.
									if(!ArrayListClase_Message_Respoke.get(i).getStatus().equals(Clase_Status_Messages.STATUS_NO_CHAGE)){
										json_new.put("status", ArrayListClase_Message_Respoke.get(i).getStatus());
									}else{
										if(!json_new.has("status")){
											json_new.put("status", Clase_Status_Messages.STATUS_RECEIVED);
											ArrayListClase_Message_Respoke.get(i).setStatus(Clase_Status_Messages.STATUS_RECEIVED);
											
										}
									}
									
									Logger.debugSR1_Full("RESPOKE","_____ status no guardado es: "+json_new.get("status").toString(),"");
									
									if(json_new.has("status") && json_new.get("status").textValue().equals(Clase_Status_Messages.STATUS_RECEIVED)){
										Logger.debugSR1_Full("RESPOKE","_____ a\u00f1adimos el estado... no guardada","");
										ArrayListClase_Message_Respoke_Confirm.add(ArrayListClase_Message_Respoke.get(i));
									}
									
									// A new typed message starts with the user flag false, which
									// hides it from the readers until a later save or sync sets
									// the flag. It is also recorded in the wait-sync store under
									// its server id.
									if(!ArrayListClase_Message_Respoke.get(i).getType().equals("text") && !ArrayListClase_Message_Respoke.get(i).getType().equals("file")){
										
										long lastupdatestablishmentsync_actual = 0;
										long lastupdateusersync_actual = 0;
										if(id_complex.equals(id_complex_actual)){
											lastupdatestablishmentsync_actual = FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node,context);
											lastupdateusersync_actual = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data,context);
										}
										
										
										json_new.put("BOOLEAN_LASTUPDATE_USER", false);
										json_new.put("LASTUPDATE_USER", lastupdateusersync_actual);
										
										json_new.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
										json_new.put("LASTUPDATE_ESTABLISHMENT", lastupdatestablishmentsync_actual);
										
										// getMessageSyncUser later finds this entry, and the
										// readers call MenuManager.refrescoUserSync() while any
										// such entry exists.
										setMessageSyncUser(context, json_new, ArrayListClase_Message_Respoke.get(i).getId_message_server(),id_complex);
										ArrayListClase_Message_Respoke.get(i).setJson(json_new);
										
									}
									
									((ObjectNode) node_agente).put(ArrayListClase_Message_Respoke.get(i).getId_message_server(), json_new);
									
									//guardar ultimo mensaje
									set_final_message(context,ArrayListClase_Message_Respoke.get(i).getCreated(),agente);
									// The per-agent "last message" record is updated only for
									// messages not seen before. A merge of a known message never
									// moves it.
									try{
										Check_Last_Message_For_Agent(context, agente, ArrayListClase_Message_Respoke.get(i).getCreated(), json_new, id_complex);
										

									}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Save_Message_to_Disk Check_Last_Message_For_Agent errrrorrr "+e.toString(),"");}
								}
							}catch(Exception e){
								save_ok = false;
							}
							
						}
					}
					
					
					((ObjectNode) node_message).put(agente,node_agente);
					
				}else{
					Logger.debugSR1_Full("RESPOKE","_____ 2.- NO tenemos el agente ya guardado "+content,"");
				}
			}catch(Exception e){
				save_ok = false;
			} 
			
			// The tree is written back only if every message was handled without an exception. One
			// failing message discards the whole batch, including the ones handled before it.
			if(save_ok){
				try{
					SharedPreferences.Editor editor = file_shared.edit();
					editor.putString(String.valueOf(id_complex),node_message.toString());
					editor.commit();
				}catch(Exception e){
					Logger.debugSR1_Full("RESPOKE","_____ 5.- Exception Save_Message_to_Disk  share: "+e.toString(),"");
				}
			}

		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE","_____ 5.- Exception Save_Message_to_Disk general: "+e.toString(),"");
			e.printStackTrace();
		}

		Logger.debugSR1_Full("RESPOKE","respoke, tamanio del bucle es: "+ArrayListClase_Message_Respoke_Confirm.size(),"");
		
		// The confirmation queue is sent even when save_ok was false and nothing was written.
		if(ArrayListClase_Message_Respoke_Confirm!=null){
			
			try{
				
				if(ArrayListClase_Message_Respoke_Confirm.size()>0){
					for(int i=0;i<ArrayListClase_Message_Respoke_Confirm.size();i++){
						
						FunctionConfirmMessageChatKt.addMessagePendingConfirm(ArrayListClase_Message_Respoke_Confirm.get(i), context, id_complex);
					}
				}
			}catch(Exception e){Logger.debugSR1_Full("RESPOKE","ERROR EN EL BUCLE DE CONFIRM RESPOKE MESSAGE"+e.toString(),"");}
			
		}
		
		// The chat is redrawn only when Show_message is set and the target is the current complex.
		// Saving into another complex never touches the visible list.
		if(Show_message && id_complex.equals(id_complex_actual)){
			//mostrar el mensaje si corresponde.
			MenuManager.getMe().runOnUiThread(new Runnable() {
				  @Override
				  public void run() {
					  
					  // The adapter is replaced and detached before reloading, so messages are not
					  // added twice on top of the old list. Get_Messages_For_Disk then fills it
					  // from disk in date order.
					  View_Chat_Agent.chatArrayAdapter = new Chat_Message_Adapter(context, 0,true);
					  
					  
					  View_Chat_Agent.lista_chat.setAdapter(null);
					  View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged();
					  View_Chat_Agent.lista_chat.setAdapter(View_Chat_Agent.chatArrayAdapter);
					  
					  Get_Messages_For_Disk(context, agente);
					  
					  View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged();
				  }
				});
			

			enabled_Component(true,true);
			load_namecms_view_chat();
			
		}
		
	}
	
	/**
	 * Enables or disables the send and camera views. Full opacity is used only when the peer is
	 * present and enable is true. Every other case dims them to 0.3 and, with text_conecting,
	 * shows "CONNECTING" in the nav bar.
	 */
	public static void enabled_Component(boolean enable, boolean text_conecting){
		
		CacheImageView TextView_language_selected = (CacheImageView) MenuManager.getMe().findViewById(FragmentChatAgent.id_view_button_send);
		TextView_language_selected.setEnabled(enable);
		
		
		CacheImageView ImageView_Icon_Camera = (CacheImageView) MenuManager.getMe().findViewById(FragmentChatAgent.id_view_icon_camera);
		ImageView_Icon_Camera.setEnabled(enable);
		
		
		// The enabled state is set above whatever the presence. Presence only decides the opacity
		// and the nav bar text.
		if(Clases_Respoke.getPresence(FragmentChatAgent.chat_user_id)){
			if(enable){
				
				try{
					if(text_conecting)
						load_namecms_view_chat();
					TextView_language_selected.setAlpha(1f);
					ImageView_Icon_Camera.setAlpha(1f);
				}catch(Exception e){}
				
			}
			else{
				try{
					
					if(text_conecting){
						Gestion_Nav_Bar.Load_LoadingRight();
						Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTING"), "NAME_USER_NAVBAR_MEETME_CHAT_FONT");
					}
					TextView_language_selected.setAlpha(0.3f);
					ImageView_Icon_Camera.setAlpha(0.3f);
				}catch(Exception e){}
				
			}
		}else{
			try{
				
				if(text_conecting){
					Gestion_Nav_Bar.Load_LoadingRight();
					Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTING"), "NAME_USER_NAVBAR_MEETME_CHAT_FONT");
				}
				TextView_language_selected.setAlpha(0.3f);
				ImageView_Icon_Camera.setAlpha(0.3f);
			}catch(Exception e){}
		}
	}
	
	public static void load_namecms_view_chat(){
		
		Gestion_Nav_Bar.HideLoadImagenRightNavBar();
		Gestion_Nav_Bar.ChangeTextNavBar_Key(FragmentChatAgent.chat_user_name, "NAME_USER_NAVBAR_MEETME_CHAT_FONT");
		
	}
	
	/**
	 * Sizes the bottom area for the input, plus a status line when enable is true. The layouts are
	 * then rebuilt so the message list ends above it.
	 */
	public static void load_view_text_info(String texto, boolean enable,boolean enable_component,Context context){
		
		try{
			RelativeLayout Layout_Relative_Inferior = (RelativeLayout)MenuManager.getMe().findViewById(FragmentChatAgent.id_view_relative_inferior);
			RelativeLayout Layout_Relative_Superior = (RelativeLayout)MenuManager.getMe().findViewById(FragmentChatAgent.id_view_relative_superior);
			LinearLayout Layout_info = (LinearLayout)MenuManager.getMe().findViewById(FragmentChatAgent.id_view_content_message);
			TextView TextView_info = (TextView)MenuManager.getMe().findViewById(FragmentChatAgent.id_view_status_message_and_agent);
			
			int tamanio_layout = View_Chat_Agent.view_content_send_message_height;
			int tamanio_textview = 0;
			
			TextView_info.setText("");
			if(enable){
				// The status text gets the difference of the two heights. For example 120 and 80
				// give a 40 px status line. With enable false it gets 0.
				tamanio_layout = View_Chat_Agent.view_content_send_message_and_text_status_height;
				tamanio_textview = View_Chat_Agent.view_content_send_message_and_text_status_height - View_Chat_Agent.view_content_send_message_height;
				if(Utils.checkStr(texto)){
					TextView_info.setText(texto);
				}
				
				
			}
			
			try{
				RelativeLayout.LayoutParams lp_layout = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_layout);
				Layout_info.setLayoutParams(lp_layout);
				
				RelativeLayout.LayoutParams lp_relative_superior = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				// The bottom margin matches the bottom area's height so the list is not drawn
				// under it.
				lp_relative_superior.setMargins(0,0, 0, tamanio_layout);
				Layout_Relative_Superior.setLayoutParams(lp_relative_superior);
				
				LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_textview);
				TextView_info.setLayoutParams(lp_text);
				
				
				RelativeLayout.LayoutParams lp_relative_inferior = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_layout);
				lp_relative_inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Layout_Relative_Inferior.setLayoutParams(lp_relative_inferior);
			}catch(Exception e){}
			
			enabled_Component(enable_component,false);
		}catch(Exception e){
			
			Logger.debugSR1_Full("RESPOKE","load_view_text_info error: "+e.toString(),"");
		}
	}
	
	/**
	 * Adds a pending push line to CHAT_SAVE_MESSAGE_PENDING, under the establishment key, as
	 * {sender: {stamp: line}}. The same stamp replaces the earlier line.
	 */
	public static void set_Chat_Norman_Pending(Context context, String text, String messageType, String establishment, String fromStaff, String stamp) {
		
		try{
			SharedPreferences userData = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
			String code_establisment = userData.getString(establishment, "");
			
			ObjectMapper mapper = new ObjectMapper();
			// The sender is the stamp up to the first ":". For example "abc:17" gives "abc". A
			// stamp with no ":" is used whole.
			String from = stamp.split(":")[0];
			
			JsonNode node_message = null;
			if(!Utils.checkStr(code_establisment)){
				node_message = mapper.createObjectNode();
				((ObjectNode) node_message).putObject(from);
			}else{
				node_message = mapper.readTree(code_establisment);
				if(!node_message.has(from)){
					((ObjectNode) node_message).putObject(from);
				}
				
			}
			if(node_message.has(from)){
				ObjectNode node = JsonNodeFactory.instance.objectNode();
				node.put("text", text);
				node.put("messageType", messageType);
				node.put("fromStaff", fromStaff);
				node.put("stamp", stamp);
				node.put("establishment", establishment);
				((ObjectNode) node_message.get(from)).put(stamp,node);
			}
			
			SharedPreferences.Editor editor = userData.edit();
			editor.putString(establishment, node_message.toString());
			editor.commit();
		}catch(Exception e){Logger.debugSR1_Full("RESPOKE", "setTurn_Pending error____: "+e.toString(),"");}
		
		
	}
	public static void delete_Chat_Norman_Pending(Context context,String establishment,String from) {
		
			SharedPreferences userData = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
			String code_establisment = userData.getString(establishment, "");
			
			
			try{
				ObjectMapper mapper = new ObjectMapper();
				
				
				JsonNode node = mapper.readTree(code_establisment);
				
				if(node.has(from))
					((ObjectNode) node).remove(from);
				
				SharedPreferences.Editor editor = userData.edit();
				editor.putString(establishment,node.toString());
				editor.commit();
				
				
				
			}catch(Exception e){}
		
		
	}
	/**
	 * Counts the pending push lines for the sender in the stamp. A missing store or sender gives
	 * 0.
	 */
	public static int getNumberMessagesPushChat(Context context,String establishment, String stamp){
		int Number_message = 0;
		
		SharedPreferences userData = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
		String code_establisment = userData.getString(establishment, "");
		if(Utils.checkStr(code_establisment)){
			try{
				
				String from = stamp.split(":")[0];
				ObjectMapper mapper = new ObjectMapper();
				JsonNode node = mapper.readTree(code_establisment);
				
				Iterator<Map.Entry<String, JsonNode>> nodeIterator =  node.get(from).fields();  
					
				
				while (nodeIterator.hasNext()) {
					
					Number_message++;
					
					nodeIterator.next();
					
				}
				
			}catch(Exception e){Logger.debugSR1_Full("RESPOKE", "**********ERROR AL CREAR STYLE: "+e.toString(),"");}
		}
		
		return Number_message;
	}
	
	public static int getNumberNoRead(Context context,String id_establisment, String id_agent){
		int number = 0;
		SharedPreferences userData = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
		String code_establisment = userData.getString(id_establisment, "");
		if(Utils.checkStr(code_establisment)){
			try{
				ObjectMapper mapper = new ObjectMapper();
				JsonNode node = mapper.readTree(code_establisment);
				Iterator<Map.Entry<String, JsonNode>> nodeIterator =  node.get(id_agent).fields();  
					
				
				while (nodeIterator.hasNext()) {
					 
					Map.Entry<String,JsonNode> entry_points = (Map.Entry<String,JsonNode>)nodeIterator.next();
					String key = entry_points.getKey();
					
					
					number++;
				}
				
			}catch(Exception e){}
		}
		return number;
	}
	/**
	 * Builds the inbox style from the sender's pending lines, in stored order. Jackson object
	 * nodes keep insertion order.
	 */
	public static NotificationCompat.InboxStyle get_Chat_Norman_Pending(Context context, String text, String messageType, String establishment, String fromStaff, String stamp, String content_title) {
		
		NotificationCompat.InboxStyle notification_style = new NotificationCompat.InboxStyle();
		
			SharedPreferences userData = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
			String code_establisment = userData.getString(establishment, "");
			if(Utils.checkStr(code_establisment)){
				try{
					
					String from = stamp.split(":")[0];
					ObjectMapper mapper = new ObjectMapper();
					JsonNode node = mapper.readTree(code_establisment);
					
					
					Iterator<Map.Entry<String, JsonNode>> nodeIterator =  node.get(from).fields();  
					
					
					
					while (nodeIterator.hasNext()) {
						 
						Map.Entry<String,JsonNode> entry_points = (Map.Entry<String,JsonNode>)nodeIterator.next();
						String item_id = entry_points.getKey();
				 	// A line without "text" throws here. Lines added before it stay, and the title
				 	// and summary are not set.
				 	String text_node = node.path(from).get(item_id).get("text").textValue();
				 	notification_style.addLine(text_node);
				 	
						
				 	}
					notification_style.setBigContentTitle(content_title).setSummaryText(fromStaff);
				}catch(Exception e){Logger.debugSR1_Full("RESPOKE", "**********ERROR AL CREAR STYLE: "+e.toString(),"");}
				
			}
			
		return notification_style;
	}
	
	/**
	 * Removes every pending push line of agente for the establishment and writes the result back.
	 */
	public static void delete_Chat_Norman_Pending(Context context,int establishment,String agente) {
		
		try{
			SharedPreferences userData = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
			String code_establisment = userData.getString(String.valueOf(establishment), "");
			
			if(Utils.checkStr(code_establisment)){
				try{
					ObjectMapper mapper = new ObjectMapper();
					
					JsonNode node = mapper.readTree(code_establisment);
					((ObjectNode) node).remove(agente);
					
					SharedPreferences.Editor editor = userData.edit();
					editor.putString(String.valueOf(establishment),node.toString());
					editor.commit();
					
				}catch(Exception e){
					Logger.debugSR1_Full("RESPOKE", "delete_Chat_Norman_Pending ERROR EN EL BORRADO 1","");
				}
			}
		}catch(Exception e){
			Logger.debugSR1_Full("RESPOKE", "delete_Chat_Norman_Pending ERROR EN EL BORRADO 2","");
		}
		
		
	}
	
	/**
	 * Builds a notification id from the digit runs in cadena, joined in order. Example: agent id
	 * "x1y2" plus establishment 5 gives "x1y25", whose runs "1" and "25" make 125. Each run passes
	 * through parseInt, so a run such as "034" adds "34". No digits gives "" and a
	 * NumberFormatException. So does a joined value above 2147483647, which any string with more
	 * than ten digits reaches.
	 */
	public static int getid_chat_notification(String cadena){
		
		  String cadena_limpia="";
		  StringBuffer numero = new StringBuffer();
		  Pattern p = Pattern.compile("[0-9]+");
		  Matcher m = p.matcher(cadena);
		 
		    while (m.find()) {
		      // Appending the parsed int rather than m.group() is what drops the leading zeros of
		      // each run.
		      cadena_limpia += (Integer.parseInt(m.group()));
		    } 
		  
		  // Callers rely on their own try blocks for a NumberFormatException from here. In
		  // cancelNotification it skips every cleanup step after this one.
		  return Integer.valueOf(cadena_limpia);
	}
	
	/**
	 * Clears everything held for one agent's chat: the system notification, the pending lines, the
	 * pending popup, the external popup and the unread mark. A failure skips the steps after it.
	 * The box refresh below runs anyway.
	 */
	public static void cancelNotification(Context ctx, String id_agente)    {

		try{
			
			String ns = Context.NOTIFICATION_SERVICE;
		    NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
		    // The id must be built the same way as when the notification was posted: agent id
		    // followed by establishment id.
		    int id_chat_notification = Function_Chat_Agent.getid_chat_notification(String.valueOf(id_agente+""+MenuManager.establishment.getid_Establishment()));
		    nMgr.cancel(id_chat_notification);
		    //cancelar del shared
		    Function_Chat_Agent.delete_Chat_Norman_Pending(ctx,MenuManager.establishment.getid_Establishment(),id_agente);
		    Function_Chat_Agent.Del_Save_Push_Chat_Popup_Pending(ctx, String.valueOf(MenuManager.establishment.getid_Establishment()), id_agente);
		    
		    Function_Chat_Agent.Del_External_Popup_Pending(ctx, String.valueOf(MenuManager.establishment.getid_Establishment()));
		    //remover el mensaje del notread
		    Function_Chat_List.removeMessageNoRead(ctx, id_agente,String.valueOf(MenuManager.establishment.getid_Establishment()));
		    
		    
		}catch(Exception e){
			Logger.debugSR1_Full("RESPOKE", "cancelNotification ERROR cancelNotification: "+e.toString(),"");
		}
		try{
			
			UtilsRefresco.actualiza_meetme_caja(MenuManager.getMe());
			
		    
		}catch(Exception e){}
    }
	
	/**
	 * Cancels the notification of every agent in every establishment entry of the name store. The
	 * id suffix is that entry's establishment key.
	 */
	public static void cancel_all_push_notification_App(Context context){
		try{
			
			
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complex = userData.getInt("id_complex_app", 0);
			
			
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_NAME_FOR_ID_ANGENT, Context.MODE_MULTI_PROCESS);
			
			Map<String, ?> allEntries = file_shared.getAll();
			
		    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
		    	String content = file_shared.getString(entry.getKey(), "");

				ObjectMapper mapper;
				try {
					mapper = new ObjectMapper();
					JsonNode node_message;
					try{
						if(content!=null){
							if(content.length()>0){
								node_message = mapper.readTree(content);
								Iterator<Map.Entry<String, JsonNode>> nodeIterator =  node_message.fields();  
									
								
								while (nodeIterator.hasNext()) {
									 
									Map.Entry<String,JsonNode> entry_points = (Map.Entry<String,JsonNode>)nodeIterator.next();
									String item_id = entry_points.getKey();
									
									
									
									String ns = Context.NOTIFICATION_SERVICE;
								    NotificationManager nMgr = (NotificationManager) context.getSystemService(ns);
								    // A failing id skips the rest of this entry only. The next
								    // entry is still processed.
								    int id_chat_notification = Function_Chat_Agent.getid_chat_notification(String.valueOf(item_id+""+entry.getKey()));
								    nMgr.cancel(id_chat_notification);
							        
								}
							}
						}
					
					}catch(Exception e){}

				} catch (Exception e1) {
					
				}
				
				
		    }
		}catch(Exception e){}
	}
	/**
	 * Cancels the notifications of the agents named for the current complex. A failing id stops
	 * the whole loop.
	 */
	public static void cancel_all_push_notification(Context context){
		try{
			
			
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complex = userData.getInt("id_complex_app", 0);
			
			
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_NAME_FOR_ID_ANGENT, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_complex), "");

			ObjectMapper mapper = new ObjectMapper();
			JsonNode node_message;
			
			if(content!=null){
				if(content.length()>0){
					node_message = mapper.readTree(content);
					Iterator<Map.Entry<String, JsonNode>> nodeIterator =  node_message.fields();  
						
					
					while (nodeIterator.hasNext()) {
						 
						Map.Entry<String,JsonNode> entry_points = (Map.Entry<String,JsonNode>)nodeIterator.next();
						String item_id = entry_points.getKey();
						
						
						
						String ns = Context.NOTIFICATION_SERVICE;
					    NotificationManager nMgr = (NotificationManager) context.getSystemService(ns);
					    int id_chat_notification = Function_Chat_Agent.getid_chat_notification(String.valueOf(item_id+""+id_complex));
					    nMgr.cancel(id_chat_notification);
				        
					}
				}
			}
		
		}catch(Exception e){}
	}
	
	/**
	 * Stores the date of the last saved message per agent, as {agent: date}, for the current
	 * complex. The new date always replaces the old one, whatever its order. An empty date or
	 * agent is ignored.
	 */
	public static void set_final_message(Context context, String date, String id_agente){//si no existe se crea
		if(!Utils.checkStr(date))
			return;
		if(!Utils.checkStr(id_agente))
			return;
		try{
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complex = userData.getInt("id_complex_app", 0);
			
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_FINAL_MESSAGE_PARCHE, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_complex), "");
			
			SharedPreferences.Editor editor = file_shared.edit();
			
			
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node_message = null;
			
			try{
				if(content!=null){
					if(content.length()!=0){
						node_message = mapper.readTree(content);
						
						if(!node_message.has(id_agente)){
							//crear object node
							((ObjectNode) node_message).putObject(id_agente);
							((ObjectNode) node_message).put(id_agente,date);
							
						}else{
							String last_date = node_message.path(id_agente).textValue();
							((ObjectNode) node_message).put(id_agente,date);
							
						}
					}else{ node_message = mapper.createObjectNode();
					
						((ObjectNode) node_message).putObject(id_agente);
						((ObjectNode) node_message).put(id_agente,date);
					
					}
				}else{ node_message = mapper.createObjectNode();
				
					((ObjectNode) node_message).putObject(id_agente);
					((ObjectNode) node_message).put(id_agente,date);
				
				}
			}catch(Exception e){Logger.debugSR1_Full("RESPOKE","set_final_message 1: "+e.toString(),"");}
			try{
				editor.putString(String.valueOf(id_complex),node_message.toString());
				editor.commit();
				

			}catch(Exception e){}

			
		}catch(Exception e){Logger.debugSR1_Full("RESPOKE","set_final_message 2: "+e.toString(),"");return;}
		
	} 
	
	/**
	 * Returns "" when nothing is stored for id_agente.
	 */
	public static String get_final_message(Context context, String id_agente){
		String date = "";
		
		
		try{
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complex = userData.getInt("id_complex_app", 0);
			
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_FINAL_MESSAGE_PARCHE, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_complex), "");
			
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node_message;
			node_message = mapper.readTree(content);
			date = node_message.get(id_agente).textValue();
			
		}catch(Exception e){
			Logger.debugSR1_Full("RESPOKE","get_final_message ERROR: "+e.toString(),"");
		}
		
		return date;
	} 
	
	
	/**
	 * Holds one pending popup per establishment. A new one replaces the previous one whoever sent
	 * it.
	 */
	public static void Save_Push_Chat_Popup_Pending(Context context, String establishment, String json,String id_agente){
		
		
		SharedPreferences userData = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING_POPUP, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = userData.edit();
		
		editor.putString(establishment, json);
		editor.commit();
	}
	
	/**
	 * Clears the whole slot for the establishment, whichever agent is passed.
	 */
	public static void Del_Save_Push_Chat_Popup_Pending(Context context, String establishment, String agente){
		SharedPreferences userData = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING_POPUP, Context.MODE_MULTI_PROCESS);
		String code_establisment = userData.getString(establishment, "");
		
		
		
		SharedPreferences.Editor editor = userData.edit();
		editor.putString(establishment, "");
		editor.commit();
		
	}
	public static void Get_Save_Push_Chat_Popup_Pending(Context context, String establishment){
		SharedPreferences userData = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING_POPUP, Context.MODE_MULTI_PROCESS);
		String code_establisment = userData.getString(establishment, "");
		if(Utils.checkStr(code_establisment)){
			JSONObject json_info = new JSONObject(code_establisment);
			
			String message = json_info.getString("message");
			String type_message = json_info.getString("messageType");
			String fromStaff = json_info.getString("fromStaff");
			String stamp = json_info.getString("stamp");
			
			String text = "";
			switch (type_message) { 
	            case "text": 
	                text = message; 
	                break; 
	            // Here a file shows its message text, unlike the IMAGE_SENT text used for live
	            // alerts.
	            case "file": 
	                text = message; 
	                break; 
	            case "booking": 
	            	text = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMATION");
	                break; 
	            case "externalBooking": 
	            	text = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMATION");
	                break; 
	            case "concierge": 
	            	text = Funciones_Utilidades.Obtener_String_Key(context, "STAFF_ITINERARY");
	                break; 
	            case "issue": 
	            	text = Funciones_Utilidades.Obtener_String_Key(context, "STAFF_ISSUE");
	                break; 
	            case "proposal": 
	            	text = Funciones_Utilidades.Obtener_String_Key(context, "STAFF_PROPOSE_SERVICE");
	                break; 
	                
			}
			
			// Issues raise no alert, but their slot is still cleared below.
			if(!type_message.equals("issue")){
				
				
				try{
					Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert_Chat_Message 2");
					Clases_Respoke.Show_Alert_Chat_Message(context,stamp.split(":")[0], fromStaff, text);
						
				}catch(Exception e){}
			}
			
			SharedPreferences.Editor editor = userData.edit();
			editor.putString(establishment, "");
			editor.commit();
			
		}
		
	}
	
	/**
	 * Finds the stored message by its agent and content stamp, then hands it to ContactManager for
	 * resending.
	 */
	public static void resend_message_from_popup(String info){
		try{
			String id_from = "";
			String stamp = "";
			ObjectMapper mapper = new ObjectMapper();
			

			JsonNode node = mapper.readTree(info);
			
			if(node.path("from").has("_id")){
				id_from = node.path("from").get("_id").textValue();
			}
			try
			{
				JSONObject json_t = new JSONObject(node.get("content").textValue());
				stamp = json_t.getString("stamp");
			}
			catch (Exception e) {
			}
			
			// The store keeps a chat under its agent: the sender of a staff message, the recipient of the guest's own.
			String agente = check_Agent(id_from) ? id_from : node.path("to").path("_id").textValue();
			Clase_Message_Respoke clase_Message_Respoke = Function_Chat_Agent.Get_Message_For_Disk_For_ID(MenuManager.getMe(), agente, stamp);
			ContactManager.resendMessage(clase_Message_Respoke,agente);
			
			
		}catch(Exception e){}
	}
	
	public static void Move_Chat_End_Position (){
		View_Chat_Agent.lista_chat.post(new Runnable() {
		      @Override
		      public void run() {
		    	  
		    	  	// The call is posted so it runs after the list has taken in the new items. An
		    	  	// empty adapter passes -1.
		    	  	View_Chat_Agent.lista_chat.setSelection(View_Chat_Agent.chatArrayAdapter.getCount() - 1);
		      }
		}); 
	}
	
	/**
	 * Tries the stored name first. The language-list name is used only when that result is null or empty.
	 */
	public static String getName_For_Id_Agent(String id_agente, Context context){
		String name = "";
		try{
			name = get_Name_Agent_For_Id(context, id_agente);
		}catch(Exception e){}
		
		if(!Utils.checkStr(name)){
			try{
				name = Function_Chat_LanguageAvailable.getStringNamebyId(context, id_agente);
			}catch(Exception e){Logger.debugSR1_Full("RESPOKE", "El error en el nombre del agente es: "+e.toString(),"");}
				
		}
		
		return name;
	}
	
	/**
	 * Reads the per-agent "last" record of the current complex. Its action and text are both built
	 * from the raw "content" string.
	 */
	public static Clase_Message_Respoke getLastMessage_For_Agent(Context context, String id_agente){
		
		
		try
		{
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complex = userData.getInt("id_complex_app", 0);
			
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_LAST_MESSAGE_AGENT, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_complex), "");
			if(content!=null){
				
				if(content.length()>0){
					try{
					
						ObjectMapper mapper = new ObjectMapper();

						JsonNode node;
						
						node = mapper.readTree(content);
						if((node.path(id_agente).path("last").has("node"))){
							JsonNode objNode =  node.path(id_agente).path("last").get("node");
							String id_message = "";
							String id_from = "";
							String id_to = "";
							String created = "";
							String content_info = "";
							String text_message = "";
							String type_message = "";
							String display_cms = "";
							String STAMP_id = "";
							String left = "";
							String status = Clase_Status_Messages.STATUS_RECEIVED;
										
							try{
								if(objNode.has("_id")){
									id_message = objNode.get("_id").textValue();
								}
								if(objNode.path("from").has("_id")){
									id_from = objNode.path("from").get("_id").textValue();
								}
								if(objNode.path("from").has("display")){
									display_cms = objNode.path("from").get("display").textValue();
								}else{
									if(objNode.has("fromStaff"))
										display_cms = objNode.get("fromStaff").textValue();
								}
								if(objNode.path("to").has("_id")){
									id_to = objNode.path("to").get("_id").textValue();
								}
								if(objNode.has("created")){
									created = objNode.get("created").textValue();
								}else{
									JSONObject json_t = new JSONObject(objNode.get("content").textValue());
									created = json_t.getString("created");
									
								}
								if(objNode.has("content")){
									content_info = objNode.get("content").textValue();
								}
								if(objNode.has("status")){
									status = objNode.get("status").textValue();
								}
							}catch(Exception e){
								Logger.debugSR1_Full("RESPOKE","getLastMessage_For_Agent content: "+content, "");
								return null;
							}

							try
							{
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								text_message = json_t.getString("text");
							}
							catch (Exception e) {
							}

							try
							{
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								STAMP_id = json_t.getString("stamp");
							}
							catch (Exception e) {
							}

							try{
								if(objNode.has("left")){
									left = String.valueOf(objNode.get("left").booleanValue());
								}
							}catch(Exception e){}

							try
							{
								JSONObject json_t = new JSONObject(objNode.get("content").textValue());
								type_message = json_t.getString("messageType");
							}
							catch (Exception e) {
							}
							try
							{	
								Clase_Info_Action clase_Info_Action = new Clase_Info_Action(objNode.get("content").textValue(), "", "", "", "", null, 0L, "");
								Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),objNode.get("content").textValue(), status,type_message,clase_Info_Action);
								
								return clase_Message_Respoke;
								
							}
							catch (Exception e) {
								Logger.debugSR1_Full("RESPOKE","getLastMessage_For_Agent content: "+content, "");
								//ALGO FALLO EN EL PROCESO
							}  
						}
						
						
						
					}catch(Exception e){Logger.debugSR1_Full("RESPOKE","getLastMessage_For_Agent ERROR GENERAL : "+e.toString(), "");}
				}

			}

		}catch(Exception e){Logger.debugSR1_Full("RESPOKE","getLastMessage_For_Agent ERROR GENERAL : "+e.toString(), "");}
		
		
		return null;
	}
	
	/**
	 * Keeps the newest message per agent in CHAT_USER_LAST_MESSAGE_AGENT, under id_complex_info,
	 * as {agent: {last: {created, node}}}.
	 */
	public static void Check_Last_Message_For_Agent(Context context, String id_agente, String date, JsonNode json_node, String id_complex_info){
		
		try{
			
			if(userData_info==null){
				file_shared_info = context.getSharedPreferences(CHAT_USER_LAST_MESSAGE_AGENT, Context.MODE_MULTI_PROCESS);
				editor_info  = file_shared_info.edit();
			}
			
			
			String content = file_shared_info.getString(id_complex_info, "");
			
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node;
			if(content!=null){
				if(content.length()!=0){
					node = mapper.readTree(content);
					if(!node.has(id_agente)){
						((ObjectNode) node).putObject(id_agente);
					}
					
					
				}else{
					node = mapper.createObjectNode();
					((ObjectNode) node).putObject(id_agente);
				}
			}else{
				node = mapper.createObjectNode();
				((ObjectNode) node).putObject(id_agente);
			}
			
			
			if(node.path(id_agente).has("last")){
				//veo el ultimo almacenado, si es anterior, lo almaceno.... si es antiguo.... nada.
				String created = node.path(id_agente).path("last").get("created").textValue();
				// An existing record is replaced only when Clases_Respoke.check_date(date,
				// created) accepts the new date. A first record is always written.
				if(Clases_Respoke.check_date(date,created)){
					//actualizar
					((ObjectNode)node.path(id_agente).get("last")).put("created", date);
					((ObjectNode)node.path(id_agente).get("last")).put("node", json_node);
					
					
					
					editor_info.putString(String.valueOf(id_complex_info),node.toString());
					editor_info.commit();
				}
				
			}else{
				
				ObjectNode node_ = JsonNodeFactory.instance.objectNode();
				node_.put("created", date);
				node_.put("node", json_node);
				((ObjectNode)node.get(id_agente)).put("last", node_);
				
				editor_info.putString(String.valueOf(id_complex_info),node.toString());
				editor_info.commit();
				
			}
		
			
		}catch(Exception e){Logger.debugSR1_Full("RESPOKE", "Check_Last_Message_For_Agent ERROR: "+e.toString(),"");}
		
		
	}
	
	/**
	 * Writes the "last" record for the current complex unconditionally, without comparing dates.
	 */
	public static void setLastMessage_For_Agent(Context context, String id_agente, String json_info, String date){
		
		
		try{
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complex = userData.getInt("id_complex_app", 0);
		
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_LAST_MESSAGE_AGENT, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_complex), "");
			
			SharedPreferences.Editor editor = file_shared.edit();
			
			try{
				ObjectMapper mapper = new ObjectMapper();
				JsonNode node_message;
				
				try{
					if(content!=null){
						if(content.length()!=0){
							node_message = mapper.readTree(content);
							if(!node_message.has(id_agente)){
								((ObjectNode) node_message).putObject(id_agente);
							}
							
							
						}else{
							node_message = mapper.createObjectNode();
							((ObjectNode) node_message).putObject(id_agente);
						}
					}else{
						node_message = mapper.createObjectNode();
						((ObjectNode) node_message).putObject(id_agente);
					}
					
					if(node_message.has(id_agente)){
						ObjectNode node = JsonNodeFactory.instance.objectNode();
						node.put("created", date);
						node.put("node", mapper.readTree(json_info));
						
						((ObjectNode) node_message.get(id_agente)).put("last", node);
						
						editor.putString(String.valueOf(id_complex),node_message.toString());
						editor.commit();
					}
				}catch(Exception e){
				} 



			}catch(Exception e){}
		}catch(Exception e){return;}
		
	}
	
	/**
	 * Stores {agent: {"name": name}} under the given establishment.
	 */
	public static void set_Name_Agent_For_Id(Context context, String id_agente, String name, String id_establishment){

		try{
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_NAME_FOR_ID_ANGENT, Context.MODE_MULTI_PROCESS);
			
			SharedPreferences.Editor editor = file_shared.edit();
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			
			try{
				ObjectMapper mapper = new ObjectMapper();
				JsonNode node_message;
				try{
					if(content!=null){
						if(content.length()!=0){
							node_message = mapper.readTree(content);
							if(!node_message.has(id_agente)){
								((ObjectNode) node_message).putObject(id_agente);
							}
				
				
						}else{
							node_message = mapper.createObjectNode();
							((ObjectNode) node_message).putObject(id_agente);
						}
					}else{
						node_message = mapper.createObjectNode();
						((ObjectNode) node_message).putObject(id_agente);
					}
					
					if(node_message.has(id_agente)){
						ObjectNode node = JsonNodeFactory.instance.objectNode();
						node.put("name", name);
						
						((ObjectNode) node_message).put(id_agente, node);
						
						editor.putString(String.valueOf(id_establishment),node_message.toString());
						editor.commit();
					}
				}catch(Exception e){} 
				
				

			}catch(Exception e){
			}
			
		}catch(Exception e){return;}
		
	} 
	
	

	/**
	 * Reads from the current id_complex_app entry. Without a stored name, the first staff entry
	 * with a matching endpoint id is used. Returns "" if none match.
	 */
	public static String get_Name_Agent_For_Id(Context context, String id_agente){
		String name = "";
		
		try{
			SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			int id_complex = userData.getInt("id_complex_app", 0);
			
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_USER_NAME_FOR_ID_ANGENT, Context.MODE_MULTI_PROCESS);
			String content = file_shared.getString(String.valueOf(id_complex), "");
			
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node_message;
			
			if(content!=null){
				if(content.length()>0){
					
					node_message = mapper.readTree(content);
					if(!node_message.has(id_agente)||!node_message.path(id_agente).has("name")){
						for(int h=0;h<Function_All_Staff.ArrayListClase_All_Staff.size();h++){
				    		if(Function_All_Staff.ArrayListClase_All_Staff.get(h).getEndpointId().equals(id_agente)){
				    			name = Function_All_Staff.ArrayListClase_All_Staff.get(h).getName();
				    			break;
				    		}
				    	}	
					}else{
						name = node_message.path(id_agente).get("name").textValue();
					}
				}else{
					for(int h=0;h<Function_All_Staff.ArrayListClase_All_Staff.size();h++){
			    		if(Function_All_Staff.ArrayListClase_All_Staff.get(h).getEndpointId().equals(id_agente)){
			    			name = Function_All_Staff.ArrayListClase_All_Staff.get(h).getName();
			    			break;
			    		}
			    	}	
				}
			}else{
				for(int h=0;h<Function_All_Staff.ArrayListClase_All_Staff.size();h++){
		    		if(Function_All_Staff.ArrayListClase_All_Staff.get(h).getEndpointId().equals(id_agente)){
		    			name = Function_All_Staff.ArrayListClase_All_Staff.get(h).getName();
		    			break;
		    		}
		    	}
			}
			
		}catch(Exception e){}
		
		return name;
	} 
	/**
	 * Only acts on the chat screen. Online hides the status line and enables input. Offline shows
	 * "  name: IS_OFFLINE" and disables input without the connecting text.
	 */
	public static void setpresence_text_conecction(String endpoint, Context context){
		try{
			if(ManagerInterno.getCurrentView()==206){
				
				boolean precense = Clases_Respoke.getPresence(endpoint);
				if(precense){load_view_text_info("", false, true,context);}
				else{
					load_view_text_info("  "+get_Name_Agent_For_Id(context, endpoint)+": "+Funciones_Utilidades.Obtener_String_Key(context, "IS_OFFLINE"), true, false,context);
				}
			}
		}catch(Exception e){}
	}
	
	/**
	 * Holds one external popup per establishment, keyed by its id.
	 */
	public static void Save_External_Popup_Pending(Context context, String establishment, String name_establisment){
		
		//crear json.
		try{
			SharedPreferences userData = context.getSharedPreferences(CHAT_EXTERNAL_PENDING_POPUP, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = userData.edit();
			
			JSONObject json = new JSONObject();
			json.put("establishment_id", establishment);
			json.put("establishment_name", name_establisment);
			
			editor.putString(establishment, json.toString());
			editor.commit();
		}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Save_External_Popup_Pending Save_External_Popup_Pending error: "+e.toString(),"");}
		
	}
	
	public static void Del_External_Popup_Pending(Context context, String establishment){
		try{
			SharedPreferences userData = context.getSharedPreferences(CHAT_EXTERNAL_PENDING_POPUP, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = userData.edit();
			
			editor.remove(establishment);
			editor.commit();
		}catch(Exception e){}
		
	}
	
	public static void Show_Alert_Text(Context context, String name, String description){
		try{
			Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert_Text");
			AlertSR1 dialog = new AlertSR1();
			TreeMap<String,String> parametros_tree =  new TreeMap<String,String>();
			parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
			
			dialog.init(context, "TIPO_POUP_OK_GENERIC", name,description, 0,0,parametros_tree);
			
			dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "alert_dialog");
		}catch(Exception e){Logger.debugSR1_Full("RESPOKE","Show_Alert_Text Show_Alert_Text 1: "+e.toString(),"");}
	}
	
	/**
	 * True when any external popup is stored, for any establishment.
	 */
	public static boolean Check_External_Popup_Peding(Context context){
		boolean check = false;
		try{
			SharedPreferences userData = context.getSharedPreferences(CHAT_EXTERNAL_PENDING_POPUP, Context.MODE_MULTI_PROCESS);
			
			Map<String, ?> allEntries = userData.getAll();
			if(allEntries.size()>0){
				return true;
			}
			
		}catch(Exception e){}
		return check;
		
	}
	
	public static void get_External_Popup_Pending(Context context){
		
		try{
			SharedPreferences userData = context.getSharedPreferences(CHAT_EXTERNAL_PENDING_POPUP, Context.MODE_MULTI_PROCESS);
			
			Map<String, ?> allEntries = userData.getAll();
			
			for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
				String content = userData.getString(entry.getKey(), "");
				try{
					if(Utils.checkStr(content)){
						JSONObject json = new JSONObject(content);
						String id_establishment = json.getString("establishment_id");
						String name_establishment = json.getString("establishment_name");
						
						String name = Funciones_Utilidades.Obtener_String_Key(context, "NEW_MESSAGES_FROM")+" "+name_establishment;
						String description = Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_CHECK_IN_HOTEL_APP");
						
						Show_Alert_Text(context, name, description);
						try{
							
							// Removal uses the stored establishment_id, which matches the key as
							// written by Save_External_Popup_Pending.
							Del_External_Popup_Pending(context, id_establishment);
							
							
						}catch(Exception e){}
						
					}
					
				}catch(Exception e){Logger.debugSR1_Full("RESPOKE","check_notification_push check_notification_push 1: "+e.toString(),"");}
		    }
			
		}catch(Exception e){Logger.debugSR1_Full("RESPOKE","check_notification_push check_notification_push 2: "+e.toString(),"");}
		
	}
	public static void check_notification_push(final Context context_){
		if(Check_External_Popup_Peding(context_)){
			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one, such as the main thread.
			Handler Handle_Typing = new Handler();
			Runnable Runable_Typing = new Runnable(){
				@Override
				public void run() {
					get_External_Popup_Pending(context_);
				}
			};
			// The popups show 3000 ms later, not at once.
			Handle_Typing.postDelayed(Runable_Typing, 3000);
		}
		
	}
	/**
	 * Wait-sync store: {serverMessageId: messageJson} per establishment. The same id replaces the
	 * earlier entry.
	 */
	public static void setMessageSyncUser(Context context, ObjectNode json, String stamp, String id_establishment){

		try{
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_MESSAGE_WAIT_SYNC, Context.MODE_MULTI_PROCESS);
			
			SharedPreferences.Editor editor = file_shared.edit();
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			
			try{
				ObjectMapper mapper = new ObjectMapper();
				JsonNode node_message;
				try{
					if(content!=null){
						if(content.length()!=0){
							node_message = mapper.readTree(content);
							
						}else{
							node_message = mapper.createObjectNode();
							
						}
					}else{
						node_message = mapper.createObjectNode();
						
					}
					
					((ObjectNode) node_message).put(stamp, json);
					
					editor.putString(String.valueOf(id_establishment),node_message.toString());
					editor.commit();
			
					
				}catch(Exception e){
				
				} 
				
				

			}catch(Exception e){
			
			}
			
		}catch(Exception e){return;}
		
	} 
	
	/**
	 * Returns null when nothing is stored or the text does not parse.
	 */
	public static JsonNode getMessageSyncUser(Context context, String id_establishment) {
		JsonNode message_wait = null;
		try {

			SharedPreferences file_shared = context
					.getSharedPreferences(CHAT_MESSAGE_WAIT_SYNC,
							Context.MODE_MULTI_PROCESS);

			file_shared.edit();
			String content = file_shared.getString(
					String.valueOf(id_establishment), "");

			
				ObjectMapper mapper = new ObjectMapper();
				
					if (Utils.checkStr(content)) {

						message_wait = mapper.readTree(content);
						
						
					}
		
		} catch (Exception e) {

		}
		
		return message_wait;

	}
	
	/**
	 * Removes one waiting message by id. An empty store is left untouched.
	 */
	public static void RemoveMessageSyncUser(Context context, String id_establishment, String id){

		try{
			
			SharedPreferences file_shared = context.getSharedPreferences(CHAT_MESSAGE_WAIT_SYNC, Context.MODE_MULTI_PROCESS);
			
			SharedPreferences.Editor editor = file_shared.edit();
			String content = file_shared.getString(String.valueOf(id_establishment), "");
			
				ObjectMapper mapper = new ObjectMapper();
					JsonNode node_message;
					
					
						if(Utils.checkStr(content)){
								node_message = mapper.readTree(content);
								((ObjectNode) node_message).remove(id);
								
								editor.putString(String.valueOf(id_establishment),node_message.toString());
								editor.commit();
						}
		
		}catch(Exception e){}
		
		
	}
	
	/**
	 * An id counts as an agent only if it contains "cmsuser". A null id gives false.
	 */
	public static boolean check_Agent(String user_id){
		boolean check = false;
		try{
			//Define user_type
			if (user_id.contains("cmsuser")) {
				check = true;
			}
		}catch(Exception e){}
		return check;
	}
	/**
	 * Loads the stored messages off the UI thread, then shows them and fetches newer ones from the
	 * server. Only the first parameter is used.
	 */
	public static class Get_Messages_For_Disk_Background extends AsyncTask<Clase_Background_Get_Message_Info, Void, Clase_Background_Get_Message_Info>{
    	ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = null;
		@Override
		protected void onPreExecute() {
			
			
		}
		 
		@Override
		protected void onPostExecute(final Clase_Background_Get_Message_Info clase_Background_Get_Message_Info) {
			
			// onPostExecute already runs on the UI thread. The list is appended only while view
			// 206 is showing.
			try{
				
				((Activity) clase_Background_Get_Message_Info.getContext()).runOnUiThread(new Runnable() {
					  @Override
					  public void run() {
							if(ArrayListClase_Message_Respoke!=null){
								for(int h=0;h<ArrayListClase_Message_Respoke.size();h++){
									try{
										if(ManagerInterno.getCurrentView()==206){
												View_Chat_Agent.chatArrayAdapter.add(ArrayListClase_Message_Respoke.get(h));
										}
									}catch(Exception e){
										//ALGO FALLO EN EL PROCESO
									}  
								}
								try{
									Move_Chat_End_Position();
								}catch(Exception e){}
	
								
							}
							
							// As in Get_Messages_For_Disk, pending wait-sync messages start a user
							// sync refresh.
							int id_complex = clase_Background_Get_Message_Info.getContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
							
							JsonNode json = getMessageSyncUser(clase_Background_Get_Message_Info.getContext(), String.valueOf(id_complex));
							if(json!=null){
								if(json.size()>0){
									
									
									try{MenuManager.refrescoUserSync();}catch(Exception e){}
									
								}
							}
					  }
				});

				// The server fetch starts only after the stored messages are queued for display,
				// and only when the client has an endpoint id.
				try{
					String endpointid = ContactManager.sharedClient.getEndpointID();
				
					if(Utils.checkStr(endpointid)){
						getMessageAgent(clase_Background_Get_Message_Info.getNet(),clase_Background_Get_Message_Info.getContext(), clase_Background_Get_Message_Info.getUser_id(), endpointid);
					}
				}catch(Exception e){
					Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk_Background ERROR CHAT "+e.toString(), "");
				}
			}catch(Exception e){
				Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk_Background ERROR CHAT "+e.toString(), "");
			}
			
	    }
		@Override
		protected Clase_Background_Get_Message_Info doInBackground(Clase_Background_Get_Message_Info... arg0) {
			
					// The list is created before any read, so onPostExecute never sees it null.
					// AsyncTask makes this write visible to onPostExecute.
					ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
					try{
						
						SharedPreferences userData = arg0[0].getContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
						int id_complex = userData.getInt("id_complex_app", 0);
						
						
						SharedPreferences file_shared = arg0[0].getContext().getSharedPreferences(CHAT_USER_ESTABLISMENT_AGENT, Context.MODE_MULTI_PROCESS);
						String content = file_shared.getString(String.valueOf(id_complex), "");
						if(content!=null){
							
							if(content.length()>0){
								//cargo los mensajes 	
								
									ObjectMapper mapper = new ObjectMapper();

									JsonNode node;
									
									node = mapper.readTree(content);
									
									// An unknown user id throws here and leaves the list empty.
									// The empty list is still shown and the fetch still runs.
									Iterator<Map.Entry<String, JsonNode>> nodeIterator =  node.get(arg0[0].getUser_id()).fields();
									
									//leemos todos los mensajes
									while (nodeIterator.hasNext()) {
										Map.Entry<String,JsonNode> entry_points = (Map.Entry<String,JsonNode>)nodeIterator.next();
										String item_id = entry_points.getKey();
										JsonNode objNode =  node.path(arg0[0].getUser_id()).get(item_id);
										
										String id_message = "";
										String id_from = "";
										String id_to = "";
										String created = "";
										String content_info = "";
										String text_message = "";
										String type_message = "";
										String display_cms = "";
										String STAMP_id = "";
										String left = "";
										String status = Clase_Status_Messages.STATUS_RECEIVED;
										try{
											if(objNode.has("_id")){
												id_message = objNode.get("_id").textValue();
											}
											if(objNode.path("from").has("_id")){
												id_from = objNode.path("from").get("_id").textValue();
											}
											if(objNode.path("from").has("display")){
												display_cms = objNode.path("from").get("display").textValue();
											}else{
												if(objNode.has("fromStaff"))
													display_cms = objNode.get("fromStaff").textValue();
											}
											if(objNode.path("to").has("_id")){
												id_to = objNode.path("to").get("_id").textValue();
											}
											if(objNode.has("created")){
												created = objNode.get("created").textValue();
											}else{
												JSONObject json_t = new JSONObject(objNode.get("content").textValue());
												created = json_t.getString("created");
												
											}
											if(objNode.has("content")){
												content_info = objNode.get("content").textValue();
											}
											if(objNode.has("status")){
												status = objNode.get("status").textValue();
											}
											
											try
											{
												JSONObject json_t = new JSONObject(objNode.get("content").textValue());
												text_message = json_t.getString("text");
											}
											catch (Exception e) {
											}
											
											try
											{
												JSONObject json_t = new JSONObject(objNode.get("content").textValue());
												STAMP_id = json_t.getString("stamp");
											}
											catch (Exception e) {
											}
											
											try{
												if(objNode.has("left")){
													left = String.valueOf(objNode.get("left").booleanValue());
												}
											}catch(Exception e){}
											
											try
											{
												JSONObject json_t = new JSONObject(objNode.get("content").textValue());
												type_message = json_t.getString("messageType");
											}
											catch (Exception e) {
											}
											
											try {
												if (!Utils.checkStr(display_cms)) {
													Logger.debugSR1_Full("RESPOKE","_____________Set_Messages_From_Disk_For_Id objNode.get(content).textValue() : "+objNode.get("content").textValue(),"");
													JSONObject json_t = new JSONObject(objNode.get("content").textValue());
													display_cms = json_t.getString("from");
												}
											}
											catch(Exception e){
												
											}	
											
											if(type_message.equals("text") || type_message.equals("file")){
												Logger.debugSR1_Basic("ALERT_TOP", "por Clase_Background_Get_Message_Info 2");
												Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),text_message, status,type_message,ContactManager.getClase_Info_Action(content_info,type_message,arg0[0].getContext()));
												
												ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
											
											
											}else{
												JsonNode json_new = ContactManager.check_json_param(objNode);
												Clase_Info_Action clase_Info_Action = ContactManager.getClase_Info_Action(content_info,type_message,arg0[0].getContext());
												Logger.debugSR1_Basic("ALERT_TOP", "por Clase_Background_Get_Message_Info 1");
												Logger.debugSR1_Full("RESPOKE","clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+clase_Info_Action,"");
												if(json_new.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue() && (json_new.get("BOOLEAN_LASTUPDATE_USER").booleanValue() && clase_Info_Action!=null)){
													Logger.debugSR1_Full("RESPOKE","DENTROOOOO clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+clase_Info_Action,"");
												
														Clase_Message_Respoke clase_Message_Respoke = new Clase_Message_Respoke(STAMP_id, id_message, id_from, id_to, created, content_info, objNode,display_cms,Boolean.parseBoolean(left),text_message, status,type_message,clase_Info_Action);
														ArrayListClase_Message_Respoke.add(clase_Message_Respoke);
														
													
												}else{
													Logger.debugSR1_Full("RESPOKE","FUERAAAA clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: "+clase_Info_Action,"");
													
												}
												
											}
											
											
										}
										catch (Exception e) {
											Logger.debugSR1_Full("RESPOKE","Get_Messages_For_Disk content: "+content, "");
											//ALGO FALLO EN EL PROCESO
										}  

									}
									//ordeno todos los mensajes para dejarlo en orden de fecha
									Collections.sort(ArrayListClase_Message_Respoke, new Comparator<Clase_Message_Respoke>(){

									    public int compare(Clase_Message_Respoke o1, Clase_Message_Respoke o2) {
									    	
									    	return o1.getCreated().compareTo(o2.getCreated());
									        
									    }
									});
								
							}
						}
					}catch(Exception e){
						
					}
			
			return arg0[0];
		}
    	 
    }
	
}
