/*
 * Builds the login form in code: a title, two single-line fields and a button in a padded white
 * vertical layout. The establishment's login_type picks the field hints and input types once, at
 * creation. The button works out the view to continue to. It then passes the trimmed fields, with
 * 61 as the calling view, to UtilsLoginAndUpdate.loginUpdateFunction.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * The guest's login (view 61): name and room number when the establishment's login type is 0,
 * else user and password. The button logs the guest in (UtilsLoginAndUpdate), which then goes back,
 * or to the view the navigation parameter PARAMETER_NAV_LOGIN_BOOKING names (for the mobile key's flow,
 * PARAMETER_NAV_LOGIN_MEETME).
 */
public class FragmentLogin extends Fragment implements TabButtonControl, FragmentControl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN"));
        NavegacionMenuManager.setBackTabNuevoManager();
        // Only login type 0 asks for a name and room number; any other value gives the email and
        // password form.
        boolean por_habitacion = MenuManager.establishment.getlogin_type() == 0;
        // 8% of the screen width on all four sides, which is 86 px on a 1080 px screen.
        int margen = (int) (Utils.getWidthDevice(context) * 0.08);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(margen, margen, margen, margen);
        TextView titulo = new TextView(context);
        titulo.setText(Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"));
        titulo.setTextSize(20);
        titulo.setGravity(Gravity.CENTER);
        layout.addView(titulo);
        final EditText usuario = campo(context, por_habitacion ? "INPUT_NAME" : "INPUT_EMAIL",
                por_habitacion ? InputType.TYPE_TEXT_VARIATION_PERSON_NAME : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(usuario);
        // The room number uses the normal text variation, so it is typed as text; the password
        // variation masks what is typed.
        final EditText clave = campo(context, por_habitacion ? "LOGIN_ROOM_NUMBER" : "LOGIN_PASSWORD",
                por_habitacion ? InputType.TYPE_TEXT_VARIATION_NORMAL : InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(clave);
        Button entrar = new Button(context);
        entrar.setText(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN"));
        entrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the login call.
                Almacen_Navegacion.hideKeyboard(MenuManager.getMe());
                // It stays 0 when the last navigation entry has no PARAMETER_NAV_LOGIN_BOOKING or
                // a non-numeric one; a numeric value other than
                // PARAMETER_VALUE_NAV_LOGIN_MOBILE_KEY_OK is used as it stands.
                int destino = 0;
                try {
                    destino = Integer.parseInt(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING));
                    // The mobile key's flow names its own view to come back to (232 or 230).
                    if (destino == ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_MOBILE_KEY_OK)
                        destino = Integer.parseInt(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME));
                } catch (Exception e) {
                    // no view asked for: back to the one that opened the login
                }
                // The fields are trimmed, so spaces around a name or room number never reach the
                // login; empty fields are passed on as empty strings.
                UtilsLoginAndUpdate.loginUpdateFunction(MenuManager.net, context, usuario.getText().toString().trim(), clave.getText().toString().trim(),
                        "", "", 61, destino, MenuManager.establishment, false, MenuManager.establishment.getname(), null,
                        MenuManager.getMeFragmentManager(), true, "");
            }
        });
        layout.addView(entrar);
        return layout;
    }

    /**
     * Every field is single-line text, and variacion adds the kind of text on top of
     * TYPE_CLASS_TEXT.
     */
    private static EditText campo(Context context, String key, int variacion) {
        EditText campo = new EditText(context);
        campo.setHint(Funciones_Utilidades.Obtener_String_Key(context, key));
        campo.setInputType(InputType.TYPE_CLASS_TEXT | variacion);
        campo.setSingleLine(true);
        return campo;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
