// Stand-in for the Visioglobe indoor-map renderer's view (a 3D map engine that can't be had here): a plain
// view that fills its place with the map's ground colour, so the map screen's layout inflates and shows.
package com.visioglobe.visiomove;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class VisioMoveMapView extends View {

    public VisioMoveMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xD8, 0xE4, 0xD0));
        setContentDescription("map");
    }
}
