/*
 * Implements the tab-button and fragment-control callbacks with empty bodies and supplies no view
 * of its own, so it only satisfies those interfaces.
 */
package smart.resortuno.newfragments;

import android.support.v4.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;

public class Fragment_VisioglobeGrandMassifOld extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends{
	
	@Override
	public void optionTabButtonActionExtends(String identificador, int option,
			String info) {
		
	}
	
	

	@Override
	public void optionTabButtonAction(String identificador, int option) {
		
	}

	@Override
	public void backTabButtonAction() {
		
	}

	@Override
	public void nextTabButtonAction() {
		
	}
}
