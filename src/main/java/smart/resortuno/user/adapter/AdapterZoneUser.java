/*
 * Backs the user zone's tab pager: for each tab, instantiateItem asks getFilas for that tab type's
 * rows and either wraps them as getFila views in a scroll list or shows the section placeholder.
 * Rows are read afresh each time the pager builds a page, so a page shows the data as it stood
 * when built. destroyItem drops the page view, and notifyDataSetChanged also refreshes the tab
 * strip so titles and count stay in step with the pages.
 */
package smart.resortuno.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.function.Class_Adapter_User;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.user.view.View_PlaceHolder;

/**
 * Pages of the user zone, one per tab: the upcoming schedule (type 0), the requests (1) and the
 * inbox (2), each a list of rows, or the section's placeholder when it is empty. The tab strip is
 * rebuilt whenever the pages change.
 */
public class AdapterZoneUser extends PagerAdapter {

    private final Context context;
    private final int width;
    private final int height;
    /**
     * Held as given, and read live by getCount and getPageTitle, so after changing it call
     * notifyDataSetChanged.
     */
    private final ArrayList<Class_Adapter_User> tabs;
    private final PagerSlidingTabStrip strip;

    public AdapterZoneUser(Context context, int width, int height, ArrayList<Class_Adapter_User> tabs, PagerSlidingTabStrip strip) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.tabs = tabs;
        this.strip = strip;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key object (instantiateItem returns it), so identity
        // comparison is enough, and destroyItem removes that same view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int type = tabs.get(position).getType();
        ArrayList<String[]> filas = getFilas(type);
        View page;
        // Empty covers both a section with no data and a read that failed, because getFilas clears
        // its list on any exception.
        if (filas.isEmpty()) {
            page = View_PlaceHolder.getPlaceHolder(context, width, height, type, position);
        } else {
            ScrollView scroll = new ScrollView(context);
            LinearLayout lista = new LinearLayout(context);
            lista.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(lista);
            // Each row is {title, detail}, as getFilas builds it.
            for (String[] fila : filas) lista.addView(getFila(fila[0], fila[1]));
            page = scroll;
        }
        // Every page, list or placeholder, takes the adapter's fixed width and height.
        page.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The strip takes its tabs from the pager's titles; without this call it would keep
        // showing the old tabs.
        strip.notifyDataSetChanged();
    }

    /** Title and detail of each row of the tab type. */
    private ArrayList<String[]> getFilas(int type) {
        ArrayList<String[]> filas = new ArrayList<>();
        try {
            if (type == 0) {
                ArrayList<Item_Shedule_FrontPage> items = FuncionesShedule.getUpcomingScheduledNewFrontpage(context);
                // Day/month hour:minute in the device locale; item.getFecha() is handed to Date as
                // epoch milliseconds.
                SimpleDateFormat formato = new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault());
                if (items != null) for (Item_Shedule_FrontPage item : items) {
                    String nombre = "";
                    // The name comes from the first source that is not null, in this order; an
                    // item with none of them gets an empty title.
                    if (item.getActivities() != null) nombre = item.getActivities().getName();
                    else if (item.getClaseItem() != null) nombre = item.getClaseItem().getName_Mostrar();
                    else if (item.getExternalBooking() != null) nombre = item.getExternalBooking().getname();
                    else if (item.getBooking() != null) nombre = Funciones_Utilidades.ObtenerNombreModulo(item.getBooking().getCmsModule(), context);
                    filas.add(new String[]{nombre, formato.format(new Date(item.getFecha()))});
                }
            } else if (type == 1) {
                for (JsonNode request : Function_Tab_Request.getRequests(context)) {
                    // Uses name, falls back to title, then to an empty string; status is shown as
                    // the detail.
                    String nombre = request.path("name").asText(request.path("title").asText(""));
                    filas.add(new String[]{nombre, request.path("status").asText("")});
                }
            } else if (type == 2) {
                ArrayList<Alert> alerts = FuncionesAlertas.getArrayAlerts(context);
                if (alerts != null) for (Alert alert : alerts) filas.add(new String[]{alert.getTitle(), alert.getDescription()});
            }
        } catch (Exception e) {
            // Partial rows are dropped so the page shows the placeholder rather than half a list.
            filas.clear();
        }
        return filas;
    }

    private View getFila(String titulo, String detalle) {
        // Margin is 4% of device width: on a 1080 px wide screen, 43 px at the sides and 21 px
        // above and below (43 / 2 in integer division).
        int margen = (int) (Utils.getWidthDevice(context) * 0.04);
        LinearLayout fila = new LinearLayout(context);
        fila.setOrientation(LinearLayout.VERTICAL);
        fila.setPadding(margen, margen / 2, margen, margen / 2);
        TextView textoTitulo = new TextView(context);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "USER_MENU_CELL_ITEM_TITLE_FONT", textoTitulo, 4, Gravity.LEFT, 0, 0, 0, 0);
        fila.addView(textoTitulo);
        // The detail line is added only when Utils.checkStr accepts it, so a row with no detail
        // shows its title alone.
        if (Utils.checkStr(detalle)) {
            TextView textoDetalle = new TextView(context);
            Funciones_Utilidades.Pon_Atributos_texto_Full(detalle, context, "USER_MENU_CELL_ITEM_DESCRIPTION_FONT", textoDetalle, 4, Gravity.LEFT, 0, 0, 0, 0);
            fila.addView(textoDetalle);
        }
        View linea = new View(context);
        // A 1 px divider under each row, black at alpha 60 of 255; its height is set where it is
        // added below.
        linea.setBackgroundColor(Color.argb(60, 0, 0, 0));
        LinearLayout contenedor = new LinearLayout(context);
        contenedor.setOrientation(LinearLayout.VERTICAL);
        contenedor.addView(fila);
        contenedor.addView(linea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return contenedor;
    }
}
