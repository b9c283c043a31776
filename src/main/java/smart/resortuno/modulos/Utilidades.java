/*
 * Loads the bundled font files under the assets "fonts/" folder into static Typeface fields, maps
 * font names to those fields, and adds a few small text, layout and bitmap helpers.
 * Poner_Tipografia is the usual entry point: on its first call it runs CargarTipografias once,
 * guarded by tipografiasCargadas, and then resolves a name against the loaded fields. The static
 * field font is shared state written by DameTipografia, CargarTipografias and Poner_Tipografia, so
 * it holds whatever the last of these calls stored. The underline and strikethrough helpers, the
 * screen-based size calculation and the bitmap rotation are independent of the font state.
 */
package smart.resortuno.modulos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import smart.resortuno.lib.Logger;

/**
 * Every member is static, so callers use the class directly and all font state is shared across
 * the whole process.
 */
public class Utilidades {


   /**
    * Holds the typeface most recently chosen or created.
    */
   public static Typeface font;

   // Set once Poner_Tipografia has loaded the bundled typefaces.
   private static boolean tipografiasCargadas;
     /**
      * Fields assigned in CargarTipografias stay null until it runs. A field also keeps its
      * previous value, null on the first load, when its own asset fails to load. Poner_Tipografia
      * turns such a null into SANS_SERIF, but code that reads these fields directly gets the null.
      */
     public static Typeface font_arial;
     public static Typeface font_HelveticaNeue;
     public static Typeface font_HelveticaNeueBold;
     public static Typeface font_HelveticaNeueLight;
     public static Typeface font_GillSans;
     public static Typeface font_GillSans_Light;
     public static Typeface font_RockwellStdBold;
     public static Typeface font_RockwellStd;
     public static Typeface font_SingleSleeve;
     public static Typeface font_Titilium22L;
     public static Typeface font_Titillium25L400;
     public static Typeface font_Titillium22LBold;
     public static Typeface font_MinionProRegular;
     public static Typeface font_MinionProBold;
     public static Typeface font_MinionPro_Regular;
     public static Typeface font_MinionPro_Bold;
     public static Typeface font_Chalet_ParisSixty;
     public static Typeface font_MinionPro_It;
     public static Typeface font_GenBasR;
     public static Typeface font_GenBasB;
     public static Typeface font_OpenSans;
     public static Typeface font_OpenSansBold;
     public static Typeface font_OpenSansSemibold;
     public static Typeface font_TheSansPlain;
     public static Typeface font_TheSansSemiLightCaps;
     public static Typeface font_theSansBoldPlain;
     public static Typeface font_Calibri;
     public static Typeface font_CalibriLight;
     public static Typeface font_CalibriBold;
     public static Typeface font_Raleway_Bold;
     public static Typeface font_Raleway_Medium;
     public static Typeface font_Raleway_Regular;
     public static Typeface font_Raleway_Thin;
     public static Typeface font_Raleway_SemiBold;
     public static Typeface font_Raleway_Light;
     public static Typeface font_Raleway_ExtraHeavy;
     public static Typeface font_Raleway_ExtraLight;
     public static Typeface font_Raleway_ExtraBold;
     public static Typeface font_RobotoRegular;
     public static Typeface font_OswaldRegular;
     public static Typeface font_Palatino_Bold;
     public static Typeface font_Palatino_BoldItalic;
     public static Typeface font_Palatino_Italic;
     public static Typeface font_Palatino_Roman;
     public static Typeface font_Museo_Sans_100;
     public static Typeface font_Museo_Sans_100_Italic;
     public static Typeface font_Museo_Sans_700;
     public static Typeface font_Museo_Sans_700_Italic;
     public static Typeface font_Museo_Sans_300;
     public static Typeface font_Museo_Sans_300_Italic;
     public static Typeface font_TrebuchetMS;
     public static Typeface font_TrebuchetMSBold;
     public static Typeface font_Gudea_Bold;
     public static Typeface font_Gudea_Regular;



