package smart.resortuno.newfragments;

/** Listener of an item's action buttons (booking, leads, catalogue). */
public interface View_ActionButtonListener {
}
