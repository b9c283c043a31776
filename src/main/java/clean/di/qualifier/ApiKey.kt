/*
 * Qualifier that separates an injected value from other bindings of the same type.
 */
package clean.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiKey
