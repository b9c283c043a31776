/*
 * Shows the digital key list screen: onCreateView builds an empty white root layout for the
 * establishment's template, sets the nav bar title and back handling, and starts an AsyncTask
 * whose onPostExecute adds the list view from View_Key_List into that root. The root layout,
 * context and template id live in static fields shared between the instance and the static
 * loaders. On destroy the view's drawables are released, all Kaba cards are deactivated, and the
 * Lockup scan is stopped and its tokens removed.
 */
package smart.resortuno.mobileKey.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kaopiz.kprogresshud.KProgressHUD;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.mobileKey.Function.Manager_Key_Kaba;
import smart.resortuno.mobileKey.Function.Manager_Lockup_KotlinKt;
import smart.resortuno.mobileKey.Views.View_Key_List;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Key_List extends Fragment implements TabButtonControl, FragmentControl
{
	/**
	 * Set by Cargar_Template_SR1 and filled by Cargar_Info_Template_SR1; cleared in onDestroy,
	 * after which a late load fails and is only logged.
	 */
	static LinearLayout Layout_root;
	static Context context;
	static int id_Template = 0;
	public static KProgressHUD kProgressHUD;

	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		// Only template 4 is handled; for any other id CargarTemplate returns null and this
		// fragment shows no view.
		id_Template = TemplateType.getTemplateEstablishment();
		view = CargarTemplate(container, id_Template);

		context = container.getContext();

		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "DK_KEYS_LIST_TITLE"));
		NavegacionMenuManager.setBackTabNuevoManager();

		//intentar cargar la info
		try
		{
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
				Almacen_Navegacion.Obtener_Ultimo_Elemento();

			// Filling the list is deferred to onPostExecute, which runs on the UI thread after
			// onCreateView has returned the root.
			new CargandoInfoSegundoPlano().execute();
		}
		catch (Exception exc_init_load)
		{
			exc_init_load.printStackTrace();
		}

		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		context = null;

		//liberar memoria en todos sus niveles
		try
		{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
			Layout_root = null;
			view        = null;
			// One catch covers every step, so an exception while releasing views skips the card
			// deactivation and Lockup cleanup that follow.
			System.gc();

			Manager_Key_Kaba.deactivateAllCards();
			Manager_Lockup_KotlinKt.stopScanLockup();
			Manager_Lockup_KotlinKt.removeTokensLockup();

		}
		catch(Exception ex){}

	}

	@Override
	public void backTabButtonAction()
	{

		Almacen_Navegacion.Back_Navegation_View();

	}

	@Override
	public void nextTabButtonAction()
	{

	}

	@Override
	public void optionTabButtonAction(String identificador, int option)
	{

	}

	public static View CargarTemplate(ViewGroup container, int id_Template)
	{
		View view = null;

		switch (id_Template)
		{
			case 4:

				view = Fragment_Key_List.Cargar_Template_SR1(container);
				break;
		}

		return view;
	}

	public static View Cargar_Template_SR1(ViewGroup container)
	{

		Context context = container.getContext();

		Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
				 ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(lp_Layout_root);
		Layout_root.setBackgroundColor(Color.WHITE);

		// Setting a listener makes the root clickable, so taps on its empty area are consumed here
		// rather than passed to views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});


		return Layout_root;
	}

	public static void Cargar_Info_Template_SR1()
	{
		try
		{
			Layout_root.addView(View_Key_List.getViewList(context));
		}
		catch (Exception exc)
		{
			Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Cargar_Info_Template_SR1 error: " + exc.toString(), "");
		}
	}

	private class  CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{
		@Override
		protected void onPreExecute()
		{

			//antes del hijecutar

		}
		@Override
		protected void onPostExecute(Boolean existe)
		{

			switch (id_Template)
			{
				case 4:

					Fragment_Key_List.Cargar_Info_Template_SR1();

					break;

			}



			//despues de ejelutar


		}
		@Override
		protected Boolean doInBackground(Integer... params)
		{

			// No background work is done, and the returned value is not read by onPostExecute.
			return true;

		}



	}

}
