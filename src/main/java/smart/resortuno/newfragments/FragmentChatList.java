/*
 * Lists the establishment's staff as chat rows and keeps the list current. onCreateView builds an
 * empty list, draws it at once from whatever Function_All_Staff already holds, and asks the server
 * for the staff. onResponse stores the reply in Function_All_Staff and redraws. The view number
 * read at creation decides what a tapped row opens.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.respoke.Clases_Respoke;
import smart.resortuno.respoke.Function_All_Staff;
import smart.resortuno.respoke.Function_Chat_Agent;
import smart.resortuno.respoke.Function_Chat_List;
import smart.resortuno.webservices.WebServices;

/**
 * The establishment's chats, one row per staff member with its presence, unread count and last message:
 * the user's chats (view 207, a row opens the chat) or the agents to choose from (217, 208 without the
 * new front page: a row opens the chat of an agent that is there, and keeps it as the chosen agent).
 */
public class FragmentChatList extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    /**
     * Set in onCreateView; pinta and onResponse do nothing while it is null.
     */
    private LinearLayout lista;
    /**
     * The view this screen was opened as, read once from ManagerInterno: 207 opens staff chats,
     * and any other value opens agent chats.
     */
    private int vista;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = container.getContext();
        vista = ManagerInterno.getCurrentView();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "CHAT"));
        NavegacionMenuManager.setBackTabNuevoManager();
        Funciones_Respoke_Intermedias.GetToken();
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.WHITE);
        lista = new LinearLayout(context);
        lista.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(lista);
        // Drawn first from the staff already known, so the list shows before the reply arrives.
        pinta();
        new WebServices(context, this).getStaffRespoke();
        return scroll;
    }

    @Override
    public void onResponse(int success, String content, int whoIsCalling) {
        // Only an OK reply is used, and any other reply leaves the list as it was drawn;
        // whoIsCalling is not checked.
        if (success != WebServices.OK_RESPONSE || lista == null) return;
        Function_All_Staff.setStaff(content);
        pinta();
    }

    /** One row per staff member, as the chat now knows them. */
    public void pinta() {
        if (lista == null) return;
        final Context context = lista.getContext();
        // Cleared first, so a redraw after the reply replaces the rows instead of adding to them.
        lista.removeAllViews();
        String establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
        int margen = (int) (Utils.getWidthDevice(context) * 0.04);
        for (final Function_All_Staff.Clase_All_Staff staff : Function_All_Staff.ArrayListClase_All_Staff) {
            // The unread count is looked up per staff endpoint and per establishment.
            int unread = Function_Chat_List.getMessageNoRead(context, staff.getEndpointId(), establishment);
            // A null last message becomes empty, and the row then has no second line.
            String last = Function_Chat_Agent.getLastMessageClaseRespoke(staff.getEndpointId(), context) != null
                    ? Function_Chat_Agent.getLastMessageClaseRespoke(staff.getEndpointId(), context).getText_message() : "";
            TextView fila = new TextView(context);
            // A row reads the name, the unread count in brackets when it is above 0, then the
            // presence text; with 2 unread it gives Reception (2) and the IS_ONLINE text, with the
            // last message on a new line.
            fila.setText(staff.getName() + (unread > 0 ? " (" + unread + ")" : "") + "  "
                    + Funciones_Utilidades.Obtener_String_Key(context, Clases_Respoke.getPresence(staff.getEndpointId()) ? "IS_ONLINE" : "IS_OFFLINE")
                    + (Utils.checkStr(last) ? "\n" + last : ""));
            fila.setTextColor(Color.BLACK);
            fila.setTextSize(16);
            fila.setPadding(margen, margen, margen, margen);
            fila.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vista holds the value read when this screen was created, not the current
                    // view at the time of the tap.
                    if (vista == 207) {
                        Function_Chat_Agent.Load_Fragment_Chat_Staff(context, staff.getEndpointId(), Function_Chat_Agent.CHAT_TYPE_ESTABLISHMENT_STAFF, staff.getName());
                    } else {
                        Function_Chat_Agent.Load_Fragment_Chat_Agent(context, staff.getEndpointId());
                    }
                }
            });
            lista.addView(fila);
        }
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
