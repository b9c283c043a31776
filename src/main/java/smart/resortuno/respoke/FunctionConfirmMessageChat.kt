/*
 * Tracks chat messages whose delivery confirmation is still pending, then retries or settles them.
 * Pending entries live in the SharedPreferences file CHAT_MESSAGE_NO_CONFIRM as one JSON object
 * per establishment, keyed by id_message_server; each entry holds a repeat counter and the
 * confirmation message to resend. addMessagePendingConfirm inserts an entry. gestionConfirmChat
 * settles one by marking the stored message confirmed and calling delMessagePendingConfirm. The
 * periodic task started by initHandlerConfirm resends the remaining entries every
 * TIME_MILSECOND_CALL_CONFIRM ms until their counter runs out, and then marks the message as a
 * confirmation error; both the settle and the give-up paths may rebuild the chat list on the UI
 * thread.
 */
package smart.resortuno.respoke

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler

import com.digium.respokesdk.Respoke
import com.digium.respokesdk.RespokeEndpoint
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode

import org.json.JSONObject

import smart.resortuno.fragments.MenuManager
import smart.resortuno.lib.Logger
import smart.resortuno.modulos.Clase_Message_Respoke
import smart.resortuno.newfragments.FragmentChatAgent

 /**
  * Delay in milliseconds before the first retry pass and between later passes of the
  * HandlerConfirm loop.
  */
 const val TIME_MILSECOND_CALL_CONFIRM = 5000;
 /**
  * Starting value of each pending entry's "repeat" field. With 5, an entry is resent on four
  * passes (counter 4, 3, 2, 1) and is dropped as a confirmation error on the fifth pass.
  */
 const val RETRY_MESSAGE_CONFIRM = 5; //cantidad de intentos para el envio de las confirmaciones
 /**
  * Name of the SharedPreferences file that holds the pending-confirmation JSON, stored as one
  * string per establishment key.
  */
 const val CHAT_MESSAGE_NO_CONFIRM = "CHAT_MESSAGE_NO_CONFIRM"
 /**
  * Process-wide map from id_message_server to ClassConfirmChat. delMessagePendingConfirm adds to
  * it each time an entry is settled or dropped, and a later entry with the same id replaces the
  * earlier one.
  */
 var  Array_ClassConfirmChat : HashMap<String,ClassConfirmChat> = HashMap<String,ClassConfirmChat>();

/**
 * The message stored under endpoind with id TimestampChat is marked STATUS_CONFIRM, saved back,
 * and removed from the pending list of establishment. If no such message is found on disk, nothing
 * happens, so its pending entry stays and keeps being retried.
 */
fun gestionConfirmChat(TimestampChat:String, context:Context, type:String, endpoind:String, show_message: Boolean,establishment:String,updateView: Boolean)
{
    Logger.debugSR1_Full("RESPOKE", "gestionConfirmChat establishment: $establishment","");
    Logger.debugSR1_Full("RESPOKE", "gestionConfirmChat endpoind: $endpoind","");
    Logger.debugSR1_Full("RESPOKE", "gestionConfirmChat TimestampChat: $TimestampChat","");
    val clase_Message_Respoke : Clase_Message_Respoke? = Function_Chat_Agent.Get_Message_For_Disk_For_ID(context, endpoind, TimestampChat);
    if(clase_Message_Respoke != null)
    {
        Logger.debugSR1_Full("RESPOKE", "metaConfirm: received","");
        clase_Message_Respoke.status = Clase_Status_Messages.STATUS_CONFIRM
        val ArrayListClase_Message_Respoke = ArrayList<Clase_Message_Respoke>()
        ArrayListClase_Message_Respoke.add(clase_Message_Respoke)
        Function_Chat_Agent.Save_Message_to_Disk(ArrayListClase_Message_Respoke, context, endpoind, show_message, null); //aca salva el mensaje
        delMessagePendingConfirm(clase_Message_Respoke,context,establishment) //elimma el mensaje de la lista de pendientes por confirmar

        if(updateView)
        {
            //forzando el redibujado
            run {
                // The ListView is detached and given a fresh adapter so every row redraws, and
                // then messages are reloaded from disk; this runs through runOnUiThread because
                // views must be touched on the main thread.
                val  me = MenuManager.getMe() as Activity;
                me.runOnUiThread(Runnable {
                    View_Chat_Agent.chatArrayAdapter = Chat_Message_Adapter(context, 0, true);
                    View_Chat_Agent.lista_chat.setAdapter(null)
                    View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged()
                    View_Chat_Agent.lista_chat.setAdapter(  View_Chat_Agent.chatArrayAdapter);
                    Function_Chat_Agent.Get_Messages_For_Disk(context, endpoind);
                    View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged()
                })
            }
        }
    }
}

