package smart.resortuno.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * The options of an item's right nav-bar button (its place on a map, sharing it), offered in a
 * list when it is tapped.
 */
public class UtilsRightNavBarOptions {

    public static final int OPCION_MAPA = 1;
    public static final int OPCION_COMPARTIR = 2;

    /** The item's options: the map when it has a place (and a map is wanted), sharing when it may be shared. */
    public static ArrayList<ClassRightNavBarOptionElem> inflaOpcionesRightNavBar(Modulo_Generico modulo, Object objeto, int con_mapa, int idSurvey, int itemType) {
        ArrayList<ClassRightNavBarOptionElem> opciones = new ArrayList<ClassRightNavBarOptionElem>();
        if (con_mapa == 1 && Utils.checkHasLocation(modulo)) {
            opciones.add(new ClassRightNavBarOptionElem(OPCION_MAPA, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SEE_ON_MAP")));
        }
        if (Utils.checkShareable(modulo)) {
            opciones.add(new ClassRightNavBarOptionElem(OPCION_COMPARTIR, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARE")));
        }
        return opciones;
    }

    /** Offers the options in a list; the one chosen is done for the item. */
    public static void inflaOptionNavBar(final ArrayList<ClassRightNavBarOptionElem> opciones, final Modulo_Generico modulo, Object objeto, int reservado, final Activity activity) {
        String[] textos = new String[opciones.size()];
        for (int i = 0; i < textos.length; i++) textos[i] = opciones.get(i).getTexto();
        new AlertDialog.Builder(activity).setItems(textos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (opciones.get(which).getOpcion() == OPCION_MAPA) {
                    FuncionesGenericModule.abreMapa(activity, modulo);
                } else {
                    FuncionesGenericModule.comparte(activity, modulo);
                }
            }
        }).show();
    }
}
