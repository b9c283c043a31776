/*
 * Builds the bubble front page entirely in code, as a RelativeLayout the size of the device
 * screen. Both public builders share base, which makes the root with an optional background colour
 * and image, and navBar. They then hang the first-level bubbles below the nav bar through
 * addBubbles. The full page also adds a search bar between the nav bar and the bubbles, a chat
 * button at the bottom right and a row of second-level buttons at the bottom left. Bubble, chat
 * and bottom-button taps call Function_NewFrontPage.PlayActionFrontPage with the tapped view, its
 * position and size, the root's id and a tag naming where the tap came from, while nav bar and
 * search taps go to the listener.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import clean.data.frameworks.libImages.Function_Images;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Views of the bubble front page: the preload view (shown while the reply comes, or offline with
 * the cached/default bubbles) and the front page itself. A tap on a bubble goes to
 * Function_NewFrontPage.PlayActionFrontPage; the buttons of the transparent nav bar (personal
 * space, search) go to the listener with their key.
 */
public class View_NewFrontPage {

    /** Id of the layout the bubbles' sub-globes open in. */
    public static int id_relative;

    /**
     * Gets the key of the pressed button: KEY_PERSONAL_SPACE, or KEY_SEARCH, which both the nav
     * bar's search button and the search bar send.
     */
    public interface OnNavbarButtonPressedListener {
        void onNavbarButtonPressed(String key);
    }

    /**
     * Both keys also serve as the nav bar buttons' content descriptions.
     */
    public static final String KEY_PERSONAL_SPACE = "FRONT_PERSONAL_SPACE_TRANSPARENT_NAVIGATION_BAR_IMAGE";
    public static final String KEY_SEARCH = "FRONTPAGE_SEARCH_ICON";

