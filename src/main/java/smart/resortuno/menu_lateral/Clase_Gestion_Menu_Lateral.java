package smart.resortuno.menu_lateral;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import smart.resortuno.analytics.FuncionesAnalytics;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;

/**
 * State of the lateral (drawer) menu of the side-menu templates: open/closed and whether it can be
 * dragged open (touch mode). The drawer is a panel over MenuManager's screens listing the entries
 * of the user's menu (user sync data.menu); an entry opens its module as the only screen, titled with its label.
 */
public class Clase_Gestion_Menu_Lateral {

    /** Background updates of the menu's data still running (HILO_USERSYNC, HILO_HOTEL). */
    public static List<String> arrlist_hilos_background_update = Collections.synchronizedList(new ArrayList<String>());

    private static Activity activity;
    private static ScrollView panel;
    private static LinearLayout lista;

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 8;

    public static Clase_Gestion_Menu_Lateral mMenuDrawer = new Clase_Gestion_Menu_Lateral();

    /** The menu must be repainted: the language changed / the user sync changed the menu. */
    private static boolean update_language_sync = false;
    private static boolean update_user_sync = false;

    private int drawerState = STATE_CLOSED;
    private int touchMode = 0;

    public Clase_Gestion_Menu_Lateral getMenuDrawer() {
        return this;
    }

    /** 0 none, 1 from the bezel. */
    public void setTouchMode(int mode) {
        touchMode = mode;
    }

    public int getDrawerState() {
        return drawerState;
    }

    public void closeMenu() {
        drawerState = STATE_CLOSED;
        muestraPanel();
    }

    public void toggleMenu() {
        drawerState = drawerState == STATE_OPEN ? STATE_CLOSED : STATE_OPEN;
        if (drawerState == STATE_OPEN) actualizaMenuLateral();
        muestraPanel();
    }

    private void muestraPanel() {
        if (activity == null || panel == null) return;
        final boolean abierto = drawerState == STATE_OPEN;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                panel.setVisibility(abierto ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The screens' view with the drawer panel (closed) over it. */
    public static View Build(Activity act, View contenido) {
        activity = act;
        FrameLayout frame = new FrameLayout(act);
        frame.addView(contenido);
        panel = new ScrollView(act);
        panel.setBackgroundColor(Color.WHITE);
        panel.setVisibility(View.GONE);
        lista = new LinearLayout(act);
        lista.setOrientation(LinearLayout.VERTICAL);
        panel.addView(lista);
        frame.addView(panel, new FrameLayout.LayoutParams((int) (Utils.getWidthDevice(act) * 0.8), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        mMenuDrawer.drawerState = STATE_CLOSED;
        return frame;
    }

    /** Paints the template image (or colour) of key behind the whole screen, under the drawer. */
    public static void pintaBackgroundFondoTodaLaPantalla(String key) {
        if (panel == null) return;
        View fondo = (View) panel.getParent();
        Funciones_Utilidades.Obtener_Image_Template(activity, fondo, 2, key, Utils.getTamanioImageDownload(1, activity),
                Utils.getWidthDevice(activity), Utils.getHeightDevice(activity), 0, 0);
    }

    /** Fills the drawer with the entries of the user's menu (groups with their entries below). */
    public static void UpdateMenuLateral() {
        if (activity == null || lista == null) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                lista.removeAllViews();
                if (MenuManager.user_sync_data == null) return;
                ArrayList<MenuItem> items = FuncionesAnalytics.getMenusNivelInterno(MenuManager.user_sync_data.path("data").path("menu"), activity);
                if (items == null) return;
                for (MenuItem item : items) {
                    anadeEntrada(item, 0);
                    if (item.isGroup()) {
                        ArrayList<MenuItem> hijos = item.getMenuItemInterno();
                        if (hijos != null) {
                            for (MenuItem hijo : hijos) anadeEntrada(hijo, 1);
                        }
                    }
                }
            }
        });
    }

    public static void setUpdateLanguageSyncMenuLateral(boolean update) {
        update_language_sync = update;
    }

    public static void setUpdateUserSyncMenuLateral(boolean update) {
        update_user_sync = update;
    }

    /** Repaints the menu when a language change or a user sync asked for it. */
    public static void actualizaMenuLateral() {
        if (!update_language_sync && !update_user_sync) return;
        update_language_sync = false;
        update_user_sync = false;
        UpdateMenuLateral();
    }

    private static void anadeEntrada(final MenuItem item, int nivel) {
        TextView entrada = new TextView(activity);
        entrada.setText(item.getLabel());
        entrada.setTextColor(item.isGroup() ? Color.GRAY : Color.BLACK);
        entrada.setTextSize(16);
        int margen = (int) (Utils.getWidthDevice(activity) * 0.04);
        entrada.setPadding(margen * (1 + nivel), margen, margen, margen);
        lista.addView(entrada);
        if (item.isGroup() || item.getCmsModule() <= 0) return;
        entrada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuDrawer.closeMenu();
                TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                if (item.getItemId() > 0) parametros_tree.put("item", String.valueOf(item.getItemId()));
                parametros_tree.put("titulo", item.getLabel());
                Almacen_Navegacion.muestraFragmentMenuParam(item.getCmsModule(), activity, parametros_tree);
            }
        });
    }
}
