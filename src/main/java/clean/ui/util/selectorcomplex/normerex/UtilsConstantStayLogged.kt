/*
 * Holds the action code for reloading stays in a companion object.
 */
package clean.ui.util.selectorcomplex.normerex

class UtilsConstantStayLogged {
    companion object {
        val ACTION_RELOAD_STAY = 5
    }
}
