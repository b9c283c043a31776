package smart.resortuno.mobileKey.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Key list of the mobile-key module (view 233): one row per key of the provider, a text shown
 * while there is no key, and a button that downloads the keys again. A tap on a row opens the key
 * detail, where the key is activated.
 */
public class View_Key_List {

    /**
     * View number of the key detail (Fragment_Key_Detail).
     */
    private static final int VIEW_KEY_DETAIL = 234;

    /**
     * Rows of the list shown last; the Salto, Kaba and Lockup managers add one Class_Keys per key.
     */
    public static ArrayAdapter<Class_Keys> adapterlistkey;

    public static View getViewList(final Context context) {

        final int id_listview_key = Utils.getNumberId();
        final int id_view_no_key = Utils.getNumberId();
        final int padding = Utils.getWidthDevice(context) / 20;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adapterlistkey = new ArrayAdapter<Class_Keys>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final Class_Keys key = getItem(position);

                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(padding, padding / 2, padding, padding / 2);

                TextView room = new TextView(context);
                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_KEYS_LIST_ROOM_TITLE_TEXT") + " " + key.getRoom_name(), context, "DK_KEYS_LIST_ROOM_TITLE_FONT", room, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
                row.addView(room);

                TextView dates = new TextView(context);
                Funciones_Utilidades.Pon_Atributos_texto_Full(key.getCheckindate() + " - " + key.getCheckoutdate(), context, "DK_KEYS_LIST_ROOM_TITLE_FONT", dates, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
                row.addView(dates);

                // A tap on a row opens the key's detail, where the key is activated.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Function_MobailKey.OpenViewFragmentKeyDetail(context, VIEW_KEY_DETAIL, key);
                    }
                });
                return row;
            }
        };

        final ListView listview = new ListView(context);
        listview.setId(id_listview_key);
        listview.setAdapter(adapterlistkey);
        layout.addView(listview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The list shows this text by itself while it has no row.
        TextView no_key = new TextView(context);
        no_key.setId(id_view_no_key);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_KEYS_LIST_NO_ELEMENTS_TEXT"), context, "DK_KEYS_LIST_NO_ELEMENTS_FONT", no_key, 4, Gravity.CENTER, padding, padding, padding, padding);
        layout.addView(no_key, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listview.setEmptyView(no_key);

        TextView reload = new TextView(context);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "DK_KEYS_RELOAD_BUTTON_TEXT"), context, "DK_KEYS_RELOAD_BUTTON_FONT", reload, 4, Gravity.CENTER, padding, padding / 2, padding, padding / 2);
        reload.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_KEYS_RELOAD_BUTTON_BG_COLOR"));
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterlistkey.clear();
                Manager_Key_Master.loadKeyList(id_listview_key, id_view_no_key);
            }
        });
        layout.addView(reload, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Loads once the list is on screen, because a failed load looks the views up by id.
        layout.post(new Runnable() {
            @Override
            public void run() {
                Manager_Key_Master.loadKeyList(id_listview_key, id_view_no_key);
            }
        });

        return layout;
    }
}
