/*
 * Builds and fills an item detail screen as an Android fragment, choosing between two layouts
 * built in code by the establishment template id: 4 or 5 selects the SR1 layout and 7 the Parques
 * layout. onCreateView builds the empty view tree, reads the module, item, map and voucher
 * parameters from the last navigation entry, sets the nav bar title and starts an AsyncTask. That
 * task loads the item off the UI thread and then, on the UI thread, calls the fill method that
 * matches the template. Views, ids and flags are all static fields shared by the static builders
 * and fill methods, so a fill method may only run after its matching builder has created those
 * views. The fill methods also set rightOptions, which the nav bar's options button later reads,
 * and onDestroy releases the root view's drawables.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.ClassRightNavBarOptionElem;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsRightNavBarOptions;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.Class_ItemType_Id;
import smart.resortuno.utils.UtilsCampaignVoucher;

public class FragmentGenericDetails extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Activity captured in onCreateView; the static builders and fill methods use it for device
     * sizes and to create views, except the Parques builder, which takes its context from the
     * container.
     */
    static Context context;
    /**
     * Root view returned by onCreateView and overwritten by CargarTemplate; onDestroy frees its
     * drawables and then sets it to null.
     */
    static View view = null;
    /**
     * Template id read from TemplateType on each onCreateView; 4 and 5 select the SR1 layout, 7
     * the Parques layout, and any other value builds nothing and loads nothing in onPostExecute.
     */
    static int id_Template = 0;
    /**
     * Item loaded by the background task; it is set to null at the start of each load, and
     * onPostExecute navigates back when it is still null.
     */
    static Modulo_Generico modulo_Generico = null;
    /**
     * Parsed from the "map" navigation parameter; a value of 1 turns on the map action flag unless
     * the module id is 7.
     */
    static int Hay_mapa = 0;

    /**
     * Fixed view id for the bottom button container, so the scroll container can be placed ABOVE
     * it with a RelativeLayout rule that refers to the id.
     */
    static int id_botones = 55543245;

    /**
     * True only when the "map" parameter is 1 and the module is not 7; reset to false on each
     * onCreateView.
     */
    static boolean action_status_mapa = false;
    /**
     * Set to true by the fill methods when the catalog icon is shown; the SR1 path passes it to
     * the bottom action buttons, which are built after the fill method returns.
     */
    static boolean action_status_menu = false;
    /**
     * Set to true on every onCreateView.
     */
    static boolean action_status_share_it = false;

    /**
     * Options for the right nav bar button, built by the fill methods; reset to null in
     * onCreateView so nextTabButtonAction does nothing until an item has loaded.
     */
    static ArrayList<ClassRightNavBarOptionElem> rightOptions = null;

    /**
     * Module ids whose catalog is reached through the icon in the top block; onPostExecute fills
     * this list before calling a fill method, because the fill methods call contains(id_modulo) on
     * it.
     */
    static ArrayList<Integer> lista_modulos_catalogo_en_icono;

    /**
     * Module and item ids start at -1 in onCreateView until they are parsed from the navigation
     * entry; the background task and the product and combo lookups use them.
     */
    static int id_modulo =0;
    static int id_item =0;
    /**
     * Number of extra info entries counted by the fill methods; the SR1 path passes it to the
     * bottom action buttons.
     */
    static int tamano_extras =0;

    /**
     * Item type sent with survey lookups, the button menu and the nav bar options so they refer to
     * the same kind of item.
     */
    static final int itemTypeSurvey = 3;

    /**
     * Voucher id, -1 by default and taken from the optional "voucher" parameter; the SR1 fill may
     * replace it with a campaign voucher before the action buttons are built.
     */
    static int id_voucher = 0;


    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public FragmentGenericDetails(){}

    /**
     * Frees the drawables of the root view before clearing the static references; both helpers
     * need view, so the null assignments must come after them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();
    }
    /**
     * Title passed in the navigation entry, or empty when it is missing, empty or unreadable; it
     * is only set on the path that does not use the module name.
     */
    String titulo_navbar = "";

    /**
     * Builds the layout first, so the static view fields exist before the background task's
     * onPostExecute fills them, then reads the navigation parameters and starts the load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        Log.d("LAYOUT", "onCreateView GENERIC DETAIL");
        context = getActivity();
        // The template must be known before building, because CargarTemplate and onPostExecute
        // both switch on the same static value.
        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container, id_Template);
        // Shows only the left nav bar button at first; the fill methods later decide whether the
        // right options button appears.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        NavegacionMenuManager.setBackTabNuevoManager();
        ManagerInterno.setCurrentView(59);

        // All per-item state is static and outlives each fragment instance, so it is reset here
        // before a new item is read.
        tamano_extras = 0;
        rightOptions = null;
        id_voucher = -1;
        id_item = -1;
        id_modulo = -1;
        action_status_mapa = false;
        action_status_menu = false;
        action_status_share_it = true;
        try {
            // With no navigation entry nothing is parsed and no load starts, and the empty layout
            // is returned as it is.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Integer.valueOf throws NumberFormatException when a parameter is missing or not
                // numeric; the outer catch then skips the title and the background load.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));

                Log.d("MAPS", "id_modulo: " + id_modulo);
                Log.d("MAPS", "id_item: " + id_item);

                // Example: map=1 with module 3 sets the flag, while map=1 with module 7 leaves it
                // false.
                if (Hay_mapa == 1 &&
                        id_modulo != 7) {

                    action_status_mapa = true;
                }

                // The voucher has its own try block, so when it is absent or unparsable id_voucher
                // stays -1 and loading goes on.
                try {
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                } catch (Exception e) {
                }

                titulo_navbar = "";
                String name_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);

                // The module name is used as the title only when the configuration flag is set,
                // the name is non-empty and the template is 4; every other case uses the "titulo"
                // parameter.
                if (Clase_Configuracion.navbar_tx_cambiados && Utils.checkStr(name_modulo) && (id_Template == 4)) {
                    Gestion_Nav_Bar.ChangeTextNavBar(name_modulo);
                } else {

                    try {
                        String titulo = nav.Obtener_Parametro("titulo");
                        titulo_navbar = titulo;
                        // An empty title shows the app logo; a missing title makes length() throw,
                        // which the catch below also turns into the logo.
                        if (titulo.length() > 0) {
                            Gestion_Nav_Bar.ChangeTextNavBar(nav.Obtener_Parametro("titulo"));
                        } else {
                            Gestion_Nav_Bar.LoadLogoApp();
                        }
                    } catch (Exception e) {
                        Gestion_Nav_Bar.LoadLogoApp();
                        titulo_navbar = "";
                    }
                }
                // The module id goes in as params[0] and the item id as params[1] of
                // doInBackground.
                new CargandoInfoSegundoPlano().execute(new Integer[]{id_modulo, id_item});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            return view;

        }

        /**
         * Goes back through the app's own navigation store rather than the fragment back stack.
         */
        @Override
        public void backTabButtonAction() {
            Almacen_Navegacion.Back_Navegation_View();
        }

    /**
     * Opens the options list built by the last fill method; before any item has loaded
     * rightOptions is null and nothing happens, and any failure is swallowed.
     */
    @Override
    public void nextTabButtonAction() {
        try {
            if(rightOptions != null){
                UtilsRightNavBarOptions.inflaOptionNavBar(rightOptions,modulo_Generico,null, 0, MenuManager.getMe());
            }
        } catch (Exception e){
        }
    }

    /**
     * Only the alarm popup identifier is handled, and options 1 and 2 are just logged; other
     * identifiers and options are ignored.
     */
    @Override
    public void optionTabButtonAction(String identificador, int option) {
        Log.d("PRUEBA_JSON", "optionTabButtonAction: " + identificador + " OPTION: " + option);
        if(identificador.equals(ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR)){
            if(option == 1){
                Log.d("PRUEBA_JSON", "OPCION 1 alert_dialog");
            } else if(option == 2){
                Log.d("PRUEBA_JSON", "OPCION 2 alert_dialog");
            }

        }
    }


    /**
     * Loads the item in doInBackground off the UI thread, then fills the views in onPostExecute on
     * the UI thread, where view changes are allowed.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(final Boolean success) {
            // Chooses the fill method by the same template id that chose the builder, so each fill
            // method writes only into the views its builder created.
            switch (id_Template) {
                case 4:
                case 5:
                    try{
                        // A null item means the load failed, and the screen navigates back instead
                        // of showing an empty detail.
                        if (modulo_Generico != null) {
                            // The icon list must be set before the fill method, which reads it to
                            // decide whether to show the catalog icon.
                            lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();

                            Cargar_Info_Template_SR1();

                            // The action buttons are built after the fill method because it sets
                            // action_status_menu, tamano_extras and possibly id_voucher, which are
                            // all passed here.
                            Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAcciones(TextView_Descripcion_Item, context, modulo_Generico, id_voucher, action_status_menu, tamano_extras));


                        } else {
                            Almacen_Navegacion.Back_Navegation_View();
                        }
                    } catch (Exception e){
                    }

                    break;

                case 7:
                    try{
                        // For template 7, an item whose CMS module is 7 goes on to the tours
                        // screen through va_a_tours_eli_anterior instead of showing this detail.
                        if (modulo_Generico != null && modulo_Generico.getcmsModule() == 7) {

                            FuncionesGenericModule.va_a_tours_eli_anterior(modulo_Generico);

                        } else {
                            if (modulo_Generico != null) {

                                lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();

                                Cargar_Info_Template_Parques();

                            } else {
                                Almacen_Navegacion.Back_Navegation_View();
                            }
                        }

                    } catch (Exception e){
                    }

                    break;
            }
        }
        @Override
        protected Boolean doInBackground(Integer... params) {
            // Cleared first so that a failed load leaves null, which onPostExecute treats as
            // missing.
            modulo_Generico = null;

            try {
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null, null);

                // The analytics screen name is "module name - item title" when the module name is
                // non-empty, otherwise just the item title; for example, module "Spa" and title
                // "Massage" give "Spa - Massage".
                String str_titulo_analytics = "";
                String str_titulo_aux = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
                if (Utils.checkStr(str_titulo_aux)) {
                    str_titulo_analytics = str_titulo_aux + " - ";
                }
                // If the item lookup returned null, this throws; the catch then skips the
                // analytics call, and onPostExecute still handles the null item.
                String name_modulo = modulo_Generico.getTitulo_analytics();

                AnalyticsUtils.setScreenAnalytics(str_titulo_analytics + name_modulo, context, true);
            } catch (Exception ex) {
            }

            // Always returns true; onPostExecute ignores the value and checks modulo_Generico
            // instead.
            return true;
        }
    }



    /**
     * View references shared by the builders and fill methods; each builder call replaces them
     * with new views, so they always point at the latest layout.
     */
    static TextView TextView_Descripcion_Item;
    static CacheImageView ImageView_Play_Youtube;
    static LinearLayout Layout_Button_Menu;
    static LinearLayout Layout_Additional_Info;
    static LinearLayout Layout_Additional_Timetable;

    static ScrollView ScrollView_General;
    static RelativeLayout Relative_Superior;
    static TextView TextView_Titulo_Item;
    static CacheImageView ImageView_Principal_Destacada;
    static LinearLayout Layout_FondoPanel;
    static LinearLayout Layout_FondoPanelMargin;
    static LinearLayout Layout_Inferior_Botones;

    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_Inferior;

    static CacheImageView ImageView_Icono_Catalogo;




    /**
     * Builds the layout for the given template into the static view and returns it; for an unknown
     * template, or when a builder throws, the earlier value of view is returned, which is null
     * after onDestroy.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template_int) {
        switch (id_Template_int) {
            case 4:
            case 5:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }

                break;
            case 7:
                try {
                    view = Cargar_Template_Parques(container);
                } catch (Exception e) {
                }

                break;
        }
        return view;
    }



    /**
     * Builds a root RelativeLayout with a bottom button bar, and above it a scroll view holding
     * the top block (main image, title strip, catalog icon and play icon) followed by the lower
     * block (menu buttons, timetable, description and extra info).
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        RelativeLayout Layout_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // An empty click listener makes the root clickable, so taps on empty areas are consumed
        // here and do not reach views behind the fragment.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);



        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // The minimum height of 90% of the screen keeps the background image covering most of the
        // screen even when the content is short.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));


        Relative_Superior = new RelativeLayout(context);
        // The top block is 35% of the device height; for example, a 2000 px tall screen gives a
        // 700 px block.
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.35));
        Relative_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);

        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);

        Relative_Superior.addView(ImageView_Principal_Destacada);


        TextView_Titulo_Item = new TextView(context);
        // The title strip takes the generic strip height and sits at the bottom of the top block,
        // over the main image.
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getTamanioFaldonGeneric());
        lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Relative_Superior.addView(TextView_Titulo_Item);


        ImageView_Icono_Catalogo = new CacheImageView(context);
        // A square icon the size of the strip height, placed at the bottom right, so it shares the
        // title strip's row.
        RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams(Utils.getTamanioFaldonGeneric(), Utils.getTamanioFaldonGeneric());
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
        Relative_Superior.addView(ImageView_Icono_Catalogo);


        // The play area covers the image above the title strip; for example, 700 px minus a 120 px
        // strip leaves 580 px, and the play icon is centred inside it.
        int tamanio_contenedor_alto_play = (int) (Utils.getHeightDevice(context) * 0.35) - Utils.getTamanioFaldonGeneric();

        LinearLayout Layout_Contenedor_Play = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Contenedor_Play = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tamanio_contenedor_alto_play);
        lp_Layout_Contenedor_Play.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_Contenedor_Play.setLayoutParams(lp_Layout_Contenedor_Play);
        Layout_Contenedor_Play.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

        Relative_Superior.addView(Layout_Contenedor_Play);

        ImageView_Play_Youtube = new CacheImageView(context);
        // The play icon is a square 20% of the device width (216 px on a 1080 px screen) and
        // starts invisible.
        LinearLayout.LayoutParams lp_ImageView_Play_Youtube = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.2), (int) (Utils.getWidthDevice(context) * 0.2));
        ImageView_Play_Youtube.setLayoutParams(lp_ImageView_Play_Youtube);
        ImageView_Play_Youtube.setAdjustViewBounds(true);
        ImageView_Play_Youtube.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView_Play_Youtube.setVisibility(View.INVISIBLE);

        Layout_Contenedor_Play.addView(ImageView_Play_Youtube);




        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        // Holds the lower content in a vertical order: menu buttons, timetable, description and
        // extra info, which is how the fill method expects to find them.
        Layout_Inferior = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
        Relative_Inferior.addView(Layout_Inferior);

        Layout_Button_Menu = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Button_Menu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
        Layout_Button_Menu.setLayoutParams(lp_Layout_Button_Menu);
        Layout_Inferior.addView(Layout_Button_Menu);


        Layout_Additional_Timetable = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Additional_Timetable = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Additional_Timetable.setLayoutParams(lp_Layout_Additional_Timetable);
        Layout_Additional_Timetable.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.addView(Layout_Additional_Timetable);


        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
        Layout_Inferior.addView(TextView_Descripcion_Item);


        Layout_Additional_Info = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Additional_Info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);
        Layout_Additional_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.addView(Layout_Additional_Info);


        ScrollView_General.addView(Layout_Fondo);



        RelativeLayout Layout_Fondo_Botones = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Fondo_Botones.setId(id_botones);
        lp_Layout_Fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Fondo_Botones.setLayoutParams(lp_Layout_Fondo_Botones);
        // The button bar is pinned to the bottom of the root; onPostExecute later adds the action
        // buttons into Layout_Inferior_Botones.
        Layout_root.addView(Layout_Fondo_Botones);


        Layout_Inferior_Botones = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);

        Layout_Inferior_Botones.setLayoutParams(lp_Layout_Inferior_Botones);
        Layout_Fondo_Botones.addView(Layout_Inferior_Botones);


        // The scrollable content sits above the bottom action buttons
        LinearLayout Layout_Fondo_ScrollView_General = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_lp_Layout_Fondo_ScrollView_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_lp_Layout_Fondo_ScrollView_General.addRule(RelativeLayout.ABOVE, Layout_Fondo_Botones.getId());

        Layout_Fondo_ScrollView_General.setLayoutParams(lp_lp_Layout_Fondo_ScrollView_General);
        Layout_root.addView(Layout_Fondo_ScrollView_General);
        Layout_Fondo_ScrollView_General.addView(ScrollView_General);


        return Layout_root;
    }


    /**
     * Fills the SR1 layout for the loaded item; it needs a non-null modulo_Generico because
     * several calls dereference it without a check, which onPostExecute ensures before calling it.
     */
    public static void Cargar_Info_Template_SR1() {
        Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");
        int margen = Utils.getTamanioMargenTemplateDoublePorcent(context);
        int margen_simple = Utils.getTamanioMargenTemplatePorcent(context);
        // Loads the decoration image behind the title strip and the screen background image, each
        // sized to its own view's intended width and height.
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getTamanioFaldonGeneric(), 0, 0);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        boolean hasMap = Utils.checkHasLocation(modulo_Generico);
        boolean isShareable = Utils.checkShareable(modulo_Generico);
        // Looks up a survey for this item under item type 3; the id is used both by the button
        // menu and by the nav bar options below.
        int idSurvey = Utils.checkHasSurvey(modulo_Generico.getid_Item(), itemTypeSurvey);
        Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenu(hasMap, true, isShareable, idSurvey,
                modulo_Generico,null, 0,itemTypeSurvey));

        if (modulo_Generico != null) {
            // With item images, the first one is shown: modules flagged as external TripAdvisor
            // ones load it as a URL with Glide, and all others load it by image id through the
            // cache view.
            if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0) {

                if (FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_Generico.getid_modulo())) {
                    Function_Images.LoadGlideUrl(context, String.valueOf(modulo_Generico.getimages().get(0)), ImageView_Principal_Destacada
                            , Utils.getWidthDevice(context),ImageView_Principal_Destacada.getHeight() , ImageView.ScaleType.CENTER_CROP);
                } else {
                    ImageView_Principal_Destacada.setImageById(context,
                            String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context),
                            Utils.getWidthDevice(context), ImageView_Principal_Destacada.getHeight(), 0, true,
                            6,
                            2, 0, 6, 0);
                }
            } else {
                // Without item images, TripAdvisor modules use their first image URL, or the
                // default TripAdvisor image when there is none, and also get a rating badge; all
                // other modules get the default image.
                if (FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_Generico.getid_modulo())) {
                    String image = "";
                    if (modulo_Generico.getImagenes_Url() != null && modulo_Generico.getImagenes_Url().size() > 0) {
                        image = (String) modulo_Generico.getImagenes_Url().get(0);
                        Function_Images.LoadGlideUrl(context, image, ImageView_Principal_Destacada
                                , Utils.getWidthDevice(context), ImageView_Principal_Destacada.getHeight(), ImageView.ScaleType.CENTER_CROP);
                    } else {
                        String image_tripadvisor = Funciones_Utilidades.getImageIdFromKey("TRIPADVISOR_CELL_DEFAULT_IMAGE");
                        ImageView_Principal_Destacada.setImageById(context,
                                image_tripadvisor, Utils.getTamanoMedianoImage(context),
                                Utils.getWidthDevice(context), ImageView_Principal_Destacada.getHeight(), 0, true,
                                6,
                                2, 0, 6, 0);
                    }

                    // The rating badge sits at the top right of the top block.
                    LinearLayout layout_content_Rating = new LinearLayout(context);
                    RelativeLayout.LayoutParams params_layout_content_Rating = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params_layout_content_Rating.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params_layout_content_Rating.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layout_content_Rating.setLayoutParams(params_layout_content_Rating);
                    Relative_Superior.addView(layout_content_Rating);

                    CacheImageView ImageRating = new CacheImageView(context);
                    ImageRating.setId(Utils.getNumberId());
                    // The badge is 15% of the width high, at least 40% wide, with a 5% right
                    // margin; on a 1080 px screen that is 162 px high, at least 432 px wide and 54
                    // px from the edge.
                    LinearLayout.LayoutParams params_ImageRating = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            (int) (Utils.getWidthDevice(context) * 0.15));
                    params_ImageRating.setMargins(0, 0, (int) (Utils.getWidthDevice(context) * 0.05), 0);
                    ImageRating.setLayoutParams(params_ImageRating);
                    ImageRating.setMinimumWidth((int) (Utils.getWidthDevice(context) * 0.4));
                    layout_content_Rating.addView(ImageRating);
                    Function_Images.LoadGlideUrlSVG(context, modulo_Generico.getTripadvisor_url_rating(), ImageRating, -1, -1, ImageView.ScaleType.FIT_CENTER);
                    Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR, "cargando en detalle modulo_Generico.getTripadvisor_url_rating()", "");

                } else {
                    UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
                }
            }

            // The title is placed with a left margin of the double margin so it clears the strip's
            // edge.
            Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, 0, 0);
            Gestion_Eventos.sendEventFirebaseScreen(context, modulo_Generico.getTitulo_analytics(), "categoryPage", true);

            int margen_arriba_desc = 0;
            // The description gets a top margin only when a timetable exists, because the
            // timetable block sits directly above it.
            if (modulo_Generico.getServiceTimetable() != null) {
                margen_arriba_desc = Utils.getTamanioMargenTemplatePorcent(context);
            }

            Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item, 4,
                    Gravity.TOP | Gravity.LEFT, margen, margen_arriba_desc, margen, margen_simple);


        }
        // Tapping the main image pushes a navigation entry with id 62 carrying the image list as
        // JSON, starting at position 0, and then shows screen 62.
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> parametros_tree;
                parametros_tree = new TreeMap();
                parametros_tree.put("position", String.valueOf(0));

                // For TripAdvisor modules the image list comes, in order of preference, from the
                // image URLs, then the image strings, then a one-item list holding the default
                // TripAdvisor image; other modules always send the image strings.
                if (FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_Generico.getid_modulo())) {
                    if (modulo_Generico.getImagenes_Url() == null ||
                            modulo_Generico.getImagenes_Url().size() <= 0) {
                        if (modulo_Generico.getimagesString() == null ||
                                modulo_Generico.getimagesString().size() == 0) {
                            try {
                                String image_tripadvisor = Funciones_Utilidades.getImageIdFromKey("TRIPADVISOR_CELL_DEFAULT_IMAGE");
                                ArrayList<String> array_image_tripadvisor = new ArrayList<String>();
                                array_image_tripadvisor.add(image_tripadvisor);
                                parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(array_image_tripadvisor));

                            } catch (Exception ex) {
                                parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
                            }

                        } else {
                            parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
                        }
                    } else {
                        parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getImagenes_Url()));
                    }
                } else {
                    parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
                }

                parametros_tree.put("bbdd", String.valueOf(0));
                Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
            }
        });
        // getServiceTimetable runs before the null check in the next line, so this step relies on
        // the method's non-null precondition.
        JsonNode serviceTimetable = modulo_Generico.getServiceTimetable();
        if(modulo_Generico != null && serviceTimetable != null){

            View vistaservice = FuncionesGenericModule.getServiceTimetableService(context, modulo_Generico);
            if(vistaservice != null){
                Layout_Additional_Timetable.addView(vistaservice);
            }

        }

        // The catalog icon is shown only when catalog or combos are enabled, the item has at least
        // one product or combo, and the module is in the icon list; showing it also sets
        // action_status_menu.
        if (modulo_Generico != null && (modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled())) {
            boolean catalogo_icon = lista_modulos_catalogo_en_icono.contains(id_modulo);
            // This log line runs the product and combo lookups once more, in addition to the check
            // that follows.
            Log.d("TOURS", "numitems: " + Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() + " numcombos: " + Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() + " icono: " + catalogo_icon);
            if ((Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 0 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 0) && catalogo_icon) {


                Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);

                action_status_menu = true;
            }

        } else if (modulo_Generico != null) {
            if (id_modulo == 7) {

                Log.d("TOURS", "POR ENVIAR A UN TOURSSSSSSSS*************************");
                Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);

                ImageView_Icono_Catalogo.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Tints the icon gray while it is pressed and back to white on release or
                        // cancel; returning false lets the click listener still receive the tap.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        }
                        return false;
                    }
                });


                ImageView_Icono_Catalogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    FuncionesGenericModule.va_a_tours(modulo_Generico);
                    }
                });

            }
        }

        // The extra info view is added when there is one, and the extras count is stored for the
        // action buttons that onPostExecute builds after this method returns.
        View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null, null, null, id_Template, true);
        if (view_extra != null) {
            Layout_Additional_Info.addView(view_extra);
        }
        tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);

        if (modulo_Generico.getYoutube() != null) {
            FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube, modulo_Generico.getYoutube());
        }
        // The options button is shown only for more than one option; for example, a single option
        // hides it, although nextTabButtonAction still opens the list when the button is pressed.
        rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico,null, 1, idSurvey, itemTypeSurvey);
        if (rightOptions != null && rightOptions.size() > 1) {
            Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
        } else {
            Gestion_Nav_Bar.HideRightButon();
        }
        try{
        // Builds a discount card for the item, keyed by type 1 for the module, 2 for the category
        // and 3 for the item, and places it over the top block; failures are swallowed and no card
        // is shown.
        ArrayList<Class_ItemType_Id> ArrayItemtype = new ArrayList<Class_ItemType_Id>();
        ArrayItemtype.add(new Class_ItemType_Id(1,modulo_Generico.getid_modulo()));
        ArrayItemtype.add(new Class_ItemType_Id(2,modulo_Generico.getid_Categoria()));
        ArrayItemtype.add(new Class_ItemType_Id(3,modulo_Generico.getid_Item()));
        View view = UtilsCampaignVoucher.getCardDiscount(context,ArrayItemtype,modulo_Generico.getid_modulo(),id_voucher);
        if(view != null){
            Relative_Superior.addView(view);
        }
        } catch (Exception ex){
        }
        // When letsplay is enabled, the booking system is 5 and booking is enabled as 1, a missing
        // voucher (-1 or 0) is replaced by the voucher of the matching campaign, before
        // onPostExecute passes id_voucher to the action buttons.
        if ((modulo_Generico.getletsplayEnabled() && (modulo_Generico.getbookingSystem() == 5)) && (modulo_Generico.getBookingEnable() == 1 )) {
            try {
                if ((id_voucher == -1) || (id_voucher == 0)) {
                    ArrayList<Class_ItemType_Id> ArrayItemtype = new ArrayList<Class_ItemType_Id>();
                    ArrayItemtype.add(new Class_ItemType_Id(1, modulo_Generico.getid_modulo()));
                    ArrayItemtype.add(new Class_ItemType_Id(2, modulo_Generico.getid_Categoria()));
                    ArrayItemtype.add(new Class_ItemType_Id(3, modulo_Generico.getid_Item()));
                    int id_campaing = UtilsCampaignVoucher.getIdCampaign(context, ArrayItemtype, modulo_Generico.getid_modulo(), false, id_voucher, null, -1.0);
                    id_voucher = UtilsCampaignVoucher.GetVoucherID(id_campaing);
                }
            } catch (Exception ex) {
            }
        }

        // The nav bar home button is loaded last, after the right button's state has been decided.
        Gestion_Nav_Bar.loadNavBarHomeButton();
    }



    /**
     * Builds a panel with side and top margins that holds a scroll view; inside it are a top block
     * (image, title, catalog icon) and a lower block (menu buttons, description, extra info), with
     * no bottom button bar, play icon or timetable area.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {
        // Uses the container's context rather than the static one, so a null container makes this
        // builder throw, and CargarTemplate then returns the earlier view.
        final Context context = container.getContext();


        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);
        // As in the SR1 layout, the empty listener makes the root consume taps on empty areas.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        Utils.getMargenWidthParksPanelInside(context);
        Utils.getMargenHeightParksPanelInside(context);
        Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        Layout_FondoPanel = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp_Layout_FondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), 0);
        Layout_FondoPanel.setLayoutParams(lp_Layout_FondoPanel);
        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

        Layout_FondoPanelMargin = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_FondoPanelMargins = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_FondoPanelMargin.setLayoutParams(lp_Layout_FondoPanelMargins);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);



        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);


        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin of the double template margin keeps the content clear of the panel's
        // lower edge.
        lp_Layout_Fondo.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 0, Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenDoubleTemplate(context));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));



        // The top block is 40% of the device height and the image 90% of that; on a 2000 px screen
        // that gives 800 px and 720 px.
        int alto_relsuperior = (int) (Utils.getHeightDevice(context) * 0.4);
        int alto_imagen = (int) (alto_relsuperior * 0.9);

        // The title box is 90% of the map panel width and 15% of the device height, placed at the
        // bottom left of the top block.
        int ancho_map_title = (int) (Utils.getWidthPanelMap(context) * 0.9);
        int alto_map_title = (int) (Utils.getHeightDevice(context) * 0.15);


        // These top and lower containers are local variables here, so the static fields with the
        // same names keep whatever an earlier SR1 build stored in them.
        RelativeLayout Relative_Superior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto_relsuperior);
        Relative_Superior.setLayoutParams(lp_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);

        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto_imagen);
        // The image is inset from the top block by the inner width margin on all four sides.
        lp_ImageView.setMargins(Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context));

        ImageView_Principal_Destacada.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageView_Principal_Destacada.setLayoutParams(lp_ImageView);

        Relative_Superior.addView(ImageView_Principal_Destacada);


        TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Titulo_Modulo = new RelativeLayout.LayoutParams(ancho_map_title, alto_map_title);
        lp_TextView_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(lp_TextView_Titulo_Modulo);
        Relative_Superior.addView(TextView_Titulo_Item);


        ImageView_Icono_Catalogo = new CacheImageView(context);
        // The catalog icon is a square 10% of the device height, at the bottom right of the top
        // block.
        RelativeLayout.LayoutParams lp_Imagen_ico_catalogo = new RelativeLayout.LayoutParams((int) (Utils.getHeightDevice(context) * 0.1), (int) (Utils.getHeightDevice(context) * 0.1));
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_Imagen_ico_catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Icono_Catalogo.setLayoutParams(lp_Imagen_ico_catalogo);
        Relative_Superior.addView(ImageView_Icono_Catalogo);


        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Relative_Inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Relative_Inferior.setLayoutParams(lp_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        LinearLayout Layout_Inferior = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setLayoutParams(lp_Layout_Inferior);
        Relative_Inferior.addView(Layout_Inferior);

        Layout_Button_Menu = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Button_Menu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
        Layout_Button_Menu.setLayoutParams(lp_Layout_Button_Menu);
        Layout_Inferior.addView(Layout_Button_Menu);


        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams lp_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView_Descripcion_Item.setLayoutParams(lp_TextView_Descripcion_Item);
        Layout_Inferior.addView(TextView_Descripcion_Item);


        Layout_Additional_Info = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Additional_Info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        Layout_Additional_Info.setLayoutParams(lp_Layout_Additional_Info);
        Layout_Additional_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.addView(Layout_Additional_Info);

        ScrollView_General.addView(Layout_Fondo);



        // The nesting goes root, panel, margin layout, scroll view, content, so the panel margins
        // stay fixed while only the content scrolls.
        Layout_FondoPanelMargin.addView(ScrollView_General);

        Layout_FondoPanel.addView(Layout_FondoPanelMargin);


        Layout_root.addView(Layout_FondoPanel);

        return Layout_root;
    }


    /**
     * Fills the Parques layout for the loaded item; like the SR1 fill, it needs a non-null
     * modulo_Generico, because the video check dereferences it before any null test.
     */
    public static void Cargar_Info_Template_Parques() {
        Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");
        boolean hasMap = Utils.checkHasLocation(modulo_Generico);
        boolean isShareable = Utils.checkShareable(modulo_Generico);
        // Flags for the Parques button menu: video when a YouTube value exists, photos when the
        // image string list is non-empty, favourite always unmarked and turns always on.
        boolean has_video = false;
        if(modulo_Generico.getYoutube() != null){
            has_video = true;
        }
        boolean has_photos = false;
        if(modulo_Generico.getimagesString() != null && modulo_Generico.getimagesString().size() > 0){
            has_photos = true;
        }
        boolean fav_is_marked = false;
        boolean has_turns = true;
        Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenuParques(hasMap, false, isShareable, has_video,  has_photos,  true,  fav_is_marked,  has_turns, modulo_Generico,null, 0));

        int margen = Utils.getTamanioMargenTemplatePorcent(context);
        Utils.getTamanioMargenTemplatePorcent(context);
        // The title decoration is requested at the title view's current size, and the panel
        // background at the map panel's width and height.
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);


        int ancho_panel = Utils.getWidthPanelMap(context);
        int alto_panel = Utils.getHeightPanelMap(context);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "DETAIL_PANEL_BACKGROUND_STD_SECTION_IMAGE", Utils.getTamanioImageDownload(1, context), ancho_panel, alto_panel, 0, 0);

        // Paints the full-screen background as well, because this layout's panel does not cover
        // the whole screen.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");


        if (modulo_Generico != null) {

            // These repeat the builder's numbers so that the image request matches the height the
            // image view was given.
            int alto_relsuperior = (int) (Utils.getHeightDevice(context) * 0.4);
            int alto_imagen = (int) (alto_relsuperior * 0.9);
            ImageView_Principal_Destacada.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0) {
                ImageView_Principal_Destacada.setImageById(context,
                        String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context),
                        ImageView_Principal_Destacada.getWidth(), alto_imagen, 0, true,
                        6,
                        2, 0, 6, 0);
            } else {
                UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
            }
            Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, margen, 0, (int) (margen * 1.5), 0);

            // Parques text styling is applied after the generic text attributes, so it takes
            // precedence over them.
            UtilsTextView.setTextParques(TextView_Titulo_Item, modulo_Generico.gettitulo(), true, context, true);
        }
        // In this layout a tap always sends the image string list, with no TripAdvisor fallback.
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> parametros_tree;
                parametros_tree = new TreeMap();
                parametros_tree.put("position", String.valueOf(0));
                parametros_tree.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
                parametros_tree.put("bbdd", String.valueOf(0));
                Navegacion navegacion = new Navegacion(62, 0, parametros_tree);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
            }
        });


        if (modulo_Generico != null) {
            Log.d("TOURS", "Modulo.TOURS: 7");
            Log.d("TOURS", "id_modulo: " + id_modulo);
            Log.d("TOURS", "modulo_Generico.getproductsCatalogEnabled(): " + modulo_Generico.getproductsCatalogEnabled());
            Log.d("TOURS", "modulo_Generico.getproductsCombosEnabled(): " + modulo_Generico.getproductsCombosEnabled());

            // With neither catalog nor combos enabled, only module 7 gets the tours icon;
            // otherwise the icon follows the same product, combo and icon-list check as the SR1
            // fill.
            if (!modulo_Generico.getproductsCatalogEnabled() && !modulo_Generico.getproductsCombosEnabled()) {

                if (id_modulo == 7) {

                    Log.d("TOURS", "POR ENVIAR A UN TOURSSSSSSSS*************************");
                    Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);

                    ImageView_Icono_Catalogo.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                            }
                            return false;
                        }
                    });

                    ImageView_Icono_Catalogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FuncionesGenericModule.va_a_tours(modulo_Generico);
                        }
                    });

                }
            } else {

                boolean catalogo_icon = lista_modulos_catalogo_en_icono.contains(id_modulo);
                if ((Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 0 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 0) && catalogo_icon) {


                    Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
                    action_status_menu = true;
                }
            }

        }

        // The description is read inside a try block and stays null on failure; here it goes into
        // the extra info block instead of the description text view.
        String description = null;
        try {
            description = modulo_Generico.getsubtitulo();
        } catch (Exception e) {}

        View view_extra = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null, null, description, id_Template, true);

        if (view_extra != null) {
            Layout_Additional_Info.addView(view_extra);
        }

        tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);

        // The nav bar options are built with survey id -1 and item type 3, so no survey lookup
        // takes place in this layout.
        rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, null, 1, -1, 3);
        if (rightOptions != null && rightOptions.size() > 1) {
            Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
        } else {
            Gestion_Nav_Bar.HideRightButon();
        }

    }


}
