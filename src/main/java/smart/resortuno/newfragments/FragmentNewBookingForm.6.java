package smart.resortuno.newfragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {


    /**
     * Shared static label. When non-empty, it replaces the campaign discount on every API cell.
     */
    public static String descuento_voucher_resortcredit = "";



    static Context context;
    static String timezone;
    static Campaign campaign;
    static String simbolo = "";





    /**
     * Builds the option grid for one booking field: each value becomes a cell described by a JSON
     * string, laid out four cells per row, with rows appended to Layout_general. Any exception
     * stops the build, and rows already added stay in the layout.
     */
    public static void pintaCuadros(LinearLayout Layout_general, int pos_datos, Campos_Leads_Reservas campos_Leads_Reservas, int pos_array, boolean fromRespuestaWS) {

        Logger.debugSR1_Basic("BOOKNEW", "pintaCuadros fromRespuestaWS: " + fromRespuestaWS);

        try {

            // Keys are String.valueOf(pos). Lookups are by exact key, so the TreeMap's
            // lexicographic order ("10" before "2") never affects layout.
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            TreeMap<String, String> valores = campos_Leads_Reservas.getvalues();

            // Sizes are fractions of the screen. For example, a 1920 px height gives 172 px rows
            // and a 19 px bottom margin.
            int altofila = (int) (Utils.getHeightDevice(context) * 0.09);
            int margen_fila_alto = (int) (Utils.getHeightDevice(context) * 0.01);
            int margen_fila_ancho = (int) (Utils.getWidthDevice(context) * 0.02);
            int anchoboton = (int) (Utils.getWidthDevice(context) * 0.21);
            int num_elementos = valores.size();
            int numfilas;
            int modulo;
            boolean background_ancho_celda = false;
            if (num_elementos > 0) {

                // One or two values set the cell-width background flag for every cell.
                if (num_elementos <= 2) {
                    background_ancho_celda = true;
                }
                // Row count is the ceiling of num_elements / 4. For example, 10 values give 2 full
                // rows plus a row of 2, so 3 rows.
                numfilas = (int) (num_elementos / 4.0);
                modulo = num_elementos % 4;
                if (modulo != 0) {
                    numfilas++;
                }

                int max_caracteres_label = 0;

                int pos = 0;
                // Becomes true if any entry has a non-empty "turn". Combined with a label over 20
                // characters, it switches the grid to one cell per row.
                boolean ishotelbeds_general = false;
                //creo los campos para ponerlos en el array
                for (Map.Entry<String, String> pair : FuncionesFunnel.entriesSortedByValues(valores)) {

                    String id = pair.getKey();
                    String label = pair.getValue();
                    JSONObject json_alert = null;

                    try {
                        json_alert = new JSONObject();
                        json_alert.put("tipo", "booking");
                        json_alert.put("id_value", id);

                        String label_aux = label;
                        String label_down = "";

                        if (campos_Leads_Reservas.gettype().equals("date")) {
                            label = Funciones_Booking.GetFechaFormatUp(label_aux, context, timezone);
                            label_down = Funciones_Booking.GetFechaFormatDown(label_aux, context, timezone);
                            json_alert.put("is_date", "1");

                        } else {
                            json_alert.put("is_date", "0");
                        }

                        //Campaña
                        json_alert.put("discount", "");


                        // Only "api" fields coming from a web-service response carry JSON in the
                        // value. Other types keep the plain label.
                        if (fromRespuestaWS && campos_Leads_Reservas.gettype().equals("api")) {
                            try {
                                // Numeric ids are stored as integers; anything else stays a
                                // string.
                                Integer ida = Integer.parseInt(id);
                                json_alert.put("id_value", ida);
                            }catch (Exception e){
                                json_alert.put("id_value", id);
                            }


                            boolean ishotelbeds = false;

                            int id_currency_campaign = -1;
                            int vouchervalue_campaign = -1;
                            int valuetype_campaign = -1;

                            boolean aplicovoucher = false;
                            try {

                                // If label_aux is not JSON, or lacks "label", "starts" or "price",
                                // the outer catch falls back to reading hour and price from the
                                // raw turn string.
                                JSONObject jsonreservas = new JSONObject(label_aux);
                                try {
                                    // A missing "turn" key throws and is caught here, so the entry
                                    // is handled as a non-turn entry.
                                    String turn = jsonreservas.getString("turn");
                                    if (Utils.checkStr(turn)){
                                        ishotelbeds = true;
                                        ishotelbeds_general = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                Logger.debugSR1_Basic("BOOKNEW","ishotelbeds "+ishotelbeds);

                                if (ishotelbeds){
                                    label = jsonreservas.getString("label");
                                    if (Utils.checkStr(label) && max_caracteres_label < label.length()){
                                        max_caracteres_label = label.length();
                                    }
                                    // Turn entries get "0", which the zero check below turns into
                                    // an empty string, so they end with is_price "0".
                                    label_down = "0";
                                }else{
                                    label = jsonreservas.getString("starts");
                                    label_down = jsonreservas.getString("price");
                                    // The getInt calls run in order. If a later key is missing,
                                    // the earlier fields stay set but aplicovoucher stays false,
                                    // so no campaign discount is added.
                                    try {
                                        id_currency_campaign = jsonreservas.getInt("currency_campaign");
                                        vouchervalue_campaign = jsonreservas.getInt("vouchervalue_campaign");
                                        valuetype_campaign = jsonreservas.getInt("valuetype_campaign");
                                        if (id_currency_campaign != -1) {

                                            int currencyvoucher = id_currency_campaign;

                                            // Only these exact zero spellings are treated as no
                                            // price and shown empty. Other zero forms go through
                                            // checkPriceMayorZero.
                                            if (!label_down.equals("0") && !label_down.equals("0.0") && !label_down.equals("0.00")) {
                                                if (Funciones_Booking.checkPriceMayorZero(label_down)) {

                                                    double numdouble = Double.parseDouble(label_down);

                                                    Logger.debugSR1_Basic("VOUCHER", "currencyvoucher " + currencyvoucher);

                                                    try {
                                                        // simbolo is static, so the symbol set here is also
                                                        // appended in the non-voucher branch below, for
                                                        // later entries and later calls, until it is
                                                        // overwritten.
                                                        simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currencyvoucher)).getsymbol();
                                                    } catch (Exception e) {
                                                        simbolo = "";
                                                    }

                                                    String Fecha_Resultado;
                                                    try {
                                                        // Uses the default locale. For example, 12.5 becomes
                                                        // "12.50", or "12,50" in comma-decimal locales.
                                                        Fecha_Resultado = String.format("%.2f", numdouble);
                                                    } catch (Exception e) {
                                                        Fecha_Resultado = String.valueOf(numdouble);
                                                        e.printStackTrace();
                                                    }

                                                    if (Utils.checkStr(Fecha_Resultado)) {
                                                        label_down = Fecha_Resultado + simbolo;
                                                    }


                                                    aplicovoucher = true;
                                                    Logger.debugSR1_Basic("VOUCHER", "vouch33 ");

                                                }
                                            } else {
                                                label_down = "";
                                            }
                                        } else {
                                            Logger.debugSR1_Basic("VOUCHER", "vouch55 ");
                                        }
                                    } catch (Exception e) {
                                        Logger.debugSR1_Basic("VOUCHER", "vouch555err ");

                                        e.printStackTrace();
                                    }
                                }


                                if (!aplicovoucher) {
                                    if (!label_down.equals("0") && !label_down.equals("0.0") && !label_down.equals("0.00")) {
                                        if (Funciones_Booking.checkPriceMayorZero(label_down)) {
                                            String pricepersons = Funciones_Booking.parsePriceNew(label_down);
                                            // With a campaign whose valueType is 0, the raw price
                                            // is shown instead of the parsePriceNew result.
                                            if(campaign != null) {
                                                if (campaign.getvalueType() == 0) {
                                                    pricepersons = label_down;
                                                }
                                            }
                                            label_down = pricepersons + simbolo;
                                        } else {
                                            label_down = "0" + simbolo;
                                        }
                                    } else {
                                        label_down = "";
                                    }
                                }

                            } catch (Exception e) {
                                label = Funciones_Booking.GetHourFromTurn(label_aux);
                                label_down = Funciones_Booking.GetPriceFromTurn(label_aux);

                                e.printStackTrace();
                            }

                            // A non-empty resort-credit discount takes precedence over any
                            // campaign discount.
                            if (Utils.checkStr(descuento_voucher_resortcredit)) {
                                String label_discount = descuento_voucher_resortcredit;
                                json_alert.put("discount", label_discount);
                            } else {
                                if (aplicovoucher) {
                                    // A campaign discount is added only when the voucher price was
                                    // applied and both currency and value type were read.
                                    if (id_currency_campaign != -1 && valuetype_campaign != -1) {
                                        String label_discount = Funciones_Booking.DiscountCampaign(id_currency_campaign, vouchervalue_campaign, valuetype_campaign, context);
                                        json_alert.put("discount", label_discount);
                                    }
                                }
                            }



                            if (Utils.checkStr(label_down)) {
                                json_alert.put("is_price", "1");
                            } else {
                                json_alert.put("is_price", "0");
                            }

                        } else {
                            json_alert.put("is_price", "0");
                        }



                        // label_value_down is omitted entirely when empty.
                        if (Utils.checkStr(label_down)) {
                            json_alert.put("label_value_down", label_down);
                        }

                        json_alert.put("label_value", label);
                        json_alert.put("name", campos_Leads_Reservas.getfielText());
                        json_alert.put("class", campos_Leads_Reservas.getjson_string());
                        json_alert.put("pos_array", pos_array);
                        json_alert.put("pos_datos", pos_datos);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // json_alert is created before anything can throw, so every value is stored
                    // and pos advances even if a put failed.
                    parametros_tree.put(String.valueOf(pos), json_alert.toString());

                    pos++;
                }

                boolean full_witdh_row = false;
                // Example: 5 turn entries with a 25-character label give 5 rows of one full-width
                // cell each.
                if (ishotelbeds_general){
                    if (max_caracteres_label > 20) {
                        full_witdh_row = true;
                        // In full-width mode, modulo no longer applies, since every row holds
                        // exactly one cell.
                        numfilas = num_elementos;
                    }
                }


                int pos_aux = 0;
                for (int j = 0; j < numfilas; j++) {

                    LinearLayout layoutfila = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp_Layout_fila.setMargins(margen_fila_ancho, 0, margen_fila_ancho, margen_fila_alto);
                    boolean has_voucher = false;
                    layoutfila.setOrientation(LinearLayout.HORIZONTAL);
                    layoutfila.setLayoutParams(lp_Layout_fila);
                    layoutfila.setMinimumHeight(altofila);

                    if (full_witdh_row){
                        View view_boton_ida = pinta_un_cuadro(anchoboton, altofila, margen_fila_ancho, background_ancho_celda, has_voucher, j, parametros_tree.get(String.valueOf(pos_aux)), null, full_witdh_row);
                        pos_aux++;

                        layoutfila.addView(view_boton_ida);

                    }else{

                        // The last row holds only the remainder. For example, 10 values leave 2
                        // cells in row 3.
                        if (j == (numfilas - 1) && modulo != 0) {   //pintamos la ultima fila con los que queden, menos de 4

                            for (int z = 0; z < modulo; z++) {

                                View view_boton_ida = pinta_un_cuadro(anchoboton, altofila, margen_fila_ancho, background_ancho_celda, has_voucher, z, parametros_tree.get(String.valueOf(pos_aux)), null, full_witdh_row);
                                pos_aux++;

                                layoutfila.addView(view_boton_ida);

                            }

                        } else {
                            //pintamos las completas
                            for (int z = 0; z < 4; z++) {

                                View view_boton_ida = pinta_un_cuadro(anchoboton, altofila, margen_fila_ancho, background_ancho_celda, has_voucher, z, parametros_tree.get(String.valueOf(pos_aux)), null, full_witdh_row);
                                pos_aux++;

                                layoutfila.addView(view_boton_ida);

                            }
                        }
                    }


                    Layout_general.addView(layoutfila);
                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }



}
