package smart.resortuno.lib;

/** A bookable day of an item: its label for the tabs, the item, and the date as the server takes it (yyyy-MM-dd). */
public class Class_Calendar_Range_Date {

    private final String fecha_format;
    private final String item_id;
    private final String fecha_call;

    public Class_Calendar_Range_Date(String fecha_format, String item_id, String fecha_call) {
        this.fecha_format = fecha_format;
        this.item_id = item_id;
        this.fecha_call = fecha_call;
    }

    public String getFecha_Format() {
        return fecha_format;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getFecha_Call() {
        return fecha_call;
    }
}
