/*
 * Turns a list of chat messages into list rows. Each row's view tree is built in code, without a
 * layout resource, and every message is drawn as a left or right bubble. add() drops messages
 * whose server id is already present, then re-sorts the adapter's own list by creation time.
 * getCount and getItem read that list, so getView positions always follow its sorted order.
 * getView reuses a ViewHolder tree for each row. It switches between a text/file bubble and an
 * action card, and it shows or hides sub-views by giving them zero-size layout params. A date
 * separator is shown above a row when its calendar day differs from the previous row's.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Adapter whose rows come from chatMessageList rather than from ArrayAdapter's internal storage.
 * Both getCount and getItem are overridden to read that list.
 */
public class Chat_Message_Adapter extends ArrayAdapter<Clase_Message_Respoke> {

    private TextView chatText;
    /**
     * The backing list that getView works from. It is filled only by add() and kept sorted by
     * creation time, and anything appended to it from elsewhere would bypass the duplicate check.
     */
    private List<Clase_Message_Respoke> chatMessageList = new ArrayList<Clase_Message_Respoke>();
    private LinearLayout singleMessageContainer;
    /**
     * When false, getView never shows the per-day date separator, even for the first row.
     */
    private boolean date_header = true;

    /**
     * super.add is called on every call, so ArrayAdapter's own list and its change notification
     * still see duplicate messages. The rows are drawn from chatMessageList, which never receives
     * a second message with the same non-null server id.
     */
    @Override
    public void add(final Clase_Message_Respoke object) {

        // Only keep messages whose server id is not already in the list, ordered by creation date
        if(! contains(chatMessageList,object.getId_message_server()) ) {
            // The message is appended at the end first. The sort below then moves it into place,
            // for example when an older message arrives after newer ones.
            chatMessageList.add(object);

            // The sort is passed to MenuManager.getMe().runOnUiThread, so the list is reordered on
            // the UI thread. When this runs relative to super.add depends on that call.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Collections.sort(Chat_Message_Adapter.this.chatMessageList, new Comparator<Clase_Message_Respoke>() {
                        @Override
                        public int compare(Clase_Message_Respoke o1, Clase_Message_Respoke o2) {
                            // Messages are ordered by the natural order of their created values,
                            // ascending, so the oldest message is at position 0.
                            return o1.getCreated().compareTo( o2.getCreated() );
                        }
                    });
                }
            });

        }

        // Runs outside the duplicate check. ArrayAdapter.add by default also calls
        // notifyDataSetChanged, which is what makes the list redraw.
        super.add(object);
    }

    /**
     * The resource id is passed to ArrayAdapter, but getView builds its own views and does not
     * inflate that resource. date_header turns the per-day separators on or off.
     */
    public Chat_Message_Adapter(Context context, int textViewResourceId, boolean date_header) {
        super(context, textViewResourceId);
        this.date_header = date_header;
    }

    /**
     * Linear scan of the list, stopping at the first message with an equal server id. It is O(n)
     * on each add, so adding n messages costs O(n²) comparisons in total.
     */
    private boolean contains(List<Clase_Message_Respoke> chatMessageList, String id_message_server) {

        boolean exist_id = false;

        for( Clase_Message_Respoke object: chatMessageList ){

            // A null id never matches anything, so messages without a server id are always treated
            // as new and always appended, even when repeated.
            if(id_message_server != null && id_message_server.equals(object.getId_message_server())){
                exist_id = true;
                break;
            }

        }

        return exist_id;
    }


    /**
     * Counts only the de-duplicated list, so duplicates that reached ArrayAdapter's internal list
     * do not produce rows.
     */
    public int getCount() {
        return this.chatMessageList.size();
    }

    /**
     * Index is into the sorted list. Out-of-range positions throw IndexOutOfBoundsException from
     * List.get.
     */
    public Clase_Message_Respoke getItem(int index) {
        return this.chatMessageList.get(index);
    }

    /**
     * Holds references to one row's code-built view tree. The holder is stored as the root view's
     * tag, so recycled rows skip the construction block in getView.
     */
    static class ViewHolder{
        LinearLayout layout_general;
        LinearLayout layout_globo;
        RelativeLayout layout_relative;

        LinearLayout layout_action;
        LinearLayout layout_horizontal_action;
        TextView textview_title_action;
        CacheImageView layout_linea_separation;
        CacheImageView imagen_action;
        CacheImageView imagen_action_default;
        LinearLayout layout_text_action;
        TextView textview_title;
        TextView textview_description;
        RelativeLayout layout_relative_imagen_action;

        LinearLayout layout_container;
        TextView textview_date;
        TextView textview_message;
        TextView textview_Time;
        TextView textview_name;
        LinearLayout layout_header;
        ImageView imagen_error_send;

        CacheImageView imagen_sent;


    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        Clase_Message_Respoke chatMessageObj = getItem(position);
        // The message's display date string. The code below splits it at "T" to get a day part for
        // the separator and a time part for the clock label.
        String fecha_actual = Clases_Respoke.getISODate_Show(chatMessageObj.getCreated());
        // Shared spacing unit, 2.5% of device height. For example, a height of 1920 gives
        // (int)48.0 = 48 px for margins.
        int tamanio_padding = (int)(Utils.getHeightDevice(parent.getContext()) * 0.025);


        // Builds the whole tree only for a fresh row. Everything below that depends on the message
        // is set on each call, because a recycled row still carries the previous message's params.
        if (convertView == null) {
            holder = new ViewHolder();

            holder.layout_general = new LinearLayout(parent.getContext());
            holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder.layout_general.setOrientation(LinearLayout.VERTICAL);
            holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);

            holder.textview_date = new TextView(parent.getContext());
            // The date separator starts at 0×0 and only gets a real size when the header logic at
            // the end of getView decides to show it.
            holder.textview_date.setLayoutParams(new AbsListView.LayoutParams(0, 0));
            holder.layout_general.addView(holder.textview_date);

            holder.layout_globo = new LinearLayout(parent.getContext());
            holder.layout_globo.setOrientation(LinearLayout.VERTICAL);
            holder.layout_general.addView(holder.layout_globo);

            // Relative container holding the action card, the text/file bubble and the status
            // icon. The bubble and icon are positioned against each other with LEFT_OF/RIGHT_OF
            // rules.
            holder.layout_relative = new RelativeLayout(parent.getContext());
            RelativeLayout.LayoutParams params_relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.layout_relative.setLayoutParams(params_relative);
            holder.layout_globo.addView(holder.layout_relative);

            holder.layout_action = new LinearLayout(parent.getContext());
            holder.layout_action.setOrientation(LinearLayout.VERTICAL);
            holder.layout_relative.addView(holder.layout_action);

            holder.layout_horizontal_action = new LinearLayout(parent.getContext());
            holder.layout_horizontal_action.setOrientation(LinearLayout.HORIZONTAL);

            holder.textview_title_action = new TextView(parent.getContext());
            holder.layout_linea_separation = new CacheImageView(parent.getContext());
            holder.layout_action.addView(holder.textview_title_action);
            holder.layout_action.addView(holder.layout_linea_separation);
            holder.layout_action.addView(holder.layout_horizontal_action);

            // imagen_action is added after imagen_action_default in the same RelativeLayout, so it
            // draws on top and covers the default image once it has loaded.
            holder.imagen_action = new CacheImageView(parent.getContext());
            holder.layout_action.setBackgroundColor(Color.LTGRAY);
            holder.layout_relative_imagen_action = new RelativeLayout(parent.getContext());
            RelativeLayout.LayoutParams params_relative_imagen = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.layout_relative_imagen_action.setLayoutParams(params_relative_imagen);
            holder.layout_horizontal_action.addView(holder.layout_relative_imagen_action);

            holder.imagen_action_default = new CacheImageView(parent.getContext());

            holder.layout_relative_imagen_action.addView(holder.imagen_action_default);
            holder.layout_relative_imagen_action.addView(holder.imagen_action);
            holder.imagen_action_default.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.layout_text_action = new LinearLayout(parent.getContext());
            holder.layout_horizontal_action.addView(holder.layout_text_action);

            holder.textview_title = new TextView(parent.getContext());
            holder.textview_title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.textview_description = new TextView(parent.getContext());
            holder.textview_description.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            holder.layout_text_action.addView(holder.textview_title);
            holder.layout_text_action.addView(holder.textview_description);

            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"ITEM_NAME_CHATV2_FONT",holder.textview_title,4, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"TRANSACTION_DATA_CHATV2_FONT",holder.textview_description,4, Gravity.LEFT | Gravity.CENTER_VERTICAL);

            holder.layout_container = new LinearLayout(parent.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The bubble is never shorter than 10% of device height, for example 192 px on a 1920
            // px tall screen.
            holder.layout_container.setMinimumHeight((int)(Utils.getHeightDevice(parent.getContext()) * 0.1 ) );

            holder.layout_container.setOrientation(LinearLayout.VERTICAL);
            holder.layout_container.setGravity(Gravity.LEFT);
            // Generated ids are needed because the status-icon rules in getView refer to this
            // container and to the icon by id. Without them, RelativeLayout could not resolve
            // LEFT_OF/RIGHT_OF.
            int id_container = Utils.getNumberId();
            holder.layout_container.setId(id_container);
            holder.layout_container.setLayoutParams(params);
            holder.layout_relative.addView(holder.layout_container);

            holder.imagen_error_send = new ImageView(parent.getContext());
            holder.imagen_error_send.setId(Utils.getNumberId());
            holder.layout_relative.addView(holder.imagen_error_send);

            // Loads the separator-line template image sized at 70% of device width by 0.3% of
            // device width. The same sizes are applied again as layout params in the action-card
            // branch.
            Funciones_Utilidades.Obtener_Image_Template(parent.getContext(),holder.layout_linea_separation , 8, "SEPARATION_LINE_ACTION_CHATV2_IMAGE", Utils.getTamanioImageDownload(4, parent.getContext()), (int)(Utils.getWidthDevice(parent.getContext())  * 0.7 ), (int)(Utils.getWidthDevice(parent.getContext())  * 0.003 ), 0, 0);

            //header
            holder.layout_header = new LinearLayout(parent.getContext());
            LinearLayout.LayoutParams params_layout_header = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The header row (name and time) gets the padding unit on top and sides, but only half
            // of it at the bottom, so it sits closer to the message text.
            params_layout_header.setMargins(tamanio_padding, tamanio_padding, tamanio_padding, tamanio_padding/2 );
            holder.layout_header.setLayoutParams(params_layout_header);
            holder.layout_container.addView(holder.layout_header);

            //name
            holder.textview_name = new TextView(parent.getContext());
            holder.layout_header.addView(holder.textview_name);
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"NAME_USER_MEETME_CHAT_FONT",holder.textview_name,4, Gravity.LEFT);

            //time
            holder.textview_Time = new TextView(parent.getContext());
            LinearLayout.LayoutParams params_textview_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_textview_Time.setMargins(0,0,0,0);
            holder.textview_Time.setLayoutParams(params_textview_Time);
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"HOUR_MEETME_CHATV2_FONT",holder.textview_Time,4, Gravity.LEFT);
            holder.layout_header.addView(holder.textview_Time);


            holder.textview_message = new TextView(parent.getContext());

            LinearLayout.LayoutParams params_textview_message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_textview_message.setMargins(tamanio_padding, 0, tamanio_padding, tamanio_padding);
            holder.textview_message.setLayoutParams(params_textview_message);

            holder.layout_container.addView(holder.textview_message);

            holder.imagen_sent = new CacheImageView(parent.getContext());
            // The sent-image view starts hidden at 0×0. Only the "file" branch in getView gives it
            // a real size.
            LinearLayout.LayoutParams params_imagen_sent = new LinearLayout.LayoutParams(0, 0);
            holder.imagen_sent.setLayoutParams(params_imagen_sent);
            holder.layout_container.addView(holder.imagen_sent);

            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"MESSAGE_MEETME_CHATV2_FONT",holder.textview_message, 4, Gravity.LEFT);

            convertView = holder.layout_general;
            // Attaching the holder as the root's tag is what lets the else branch below recover it
            // from a recycled convertView.
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        try{

            // The last row gets a bottom margin of one padding unit and every other row gets none.
            // Both cases must be set because a recycled view may have been the last row before.
            if(chatMessageList.size() - 1  == position) {
                Logger.debugSR1_Full("RESPOKE", "estamos en la ultima posicion", "");
                LinearLayout.LayoutParams params_layout_globo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_layout_globo.setMargins(0,0,0,tamanio_padding);
                holder.layout_globo.setLayoutParams(params_layout_globo);
            }
            else{
                LinearLayout.LayoutParams params_layout_globo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_layout_globo.setMargins(0,0,0,0);
                holder.layout_globo.setLayoutParams(params_layout_globo);
            }

        }
        catch (Exception ex){

        }

        // Left-side messages show the display name with a right margin of one padding unit.
        // Right-side messages clear the name and margin so a recycled left row's name does not
        // linger.
        if (chatMessageObj.isLeft()) {

            try {
                LinearLayout.LayoutParams params_textview_name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_textview_name.setMargins(0, 0, tamanio_padding, 0);
                holder.textview_name.setLayoutParams(params_textview_name);
                holder.textview_name.setText(chatMessageObj.getDisplay_cms());
            } catch (Exception ex) {

            }
        }
        else {
            LinearLayout.LayoutParams params_textview_name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_textview_name.setMargins(0, 0, 0, 0);
            holder.textview_name.setLayoutParams(params_textview_name);
            holder.textview_name.setText("");
        }


        // Text and file messages use the bubble layout. Any other type falls to the else branch
        // and is drawn as an action card.
        if(chatMessageObj.getType().equals("text")
                || chatMessageObj.getType().equals("file")) {

            Logger.debugSR1_Full("RESPOKE", "chatMessageObj.getStatus() chatMessageObj.getStatus(): "+chatMessageObj.getStatus() + " el texto del mensaje es: "+chatMessageObj.getText_message(), "");

            // A failed message places the bubble beside the status icon, with a 10% side margin on
            // the opposite edge. On the left side the bubble goes LEFT_OF the icon; on the right
            // side it goes RIGHT_OF it.
            if (chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_NO_SEND)) {
                RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (chatMessageObj.isLeft()) {
                    params_.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.1), 0);
                    params_.addRule(RelativeLayout.LEFT_OF, holder.imagen_error_send.getId());
                } else {
                    params_.setMargins((int) (Utils.getWidthDevice(parent.getContext()) * 0.1), 0, 0, 0);
                    params_.addRule(RelativeLayout.RIGHT_OF, holder.imagen_error_send.getId());

                }

                holder.layout_container.setLayoutParams(params_);


                // The status icon is 7% of device width wide, stretches to the row height, is
                // centred vertically and has a 3% right margin.
                RelativeLayout.LayoutParams params_relative_error = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(parent.getContext()) * 0.07), RelativeLayout.LayoutParams.MATCH_PARENT);
                params_relative_error.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0);
                params_relative_error.addRule(RelativeLayout.CENTER_VERTICAL);

                holder.imagen_error_send.setLayoutParams(params_relative_error);

                // The failed-icon image is requested only while View_Chat_Agent.Scroll_View_State
                // is false. Otherwise the icon keeps whatever drawable the recycled view already
                // had.
                if (!View_Chat_Agent.Scroll_View_State)
                {
                    Function_Images.LoadGlide(parent.getContext(), Funciones_Utilidades.GetIDForKey("MY_MESSAGE_FAILED_CHATV2_IMAGE") + "", holder.imagen_error_send , 0,0, ImageView.ScaleType.FIT_CENTER);
                    holder.imagen_error_send.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                Logger.debugSR1_Full("RESPOKE", "la url de la imagen es: " + Clase_Configuracion.get_URL_IMAGE_GET() + Funciones_Utilidades.GetIDForKey("MY_MESSAGE_FAILED_CHATV2_IMAGE") + "/webthumb", "");

            } else if (chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_CONFIRM))
            {
                // For a right-side confirmed message, the bubble sits RIGHT_OF the icon with a 10%
                // left margin, and the confirmed image is loaded at 10% of device width square.
                if(chatMessageObj.isLeft() != true) {
                    Logger.debugSR1_Full("RESPOKE", "STATUS_CONFIRM STATUS_CONFIRM STATUS_CONFIRM: ", "");

                    RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams params_relative_error = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(parent.getContext()) * 0.07), RelativeLayout.LayoutParams.MATCH_PARENT);
                    params_relative_error.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0);

                    params_relative_error.addRule(RelativeLayout.CENTER_VERTICAL);
                    if (chatMessageObj.isLeft()) {
                        params_.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0);
                        params_relative_error.addRule(RelativeLayout.RIGHT_OF, holder.layout_container.getId());
                        params_relative_error.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.1), 0);
                    } else {
                        params_.setMargins((int) (Utils.getWidthDevice(parent.getContext()) * 0.1), 0, 0, 0);
                        params_.addRule(RelativeLayout.CENTER_VERTICAL);
                        params_.addRule(RelativeLayout.RIGHT_OF, holder.imagen_error_send.getId());
                    }

                    holder.layout_container.setLayoutParams(params_);
                    holder.imagen_error_send.setLayoutParams(params_relative_error);

                    Logger.debugSR1_Full("RESPOKE", "pintando el confirm del mensaje : " + chatMessageObj.getText_message(), "");

                    Function_Images.LoadGlide(parent.getContext(), Funciones_Utilidades.GetIDForKey("MY_MESSAGE_CONFIRMED_CHATV2_IMAGE") + "", holder.imagen_error_send, (int) (Utils.getWidthDevice(parent.getContext()) * 0.1), (int) (Utils.getWidthDevice(parent.getContext()) * 0.1), ImageView.ScaleType.FIT_CENTER);
                    holder.imagen_error_send.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                else {
                    // Confirmed messages on the left show no icon. The bubble gets plain
                    // wrap-content params and the icon collapses to 0×0.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    holder.layout_container.setLayoutParams(params);

                    RelativeLayout.LayoutParams params_relative_error = new RelativeLayout.LayoutParams(0, 0);
                    holder.imagen_error_send.setLayoutParams(params_relative_error);
                }
            }
            else {

                // Any other status also collapses the icon and clears the position rules that a
                // recycled failed or confirmed row may have left on the bubble.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                holder.layout_container.setLayoutParams(params);

                RelativeLayout.LayoutParams params_relative_error = new RelativeLayout.LayoutParams(0, 0);
                holder.imagen_error_send.setLayoutParams(params_relative_error);
            }

            // The action card and its header are hidden with zero-size params in the text/file
            // case, because a recycled row may have shown a card.
            RelativeLayout.LayoutParams params_action = new RelativeLayout.LayoutParams(0, 0);
            holder.layout_action.setLayoutParams(params_action);

            LinearLayout.LayoutParams params_textview_title_action = new LinearLayout.LayoutParams(0, 0);
            holder.textview_title_action.setLayoutParams(params_textview_title_action);

            // A file message shows its image and hides the text view. The image is loaded only
            // when the action info and its URL pass Utils.checkStr.
            if(chatMessageObj.getType().equals("file")) {

                // For example, a 1080×1920 screen gives a 702×576 image area: (int)(1080×0.65) =
                // 702 and (int)(1920×0.3) = 576.
                int width_image = (int) (Utils.getWidthDevice(parent.getContext()) * 0.65);
                int height_image = (int) (Utils.getHeightDevice(parent.getContext()) * 0.3);

                LinearLayout.LayoutParams params_imagen_sent = new LinearLayout.LayoutParams(width_image, height_image);
                params_imagen_sent.setMargins((int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), (int) (Utils.getWidthDevice(parent.getContext()) * 0.03));
                holder.imagen_sent.setLayoutParams(params_imagen_sent);

                if( chatMessageObj.getClase_Info_Action() != null && Utils.checkStr(chatMessageObj.getClase_Info_Action().getUrl_imagen_file())) {
                    Function_Images.LoadGlideUrl(parent.getContext(), chatMessageObj.getClase_Info_Action().getUrl_imagen_file(), holder.imagen_sent, 0, 0, ImageView.ScaleType.CENTER_CROP);
                }

                LinearLayout.LayoutParams params_text = new LinearLayout.LayoutParams(0, 0);
                holder.textview_message.setLayoutParams(params_text);

            }
            else{

                // A text message hides the image and restores the text view's wrap-content size
                // and padding margins, undoing the 0×0 that a file row sets.
                LinearLayout.LayoutParams params_imagen_sent = new LinearLayout.LayoutParams(0, 0);
                holder.imagen_sent.setLayoutParams(params_imagen_sent);

                LinearLayout.LayoutParams params_textview_message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_textview_message.setMargins(tamanio_padding, 0, tamanio_padding, tamanio_padding);
                holder.textview_message.setLayoutParams(params_textview_message);

                String texto_message = chatMessageObj.getText_message();

                holder.textview_message.setText(texto_message);
            }



            // Time text is aligned to the same side as the bubble.
            holder.textview_Time.setGravity(chatMessageObj.isLeft() ? (Gravity.LEFT) : (Gravity.RIGHT));


            // The bubble background drawable is chosen by side, so it must be set on each bind.
            holder.layout_container.setBackgroundResource(chatMessageObj.isLeft() ? R.drawable.text_box_left : R.drawable.text_box_right);


            // Failed messages show a localized "FAILED" label instead of a time. Any exception
            // from parsing the date string leaves the label's previous text unchanged.
            try {
                if (chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_NO_SEND)) {

                    holder.textview_Time.setText(Funciones_Utilidades.Obtener_String_Key(parent.getContext(), "FAILED"));

                } else {
                    String texto_hora = "";
                    // Takes the part after "T" and keeps hours and minutes. For example, a time
                    // part "14:05:30" gives "14:05". A string without "T" throws here and is
                    // caught below.
                    texto_hora = (fecha_actual.split("T"))[1];
                    texto_hora = (texto_hora.split(":"))[0] + ":" + (texto_hora.split(":"))[1];
                    holder.textview_Time.setText(texto_hora);
                }
            } catch (Exception ex) {

            }

        }
        else{
            // Non-text types draw an action card. The status icon and the text bubble are
            // collapsed to 0×0 and the card is given wrap-content params.
            Logger.debugSR1_Full("RESPOKE", "PINTA BOCADILLO NO ES Clases_Respoke.TYPE_MESSAGE_TEXT", "");

            RelativeLayout.LayoutParams params_relative_error = new RelativeLayout.LayoutParams(0, 0);
            holder.imagen_error_send.setLayoutParams(params_relative_error);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
            holder.layout_container.setLayoutParams(params);

            RelativeLayout.LayoutParams params_action = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.layout_action.setLayoutParams(params_action);

            // Clears the sent-image bitmap left by a recycled file row, even though it is hidden
            // inside the collapsed container.
            holder.imagen_sent.setImageBitmap(null);

            holder.textview_title.setText("");
            holder.textview_description.setText("");

            // The card image is square, 17% of height minus two padding units. For example, on a
            // 1920 px height, (int)(1920×0.17) = 326 and 326 − 2×48 = 230 px per side.
            RelativeLayout.LayoutParams params_imagen = new RelativeLayout.LayoutParams((int)(Utils.getHeightDevice(parent.getContext()) * 0.17 ) - (tamanio_padding * 2), (int)((Utils.getHeightDevice(parent.getContext()) * 0.17)) - (tamanio_padding * 2));
            params_imagen.setMargins(tamanio_padding,tamanio_padding,tamanio_padding,tamanio_padding);
            holder.imagen_action_default.setLayoutParams(params_imagen);
            // The default image is loaded underneath first, so the card shows something while
            // imagen_action is still loading or when it has nothing.
            Function_Images.LoadGlide(parent.getContext(), Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "DEFAULT_IMAGE") +"",holder.imagen_action_default,(int)((Utils.getHeightDevice(parent.getContext()) * 0.17)) - (tamanio_padding * 2), (int)((Utils.getHeightDevice(parent.getContext()) * 0.17)) - (tamanio_padding * 2),ImageView.ScaleType.CENTER_CROP);


            // The same params object is given to both image views, so they overlap exactly in the
            // relative container.
            holder.imagen_action.setLayoutParams(params_imagen);

            // The separator line is 70% of width by 0.3% of width. Its top margin is 1% of height
            // and its right margin 7% of width.
            LinearLayout.LayoutParams params_linea_separation = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(parent.getContext()) * 0.7 ), (int)(Utils.getWidthDevice(parent.getContext())  * 0.003 ));
            params_linea_separation.setMargins(tamanio_padding,(int)(Utils.getHeightDevice(parent.getContext()) * 0.01 ),(int)(Utils.getWidthDevice(parent.getContext())  * 0.07 ),0);
            holder.layout_linea_separation.setLayoutParams(params_linea_separation);

            Function_Images.LoadGlide(parent.getContext(), chatMessageObj.getClase_Info_Action().getImagen() + "", holder.imagen_action, 0, 0, ImageView.ScaleType.CENTER_CROP);

            holder.imagen_action.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The text column is as tall as the image area without its margins, 17% of height.
            // Title and description each get half of it below.
            LinearLayout.LayoutParams params_layout_text_action = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(parent.getContext()) * 0.17));
            holder.layout_text_action.setLayoutParams(params_layout_text_action);

            holder.layout_text_action.setOrientation(LinearLayout.VERTICAL);

            // Title height is 8.5% of height minus one padding unit. For example,
            // (int)(1920×0.085) = 163 and 163 − 48 = 115 px.
            LinearLayout.LayoutParams params_title_action = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(parent.getContext()) * 0.085) - tamanio_padding );
            params_title_action.setMargins(0,tamanio_padding,tamanio_padding,0);
            holder.textview_title.setLayoutParams(params_title_action);

            // Two lines at most, and both title and description are capped at 80% of device width
            // by setMaxWidth below.
            holder.textview_title.setMaxLines(2);
            holder.textview_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);


            try {
                // A missing action info or name throws and is caught, which leaves the text empty
                // because it was cleared just above.
                holder.textview_title.setText(chatMessageObj.getClase_Info_Action().getName());
            }
            catch (Exception ex){

            }

            holder.textview_title.setMaxWidth((int)(Utils.getWidthDevice(parent.getContext()) * 0.8 ));

            LinearLayout.LayoutParams params_description_action = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)(Utils.getHeightDevice(parent.getContext()) * 0.085)-tamanio_padding);
            params_description_action.setMargins(0,0,tamanio_padding,tamanio_padding);
            holder.textview_description.setLayoutParams(params_description_action);

            holder.textview_description.setMaxLines(2);
            // Extra line spacing of 1% of device height between the description's two lines.
            holder.textview_description.setLineSpacing((int)(Utils.getHeightDevice(parent.getContext()) * 0.01 ),1);
            holder.textview_description.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            try {
                holder.textview_description.setText(chatMessageObj.getClase_Info_Action().getDescription());
            }
            catch (Exception ex){

            }

            holder.textview_description.setMaxWidth((int)(Utils.getWidthDevice(parent.getContext()) * 0.8 ));


            LinearLayout.LayoutParams params_textview_title_action = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_textview_title_action.setMargins(tamanio_padding,(int)(Utils.getHeightDevice(parent.getContext()) * 0.02 ),0,(int)(Utils.getHeightDevice(parent.getContext()) * 0.01 ));
            holder.textview_title_action.setLayoutParams(params_textview_title_action);

            if(chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_CONFIRM)){

            }
            else{

            }
            try {
                // Header text and font both come from keys carried by the action info. The header
                // is aligned to the message's side.
                holder.textview_title_action.setText(chatMessageObj.getClase_Info_Action().getKey_string_header_action());
                Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), chatMessageObj.getClase_Info_Action().getKey_font_header_action(), holder.textview_title_action, 4, chatMessageObj.isLeft() ? (Gravity.LEFT) : (Gravity.RIGHT));

            }
            catch (Exception ex){

            }


            // The card background follows the same left/right drawable choice as the text bubble.
            holder.layout_action.setBackgroundResource(chatMessageObj.isLeft() ? R.drawable.text_box_left : R.drawable.text_box_right);

        }

        // The bubble column is pushed to the left or right edge of the full-width row according to
        // the message's side.
        holder.layout_globo.setGravity(chatMessageObj.isLeft() ? (Gravity.LEFT) : (Gravity.RIGHT));

        // A separator is shown for the first row and for any row whose day part (before "T")
        // differs from the previous row's. Sorting by creation time keeps each day's rows
        // together.
        boolean pon_fecha = false;

        try {
            if (position == 0) {
                pon_fecha = true;
            } else {
                String fecha_item_anterior = Clases_Respoke.getISODate_Show(getItem(position - 1).getCreated());
                // For example, if the previous row's day part equals this one's, pon_fecha stays
                // false and the separator collapses. A different day part sets it to true.
                if (!fecha_item_anterior.split("T")[0].equals(fecha_actual.split("T")[0])) {
                    pon_fecha = true;
                }
            }

            if(pon_fecha && date_header) {
                // The separator pill is 35% of width by 5% of height, for example 378×96 on a
                // 1080×1920 screen. It has one padding unit below it.
                int tamanio_width_date = (int)((Utils.getWidthDevice(parent.getContext()) * 0.35));
                int tamanio_height_date = (int)((Utils.getHeightDevice(parent.getContext()) * 0.05));
                int tamanio_paddi_date = (int)((Utils.getHeightDevice(parent.getContext()) * 0.02));
                LinearLayout.LayoutParams params_layout_date = new LinearLayout.LayoutParams(tamanio_width_date, tamanio_height_date);
                params_layout_date.setMargins(0, 0, 0, tamanio_padding);
                holder.textview_date.setLayoutParams(params_layout_date);

                try {
                    holder.textview_date.setText(UtilsDates.getDay_Month_Years(fecha_actual.split("T")[0],true));
                } catch (Exception ex) {

                }
                holder.textview_date.setGravity(Gravity.CENTER);
                Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "DATE_SEPARATOR_CHATV2_FONT", holder.textview_date, 4, Gravity.CENTER);
                Funciones_Utilidades.Obtener_Image_Template_Plus(parent.getContext(), holder.textview_date, 4, "DATE_SEPARATOR_CHATV2_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, parent.getContext()), tamanio_width_date, tamanio_height_date, 0, 9, 3);
            }
            else{
                // Collapses the separator, because a recycled row may have shown one for another
                // day.
                LinearLayout.LayoutParams params_layout_date_ = new LinearLayout.LayoutParams(0, 0);
                holder.textview_date.setLayoutParams(params_layout_date_);
            }
        }
        catch (Exception ex){
            // Parsing errors in either row's date are logged. In that case the separator keeps
            // whatever size the recycled view had.
            Logger.debugSR1_Full("RESPOKE", "error errro error: " + ex.toString(), "");
        }
        return convertView;
    }

    /**
     * Decodes the whole byte array with BitmapFactory, which returns null when the bytes are not a
     * decodable image.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

}
