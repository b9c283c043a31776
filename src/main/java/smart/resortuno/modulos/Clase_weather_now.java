/*
 * Turns the weather node into public fields in a single constructor pass. Each value goes through
 * text or number, so an absent or unreadable value leaves its field null instead of a default such
 * as 0. Callers must check for null before unboxing.
 */
package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The current weather of the establishment: {"status", "icon", "humidity", "wind":{"speed",
 * "degrees"}, "temperature":{"current"|"min"|"max":{"kelvin","celsius","farenheit"}}}.
 * A missing number stays null.
 */
public class Clase_weather_now {

    public String name_status;
    public String icon;
    public Double humedity;
    public Double wind_speed;
    public Double wind_degrees;
    public Double temperature_current_kelvin;
    public Double temperature_current_celsius;
    public Double temperature_current_farenheit;
    public Double temperature_min_kelvin;
    public Double temperature_min_celsius;
    public Double temperature_min_farenheit;
    public Double temperature_max_kelvin;
    public Double temperature_max_celsius;
    public Double temperature_max_farenheit;

    public Clase_weather_now(JsonNode now) {
        name_status = text(now.path("status"));
        icon = text(now.path("icon"));
        humedity = number(now.path("humidity"));
        wind_speed = number(now.path("wind").path("speed"));
        wind_degrees = number(now.path("wind").path("degrees"));
        // A path on a missing node stays missing, so when there is no temperature object all nine
        // temperature fields become null.
        JsonNode t = now.path("temperature");
        temperature_current_kelvin = number(t.path("current").path("kelvin"));
        temperature_current_celsius = number(t.path("current").path("celsius"));
        temperature_current_farenheit = number(t.path("current").path("farenheit"));
        temperature_min_kelvin = number(t.path("min").path("kelvin"));
        temperature_min_celsius = number(t.path("min").path("celsius"));
        temperature_min_farenheit = number(t.path("min").path("farenheit"));
        temperature_max_kelvin = number(t.path("max").path("kelvin"));
        temperature_max_celsius = number(t.path("max").path("celsius"));
        temperature_max_farenheit = number(t.path("max").path("farenheit"));
    }

    private static String text(JsonNode n) {
        // Strings, numbers and booleans give their text, so a numeric status 3 becomes "3";
        // objects, arrays and absent nodes give null.
        return n.isValueNode() ? n.asText() : null;
    }

    private static Double number(JsonNode n) {
        // Any JSON number, e.g. 21 or 21.5, becomes a double.
        if (n.isNumber()) return n.doubleValue();
        if (n.isTextual()) {
            try {
                // A number sent as text, e.g. "21.5", is parsed; other text gives null instead of
                // throwing.
                return Double.valueOf(n.textValue());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public String getIcon() {
        return icon;
    }
}
