/*
 * Opens the all-hotels screen: it records a navigation entry with screen code 16 and no
 * parameters, then shows that screen's fragment.
 */
package normerex.introdestination.functions;

import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;

import java.util.TreeMap;

import smart.resortuno.modulos.Navegacion;

public class Functions_All_Hotels {

	public static void LoadScreenAllHotels(){
		
		// The entry is added before the fragment is shown. Any failure is swallowed, so the screen
		// may silently not open.
		try{
			// 16: pantalla de todos los hoteles
			TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
			Navegacion navegacion = new Navegacion(16, 0, parametros_tree);				
			Almacen_Navegacion_Stay.Aniadir_Elemento(navegacion);
			Gestion_Fragment.show(16, SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(16));
			
		}catch(Exception e){
			
		}
	}
}
