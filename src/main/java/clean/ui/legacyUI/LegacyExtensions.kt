/*
 * Kotlin-facing forms of the legacy UI helpers. Two properties re-read the legacy Application on
 * every access. Receiver-style functions pass their receiver on as the first argument of the
 * matching plain function.
 */
package clean.ui.legacyUI

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.ImageView

/**
 * No caching: each read calls getApplicationLegacyUI() again.
 */
val applicationLegacyUI: Application
    get() = getApplicationLegacyUI()

val applicationLegacyInicioUI: Application
    get() = getApplicationLegacyInicioUI()

/**
 * Receiver forms of the legacy template helpers; each forwards to the plain function.
 */
fun Context.getStringForKey(key: String?): String? = getStringForKey(this, key)

/**
 * The two-argument call resolves to the plain overload by arity, not back to this extension, so
 * there is no recursion.
 */
fun Context.getIdImageForKey(key: String?): String = getIdImageForKey(this, key)

fun Context.getColorForKeyColor(key: String): Int = getColorForKeyColor(this, key)

fun Context.setkeyImage(id: String?, view: ImageView, width: Int, height: Int, scale: ImageView.ScaleType) =
        setkeyImage(this, id, view, width, height, scale)

fun Context.setkeyImageURL(url: String?, view: ImageView, width: Int, height: Int, scale: ImageView.ScaleType) =
        setkeyImageURL(this, url, view, width, height, scale)

/**
 * Here the nullable text, not a Context, is the receiver; the context comes in as a parameter.
 */
fun String?.setKeyFontFull(context: Context, key: String, view: View, alineacion: Int, paddinLeft: Int, paddinTop: Int,
                           paddinRight: Int, paddinBottom: Int) =
        setKeyFontFull(this, context, key, view, alineacion, paddinLeft, paddinTop, paddinRight, paddinBottom)

fun Context.isClient(): Boolean = isClient(this)
