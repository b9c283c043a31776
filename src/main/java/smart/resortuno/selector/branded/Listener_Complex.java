package smart.resortuno.selector.branded;

import normerex.introdestination.search.EstablishmentElastic;

/**
 * Told which establishment the user picked in the complex list.
 */
public interface Listener_Complex {

    void onSelectedComplex(EstablishmentElastic establishmentElastic);
}
