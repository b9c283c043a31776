/*
 * Shows a full-screen overlay with a localized message and an arrow at the top right, at most once
 * and only while the app's current view is 85. show checks a stored flag and that view.
 * onCreateView builds an empty full-size layout, starts a 500 ms poll that closes the overlay when
 * the view changes, and fills the layout on the UI thread. onDismiss then stores the flag.
 * setContext must come before show, because the preference lookup and all sizing read that field.
 */
package smart.resortuno.mask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

public class FragmentEventExitMask extends DialogFragment implements View.OnClickListener{

	/**
	 * Created with no Looper argument, so the poll runs on the thread that builds the fragment.
	 */
	Handler handler = new Handler();
	//  Nombre fichero sharedPrefs
	public final static String sharedPrefsName = "EventExitMask";
	/**
	 * Public, so other code can read or clear the same flag. While it is true, show never displays
	 * the overlay.
	 */
	public final static String sharedPrefsKey = "eventExithasBeenShown";

	/**
	 * Static and separate from the other mask's flag of the same name. It becomes true once the
	 * content is built and is not reset here, and onDismiss only stores the shown flag when it is
	 * true.
	 */
	public static boolean dialog_visible = false;
	public Drawable drawable;
	
	private Context context;
	private View view;
	private LinearLayout layoutFondo;

	public void setContext(Context newContext){
		this.context = newContext;
	}
	/**
	 * The drawable given here becomes the window background in onCreateView.
	 */
	public void setDragable(Drawable newDrawable){
		this.drawable = newDrawable;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		try {

			// With no context, the dialog dismisses itself and returns null instead of a view.
			if(context != null){
				view = inflateMe(context);
				try {
					// Starts polling so the overlay closes as soon as the current view is no
					// longer 85.
					handler.post(sendData);
				}
				catch (Exception e) {}

				loadViewChatHelp();

				// The feature request must precede the content, which DialogFragment attaches
				// after this method. If it throws, the surrounding catch skips the rest of the
				// window setup.
				getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
				getDialog().getWindow().setBackgroundDrawable(drawable);

				// No dimming is applied, so the supplied background drawable alone covers the
				// screen.
				getDialog().getWindow().setDimAmount(0.0f);

				getDialog().getWindow().setLayout(Utils.getWidthDevice(this.context),Utils.getHeightDevice(this.context));

			}else{
				try{
					dismiss();
					return null;
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		} catch (Exception e) {}

		return view;
	}
	
	private Drawable generateBackgroundDrawable(int color) {

		int width = Utils.getWidthDevice(context);
		int height = Utils.getHeightDevice(context);
		int xCircleCenter = (int) (width * 0.9f);
		int yCircleCenter = (int) (height * 0.05f);
		int circleRadius = (int) (height * 0.035f);
		int radiusSquared = circleRadius * circleRadius;

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (x >= xCircleCenter - circleRadius && x <= xCircleCenter + circleRadius
						&& y >= yCircleCenter - circleRadius && y <= yCircleCenter + circleRadius) {

					int difX = x - xCircleCenter;
					int difY = y - yCircleCenter;
					if (difX * difX + difY * difY <= radiusSquared) {
						// Inside circle
						bitmap.setPixel(x, y, 0);
					} else {
						bitmap.setPixel(x, y, color);
					}
				} else {
					bitmap.setPixel(x, y, color);
				}
			}
		}

		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Cancels the poll before the fragment goes away so that it cannot dismiss a destroyed dialog,
	 * then frees the drawables in the view tree.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(sendData);
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);

		layoutFondo = null;
		view = null;

