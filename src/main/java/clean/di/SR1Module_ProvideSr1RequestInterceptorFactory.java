/*
 * Supplies an Sr1RequestInterceptor by calling SR1Module.provideSr1RequestInterceptor, which takes
 * no arguments, on each get(); a null result throws a NullPointerException with the given message.
 */
package clean.di;

import clean.data.frontDataModel.Sr1RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SR1Module_ProvideSr1RequestInterceptorFactory implements Factory<Sr1RequestInterceptor> {
  private final SR1Module module;

  public SR1Module_ProvideSr1RequestInterceptorFactory(SR1Module module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Sr1RequestInterceptor get() {  
    return Preconditions.checkNotNull(module.provideSr1RequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returned as the Factory interface type.
   */
  public static Factory<Sr1RequestInterceptor> create(SR1Module module) {  
    return new SR1Module_ProvideSr1RequestInterceptorFactory(module);
  }
}
