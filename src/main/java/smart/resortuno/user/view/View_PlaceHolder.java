/*
 * Builds the empty-state panel for the schedule, requests and inbox lists: a centred vertical
 * column with an icon, a title, an explanation and, for some guests, a login button. The action
 * value picks which set of resource keys supplies the icon and texts, and the position value
 * decides whether the login button may appear. Every size comes from fixed fractions of the
 * requested panel size. If building the icon or the texts fails, the exception is dropped and the
 * panel is still returned with whatever was added before the failure.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.views.Utils_componets_View;

public class View_PlaceHolder {

	public static View getPlaceHolder(Context context , int width_placeHolder, int height_placeHolder,int action,int position) {
		
		// Vertical budget, e.g. for a 400 px panel: top margin 28, icon 100, bottom margin 12,
		// title 64, description 96, button margin 20 and button 60, which adds up to 380 and
		// leaves 20 px of slack.
		int height_icon = (int) (height_placeHolder * 0.25);
		int margin_height_icon_top = (int) (height_placeHolder * 0.07);
		int margin_height_icon_bottom = (int) (height_placeHolder * 0.03);
		
		int height_text_name = (int) (height_placeHolder * 0.16);
		int height_text_description = (int) (height_placeHolder * 0.24);
		
		int height_buttom = (int) (height_placeHolder * 0.15);
		int width_buttom = (int) (width_placeHolder * 0.4);
		int margin_height_buttom =  (int) (height_placeHolder * 0.05);
		
		String Key_Icon = "USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_IMAGE";
		String Key_Name = "MY_SCHEDULE";
		String Key_Description = "MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION";
		
		// Any action other than 0, 1 or 2 keeps the schedule defaults above, whose description key
		// has no _LOGIN suffix; action 0 uses the _LOGIN variant.
		switch (action) {
		case 0:
			Key_Icon = "USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_IMAGE";
			Key_Name = "MY_SCHEDULE";
			Key_Description = "MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN";
			break;
		case 1:
			Key_Icon = "USER_MENU_MY_REQUEST_CELL_PLACEHOLDER_ITEM_IMAGE";
			Key_Name = "MY_REQUESTS";
			Key_Description = "MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION";
			break;
		case 2:
			Key_Icon = "USER_MENU_ALERTS_CELL_PLACEHOLDER_ITEM_IMAGE";
			Key_Name = "INBOX";
			Key_Description = "INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION";
			break;

		default:
			break;
		}
		
		LinearLayout viewLayout_PlaceHolder = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,
				width_placeHolder, height_placeHolder, 0, 0, 0, 0, Gravity.CENTER);
		
		try {
			// The icon is looked up by the numeric id that GetIDForKey returns for the key, passed
			// on as a string.
			String id = String.valueOf(Funciones_Utilidades.GetIDForKey(Key_Icon));
			Logger.debugSR1_Full("WEATHER", "id__________: ", id);
			// The icon gets the same width and height, so it is square, and sits in its own try
			// block so a missing image does not stop the texts from being added.
			CacheImageView view_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
					4,
					MenuManager.getMe(), height_icon, height_icon,
					id,
					31,
					0, margin_height_icon_top, 0, margin_height_icon_bottom,
					Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			viewLayout_PlaceHolder.addView(view_icon);
		} catch (Exception e) {
		}


		try {
			
			// The title is limited to one line and the description below to two, both in white and
			// using their own font keys.
			TextView Text_View_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, Key_Name),
					-2, height_text_name, null, Color.WHITE,
					10, 0, 10, 0, 
					Gravity.CENTER,
					"USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_TITLE_FONT", Gravity.CENTER, 1, true);
			viewLayout_PlaceHolder.addView(Text_View_name);
			
			
			
			TextView Text_View_description = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, Key_Description),
					-2, height_text_description, null, Color.WHITE,
					10, 0, 10, 0, 
					Gravity.CENTER,
					"USER_MENU_CELL_PLACEHOLDER_ITEM_DESCRIPTION_FONT", Gravity.CENTER, 2, false);
			viewLayout_PlaceHolder.addView(Text_View_description);
			
			// Login button, only for guests outside the inbox and requests sections
			boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			if (!isUser) {
				
				
				if (position != 2) {
					
					// The button is added only in the else branch, which is reached only when the
					// app allows login, the request zone is hidden and the position is not 1.
					if (Utils.isAppNoLogin(context) || Function_Tab_Request.ShowZoneRequest(context) || position == 1 || isUser) {
						
					}else{
						// The button is a background layout sized at 40% of the panel width, e.g.
						// 200 px for a 500 px panel, with the label laid over it at the same size.
						LinearLayout viewLayout_Text_button = (LinearLayout) Utils_componets_View
								.getView_Key_MargenFull(
										0, context,
										width_buttom,height_buttom, "USER_MENU_LOGIN_BUTTON_IMAGE",
										5, 
										0, margin_height_buttom,0, 0);
						viewLayout_PlaceHolder.addView(viewLayout_Text_button);
						viewLayout_Text_button.setGravity(Gravity.CENTER_HORIZONTAL);
						
						TextView Text_View_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
								Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"), width_buttom,height_buttom, null,
								Color.WHITE, 0, 0, 0, 0,Gravity.CENTER, "USER_MENU_LOGIN_BUTTON_TEXT", Gravity.CENTER, 1, true);
						viewLayout_Text_button.addView(Text_View_button);
						// The click listener is set on the label, which covers the whole button
						// area.
						Text_View_button.setOnClickListener(new View.OnClickListener() {			
							@Override
							public void onClick(View v) {
								FuncionesUser.aIniciarSession();
							}
						});
						
					}
				}
				
			
			}
		
		} catch (Exception e) {
		}
		
		
		return viewLayout_PlaceHolder;
	}

}
