package normerex.introdestination.functions

import android.app.Activity
import android.support.v4.app.FragmentManager

// Function forms of the selector's shared Activity and FragmentManager (SelectorContext.kt holds the values).

fun getActivity(): Activity? = activity

fun getFragmentManager(): FragmentManager? = fragmentManager
