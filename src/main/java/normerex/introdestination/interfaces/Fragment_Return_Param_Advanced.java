/*
 * Callback through which a fragment hands back a string, an int and a tag.
 */
package normerex.introdestination.interfaces;

public interface Fragment_Return_Param_Advanced {



    public void Return_Param_Advanced(String Return_Simple_Function_String_Param, int Return_Simple_Function_INT_Param, String Return_Simple_Function_TAG_Param);

}
