/*
 * Builds the activity detail inside Layout_Fondo. The title and description come from the first
 * session, and a ListView fills the rest of the space. Each list row is either a session with its
 * join button or a line of guest names. The list and its adapter are stored in the statics of
 * Views_Shows_Details, so FuncionesShow replies can reach the list on screen. When an hour is
 * given, the participants of that session are requested after the list is attached.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Attendas_Activities_Join;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The detail of an activity (view 101): its name and description, one row per session with its
 * JOIN / JOINED button, and the guests who joined the session opened (the participants reply adds
 * them as one more row of the list in Views_Shows_Details).
 */
public class Views_Activities_Details {

	public static void Load_Info_Template_Activities_Details_New(final Context context, LinearLayout Layout_Fondo,
			ArrayList<Clase_List_info_Adapter_Activities> sesiones, final NetworkInterface net, int id_item, String Hora,
			String Fecha, String objeto) throws Exception {
		// Clearing first means that a second call replaces the screen instead of stacking a second
		// title and list under the first.
		Layout_Fondo.removeAllViews();
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		int margen = Utils.getTamanioMargenTemplate(context);
		// With no sessions, no title or description is shown, and the list is still added, empty.
		if (!sesiones.isEmpty()) {
			Layout_Fondo.addView(texto(context, sesiones.get(0).getNombre(), "ACTIVITY_LIST_DETAIL_TITLE_FONT", margen));
			Layout_Fondo.addView(texto(context, sesiones.get(0).getDescripcion(), "ACTIVITY_LIST_DETAIL_DESCRIPTION_FONT", margen));
		}
		Views_Shows_Details.lista_activity = new ListView(context);
		// A height of 0 with weight 1 makes the list take whatever height the two texts leave.
		Views_Shows_Details.lista_activity.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		// Each row is built once: the join replies find its button by the ids given here.
		final SparseArray<View> filas = new SparseArray<View>();
		// Resource 0 is never inflated because getView is overridden and builds its own rows.
		Views_Shows_Details.claseListActivityAdapter = new ArrayAdapter<Clase_List_info_Adapter_Activities>(context, 0, sesiones) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is ignored and each position keeps its first view. A row whose
				// getAsistentes is non-null becomes a names line; any other row becomes a session.
				if (filas.get(position) == null) {
					Clase_List_info_Adapter_Activities fila = getItem(position);
					filas.put(position, fila.getAsistentes() != null ? Asistentes(context, fila.getAsistentes())
							: Sesion(context, fila, net));
				}
				return filas.get(position);
			}
		};
		Views_Shows_Details.lista_activity.setAdapter(Views_Shows_Details.claseListActivityAdapter);
		Layout_Fondo.addView(Views_Shows_Details.lista_activity);

		// The guests of the session opened (a list row has none): the participants call wants its hour as HH:mm.
		if (Utils.checkStr(Hora)) {
			// objeto must be JSON text: a parse error leaves the method by its throws clause,
			// after the list is already shown. For example, Hora "18:30:00" is sent as "18:30".
			JSONObject json = new JSONObject(objeto);
			json.put("Hora", Hora.substring(0, 5));
			FuncionesShow.getParticipants(String.valueOf(id_item), json.toString(), context, net);
		}
	}

	private static TextView texto(Context context, String texto, String fontKey, int margen) {
		TextView view = new TextView(context);
		// The top padding is half the margin, so stacked texts sit closer to each other than to
		// the sides.
		view.setPadding(margen, margen / 2, margen, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, fontKey, view, 4, Gravity.LEFT, 0, 0, 0, 0);
		return view;
	}

	/** A session: its day and hours, and the button that joins it or leaves it. */
	private static View Sesion(final Context context, final Clase_List_info_Adapter_Activities sesion, final NetworkInterface net) {
		// On a 1080 x 1920 screen, the button is 324 px wide (30%) and 134 px high (7%).
		final int alto = (int) (Utils.getHeightDevice(context) * 0.07), ancho = (int) (Utils.getWidthDevice(context) * 0.3);
		LinearLayout fila = new LinearLayout(context);
		fila.setGravity(Gravity.CENTER_VERTICAL);
		TextView horas = new TextView(context);
		horas.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		horas.setPadding(Utils.getTamanioMargenTemplate(context), 0, 0, 0);
		// The duration is cut to at most 5 characters, so a short one is kept whole. The hour must
		// have at least 5 characters or substring throws. For example, "10:00:00" with duration
		// "01:30:00" shows "10:00 - 01:30".
		Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShow.getFormatActivityDate(sesion.getFecha()) + "  "
				+ sesion.getHora().substring(0, 5) + " - " + sesion.getDuracion().substring(0, Math.min(5, sesion.getDuracion().length())),
				context, "ACTIVITY_LIST_DETAIL_HOUR_FONT", horas, 4, Gravity.LEFT, 0, 0, 0, 0);
		fila.addView(horas);

		RelativeLayout boton = new RelativeLayout(context);
		boton.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		final CacheImageView fondo = new CacheImageView(context);
		// The generated ids are passed to the add and delete calls along with ancho and alto, so
		// they can find this background and text and redraw them.
		fondo.setId(View.generateViewId());
		fondo.setLayoutParams(new RelativeLayout.LayoutParams(ancho, alto));
		boton.addView(fondo);
		final TextView texto = new TextView(context);
		texto.setId(View.generateViewId());
		texto.setLayoutParams(new RelativeLayout.LayoutParams(ancho, alto));
		texto.setGravity(Gravity.CENTER);
		boton.addView(texto);
		// The favourite key is the calendar's: item_day_hour.
		final String item = sesion.getId_item() + "_" + sesion.getFecha() + "_" + sesion.getHora();
		// The button first shows JOINED or JOIN from the stored favourites.
		boolean unido = FuncionesActividades.checkItemAddFavoriteNew(item, context);
		fondo.setImageById_Mode(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, unido
				? "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE" : "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE"),
				Utils.getTamanioImageDownload(1, context), ancho, alto, 0, true, 3, 3, 0, 0, 0, false);
		texto.setText(Funciones_Utilidades.Obtener_String_Key(context, unido ? "JOINED" : "JOIN"));
		boton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state is read again at click time rather than taken from unido, so a second
				// tap leaves after a join without rebuilding the row.
				if (FuncionesActividades.checkItemAddFavoriteNew(item, context)) {
					FuncionesActividades.DeleteItemFavoriteNew(item, sesion.getJson(), context, net, fondo.getId(), texto.getId(),
							ancho, alto, FuncionesShow.TYPE_DETAIL);
				} else {
					FuncionesActividades.AddItemFavoriteNew(item, sesion.getJson(), context, net, fondo.getId(), texto.getId(),
							ancho, alto, FuncionesShow.TYPE_DETAIL);
				}
			}
		});
		fila.addView(boton);
		return fila;
	}

	/** The guests who joined the session, by name. */
	private static View Asistentes(Context context, ArrayList<Clase_Attendas_Activities_Join> asistentes) {
		StringBuilder nombres = new StringBuilder();
		for (Clase_Attendas_Activities_Join asistente : asistentes) {
			// Names are joined by ", "; an empty list gives an empty line.
			if (nombres.length() > 0) nombres.append(", ");
			nombres.append(asistente.getName());
		}
		return texto(context, nombres.toString(), "ACTIVITY_LIST_DETAIL_DESCRIPTION_FONT", Utils.getTamanioMargenTemplate(context));
	}

	/** A separation line of the given height. */
	public static View getLineSeparation(Context context, int height) {
		View linea = new View(context);
		// The line spans the parent's width, with its colour taken from the template key.
		linea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		linea.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "ACTIVITY_LIST_SEPARATION_LINE_COLOR"));
		return linea;
	}
}
