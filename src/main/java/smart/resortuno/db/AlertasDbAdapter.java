package smart.resortuno.db;

import android.content.Context;

/** Local table of the alerts received on the device. */
public class AlertasDbAdapter extends TablaLocal {

    public AlertasDbAdapter(Context ctx) {
        super(ctx, "alertas", "id_alert text, ts text, json text");
    }

    public boolean deleteAllAlerts() {
        return deleteAll();
    }
}
