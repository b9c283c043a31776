package normerex.introdestination.functions;

/**
 * This class have all hardcoded Constants
 */
public class Constants {

    /**
     * Colours are six hex digits with no leading # and no alpha part.
     */
    public static final String color_fondo_pantalla_stay="FFFFFF";
    public static final String color_back_stay_header="E5E5E5";//cambia color de fondo de los header de las tabs
    public static final String color_back_stay="FFFFFF";//fondo que se queda normalmente debajo del contenido de las pantallas
    /*Numero de iteraciones en las que buscara la localizacion en el listado de establecimientos*/
    public final static int iteraciones_geo=14;
    /*Time de geolocalizacion*/
    public final static int time_geo=600;


    /*Clase shared donde se guardan las variables antiguas que tenía stay para que puedan acceder los dos modulos*/
    public static final String SHARED_COMPLEX_ESTANCIAS="SHARED_COMPLEX_ESTANCIAS";





    /**
     * Has the same value as MAX_ELASTIC_ESTABLISHMENTS, but the two are separate constants.
     */
    public final static int ID_DESTINO_PROXIMAMENTE=100;

    /*Numero de establecimientos a buscar cuando entras al landing de stay*/
    public final static int MAX_ELASTIC_ESTABLISHMENTS=100;



}
