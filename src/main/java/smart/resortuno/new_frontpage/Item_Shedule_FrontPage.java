package smart.resortuno.new_frontpage;

import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Item_Item;

/**
 * An upcoming scheduled item (activity, booking...) shown on the front page. Tipo_value says
 * which one it holds: 1 booking, 2 activity, 3 event activity, 4 park item, 8 external booking;
 * Tipo_estatus is 0 when it takes place today and 1 on a later day.
 */
public class Item_Shedule_FrontPage {
    public static final int TIPO_SHEDULE_BOOKING = 1;
    public static final int TIPO_SHEDULE_ACTIVITIES = 2;
    public static final int TIPO_SHEDULE_ACTIVITIES_EVENTS = 3;
    public static final int TIPO_SHEDULE_PARK_ITEM = 4;
    public static final int TIPO_SHEDULE_BOOKING_EXTERNAL = 8;

    private int tipo_value;
    private int tipo_estatus;
    private long fecha;
    private Booking booking;
    private ActivitiesShedule activities;
    private Clase_Item_Item claseItem;
    private ExternalBooking externalBooking;

    public Item_Shedule_FrontPage(int tipo_value, int tipo_estatus, long fecha, Booking booking, ActivitiesShedule activities,
                                  Clase_Item_Item claseItem, ExternalBooking externalBooking) {
        this.tipo_value = tipo_value;
        this.tipo_estatus = tipo_estatus;
        this.fecha = fecha;
        this.booking = booking;
        this.activities = activities;
        this.claseItem = claseItem;
        this.externalBooking = externalBooking;
    }

    public int getTipo_value() {
        return tipo_value;
    }

    public int getTipo_estatus() {
        return tipo_estatus;
    }

    /** When it takes place (milliseconds). */
    public long getFecha() {
        return fecha;
    }

    public Booking getBooking() {
        return booking;
    }

    public ActivitiesShedule getActivities() {
        return activities;
    }

    public Clase_Item_Item getClaseItem() {
        return claseItem;
    }

    public ExternalBooking getExternalBooking() {
        return externalBooking;
    }
}
