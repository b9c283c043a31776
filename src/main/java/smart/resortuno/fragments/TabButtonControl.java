package smart.resortuno.fragments;

/**
 * Implemented by the screens shown by MenuManager: the back and next (right) buttons of the tab
 * and nav bars are routed to the current screen.
 */
public interface TabButtonControl {

    void backTabButtonAction();

    void nextTabButtonAction();

    /** Choice made in a popup of the screen; screens without popups ignore it. */
    default void optionTabButtonAction(String identificador, int option) {
    }
}