  //ESTA FUNCION DEVOLVERÁ EL TYPEFACE DEL ASSET INDICADO EN //TIPOGRAFIA// p.ej.: "fonts/NOMBREDEFUENTE.TTF", NO PUEDE SER NULL
    public static Typeface DameTipografia(String tipografia, Context contexto){
        // Not wrapped in a try, so a missing asset throws to the caller. The result also replaces
        // the shared font field.
        font=Typeface.createFromAsset(contexto.getAssets(),tipografia);
        // The returned object is the one just stored in font. A later Poner_Tipografia call
        // reassigns font but does not change what this call already returned.
        return font;
    }

    /**
     * The text is rebuilt from its plain toString() value, so any spans already on the TextView,
     * such as an earlier strikethrough, are dropped before the underline is added.
     */
    public static void Texto_Subrayado(TextView texto){

        SpannableString ss = new SpannableString(texto.getText().toString());
        // The span runs from 0 to the full length, so all of "Hola" (0 to 4) is underlined.
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        texto.setText(ss);
    }

    /**
     * Follows the same pattern as Texto_Subrayado, so underlining and then striking the same
     * TextView leaves only the strikethrough, because the second call starts again from plain
     * text.
     */
    public static void Texto_Tachado(TextView texto){

        SpannableString ss = new SpannableString(texto.getText().toString());
        ss.setSpan(new StrikethroughSpan(), 0, ss.length(), 0);
        texto.setText(ss);
    }