/**
 * Builds the bare confirmation payload {"meta":{"type":"received","value":<id_message_server>}}.
 * Exceptions from put are swallowed, which can leave a partial object.
 */
fun create_json_confirm(clase_Message_Respoke: Clase_Message_Respoke):String
{
    var json  : JSONObject = JSONObject();
    var json_meta  : JSONObject = JSONObject();
    try {
        json_meta.put("type",metaConfirm);
        json_meta.put("value", clase_Message_Respoke.id_message_server);
        json.put("meta",json_meta);
    }catch (e:Exception)
    {}
    val json_confirm : String = json.toString()
    return json_confirm
}
/**
 * Wraps the same payload in the pending-entry shape
 * {"message":{...},"repeat":RETRY_MESSAGE_CONFIRM} and returns it as a string.
 */
fun createMessageInfoNoConfirm(clase_Message_Respoke: Clase_Message_Respoke):String
{
    var json  : JSONObject = JSONObject();
    var json_message  : JSONObject = JSONObject();
    var json_meta  : JSONObject = JSONObject();

    try {
        json_meta.put("type",metaConfirm);
        json_meta.put("value", clase_Message_Respoke.id_message_server);
        json_message.put("meta",json_meta);
        json.put("message",json_message);
        json.put("repeat",RETRY_MESSAGE_CONFIRM); //contador de reintentos
    }catch (e:Exception)
    { }
    val messageInfoNoConfirm:String = json.toString()
    return messageInfoNoConfirm
}
/**
 * Jackson form of the pending entry, used by addMessagePendingConfirm so the entry can be inserted
 * into the stored ObjectNode directly. with() creates "message" and "meta" on the first call and
 * returns the existing objects after that.
 */
fun createMessageInfoNoConfirmJson(clase_Message_Respoke: Clase_Message_Respoke): JsonNode
{
    var mapper = ObjectMapper()
    var json: ObjectNode = mapper.createObjectNode();

    try {
        json.put("repeat", RETRY_MESSAGE_CONFIRM); //contador de reintentos
        json.with("message").with("meta").put("type",metaConfirm);
        json.with("message").with("meta").put("value", clase_Message_Respoke.id_message_server);
    }catch (e:Exception)
    { }
    return json;
}
/**
 * Sends json_confirm once to the endpoint agente, and only while the shared Respoke client is
 * connected. Nothing retries it, and the result callbacks do nothing, so a failure leaves no
 * trace.
 */
fun callConfirmMessage(json_confirm: String, context: Context,agente: String,establishment: String)
{
    if (ContactManager.sharedClient.isConnected())
    {
        var endpoint:RespokeEndpoint? = ContactManager.sharedClient.getEndpoint(agente, false);
        if(endpoint!= null)
        {
            endpoint.sendMessage(json_confirm, true, true, object : Respoke.TaskCompletionListener
            {
                override fun onSuccess() {
                }
                override fun onError(errorMessage: String) {
                }
            })
        }
    }
}
/**
 * Adds or replaces the entry for this message's id_message_server in the establishment's pending
 * map, which resets its repeat counter to RETRY_MESSAGE_CONFIRM. An empty or missing stored string
 * starts a new object. If the stored string can't be parsed as a JSON object, the exception is
 * swallowed and nothing is written.
 */
fun addMessagePendingConfirm(clase_Message_Respoke: Clase_Message_Respoke, context: Context, establishment: String)
{

    val userData: SharedPreferences = context.getSharedPreferences(CHAT_MESSAGE_NO_CONFIRM,Context.MODE_MULTI_PROCESS);
    val content:String? = userData.getString(establishment,"")
    val editor = userData.edit()

    try {
        var mapper = ObjectMapper()
        var json: ObjectNode
        if(content != null && content!!.length > 0)
        {
            json = mapper.readTree(content) as ObjectNode;
        }
        else
        {
            json = mapper.createObjectNode();
        }

        json.put(clase_Message_Respoke.id_message_server, createMessageInfoNoConfirmJson(clase_Message_Respoke));
        editor.putString(establishment, json.toString());
        // commit() writes synchronously, so the next reader of this preference sees the change.
        editor.commit();
    }
    catch (e:Exception)
    {

    }
}
/**
 * Records the confirmation in Array_ClassConfirmChat, then removes the message's entry from the
 * establishment's pending map. Removing an id that isn't there just rewrites the same JSON.
 */
