/*
 * Declares an empty class with no fields or methods.
 */
package normerex.introdestination.views;

public class View_Spinner_Loading {
	
}