    /**
     * Each asset is loaded in its own try block with an empty catch, so a missing or unreadable
     * file only leaves that one field unset and the remaining fonts still load. It can be called
     * directly, but that does not set tipografiasCargadas, so a later Poner_Tipografia call loads
     * everything again.
     */
    public static void CargarTipografias(Context contexto){


        try {
            // Paths are relative to the assets root. The mapping from field to file name is fixed
            // here, and Poner_Tipografia depends on each field being filled from the intended
            // file.
            font_arial=Typeface.createFromAsset(contexto.getAssets(),"fonts/arial.ttf");
        }catch(Exception e){

        }
        try {
            font_HelveticaNeue=Typeface.createFromAsset(contexto.getAssets(),"fonts/HelveticaNeue.otf");
        }catch(Exception e){

        }

        try {
            font_HelveticaNeueBold=Typeface.createFromAsset(contexto.getAssets(),"fonts/HelveticaNeueBold.otf");
        }catch(Exception e){

        }

        try {
            font_HelveticaNeueLight=Typeface.createFromAsset(contexto.getAssets(),"fonts/HelveticaNeueLt.otf");
        }catch(Exception e){

        }

        try {
            font_GillSans=Typeface.createFromAsset(contexto.getAssets(),"fonts/GillSans.ttf");
        }catch(Exception e){

        }

        try {
            font_GillSans_Light=Typeface.createFromAsset(contexto.getAssets(),"fonts/GillSans-Light.ttf");
        }catch(Exception e){

        }

        try {
            font_GenBasB=Typeface.createFromAsset(contexto.getAssets(),"fonts/GenBasB.ttf");
        }catch(Exception e){

        }

        try {
            font_GenBasR=Typeface.createFromAsset(contexto.getAssets(),"fonts/GenBasR.ttf");
        }catch(Exception e){

        }

        try {
            font_Chalet_ParisSixty=Typeface.createFromAsset(contexto.getAssets(),"fonts/Chalet-ParisSixty.otf");
        }catch(Exception e){

        }

        try {
            font_MinionPro_It=Typeface.createFromAsset(contexto.getAssets(),"fonts/MinionPro-It.otf");
        }catch(Exception e){

        }

        // This assignment sets the shared font to a default. If it ever threw,
        // the early return would leave every font loaded after this point null.
        try {
            font=Typeface.SANS_SERIF;
        }catch (Exception e){
            // Logs through the app Logger and stops the method, so every font assigned below this
            // block would remain unloaded.
            Logger.debugSR1_Full("TIPOGRAFIA", "ERROR CARGANDO TIPOGRAFIAS: "+e.toString(), "");
            return;
        }


        // The fonts from here on load only if the SANS_SERIF default assignment above completed
        // without throwing.
        try {
            font_RockwellStdBold=Typeface.createFromAsset(contexto.getAssets(),"fonts/RockwellStd-Bold.ttf");
        }catch(Exception e){

        }

        try {
            font_RockwellStd=Typeface.createFromAsset(contexto.getAssets(),"fonts/RockwellStd.ttf");
        }catch(Exception e){

        }

        try {
            font_SingleSleeve=Typeface.createFromAsset(contexto.getAssets(),"fonts/SingleSleeve.ttf");
        }catch(Exception e){

        }

        try {
            // font_MinionProRegular and font_MinionProBold are loaded from MinionProRegular.otf
            // and MinionProBold.otf. These are the fields that the "MinionPro-Regular" and
            // "MinionPro-Bold" names resolve to.
            font_MinionProRegular=Typeface.createFromAsset(contexto.getAssets(),"fonts/MinionProRegular.otf");
        }catch(Exception e){

        }

        try {
            font_MinionProBold=Typeface.createFromAsset(contexto.getAssets(),"fonts/MinionProBold.otf");
        }catch(Exception e){

        }

        try {
            font_Titilium22L=Typeface.createFromAsset(contexto.getAssets(),"fonts/titillium.otf");
        }catch(Exception e){

        }

        try {
            font_Titillium25L400=Typeface.createFromAsset(contexto.getAssets(),"fonts/titillium25.otf");
        }catch(Exception e){

        }

        try {
            font_Titillium22LBold=Typeface.createFromAsset(contexto.getAssets(),"fonts/titilliumBold.otf");
        }catch(Exception e){

        }

        try {
            font_OpenSans=Typeface.createFromAsset(contexto.getAssets(),"fonts/OpenSans-Regular.ttf");
        }catch(Exception e){

        }

        try {
            font_OpenSansBold=Typeface.createFromAsset(contexto.getAssets(),"fonts/OpenSans-Bold.ttf");
        }catch(Exception e){

        }

        try {
            font_OpenSansSemibold=Typeface.createFromAsset(contexto.getAssets(),"fonts/OpenSans-Semibold.ttf");
        }catch(Exception e){

        }

        try {
            font_Raleway_Bold=Typeface.createFromAsset(contexto.getAssets(),"fonts/Raleway-Bold.ttf");
        }catch(Exception e){

        }

        try {
            font_Raleway_Medium=Typeface.createFromAsset(contexto.getAssets(),"fonts/Raleway-Medium.ttf");
        }catch(Exception e){

        }

        try {
            font_Raleway_Regular=Typeface.createFromAsset(contexto.getAssets(),"fonts/Raleway-Regular.ttf");
        }catch(Exception e){

        }

        try {
            font_Raleway_Thin=Typeface.createFromAsset(contexto.getAssets(),"fonts/Raleway-Thin.ttf");
        }catch(Exception e){

        }


        try {
            font_Raleway_SemiBold=Typeface.createFromAsset(contexto.getAssets(),"fonts/Raleway-SemiBold.ttf");
        }catch(Exception e){

        }

        try {
            font_Raleway_Light=Typeface.createFromAsset(contexto.getAssets(),"fonts/Raleway-Light.ttf");
        }catch(Exception e){

        }

        try {
            font_Raleway_ExtraHeavy=Typeface.createFromAsset(contexto.getAssets(),"fonts/Raleway-ExtraHeavy.ttf");
        }catch(Exception e){

        }

        try {
            font_Raleway_ExtraLight=Typeface.createFromAsset(contexto.getAssets(),"fonts/Raleway-ExtraLight.ttf");
        }catch(Exception e){

        }

        try {
            font_Raleway_ExtraBold=Typeface.createFromAsset(contexto.getAssets(),"fonts/Raleway-ExtraBold.ttf");
        }catch(Exception e){

        }

        try {
            font_TheSansPlain=Typeface.createFromAsset(contexto.getAssets(),"fonts/TheSans-Plain.ttf");
        }catch(Exception e){

        }

        try {
            font_TheSansSemiLightCaps=Typeface.createFromAsset(contexto.getAssets(),"fonts/TheSansSemiLight-Caps.ttf");
        }catch(Exception e){

        }

        try {
            font_theSansBoldPlain=Typeface.createFromAsset(contexto.getAssets(),"fonts/TheSansBold-Plain.ttf");
        }catch(Exception e){

        }

        try {
            font_Calibri=Typeface.createFromAsset(contexto.getAssets(),"fonts/Calibri.ttf");
        }catch(Exception e){

        }

        try {
            font_CalibriLight=Typeface.createFromAsset(contexto.getAssets(),"fonts/Calibri-Light.ttf");
        }catch(Exception e){

        }

        try {
            font_CalibriBold=Typeface.createFromAsset(contexto.getAssets(),"fonts/Calibri-Bold.ttf");
        }catch(Exception e){

        }

        try {
            font_RobotoRegular=Typeface.createFromAsset(contexto.getAssets(),"fonts/Roboto-Regular.ttf");
        }catch(Exception e){

        }

        try {
            font_OswaldRegular=Typeface.createFromAsset(contexto.getAssets(),"fonts/Oswald-Regular.ttf");
        }catch(Exception e){

        }

        try {
            font_Palatino_Bold=Typeface.createFromAsset(contexto.getAssets(),"fonts/Palatino-Bold.ttf");
        }catch(Exception e){

        }

        try {
            font_Palatino_BoldItalic=Typeface.createFromAsset(contexto.getAssets(),"fonts/Palatino-BoldItalic.ttf");
        }catch(Exception e){

        }

        try {
            font_Palatino_Italic=Typeface.createFromAsset(contexto.getAssets(),"fonts/Palatino-Italic.ttf");
        }catch(Exception e){

        }

        try {
            font_Palatino_Roman=Typeface.createFromAsset(contexto.getAssets(),"fonts/Palatino-Roman.ttf");
        }catch(Exception e){

        }

        try {
            font_Museo_Sans_100=Typeface.createFromAsset(contexto.getAssets(),"fonts/MuseoSans-100.otf");
        }catch(Exception e){

        }

        try {
            font_Museo_Sans_100_Italic=Typeface.createFromAsset(contexto.getAssets(),"fonts/MuseoSans-100Italic.otf");
        }catch(Exception e){

        }

        try {
            font_Museo_Sans_700=Typeface.createFromAsset(contexto.getAssets(),"fonts/MuseoSans-700.otf");
        }catch(Exception e){

        }

        try {
            font_Museo_Sans_700_Italic=Typeface.createFromAsset(contexto.getAssets(),"fonts/MuseoSans-700Italic.otf");
        }catch(Exception e){

        }

        try {
            font_Museo_Sans_300=Typeface.createFromAsset(contexto.getAssets(),"fonts/MuseoSans-300.otf");
        }catch(Exception e){

        }

        try {
            font_Museo_Sans_300_Italic=Typeface.createFromAsset(contexto.getAssets(),"fonts/MuseoSans-300Italic.otf");
        }catch(Exception e){

        }

        try {
            font_TrebuchetMS=Typeface.createFromAsset(contexto.getAssets(),"fonts/TrebuchetMS.ttf");
        }catch(Exception e){

        }

        try {
            font_TrebuchetMSBold=Typeface.createFromAsset(contexto.getAssets(),"fonts/TrebuchetMSBold.ttf");
        }catch(Exception e){

        }

        try {
            font_Gudea_Bold=Typeface.createFromAsset(contexto.getAssets(),"fonts/Gudea-Bold.ttf");
        }catch(Exception e){

        }

        try {
            font_Gudea_Regular=Typeface.createFromAsset(contexto.getAssets(),"fonts/Gudea-Regular.ttf");
        }catch(Exception e){

        }

       }


