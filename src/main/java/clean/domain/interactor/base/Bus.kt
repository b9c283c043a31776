package clean.domain.interactor.base

/**
 * Event bus shared by the interactor executor (post) and the presenters (register/unregister).
 */
interface Bus {
    fun post(event: Any)
    fun register(subscriber: Any)
    fun unregister(subscriber: Any)
}
