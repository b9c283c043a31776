package clean.domain.interactor.base

/**
 * A use case run off the main thread by an InteractorExecutor; its Event is posted on the Bus.
 */
interface Interactor {
    operator fun invoke(): Event
}
