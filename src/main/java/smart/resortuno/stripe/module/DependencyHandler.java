package smart.resortuno.stripe.module;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Stand-in for the card payment service (Stripe) behind the booking form's card field: payments
 * can't be had here, so a typed card is never turned into a token: the save button only checks
 * that the fields are filled and tells that the payment failed. Nothing reaches the booking form.
 */
public class DependencyHandler {

    private final FragmentActivity activity;
    private final EditText number;
    private final Spinner expMonth;
    private final Spinner expYear;
    private final EditText cvc;

    public DependencyHandler(FragmentActivity activity, EditText number, Spinner expMonth, Spinner expYear, EditText cvc,
                             ListView listCards, String publishableKey) {
        this.activity = activity;
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
        listCards.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }

    public void attachAsyncTaskTokenController(final Button boton) {
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean lleno = number.getText().toString().trim().length() > 0 && expMonth.getSelectedItemPosition() > 0
                        && expYear.getSelectedItemPosition() > 0 && cvc.getText().length() > 0;
                String clave = lleno ? "CHECKIN_CONFIRMATION_PAYMENT_ERROR" : "MUST_FILL_FIELDS";
                Toast.makeText(activity, Funciones_Utilidades.Obtener_String_Key(activity, clave), Toast.LENGTH_LONG).show();
            }
        });
    }
}
