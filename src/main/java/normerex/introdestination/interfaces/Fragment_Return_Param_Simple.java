/*
 * Callback through which a fragment hands back a string and an int.
 */
package normerex.introdestination.interfaces;

public interface Fragment_Return_Param_Simple {


    public void Return_Param_Simple(String Return_Simple_Function_String_Param, int Return_Simple_Function_INT_Param);

}
