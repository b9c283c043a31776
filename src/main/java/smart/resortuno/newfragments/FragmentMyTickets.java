/*
 * Builds and runs a tickets screen whose whole view tree is made in code and kept in static
 * fields, so the static helpers can reach the views from outside the instance. onCreateView calls
 * CargarTemplate to lay out empty views, stores the container's context and this fragment as the
 * network callback, and starts CargandoInfoSegundoPlano. Its background step reloads the ticket
 * list and reads any locator, email and establishment passed as ticket parameters. Its UI step
 * runs Cargar_Info_Template_Parques, which fills texts and images, wires the buttons, draws one
 * row per ticket through pintaFilasTickets and Obtener_Fila, and may start a ticket sync. The
 * static views must exist before any fill or redraw, so CargarTemplate has to run before
 * Cargar_Info_Template_Parques, pintaFilasTickets or actualizaFragmento. Replies to network calls
 * come back through onResponse.
 */
package smart.resortuno.newfragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.camera.FuncionesCamera;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.ticketing.MyTicketsData;
import smart.resortuno.ticketing.ScannerActivityTicketing;
import smart.resortuno.ticketing.UtilsTicketing;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.webservices.Llamadas;

/**
 * Acts as the tab-button handler (back pops the navigation store, next and option do nothing) and
 * as the NetworkInterface that ticket sync and QR handling report back to through onResponse.
 */
