/*
 * Builds a screen for a generic module: a vertical container holding, when no category is fixed, a
 * row of category tags, then an optional TripAdvisor attribution logo, then a ListView of items.
 * GetViewGeneric_V2 is the entry point and calls GetViewTagsCategory and LoadListview in that
 * order. State is shared through static fields: position_global holds the highlighted tag index
 * (-1 for none), and the list, adapter and on-screen item list hold what LoadListview last built.
 * A tag tap filters items by category and passes them to Function_GenericMC.UpdateListView. A row
 * tap opens that item's detail through Function_GenericMC.load_generic_detail.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.tag.OnTagClickListener;
import smart.resortuno.tag.Tag;
import smart.resortuno.tag.TagView;
import smart.resortuno.template.Adapter_View.AdapterGenericMC;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.views.Utils_componets_View;

public class Views_GenericMC {

	/**
	 * Replaced by a new ListView on every LoadListview call, so it only reaches the most recently
	 * built list.
	 */
	public static ListView lista_generic_v2;
	public static AdapterGenericMC adapterGenericMC;
	/**
	 * Items LoadListview put into the adapter, in adapter order; the row click handler indexes it
	 * by row position, so it must stay aligned with the adapter contents.
	 */
	public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_en_pantalla;
	/**
	 * Index into the category list of the highlighted tag, or -1 when none is highlighted; being
	 * static, it is shared by every screen this class builds.
	 */
	public static int position_global=-1;
	

	/**
	 * Always returns the container, even if building its children fails partway, because both try
	 * blocks only log or swallow errors.
	 */
	public static View GetViewGeneric_V2(Context context, ArrayList<Categories_Modulo> Obtener_Categorias_Modulo, ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, int id_voucher, int id_template, int ID_Category, int ID_Modulo)
	{

		int width_view = Utils.getWidthDevice(context);
		// Container takes 90% of device height, e.g. 1920 px gives 1728 px.
		int height_view = (int) ((Utils.getHeightDevice(context)*0.90));

		LinearLayout viewLayout_Content_button = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width_view, height_view,0,0,0,0);

		try
		{
			//VALIDA TRIPADVISOR

			if(Obtener_Todos_Item_Modulo==null || Obtener_Todos_Item_Modulo.size()==0)
			{
				// The error toast shows only when the item list is null or empty and the module is
				// the external TripAdvisor one, so an empty fetch gets reported.
				if(FuncionesTripAdvisor.isModuleExternalTripAdvisor(ID_Modulo))
				{
					Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "ERROR_GETTING_TRIPADVISOR"), Toast.LENGTH_LONG).show();
				}

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			// Reset before building tags so a selection from an earlier screen does not carry over
			// into this one.
			position_global=-1;

			// The tag row appears only when no category is fixed (-1); with a fixed category
			// LoadListview already filters the items and no tags are drawn.
			if(ID_Category==-1)
			{
				if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()>0)
				{
					viewLayout_Content_button.addView(GetViewTagsCategory(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, ID_Category, id_voucher));	
				}

			}

			//TRIPADVISOR AQUI
			try
			{
				if(Obtener_Todos_Item_Modulo!=null && Obtener_Todos_Item_Modulo.size()>0)
				{
					// Only the first item's module is checked, so all items are treated as coming
					// from one module.
					if(FuncionesTripAdvisor.isModuleExternalTripAdvisor(Obtener_Todos_Item_Modulo.get(0).getid_modulo()))
					{
						// Right-aligned logo row, 10% of device height tall.
						LinearLayout viewLayout_Content_image_tripadvisor  = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_view, (int) ((Utils.getHeightDevice(context)*0.10)), 0,0,0,0, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						viewLayout_Content_button.addView(viewLayout_Content_image_tripadvisor);
						
						CacheImageView view_logo_tripadvisor  = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, context,  WindowManager.LayoutParams.WRAP_CONTENT, (int) ((Utils.getHeightDevice(context)*0.10)), 0,0,0,0, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						viewLayout_Content_image_tripadvisor.addView(view_logo_tripadvisor);
						
						// Forces the logo to at least 60% of device width, e.g. 648 px on a 1080
						// px screen.
						view_logo_tripadvisor.setMinimumWidth((int) (Utils.getWidthDevice(context)*0.60));
						Funciones_Utilidades.Obtener_Image_Template_Plus( context,  view_logo_tripadvisor,  8,  "POWERED_BY_TRIPADVISOR_IMAGE",  Utils.getTamanioImageDownload(1, context),  WindowManager.LayoutParams.WRAP_CONTENT,  (int) ((Utils.getHeightDevice(context)*0.10)),  0,  0,  1);
						

					}
				}
			}
			catch(Exception e)
			{

			}


			// Still runs when the logo step fails, since that failure is swallowed by the inner
			// catch.
			viewLayout_Content_button.addView(LoadListview(context, Obtener_Todos_Item_Modulo, id_voucher, id_template, ID_Category));


		}
		catch(Exception e)
		{
			e.printStackTrace();
		}


		return viewLayout_Content_button;


	}



	// GRUPO TAGS COMPONENTE

	public static View GetViewTagsCategory(final Context context, final ArrayList<Categories_Modulo> Obtener_Categorias_Modulo, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,int ID_Category,final int id_voucher){

		int width_view = Utils.getWidthDevice(context);
		int height_view = WindowManager.LayoutParams.WRAP_CONTENT;

		// Side margin is 3% of width; on a 1080 px screen that is 32 px, leaving 1080 - 64 = 1016
		// px, and the left, top and right margins become 32 * 1.2 = 38 px.
		int margin = (int) (Utils.getWidthDevice(context)*0.03);
		
		width_view-= (margin*2);

		LinearLayout viewLayout_Content_button  = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width_view, height_view, (int) (margin*1.2),(int) (margin*1.2),(int) (margin*1.2),0);

		try
		{
			final TagView tagView = new TagView(context);
			tagView.setLineMargin(margin/2);

			Tag tag;

			Logger.debugSR1_Full("CATEGORY_UNI", "ERROR Obtener_Categorias_Modulo.size(): "+Obtener_Categorias_Modulo.size(),  "");
			
			for(int i=0;i<Obtener_Categorias_Modulo.size();i++)
			{
				// A tag starts selected only when ID_Category is a real id equal to this
				// category's id; with -1 every tag starts unselected and position_global stays as
				// it was.
				if((ID_Category!=-1) && (ID_Category==Obtener_Categorias_Modulo.get(i).getid_categoria()))
				{
					//ESTABLECER ESTADO SELECCION

					//ESSTABLECER AL POS SELECCIONADO.
					position_global=i;
					tag = new Tag(Obtener_Categorias_Modulo.get(i).getName_category());
					tag.typeface =  Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT");
					tag.layoutBorderColor =  Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
					// Border width is 0.2% of device width, e.g. 2 px on a 1080 px screen.
					tag.layoutBorderSize = (int) (Utils.getWidthDevice(context)*0.002);
					tag.layoutColorPress = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
					tag.tagTextColor =  Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT");
					tag.radius =3;

					tag.layoutColor =  Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");

					tagView.addTag(tag);
				}
				else
				{
					tag = new Tag(Obtener_Categorias_Modulo.get(i).getName_category());
					tag.typeface =  Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT");
					tag.layoutBorderColor =  Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR");
					tag.layoutBorderSize = (int) (Utils.getWidthDevice(context)*0.002);
					tag.layoutColorPress = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
					tag.tagTextColor =  Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT");
					tag.radius =3;

					// A zero ARGB value is fully transparent, the same background the deselect
					// branch sets with Color.TRANSPARENT.
					tag.layoutColor = 0;

					tagView.addTag(tag);
				}
			}


			viewLayout_Content_button.addView(tagView);

			// Tag positions match indices in Obtener_Categorias_Modulo because tags were added in
			// that list's order; the handler relies on this to find the tapped category.
			tagView.setOnTagClickListener(new OnTagClickListener() {
				@Override
				public void onTagClick(int position, Tag tag) {

					//SI SELECCIONA EL MISMO, DEBE DESELCECCIONARSE Y VOLVER A CARGAR TODO.
					
					Logger.debugSR1_Full("CATEGORY_UNI", "position_global: "+position_global);
					Logger.debugSR1_Full("CATEGORY_UNI", "position: "+position);
					
					//si hacen click en el mismo.
					if(position_global==position)
					{
						//LIMPIAR LA LISTA MOSTRANDO TODOS LOS ELEMENTOS.
						position_global=-1;
						
						// Tapping the tag that is already selected clears the filter: the full
						// unfiltered item list is shown again, then every tag is restyled as
						// unselected.
						Function_GenericMC.UpdateListView(context, Obtener_Todos_Item_Modulo, id_voucher);
						
						//SE DESELECCIONA
						for(int i=0;i<tagView.getTags().size();i++)
						{
							tagView.setTypeFace(i, Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
							tagView.setlayoutColor(i, Color.TRANSPARENT);
							tagView.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));
							tagView.setlayoutTextColor(i, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
						}
						
						
						
						
					}

					else
					{




						//SE SELECCIONA 
						for(int i=0;i<tagView.getTags().size();i++)
						{


							// Only the tapped tag gets the selected style and every other tag is
							// reset, so at most one tag looks selected after a tap.
							if(i==position)
							{
								tagView.setTypeFace(position, Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));
								
								tagView.setlayoutColor(position, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));
								
								tagView.setlayoutTextColor(i, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));


								tagView.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));
							}
							else
							{
								tagView.setTypeFace(i, Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
								tagView.setlayoutColor(i, Color.TRANSPARENT);
								tagView.setlayoutTextColor(i, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
								tagView.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));
							}

						}



						//CAMBIAR LA VALIABLES
						position_global=position;

						//CARGAR LA NUEVA CATEOGORIA.
						ArrayList<Modulo_Generico> Obtener_Todos_Item_ModuloTem = new ArrayList<Modulo_Generico>();

						//CARGAR ARARY NUEVO

						for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++)
						{
                            // Builds a new list holding only the items whose category id equals
                            // the tapped category's id; an item whose lookup throws is skipped
                            // rather than ending the filter.
                            try
                            {
                                if(Obtener_Todos_Item_Modulo.get(i).getid_Categoria()==Obtener_Categorias_Modulo.get(position).getid_categoria())
                                {
                                    Obtener_Todos_Item_ModuloTem.add(Obtener_Todos_Item_Modulo.get(i));
                                }
                            }
                            catch (Exception e)
                            {

                            }
						}

						//LLAMAR AL UPDATE.
						Function_GenericMC.UpdateListView(context, Obtener_Todos_Item_ModuloTem, id_voucher);

					}
				}
			});


		}
		catch(Exception e)
		{
			// On failure the container is returned as built so far, possibly without the tag row.
			Logger.debugSR1_Full("CATEGORY_UNI", "ERROR GetViewTagsCategory: "+e.toString(),  "");
		}


		return viewLayout_Content_button;
	}

	/**
	 * Builds a ListView whose adapter holds the items matching ID_Category, or all items when it
	 * is -1, and records those same items in Obtener_Todos_Item_Modulo_en_pantalla for the click
	 * handler.
	 */
	public static ListView LoadListview(final Context context, ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, final int id_voucher, final int id_template, int ID_Category)
	{


		Logger.debugSR1_Basic("CATEGORY_UNI", "LOADLISTVIEW "+ID_Category);
		
		int width_view_listview = Utils.getWidthDevice(context);
		// Row spacing is 0.2% of device height, e.g. 3 px on a 1920 px screen.
		int tamanio_separation_row =   (int) (Utils.getHeightDevice(context)*0.002);

		// Each call overwrites the static list, so earlier lists lose their static reference.
		lista_generic_v2 = new ListView(context);
		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(width_view_listview, WindowManager.LayoutParams.MATCH_PARENT);

		lista_generic_v2.setPadding(0,0,0,0);
		lista_generic_v2.setLayoutParams(lp_Layout_Fondo);     
		lista_generic_v2.setStackFromBottom(false);
		lista_generic_v2.setId(Utils.getNumberId());
		lista_generic_v2.setBackgroundColor(Color.TRANSPARENT);
		lista_generic_v2.setCacheColorHint(Color.TRANSPARENT);
		lista_generic_v2.setDivider(null);
		lista_generic_v2.setSmoothScrollbarEnabled(true);   
		lista_generic_v2.setFocusable(false);
		lista_generic_v2.setScrollingCacheEnabled(false);
		lista_generic_v2.setDrawingCacheEnabled(false);
		lista_generic_v2.setFocusableInTouchMode(false);
		lista_generic_v2.setSelector(android.R.color.transparent);
		lista_generic_v2.setDividerHeight(tamanio_separation_row);

		ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_aux = new ArrayList<Modulo_Generico>();


		//CARGA DE LA LISTA
		adapterGenericMC = new AdapterGenericMC(context, 0, id_voucher);

		// With null or empty input the adapter stays empty and the on-screen list becomes an empty
		// list, not null.
		if(Obtener_Todos_Item_Modulo!=null && Obtener_Todos_Item_Modulo.size()>0)
		{
			for(int j=0; j<Obtener_Todos_Item_Modulo.size(); j++)
			{
				Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo.get(j).getName_Mostra: "+Obtener_Todos_Item_Modulo.get(j).getName_Mostrar(),  "");
				
				//AGREGA SOLO LOS ELEMENTOS SINO ES SIN CATEGORIA, O COINCIDA CON LA CATEGORIA SELECCIONADO.
				if((ID_Category!=-1))
				{
					if((ID_Category==Obtener_Todos_Item_Modulo.get(j).getid_Categoria()))
					{
						adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));


						Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));	
					}	
				}
				else
				{



					adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));


					Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));

				}



			}
		}
		else
		{
			Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo NULL: ",  "");
		}
		
		// Assigned from the same loop that filled the adapter, so row n maps to element n here.
		Obtener_Todos_Item_Modulo_en_pantalla = Obtener_Todos_Item_Modulo_aux;


		lista_generic_v2.setAdapter(adapterGenericMC);	
		
		
		lista_generic_v2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try
				{
					String titulo="";

					try
					{
						// If the title lookup fails, titulo stays an empty string and the detail
						// still opens.
						titulo = Funciones_Utilidades.ObtenerNombreModulo(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid_modulo(), context);
					}
					catch(Exception e)
					{

					}
					Function_GenericMC.load_generic_detail(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid_modulo(), Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid_Item(), id_voucher, 1, titulo, false, id_template);


				}
				catch(Exception e)
				{
					// Failures such as a row index outside the on-screen list are logged and the
					// tap is ignored.
					Logger.debugSR1_Full("CATEGORY_UNI", " onItemClick error: "+e.toString(),  "");
				}

			}
		});


		// Both scroll callbacks do nothing; scroll state changes and scroll positions are ignored.
		lista_generic_v2.setOnScrollListener(new AbsListView.OnScrollListener()
		{ 
			@Override
			public void onScrollStateChanged(AbsListView customListView, int scrollState) {
				switch (scrollState) {
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
			{

			}
		});	


		return lista_generic_v2;
	}

}
