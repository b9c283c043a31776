package smart.resortuno.modulos;

/**
 * A language an establishment offers: ISO code, place in its order and whether it is the default.
 */
public class Language {

    private final String languageCode;
    private final int languageOrder;
    private final boolean isDefault;

    public Language(String languageCode, int languageOrder, boolean isDefault) {
        this.languageCode = languageCode;
        this.languageOrder = languageOrder;
        this.isDefault = isDefault;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getLanguageOrder() {
        return languageOrder;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
