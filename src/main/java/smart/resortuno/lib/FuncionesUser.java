package smart.resortuno.lib;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;

/**
 * The guest's session from the user zone.
 */
public class FuncionesUser {

    /** Opens the login screen (view 61) on top of the current one. */
    public static void aIniciarSession() {
        if (MenuManager.getMe() == null) return;
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(61, 0, new TreeMap<String, String>()));
        ManagerInterno.show(61, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(61));
    }
}