public class FragmentMyTickets extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    LinearLayout relative_webview;
    TextView text_title;
    JSONArray jsonarr_categorias;
    String nameBBDD = "";
    JSONArray jsonarr_categorias_ids;
    JSONArray jsonarr_atractions_ids;
    static String nameTituloGlobal = "";
    /**
     * Set in onCreateView from the container and shared by every static method here, so it is null
     * until the first onCreateView has run.
     */
    static Context context;
    /**
     * The last created instance, passed as the callback to QR handling and ticket sync so their
     * results reach onResponse.
     */
    static NetworkInterface net = null;
    static LinearLayout Layout_Fondo = null;
    static View view = null;
    static int id_Template = 0;
    /**
     * Filled by doInBackground from the ticket parameters and read by Cargar_Info_Template_Parques
     * to decide whether to sync; both are emptied when the parameters are missing, incomplete or
     * for another establishment.
     */
    static String locator = "";
    static String email = "";
    static Button Boton_Ticket;
    SharedPreferences sharedparks;
    static RadioGroup Radio_Tickets;

    static ScrollView ScrollView_Botones;

    /**
     * Source for the ticket rows; Obtener_Fila reads it by position, so it must not be replaced
     * with a shorter list while rows are being built.
     */
    static ArrayList<MyTicketsData> arraylist_mytickets;

    static LinearLayout Layout_Botones;
    static Button botonQR;
    static Button botonLocator;

    static LinearLayout Layout_TicketProduct_Url, Linear_Inferior, Layout_Inferior_Botones;
    static TextView TextView_Titulo;
    static TextView TextView_Titulo_TicketProduct_Url;
    static TextView TextView_SubTitulo;

    static Button Boton_Products;

    static RelativeLayout rel_scroll_categorias;
    static RelativeLayout rel_scroll_inside;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rutina que indica el contexto del fragment
     **/
    @Override
    public Context getContext() {
        // Returns the static context stored in onCreateView rather than the fragment's host, so it
        // gives null before the first onCreateView.
        return context;
    }

    /**
     * Rutina que pinta bien el caso si se destruye el fragmento
     **/
    @Override
    public void onDestroy() {
        // Clears the drawables of the static view tree and drops the static references to the root
        // and Layout_Fondo; any exception here is swallowed so destruction always completes.
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            // Only a request to the runtime; collection may or may not happen right away.
            System.gc();
        } catch (Exception ex_1){
        }
    }

    /**
     * The view is built first, then the context and network callback are stored, then the
     * navigation bar is set up, and the background load starts last, so the views, context and
     * callback all exist when its UI step runs. Any exception in this block is swallowed and the
     * returned view may then be null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.debugSR1_Basic("BRANCH_TEST", "oncreate mytickets");
        try {
            id_Template = TemplateType.getTemplateEstablishment();
            FragmentMyTickets.view = CargarTemplate(container, id_Template);
            // Cargar_Template_Parques reads its context straight from the container, so it does
            // not depend on this assignment, but the background task and the row drawing do.
            context = container.getContext();
            FragmentMyTickets.net = this;
            // Para que salga o no la barra de navegación en las pestañas
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_TICKETS"));
            NavegacionMenuManager.setBackTabNuevoManager();


            // A new task is started on every onCreateView, so each return to this screen reloads
            // the tickets and re-reads the parameters.
            new CargandoInfoSegundoPlano().execute();
        } catch (Exception ex) {
        }

        // Kept outside the try so the screen is reported even when building it threw; context is
        // then whatever was stored last.
        AnalyticsUtils.setScreenAnalytics("Tickets", context, true);
        return FragmentMyTickets.view;
    }

    /**
     * Clase para cargar en segundo plano la info de los tickets
     **/
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        protected void onPreExecute() {
        }

        /**
         * Runs on the UI thread after doInBackground; the Boolean result is ignored. Templates 7
         * and 4 both fill the same layout, matching the two cases CargarTemplate builds, and any
         * other id leaves the views empty.
         */
        protected void onPostExecute(Boolean success) {
            // TIPO TEMPLATE: ponemos la vista que hay que cargar
            switch (id_Template) {
                case 7:
                    try {
                        Cargar_Info_Template_Parques();
                    } catch (Exception ex) {
                    }
                    break;
                case 4:
                    try {
                        Cargar_Info_Template_Parques();
                    } catch (Exception ex) {
                    }
                    break;
            }
        }


        /**
         * Runs off the UI thread. AsyncTask guarantees that the static fields written here are
         * visible to onPostExecute. It always returns true, even when an exception was swallowed,
         * so the UI step runs in every case.
         */
        protected Boolean doInBackground(Integer... Integers) {
            try {
                String establishment_ticket = "";

                // Replaces the whole list, so rows drawn afterwards reflect the database at this
                // moment.
                arraylist_mytickets = FuncionesTicketing.getArrayMyTicketsData(context); // obtenemos el arraylist de objetos con la informacion de los tickets del Establishment actual
                locator = "";  // a link's booking is synced once, not again each time the screen opens
                email = "";
                // A null result means no ticket parameters were passed, and locator and email stay
                // empty so no sync happens.
                JSONObject jsonob_tickets = Gestion_Parametros.GetInfoParamTickets(context);
                if (jsonob_tickets != null) {
                    // getString throws when a key is missing, and the catch then empties all three
                    // values so a partial set is never used; for example, a locator with no email
                    // gives no sync.
                    try {
                        locator = jsonob_tickets.getString("locator");
                        email = jsonob_tickets.getString("email");
                        establishment_ticket = jsonob_tickets.getString("establishment");
                    } catch (Exception ex) {
                        locator = "";
                        email = "";
                        establishment_ticket = "";
                        ex.printStackTrace();
                    }
                }
                Logger.debugSR1_Basic("BRANCH_TEST", "en mytickets1 " + locator + ":" + email + ":" + establishment_ticket);
                // Comprobamos el parametro de establishment de los tickets
                if (Gestion_Parametros.checkEstablishmentTicket(establishment_ticket, context)) {
                    if (locator != null && locator.length() > 0) {
                        for (int i = 0; i < arraylist_mytickets.size(); i++) {
                            if (String.valueOf(arraylist_mytickets.get(i).getLocator()).equals(locator)) {
                                break;
                            }
                        }
                    }
                } else {
                    // Clearing these makes the condition before the sync call in
                    // Cargar_Info_Template_Parques false.
                    locator = "";
                    email = "";
                }
                Logger.debugSR1_Basic("BRANCH_TEST", "en mytickets2 " + locator + ":" + email + ":" + establishment_ticket);
            } catch (Exception ex) {
            }

            return true;
        }
    }

    // Actualizamos la vista de tickets, para llamadas al referrer.
    public static void actualizaFragmento(String locator_aux) {
        // Reloads the ticket list on the calling thread, then on the UI thread redraws the rows
        // and opens the detail screen for locator_aux, repeating the steps of a row tap. It needs
        // MenuManager.getMe() to be non-null and the static views to have been built by an earlier
        // onCreateView.
        try {
            Logger.debugSR1_Basic("testin app", "actualizaFragmento");

            arraylist_mytickets = FuncionesTicketing.getArrayMyTicketsData(context); // obtenemos el arraylist de objetos con la informacion de los tickets del Establishment actual
            // View changes and fragment transactions must run on the main thread, so all UI work
            // is posted here while the database read stays on the caller's thread.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        pintaFilasTickets();

                        // Navegamos al detalle del ticket
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("locator", locator_aux);
                        // Stored under the same key a row tap uses, so both ways of opening a
                        // ticket leave the same last-selected locator.
                        FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator_aux, context);

                        Navegacion navegacion = new Navegacion(112, 0, parametros_tree);
                        // The navigation entry is added to Almacen_Navegacion before
                        // ManagerInterno.show, the order used by every navigation in this class.
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(112, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(112));
                    } catch (Exception ex_2) {
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void accionFromQR(String codigoQR) {
        // Hands a scanned code to UtilsTicketing.gestionCapturaQR on the UI thread, passing the
        // static callback so any reply reaches onResponse of the last created fragment; net is
        // null if no fragment has been created yet.
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    Logger.debugSR1_Basic("onactivityresult", "gestionCapturaQR");
                    UtilsTicketing.gestionCapturaQR(codigoQR, MenuManager.getMe(), net);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Going back pops the shared navigation store; a failure is swallowed so the tab button never
     * crashes the screen.
     */
    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ex) {
        }
    }

    @Override
    public void nextTabButtonAction() {
    }

    /**
     *
     * ****************************************************** TEMPLATES
     * ******************************************************
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        // Templates 7 and 4 build the same layout. As a side effect the static view is set, and
        // that static field is what gets returned, so for any other id, or when building throws,
        // the caller gets the previous static view, which is null on the first run.
        View Layout = null;
        switch (id_Template) {
            case 7:
                try {
                    Layout = Cargar_Template_Parques(container);
                    view = Layout;
                } catch (Exception ex_4) {
                }
                break;
            case 4:
                try {
                    Layout = Cargar_Template_Parques(container);
                    view = Layout;
                } catch (Exception ex_1) {
                }
                break;
        }

        return view;
    }

    public static View Cargar_Template_Parques(final ViewGroup container) {
        // Builds a root LinearLayout holding a ScrollView with a vertical Layout_Fondo. That
        // column holds a title block (title and a box with the QR and locator buttons), a block of
        // buy links, and a lower area with a scroll view around Radio_Tickets. Only sizes, margins
        // and order are set here. Texts, images and click handlers are added later by
        // Cargar_Info_Template_Parques, which is why each of those views is kept in a static
        // field.
        Context context = container.getContext();
        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        // Elimino el evento de Touch que abre el menu lateral.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Añadimos scroll
        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_root.addView(ScrollView_General);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Base margin unit; the layout below uses multiples of it, such as four above and three
        // below the title.
        int margen = Utils.getTamanioMargenTemplate(context);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        ScrollView_General.addView(Layout_Fondo);


        Utils.getTamanioMargenTemplate(context);
        int layout_botones = TemplateType.getTamanioFilasListados(context);
        // Room for two button rows plus top and bottom margins; with a row size of 100 and a
        // margin of 10 this gives 220, and when the QR button is off it becomes 100 + 20 = 120.
        int tam_botones = (layout_botones * 2) + (margen * 2);
        int altura_cabecera = (int) (Utils.getHeightDevice(context) * 0.25); // 25% de la altura de la pantalla

        LinearLayout Layout_Titulo_Subtitulo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Titulo_Subtitulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Titulo_Subtitulo.setOrientation(LinearLayout.VERTICAL);
        Layout_Titulo_Subtitulo.setLayoutParams(lp_Layout_Titulo_Subtitulo);
        Layout_Fondo.addView(Layout_Titulo_Subtitulo);
        Layout_Titulo_Subtitulo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        TextView_Titulo = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // pintaFilasTickets sets these same margins again when the list is empty, and collapses
        // the title to zero height when there are tickets.
        lp_TextView_Titulo.setMargins(0, margen * 4, 0, margen * 3);

        TextView_Titulo.setLayoutParams(lp_TextView_Titulo);
        Layout_Titulo_Subtitulo.addView(TextView_Titulo);

        // Without a QR button the box only has to hold the locator button, so its height drops to
        // one row.
        if (!Utils.isAppButtonQRPark(context)) {
            tam_botones = layout_botones + (margen * 2);
        }
        Layout_Botones = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tam_botones);
        lp_Layout_Botones.setMargins(margen, margen, margen, margen);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setLayoutParams(lp_Layout_Botones);
        Layout_Botones.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL); // Layout_botones QR
        Layout_Titulo_Subtitulo.addView(Layout_Botones);

        // With the QR button present its own bottom margin already separates the two buttons, so
        // the locator's top margin is 0; otherwise the locator gets a full margin above it.
        int marginTopLocator = margen;
        if (Utils.isAppButtonQRPark(context)) {
            marginTopLocator = 0;
            botonQR = new Button(context);
            LinearLayout.LayoutParams lp_Layout_botonQR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layout_botones);
            lp_Layout_botonQR.setMargins(0, 0, 0, margen);
            botonQR.setLayoutParams(lp_Layout_botonQR);
            // Transparent for now; the background image and text are applied in
            // Cargar_Info_Template_Parques.
            botonQR.setBackgroundColor(Color.TRANSPARENT);
            Layout_Botones.addView(botonQR);
        }

        botonLocator = new Button(context);
        LinearLayout.LayoutParams lp_Layout_botonLocator = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layout_botones);
        lp_Layout_botonLocator.setMargins(0, marginTopLocator, 0, 0);
        botonLocator.setBackgroundColor(Color.TRANSPARENT);
        botonLocator.setLayoutParams(lp_Layout_botonLocator);
        botonLocator.setGravity(Gravity.CENTER);
        Layout_Botones.addView(botonLocator);


        // Layout del TICKET PRODUCT URL
        Layout_TicketProduct_Url = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_TicketProduct_Url = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_Layout_TicketProduct_Url.setMargins(margen, margen * 2, margen, margen * 3);
        Layout_TicketProduct_Url.setOrientation(LinearLayout.VERTICAL);
        Layout_TicketProduct_Url.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_TicketProduct_Url.setLayoutParams(lp_Layout_TicketProduct_Url);
        Layout_Fondo.addView(Layout_TicketProduct_Url);

        // TextView del titulo de comprar tickets y productos
        TextView_Titulo_TicketProduct_Url = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Titulo_TicketProduct_Url = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_TextView_Titulo_TicketProduct_Url.setMargins(0, 0, 0, margen * 2);

        TextView_Titulo_TicketProduct_Url.setLayoutParams(lp_TextView_Titulo_TicketProduct_Url);
        Layout_TicketProduct_Url.addView(TextView_Titulo_TicketProduct_Url);

        Boton_Ticket = new Button(context);
        // 60% of the screen width by 8% of its height; on a 1080 by 1920 screen that is 648 by 153
        // pixels, after truncation of 153.6.
        LinearLayout.LayoutParams lp_Boton_Ticket = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.6), (int) (Utils.getHeightDevice(context) * 0.08));
        lp_Boton_Ticket.setMargins(margen * 4, 0, margen * 4, margen);

        Boton_Ticket.setLayoutParams(lp_Boton_Ticket);
        Boton_Ticket.setBackgroundColor(Color.TRANSPARENT);
        Layout_TicketProduct_Url.addView(Boton_Ticket);

        // Boton de comprar products
        Boton_Products = new Button(context);
        LinearLayout.LayoutParams lp_Boton_Products = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.6), (int) (Utils.getHeightDevice(context) * 0.08));
        lp_Boton_Products.setMargins(margen * 4, margen, margen * 4, 0);

        Boton_Products.setBackgroundColor(Color.TRANSPARENT);
        Boton_Products.setLayoutParams(lp_Boton_Products);
        Layout_TicketProduct_Url.addView(Boton_Products);


        // Layout Inferior que tendra los radio button
        Linear_Inferior = new LinearLayout(context);
        // Starts with zero height, so the ticket list takes no space until pintaFilasTickets gives
        // it 65% of the screen height when tickets exist.
        LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp_Relative_Inferior.setMargins(margen, margen, margen, margen);
        Linear_Inferior.setOrientation(LinearLayout.VERTICAL);
        Linear_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Linear_Inferior);

        // Scrollview de los tickets
        ScrollView ScrollView_Botones = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_Botones = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_Botones.setLayoutParams(lp_ScrollView_Botones);
        Linear_Inferior.addView(ScrollView_Botones);

        // Radio Tickets
        Radio_Tickets = new RadioGroup(context);
        LinearLayout.LayoutParams lp_Layout_Tickets = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Radio_Tickets.setOrientation(LinearLayout.VERTICAL);
        Radio_Tickets.setLayoutParams(lp_Layout_Tickets);
        ScrollView_Botones.addView(Radio_Tickets);


        // cargamos background
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_TICKETS_IMAGE");

        return Layout_root;
    }


    /**
     * Runs on the UI thread once the background load has finished, and relies on the static views
     * from Cargar_Template_Parques. It sets every text and image from string and image keys, wires
     * the buy, QR and locator buttons, draws the rows, and finally starts a user sync when a
     * locator and an email were passed and there is a connection. botonQR is only built when
     * isAppButtonQRPark is true, so each use of it is guarded by that same check.
     */
    public void Cargar_Info_Template_Parques() {

        int margenes = Utils.getTamanioMargenTemplate(context);
        // Image size for the button backgrounds: the height is margin plus row size and the width
        // is screen width minus one margin, e.g. margin 10, row 100 and width 1080 give 110 by
        // 1070.
        int layout_botones = margenes + TemplateType.getTamanioFilasListados(context);
        int anchoboton = Utils.getWidthDevice(context) - margenes;
        int altoboton = layout_botones;

        // TITULO 
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_HOME_TITLE"), context, "TICKETS_HOME_TITLE_FONT", TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        // A gray shadow with radius 2 and offset 1,1 keeps the title readable over the background
        // image.
        TextView_Titulo.setShadowLayer(2, 1, 1, Color.GRAY);

        // cargamos background
        if (Utils.isAppButtonQRPark(context)) {
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), botonQR, 7, "TICKETS_HOME_QR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), anchoboton, altoboton, 0, 0, 3);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_HOME_QR_BUTTON_TITLE"), context, "TICKETS_HOME_QR_TEXT_FONT", botonQR, 7, Gravity.CENTER, 0, 0, 0, 0);
        }

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), botonLocator, 7, "TICKETS_HOME_LOCATOR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), anchoboton, altoboton, 0, 0, 3);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_HOME_LOCATOR_BUTTON_TITLE"), context, "TICKETS_HOME_LOCATOR_TEXT_FONT", botonLocator, 7, Gravity.CENTER, 0, 0, 0, 0);

        //// TITULO DE COMPRAR TICKET EN LA PESTANA DE MY TICKETS
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "MY_TICKETS_BUY_TEXT"), context, "TICKETS_BUY_TEXT", TextView_Titulo_TicketProduct_Url, 4, Gravity.CENTER, 0, 0, 0, 0);
        TextView_Titulo_TicketProduct_Url.setShadowLayer(2, 1, 1, Color.GRAY);

        // When this flag is off the two buy buttons stay in the layout but get no text, image or
        // click handler.
        if (Utils.isAppParkShowURLBuy(context)) {
            // cargamos background boton Ticket
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Boton_Ticket, 7, "TICKETS_HOME_QR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), anchoboton, altoboton, 0, 0, 3);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "MY_TICKETS_BUY_TICKETS_BUTTON"), context, "TICKETS_BUY_PRODUCTS_BUTTON", Boton_Ticket, 7, Gravity.CENTER, 0, 0, 0, 0);

            // Cargamos background boton products
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Boton_Products, 7, "TICKETS_HOME_QR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), anchoboton, altoboton, 0, 0, 3);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "MY_TICKETS_BUY_PRODUCTS_BUTTON"), context, "TICKETS_BUY_PRODUCTS_BUTTON", Boton_Products, 7, Gravity.CENTER, 0, 0, 0, 0);

            // Boton Ticket
            Boton_Ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Preparamos parametros que van en el link.
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    // Ponemos la url del navegador
                    String url = Funciones_Utilidades.Obtener_String_Key(context, "MY_TICKETS_BUY_TICKETS_URL");
                    parametros_tree.put("url_param", url);

                    Navegacion navegacion = new Navegacion(42, 0, parametros_tree);
                    parametros_tree.put("module", String.valueOf(42));
                    // Almacenamos en la navegacion
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);

                    ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(42));
                }
            });


            // Boton Products
            Boton_Products.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Preparamos parametros que van en el link.
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    // Ponemos la url del navegador
                    String url = Funciones_Utilidades.Obtener_String_Key(context, "MY_TICKETS_BUY_PRODUCTS_URL");
                    parametros_tree.put("url_param", url);

                    Navegacion navegacion = new Navegacion(42, 0, parametros_tree);
                    parametros_tree.put("module", String.valueOf(42));
                    // Almacenamos en la navegacion
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);

                    ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(42));
                }
            });
        }

        if (Utils.isAppButtonQRPark(context)) {
            // Implementar accion de QR
            botonQR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the QR button first asks for the camera permission through Permiso;
                    // the scanner only opens once it has been granted.
                    Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                        @Override
                        public void onPermissionResult(Permiso.ResultSet resultSet) {
                            // If the permission is refused nothing else happens.
                            if (resultSet.isPermissionGranted(Manifest.permission.CAMERA)) {
                                // A device with no camera gets a toast instead of the scanner.
                                boolean tiene_camara = FuncionesCamera.tieneCamaras();
                                if (tiene_camara) {
                                    Intent i = new Intent();
                                    i.setClass(MenuManager.getMe(), ScannerActivityTicketing.class);
                                    // Passes the localized texts for success, error, no
                                    // connection, the aim prompt, scan and cancel to the scanner
                                    // activity as extras.
                                    i.putExtra("exito", Funciones_Utilidades.Obtener_String_Key(context, "SYNC_TICKETS_OK"));
                                    i.putExtra("error", Funciones_Utilidades.Obtener_String_Key(context, "SYNC_TICKETS_ERR"));
                                    i.putExtra("noconexion", Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));
                                    i.putExtra("point_text", Funciones_Utilidades.Obtener_String_Key(context, "POINT_CAMERA_QR_CODE"));
                                    i.putExtra("scan_text", Funciones_Utilidades.Obtener_String_Key(context, "SCAN"));
                                    i.putExtra("cancel_text", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
                                    try {
                                        // A failure to start the activity is only printed, so the
                                        // tap has no effect.
                                        startActivity(i);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CAMERAS"));
                                }
                            }
                        }

                        @Override
                        public void onRationaleRequested(final Permiso.IOnRationaleProvided callback,
                                                         String... permissions) {
                            Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG", "");
                            // Shows the rationale dialog and hands over the callback so the
                            // permission request can go on once the user has seen it.
                            Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
                        }
                    }, Manifest.permission.CAMERA);
                }
            });
        }

        // ACCION BOTON LOCATOR
        botonLocator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locator screen opens with no parameters.
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                Navegacion navegacion = new Navegacion(111, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(111, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(111));
            }
        });

        // Rows are drawn from the list loaded in doInBackground.
        pintaFilasTickets();

        // Si hay locator y email hacemos una llamada al backend para que sincronice el usuario
        if (locator != null && email != null && locator.length() > 0 && email.length() > 0 && !Funciones_aux.NoHayConexion(context)) {
            Llamadas.llamadaCorrespondencias(context, false);

            // Hacemos una llamada a la sincronizacion con el usuario
            UtilsTicketing.llamadaSyncTicketing(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SYNCHRONIZING_TICKETS"), 2, Utils.getHeightDevice(context), locator, email, net);
        }

    }

    // Pinta las filas de los tickets asociados
    public static void pintaFilasTickets() {
        // Removing every row first lets Cargar_Info_Template_Parques and actualizaFragmento both
        // call this without duplicating rows. With tickets, the title is collapsed and the list
        // area is opened; without any, the title is restored and the list area goes back to zero
        // height.
        Radio_Tickets.removeAllViews();
        if (UtilsTicketing.hasTickets(arraylist_mytickets)) {
            // ocultamos el titulo dejandolo sin altura
            LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            TextView_Titulo.setLayoutParams(lp_TextView_Titulo);

            int margen = Utils.getTamanioMargenTemplate(context);
            // Side margins of 5% of the screen width, e.g. 54 pixels on a 1080-wide screen.
            int margen_srviejo = (int) (Utils.getWidthDevice(context) * 0.05);

            // The list area takes 65% of the screen height, e.g. 1248 pixels on a 1920-high
            // screen.
            LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.65));
            lp_Relative_Inferior.setMargins(margen_srviejo, margen, margen_srviejo, margen);
            Linear_Inferior.setLayoutParams(lp_Relative_Inferior);

            Logger.debugSR1_Basic("testin app", "tamano " + arraylist_mytickets.size());
            // Obtener_Fila returns null on failure and adding a null child throws, so the catch
            // below skips that row and the loop carries on with the next ticket.
            for (int i = 0; i < arraylist_mytickets.size(); i++) {
                try {
                    Logger.debugSR1_Basic("testin app", "name " + arraylist_mytickets.get(i).getCompleteName());
                    Radio_Tickets.addView(Obtener_Fila(context, i, 0));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            int margen = Utils.getTamanioMargenTemplate(context);

            LinearLayout.LayoutParams lp_TextView_Titulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Same margins as when the title was first built, so an empty list looks the same as
            // the initial layout.
            lp_TextView_Titulo.setMargins(0, margen * 4, 0, margen * 3);
            TextView_Titulo.setLayoutParams(lp_TextView_Titulo);

            int altura_vacia = (int) (Utils.getHeightDevice(context) * 0.35);
            LinearLayout.LayoutParams lp_Relative_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            lp_Relative_Inferior.setMargins(margen, margen, margen, margen);
            Linear_Inferior.setLayoutParams(lp_Relative_Inferior);
        }
    }

    // Metodo para obtener una fila con el borde
    public static View Obtener_Fila(Context context, final int item_id, int Tipo) {
        // Builds one ticket row: a vertical container holding a clickable horizontal strip and a
        // separator line beneath it. The strip shows the locator label on the left and the ticket
        // count on the right, and its tag carries the locator for the click handler. Tapping it
        // saves the locator as the last selected ticket and opens the detail screen. Any failure
        // returns null.
        LinearLayout Layout_fila = null;
        try {
            int altura_fila = TemplateType.getTamanioFilasListados(context);

            // Fila
            Layout_fila = new LinearLayout(context);

            LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_fila.setOrientation(LinearLayout.VERTICAL);
            Layout_fila.setLayoutParams(lp_Layout_fila);

            LinearLayout Layout_fila_margen = new LinearLayout(context);
            // The strip is the row height minus the separator, so strip and separator together
            // fill exactly one row, e.g. 100 - 2 = 98 pixels for the strip.
            LinearLayout.LayoutParams lp_Layout_fila_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_fila - Utils.getTamanioSeparador(context));

            Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
            Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
            Layout_fila_margen.setLayoutParams(lp_Layout_fila_margen);
            Layout_fila.addView(Layout_fila_margen);

            // Separador
            LinearLayout separador = new LinearLayout(context);
            // The separator is inset by one double margin on each side, e.g. 1080 - 2 × 20 = 1040
            // pixels wide.
            int ancho = Utils.getWidthDevice(context) - (Utils.getTamanioMargenDoubleTemplate(context) * 2);
            LinearLayout.LayoutParams lp_Layout_separador = new LinearLayout.LayoutParams(ancho, Utils.getTamanioSeparador(context));
            lp_Layout_separador.setMargins(Utils.getTamanioMargenDoubleTemplate(context), 0, Utils.getTamanioMargenDoubleTemplate(context), 0);

            separador.setLayoutParams(lp_Layout_separador);
            Layout_fila.addView(separador);


            // obtenemos el objeto de MyTicketsData de la posicion item_id
            final MyTicketsData ticketData = arraylist_mytickets.get(item_id);


            JSONObject jsonparams = new JSONObject();
            try {
                jsonparams.put("locator", String.valueOf(ticketData.getLocator()));
                // The locator travels in the view's tag as a JSON object, and the click handler
                // rebuilds it from the tag's text.
                Layout_fila_margen.setTag(jsonparams);
            } catch (JSONException ex_1) {
                ex_1.printStackTrace();
            }

            Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JSONObject json = new JSONObject(v.getTag().toString());
                        final String locator = json.get("locator").toString();
                        // Preparamos parametros que van en el link.
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put("locator", locator);
                        // The locator is stored before navigating, in the same way as
                        // actualizaFragmento.
                        FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator, context);

                        Navegacion navegacion = new Navegacion(112, 0, parametros_tree);
                        // Almacenamos en la navegacion
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(112, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(112));
                    } catch (JSONException ex_1) {
                        ex_1.printStackTrace();
                    }
                }
            });

            // Fila de cada ticket con un Textview con el locator y otro con el numero de tickets
            int ancho_fila_restante = Utils.getWidthDevice(context) - (Utils.getTamanioMargenDoubleTemplate(context) * 3);

            TextView textView_item = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item = new LinearLayout.LayoutParams((int) (ancho_fila_restante * 0.6), LinearLayout.LayoutParams.MATCH_PARENT);
            textView_item.setLayoutParams(lp_textView_item);
            // Single-line text is cut off rather than wrapped, so the row height stays fixed.
            textView_item.setSingleLine(); // Por si una palabra era de mas de 1 linea

            TextView textView_item_desc = new TextView(context);
            LinearLayout.LayoutParams lp_textView_item_desc = new LinearLayout.LayoutParams((int) (ancho_fila_restante * 0.3), LinearLayout.LayoutParams.MATCH_PARENT);
            textView_item_desc.setLayoutParams(lp_textView_item_desc);
            textView_item_desc.setSingleLine(); // Por si una palabra era de mas de 1 linea


            LinearLayout linear_textos = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_textos = new LinearLayout.LayoutParams((int) (ancho_fila_restante * 0.9), LinearLayout.LayoutParams.MATCH_PARENT);

            linear_textos.setOrientation(LinearLayout.HORIZONTAL);
            linear_textos.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            linear_textos.setLayoutParams(lp_Layout_textos);
            linear_textos.addView(textView_item);
            linear_textos.addView(textView_item_desc);

            Layout_fila_margen.addView(linear_textos);

            // The row background is requested at the map-panel width and the row height.
            int ancho_fila = Utils.getWidthPanelMap(context);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_fila_margen, 2,
                    "TICKET_LIST_PARKS_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_fila, altura_fila, 0, 0, 3);
            // The label is the localized LOCATOR text, a space, then the locator value.
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOCATOR") + " " + ticketData.getLocator(),
                    context, "TICKETS_HOME_LIST_PARKS_LOCATOR_FONT", textView_item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                    Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            int num_tickets = ticketData.getNum_tickets();
            String texto_desc = "";
            // Only a count of exactly one uses the singular key; zero and larger counts use the
            // plural one, e.g. 3 gives "(3 " plus the TICKETS text plus ")".
            if (num_tickets == 1) {
                texto_desc = "(" + num_tickets + " " + Funciones_Utilidades.Obtener_String_Key(context, "TICKET") + ")";
            } else {
                texto_desc = "(" + num_tickets + " " + Funciones_Utilidades.Obtener_String_Key(context, "TICKETS") + ")";
            }
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto_desc, context, "TICKET_HOME_LIST_PARKS_NUMBER_FONT", textView_item_desc, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The half-built row is discarded so the caller gets null rather than an incomplete
            // view.
            Layout_fila = null;
        }
        return Layout_fila;
    }


    /**
     * Rutina para obtener los nodos artificiales de Assets
     **/
    public static void precargaTicketsAssets() {
        // Reads a ticket node bundled in the assets, inserts its tickets into the database under a
        // fixed locator, then logs the establishment's tickets. It uses the static context, so
        // onCreateView must have run first.
        String nodoTickets = FuncionesNodes.precargaTicketAssets(context);
        FuncionesTicketing.insertaTicketsLocalizador(context, nodoTickets, "586554"); // METEMOS EN BBDD LOS TICKETS DE ASSETS
        FuncionesTicketing.getTicketsEstablishmentLog(context);
    }


    // **************************************** ACTIONS ****************************************

    @Override
    public void optionTabButtonAction(String tagFragmentCategory, int optionTabSelected) {
    }

    /************************************
     * RUTINAS DE NETWORK INTERFACE
     ***********************************/

    @Override
    public void onResponse(int success, String content_aux, int whoIsCalling) {
        // Network replies arrive here, possibly off the UI thread, tagged with the id of the call
        // they answer.
        Logger.debugSR1_Full("ONRESPONSE", "ONRESPONSE MYTICKETS****************************: " + whoIsCalling + " " + success + " :" + content_aux, "");
        // Drops a trailing literal "null" from content longer than four characters, e.g.
        // "{...}null" becomes "{...}", while a bare "null" of length four is kept as it is.
        final String content = (content_aux.length() > 4 && content_aux.substring(content_aux.length() - 4, content_aux.length()).equals("null")) ? content_aux.substring(0, content_aux.length() - 4) : content_aux;
        // Only caller id 60 is handled; replies with any other id are ignored, and success is not
        // checked here.
        switch (whoIsCalling) {
            case 60:
                try {
                    // The reply is processed on the UI thread, using the locator and procede
                    // values held statically in UtilsTicketing.
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                UtilsTicketing.respuestaLlamada(context, content, UtilsTicketing.locator, UtilsTicketing.procede);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

}
