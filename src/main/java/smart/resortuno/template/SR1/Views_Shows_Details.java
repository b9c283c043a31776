package smart.resortuno.template.SR1;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;

/**
 * The detail screen of a show: its list and the adapter of its rows are static, so the server
 * replies (FuncionesShow) can add rows, such as the guests who joined, to the screen on show.
 */
public class Views_Shows_Details {

	public static ListView lista_activity;
	public static ArrayAdapter<Clase_List_info_Adapter_Activities> claseListActivityAdapter;
}
