package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.ui.legacyUI.getStringForKey

/**
 * Only the first key in the status list is looked up. A null or empty list yields null.
 */
fun getErrorStringFromKeyTemplate(context: Context, status: List<String>?): String? {
    return if (status != null && status.size > 0) getStringForKey(context, status[0]) else null
}
