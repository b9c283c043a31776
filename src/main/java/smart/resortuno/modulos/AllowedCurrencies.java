package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A currency the establishment accepts ("allowedCurrencies" of its data): {"id", "code", "symbol"}.
 */
public class AllowedCurrencies {

    private final int id;
    private final String symbol;

    public AllowedCurrencies(JsonNode json) {
        id = json.path("id").asInt(-1);
        symbol = json.path("symbol").asText(json.path("code").asText(""));
    }

    public int getid() {
        return id;
    }

    public String getsymbol() {
        return symbol;
    }
}
