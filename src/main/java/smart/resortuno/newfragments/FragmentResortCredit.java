/*
 * Shows a user's resort credit vouchers in a fragment whose layout is built in code for
 * establishment templates 4, 5 and 7. onCreateView builds an empty scrolling container and then
 * starts a background task. That task reads vouchers from the user sync data, splits them into
 * status 0 and status 1 lists, and groups the non-empty ones into pager pages. When it finishes,
 * the container gets a card stack of the status 0 vouchers if loading succeeded and the user
 * passes the complex-client check, and a no-results view otherwise. Views, lists, context and
 * dialog are static fields shared by the static helpers, the task and the image callback, so
 * onCreateView must set context and Layout_Fondo before any of them run.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mutualmobile.cardstack.CardStackLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.adapter.MyCardStackAdapter;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.AllowedCurrencies;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Macara_Imagen;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.ModuloResortCreditAdapter;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.templates.TemplateType;

/**
 * Back tab navigation goes through Almacen_Navegacion, and downloaded mask bitmaps arrive in
 * resultBitmap.
 */
public class FragmentResortCredit extends Fragment implements TabButtonControl,FragmentControl, ListenerGetImage{

	/**
	 * Set from the container in onCreateView before the loading task starts; the static helpers
	 * and the progress dialog read it.
	 */
	static Context context = null;
	/**
	 * Created by Cargar_Info_Template_SR1_Old only when the active list is non-null; onDestroy
	 * restores a selected card and then clears it.
	 */
	static CardStackLayout mCardStackLayout;
	/**
	 * Root view last built by CargarTemplate; onDestroy releases its drawables. The local variable
	 * of the same name in onCreateView hides it.
	 */
	static View view = null;
    static ScrollView ScrollView_General;
    /**
     * Vertical container inside the scroll view; it receives the card stack or the no-results view
     * once loading ends.
     */
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_root;
    /**
     * Filled by resultBitmap, one field for each of the two mask keys.
     */
    static Bitmap Bitmpa_mask_fondo;
    static Bitmap Bitmpa_mask_decoration;


    //slider de paginas//
    static PagerSlidingTabStrip tabs;
    /**
     * Pager and tab strip used by Cargar_Info_Template_SR1; the pages come from
     * ArrayList_ModuloResortCredit.
     */
    static ViewPager viewPager;

    /**
     * Last instance whose view was created.
     */
    static FragmentResortCredit me;

	/**
	 * Full voucher list from the user sync data, written by the background task.
	 */
	static ArrayList<Voucher> arr_vouchers;
	/**
	 * Vouchers with status 0; these feed the card stack.
	 */
	static ArrayList<Voucher> arr_vouchers_actives;
    /**
     * Vouchers with status 1.
     */
    static ArrayList<Voucher> arr_vouchers_consumidos;
    /**
     * One pager page per non-empty voucher group, with the active group first; empty when both
     * groups are empty.
     */
    static ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCredit;
    static ArrayList<AllowedCurrencies> arr_currencies;
    static ProgressDialog mDialog;
	/**
	 * Mask images still awaited; resultBitmap removes entries as bitmaps arrive and draws the
	 * cards when none remain.
	 */
	static ArrayList<Clase_Macara_Imagen> ArrayClase_Macara_Imagen;
	static ListenerGetImage image_mask_listener;
    /**
     * Template from the establishment configuration; only 4, 5 and 7 produce a layout and content.
     */
    static int id_Template=0;

    /**
     * Sent as the module and item parameters when a voucher detail opens; both start at 0.
     */
    static int id_modulo = 0;
    static int id_item = 0;


