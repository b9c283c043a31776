/*
 * Shared funnel constants: numeric TIPO codes, three COMPOSED key strings and the Stripe provider
 * identifier.
 */
package smart.resortuno.funnel;

public class FunnelConstants {

    public static final int TIPO_STRING=0;
    public static final int TIPO_INT=1;
    public static final int TIPO_ARRAY=3;


    public static String COMPOSED_POSITION="COMPOSED_POSITION";
    public static String COMPOSED_LISTA="COMPOSED_LISTA";
    public static String COMPOSED_NAME="COMPOSED_NAME";

    public static final String PROVIDER_STRIPE = "stripe";

}
