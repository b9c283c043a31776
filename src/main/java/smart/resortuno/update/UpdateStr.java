/*
 * Converts strings through an UpdateEnc that is built fresh on each call from two string
 * parameters, each a fixed prefix joined to a string resource, plus a 16-byte array.
 */
package smart.resortuno.update;

import android.content.Context;

import smart.resortuno.R;
import smart.resortuno.lib.Logger;

public class UpdateStr {
	
	
	/**
	 * Returns "" when getUpdateEnc yields null, and otherwise whatever unupdatOrNull returns for
	 * the input.
	 */
	public static String getStr(String updateed, Context cont){
		String str="";
		UpdateEnc updateEnc=getUpdateEnc(cont);
		if(updateEnc!=null){
			str=updateEnc.unupdatOrNull(updateed);
			Logger.debugSR1_Basic("UPDATE_STR_CODE", "str1 "+updateed);
		}
		return str;
	}
	
	/**
	 * Only logs the value from updateOrNull, and nothing is returned or stored.
	 */
	public static void setEncript(String str, Context cont){
		UpdateEnc updateEnc=getUpdateEnc(cont);
		String updateed=updateEnc.updateOrNull(str);
		Logger.debugSR1_Basic("UPDATE_STR_CODE", "str2 : "+updateed+"");
	}

	
	
	private static UpdateEnc getUpdateEnc(Context cont){
		UpdateEnc updateEnc=UpdateEnc.getDefault(getparam1(cont), getparam2(cont), new byte[16] );
		return updateEnc;
	}
	
	private static final String getparam1(Context context){
		return "KEY_PART_1_PLACEHOLDER"+getKey1(context);
	}
	
	private static final String getparam2(Context context){
		return "KEY_PART_2_PLACEHOLDER"+getKey2(context);
	}
	
	private static final String getKey1(Context context) {
	    return context.getString(R.string.mar_5);
	}
	
	private static final String getKey2(Context context) {
	    return context.getString(R.string.mar_6);
	}
}
