/*
 * Dagger scope annotation; scoped bindings are cached once per owning component instance.
 */
package clean.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
