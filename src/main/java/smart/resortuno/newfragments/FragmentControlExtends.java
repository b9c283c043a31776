package smart.resortuno.newfragments;

/**
 * A screen that takes the choice made in an alert or option list together with its data (JSON).
 */
public interface FragmentControlExtends {

    void optionTabButtonActionExtends(String identificador, int option, String info);
}