	/**
	 * Releases the static view references so the class no longer holds the destroyed view. A
	 * selected card is restored before the stack is dropped. The drawable helpers run before view
	 * is nulled because they walk that tree. Exceptions are swallowed, so a cleanup failure does
	 * not propagate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		 try {
			if (mCardStackLayout != null && mCardStackLayout.isCardSelected()) {
				mCardStackLayout.restoreCards();
			}

			mCardStackLayout = null;
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		} catch (Exception e) {
			
		}
	}

    /**
     * Order matters here. The template view is built first, then context and the mask listener are
     * set. The loading task starts last because execute() runs onPreExecute on this thread at
     * once, and that opens the dialog with context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        me=this;
        //El template se obtiene de la configuracion del establecimiento
        id_Template= TemplateType.getTemplateEstablishment();
        //Preparamos el cabecero de todos los templates
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();

		// CargarTemplate also stores this view in the static field, which is the one onDestroy
		// cleans up.
		View view = CargarTemplate(container, id_Template);
		context=container.getContext();
		image_mask_listener= this;
		// Starts an empty pending-mask list; ObtenerImagesMask replaces it when masks are
		// requested.
		ArrayClase_Macara_Imagen = new ArrayList<Clase_Macara_Imagen>();
		//cambia nombre entero navbar si esta implementado en configuracion el true de navbar_tx_cambiados
        if(Clase_Configuracion.navbar_tx_cambiados){
            // Only for template 4 with renamed nav bar texts: the string returned for module 22
            // becomes the bar title when Utils.checkStr accepts it.
            if(id_Template==4 ){
                String namenavbar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(22, context);
                if(Utils.checkStr(namenavbar)){
                    Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
                }
            }
        }
        NavegacionMenuManager.setBackTabNuevoManager();
		new CargandoInfoSegundoPlano().execute();
		return view;
	}
    //////////////////// INTERFACE GENERIC TAB FUNCTION /////////////////////////////
	@Override
    public void backTabButtonAction() {
		try {
			// Exceptions from the navigation pop are ignored.
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}
    }
	@Override
    public void nextTabButtonAction() {
		
    }
	@Override
	public void optionTabButtonAction(String identificador, int option) {
	
	}

    /////////////////// CARGAR TEMPLATES DEL FRAGMENT /////////////////////////////
	public static View CargarTemplate(ViewGroup container,int id_Template){
		// Templates 4, 5 and 7 share the SR1 layout, and 4 also loads the nav bar home button; id
		// 5, for example, goes straight to Cargar_Template_SR1(container). For any other id
		// nothing is built and the static view is returned as it stands. A failure while building
		// is swallowed, which also leaves view unchanged.
		switch (id_Template) {
        case 4:
            Gestion_Nav_Bar.loadNavBarHomeButton();
            try {
                view = Cargar_Template_SR1(container);
            } catch (Exception e) {
            }
            break;

        case 5:
            try {
                view = Cargar_Template_SR1(container);
            } catch (Exception e) {
            }
            break;

        case 7:
            try {
                view = Cargar_Template_SR1(container);
            } catch (Exception e) {
            }
            break;

		default:
			break;
		}
		return view;
	}

    /**
     * Builds root LinearLayout, then ScrollView, then vertical Layout_Fondo; the loading task adds
     * content to Layout_Fondo later.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
		Context context = container.getContext();
		Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root;
		lp_Layout_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// Setting a click listener, even an empty one, makes the root clickable, so taps on empty
		// space are consumed by it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lp_ScrollView_General;
		lp_ScrollView_General = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_ScrollView_General);
		ScrollView_General.setVerticalScrollBarEnabled(false); 
		
		Layout_Fondo = new LinearLayout(context);   
		LinearLayout.LayoutParams lp_Layout_Fondo;
		lp_Layout_Fondo= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
		
		// Minimum height is 90% of device width, truncated; a 1080 px wide device gives 972.
		Layout_Fondo.setMinimumHeight((int)(Utils.getWidthDevice(context)*0.9));
		
		ScrollView_General.addView(Layout_Fondo);
		
		Layout_root.addView(ScrollView_General);
		return Layout_root; 	
	}

    /**
     * Loads the background into Layout_Fondo and attaches a pager adapter built from
     * ArrayList_ModuloResortCredit at full device width and 90% of device height. It then styles
     * the tab strip and binds it to the pager, so viewPager and tabs must be set before this runs.
     */
    public static void Cargar_Info_Template_SR1 (){
        // AÑADIMOS LA IMAGEN DE FONDO DE PANTALLA
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_RESORT_CREDIT_IMAGE",Utils.getTamanioImageDownload(1,context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0,0);
        if(ArrayList_ModuloResortCredit!=null) {
            Logger.debugSR1_Basic("RESORT_CREDIT", "tamano array " + ArrayList_ModuloResortCredit.size());
        }
        //Ponemos el adapter en el viewPager
        RecursosGraficos.FragmentAdapterResortCredit adapter = new RecursosGraficos.FragmentAdapterResortCredit(context,Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.9),ArrayList_ModuloResortCredit);
        viewPager.setAdapter(adapter);


