/*
 * Shows the weather now from Funciones_Utilidades.getInfoWeatherNow, in Celsius or Fahrenheit
 * according to Funciones_Lobby_Widgets.getDegreesMeasureWeather. Lines go top-down into a centred,
 * white, padded layout: the state when present, the current temperature, the minimum and maximum,
 * then the humidity and the wind when each is non-null. The static linea helper also builds the
 * lines of FragmentTicketDetail.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets;

/**
 * The weather (view 70, from the front page's weather line): the establishment's weather now, as its data
 * gives it: the state, the temperature with the day's minimum and maximum (in the degrees the user chose),
 * the humidity and the wind.
 */
public class FragmentWeather extends Fragment implements TabButtonControl, FragmentControl {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "WEATHER"));
        NavegacionMenuManager.setBackTabNuevoManager();
        Clase_weather_now weather = Funciones_Utilidades.getInfoWeatherNow();
        // true means Celsius; this one flag picks both the field read for each temperature and the
        // suffix.
        boolean celsius = Funciones_Lobby_Widgets.getDegreesMeasureWeather(context);
        String signo = celsius ? "ºC" : "ºF";

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Centring is set on the layout, so every line added by linea is centred too.
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        // The padding is 8% of the device width on each side.
        int margen = (int) (Utils.getWidthDevice(context) * 0.08);
        layout.setPadding(margen, margen, margen, margen);
        // name_status is used as a string key and translated, not shown raw, and is skipped when
        // Utils.checkStr rejects it.
        if (Utils.checkStr(weather.name_status)) linea(layout, Funciones_Utilidades.Obtener_String_Key(context, weather.name_status), 22);
        // The current temperature is the largest text, at size 40; each value goes through
        // Round_number before the suffix is added.
        linea(layout, FuncionesWeather.Round_number(celsius ? weather.temperature_current_celsius : weather.temperature_current_farenheit) + signo, 40);
        // Minimum and maximum share one line, for example "<min>ºC / <max>ºC".
        linea(layout, FuncionesWeather.Round_number(celsius ? weather.temperature_min_celsius : weather.temperature_min_farenheit) + signo + " / "
                + FuncionesWeather.Round_number(celsius ? weather.temperature_max_celsius : weather.temperature_max_farenheit) + signo, 18);
        // Humidity gets a "%" suffix; the wind line below has no unit.
        if (weather.humedity != null) linea(layout, Funciones_Utilidades.Obtener_String_Key(context, "HUMIDITY") + " " + FuncionesWeather.Round_number(weather.humedity) + "%", 16);
        if (weather.wind_speed != null) linea(layout, Funciones_Utilidades.Obtener_String_Key(context, "WIND") + " " + FuncionesWeather.Round_number(weather.wind_speed), 16);
        return layout;
    }

    /** Adds a line of black text of that size to the layout (the gravity the layout gives). */
    static void linea(LinearLayout layout, String texto, int tamanio) {
        // The top padding is half the text size, for example 20 px above a size-40 line.
        // setTextSize is read in sp while setPadding is in pixels, so the ratio on screen depends
        // on the density.
        TextView linea = new TextView(layout.getContext());
        linea.setText(texto);
        linea.setTextSize(tamanio);
        linea.setTextColor(Color.BLACK);
        linea.setPadding(0, tamanio / 2, 0, 0);
        layout.addView(linea);
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }
}
