/*
 * Supplies a FragmentTabSearchMain with its selector presenter, stay mapper and logout mapper
 * through Dagger's MembersInjector. Three Providers are kept from construction, and each
 * injectMembers call pulls one value from each into the fragment's fields.
 */
package clean.ui.fragment.selectorcomplejos.normerex;

import clean.ui.presenter.FragmentSelectorMainPresenter;
import clean.ui.viewmodel.staysNormeRex.mapper.LogoutModelMapper;
import clean.ui.viewmodel.staysNormeRex.mapper.StayModelMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentTabSearchMain_MembersInjector
    implements MembersInjector<FragmentTabSearchMain> {
  private final Provider<FragmentSelectorMainPresenter> presenterProvider;

  private final Provider<StayModelMapper> stayModelMapperProvider;

  private final Provider<LogoutModelMapper> logoutModelMapperProvider;

  public FragmentTabSearchMain_MembersInjector(
      Provider<FragmentSelectorMainPresenter> presenterProvider,
      Provider<StayModelMapper> stayModelMapperProvider,
      Provider<LogoutModelMapper> logoutModelMapperProvider) {
    // These null checks depend on assertions being enabled. With them off, a null provider is only
    // detected when injectMembers calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert stayModelMapperProvider != null;
    this.stayModelMapperProvider = stayModelMapperProvider;
    assert logoutModelMapperProvider != null;
    this.logoutModelMapperProvider = logoutModelMapperProvider;
  }

  public static MembersInjector<FragmentTabSearchMain> create(
      Provider<FragmentSelectorMainPresenter> presenterProvider,
      Provider<StayModelMapper> stayModelMapperProvider,
      Provider<LogoutModelMapper> logoutModelMapperProvider) {
    return new FragmentTabSearchMain_MembersInjector(
        presenterProvider, stayModelMapperProvider, logoutModelMapperProvider);
  }

  @Override
  public void injectMembers(FragmentTabSearchMain instance) {
    // Rejecting a null target first means no provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, and all three must be reachable from this package.
    instance.presenter = presenterProvider.get();
    instance.stayModelMapper = stayModelMapperProvider.get();
    instance.logoutModelMapper = logoutModelMapperProvider.get();
  }
}