    /**
     * Returns a loaded typeface for an exact name, for example "Raleway-Bold" gives
     * font_Raleway_Bold, and stores it in font as well. Names do not always match file names:
     * "GentiumBasic" resolves to the field loaded from GenBasR.ttf, and "TitilliumText22L" to the
     * one from titillium.otf. The result is never null.
     */
    public static Typeface Poner_Tipografia(String Tipografia, Context contexto){

        // Loads the whole set on the first call, whatever font already holds.
        if(!tipografiasCargadas){

            CargarTipografias(contexto);
            // The flag is set even when some assets failed, so fonts that failed to load are not
            // retried on later calls. Later calls also ignore their contexto argument for loading.
            tipografiasCargadas=true;

        }

        try {
            // A null name makes the string switch throw NullPointerException. The catch below
            // handles it, so null also yields SANS_SERIF.
            switch (Tipografia) {


                // Labels are matched exactly and with case: "arial" or "Arial " goes to default,
                // not to font_arial.
                case "Arial":
                    font = font_arial;
                    break;
                case "GillSans":
                    font = font_GillSans;
                    break;
                case "GillSans-Light":
                    font = font_GillSans_Light;
                    break;
                case "HelveticaNeue":
                    font = font_HelveticaNeue;
                    break;
                case "HelveticaNeue-Bold":
                    font = font_HelveticaNeueBold;
                    break;
                case "HelveticaNeue-Light":
                    font = font_HelveticaNeueLight;
                    break;
                // The "GentiumBasic" pair maps Regular to font_GenBasR and "-Bold" to
                // font_GenBasB, matching the GenBasR and GenBasB asset files.
                case "GentiumBasic":
                    font = font_GenBasR;
                    break;
                case "GentiumBasic-Bold":
                    font = font_GenBasB;
                    break;
                case "RockwellStd":
                    font = font_RockwellStd;
                    break;
                case "RockwellStd-Bold":
                    font = font_RockwellStdBold;
                    break;
                case "SingleSleeve":
                    font = font_SingleSleeve;
                    break;
                case "TitilliumText22L":
                    font = font_Titilium22L;
                    break;
                case "TitilliumText25L-400wt":
                    font = font_Titillium25L400;
                    break;
                case "TitilliumText22L-Bold":
                    font = font_Titillium22LBold;
                    break;
                case "MinionPro-Regular":
                    font = font_MinionProRegular;
                    break;
                case "MinionPro-Bold":
                    font = font_MinionProBold;
                    break;
                case "Chalet-ParisSixty":
                    font = font_Chalet_ParisSixty;
                    break;
                case "MinionPro-It":
                    font = font_MinionPro_It;
                    break;
                case "OpenSans":
                    font = font_OpenSans;
                    break;

                case "OpenSans-Bold":
                    font = font_OpenSansBold;
                    break;

                case "OpenSans-Semibold":
                    font = font_OpenSansSemibold;
                    break;


                case "TheSans-Plain":
                    font = font_TheSansPlain;
                    break;

                case "TheSansSemiLight-Caps":
                    font = font_TheSansSemiLightCaps;
                    break;

                case "TheSansBold-Plain":
                    font = font_theSansBoldPlain;
                    break;


                case "Calibri":
                    font = font_Calibri;
                    break;

                case "Calibri-Light":
                    font = font_CalibriLight;
                    break;


                case "Calibri-Bold":
                    font = font_CalibriBold;
                    break;


                case "Raleway-Bold":
                    font = font_Raleway_Bold;
                    break;

                case "Raleway-Medium":
                    font = font_Raleway_Medium;
                    break;


                case "Raleway-Regular":
                    font = font_Raleway_Regular;
                    break;

                case "Raleway-Thin":
                    font = font_Raleway_Thin;
                    break;

                case "Raleway-SemiBold":
                    font = font_Raleway_SemiBold;
                    break;


                case "Raleway-Light":
                    font = font_Raleway_Light;
                    break;


                case "Raleway-ExtraHeavy":
                    font = font_Raleway_ExtraHeavy;
                    break;


                case "Raleway-ExtraLight":
                    font = font_Raleway_ExtraLight;
                    break;

                case "Raleway-ExtraBold":
                    font = font_Raleway_ExtraBold;
                    break;


                case "Roboto-Regular":
                    font = font_RobotoRegular;
                    break;


                case "Oswald-Regular":
                    font = font_OswaldRegular;
                    break;


                case "Palatino-Bold":
                    font = font_Palatino_Bold;
                    break;


                case "PalatinoLTStd-Light":
                    font = font_Palatino_Italic;
                    break;


                case "Palatino-Roman":
                    font = font_Palatino_Roman;
                    break;

                case "MuseoSans-100":
                    font = font_Museo_Sans_100;
                    break;

                case "MuseoSans-100Italic":
                    font = font_Museo_Sans_100_Italic;
                    break;

                case "MuseoSans-700":
                    font = font_Museo_Sans_700;
                    break;

                case "MuseoSans-700Italic":
                    font = font_Museo_Sans_700_Italic;
                    break;

                case "MuseoSans-300":
                    font = font_Museo_Sans_300;
                    break;

                case "MuseoSans-300Italic":
                    font = font_Museo_Sans_300_Italic;
                    break;

                case "TrebuchetMS":
                    font = font_TrebuchetMS;
                    break;


                case "TrebuchetMS-Bold":
                    font = font_TrebuchetMSBold;
                    break;


                case "Gudea-Bold":
                    font = font_Gudea_Bold;
                    break;



                case "Gudea-Regular":
                    font = font_Gudea_Regular;
                    break;

                // An unrecognised name gives the platform sans-serif typeface instead of keeping
                // whatever font held before.
                default:

                    font = Typeface.SANS_SERIF;

                    break;
            }
        }catch(Exception e){

            // Runs for any exception thrown inside the switch, in practice the null-name case, and
            // gives the same fallback as default.
            font = Typeface.SANS_SERIF;

        }

        // Covers a recognised name whose field is still null because its asset failed to load. For
        // example, if fonts/Calibri.ttf is absent, "Calibri" returns SANS_SERIF here.
        if(font==null){

            font = Typeface.SANS_SERIF;


        }

        return font;
  }

