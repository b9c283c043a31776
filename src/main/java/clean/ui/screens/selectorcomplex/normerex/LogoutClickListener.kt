/*
 * Click handler that asks the owning FragmentTabSearchMain to log out the client and ignores the
 * clicked view.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.view.View
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._RelativeLayout

internal class LogoutClickListener(private val layout: _RelativeLayout, private val ui: FragmentStayLoggedUI, private val context: AnkoContext<FragmentTabSearchMain>): (View) -> Unit{
    override fun invoke(v: View) {
        val fragmentTabSearchMain = context.owner as FragmentTabSearchMain
        // The logout itself runs in the fragment, and this listener only forwards the click.
        fragmentTabSearchMain.logoutClientNormeRex()
    }
}
