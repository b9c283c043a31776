package clean.domain.interactor.base

/**
 * Marker for the results interactors return and the executor posts on the Bus.
 */
interface Event
