/*
 * Injects the web-view selector presenter into a FragmentWebviewSelector via Dagger's
 * MembersInjector, keeping one Provider and calling it once per injectMembers call.
 */
package clean.ui.fragment.selectorcomplejos.normerex;

import clean.ui.presenter.FragmentSelectorWebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentWebviewSelector_MembersInjector
    implements MembersInjector<FragmentWebviewSelector> {
  private final Provider<FragmentSelectorWebViewPresenter> presenterProvider;

  public FragmentWebviewSelector_MembersInjector(
      Provider<FragmentSelectorWebViewPresenter> presenterProvider) {
    // This check is only enforced when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FragmentWebviewSelector> create(
      Provider<FragmentSelectorWebViewPresenter> presenterProvider) {
    return new FragmentWebviewSelector_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FragmentWebviewSelector instance) {
    // A null target throws before the provider is called. Otherwise the presenter field gets a
    // fresh get result on every call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
