package smart.resortuno.stripe.module;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import org.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentNewBookingForm;

/**
 * Joins the booking form's card fields to the card payment service (Stripe): the save button turns
 * the typed card into a token, which goes back to the form with the card's name
 * (FragmentNewBookingForm.aAnterior({token, name})); a card the service declines is told to the user.
 */
public class DependencyHandler {

    private final FragmentActivity activity;
    private final EditText number;
    private final Spinner expMonth;
    private final Spinner expYear;
    private final EditText cvc;
    private final String publishableKey;

    public DependencyHandler(FragmentActivity activity, EditText number, Spinner expMonth, Spinner expYear, EditText cvc,
                             ListView listCards, String publishableKey) {
        this.activity = activity;
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
        this.publishableKey = publishableKey;
        listCards.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }

    public void attachAsyncTaskTokenController(final Button boton) {
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 of both spinners is their label; the others are the month and the year.
                final Card card = new Card(number.getText().toString(), expMonth.getSelectedItemPosition() > 0 ? expMonth.getSelectedItemPosition() : null,
                        expYear.getSelectedItemPosition() > 0 ? Integer.valueOf(expYear.getSelectedItem().toString()) : null, cvc.getText().toString());
                if (!card.validateCard()) {
                    aviso("MUST_FILL_FIELDS");
                    return;
                }
                new Stripe(activity, publishableKey).createToken(card, new TokenCallback() {
                    @Override
                    public void onSuccess(Token token) {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("token", token.getId());
                            data.put("name", card.getBrand() + " **** " + card.getLast4());
                            FragmentNewBookingForm.aAnterior(data);
                        } catch (Exception e) {
                            aviso("CHECKIN_CONFIRMATION_PAYMENT_ERROR");
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        aviso("CHECKIN_CONFIRMATION_PAYMENT_ERROR");
                    }
                });
            }
        });
    }

    private void aviso(String clave) {
        FuncionesUtils.createToast2secs(activity, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(activity, clave));
    }
}
