package smart.resortuno.selectordestinations;

/**
 * Keys the destination selector stores.
 */
public class Constants_Selector {

    /** Stored as "1" once the selector landing has been shown. */
    public static final String SHAREPREFERENCES_INICIAL_APP = "SHAREPREFERENCES_INICIAL_APP";
}
