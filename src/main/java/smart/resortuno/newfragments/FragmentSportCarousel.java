/*
 * Builds a screen that shows one pager page of sport-booking calendar per bookable date, under a
 * tab strip. onCreateView builds an empty grey root through CargarTemplate, resets the static
 * navigation parameters, reads name, module, item and voucher from the last navigation entry, and
 * starts CargandoInfoSegundoPlano. That task loads the module into moduloGenerico in the
 * background, then on the UI thread calls Cargar_Info_Template_SR1, which adds the header tab
 * strip and the ViewPager to Layout_Fondo and fills the pager with FragmentSportCalendar pages.
 * Views and parameters are static fields shared by every instance, so Cargar_Info_Template_SR1
 * relies on onCreateView having set context, Layout_Fondo and pageListenerChange first. onDestroy
 * clears them only while the static view is still this instance's root.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.elment_interface.FragmentAdapterCalendarSport;
import smart.resortuno.elment_interface.FragmentSportCalendar;
import smart.resortuno.elment_interface.PageListenerChange;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Class_Calendar_Range_Date;
import smart.resortuno.lib.FuncionesBookings;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.pageindicator.TabPageIndicator;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.UtilsCampaignVoucher;

public class FragmentSportCarousel extends Fragment implements TabButtonControl, FragmentControl, PageListenerChange {
	
	
	/**
	 * Full-size vertical grey container; Cargar_Info_Template_SR1 appends the header and the pager
	 * wrapper to it in that order.
	 */
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Cabecera;
	static PagerSlidingTabStrip tabs;
	static TabPageIndicator indicator;
	static PageListenerChange pageListenerChange;
	static ViewPager viewPager;
	static FragmentAdapterCalendarSport adapter;

	static Modulo_Generico moduloGenerico;
	/**
	 * Root last built by CargarTemplate; onDestroy compares it with rootView to decide whether the
	 * shared fields still belong to this instance.
	 */
	static View view = null;

	static Context context;
	
	static int id_Template = 0;
	static int Item = 0;
	
	/**
	 * Parameters read from the last navigation entry; the numeric ones stay 0 when missing or not
	 * numeric.
	 */
	static String Name = "";
	static int id_modulo = 0;
	static int id_item = 0;
	static int id_voucher = 0;
	
	/**
	 * Dates returned by FuncionesBookings.getDateLetsPlay; each entry becomes one pager page, in
	 * the same order.
	 */
	static ArrayList<Class_Calendar_Range_Date> Array_Class_Calendar_Range_Date = null;

	int currentPosition = 0;

	/**
	 * Root returned by this instance, kept so a newer instance that has replaced the static view
	 * is not torn down by this one's onDestroy.
	 */
	private View rootView = null;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			
				// If the static view tree is still this instance's, releases its drawables and drops
				// the shared references. Any failure here is ignored.
				if(view == rootView){
				FuncionesMemory.nullViewDrawablesRecursive(view);
				FuncionesMemory.unbindDrawables(view);
				Layout_Fondo = null;
				view = null;
				Layout_Cabecera = null;
				tabs = null;
				viewPager = null;
				adapter = null;
				pageListenerChange = null;
				context = null;
				System.gc();
				}
				// Cleared whether or not the shared fields were released.
				rootView = null;
				
		} catch(Exception e){
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			
			super.onSaveInstanceState(savedInstanceState);
			
			// All template ids, including unknown ones, produce the same SR1 layout in
			// CargarTemplate.
			id_Template = TemplateType.getTemplateEstablishment();
			
			View view = CargarTemplate(container, id_Template);
			rootView = view;
			
			// Stored statically because Cargar_Info_Template_SR1 reads it later.
			context = container.getContext();
			

			Gestion_Nav_Bar.HideALLOnlyLeft();
			
			NavegacionMenuManager.setBackTabNuevoManager();
			

			// Reset so values from a previously shown sport screen do not carry over when the new
			// navigation entry lacks a parameter.
			Name = "";
			id_modulo = 0;
			id_item = 0;
			id_voucher = 0;
			
			pageListenerChange = this;
			
			
			// With no navigation entry the background task never starts, so only the empty grey
			// background is shown.
			try{
				if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){

					Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
					
					try{
						// If reading or showing the name throws, the nav bar shows the app logo
						// instead of a title.
						Name = nav.Obtener_Parametro("name");
						Gestion_Nav_Bar.ChangeTextNavBar(Name);
					}catch(Exception e){

						Gestion_Nav_Bar.LoadLogoApp();

					}
					
					try{
						// Integer.valueOf throws on null or non-numeric text, which leaves the
						// reset value: "12" gives 12, "abc" keeps 0.
						id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
					}catch(Exception e){
						
					}
					
					try{
						id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
					}catch(Exception e){
						
					}
					
					try{
						id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
					}catch(Exception e){
						
					}
					
					// The module lookup runs off the UI thread; the views are filled in only when
					// it finishes, in onPostExecute.
					new CargandoInfoSegundoPlano().execute();

					
				}

			}catch(Exception e){

				e.printStackTrace();

			}
			
			
			return view;
	}


	@Override
	public void backTabButtonAction() {
		// Pops the navigation stack; any failure is ignored and the screen stays.
		try{
			
			Almacen_Navegacion.Back_Navegation_View();
			
		}catch(Exception e){
			
		}
		
	}


	@Override
	public void nextTabButtonAction() {
		
	}


	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}
	
	
	/**
	 * Every case, default included, calls Cargar_Template_SR1 and stores the result in the static
	 * view; if building throws, the previous static view is returned, which may be null.
	 */
	public static View CargarTemplate(ViewGroup container,  int id_Template){
		
		switch(id_Template){

		case 4:  
			try{

				view = Cargar_Template_SR1(container);

			} catch(Exception e){

			}
			break;

		case 5:
			

			try{

				view = Cargar_Template_SR1(container);
				

			}catch(Exception e){
				
			}
			
			break;

		case 7:
			

			try{

				view = Cargar_Template_SR1(container);

			}catch(Exception e){

			}
			
			break;
			
		default:


			try{

				view = Cargar_Template_SR1(container);

			}catch(Exception e){

			}
			
			break;
		}

		return view;

	}

	/**
	 * Returns a full-size root holding only the empty Layout_Fondo, which is published statically
	 * for Cargar_Info_Template_SR1 to fill later.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){


		Context context = container.getContext();

		LinearLayout Layout_root = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		Layout_root.setLayoutParams(lp_Layout_root);

		// consume los clics para que no pasen a la vista de debajo
		Layout_root.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {


			}

		});

		/*Layout_Fondo*/
		Layout_Fondo = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);


		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Layout_Fondo.setBackgroundColor(Color.GRAY);


		Layout_root.addView(Layout_Fondo);

		
		return Layout_root;
	}

	



	/**
	 * Needs context, Layout_Fondo, pageListenerChange and moduloGenerico set beforehand. The
	 * header and the tab strip both get the tab header height; the pager gets the content height
	 * derived from the total fragment height, and the full device width.
	 */
	public static void Cargar_Info_Template_SR1(){

		int Alto_View = FunctionTemplateView.getSizeHeightViewFragmentApp(context);

		int alto_slider = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(context);
		int alto_content = FunctionTemplateView.getViewHeightContentTabGooglePlay(context, Alto_View);
		
		Layout_Cabecera = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, alto_slider);
		Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);

		Layout_Fondo.addView(Layout_Cabecera);




		//Layout Cabecera
		//Slider



		tabs = new PagerSlidingTabStrip(context);

		LinearLayout.LayoutParams lp_tabs = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,alto_slider);
		tabs.setLayoutParams(lp_tabs);



		Layout_Cabecera.addView(tabs);


		viewPager = new ViewPager(context);

		LinearLayout.LayoutParams lp_viewPager = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto_content);
		
		viewPager.setLayoutParams(lp_viewPager);

		// The pager sits in a wrapper of the same size so the sports background image can be set
		// on the wrapper behind the pages.
		LinearLayout Layout_Pager = new LinearLayout(context);

		LinearLayout.LayoutParams lp_Layout_Pager = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), alto_content);

		Layout_Pager.setLayoutParams(lp_Layout_Pager);

		Layout_Fondo.addView(Layout_Pager);

		Layout_Pager.addView(viewPager);

		
		/*Fondo del Cuerpo*/		
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Pager, 2, "MAIN_BACKGROUND_SPORTS_IMAGE", 
				Utils.getTamanioImageDownload(1,MenuManager.getMe()), Utils.getWidthDevice(context), alto_content, 0,0);
		

		// Any exception, such as moduloGenerico still null after a failed load, skips everything
		// below silently and leaves the header and pager empty.
		try{
			
			// Dates come from the current season's booking day range, for the item id read from
			// navigation.
			Array_Class_Calendar_Range_Date = FuncionesBookings.getDateLetsPlay(moduloGenerico.getcurrentSeason().getBookingDaysRange(), String.valueOf(id_item));
			ArrayList<FragmentSportCalendar> listaFragments = new  ArrayList<FragmentSportCalendar>();
			
			// The voucher code is looked up once and handed to every page.
			String voucher_code = UtilsCampaignVoucher.GetVoucherCodeByID(id_voucher);
			
			for(int i=0; i<Array_Class_Calendar_Range_Date.size();i++){
				
				Log.d("MESSAGE", "titulo" + " "+ Array_Class_Calendar_Range_Date.get(i).getFecha_Format());  
				Log.d("MESSAGE", "id_item" + Array_Class_Calendar_Range_Date.get(i).getItem_id());
				Log.d("MESSAGE", "Fecha" + Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
				Log.d("MESSAGE", "Fecha" + Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
				
				// Each page receives its display title, item id and call date from its own date
				// entry, plus the shared service name and voucher code.
				FragmentSportCalendar fragment = new FragmentSportCalendar();
				Bundle data = new Bundle();
				
				data.putString("titulo", Array_Class_Calendar_Range_Date.get(i).getFecha_Format());
				data.putString("id_item", Array_Class_Calendar_Range_Date.get(i).getItem_id());
				data.putString("Fecha", Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
				data.putString("Name_Service", Name);
				data.putString("voucher", voucher_code);
				
				fragment.setArguments(data);
				listaFragments.add(fragment);
				
			}
			
			// The pages are held by this fragment's child manager so they go away with it.
			FragmentManager fmp = ((Fragment)pageListenerChange).getChildFragmentManager();
			
			
			// Adapter gets the page list and the date list, both in the same index order.
			adapter = new FragmentAdapterCalendarSport(fmp,listaFragments, Array_Class_Calendar_Range_Date);
			
			viewPager.setAdapter(adapter);
			viewPager.setId(Utils.getNumberId());

			/*Fondo CARROUSEL*/
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", 
					Utils.getTamanioImageDownload(1,MenuManager.getMe()), Utils.getWidthDevice(context), alto_slider, 0,0);

			tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
			tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		    tabs.setMargen_central(5);
		    tabs.setDividerPadding(0);
		    
		    tabs.setVerticalSeparators(true);

				    

		    // The listener is set before the strip is linked to the pager.
		    tabs.setListenerPage(pageListenerChange);
			
			// Linked last, after the adapter, id and styling are in place.
			tabs.setViewPager(viewPager);
	
		}catch(Exception e){
			
		}
		
	}

	/**
	 * Loads the module in doInBackground and builds the pager in onPostExecute, so the UI work
	 * happens on the main thread after the lookup.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


		public CargandoInfoSegundoPlano(){

		}

		@Override
		protected void onPreExecute(){



		}

		@Override
		protected void onPostExecute(Boolean success){





			// Every template id runs the same Cargar_Info_Template_SR1; exceptions are ignored.
			switch(id_Template){

		case 4:  
			try{

				Cargar_Info_Template_SR1();

			} catch(Exception e){

			}
			break;

		case 5:
			

			try{

				Cargar_Info_Template_SR1();
				

			}catch(Exception e){
				
			}
			
			break;

		case 7:
			

			try{

				Cargar_Info_Template_SR1();

			}catch(Exception e){

			}
			
			break;
			
		default:

		
			try{

				Cargar_Info_Template_SR1();
				
			}catch(Exception e){
				
			}
			
			break;
			
	
		}


		}



		/**
		 * Always returns true; onPostExecute does not check the result, so a failed load still
		 * leads to Cargar_Info_Template_SR1 with a null module.
		 */
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			try{
				
			// On failure, moduloGenerico stays null.
			moduloGenerico = null;
			moduloGenerico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_item, context, null, null);	
				

			
			}catch(Exception e){
				
				
				
			}
				

			return true;


		}
	}

	/**
	 * Gets the page fragment at position through the adapter and calls its onResumeFragment so the
	 * day shown can refresh; the cast holds because the pager is only filled with
	 * FragmentSportCalendar pages.
	 */
	@Override
	public void onSelectedPage(int position) {
		
		FragmentSportCalendar frg = (FragmentSportCalendar) adapter.instantiateItem(viewPager, position);
		frg.onResumeFragment(position);
		
	}

	
}
