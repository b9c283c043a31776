/*
 * Turns a list of establishments into the map JSON string. Each establishment becomes one marker
 * with its id, coordinates, name, first address line and an image id, using a default image when
 * it has none.
 */
package normerex.introdestination.functions;

import java.util.ArrayList;

import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Funciones_Map_List {





    /**
     * Returns an empty string when anything fails, including a null list, because the loop and the
     * conversion sit in one try. A single bad entry therefore loses the whole map.
     */
    public static String ObtenerJsonMapas(ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup) {
        String json_mapas="";
        ArrayList<ClaseMaps> ArrayListClaseMaps = new ArrayList<ClaseMaps>();
        try {

            Logger.debugSR1_Full("JSON_MAPA", "ArrayListEstablishmentGroup.size(): "+ArrayListEstablishmentGroup.size(), "");
            for (int j = 0; j < ArrayListEstablishmentGroup.size(); j++) {
                EstablishmentElastic ob = ArrayListEstablishmentGroup.get(j);

                /*Tiene imagen*/
                String id_image = "";
                if(ob.getImages()!= null && ob.getImages().size()>0){
                   id_image =String.valueOf( ob.getImages().get(0));
                }else{
                    id_image=String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(SelectorContextKt.getContext(), "DEFAULT_IMAGE"));
                }
                // Longitude comes before latitude in the ClaseMaps arguments, matching getLongitud
                // then getLatitud.
                ClaseMaps BD = new ClaseMaps(ob.getId_Establishment(), ob.getLongitud(), ob.getLatitud(), ob.getName(), ob.getFirstAddressLine(), -1, -1, 0, -1, 1, Integer.valueOf(id_image));
                ArrayListClaseMaps.add(BD);
            }

            json_mapas = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
        } catch (Exception e) {Logger.debugSR1_Full("JSON_MAPA", "ERROR EN EL MAPA: "+e.toString(), "");
        }
        return json_mapas;
    }

}
