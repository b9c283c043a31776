/*
 * Thin top-level wrappers that send text, font, image, colour and background requests to
 * Funciones_Utilidades, Function_Images and Function_Template, and return their results unchanged.
 * The font setters all pass the same fourth argument to Pon_Atributos_texto_Full and differ only
 * in alignment, padding and an optional factor. paintBackgroundWithTemplate links the lookups: it
 * asks getIdImageForKey for an image id and uses that answer to choose between a template and a
 * plain colour.
 */
package clean.ui.legacyUI

import android.content.Context
import android.view.View
import android.widget.ImageView
import clean.data.frameworks.libImages.Function_Images
import clean.data.frameworks.libImages.Function_Template
import clean.data.frameworks.loggers.LoggerPretty
import smart.resortuno.modulos.Funciones_Utilidades

fun getStringForKey(context:Context, key:String?):String? {
    return Funciones_Utilidades.Obtener_String_Key(context,key)
}

fun setKeyFontFull(name:String?,context: Context,key:String,view:View,alineacion:Int, paddinLeft:Int,paddinTop:Int, paddinRight:Int,paddinBottom:Int){
    Funciones_Utilidades.Pon_Atributos_texto_Full(name,context,key,view,4,alineacion,paddinLeft,paddinTop,paddinRight,paddinBottom)
}

fun setKeyFont(name:String?,context: Context,key:String,view:View){
    // Alignment and all four paddings are passed as 0.
    Funciones_Utilidades.Pon_Atributos_texto_Full(name,context,key,view,4,0,0,0,0,0)
}

fun setKeyFontFactor(name:String?,context: Context,key:String,view:View,factor:Float?){
    // A null factor skips the call entirely, so the view keeps its current text attributes.
    factor?.let { Funciones_Utilidades.Pon_Atributos_texto_Full_Factor(name,context,key,view,4,0,0,0,0,0,it) }
}

fun setkeyImage(context : Context, id : String?, view : ImageView, width : Int, height : Int, scale : ImageView.ScaleType) {
    Function_Images.LoadGlide(context,id,view,width,height,scale)
}

fun setkeyImageURL(context : Context, url : String?, view : ImageView, width : Int, height : Int, scale : ImageView.ScaleType) {
    Function_Images.LoadGlideUrl(context,url,view,width,height,scale)
}

fun setkeyTemplate(context: Context, id: String?, view: View, width: Int, height: Int) {
    // A null id does nothing; any other id must parse as an Int, since toInt throws
    // NumberFormatException otherwise.
    if (id != null) {
        Function_Template.setGlideTemplate(context, id.toInt(), view, width, height)
    }
}

fun getIdImageForKey(context: Context, key : String?) : String {
    // A null key skips the lookup and yields "-1", the same marker paintBackgroundWithTemplate
    // tests for.
    return key?.let { Funciones_Utilidades.ObtenerIdImagenForKey(context, it) } ?: kotlin.run { "-1" }
}

fun getColorForKey(context: Context, key:String) : Int {
    return Funciones_Utilidades.ObtenerColorForKeyByImage(context, key)
}

fun getColorFromKey(key:String) : Int {
    return Funciones_Utilidades.getColorForKey(key)
}

fun getColorForKeyColor(context: Context, key: String): Int {
    return Funciones_Utilidades.ObtenerColorForKey(context, key)
}

fun getColorForKeyFontColor(context: Context, key: String): Int {
    return Funciones_Utilidades.ObtenerColorFontKey(context,key)
}

fun paintBackgroundWithTemplate(context: Context, key_background: String, ancho: Int, alto: Int, imagenBackground: View) {
    val idImageBackground = getIdImageForKey(context, key_background)
    // A "-1" result switches to a plain background colour looked up for the same key; any other id
    // goes to setkeyTemplate, where it must parse as an Int.
    if (idImageBackground != "-1") {
        setkeyTemplate(context, idImageBackground, imagenBackground, ancho, alto)
    } else {
        val colorbackground = getColorForKey(context, key_background)
        LoggerPretty.d("colorbackground " + colorbackground)
        imagenBackground.setBackgroundColor(colorbackground)
    }
}
