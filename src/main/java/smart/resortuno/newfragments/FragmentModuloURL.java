/*
 * Shows the web address tied to a module item, either inside an embedded WebView or in an external
 * browser. When the view is created, the template builds the layout, and the last navigation entry
 * supplies the module, the item and an optional url_param. A background task then loads the item's
 * room records; on completion it picks the address, sends social-network analytics, and either
 * fires a browser intent or sets up and loads the WebView. Most state is static, so the task, the
 * WebView client and onDestroy share it with whichever instance of the screen was created last. A
 * loading overlay covers the page while navigation runs and is removed once a load finishes with
 * no redirect pending.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

/**
 * JavaScript is enabled in iniWebView, so the lint warning for that is silenced for the whole
 * class.
 */
@SuppressLint("SetJavaScriptEnabled")
public class FragmentModuloURL extends Fragment  implements TabButtonControl,FragmentControl{

	/**
	 * Static fields outlive any one fragment instance: a new instance overwrites them in
	 * onCreateView while an older one may still be alive until its onDestroy.
	 */
	static View view = null;
	static int id_Template=0;
	static LinearLayout Layout_Fondo;	
	static WebView webview_carrito;
	/**
	 * Together with redirect, this tracks whether the current navigation has really finished, so
	 * the first page of a redirect chain does not remove the overlay.
	 */
	boolean loadingFinished = true;
	boolean redirect = false;
	static Context context;
	static String url="";
	static String arrows_yes_no="";
	static int id_modulo=-1;
	static int id_item=-1;
	ImageView FlechaAtras,FlechaAdelante;
	/**
	 * Loading overlay currently attached to Layout_relative, or null when none is shown.
	 */
	static View Loading;
	static ArrayList<Clase_Room> ArrayListClaseRoom=null;
	static String url_param="";
	/**
	 * Per-instance reference to the WebView this fragment built, compared in onDestroy with the
	 * static one.
	 */
	private WebView ownWebview;
	

	 @Override
	 public void onDestroy(){
		 try{				 		 
			 FuncionesMemory.nullViewDrawablesRecursive(view);
			 FuncionesMemory.unbindDrawables(view);
			 // A newer screen may already hold the statics; only this screen's own web view is released.
			 if(webview_carrito!=null && webview_carrito==ownWebview){
				 if(Layout_relative!=null){
					 // The WebView is detached from its parent before destroy so it no longer
					 // belongs to a live view tree.
					 Layout_relative.removeView(webview_carrito);
				 }
				 webview_carrito.destroy();
				 webview_carrito=null;
				 Loading=null;
				 Layout_relative=null;
				 context=null;
			 }
			 Layout_Fondo=null;
			 view=null;
			 System.gc();				
		 }catch(Exception e){}
		super.onDestroy();
	 }
	 
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         super.onSaveInstanceState(savedInstanceState);
         try{

			 // The template id selects the layout builder in CargarTemplate.
			 id_Template = TemplateType.getTemplateEstablishment();

			 Gestion_Nav_Bar.HideALLOnlyLeft();
			 Gestion_Nav_Bar.LoadLogoApp();

			 CargarTemplate(container,id_Template);
			 // Captured right after the template creates a new WebView, before any later instance
			 // can replace the static reference.
			 ownWebview=webview_carrito;
			 // The context stored here is used by the navbar lookup below and by the background
			 // task.
			 context=container.getContext();
			 NavegacionMenuManager.setBackTabNuevoManager();
			 ManagerInterno.setCurrentView(213);

			 // Reset so values from a previous visit never carry over; a parameter missing from
			 // the navigation entry leaves the ids at -1 and url_param null.
			 id_item=-1;
			 id_modulo=-1;
			 url_param=null;

		 }catch(Exception e){}
		 