fun delMessagePendingConfirm(clase_Message_Respoke: Clase_Message_Respoke, context: Context, establishment: String)
{
    //añade el mensaje en Array_ClassConfirmChat
    val classConfirmChat = ClassConfirmChat(clase_Message_Respoke.id_message_server,create_json_confirm(clase_Message_Respoke),3);
    Array_ClassConfirmChat.put(clase_Message_Respoke.id_message_server,classConfirmChat);

    val userData: SharedPreferences = context.getSharedPreferences(CHAT_MESSAGE_NO_CONFIRM,Context.MODE_MULTI_PROCESS);
    val content:String? = userData.getString(establishment,"")
    val editor = userData.edit()

    //elimina el mensaje de la lista de pendientes por confirmar
    try {
        val mapper = ObjectMapper();
        var json: ObjectNode ;
        if(content!= null && content.length > 0)
        {
            json = mapper.readTree(content) as ObjectNode;
        }
        else
        {
            json = mapper.createObjectNode();
        }
        Logger.debugSR1_Full("RESPOKE", "classConfirmChat.toString(): $classConfirmChat","");
        json.remove(clase_Message_Respoke.id_message_server);
        editor.putString(establishment, json.toString());
        editor.commit();
    }
    catch (e:Exception)
    {

    }
}
/**
 * Sets FragmentChatAgent.handlerConfirm before scheduling so that each pass re-posts itself.
 * Clearing the flag elsewhere stops the loop after its next pass.
 */
fun initHandlerConfirm(establishment: String, context: Context, endpoind:String) {

    try{
        FragmentChatAgent.handlerConfirm = true
    HandlerConfirm(establishment, context, endpoind)
    }catch (e:Exception){}
}

/**
 * Handler() binds to the calling thread's Looper, so this must be called from a thread that has
 * one, such as the main thread. Otherwise the constructor throws, the exception is swallowed, and
 * no loop is scheduled.
 */