    /**
     * Derives a size from the shorter screen side divided by valor_relativo and then by
     * scaledDensity, truncated to int. context must be an Activity, because it is cast for both
     * the window manager and the resources, and any other Context type throws ClassCastException.
     * A valor_relativo of 0 throws ArithmeticException from the integer division.
     */
    public static int obtener_tam_margen_relativo(Context context, int valor_relativo) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float tamanoMetricaReal=0;

        // scaledDensity is the display density times the user's font scale, so a larger system
        // text setting gives a smaller result for the same screen.
        float scale = ((Activity) context).getResources().getDisplayMetrics().scaledDensity;

        // The shorter side is used whatever the orientation, so 1080x1920 portrait and 1920x1080
        // landscape give the same result. With equal sides the else branch uses the width, which
        // is the same value.
        if (metrics.widthPixels > metrics.heightPixels) {
            // pixels divided by valor_relativo is int division and is truncated before the float
            // divide. For example 1080 / 7 = 154, not 154.29, and with scale 3.0 that gives 51.33.
            tamanoMetricaReal = (metrics.heightPixels/ valor_relativo) /scale;
        } else {
            tamanoMetricaReal = (metrics.widthPixels / valor_relativo)/scale;
        }

        // The cast truncates toward zero, so 51.33 becomes 51 and 36.0 stays 36. Any result under
        // 1 becomes 0.
        return (int)tamanoMetricaReal;

    }


    /**
     * Returns a new bitmap drawn from the whole source through a rotation matrix. createBitmap
     * sizes the result to the rotated bounds, so 90 on a 200x100 bitmap gives 100x200, and 45 on a
     * 100x100 bitmap gives roughly 141x141 with transparent or empty corners. The true flag
     * enables bilinear filtering, which smooths rotations that are not multiples of 90.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix mtx = new Matrix();
        // postRotate turns about the origin with positive degrees clockwise in Android's y-down
        // coordinates. createBitmap shifts the transformed content back into positive coordinates,
        // so the pivot does not offset the output.
        mtx.postRotate(degree);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }




}
