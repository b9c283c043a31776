/*
 * Wraps SR1Module.provideStayNormeRexRequestInterceptor as a Factory, reachable through create()
 * or the constructor, and stores only the module reference.
 */
package clean.di;

import clean.data.staysNormeRexDataModel.StaysNormeRexRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a StaysNormeRexRequestInterceptor from SR1Module. It has no dependencies, and the module
 * is called again on every get().
 */
public final class SR1Module_ProvideStayNormeRexRequestInterceptorFactory implements Factory<StaysNormeRexRequestInterceptor> {
  private final SR1Module module;

  public SR1Module_ProvideStayNormeRexRequestInterceptorFactory(SR1Module module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public StaysNormeRexRequestInterceptor get() {  
    // Because the module is invoked every time, any reuse of one interceptor instance is up to the
    // module; a null return throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideStayNormeRexRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StaysNormeRexRequestInterceptor> create(SR1Module module) {  
    return new SR1Module_ProvideStayNormeRexRequestInterceptorFactory(module);
  }
}
