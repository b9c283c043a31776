/*
 * Builds the user settings screen as one vertical column over a background image that is sized to
 * the device width and 90% of its height. Social networks rows appear only for users who are
 * clients and when a specific module is active. A language row is always present, and a
 * notifications toggle appears unless a configuration flag locks it. Terms rows and the park-app
 * CGC and cookies rows are added only when their text or URL keys hold a value that Utils.checkStr
 * accepts. Row and header heights scale with the device width.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.views.View_User;

public class View_Settings {

	
	public static View getViewSettings(final Context context) {
		
		// For a 1080 px wide device the headers are 135 px high and the rows 144 px.
		int altoViewSeccionCabecera = Utils.getWidthDevice(context) / 8;
		int altoViewSeccionBody = (int) (Utils.getWidthDevice(context) / 7.5);

		// A fresh id is taken for each row before any view is built, so each section is handed its
		// own identifier.
		int idFilaNetworks = Utils.getNumberId(); 
		int idFilaLanguage = Utils.getNumberId();
		int idFilaTerms = Utils.getNumberId();
		
		
		LinearLayout viewLayout_Settings = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,
				Utils.getWidthDevice(context), -2, 0, 0, 0, 0, Gravity.CENTER_HORIZONTAL);
		

		try {
			
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), viewLayout_Settings, 2, "MAIN_BACKGROUND_USER_PAGE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);
			
			// The social networks section needs both the client check and the active-module check
			// to pass.
			boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			if (isUser) {
				if(Funciones_Utilidades.GetActiveModule(53, MenuManager.getMe())){
					viewLayout_Settings.addView(View_User.getView_Cabecera_Seccion(context ,altoViewSeccionCabecera, Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_NETWORKS")));
					viewLayout_Settings.addView(View_User.getView_File_Seccion_Activity(context, altoViewSeccionBody, 4, false, idFilaNetworks, false, true));
				}
			}

		
			viewLayout_Settings.addView(View_User.getView_Cabecera_Seccion(MenuManager.getMe(), altoViewSeccionCabecera, Funciones_Utilidades.Obtener_String_Key(context, "SETTINGS")));
			viewLayout_Settings.addView(View_User.getView_File_Seccion_Activity(context, altoViewSeccionBody, 7, true, idFilaLanguage, false, false));

			// Notifications 
			if (!Clase_Configuracion.PanelNotificacionesCadado) {
				// The checkbox starts from the stored notification preference, and each toggle
				// writes the new state straight back through Gestion_Push.
				viewLayout_Settings.addView(View_User.getViewWithCheckbox(context, Funciones_Utilidades.Obtener_String_Key(context, "RECEIVE_NOTIFICATIONS"),
						altoViewSeccionBody, true, Gestion_Push.getShowNotifications(context), new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								Gestion_Push.setShowNotifications(context, isChecked);
							}
						}));
			}

			// Terms 
			if (Utils.checkStr(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TERMS_AND_CONDITIONS_ANDROID"))) {
				viewLayout_Settings.addView(View_User.getView_Cabecera_Seccion(MenuManager.getMe(), altoViewSeccionCabecera,
						Funciones_Utilidades.Obtener_String_Key(context,"TERMS_CONDITIONS")));
				viewLayout_Settings.addView(View_User.getView_File_Seccion_Activity(context, altoViewSeccionBody, 8,
						true, idFilaTerms, false, false));
			}
			
			
			// Extra rows for park apps, shown only when their URLs are configured
			if (Utils.isAppParkV2(context)) {
				if (Utils.checkStr(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CGC_URL"))) {
					viewLayout_Settings.addView(View_User.getView_File_Seccion_Activity(context, altoViewSeccionBody, 10, true,
							idFilaTerms, false, false));
				}
				if (Utils.checkStr(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "COOKIES_URL"))) {
					viewLayout_Settings.addView(View_User.getView_File_Seccion_Activity(context, altoViewSeccionBody, 9,
							true, idFilaTerms, false, false));
				}
			}
			
			
		} catch (Exception e) {
		}
		


		return viewLayout_Settings;
	}

	
	
}
