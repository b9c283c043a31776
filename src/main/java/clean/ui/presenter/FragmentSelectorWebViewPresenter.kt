/*
 * Holds a view, bus and executor and adds nothing to Presenter's defaults, which register on the
 * bus at resume.
 */
package clean.ui.presenter

import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.ui.view.SelectorWebViewView

class FragmentSelectorWebViewPresenter(override val view: SelectorWebViewView,
                                       override val bus: Bus,
                                       val interactorExecutor: InteractorExecutor) : Presenter<SelectorWebViewView>
{

}