		System.gc();
	}
	
	/**
	 * Builds the full-screen background layout in code.
	 */
	@SuppressLint("NewApi")
	private View inflateMe(Context context) {

		LinearLayout.LayoutParams lpLayoutFondo;
		// Stored in a field because loadViewChatHelp attaches the message and arrow to it
		// afterwards.
		layoutFondo = new LinearLayout(context);
		lpLayoutFondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		

		layoutFondo.setOrientation(LinearLayout.VERTICAL);
		layoutFondo.setLayoutParams(lpLayoutFondo);



		return layoutFondo;
	}


	/**
	 * Requires an Activity context for runOnUiThread. Any other context fails the cast, and the
	 * silent catch leaves only the empty background layout.
	 */
	public void loadViewChatHelp() {

		try{
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// Marks the content as built, which onDismiss checks before storing the shown
					// flag.
					dialog_visible = true;

					RelativeLayout rootLayout = new RelativeLayout(context);
					rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
							(int) Utils.getWidthDevice(context),
							(int) Utils.getHeightDevice(context)));

					TextView tvMessage = new TextView(context);
					CacheImageView civArrow = new CacheImageView(context);
					CacheImageView civChat = new CacheImageView(context);

					final String message = Funciones_Utilidades.Obtener_String_Key(context, "HERE_YOU_WILL_BE_ABLE_TO_LOGOUT_CONGRESS");
					String id_imagen;

					id_imagen = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_FRONT_EXPLANATION_ARROW_IMAGE"));

					// The arrow is a square 7% of device width on each side, for example 75 px on
					// a 1080 px wide screen.
					civArrow.setImageById_Mode(context, id_imagen, Utils.getTamanioImageDownload(1, context),(int) (Utils.getWidthDevice(context)*0.07), (int) (Utils.getWidthDevice(context)*0.07),0, true,3,3,0,1,0,true);
					Funciones_Utilidades.Pon_Atributos_texto(context, "NORMAN_FRONT_EXPLANATION_TEXT_FONT",tvMessage,4,Gravity.CENTER);
					tvMessage.setText(message);
					tvMessage.setTextColor(Color.WHITE);

					final int tenPercentOfHeight = Utils.getHeightDevice(context) / 10;
					final int sixtyPercentOfHeight = (int)(Utils.getHeightDevice(context) * 0.6);
					final int tenPercentOfWidth = Utils.getWidthDevice(context) / 10;
					final int porcentWidthLeft = Utils.getWidthDevice(context) / 9;

					final RelativeLayout.LayoutParams paramsMessage = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					paramsMessage.addRule(RelativeLayout.CENTER_HORIZONTAL,
							RelativeLayout.TRUE);
					tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);


					//LOS PORCENTAJES PARA EL RESTO DE PLANTILLAS CON FRONT ACTUAL
					paramsMessage
							.setMargins(
									porcentWidthLeft,
									(int)(tenPercentOfHeight*1.6f),
									porcentWidthLeft,
									0);


					RelativeLayout.LayoutParams paramsArrow = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

					//LOS PORCENTAJES PARA EL RESTO DE PLANTILLAS CON FRONT ACTUAL
					paramsArrow.setMargins(0,tenPercentOfHeight, tenPercentOfWidth, 0);
					// The arrow sits at the right, one tenth of height down and one tenth of width
					// from the right edge, for example 192 px and 108 px.
					paramsArrow.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);



					//Add views to layout
					tvMessage.setLayoutParams(paramsMessage);
					civArrow.setLayoutParams(paramsArrow);
					rootLayout.addView(tvMessage);
					rootLayout.addView(civArrow);
					rootLayout.addView(civChat);

					//Add layout to dialog
					layoutFondo.addView(rootLayout);

					//Set onClickListeners to close the dialog
					for (View child: new View[]{rootLayout, tvMessage,  civArrow, civChat})
						child.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A tap anywhere on the overlay dismisses it, and onDismiss then
								// stores the flag.
								dismiss();
							}
						});
				}});

		} catch(Exception ex){}
	}

	// Keeps the mask while the event view is shown, dismisses it otherwise
	private Runnable sendData = new Runnable(){
		public void run(){
			try{

				// Clearing queued copies first keeps only one poll chain alive, even after
				// repeated posts.
				handler.removeCallbacks(sendData);
				// The poll repeats every 500 ms while the view reports 85, and dismisses on any
				// other value.
				if (ManagerInterno.getCurrentView() == 85) {
					handler.postDelayed(sendData, 500);
				} else {
					dismiss();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Skips displaying when the flag is already stored or the view is not 85, calling dismiss
	 * instead. An exception such as a null context is swallowed, so nothing is shown.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {

		try{
			SharedPreferences prefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
			if(prefs.getBoolean(sharedPrefsKey, false) || ManagerInterno.getCurrentView() != 85){
				dismiss();
			} else {
				super.show(manager, tag);
			}
		} catch(Exception ex){}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		try{
			// With a side-menu template, the drawer touch mode is set back to 1.
			if (TemplateType.esMenuLateral())Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
			// The flag is written only when the overlay content was built.
			if(dialog_visible){
				SharedPreferences prefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(sharedPrefsKey, true);
				editor.apply();
			}
		}catch(Exception ex){}

		// Outside the try block, so the dismissal completes even if the menu or preference code
		// throws.
		super.onDismiss(dialog);
	}
	@Override
	public void onClick(View v) {
		// Clicks delivered through the implemented listener also close the overlay.
		dismiss();
	}
}
