/*
 * Builds the user zone screen in code as a vertical stack: a header with the photo, the name or a
 * login prompt, the room, a settings button and the stay dates, placed above a tab strip and a
 * pager whose pages come from AdapterZoneUser. getViewUser sizes both parts from the device
 * dimensions, then calls getViewHeader and LoadViewTab. Each part is built in its own try block,
 * so a part that throws is simply left out. Two static fields are shared between calls:
 * Imagen_User is replaced on each header build, and view_pager_user_tab is replaced on each tab
 * build and read by sendFirebaseNormeRex, so LoadViewTab must run before any page is reported.
 * Each tab selection goes through sendFirebaseNormeRex, which sends a screen event and an
 * analytics event.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.generalFunction.CheckRoom;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.adapter.AdapterZoneUser;
import smart.resortuno.user.function.Class_Adapter_User;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.views.Utils_componets_View;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class View_FragmentNewUser {

    /**
     * Read by sendFirebaseNormeRex to tell the tab layouts apart at position 1, so it must be
     * assigned before that method runs. If it is still null there, the exception is swallowed and
     * no event is sent.
     */
    public static ViewPager view_pager_user_tab = null;
    /**
     * Photo view of the most recently built header; getViewHeader replaces it on every call and
     * publishes its generated id through MenuManager.id_photo_actualizar.
     */
    public static CacheImageView Imagen_User = null;

    /*Obtenemos el layout de la vista de usuario*/
    public static View getViewUser(final Context context, final int tab) {

        /*Definicion de ancho y alto del layout de usuario*/
        final int Width_Layout = Utils.getWidthDevice(context);
        // The whole user view takes 90% of the screen height, so a 2000 px tall screen gives 1800
        // px.
        final int Height_Layout = (int) (Utils.getHeightDevice(context) * 0.9);

        /*Definicion de ancho y alto del layout de header*/
        final int Width_Header_User = Utils.getWidthDevice(context);
        // The header is half as tall as it is wide, so a 1080 px wide screen gives a 540 px
        // header.
        final int Height_Header_User = (int) (Width_Header_User / 2);

        /*Definicion de ancho en alto del layout del tabContent*/
        final int Width_TabContent_User = Utils.getWidthDevice(context);
        // A gap of 2% of the screen height separates the header from the tabs, for example 40 px
        // on a 2000 px screen.
        final int margin_bottom = (int) (Utils.getHeightDevice(context) * 0.02);
        // The tabs get whatever height remains: 1800 - (540 + 40) = 1220 px. getViewHeader draws
        // its background Height_Header_User + margin_bottom tall, so the header and the tabs
        // together fill the 1800 px exactly.
        final int Height_TabContent_User = (Height_Layout - (Height_Header_User + margin_bottom));

		/*Se definen las variables de tipo layout, se usa el componente de margenes
         * para mi libreria*/
        LinearLayout viewLayout = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, Width_Layout, Height_Layout, 0, 0, 0, 0, Gravity.TOP);
        // The white background shows wherever a part is missing or smaller than its slot.
        viewLayout.setBackgroundColor(Color.WHITE);

        /*Se agrega el layout header de la view*/
        try {
            // The header is added first so it sits above the tabs. If it throws, the tabs are
            // still added below.
            viewLayout.addView(getViewHeader(context, Width_Header_User, Height_Header_User, margin_bottom));
        } catch (Exception e) {
        }
        /*Se agrega la view de tabs*/
        try {
            // Built even when the header failed, so the user can still reach the schedule and
            // inbox.
            viewLayout.addView(LoadViewTab(context, Width_TabContent_User, Height_TabContent_User, tab));
        } catch (Exception ingnored) {
        }

        // Always returned, even when both parts failed and the layout is empty.
        return viewLayout;
    }

    /*Se obtiene la vista del header del usuario*/
    public static View getViewHeader(final Context context, final int Width_Header_User, final int Height_Header_User, final int margin_bottom) {

        /*Se define el porcentaje icon user*/
        final int width_part_1_2 = (int) (Width_Header_User / 2);
        // The header is split into two halves side by side, each the full header height. The left
        // half holds the photo, the name and the room; the right half holds settings and the stay
        // dates.
        final int height_part_1_2 = Height_Header_User;
        // The photo is a square of 40% of the header height, for example 216 px for a 540 px
        // header.
        final int height_width_tam_foto = (int) (height_part_1_2 * 0.4);

        /*Se define el porcentaje del margen*/
        final int margen_icon_top_left = (int) (height_part_1_2 * 0.1);
        // The login or name row is 18% of the header height. The icon is 13% of the half width, so
        // a 540 px half gives (int) 70.2 = 70 px.
        final int height_tam_login = (int) (height_part_1_2 * (0.18));
        final int width_icon_login = (int) (width_part_1_2 * (0.13));

        /*Definimos el alto del los items del room*/
        final int margin_top_height_content_room = (int) (height_part_1_2 * (0.02));
        // The room and calendar rows use a 2% top margin, a 5% bottom margin and a height of 15%
        // of the header height, for example 10, 27 and 81 px at 540.
        final int margin_bottom_height_content_room = (int) (height_part_1_2 * (0.05));
        final int height_content_room = (int) (height_part_1_2 * 0.15);

        /*Validamos usuario logueado*/
        boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

        /*Obtenemos el layout que contiene el fondo del Header*/
        final RelativeLayout viewLayout_Background_User = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1, context, Width_Header_User, Height_Header_User + margin_bottom, 0, 0, 0, 0, Gravity.CENTER);

        /*Se carga la imagen de fondo*/
        try {
            // Image keys are resolved to numeric ids and passed on as strings. A failed lookup
            // only skips the background.
            final String id = String.valueOf(Funciones_Utilidades.GetIDForKey("STEP_BY_STEP_BACKGROUND_IMAGE"));
            // The background covers the header plus the bottom gap, for example 540 + 40 = 580 px,
            // so the gap above the tabs shows the same image.
            final CacheImageView view_Background_Header = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), Width_Header_User, Height_Header_User + margin_bottom, id, 32, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            viewLayout_Background_User.addView(view_Background_Header);
        } catch (Exception e) {
        }

        /*Se obtiene el contenedor de la view de imagen y user*/
        final LinearLayout viewLayout_Content = (LinearLayout) Utils_componets_View.getView(12, context, Width_Header_User, Height_Header_User + margin_bottom);
        // Added after the background image, so in the RelativeLayout the content is drawn on top
        // of it.
        viewLayout_Background_User.addView(viewLayout_Content);

        /*Se obtiene el layout para la vista con image y datos de usuario */
        final LinearLayout viewLayout_Background_Part_1 = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_part_1_2, height_part_1_2, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP);
        viewLayout_Content.addView(viewLayout_Background_Part_1);

        /*Obtineseños los parametros de configuracion de la imagen*/
        Imagen_User = new CacheImageView(MenuManager.getMe());
        // A square box for the photo with equal margins of 10% of the header height on every side,
        // for example 216 px with 54 px margins.
        final LinearLayout.LayoutParams lp_Imagen_User = new LinearLayout.LayoutParams(height_width_tam_foto, height_width_tam_foto);
        lp_Imagen_User.setMargins(margen_icon_top_left, margen_icon_top_left, margen_icon_top_left, margen_icon_top_left);
        Imagen_User.setLayoutParams(lp_Imagen_User);
        Imagen_User.setAdjustViewBounds(true);
        // The generated id is stored in MenuManager right away, so the stored id always matches
        // the view now in the layout.
        Imagen_User.setId(Utils.getNumberId());
        MenuManager.id_photo_actualizar = Imagen_User.getId();
        viewLayout_Background_Part_1.addView(Imagen_User);

        /*Pintamos la foto del usuario si esta logueado, si no el avatar del template*/
        if (!Utils.isAppNoLogin(context)) {
            // The photo is drawn and made clickable only when the app allows login. Otherwise the
            // image view stays empty and has no listeners.
            if (isUser) {
                try {
                    // A client of the complex sees their own photo, requested at the API's
                    // "original" size.
                    UtilsPhotoUserFb.pintaImButtonUser(Imagen_User, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 2);
                } catch (Exception e) {
                }

            } else {
                try {
                    // Everyone else sees the template avatar, cropped to a circle with the
                    // USER_ICON_BORDER_MENU border and sized to the photo box.
                    Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), Imagen_User, 8,
                            "AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), height_width_tam_foto, height_width_tam_foto, 0, 0, 3, 1, "USER_ICON_BORDER_MENU", 5, false);
                } catch (Exception e) {
                    // A failure only logs; the view stays in place without an image.
                    e.printStackTrace();
                }
            }

            // A tap opens the photo dialog. The dialog receives the shared Imagen_User so it can
            // update the picture in place.
            Imagen_User.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), Imagen_User, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_USER);
                }
            });
            // Gives press feedback by tinting the photo while a finger is down.
            Imagen_User.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Multiplying by light gray darkens the image on press. Multiplying by white
                    // leaves every color unchanged, which restores the image on release or cancel.
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        ((ImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                    else if (event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL)
                        ((ImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);


                    // Returns false so the touch is not consumed and the click listener above
                    // still fires.
                    return false;
                }
            });
        }

        /*Se agrega el icono del usuario y el boton de ingresar  */
        final LinearLayout viewLayout_Login_enter = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_part_1_2, height_tam_login, margen_icon_top_left, 0, 0, 0, Gravity.LEFT | Gravity.TOP);
        // This row holds either the login prompt or the user's name, depending on the branch
        // below.
        viewLayout_Background_Part_1.addView(viewLayout_Login_enter);

        /*Validamos que no haya usuario, para realizar el caso de poder iniciar sesion*/
        if (!isUser && !CheckRoom.isUerNormeRex(context)) {
            /*Si no hay usuario y la app permite login, se muestra el boton de ingresar usuario*/
            if (!Utils.isAppNoLogin(context)) {
                // The login prompt appears only for users who are neither clients nor NormeRex
                // users, and only when the app allows login.
                try {
                    final String id = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_LOGIN_BUTTON_ICON"));
                    Logger.debugSR1_Full("WEATHER", "id__________: ", id);
                    final CacheImageView view_icon_login = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_icon_login, width_icon_login, id, 31, 0, 0, (int) (margen_icon_top_left * 0.7), 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    viewLayout_Login_enter.addView(view_icon_login);
                } catch (Exception ignored) {
                }
                // The label text comes from the ENTER_LOGIN string key and is styled by the
                // USER_MENU_LOGIN_BUTTON_FONT template key.
                final TextView Text_View_enter_login = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"), WRAP_CONTENT, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, "USER_MENU_LOGIN_BUTTON_FONT", Gravity.LEFT | Gravity.TOP, 1, true);
                viewLayout_Login_enter.addView(Text_View_enter_login);
                // The whole row is the tap target, not just the label, so the icon starts login
                // too.
                viewLayout_Login_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        FuncionesUser.aIniciarSession();
                    }
                });
            }
        } else {
            // This branch covers clients and NormeRex users. A client's name comes from user_info;
            // otherwise it comes from CheckRoom.
            String name = "";
            if (isUser)
                name = MenuManager.user_info.getname();
            else if (!Utils.checkStr(name)) {

                // NormeRex users who are not clients get the name stored by CheckRoom.
                name = CheckRoom.getNameNormeRex(context);

            }
            /*En caso contrario se muestra el nombre del usuario*/
            final TextView Text_View_name_user = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, name, WRAP_CONTENT, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, "USER_MENU_USER_NAME_FONT", Gravity.LEFT | Gravity.TOP, 1, true);
            // The name takes the slot the login prompt uses in the other branch, so the rows below
            // stay in the same place.
            viewLayout_Login_enter.addView(Text_View_name_user);

        }


        // The room row is shown only to clients. A NormeRex user who is not a client gets a login
        // prompt in the same slot instead.
        if (isUser) {
            /*Se agrega el icono del la llave y el numero del room, si existe */
            final LinearLayout viewLayout_content_room = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_part_1_2, height_content_room, margen_icon_top_left, margin_top_height_content_room, 0, margin_bottom_height_content_room, Gravity.LEFT | Gravity.TOP);
            viewLayout_Background_Part_1.addView(viewLayout_content_room);

            /*Imagen de la llave*/
            try {
                // The key icon is optional; if its lookup throws, the room text still appears.
                final String id = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_KEY_ICON"));
                final CacheImageView view_icon_key = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_icon_login, width_icon_login, id, 14, 0, 0, (int) (margen_icon_top_left * 0.7), 0, Gravity.CENTER);
                viewLayout_content_room.addView(view_icon_key);
            } catch (Exception ignored) {
            }
            // Stays empty when there is no establishment entry or no room, so an empty text view
            // is shown.
            String room_number = "";

            /*Obtenemos el room*/
            try {
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "MenuManager.user_info.getjson_user_original(): " + MenuManager.user_info.getjson_user_original(), "");
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "FuncionesUserSync.node_user_sync FuncionesUserSync.node_user_sync: " + FuncionesUserSync.node_user_sync, "");
                // The room is read from the synced user node for the current establishment. A null
                // node makes toString throw, and the catch leaves the room empty.
                final User_Establishments user_Establishments = Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), Funciones_Utilidades.getEstablishmentId());
                if (null != user_Establishments && null != user_Establishments.getUser_Room())
                    room_number = user_Establishments.getUser_Room();
            } catch (Exception e) {
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "errror room: " + e.toString(), "");
            }
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "room_number room_number: " + room_number, "");

            /*Create the TextView for Room Number*/
            final TextView Text_View_room = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, room_number, WRAP_CONTENT, height_content_room, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, "USER_MENU_USER_ROOM_FONT", Gravity.LEFT | Gravity.TOP, 1, true);
            viewLayout_content_room.addView(Text_View_room);
        } else if (CheckRoom.isUerNormeRex(context)) {
            // Same position and size as the client room row, so the header layout matches in both
            // cases.
            final LinearLayout viewLayout_content_room = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_part_1_2, height_content_room, margen_icon_top_left, margin_top_height_content_room, 0, margin_bottom_height_content_room, Gravity.LEFT | Gravity.TOP);
            viewLayout_Background_Part_1.addView(viewLayout_content_room);
            try {
                // Same icon key as the main login prompt, so both prompts look alike.
                final String id = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_LOGIN_BUTTON_ICON"));
                Logger.debugSR1_Full("WEATHER", "id__________: ", id);
                final CacheImageView view_icon_login = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_icon_login, width_icon_login, id, 31, 0, 0, (int) (margen_icon_top_left * 0.7), 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                viewLayout_content_room.addView(view_icon_login);
            } catch (Exception ignored) {
            }
            final TextView Text_View_enter_login = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"), WRAP_CONTENT, WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, "USER_MENU_LOGIN_BUTTON_FONT", Gravity.LEFT | Gravity.TOP, 1, true);
            viewLayout_content_room.addView(Text_View_enter_login);
            // The row is the tap target and starts the same login flow as the main prompt.
            viewLayout_content_room.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FuncionesUser.aIniciarSession();
                }
            });

        }

        /*Se obtiene el layout para la vista con ajustes y fechas de estancia */
        final LinearLayout viewLayout_Background_Part_2 = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_part_1_2, height_part_1_2, 0, 0, 0, 0, Gravity.RIGHT | Gravity.TOP);
        // The right half is aligned to the top right and sized like the left half.
        viewLayout_Content.addView(viewLayout_Background_Part_2);

        // The settings button is 7% of the screen width, with a 2% side margin and three times
        // that as its top margin. At 1080 px this gives 75, 21 and 63 px.
        final int width_button_option = (int) (Utils.getWidthDevice(context) * 0.07);
        final int margin_icon = (int) (Utils.getWidthDevice(context) * 0.02);
        final int margin_icon_top = (int) (margin_icon * 3);
        final int height_button_option = width_button_option;
        // This top margin puts the calendar row below the settings button, starting at about 78%
        // of the header height. At a 540 px header: (int)(421.2) - (75 + 63) = 283 px.
        final int margin_top_calendar = (int) ((int) (height_part_1_2 * 0.78) - (height_button_option + margin_icon_top));
        // Declared outside the try so the listener below can reach it; it stays null if creating
        // the icon throws.
        CacheImageView view_icon_settings = null;
        try {
            final String id = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_ITEM_SETTINGS_ICON"));
            view_icon_settings = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_button_option, height_button_option, id, 31, 0, margin_icon_top, margin_icon, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The content description gives screen readers the localized SETTINGS text, since the
            // button is an image only.
            view_icon_settings.setContentDescription(Funciones_Utilidades.Obtener_String_Key(context, "SETTINGS"));
            viewLayout_Background_Part_2.addView(view_icon_settings);
        } catch (Exception ignored) {
        }

        // A tap first reports an "options" analytics event, then opens the settings alert. The
        // analytics step has its own try, so a failure there does not stop the alert.
        view_icon_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    final JSONObject provider = new JSONObject();
                    final JSONObject eventos = new JSONObject();
                    eventos.put("event_category", "User Zone");
                    eventos.put("event_action", "options");
                    provider.put("analytics", eventos);
                    Gestion_Eventos.sendEventProvider(context, "", provider.toString());
                    Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + provider.toString(), "");
                } catch (Exception ex) {

                }
                // isUser is passed on so the settings alert can tell whether it is showing options
                // for a logged-in client.
                Function_User.showAlertSettings(context, Utils.getNumberId(), isUser);
            }
        });
        /*Se carga la información de la estancia solo si hay usuario o datos de Club Med con fechas*/

        if (isUser || (CheckRoom.isUerNormeRex(context)
                && Utils.checkStr(CheckRoom.getCheckOutNormeRex(context))
                && Utils.checkStr(CheckRoom.getCheckinNormeRex(context))

        )) {
            try {
                /*Se agrega el icono del calendario y las fechas de la estancia */
                final LinearLayout viewLayout_content_calendar = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, width_part_1_2, height_content_room, margen_icon_top_left, (margin_top_calendar + margin_top_height_content_room), margen_icon_top_left, margin_bottom_height_content_room, Gravity.RIGHT | Gravity.TOP);
                // The calendar row carries a right margin equal to the photo margin, so it mirrors
                // the left column's spacing.
                viewLayout_Background_Part_2.addView(viewLayout_content_calendar);

				/*Imagen del calendario*/
                try {
                    // The icon is optional; the dates are shown even if it fails.
                    final String id = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_CALENDAR_ICON"));
                    final CacheImageView view_icon_calendar = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), width_icon_login, width_icon_login, id, 31, 0, 0, (int) (margen_icon_top_left * 0.7), 0, Gravity.CENTER);
                    viewLayout_content_calendar.addView(view_icon_calendar);
                } catch (Exception ignored) {
                }
				/*Fechas de check in y check out segun el tipo de usuario*/
                final int id_establishment = Funciones.getEstablecimientoActual(context);
                // The dates default to empty, so a user who matches neither branch would see only
                // " / ".
                String checkoutUserDay = "";
                String checkinUserDay = "";
                // Client dates are looked up for the current establishment and formatted as day
                // and month. NormeRex dates come from CheckRoom strings and use their own
                // formatter.
                if (isUser) {
                    checkoutUserDay = UtilsDates.getDateFormatDayMonthByDate(MenuManager.user_info.getUser_checkout(id_establishment));
                    checkinUserDay = UtilsDates.getDateFormatDayMonthByDate(MenuManager.user_info.getUser_checkin(id_establishment));
                } else if (CheckRoom.isUerNormeRex(context)) {
                    checkoutUserDay = UtilsDates.getFormatNormeRexDate(CheckRoom.getCheckOutNormeRex(context));
                    checkinUserDay = UtilsDates.getFormatNormeRexDate(CheckRoom.getCheckinNormeRex(context));
                }
				 /*Create the TextView for stay user*/
                final TextView Text_View_stay = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, checkinUserDay + " / " + checkoutUserDay, WRAP_CONTENT, height_content_room, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, "USER_MENU_USER_STAY_FONT", Gravity.LEFT | Gravity.TOP, 1, true);
                // The text reads check-in first, then check-out, separated by " / ".
                viewLayout_content_calendar.addView(Text_View_stay);


            } catch (Exception e) {
                // Errors are only logged, so a failed row simply disappears from the header.
                Logger.debugSR1_Full("WEATHER", "----------------error: " + e.toString(), "");
            }
        }
        // The returned root is the RelativeLayout, with the background image under the two-half
        // content.
        return viewLayout_Background_User;
    }

    //Obtenemos las pestañas
    public static View LoadViewTab(final Context context, int width, int height, final int tab) {


        /*Id del view pager y medidas de las pestañas*/
        final int id_view_pager = Utils.getNumberId();
        final int width_layout_tab_background = width;
        final int height_layout_tab_background = height;
        final int widht_tab = (int) (width / 3);

        final int width_layout_tab = Utils.getWidthDevice(context);
        // The tab strip spans the full device width and is 10% of the screen height tall, for
        // example 200 px on a 2000 px screen.
        final int height_layout_tab = (int) (Utils.getHeightDevice(context) * 0.1);

        final int width_layout_content_tab = width;
        // The pager gets the rest of the tab area: 1220 - 200 = 1020 px in the running example.
        final int height_layout_contet_tab = (int) (height - height_layout_tab);


        /*Creation of variables within the layout page*/
        final LinearLayout viewLayout_Background_User = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_layout_tab_background, height_layout_tab_background, 0, 0, 0, 0, Gravity.CENTER);


        try {
            // Tab order is fixed: schedule (type 0), optional requests (type 1), inbox (type 2).
            // With requests, positions are 0/1/2. Without them, the inbox moves to position 1, and
            // sendFirebaseNormeRex relies on this through the adapter count.
            final ArrayList<Class_Adapter_User> ArrayListClass_Adapter_User = new ArrayList<>();
            // Tab types 0 and 2 are always created; type 1 is created only when requests are
            // enabled.
            final Class_Adapter_User Class_Adapter_User_Shedule = new Class_Adapter_User(0, Funciones_Utilidades.Obtener_String_Key(context, "MY_SCHEDULE"));
            final Class_Adapter_User Class_Adapter_User_Inbox = new Class_Adapter_User(2, Funciones_Utilidades.Obtener_String_Key(context, "INBOX"));

            ArrayListClass_Adapter_User.add(Class_Adapter_User_Shedule);
            // Decides whether there are two or three tabs, which sendFirebaseNormeRex then reads
            // back through the adapter count.
            if (Function_Tab_Request.ShowZoneRequest(context)) {
                final Class_Adapter_User Class_Adapter_User_Request = new Class_Adapter_User(1, Funciones_Utilidades.Obtener_String_Key(context, "MY_REQUESTS"));
                ArrayListClass_Adapter_User.add(Class_Adapter_User_Request);
            }
            ArrayListClass_Adapter_User.add(Class_Adapter_User_Inbox);


            // The strip is created before the adapter because the adapter receives it.
            final PagerSlidingTabStrip indicator = new PagerSlidingTabStrip(context);

            // The adapter pages are sized to the pager area, not the whole tab area, so the tab
            // strip is not counted twice.
            final AdapterZoneUser adapter = new AdapterZoneUser(context, width_layout_content_tab, height_layout_contet_tab, ArrayListClass_Adapter_User, indicator);

            view_pager_user_tab = null;
            // Each call replaces the shared pager, so sendFirebaseNormeRex always reads the most
            // recently built one.
            view_pager_user_tab = new ViewPager(context);
            // Gives the pager a freshly generated view id.
            view_pager_user_tab.setId(id_view_pager);
            try {
                // Keeps up to three pages on each side alive, so with at most three tabs no page
                // is destroyed and rebuilt while swiping.
                view_pager_user_tab.setOffscreenPageLimit(3);
            } catch (Exception e) {
            }

            final RelativeLayout.LayoutParams lp_Layout_view_pager_user_tab = new RelativeLayout.LayoutParams(width_layout_content_tab, height_layout_contet_tab);

            view_pager_user_tab.setLayoutParams(lp_Layout_view_pager_user_tab);
            view_pager_user_tab.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Page 0 is selected before the page listener is attached, so this selection sends no
            // event.
            view_pager_user_tab.setCurrentItem(0, false);

            // cabezera
            final LinearLayout Layout_Cabecera = new LinearLayout(context);
            // The strip container is full width and tab height, and its background comes from the
            // template key USER_MENU_BACK_NAVBAR_COLOR.
            final LinearLayout.LayoutParams lp_Layout_Cabecera = new LinearLayout.LayoutParams(width_layout_tab, height_layout_tab);
            Layout_Cabecera.setLayoutParams(lp_Layout_Cabecera);
            viewLayout_Background_User.addView(Layout_Cabecera);

            //fondo segun template
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2, "USER_MENU_BACK_NAVBAR_COLOR", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_layout_tab, height_layout_tab, 0, 0);

            final LinearLayout.LayoutParams lp_indicator = new LinearLayout.LayoutParams(width_layout_tab, height_layout_tab);
            indicator.setLayoutParams(lp_indicator);
            Layout_Cabecera.addView(indicator);
            // Sets the text size budget of each tab to one third of the width.
            indicator.setTextTabSize(widht_tab);

            // -1 means the image key gave no color; in that case the indicator falls back to a
            // plain color key.
            int color = Funciones_Utilidades.ObtenerOnlyColorForKeyByImage(context,
                    "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE");

            if (color == -1)
                color = Funciones_Utilidades.ObtenerColorForKey(context,
                        "UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR");

            indicator.setIndicatorColor(color);
            // The strip uses separate template keys for the selected tab and the other tabs.
            indicator.setTextKeyFocus("USER_MENU_ITEM_TITLE_NAVBAR_ON");
            indicator.setTextKeyNormal("USER_MENU_ITEM_TITLE_NAVBAR_OF");
            indicator.setMargen_central(2);
            indicator.setDividerPadding(0);

            indicator.setVerticalSeparators(true);
            // Added after the strip container, so the pages appear below the tabs.
            viewLayout_Background_User.addView(view_pager_user_tab);


            // Bound only after the pager has its adapter, so the strip can read the tab titles.
            indicator.setViewPager(view_pager_user_tab);


            // Only selection matters here; scrolling and state changes are ignored.
            view_pager_user_tab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each newly selected page is reported, whether it was chosen by a swipe, a
                    // tab tap or setCurrentItem.
                    sendFirebaseNormeRex(context ,position);
                }
            });
            // Selects the starting tab, which the page-change callback reports. If page 0 stays
            // current (already set by the earlier setCurrentItem(0, false)), no callback fires, so
            // it is reported directly. ViewPager clamps an out-of-range tab when selecting.
            view_pager_user_tab.setCurrentItem(tab);
            if (view_pager_user_tab.getCurrentItem() == 0)
                sendFirebaseNormeRex(context ,0);
        } catch (Exception ignored) {
        }

        // Returned even when building the tabs threw, in which case it may be empty or only partly
        // filled.
        return viewLayout_Background_User;

    }

    /**
     * Maps a pager position to an analytics action and a Firebase screen. Position 0 is the
     * schedule. Position 2 is the inbox. Position 1 is the inbox when there are two tabs and the
     * requests list when there are three. Any other position sends only the category, with no
     * action and no screen event. Everything is in a try block, so a missing pager or a JSON error
     * sends nothing.
     */
    public static void sendFirebaseNormeRex(final Context context, final int position) {

        try {
            final JSONObject provider = new JSONObject();
            final JSONObject eventos = new JSONObject();
            eventos.put("event_category", "User Zone");
            if (position == 0) {
                eventos.put("event_action", "my_schedule");
                Gestion_Eventos.sendEventFirebaseScreen(context, "program", "personalSpacePage", true);

            } else if (position == 1) {
                // With two tabs, position 1 is the inbox, because the requests tab was not added.
                // For example, when ShowZoneRequest is false the count is 2 and "inbox" is sent.
                if (view_pager_user_tab.getAdapter().getCount() == 2) {
                    eventos.put("event_action", "inbox");
                    Gestion_Eventos.sendEventFirebaseScreen(context, "request summary", "personalSpacePage", true);
                } else {
                    eventos.put("event_action", "petitions");
                    Gestion_Eventos.sendEventFirebaseScreen(context, "request list", "personalSpacePage", true);
                }

            } else if (position == 2) {
                eventos.put("event_action", "inbox");
                Gestion_Eventos.sendEventFirebaseScreen(context, "request summary", "personalSpacePage", true);

            }
            // The analytics payload is nested under an "analytics" key, the same shape the
            // settings button sends.
            provider.put("analytics", eventos);
            // Sent after the screen event, and also for positions that matched no branch.
            Gestion_Eventos.sendEventProvider(context, "", provider.toString());
            Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + provider.toString(), "");
        } catch (Exception ex){

        }

    }
}