		 try{	
		// Without a navigation entry no task runs and the WebView stays empty.
		if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
			    Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// A missing or non-numeric parameter makes valueOf throw, which is ignored, so the
				// id stays -1.
				try{id_modulo=Integer.valueOf(nav.Obtener_Parametro("module"));}catch(Exception e){}
 				try{id_item=Integer.valueOf(nav.Obtener_Parametro("item"));}catch(Exception e){}					


				// The bar title is replaced with the localized module/item name only on template 4
				// when navbar texts are flagged as changed; a blank name leaves the bar as it is.
				if(Clase_Configuracion.navbar_tx_cambiados && id_Template==4){
				 	String namenavbar=Funciones_Utilidades.ObtenerNombreModuloItemLanguageDefectoLateralMenu(id_modulo,id_item,context);
				 	if(Utils.checkStr(namenavbar)){
				 		Gestion_Nav_Bar.ChangeTextNavBar(namenavbar);
				 	}
				 }
				try{url_param=nav.Obtener_Parametro("url_param");}catch(Exception e){}
				// Module and item ids reach doInBackground as arg0[0] and arg0[1]; for example
				// module 12 and item 3 load the room records for that pair.
				new CargandoInfoSegundoPlano().execute(id_modulo,id_item);

		 }
		 }catch(Exception e){
			e.printStackTrace();
		 }
		 return view;
	 }

 	@Override
	public void backTabButtonAction() {
		try{
			 Almacen_Navegacion.Back_Navegation_View();
		 }catch(Exception e){}
	}
	@Override
	public void nextTabButtonAction() {
	}
	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}
	/**
	 * Templates 4, 5 and 7 share one builder; any other id builds nothing and returns the static
	 * view unchanged, which may be null.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		switch (id_Template) {
		case 4:
				//template4
			try{
				view = Cargar_Template_SR1(container);
			}catch(Exception e){}
			break;
		case 5:
				//template5
			try{
				view = Cargar_Template_SR1(container);
			}catch(Exception e){}
			break;	
		case 7:
				//template7
			try{
				view = Cargar_Template_SR1(container);
			}catch(Exception e){}
			break;								
		default:
			break;
		}
		return view;
	}
	 private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
	 {	

	     public CargandoInfoSegundoPlano() {
		}

		   protected void onPreExecute() 
		   {		   
		   }

		   /**
		    * Runs off the main thread and only fills the static list; all view work waits for
		    * onPostExecute, which runs on the main thread.
		    */
		   protected Boolean doInBackground(Integer... arg0) {			 		   			
				   try{

					  ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room(arg0[0], arg0[1], context);

				   }
				   catch(Exception e){
				    }		      							
			   return true;
		   }

		   protected void onPostExecute(Boolean aBoolean) 
		   { 			   			
			   try{
				   // A non-blank url_param from navigation takes precedence over the room's
				   // website, and that address is only ever shown inside the WebView.
				   if(Utils.checkStrTrim(url_param)){
					   Logger.debugSR1_Basic("url", "url_param");
					   url=url_param;
					   if (Funciones_aux.NoHayConexion(context) == false) {
							iniWebView();
				            postWebView();
						} else {
							 FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
						}					  
				   }else{				   
						// Only the first room record is used; a null or empty list throws here,
						// and the outer catch leaves the WebView empty.
						Logger.debugSR1_Full("MODULO_URL", "ArrayListClaseRoom.get(0).getWebsite(): " + ArrayListClaseRoom.get(0).getWebsite(),"");
						if(ArrayListClaseRoom.get(0).getWebsite()!=null){
							url=ArrayListClaseRoom.get(0).getWebsite();
					   
							String webSite=ArrayListClaseRoom.get(0).getWebsite();
							// Matching is by substring, and the first of the three hosts found
							// decides the single analytics event; other addresses send none.
							if(webSite.contains("facebook.com")){
								Gestion_Eventos.sendEventFirebaseScreen(context,"facebook","socialNetworkPage",true);
							}
							else if(webSite.contains("instagram.com")){
								Gestion_Eventos.sendEventFirebaseScreen(context,"instagram","socialNetworkPage",true);
							}
							else if(webSite.contains("tripadvisor.com")){
								Gestion_Eventos.sendEventFirebaseScreen(context,"tripadvisor","socialNetworkPage",true);
							}
							
						   boolean openExternalUrl=ArrayListClaseRoom.get(0).isOpenExternalUrl();
						   Logger.debugSR1_Full("MODULO_URL","openExternalUrl "+openExternalUrl);
						   
						   // Terms and conditions documents are replaced by the localized URL
						   if(url.contains("http://manager.vendor.example/user_files/files/client_a/") || url.contains("https://static.vendor-cdn.example/client_a/")){
							   Logger.debugSR1_Full("MODULO_URL", "CASO DE CLIENTE CONDITIONS","");
							url=Funciones_Utilidades.Obtener_String_Key(context,"TERMS_AND_CONDITIONS_ANDROID");
							Gestion_Eventos.sendEventFirebaseScreen(context,"gcu","gcu",true);
						   }
						   
						   if (Funciones_aux.NoHayConexion(context) == false) {

							   // The room record's flag decides between handing the address to the
							   // system browser and loading it in place.
							   if (openExternalUrl) {
								   Almacen_Navegacion.muestraFragmentMenu(20, context);
								   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								   startActivity(browserIntent);
							   } else {
								   iniWebView();
								   postWebView();
							   }
						   } else {
								FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
							}
  					   }
							
						   
				   }				  
			}catch(Exception e){}
		}
	 }
	/**
	 * Builds a full-screen LinearLayout with the template background, holding a RelativeLayout
	 * that contains a new WebView; the RelativeLayout is kept static so the overlay can later be
	 * stacked above the WebView.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) 
	{
		View view;
		
		//LinearLayout Layout Padre
		final Context context=container.getContext();
		LinearLayout Layout_root=new LinearLayout(context);		
		LinearLayout.LayoutParams lp_Layout_root=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		// An empty click listener makes the root clickable, so touches on it are consumed instead
		// of reaching views underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View arg0) {

		        }
		        });
		
		//Webview
		webview_carrito=new WebView(context);		
		LinearLayout.LayoutParams lp_Layout_Fondo_webview=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		webview_carrito.setLayoutParams(lp_Layout_Fondo_webview);
		


		//Fondo del Layout Root
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "BACKGROUND_GENERIC", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		
		//LinearLayout Principal sobre la template
		Layout_relative=new RelativeLayout(context);
		RelativeLayout.LayoutParams lp_Layout_relative=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_relative.setLayoutParams(lp_Layout_relative);	
		Layout_relative.addView(webview_carrito);
		
		Layout_root.addView(Layout_relative);
		
		view=Layout_root;

		return view;
	}
	static RelativeLayout Layout_relative;
	
	 
	
	 /**
	  * Must run before postWebView: it blanks the page and clears history so back navigation
	  * inside the WebView cannot return to an earlier screen's page, then installs the client that
	  * manages the overlay.
	  */
	 public void iniWebView() {
		 	
		 	webview_carrito.loadUrl("about:blank");
		 	webview_carrito.clearHistory();
			
	    	WebSettings webSettings = webview_carrito.getSettings();
	        webSettings.setJavaScriptEnabled(true);
	 	    webSettings.setBuiltInZoomControls(false);
	 	    webSettings.setDomStorageEnabled(true);
	        webSettings.setUseWideViewPort(true);
        	webSettings.setLoadWithOverviewMode(true);
 	   
	        try{
			    	webview_carrito.setWebViewClient(new UrlWebViewClient_Sin_Flechas());					    	
			    	webview_carrito.setVisibility(View.VISIBLE);
			    	// A 1 percent initial scale together with overview mode and a wide viewport
			    	// lets the WebView zoom the page out until its width fits the screen.
			    	webview_carrito.setInitialScale(1);     
		        	webSettings.setLoadWithOverviewMode(true);
		        	webSettings.setUseWideViewPort(true);
	        }catch(ActivityNotFoundException e)
			{
			    e.printStackTrace();
			} 
			 catch (NullPointerException e) 
			{
				 e.printStackTrace();
			}
	 }
	 /**
	  * Loads the static url chosen in onPostExecute; if loading throws, the same address is opened
	  * with a browser intent instead.
	  */
	 public void postWebView() {
		 try {				 	
			    Logger.debugSR1_Basic("MODULO_URL", "postWebView");	
			 webview_carrito.loadUrl(url);
		 	} catch (Exception e) {
		 		e.printStackTrace();
		 		 startActivity(new Intent(android.content.Intent.ACTION_VIEW,    
        			Uri.parse(url)));

            }
			 			

       }

