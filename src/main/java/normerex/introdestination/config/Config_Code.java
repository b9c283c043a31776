/*
 * Holds on/off switches for flows under development. Because they are static final boolean
 * constants, Java inlines them into the code that reads them, so changing one needs those classes
 * recompiled.
 */
package normerex.introdestination.config;

public class Config_Code {


    // FLUJOS EN DESARROLLO


      public static final boolean show_development_Search = true;
      public static final boolean show_development_All_Hotels = true;
      public static final boolean show_development_Destination = true;


      public static final boolean show_development_carrousel = true;

      public static final boolean show_development_Enter_SR1_Establishment= true;

      public static final boolean show_development_Enter_Detail_Establishment= true;


      /**
       * Of the four intermedia flags, only the map one is on.
       */
      public static final boolean show_development_intermedia_desde_mapa= true;
      public static final boolean show_development_intermedia_desde_lista_all_resorts= false;
      public static final boolean show_development_intermedia_desde_texto= false;
      public static final boolean show_development_intermedia_desde_regiones= false;


}
