package smart.resortuno.update;

/**
 * Holder of the app's obfuscated settings. The settings are kept obfuscated: this build reads none
 * of them, so every value asked for comes back null (no value), and nothing is obfuscated anew.
 */
public class UpdateEnc {

    private UpdateEnc() {
    }

    public static UpdateEnc getDefault(String key, String salt, byte[] iv) {
        return new UpdateEnc();
    }

    public String unupdatOrNull(String updated) {
        return null;
    }

    public String updateOrNull(String str) {
        return null;
    }
}