// NO TIENE FLECHAS LO DE ABAJO
	private class UrlWebViewClient_Sin_Flechas  extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(!loadingFinished) {
				redirect = true;
			}
			loadingFinished = false;

			view.loadUrl(url);

			// A new overlay is created only when none is visible, so repeated callbacks do not
			// stack overlays; its height is 90 percent of the device, e.g. 1920 pixels gives 1728.
			if(Loading==null||Loading.getVisibility()==View.INVISIBLE){
				Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.90));
				Loading.setVisibility(View.VISIBLE);
				Layout_relative.addView(Loading);
				Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading inicia loading");
			}else{
				Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading no inicia loading");
			}
			return true;
		}
					
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			loadingFinished = false;
			if(Loading==null||Loading.getVisibility()==View.INVISIBLE){
				Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.90));
				Loading.setVisibility(View.VISIBLE);
				Layout_relative.addView(Loading);
				Logger.debugSR1_Basic("MODULO_URL", "onPageStarted1 "+loadingFinished);
			}else{
				Logger.debugSR1_Basic("MODULO_URL", "onPageStarted2 "+loadingFinished);
			}
		}
		     
		@Override
		public void onPageFinished(WebView view, String url) {
			// Trace: page A starts (loadingFinished false) and redirects to B before finishing
			// (redirect true). A's onPageFinished only clears redirect and keeps the overlay. B's
			// onPageFinished then sets loadingFinished and removes the overlay.
			if(!redirect){
				loadingFinished = true;
			}
			Logger.debugSR1_Basic("MODULO_URL", "onPageFinished "+redirect+" "+loadingFinished);
			if(loadingFinished && !redirect){				
				try{
					if(Loading!=null){
						Loading.setVisibility(View.INVISIBLE);
						Layout_relative.removeView(Loading);
						Loading=null;
						Logger.debugSR1_Basic("MODULO_URL", "onPageFinished cierra");
					}else{
						Logger.debugSR1_Basic("MODULO_URL", "onPageFinished estaba cerrado");
					}
				}catch(Exception e){}
				
			}
			else{
				redirect = false;
			}
		}
		
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error){
			try{
				super.onReceivedSslError(view, handler, error);
			}catch(Exception e){
				e.printStackTrace();
				handler.cancel();
			}
		}
	}
}
