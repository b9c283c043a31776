/*
 * Starts an Interactor; execute itself hands no result back to its caller.
 */
package clean.domain.interactor.base

interface InteractorExecutor {
    fun execute(interactor: Interactor)
}
