/*
 * Swaps the general screen for the payment screen and fills it. paintStripe shows linear_stripe
 * and hides lin_general, then sets the navigation bar title and forces a back action. It then
 * builds the card form inside linear_stripe. Failures in the title or form steps are caught, so
 * the payment screen stays visible regardless.
 */
package smart.resortuno.stripe;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

public class StripeFunctions {

	
	public static void paintStripe(int id_modulo, int id_item, String secretKey, String publishableKey, LinearLayout linear_stripe, Context context, LinearLayout lin_general){
		enableDisableStripeScreen(linear_stripe,true,lin_general);
		
		try {
			Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"PAYMENT_METHODS"));
		} catch (Exception ex){	}
	
		NavegacionMenuManager.setBackTabNuevoManagerForceBackAction();    
		
		try {
			
		    LoadViewStripeCard.LoadViewCardStripe(context,linear_stripe,publishableKey);			
	 		
		} catch (Exception e){
		}
	}
	
	//Muestra la pantalla de Stripe y oculta la general, o al reves
	public static void enableDisableStripeScreen(LinearLayout linear_stripe, boolean isVisible, LinearLayout lin_general) {
		// INVISIBLE hides a layout but keeps its space in the parent, unlike GONE.
		if (isVisible){
			linear_stripe.setVisibility(View.VISIBLE);
			lin_general.setVisibility(View.INVISIBLE);
		} else {
			linear_stripe.setVisibility(View.INVISIBLE);
			lin_general.setVisibility(View.VISIBLE);
		}
	}	
	
	
}
