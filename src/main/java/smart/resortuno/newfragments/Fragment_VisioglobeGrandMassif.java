/*
 * Shows a map screen by inflating visiomovelayout after setting up the navigation bar for the
 * establishment template. Template 4 hides all but the left bar item, shows the app logo and
 * registers the back tab with the menu manager; template 5 shows a back-to-lobby button and makes
 * the top bar visible; other templates leave the bar untouched. The back tab pops the navigation
 * stack; the other tab-button callbacks do nothing.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import smart.resortuno.R;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class Fragment_VisioglobeGrandMassif extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends{
	
	Context contexto;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
	};
	
	
	@Override
	public void optionTabButtonActionExtends(String identificador, int option,
			String info) {
		
	}
	
	

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}

	@Override
	public void backTabButtonAction() {
		 Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		
	}
	
	 @Override
		 public View onCreateView(LayoutInflater inflater, ViewGroup container,
			     Bundle savedInstanceState) {
	 			
				int id_Template = TemplateType.getTemplateEstablishment();
				
				// Only stored; nothing else in this class reads it.
				contexto = container.getContext();
				
				switch(id_Template){

					case 4:  
							
							Gestion_Nav_Bar.HideALLOnlyLeft();
							Gestion_Nav_Bar.LoadLogoApp();
							
							NavegacionMenuManager.setBackTabNuevoManager();
							
						break;

					case 5:
							
							Gestion_Nav_Bar.HideALLOnlyLeft();
							Gestion_Nav_Bar.LoadButtonBackLobby();
							
							Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
						
						break;
					
					default:
						
						break;
						
				
					}
		 
		   // Inflated without attaching, since the fragment manager adds the returned view to the
		   // container itself.
		   return inflater.inflate(R.layout.visiomovelayout, container, false);
		
 }
}
