/*
 * Wraps a KProgressHUD spinner dialog for one Context. show and showMessage each build and show a
 * new cancellable indeterminate spinner and store it, dismiss closes the stored one, and isShowing
 * reports its state. All public members are synchronized on the instance, and any exception from
 * the HUD is swallowed.
 */
package com.example.octodroid.views.helpers

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.ui.legacyUI.getStringForKey

import com.kaopiz.kprogresshud.KProgressHUD

class ProgressDialogHelper(val context: Context) {

    /**
     * Holds the most recently created HUD, and dismiss and isShowing act only on this one.
     */
    private var kProgressHUD: KProgressHUD? = null

    init {
        LoggerPretty.d("ProgressDialogHelper init")
        if (kProgressHUD == null)
            kProgressHUD = KProgressHUD(context)
    }

    @Synchronized
    fun showMessage(str: String) {
        LoggerPretty.d("ProgressDialogHelper showMessage")
        try {
            // Overwrites the stored reference, so dismiss reaches only the HUD from the latest
            // show or showMessage call.
            kProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(str).show().setCancellable(true)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun show() {
        LoggerPretty.d("ProgressDialogHelper show")
        try {
            kProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(context.getStringForKey("LOADING")).show().setCancellable(true)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun dismiss() {
        LoggerPretty.d("ProgressDialogHelper dismiss")
        try {
            if (kProgressHUD != null) {
                kProgressHUD?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns null when no HUD is held, false if the check throws, and otherwise the HUD's own
     * showing state.
     */
    @get:Synchronized
    val isShowing: Boolean?
        get() {
            LoggerPretty.d("ProgressDialogHelper isshowing")
            try {
                return if (kProgressHUD != null) {
                    kProgressHUD?.isShowing
                } else null
            } catch (e: Exception) {
                return false
            }

        }
}
