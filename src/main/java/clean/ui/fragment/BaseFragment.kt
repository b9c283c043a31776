package clean.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

/**
 * Fragment whose view is built by its Anko ui, with the fragment itself as the AnkoContext owner.
 */
abstract class BaseFragment<out UI : AnkoComponent<*>> : Fragment() {

    abstract val ui: UI

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast drops the projection so createView accepts this fragment as owner.
        @Suppress("UNCHECKED_CAST")
        return (ui as AnkoComponent<Fragment>).createView(AnkoContext.create(requireContext(), this))
    }
}
