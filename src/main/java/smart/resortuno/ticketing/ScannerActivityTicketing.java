package smart.resortuno.ticketing;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.tools.Funciones_aux;

/**
 * Stand-in for the camera's capture of a ticket's QR code (a device, which isn't had here): the code
 * printed under the QR is typed in instead. The tickets screen (FragmentMyTickets) opens it with the
 * texts in its extras (point_text, scan_text, cancel_text, noconexion); SCAN hands the code to
 * FragmentMyTickets.accionFromQR and closes. me is the open scanner (null when closed).
 */
public class ScannerActivityTicketing extends Activity {

    public static Activity me = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        final Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        int margen = (int) (Utils.getWidthDevice(this) * 0.05);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(margen, margen, margen, margen);

        TextView point = new TextView(this);
        point.setText(extras.getString("point_text", ""));
        point.setGravity(Gravity.CENTER);
        root.addView(point);

        final EditText codigo = new EditText(this);
        codigo.setInputType(InputType.TYPE_CLASS_TEXT);
        codigo.setSingleLine();
        codigo.setHint(extras.getString("point_text", ""));
        root.addView(codigo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button scan = new Button(this);
        scan.setText(extras.getString("scan_text", ""));
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codigo.getText().toString().trim();
                if (!Utils.checkStr(code)) return;
                if (Funciones_aux.NoHayConexion(ScannerActivityTicketing.this)) {
                    Toast.makeText(ScannerActivityTicketing.this, extras.getString("noconexion", ""), Toast.LENGTH_LONG).show();
                    return;
                }
                entregaCodigo(code);
                finish();
            }
        });
        root.addView(scan);

        Button cancel = new Button(this);
        cancel.setText(extras.getString("cancel_text", ""));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(cancel);

        setContentView(root);
    }

    /**
     * Hands the code to the tickets screen. It is looked up by name so that this activity (whose
     * me NotificationsMenu reads) does not need the tickets screen to be built.
     */
    private void entregaCodigo(String code) {
        try {
            Class.forName("smart.resortuno.newfragments.FragmentMyTickets").getMethod("accionFromQR", String.class).invoke(null, code);
        } catch (Exception e) {
            Logger.debugSR1_Full("TICKETING", "QR not delivered: " + e.toString(), "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (me == this) me = null;
    }
}
