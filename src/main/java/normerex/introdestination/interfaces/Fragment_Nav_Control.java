/*
 * Callback pair for moving back or forward between fragments.
 */
package normerex.introdestination.interfaces;

public interface Fragment_Nav_Control {

    public void backFragmentAction();
    public void nextFragmentAction();
}