    /**
     * The view shown before the front page: the nav bar and a loader, or (sinConexion) the
     * offline front page from Function_NewFrontPage.GetInfoNoConnection.
     */
    public static View ViewPreLoad(Context context, int id_imagen_chat, int id_text_message, int id_preload, boolean sinConexion,
                                   OnNavbarButtonPressedListener listener) {
        // The preload root takes the caller's id_preload, and with no front page object passed it
        // gets no background colour or image.
        RelativeLayout root = base(context, id_preload, null);
        View navbar = navBar(context, listener);
        // The nav bar is added first, so the bubbles placed BELOW its id have their anchor inside
        // the same layout.
        root.addView(navbar);
        if (sinConexion) {
            // A null result leaves just the nav bar on a plain screen; taps on these offline
            // bubbles pass id_preload as the root id.
            Class_New_FrontPage offline = Function_NewFrontPage.GetInfoNoConnection(context);
            if (offline != null) {
                addBubbles(context, root, offline, id_preload, navbar.getId());
            }
        } else {
            // Online, only a centred spinner appears under the nav bar.
            ProgressBar progress = new ProgressBar(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            root.addView(progress, lp);
        }
        return root;
    }

    /** The front page: background, nav bar, search bar, bubbles, bottom buttons and chat button. */
    public static View View_NewFrontPage(Context context, Class_New_FrontPage class_New_FrontPage, int id_imagen_chat, int id_text_message,
                                         final OnNavbarButtonPressedListener listener) {
        // A fresh id for the root; taps on bubbles, the chat button and the bottom buttons pass it
        // along as id_root.
        int id_layout = Utils.getNumberId();
        RelativeLayout root = base(context, id_layout, class_New_FrontPage);
        View navbar = navBar(context, listener);
        root.addView(navbar);
        // below tracks the lowest top view, which is the nav bar or, when one is shown, the search
        // bar; the bubbles start under it.
        int below = navbar.getId();
        // Without a front page there is only the nav bar over a plain root: no search bar,
        // bubbles, chat or bottom buttons.
        if (class_New_FrontPage == null) return root;

        // The search bar shows only when the searchBar flag is exactly 1; any other value skips
        // it, and the bubbles go straight under the nav bar.
        if (class_New_FrontPage.getSearchBar() == 1) {
            TextView search = new TextView(context);
            search.setId(Utils.getNumberId());
            search.setText(Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH"));
            search.setTextColor(Color.DKGRAY);
            search.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (Utils.getWidthDevice(context) * 0.04);
            search.setPadding(pad, 0, pad, 0);
            GradientDrawable fondo = new GradientDrawable();
            fondo.setColor(Color.WHITE);
            fondo.setCornerRadius(Utils.getHeightDevice(context) * 0.03f);
            search.setBackground(fondo);
            // Sized from the screen: on a 1080 x 1920 device it is 972 x 115 px, with 43 px side
            // padding and a corner radius of 57.6 px (3% of the height).
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.9), (int) (Utils.getHeightDevice(context) * 0.06));
            lp.addRule(RelativeLayout.BELOW, below);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            root.addView(search, lp);
            // The search bar is only a tappable label: a tap reports KEY_SEARCH, the same key as
            // the nav bar's search button.
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onNavbarButtonPressed(KEY_SEARCH);
                }
            });
            below = search.getId();
        }

        // Bubble taps get id_layout, the root's own id.
        addBubbles(context, root, class_New_FrontPage, id_layout, below);

        // chat button, bottom right
        final Class_Level1Priority chat = new Class_Level1Priority(Funciones_Utilidades.Obtener_String_Key(context, "CHAT"), "chat", "", 10, 19, 10, -1, -1, 0, 0, null, "", -1);
        // The chat button is a plain bubble in the front page's bubble colour, 16% of the screen
        // width across; on a 1080 px wide screen that is 172 px, with a 43 px margin from the
        // right and bottom edges.
        TextView chatButton = bubble(context, chat.getName(), bubbleColor(class_New_FrontPage), (int) (Utils.getWidthDevice(context) * 0.16));
        // It takes the caller's id_imagen_chat instead of a generated id, so code holding that id
        // can find it.
        chatButton.setId(id_imagen_chat);
        RelativeLayout.LayoutParams lp_chat = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.16), (int) (Utils.getWidthDevice(context) * 0.16));
        lp_chat.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp_chat.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int margen = (int) (Utils.getWidthDevice(context) * 0.04);
        lp_chat.setMargins(0, 0, margen, margen);
        root.addView(chatButton, lp_chat);
        // A final copy of the root id for the click listeners below.
        final int id_root = id_layout;
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v.getX and v.getY are the button's position within the root, truncated to whole
                // pixels; the tap is tagged event_chat.
                Function_NewFrontPage.PlayActionFrontPage(chat.getAction(), v, (int) v.getX(), (int) v.getY(), id_root, chat, v.getId(), v.getWidth(), v.getHeight(), "event_chat");
            }
        });
        // A hidden TextView under the caller's id_text_message; nothing here fills it or shows it.
        TextView message = new TextView(context);
        message.setId(id_text_message);
        message.setVisibility(View.GONE);
        root.addView(message);

        // second-level entries: buttons along the bottom left
        ArrayList<Class_Level2Priority> level2 = class_New_FrontPage.getArrayListClass_Level2Priority();
        // Level-two entries are optional: a null or empty list adds no row.
        if (level2 != null && level2.size() > 0) {
            LinearLayout fila = new LinearLayout(context);
            fila.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams lp_fila = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp_fila.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_fila.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp_fila.setMargins(margen, 0, 0, margen);
            root.addView(fila, lp_fila);
            // Each button is a square 14% of the screen width across (151 px on a 1080 px screen),
            // with half the margin (21 px) after it.
            int size = (int) (Utils.getWidthDevice(context) * 0.14);
            for (Class_Level2Priority l2 : level2) {
                // Each level-two entry is copied into a Class_Level1Priority, so
                // PlayActionFrontPage gets the same type as for bubbles; it takes the front page's
                // bubble colour as its colour.
                final Class_Level1Priority boton = new Class_Level1Priority(l2.getName(), l2.getnameTracking(), l2.getKey_icon(), l2.getAction(),
                        l2.getItemType(), l2.getItemId(), l2.getCmsModule(), bubbleColor(class_New_FrontPage), l2.getServiceType(), l2.getBubbleSize(),
                        null, l2.getAmplitudeKey(), l2.getServiceId());
                TextView v2 = bubble(context, boton.getName(), boton.getColor(), size);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(size, size);
                lp2.setMargins(0, 0, margen / 2, 0);
                fila.addView(v2, lp2);
                v2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tagged down_left_button, just as bubbles are tagged bubble and the chat
                        // button event_chat.
                        Function_NewFrontPage.PlayActionFrontPage(boton.getAction(), v, (int) v.getX(), (int) v.getY(), id_root, boton, v.getId(), v.getWidth(), v.getHeight(), "down_left_button");
                    }
                });
            }
        }
        return root;
    }

    /**
     * Builds the empty root that both views start from, with the given id and the device's full
     * width and height.
     */
    private static RelativeLayout base(Context context, int id, Class_New_FrontPage class_New_FrontPage) {
        RelativeLayout root = new RelativeLayout(context);
        root.setId(id);
        root.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        // The colour is accepted with or without a leading #, so 1E90FF and #1E90FF both become
        // #1E90FF; a value Color.parseColor rejects is ignored, and the root then has no
        // background colour.
        if (class_New_FrontPage != null && Utils.checkStr(class_New_FrontPage.getBackgroundColor())) {
            try {
                root.setBackgroundColor(Color.parseColor("#" + class_New_FrontPage.getBackgroundColor().replace("#", "")));
            } catch (Exception e) {
            }
        }
        // An image value of 0 means no background image. The image view is added before anything
        // else, so every later child draws on top of it.
        if (class_New_FrontPage != null && Utils.checkStr(class_New_FrontPage.getBackgroundImage()) && !class_New_FrontPage.getBackgroundImage().equals("0")) {
            ImageView fondo = new ImageView(context);
            root.addView(fondo, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            try {
                // Loaded through Glide at screen size and centre-cropped; if loading throws, the
                // image view stays empty over the background colour.
                Function_Images.LoadGlide(context, class_New_FrontPage.getBackgroundImage(), fondo, Utils.getWidthDevice(context), Utils.getHeightDevice(context), ImageView.ScaleType.CENTER_CROP);
            } catch (Exception e) {
            }
        }
        return root;
    }

    /** The transparent nav bar: personal space on the left, search on the right. */
    private static View navBar(Context context, final OnNavbarButtonPressedListener listener) {
        RelativeLayout bar = new RelativeLayout(context);
        bar.setId(Utils.getNumberId());
        // The bar spans the full width and is 10% of the screen height (192 px on a 1920 px tall
        // screen).
        bar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.1)));
        String[] keys = {KEY_PERSONAL_SPACE, KEY_SEARCH};
        String[] textos = {Funciones_Utilidades.Obtener_String_Key(context, "PERSONAL_SPACE"), Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH")};
        for (int i = 0; i < keys.length; i++) {
            final String key = keys[i];
            TextView boton = new TextView(context);
            boton.setText(textos[i]);
            // The key doubles as the button's content description, so each button can be told
            // apart by it.
            boton.setContentDescription(key);
            boton.setTextColor(Color.WHITE);
            boton.setGravity(Gravity.CENTER);
            int pad = (int) (Utils.getWidthDevice(context) * 0.04);
            boton.setPadding(pad, 0, pad, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Index 0 (personal space) goes on the left and index 1 (search) on the right, so keys
            // and textos must stay in the same order.
            lp.addRule(i == 0 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            bar.addView(boton, lp);
            boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, both buttons do nothing.
                    if (listener != null) listener.onNavbarButtonPressed(key);
                }
            });
        }
        return bar;
    }

    /** The first-level bubbles (at most maxBubbles), in a scrolling column below the view "below". */
    private static void addBubbles(Context context, RelativeLayout root, Class_New_FrontPage class_New_FrontPage, final int id_root, int below) {
        // A null list adds nothing, not even the scroll view; an empty list adds an empty scroll
        // view.
        ArrayList<Class_Level1Priority> level1 = class_New_FrontPage.getArrayListClass_Level1Priority();
        if (level1 == null) return;
        // A maxBubbles above 0 caps the count, otherwise all bubbles are shown. With 5 bubbles, a
        // maxBubbles of 3 shows the first 3, while 0 or 8 shows all 5, since the loop also stops
        // at the end of the list.
        int max = class_New_FrontPage.getMaxBubbles() > 0 ? class_New_FrontPage.getMaxBubbles() : level1.size();
        ScrollView scroll = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        scroll.addView(column);
        // The scroll view fills the width below the anchor. In View_NewFrontPage, the chat and
        // bottom buttons are added later, so they draw over its lower part.
        RelativeLayout.LayoutParams lp_scroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_scroll.addRule(RelativeLayout.BELOW, below);
        root.addView(scroll, lp_scroll);
        int width = Utils.getWidthDevice(context);
        for (int i = 0; i < level1.size() && i < max; i++) {
            final Class_Level1Priority bubble = level1.get(i);
            // The diameter comes from bubbleSize: 2 gives 36% of the width, 0 gives 24% and any
            // other value 30%, which on a 1080 px screen is 388, 259 and 324 px.
            int size = (int) (width * (bubble.getBubbleSize() == 2 ? 0.36 : bubble.getBubbleSize() == 0 ? 0.24 : 0.3));
            // A bubble colour of -1 means it has none of its own, so the front page colour is
            // used.
            int color = bubble.getColor() != -1 ? bubble.getColor() : bubbleColor(class_New_FrontPage);
            TextView view = bubble(context, bubble.getName(), color, size);
            // Each bubble gets its own id, which PlayActionFrontPage receives with the tap.
            view.setId(Utils.getNumberId());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // 3% of the width goes above each bubble, which is 32 px on a 1080 px screen.
            lp.setMargins(0, (int) (width * 0.03), 0, 0);
            column.addView(view, lp);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Function_NewFrontPage.PlayActionFrontPage(bubble.getAction(), v, (int) v.getX(), (int) v.getY(), id_root, bubble, v.getId(), v.getWidth(), v.getHeight(), "bubble");
                }
            });
        }
    }

    /** The bubble colour of the front page (its icon colour, lightened), grey when it has none. */
    static int bubbleColor(Class_New_FrontPage class_New_FrontPage) {
        try {
            // The icon colour is read with or without a leading #. Any exception, including a null
            // front page, a null icon colour or one Color.parseColor rejects, gives light grey
            // instead.
            return Function_NewFrontPage.lightenColor(Color.parseColor("#" + class_New_FrontPage.getIconColor().replace("#", "")), 0);
        } catch (Exception e) {
            return Color.LTGRAY;
        }
    }

    /** A round bubble of that colour and size with the name in its centre. */
    static TextView bubble(Context context, String name, int color, int size) {
        TextView view = new TextView(context);
        view.setText(name);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Horizontal padding of a tenth of the diameter keeps the name off the sides of the
        // circle.
        view.setPadding(size / 10, 0, size / 10, 0);
        GradientDrawable circle = new GradientDrawable();
        // An oval drawn on a square view is a circle; every caller here gives the view equal width
        // and height through its layout params.
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        view.setBackground(circle);
        return view;
    }
}
