/*
 * Builds the web addresses the app opens for account registration, for the promotional benefits
 * page and for sign-in. The registration and benefits addresses are plain lookups by language
 * code. The sign-in address is assembled at call time from the configured domain, client id and
 * redirect, plus a state string made of user, device and phone values.
 */
package normerex.introdestination.functions;

import android.content.Context;
import android.net.Uri;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Fuctions_Search {



    /**
     * Maps a language code to its localized account page. "en" and every code outside the nine
     * handled ones get the same English page.
     */
    public static String getUrlRegister(Context contexto, String language){

        String url_register;
        // Switching on a String needs a non-null language; a null value throws
        // NullPointerException before any case is tested.
        switch(language){
            case "es":
                url_register= "https://www.hotelgroup.example/es/my-account/registro";
                break;
            case "en":
                url_register= "https://www.hotelgroup.example/en-gb/my-account/login";
                break;
            case "de":
                url_register= "https://www.hotelgroup.example/de/my-account/anmeldung";
                break;
            case "fr":
                url_register= "https://www.hotelgroup.example/fr/my-account/identifier";
                break;
            case "it":
                url_register= "https://www.hotelgroup.example/it/my-account/accesso";
                break;
            case "pt":
                url_register= "https://www.hotelgroup.example/pt/my-account/entrar";
                break;
            case "ru":
                url_register= "https://www.hotelgroup.example/ru/my-account/voyti";
                break;
            case "cs":
                url_register= "https://www.hotelgroup.example/cs/my-account/prihlasit-se";
                break;
            case "tr":
                url_register= "https://www.hotelgroup.example/tr/my-account/oturum";
                break;

            default:
                url_register="https://www.hotelgroup.example/en-gb/my-account/login";
        }
        return url_register;
    }

    /**
     * Only "es" gets its own promotional page; any other non-null code, for example "de", falls to
     * the English one.
     */
    public  static String getUrlVentajas(Context contexto, String language){

        String url_register;
        /*Aqui habria q meter lo de los idiomas */
        switch(language){
            case "es":
                url_register="http://promo.hotelgroup.example/";
                break;
            default:
                url_register = "http://promo.hotelgroup.example/en";
                break;
        }
        return url_register;
    }




    /**
     * Returns the base domain + "/signin" with scope, client_id, redirect_uri, response_type=code
     * and state as query parameters. The state joins eight values with colons: user key, device
     * UUID key, API key, the literal android, country, phone language, model and Android version.
     * Every piece is read fresh on each call, so nothing is cached between calls.
     */
    public static String getLoginNormeRex(Context contexto, String language){
        String url_register, url_base;
        url_base = Clase_Configuracion.getDomainLoginNormeRex();
        /*Aqui habria q meter lo de los idiomas */
        String state =  Funciones.getUserKey(contexto) + ":" +
                Funciones.getUUIDDeviceKey(contexto) + ":" + Funciones.getApiKey(contexto) +
                ":android:" + Utils.getCountry(contexto) + ":" +
                Utils.getLanguagePhone(contexto) + ":" + Utils.getModelDevice(contexto) + ":" +
                Utils.getVersionAndroid(contexto);
        /*El state lleva claves, no se escribe en el log*/
        Logger.debugSR1_Basic("LOGINCLUBMED", "state built");

        // Each value passes through Uri.encode, so "openid profile normerex" becomes
        // "openid%20profile%20normerex" and the colons inside state become %3A, keeping each
        // parameter a single query value.
        url_register = url_base+"/signin?scope="+Uri.encode("openid profile normerex")+"&client_id="+Uri.encode(getClientIdNormeRex())+"&redirect_uri="+
                Uri.encode(Clase_Configuracion.getRedirectionNormeRex())+"&response_type=code&state="+Uri.encode(state);
        Logger.debugSR1_Basic("LOGINCLUBMED", "url_register built");
        return url_register;
    }

    /**
     * Single source for the client id that goes into the client_id parameter above.
     */
    public static String getClientIdNormeRex(){
        return Clase_Configuracion.getClientIdNormeRex();
    }


}
