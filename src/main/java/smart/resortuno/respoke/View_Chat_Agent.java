package smart.resortuno.respoke;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * The chat screen (view 206): the list of messages above, and below the status line (presence) and the input
 * with its camera and send buttons. A failed message offers to resend it when tapped.
 */
public class View_Chat_Agent {

    public static Chat_Message_Adapter chatArrayAdapter;
    public static ListView lista_chat;
    /** True while the list scrolls: failed-message icons are not loaded then. */
    public static boolean Scroll_View_State = false;
    /** Height of the input area, and of the input with the status line above it. */
    public static int view_content_send_message_height;
    public static int view_content_send_message_and_text_status_height;

    /** The screen's root, holding the chat's background layout. */
    public static View Cargar_Template_Chat_Agent_View_1(ViewGroup container, LinearLayout LayoutFondo) {
        RelativeLayout root = new RelativeLayout(container.getContext());
        root.setBackgroundColor(Color.WHITE);
        root.addView(LayoutFondo, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Builds the chat with the user (agent) in LayoutFondo, the views under the given ids, then loads its
     * stored messages and the new ones of the server (answered to net).
     */
    public static void Cargar_Info_Chat_Agent_View_1(NetworkInterface net, final Context context, LinearLayout LayoutFondo, int id_icon_camera,
                                                     int id_button_send, int id_content_message, int id_status, int id_relative_inferior,
                                                     int id_relative_superior, final String user_id, String type, String name, int id_no_connection) {
        view_content_send_message_height = (int) (Utils.getHeightDevice(context) * 0.08);
        view_content_send_message_and_text_status_height = (int) (Utils.getHeightDevice(context) * 0.12);
        context.getSharedPreferences("currentViewShared", Context.MODE_MULTI_PROCESS).edit().putString("currentIdChat", user_id).commit();

        RelativeLayout root = new RelativeLayout(context);
        LayoutFondo.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout superior = new RelativeLayout(context);
        superior.setId(id_relative_superior);
        RelativeLayout.LayoutParams lp_superior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp_superior.setMargins(0, 0, 0, view_content_send_message_height);
        root.addView(superior, lp_superior);

        lista_chat = new ListView(context);
        lista_chat.setDivider(null);
        lista_chat.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        superior.addView(lista_chat, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        chatArrayAdapter = new Chat_Message_Adapter(context, 0, true);
        lista_chat.setAdapter(chatArrayAdapter);
        lista_chat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Scroll_View_State = scrollState != SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        lista_chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Clase_Message_Respoke message = chatArrayAdapter.getItem(position);
                if (Clase_Status_Messages.STATUS_NO_SEND.equals(message.getStatus())) popupResend(context, message);
            }
        });

        TextView no_connection = new TextView(context);
        no_connection.setId(id_no_connection);
        no_connection.setText(Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));
        no_connection.setVisibility(View.GONE);
        superior.addView(no_connection);

        RelativeLayout inferior = new RelativeLayout(context);
        inferior.setId(id_relative_inferior);
        RelativeLayout.LayoutParams lp_inferior = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, view_content_send_message_height);
        lp_inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(inferior, lp_inferior);

        LinearLayout content = new LinearLayout(context);
        content.setId(id_content_message);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.rgb(238, 238, 238));
        inferior.addView(content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, view_content_send_message_height));

        TextView status = new TextView(context);
        status.setId(id_status);
        status.setTextColor(Color.DKGRAY);
        content.addView(status, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        LinearLayout input = new LinearLayout(context);
        input.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, view_content_send_message_height));

        final EditText text = new EditText(context);
        text.setHint(Funciones_Utilidades.Obtener_String_Key(context, "WRITE_MESSAGE"));
        input.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        input.addView(button(context, id_icon_camera, "CAMERA", Color.GRAY));
        View send = button(context, id_button_send, "SEND", Color.rgb(0, 120, 200));
        input.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = text.getText().toString().trim();
                if (message.isEmpty()) return;
                text.setText("");
                ContactManager.sendMessage(context, user_id, message);
            }
        });

        new Function_Chat_Agent.Get_Messages_For_Disk_Background().execute(new Clase_Background_Get_Message_Info(context, net, user_id));
    }

    /** A square button of the input: a solid colour with its text key as description. */
    private static View button(Context context, int id, String key, int color) {
        CacheImageView button = new CacheImageView(context);
        button.setId(id);
        button.setBackgroundColor(color);
        button.setContentDescription(Funciones_Utilidades.Obtener_String_Key(context, key));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(view_content_send_message_height, view_content_send_message_height);
        lp.setMargins(view_content_send_message_height / 8, 0, 0, 0);
        button.setLayoutParams(lp);
        return button;
    }

    /** Asks whether to send a failed message again. */
    private static void popupResend(Context context, final Clase_Message_Respoke message) {
        new AlertDialog.Builder(context)
                .setMessage(Funciones_Utilidades.Obtener_String_Key(context, "FAILED") + ": " + message.getText_message())
                .setPositiveButton(Funciones_Utilidades.Obtener_String_Key(context, "RESEND"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Function_Chat_Agent.resend_message_from_popup(message.getJson().toString());
                    }
                })
                .setNegativeButton(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"), null)
                .show();
    }
}
