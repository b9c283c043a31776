package smart.resortuno.newfragments;

/**
 * Marks the module screens shown by ManagerInterno.
 */
public interface FragmentControl {
}
