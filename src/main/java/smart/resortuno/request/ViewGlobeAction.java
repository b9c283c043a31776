/*
 * onFabClick lays a dimmed overlay over the view group found by id_relative in v's root, with a
 * centred scrolling column of round bubbles, one for each child of class_Level1Priority. A tap on
 * the overlay removes it. A tap on a bubble also removes it and then plays that child's action
 * through Function_NewFrontPage.PlayActionFrontPage, passing the bubble's own id, position and
 * size along with the same id_relative and tracking.
 */
package smart.resortuno.request;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import smart.resortuno.lib.Utils;
import smart.resortuno.new_frontpage.Class_Level1Priority;
import smart.resortuno.new_frontpage.Function_NewFrontPage;

/**
 * The sub-globe of a front-page bubble: its children open over the front page, as bubbles of the
 * parent's colour; a tap on one plays its action, a tap outside closes the globe.
 */
public class ViewGlobeAction {

    public static void onFabClick(View v, int x_position, int y_position, final int id_relative, Class_Level1Priority class_Level1Priority,
                                  int id_globe, int width_globe, int height_globe, final String tracking) {
        View found = v.getRootView().findViewById(id_relative);
        // Shows nothing when the id isn't found or isn't a ViewGroup, since the overlay needs a
        // parent to be added to.
        if (!(found instanceof ViewGroup)) return;
        final ViewGroup root = (ViewGroup) found;
        Context context = v.getContext();
        final RelativeLayout capa = new RelativeLayout(context);
        // Black at alpha 180 of 255 dims the front page behind the bubbles.
        capa.setBackgroundColor(Color.argb(180, 0, 0, 0));
        capa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                root.removeView(capa);
            }
        });
        ScrollView scroll = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        scroll.addView(column);
        RelativeLayout.LayoutParams lp_scroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred vertically in the overlay; the ScrollView lets a long list of children scroll
        // when it is taller than the screen.
        lp_scroll.addRule(RelativeLayout.CENTER_IN_PARENT);
        capa.addView(scroll, lp_scroll);

        // Bubble diameter is width_globe when positive, otherwise 30% of the device width: 1080 px
        // gives 324 px, with a 32 px gap above each bubble.
        int size = width_globe > 0 ? width_globe : (int) (Utils.getWidthDevice(context) * 0.3);
        ArrayList<Class_Level1Priority> hijos = class_Level1Priority.getArrayListClass_Level1Priority();
        for (final Class_Level1Priority hijo : hijos) {
            android.widget.TextView bubble = new android.widget.TextView(context);
            bubble.setText(hijo.getName());
            bubble.setTextColor(Color.WHITE);
            bubble.setGravity(Gravity.CENTER);
            android.graphics.drawable.GradientDrawable circle = new android.graphics.drawable.GradientDrawable();
            circle.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            // A child colour of -1 counts as unset, and the bubble takes the parent's colour
            // instead.
            circle.setColor(hijo.getColor() != -1 ? hijo.getColor() : class_Level1Priority.getColor());
            bubble.setBackground(circle);
            // Each bubble gets a new id, which is what PlayActionFrontPage receives for it.
            bubble.setId(Utils.getNumberId());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(0, size / 10, 0, 0);
            column.addView(bubble, lp);
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The globe is closed first, so it is gone before the child's action runs.
                    root.removeView(capa);
                    // getX and getY are relative to the bubble's parent, the column, not to the
                    // root.
                    Function_NewFrontPage.PlayActionFrontPage(hijo.getAction(), view, (int) view.getX(), (int) view.getY(), id_relative, hijo,
                            view.getId(), view.getWidth(), view.getHeight(), tracking);
                }
            });
        }
        // Added last and matching the parent's size, so it draws over the root's existing children
        // and catches taps outside the bubbles.
        root.addView(capa, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