fun HandlerConfirm(establishment: String, context: Context, endpoind:String)
{

   try {
       val handler = Handler()//Handler de initHandlerConfirm
       // The Thread is never started; it serves only as a Runnable, so run() executes on the
       // Handler's thread each time it is posted.
       var confirmthread1:Thread = object: Thread() {
       override fun run() {
           super.run()
           // The pass runs before the flag check, so one more pass still happens after
           // handlerConfirm is cleared.
           retryMessageNoConfirm(establishment, context, endpoind)
           if (FragmentChatAgent.handlerConfirm) {
               Logger.debugSR1_Full("RESPOKE", "lanzando initHandlerConfirm initHandlerConfirm*******", "")
               // Removing before re-posting keeps at most one queued copy of this runnable.
               handler.removeCallbacks(this)
               handler.postDelayed(this, TIME_MILSECOND_CALL_CONFIRM.toLong())
           }
           else {
               handler.removeCallbacks(this)
           }
       }
       // Runs one pass over the pending map. Each entry's counter is decremented. An entry that
       // reaches zero is removed and its stored message is marked STATUS_ERROR_CONFIRM; any other
       // entry is saved with the new counter and its "message" node is resent. The pass does
       // nothing while the client is disconnected or when endpoind has no endpoint.
       private fun retryMessageNoConfirm(establishment: String, context: Context, endpoind:String)
       {

           val userData: SharedPreferences = context.getSharedPreferences(CHAT_MESSAGE_NO_CONFIRM,Context.MODE_MULTI_PROCESS);
           val content: String? = userData.getString(establishment, "")
           val editor = userData.edit()
           Logger.debugSR1_Full("RESPOKE", "retryMessageNoConfirm retryMessageNoConfirm mensaje de confirmacion enviado ok : ", "");
           if (ContactManager.sharedClient.isConnected())
           {
               val endpoint: RespokeEndpoint? = ContactManager.sharedClient.getEndpoint(endpoind, false)
               if(endpoint != null)
               {
                   if (content != null && content!!.length > 0)
                   {
                       try {
                           val mapper = ObjectMapper()
                           var json = mapper.readTree(content)
                           var update_chat = false
                           json.fields().let {
                               while (it.hasNext()) {
                                   try {
                                       val entry_chat = it.next()
                                       //actualizar cantidad de repeticiones - 1
                                       val repeat = entry_chat.value.get("repeat").intValue() - 1;
                                      if (repeat <= 0)
                                       {
                                            Logger.debugSR1_Full("RESPOKE", "repeat repeat repeat <= 0: ${repeat}", "");

                                           //Obtener el clase_Message_Respoke que corresponde al mensaje en cuestion
                                           val clase_Message_Respoke: Clase_Message_Respoke? = Function_Chat_Agent.Get_Message_For_Disk_For_ID(context,endpoind,entry_chat.value.path("message").path("meta").get("value").textValue());
                                           //elimar el entry_chat de la cola de mensajes por confirmar
                                           it.remove()
                                           editor.putString(establishment, json.toString())
                                           editor.commit();
                                           // With no stored message there is nothing to mark, but
                                           // the entry has already been dropped from the queue.
                                           if (clase_Message_Respoke == null) continue
                                           // The entry is already gone from preferences, so this
                                           // call mostly records it in Array_ClassConfirmChat.
                                           delMessagePendingConfirm(clase_Message_Respoke!!,context,establishment)

                                           //guardarlo con estado de error de confirmacion
                                           val ArrayListClase_Message_Respoke = ArrayList<Clase_Message_Respoke>()
                                           clase_Message_Respoke.status = Clase_Status_Messages.STATUS_ERROR_CONFIRM
                                           ArrayListClase_Message_Respoke.add(clase_Message_Respoke)
                                           Function_Chat_Agent.Save_Message_to_Disk(ArrayListClase_Message_Respoke, context, endpoind, false, null);
                                            update_chat = true;

                                       }
                                       else
                                       {
                                           // with() returns the existing object under this key, so
                                           // the counter is updated in place; this isn't a
                                           // structural change, and the iteration can continue.
                                           json.with<ObjectNode>(entry_chat.key).put("repeat", repeat)
                                           Logger.debugSR1_Full("RESPOKE", "repeat repeat: ${repeat}", "");
                                           editor.putString(establishment, json.toString())
                                           editor.commit();


                                            // The resent payload is the wrapped "message" node,
                                            // which has the same shape that create_json_confirm
                                            // produces.
                                            val json_confirm = entry_chat.value.get("message").toString()

                                           if (ContactManager.sharedClient.isConnected()) {
                                               endpoint.sendMessage(json_confirm, true, true, object : Respoke.TaskCompletionListener {
                                                   override fun onSuccess() {
                                                       try {
                                                           Logger.debugSR1_Full("RESPOKE", "retryMessageNoConfirm retryMessageNoConfirm mensaje de confirmacion enviado ok : " + json_confirm, "");
                                                       } catch (e: Exception) {
                                                       }
                                                   }

                                                   override fun onError(errorMessage: String) {
                                                       Logger.debugSR1_Full("RESPOKE",
                                                           "error en el mensaje de confirmacion : " + json_confirm + " errorMessage: " + errorMessage,
                                                           ""
                                                       );
                                                   }
                                               })
                                           }
                                       }
                                   }catch (e:Exception){
                                       // A failure on one entry is logged, and the loop moves on
                                       // to the next entry.
                                       Logger.debugSR1_Full("RESPOKE","agent error 1: "+" error: "+e.toString(),"")
                                   }
                               }
                           }
                           // The list is redrawn once per pass, and only if some entry was marked
                           // as an error.
                           if(update_chat)
                           {
                               //refrescar mensajes
                              try{
                                  //forzando el redibujado
                                  var me = MenuManager.getMe() ;
                                  // No redraw happens when MenuManager.getMe() returns null.
                                  if(me != null) {
                                      me.runOnUiThread(Runnable {
                                          View_Chat_Agent.chatArrayAdapter = Chat_Message_Adapter(context, 0, true);
                                          View_Chat_Agent.lista_chat.setAdapter(null)
                                          View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged()
                                          View_Chat_Agent.lista_chat.setAdapter(  View_Chat_Agent.chatArrayAdapter);
                                          Function_Chat_Agent.Get_Messages_For_Disk(context, endpoind);
                                          View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged()
                                      })
                                  }
                              }catch (e:Exception){}
                           }


                       } catch (e:Exception){
                           Logger.debugSR1_Full("RESPOKE","agent error 2: "+" error: "+e.toString(),"")
                       }
                   }
               }
               else
               {
                   Logger.debugSR1_Full("RESPOKE","no esta conectado...","")
               }

           }
       }
   };
    // The first pass runs TIME_MILSECOND_CALL_CONFIRM ms after scheduling, not at once.
    handler.postDelayed(confirmthread1, TIME_MILSECOND_CALL_CONFIRM.toLong())
} catch (e:Exception){}
}