        //Ponemos el slider de paginas
        int TamanioNormal = Utils.obtener_tam_letra_SubTitulo(context);
        int TamanioBold = Utils.obtener_tam_letra_Titulo(context);
        tabs.setBackgroundColor(Color.GRAY);
        tabs.setTextColor(Color.WHITE);
        tabs.setTextColorSelected(Color.WHITE);
        tabs.setTextSize(TamanioNormal);
        tabs.setTextSizeSelected(TamanioBold);
        tabs.setDividerPadding(0);
        tabs.setVerticalSeparators(true);
        tabs.setViewPager(viewPager);


    }

    /**
     * Builds the card-stack view for the active vouchers inside a vertical container with side
     * margins of two thirds of the pill margin, and loads the background into Layout_Fondo. If
     * arr_vouchers_actives is null, only the empty container is returned. Callers add the result
     * to Layout_Fondo.
     */
    public static View Cargar_Info_Template_SR1_Old (){
        LinearLayout Layout_Fondo_Pastillas = new LinearLayout(context);   
		LinearLayout.LayoutParams lp_Layout_Fondo_Pastillas = null;
		lp_Layout_Fondo_Pastillas= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		//margen lateral para el tamaño del layout de fondo
		int margenlateral = Utils.getTamanioMargenLateralPastillasRC(context);
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.VERTICAL);
		// Integer division runs first: a margin of 31 gives 31/3 = 10, then times 2 = 20 on each
		// side.
		lp_Layout_Fondo_Pastillas.setMargins(margenlateral/3*2, 0, margenlateral/3*2, 0);
		Layout_Fondo_Pastillas.setLayoutParams(lp_Layout_Fondo_Pastillas);

        // AÑADIMOS LA IMAGEN DE FONDO DE PANTALLA
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_RESORT_CREDIT_IMAGE",Utils.getTamanioImageDownload(1,context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0,0);

		Utils.getTamanioMargenTemplatePorcent(context);

		//ancho del cardview
		int ancho_pastillas = Utils.getWidthDevice(context) - (margenlateral/3*4);
        
		if(arr_vouchers_actives!=null){
	        // Parallax is off and the stack fills its container; the cards come from
	        // MyCardStackAdapter over the active vouchers.
	        mCardStackLayout = new CardStackLayout(context);
	        mCardStackLayout.setParallaxEnabled(false);
	        mCardStackLayout.setAdapter(new MyCardStackAdapter(context, arr_vouchers_actives));
	        LinearLayout.LayoutParams lp_CardStackLayout;
	        lp_CardStackLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			mCardStackLayout.setLayoutParams(lp_CardStackLayout);
			Layout_Fondo_Pastillas.addView(mCardStackLayout);
		}
		return Layout_Fondo_Pastillas; 	
	}


	/**
	 * Opens detail fragment 210 for one voucher. The parameters are first pushed to
	 * Almacen_Navegacion as a Navegacion entry, and then ManagerInterno shows the fragment with
	 * the tag "210".
	 */
	public static void Open_Detail_ResortCredit(int id_voucher){
        Logger.debugSR1_Full("RESORT_CREDIT_BUG","Open_Detail_ResortCredit: id_modulo: "+id_modulo+"  id_item: "+id_item+" id_voucher: "+id_voucher,"");
        // 1A.- Preparamos los parametros que deseamos pasar al respondedor
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", String.valueOf(id_modulo));
        parametros_tree.put("item", String.valueOf(id_item));
        parametros_tree.put("id_voucher", String.valueOf(id_voucher));
        parametros_tree.put("map", String.valueOf(0));

        //2.- En esta seccion debera indicarse los parametros para crear el objeto navegacion
        Navegacion navegacion;
        navegacion = new Navegacion(210, 0, parametros_tree);

        //3A.- Aniadimos la navegacion al respondedor de navegaciones
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        //Añadimos al Manager el nuevo fragment es: idFragment=210
        ManagerInterno.show(210, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(210));
    }


    /**
     * Loading the data once
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>  {

        public CargandoInfoSegundoPlano() { }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread during execute(), so context must already be set.
            progressDialogShow();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The three handled templates behave the same way. The card stack appears only when
            // loading returned true and the user passes checkUserIsClientInComplex. Otherwise a
            // no-results view sized to device width and 90% of device height is shown. Any
            // exception, such as a null Layout_Fondo after onDestroy, is swallowed. Other template
            // ids add nothing, but the dialog is still closed afterwards.
            switch (id_Template) {
                case 4:
                    try {
                        if(result && MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())){
                            Layout_Fondo.addView(Cargar_Info_Template_SR1_Old());
                        }else{
                            Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.9), "ICON_NO_RESULTS_RESORT_CREDIT_IMAGE", "TEXT_NO_RESULTS_RESORT_CREDIT_FONT", "TEXT_NO_RESULTS_RESORT_CREDIT"));
                        }
                    } catch (Exception e) {
                    }
                    break;

                case 5:
                    try {
                        if(result && MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())){
                            Layout_Fondo.addView(Cargar_Info_Template_SR1_Old());
                        }else{
                            Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.9), "ICON_NO_RESULTS_RESORT_CREDIT_IMAGE", "TEXT_NO_RESULTS_RESORT_CREDIT_FONT", "TEXT_NO_RESULTS_RESORT_CREDIT"));
                        }
                    } catch (Exception e) {
                    }
                    break;

                case 7:
                    try {
                        if(result && MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())){
                            Layout_Fondo.addView(Cargar_Info_Template_SR1_Old());
                        }else{
                            Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.9), "ICON_NO_RESULTS_RESORT_CREDIT_IMAGE", "TEXT_NO_RESULTS_RESORT_CREDIT_FONT", "TEXT_NO_RESULTS_RESORT_CREDIT"));
                        }
                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;
            }
            try {
                progressDialogClose();
            } catch (Exception e) { }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Fills the static lists off the UI thread without touching views; onPostExecute reads
            // them later.
            Logger.debugEntire("RESORT_CREDIT nodo user sync resort credit"+MenuManager.user_sync_data.toString()+" ");
            try {
                arr_vouchers	= FuncionesUserSync.getVouchers(MenuManager.user_sync_data, context);
                // Status 0 and status 1 are split from the same full list.
                arr_vouchers_actives = FuncionesUserSync.getVouchersByStatus(0, arr_vouchers);
                arr_vouchers_consumidos = FuncionesUserSync.getVouchersByStatus(1, arr_vouchers);
                arr_currencies = Funciones_Utilidades.Obtener_Datos_AllowedCurrencies(context);
                ArrayList_ModuloResortCredit = new ArrayList<ModuloResortCreditAdapter>();

                ModuloResortCreditAdapter modulomission;
                //Condicionar para que exista una posicion en el viewPager para vouchers activos o eliminarla
                if(arr_vouchers_actives!=null&&arr_vouchers_actives.size()>0){
                    modulomission = new ModuloResortCreditAdapter(ModuloResortCreditAdapter.TIPO_TIME_RESORTCREDIT_ACTIVE, Funciones_Utilidades.Obtener_String_Key(context,"ACTIVE_VOUCHERS"),arr_vouchers_actives);
                    ArrayList_ModuloResortCredit.add(modulomission);
                   Logger.debugSR1_Basic("RESORT_CREDIT","arr_vouchers_actives "+arr_vouchers_actives.size());
                }

                //Condicionar para que exista una posicion en el viewPager para vouchers consumidos  o eliminarla
                if(arr_vouchers_consumidos!=null&&arr_vouchers_consumidos.size()>0){
                    modulomission = new ModuloResortCreditAdapter(ModuloResortCreditAdapter.TIPO_TIME_RESORTCREDIT_REDEEMED, Funciones_Utilidades.Obtener_String_Key(context,"REDEEMED_VOUCHERS"),arr_vouchers_consumidos);
                    ArrayList_ModuloResortCredit.add(modulomission);
                   Logger.debugSR1_Basic("RESORT_CREDIT","arr_vouchers_consumidos "+arr_vouchers_consumidos.size());
                }
            } catch (Exception e) {
                Log.e("RESORT_CREDIT", "Error loading vouchers", e);
                return false;
            }

            // The result is false after an exception, so onPostExecute shows the no-results view
            // instead of stale lists.
            return true;
        }


    }

    public void progressDialogShow(){
        // Each call creates a new indeterminate dialog with the static context and replaces the
        // earlier reference in mDialog.
        mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    public void progressDialogClose(){
        // Dismisses only a dialog that is showing; if mDialog is null, the NullPointerException is
        // caught and printed.
        try {
            if(mDialog.isShowing()){
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the two card mask images and records each key with its numeric id so resultBitmap
     * can match the downloads. Both are requested square at pill size, which is device width minus
     * twice the side margin, e.g. 1080 - 2*40 = 1000 px. The results go to image_mask_listener,
     * which onCreateView sets.
     */
    public static void ObtenerImagesMask() {
        // Reset first so pending entries from an earlier request are dropped.
        ArrayClase_Macara_Imagen = new ArrayList<Clase_Macara_Imagen>();
        int id1 = Funciones_Utilidades.GetIDForKey("PROMOTION_CARD_CONTAINER_RC_IMAGE");
        int id2 = Funciones_Utilidades.GetIDForKey("MAIN_DECORATION_OVER_CARD_RC_IMAGE");
        Clase_Macara_Imagen clase_Macara_Imagen_1 = new Clase_Macara_Imagen("PROMOTION_CARD_CONTAINER_RC_IMAGE",id1);
        Clase_Macara_Imagen clase_Macara_Imagen_2 = new Clase_Macara_Imagen("MAIN_DECORATION_OVER_CARD_RC_IMAGE",id2);
        ArrayClase_Macara_Imagen.add(clase_Macara_Imagen_1);
        ArrayClase_Macara_Imagen.add(clase_Macara_Imagen_2);
        int margenlateral = Utils.getTamanioMargenLateralPastillasRC(context);
        int tamanio_pastilla = Utils.getWidthDevice(context) - (margenlateral*2);
        CacheImageView cacheImageView = new CacheImageView(MenuManager.getMe());
        cacheImageView.setImageBitmapReturn(context, String.valueOf(id1),Utils.getTamanioImageDownload(1,context), tamanio_pastilla, tamanio_pastilla, 0, true, 5, 3, 0,0, image_mask_listener);
        CacheImageView cacheImageView_2 = new CacheImageView(MenuManager.getMe());
        cacheImageView_2.setImageBitmapReturn(context, String.valueOf(id2),Utils.getTamanioImageDownload(1,context), tamanio_pastilla, tamanio_pastilla, 0, true, 5, 3, 0, 0,image_mask_listener);
    }

    @Override
    public void resultBitmap(Bitmap bitmap, String key) {
		Logger.debugSR1_Basic("RESORT_CREDIT","SE HA DESCARGADO LA KEY: "+key);
        for (int i = 0; i < ArrayClase_Macara_Imagen.size(); i++) {
            if(ArrayClase_Macara_Imagen.get(i).getId()==Integer.valueOf(key)){
                if("PROMOTION_CARD_CONTAINER_RC_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())){
                    Bitmpa_mask_fondo = bitmap;
                }
                if("MAIN_DECORATION_OVER_CARD_RC_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())){
                    Bitmpa_mask_decoration = bitmap;
                }
                ArrayClase_Macara_Imagen.remove(i);
            }
        }
        //Cuando se han descargado todas las mascaras se pintan las tarjetas
		if(ArrayClase_Macara_Imagen.size()==0){
            Logger.debugSR1_Basic("RESORT_CREDIT","CARGANDO INFO");
			Layout_Fondo.addView(Cargar_Info_Template_SR1_Old());
        }
    }

    /**
     * Styles a discount label by campaign type: percent campaigns get the % font and background
     * keys, and the rest get the $ keys. The label is made visible and its background is requested
     * at 25% by 10% of device height; a 1920 px high device gives 480 by 192. It relies on the
     * static context set in onCreateView.
     */
    public static void LoadKeyDiscount(Campaign campaign,String texto,TextView TextView_Discount_Item ){
        Log.d("FORM","EL TEXTO ES: "+texto);
        if (Funciones_Booking.isTypePorcent(campaign)) {
            Log.d("FORM","EL TEXTO ES porcentaje: ");
            //funcion para pintar la letra
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_%_DISCOUNT_RC_FONT", TextView_Discount_Item, 4, Gravity.CENTER, 0, 0, 0, 0);
            TextView_Discount_Item.setVisibility(View.VISIBLE);
            Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4, "BACKGROUND_%_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(3, context), (int)(Utils.getHeightDevice(context)*0.25), (int)(Utils.getHeightDevice(context)*0.2*0.5), 0, 0);
        }else {
            Log.d("FORM","EL TEXTO ES valor: ");
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_$_DISCOUNT_RC_FONT", TextView_Discount_Item, 4, Gravity.CENTER, 0, 0, 0, 0);
            TextView_Discount_Item.setVisibility(View.VISIBLE);
            Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4, "BACKGROUND_$_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(3, context), (int) (Utils.getHeightDevice(context) * 0.25), (int)(Utils.getHeightDevice(context)*0.2*0.5), 0, 0);
        }
    }
}
