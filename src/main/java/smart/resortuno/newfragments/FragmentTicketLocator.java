/*
 * Takes a booking locator and an e-mail typed by the user. The SEND button does nothing unless
 * both fields pass Utils.checkStrTrim. Otherwise it hides the keyboard, requests the
 * correspondences and starts the ticketing sync with PROCEDE_LOCATOR, passing this fragment as the
 * NetworkInterface. onResponse keeps only SYNC_TICKETING answers and passes their content, on the
 * UI thread, to UtilsTicketing.respuestaLlamada. The context field is shared by the view building,
 * campo and the response.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.ticketing.UtilsTicketing;
import smart.resortuno.webservices.Llamadas;

/**
 * The locator entry of the tickets screen (view 111): a booking's locator and e-mail, typed in, start the
 * same sync as the deep link's; its answer stores the tickets and opens them.
 */
public class FragmentTicketLocator extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    /**
     * Set in onCreateView before campo runs, and read later by the response runnable.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_HOME_LOCATOR_BUTTON_TITLE"));
        NavegacionMenuManager.setBackTabNuevoManager();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The padding is 8% of the device width on each side; for example, 1080 px wide gives 86
        // px.
        int margen = (int) (Utils.getWidthDevice(context) * 0.08);
        layout.setPadding(margen, margen, margen, margen);
        final EditText locator = campo(layout, "LOCATOR", InputType.TYPE_CLASS_TEXT);
        final EditText email = campo(layout, "EMAIL", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button enviar = new Button(context);
        enviar.setText(Funciones_Utilidades.Obtener_String_Key(context, "SEND"));
        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either field fails Utils.checkStrTrim, the click simply returns, with no
                // message and no call.
                if (!Utils.checkStrTrim(locator.getText().toString()) || !Utils.checkStrTrim(email.getText().toString())) return;
                Almacen_Navegacion.hideKeyboard(MenuManager.getMe());
                // The correspondences request is made before the sync is started.
                Llamadas.llamadaCorrespondencias(context, false);
                // The field texts are passed as typed, untrimmed. This fragment is the callback,
                // so its onResponse receives the answer.
                UtilsTicketing.llamadaSyncTicketing(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(context, "SYNCHRONIZING_TICKETS"),
                        UtilsTicketing.PROCEDE_LOCATOR, Utils.getHeightDevice(context), locator.getText().toString(), email.getText().toString(), FragmentTicketLocator.this);
            }
        });
        layout.addView(enviar);
        return layout;
    }

    private EditText campo(LinearLayout layout, String key, int tipo) {
        EditText campo = new EditText(context);
        campo.setHint(Funciones_Utilidades.Obtener_String_Key(context, key));
        campo.setInputType(tipo);
        campo.setSingleLine();
        layout.addView(campo);
        return campo;
    }

    @Override
    public void onResponse(int success, final String content, int whoIsCalling) {
        // Answers from other calls are dropped, and so is any answer when MenuManager has no
        // activity. success is not read here.
        if (whoIsCalling != Llamadas.SYNC_TICKETING || MenuManager.getMe() == null) return;
        // The network callback is posted to the UI thread through the activity, so
        // respuestaLlamada runs there.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                // Passes the locator and procede held statically by UtilsTicketing, not the text
                // of the fields.
                UtilsTicketing.respuestaLlamada(context, content, UtilsTicketing.locator, UtilsTicketing.procede);
            }
        });
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
