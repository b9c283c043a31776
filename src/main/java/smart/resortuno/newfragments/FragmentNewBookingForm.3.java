package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.LoadingProgress;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl,NetworkInterface, NetworkInterfaceBooking,FragmentControlExtends{


    static Context context;
    static Voucher voucher;
    static Campaign campaign;
    static int id_item = 0;
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads=new ArrayList<Campos_Leads_Reservas>();
    static ArrayList<LinearLayout> Botones_Dinamicos=new ArrayList<LinearLayout>();
    static ArrayList<Integer> arrayidslayoutsusados;
    static String json_turnos="";
    static String VoucherCode="";
    static boolean flag_voucher_fitro=false;
    static int bookingOrder=0;
    public static NetworkInterface net=null;

    public static String descuento_voucher_resortcredit="";

    /**
     * The discount is recomputed only when both voucher and campaign are set; otherwise the
     * previous value stays. The service is called either way.
     */
    private static void prepareAndCallServiceVouchers(){
        if(voucher!=null&&campaign!=null){
            String descuento=Funciones_Booking.DiscountVoucher(voucher,campaign,context);
            descuento_voucher_resortcredit=descuento;
            Logger.debugSR1_Basic("BOOKNEW","descuento "+descuento);
        }
        LlamadaServicio();
    }

    @Override
    public void onResponseBooking(int success, String content, int whoIsCalling, final int pos_array, final int pos_data) {
        Logger.debugEntire("BOOKNEW onresponse de fragment booking2: " + whoIsCalling + " "+ success + " :" + content);
        // strip a trailing "null" appended to the response
        if(content.length()>4&&content.substring(content.length()-4,content.length()).equals("null")){
            content=content.substring(0,content.length()-4);
        }
        LoadingProgress.closeLoadingFunnel();
        if(success==0&&whoIsCalling==34){
            if(UtilsLoginAndUpdate.getSuccess(content)){
                json_turnos=content;
                Logger.debugSR1_Basic("BOOKNEW","whoIsCalling: "+whoIsCalling);
                Logger.debugSR1_Basic("BOOKNEW","pos_array: "+pos_array);
                Logger.debugSR1_Basic("BOOKNEW","pos_data: "+pos_data);
                Logger.debugSR1_Basic("BOOKNEW","content: "+content);
                Logger.debugSR1_Basic("BOOKNEW","campo dinamico "+Obtener_Datos_Leads.get(pos_data).gettextField());
                TreeMap<String, String> values = new TreeMap<String, String>();

                // This replaces the shared static turn list, so a later response overwrites the
                // turns read here.
                turnos = FuncionesFunnel.Obtener_Turnos_Disponibles_Field(context,content, Obtener_Datos_Leads.get(pos_data).gettextField());
                Obtener_Datos_Leads.get(pos_data).setTurnos(turnos);
                Log.d("key","-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): "+Obtener_Datos_Leads.get(pos_data).gettextField());
                if(turnos!=null&&turnos.size()>0){
                    for (int i = 0; i < turnos.size(); i++) {
                        try {
                            // Turns without a dynamic label are skipped and never reach the value
                            // map.
                            if(turnos.get(i).getField_dynamic()==null){
                                continue;
                            }

                            // Each option is stored as a JSON string with label, starts and turn.
                            // Price, voucher id and campaign data each sit in their own try, so a
                            // failure drops only those keys. If building fails outright, the plain
                            // label is stored instead.
                            JSONObject jsonob;
                            try {
                                jsonob = new JSONObject();
                                jsonob.put("label",turnos.get(i).getField_dynamic());
                                jsonob.put("starts",turnos.get(i).getstarts());
                                jsonob.put("turn",turnos.get(i).getTurn());
                                try {
                                    jsonob.put("price", turnos.get(i).getTotalPrice());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                try {
                                    // A voucher id that is not numeric leaves out the "id_voucher"
                                    // key.
                                    jsonob.put("id_voucher", Integer.parseInt(turnos.get(i).getId_Voucher_Id_Voucher(context)));

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                try {
                                    jsonob.put("currency_campaign", turnos.get(i).getCurrencyFromCampaign(context));
                                    jsonob.put("vouchervalue_campaign",turnos.get(i).getVoucherValueCampaign(context));
                                    jsonob.put("valuetype_campaign",turnos.get(i).getValueTypeCampaign(context));
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                // Keys are id strings in a TreeMap, so a duplicate id keeps the
                                // last turn. Order is by string, so "10" sorts before "9".
                                values.put(String.valueOf(turnos.get(i).getid()),jsonob.toString());
                            } catch (Exception ex) {
                                values.put(String.valueOf(turnos.get(i).getid()),turnos.get(i).getField_dynamic());
                            }

                            Logger.debugSR1_Basic("BOOKNEW","-----------------------------------turnos.get(i).getField_dynamic(): "+turnos.get(i).getField_dynamic());
                            Logger.debugSR1_Basic("BOOKNEW","-----------------------------------turnos.get(i).getid(): "+turnos.get(i).getid());
                        }catch(Exception e){

                        }
                    }

                    // id type: 1 numeric, 0 string, 3 JSON array
                    if(turnos.size()>0){
                        // The type is taken from the first turn only, so all turn ids are assumed
                        // to share it. Example: "7" gives 1, "abc" gives 0, "[1,2]" gives 0 and
                        // then 3.
                        try {
                            Integer.parseInt(turnos.get(0).getid());
                            Obtener_Datos_Leads.get(pos_data).setid_tipo(1);
                            Logger.debugSR1_Basic("BOOKNEW","pone turno de tipo 1 int, posicion turnos: "+pos_data+" obj:"+turnos.get(0).getid());
                        }catch (Exception ex){
                            Obtener_Datos_Leads.get(pos_data).setid_tipo(0);
                            Logger.debugSR1_Basic("BOOKNEW","pone turno de tipo 0 string, posicion turnos: "+pos_data+" obj:"+turnos.get(0).getid());
                            try {
                                new JSONArray(turnos.get(0).getid().toString());
                                Obtener_Datos_Leads.get(pos_data).setid_tipo(3);
                                Logger.debugSR1_Basic("BOOKNEW","pone turno de tipo 0 array, posicion turnos: "+pos_data+" obj:"+turnos.get(0).getid());
                            }catch (JSONException x){

                            }
                        }
                    }

                    // An empty map is stored when every turn was skipped.
                    Obtener_Datos_Leads.get(pos_data).setvalues(values);

                    Log.d("BOOKNEW","-----------------------------------");

                    // Only the first used layout id is repainted. Views may only be changed on the
                    // UI thread, so the work is posted there.
                    if (Obtener_Datos_Leads.get(pos_data).getvalues()!=null&&arrayidslayoutsusados!=null&&arrayidslayoutsusados.size()>0) {
                        final int idlinear=arrayidslayoutsusados.get(0);
                        MenuManager.getMe().runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                try{
                                    LinearLayout Layout_Fondo_TextView= (LinearLayout) MenuManager.getMe().findViewById( idlinear);
                                    FragmentNewBookingForm.pintaCuadros(Layout_Fondo_TextView,pos_data,FragmentNewBookingForm.Obtener_Datos_Leads.get(pos_data),pos_array,true);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }else{
                    // An empty turn list is reported the same way as a failed response.
                    errResponseTurnos(content);
                }
            }else{
                errResponseTurnos(content);
            }
        }
    }
    /**
     * The message comes from the error in the response, or NO_TURNS_AVAILABLE when there is none.
     * After the dialog the form steps back. Any exception here is dropped, and the step back is
     * then skipped too.
     */
    public static void errResponseTurnos(String string_error_web_service){
        try {
            AlertSR1 dialog=new AlertSR1();
            TreeMap<String,String> parametros_tree=new TreeMap<String,String>();
            parametros_tree.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
            String message=Funciones_Booking.getError(string_error_web_service);
            if(Utils.checkStr(message)){
                message=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),message);
            }else{
                message=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_TURNS_AVAILABLE");
            }
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),message), 0, 0, parametros_tree);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            FragmentNewBookingForm.aAnterior(null);
        }catch(Exception e){

        }
    }

    static ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();


    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void ComprobarRequiereValues() {
        Log.d("BOOKINGS","ComprobarRequiereValues: ");
        for(int i=0;i<Obtener_Datos_Leads.size();i++){
            if(Obtener_Datos_Leads.get(i).getrequiredFields()!=null&&Obtener_Datos_Leads.get(i).getrequiredFields().size()>0){
                boolean field_enable=false;
                for(int j=0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++){
                    if(!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){
                        field_enable=false;
                        break;
                    }

                    for(int p=0;p<Obtener_Datos_Leads.size();p++){
                        if(Obtener_Datos_Leads.get(p).getoriginField()!=null&&Obtener_Datos_Leads.get(p).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){
                            if(Obtener_Datos_Leads.get(p).gettext_value_boton().length()<=0){
                                field_enable=false;
                                break;
                            }
                            field_enable=true;
                        }else{
                            field_enable=true;
                        }
                    }
                }
                if(field_enable ){
                    // "action" fields drive the confirm key instead of a dynamic button.
                    if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                        LoadkeyButtonConfirm(true,true,false,true);
                    }else{
                        try {
                            // pos_array_botones is a string index into Botones_Dinamicos. A bad
                            // index or an unexpected view tree is caught and ignored.
                            int pos_boton=Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
                            Botones_Dinamicos.get(pos_boton).setEnabled(true);

                            // Expected tree: child 1 is a RelativeLayout, its child 1 a
                            // LinearLayout, and that one's first child the icon.
                            RelativeLayout r = (RelativeLayout)Botones_Dinamicos.get(pos_boton).getChildAt(1);
                            LinearLayout l = (LinearLayout)r.getChildAt(1);
                            CacheImageView img=(CacheImageView) l.getChildAt(0);

                            // setImageAlpha exists from API 16 on; older versions fall back to
                            // setAlpha.
                            if(Build.VERSION.SDK_INT>15){
                                img.setImageAlpha(255);
                            }else{
                                img.setAlpha(255);
                            }
                        }catch(Exception e){

                        }
                    }


                }else{
                    Log.d("key","Obtener_Datos_Leads.get(i).getpos_array_botones(): "+i+"  "+Obtener_Datos_Leads.get(i).getfieldName());
                    // preBookingAction fields are never disabled here.
                    if(!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction")){
                        if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                            LoadkeyButtonConfirm(false,true,false,true);
                        }else{
                            try {
                                int pos_boton=Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
                                Botones_Dinamicos.get(pos_boton).setEnabled(false);

                                RelativeLayout r = (RelativeLayout)Botones_Dinamicos.get(pos_boton).getChildAt(1);
                                LinearLayout l = (LinearLayout)r.getChildAt(1);
                                CacheImageView img=(CacheImageView) l.getChildAt(0);

                                if(Build.VERSION.SDK_INT>15){
                                    // 150 dims the icon of a disabled button; enabled buttons use
                                    // 255.
                                    img.setImageAlpha(150);
                                }else{
                                    img.setAlpha(150);
                                }
                            }catch(Exception e){

                            }
                        }
                    }

                }
            }
        }
    }
    /**
     * Returns the last non-empty value among fields with this name, or "" when there is none.
     */
    public static String ObtenerValue(String Field) {
        String valor="";
        for(int i=0;i<Obtener_Datos_Leads.size();i++){
            if(Obtener_Datos_Leads.get(i).getfieldName()!=null&&Obtener_Datos_Leads.get(i).getfieldName().equals(Field)){
                if(Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0){
                    valor=Obtener_Datos_Leads.get(i).gettext_value_boton();
                }

            }
        }
        return valor;
    }

    /**
     * A plain field is valid once it has a button value. A composed field is valid only if every
     * sub-field is, and one with no sub-fields is never valid.
     */
    public static boolean ComprobarFieldRequiere(String Field) {
        boolean valido=false;
        for(int i=0;i<Obtener_Datos_Leads.size();i++){
            Log.d("key","Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("key","Field: "+Field);
            if(Obtener_Datos_Leads.get(i).getfieldName()!=null&&Obtener_Datos_Leads.get(i).getfieldName().equals(Field)){
                if(Obtener_Datos_Leads.get(i).gettype().equals("composed")){
                    if(Obtener_Datos_Leads.get(i).getComposedFields()!=null&&Obtener_Datos_Leads.get(i).getComposedFields().size()>0){
                        JSONObject objeto=new JSONObject();
                        try {
                            for(int h=0;h<Obtener_Datos_Leads.get(i).getComposedFields().size();h++){

                                if(!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(h))){
                                    valido=false;
                                    break;
                                }else{
                                    try{
                                        // Sub-values are stored as ints where they parse, else as
                                        // strings. Example: {"adults":2,"room":"A"}.
                                        objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h),Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h))));
                                    }catch(Exception e){
                                        objeto.put(Obtener_Datos_Leads.get(i).getComposedFields().get(h),ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(h)));
                                    }

                                }
                                // Reset to true after each passing sub-field; the break on a
                                // failing one leaves it false.
                                valido=true;
                            }
                            if(valido ){
                                Log.d("key","*****************************************");
                                Log.d("key","NAME: "+Obtener_Datos_Leads.get(i).getfieldName());
                                Log.d("key","TEXT: "+Obtener_Datos_Leads.get(i).getfielText());
                                // On success the composed JSON becomes the field's id value, which
                                // Llamada sends.
                                Obtener_Datos_Leads.get(i).setid_value_boton(objeto.toString());
                                Log.d("key","VALUE: "+Obtener_Datos_Leads.get(i).getvalueField());

                            }
                        } catch (JSONException e) {
                            valido=false;
                            e.printStackTrace();
                        }
                    }
                }else{
                    if(Obtener_Datos_Leads.get(i).gettext_value_boton().length()>0){
                        valido=true;
                    }
                }
            }
        }
        return valido;
    }

    /**
     * Sends the required fields of the field at position_data, each converted by its id type: 0 as
     * string, 3 as a JSON array, or as a string if that does not parse. Any other type must hold a
     * numeric id, since the int conversion here is not caught.
     */
    public static void Llamada(int pos_array,int position_data) {
        TreeMap<String,Object> values = new TreeMap<String,Object>();
        for(int j=0;j<Obtener_Datos_Leads.get(position_data).getrequiredFields().size();j++){
            for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {

                if (Obtener_Datos_Leads.get(position_data).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(i).getfieldName())) {

                    Logger.debugSR1_Basic("BOOKNEWDATE","POS "+i+" name "+Obtener_Datos_Leads.get(i).getfieldName()+" tipo: "+Obtener_Datos_Leads.get(i).getid_tipo()+" id: "+Obtener_Datos_Leads.get(i).getid_value_boton()+" value: "+Obtener_Datos_Leads.get(i).getvalueField());
                    Object o;

                    if(Obtener_Datos_Leads.get(i).getid_tipo()==0){
                        o = Obtener_Datos_Leads.get(i).getid_value_boton();
                        Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM de " + Obtener_Datos_Leads.get(i).getfieldName() + " ES: " + o);
                    }else{
                        if(Obtener_Datos_Leads.get(i).getid_tipo()==3){
                            o = Obtener_Datos_Leads.get(i).getid_value_boton();
                            Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM array de " + Obtener_Datos_Leads.get(i).getfieldName() + " ES: " + o);
                            try {
                                JSONArray jsonarr=new JSONArray(o.toString());
                                o=jsonarr;
                            }catch (Exception x){

                            }

                        }else{
                            int value=Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton());
                            o = value;
                            Logger.debugSR1_Basic("BOOKNEW", "EL VALOR DEL JSON BOOKINGITEM int de " + Obtener_Datos_Leads.get(i).getfieldName() + " ES: " + o);
                        }
                    }
                    values.put(Obtener_Datos_Leads.get(i).getfieldName(), o);
                }
            }
        }

        if(!Funciones_aux.NoHayConexion(context)){
            WebServices webservice=new WebServices(context,net,1);
            String devicekey=MenuManager.user_info.getdeviceKey();
            Logger.debugEntire("devicekey "+devicekey);

            // The voucher code is sent only when the filter flag is set. Otherwise the stored code
            // is cleared and stays cleared.
            if(!flag_voucher_fitro){
                VoucherCode="";
            }

            Logger.debugSR1_Full("key", "flag_voucher_fitro: "+flag_voucher_fitro, "");
            Logger.debugSR1_Full("key", "VoucherCode"+VoucherCode, "");
            Logger.debugSR1_Full("BOOKINGSFIELDS", "BOOKINGSFIELDS: pos_array: "+pos_array+" position_data: "+position_data, "");
            // The loading indicator is closed in onResponseBooking.
            LoadingProgress.showLoadingFunnel(context);
            // pos_array and position_data travel with the request and come back in
            // onResponseBooking, which uses them to find the field to fill.
            webservice.getsettingFieldsBooking(String.valueOf(id_item),devicekey, Obtener_Datos_Leads.get(position_data).geturl(), values,VoucherCode,pos_array,position_data);

        }else{
            AlertaConnection();
        }
    }
    /**
     * A following postBookingPayment button suppresses the action call, but a following action
     * button switches it back on, so action wins.
     */
    public static void aResumenOLlamada(){

        boolean callAction=true;
        boolean checkpostBookingPaymentNext=FuncionesFunnel.checkExistsNextActionButton(bookingOrder, "postBookingPayment",Obtener_Datos_Leads);
        if(checkpostBookingPaymentNext){
            callAction=false;
        }
        boolean checkAction=FuncionesFunnel.checkExistsNextActionButton(bookingOrder, "action",Obtener_Datos_Leads);
        if(checkAction){
            callAction=true;
        }
        LlamadaReserva(callAction);
    }
}
