package smart.resortuno.mobileKey.Class;

/**
 * One country of the phone-prefix selector: display name, ISO code, dialling prefix and flag image
 * URL, as Function_MobailKey.getLocaleCountry builds it from flag.json.
 */
public class Class_Spinner_Flag {

    private String name;
    private String code;
    private String value;
    private String url;

    public Class_Spinner_Flag(String name, String code, String value, String url) {
        this.name = name;
        this.code = code;
        this.value = value;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }
}
