/*
 * Shows a Google map of points parsed from the `json` field, inside a container view built for
 * establishment templates 4, 5 or 7. onCreateView builds the container and gives the map host
 * layout a generated id. onActivityCreated parses `json` into the static ArrayListMaps, adds a
 * SupportMapFragment child to that host, and waits for the first layout pass to call
 * InicializarMapa. InicializarMapa picks the marker icon and requests the map; onMapReady then
 * configures it, adds one marker per point, sets per-template info windows and click handlers,
 * fits the camera, and may drape an overlay image whose bitmap arrives in resultBitmap. Most state
 * (context, layouts, point list, template id, display mode, overlay, `me`) is static and shared by
 * every instance, so the latest instance to run onCreateView or onActivityCreated owns it.
 */
package normerex.introdestination.view_resources;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.fragments.Fragment_TabSearchMap;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Overlay;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.PixelUtil;
import smart.resortuno.views.Utils_componets_View;

/**
 * Static fields are overwritten by whichever instance ran last, so two live instances share one
 * context, one template id, one point list and one host layout; `me` marks the instance that
 * should receive overlay bitmaps and that may release the shared views in onDestroy.
 */
public class MapFragment_Stay extends Fragment implements ListenerGetImage, OnMapReadyCallback {

    /**
     * Display modes for the static `tipo`. TIPO_PADDING reserves 65% of the screen height at the
     * bottom of the map and hides the info icon in the template 7 balloon. TIPO_SIN_GLOBO replaces
     * every info window with an empty view.
     */
    public static int TIPO_NORMAL = 0;
    public static int TIPO_PADDING = 1;
    public static int TIPO_SIN_GLOBO = 2;
    /**
     * Bitmap the caller supplies before InicializarMapa runs. It becomes the marker icon only when
     * the first point has type 1 or 2; otherwise a transparent resource is used instead.
     */
    public Bitmap tempBMP;
    public static Bitmap tempBMP_static;
    static RelativeLayout Layout_Fondo;
    static LinearLayout Layout_root;
    static RelativeLayout Layout_Fondo_Map;
    private static int id_map;
    private static Context context;
    static int id_Template = 0;
    static View view = null;
    /**
     * Points parsed from `json`. It is replaced on every load, and the camera and overlay logic
     * read element 0 to decide padding and whether an overlay is loaded.
     */
    public static ArrayList<ClaseMaps> ArrayListMaps = new ArrayList<ClaseMaps>();
    public static int tipo=MapFragment_Stay.TIPO_NORMAL;
    static Overlay overlay = null;
    static MapFragment_Stay me;
    /**
     * Markers added by the latest CargarPuntosMapa call, in the same order as their points.
     */
    public ArrayList<Marker> listaMarker;
    /**
     * Camera target recorded after an auto-fit had to be zoomed back out to the configured zoom
     * level; it is left unchanged when no zoom cap was applied.
     */
    public LatLng LatLng_;
    /**
     * JSON source for the points. Set it before onActivityCreated or UpdateMap, because both parse
     * it into ArrayListMaps.
     */
    public String json = "";
    static BitmapDescriptor tempBMP_Icon;
    private SupportMapFragment fragment;
    private ScrollView scrollView;
    /**
     * Positions of the markers added so far; the camera fitting methods compute their bounds from
     * this list.
     */
    public ArrayList<LatLng> ListaDistancia = new ArrayList<>();
    /**
     * Font key that drawTextToBitmap uses for typeface, colour and size. Because it is static,
     * setKeyFonPoints changes it for every instance.
     */
    static String key_font_points = "ROUTE_STOP_LIST_ITEM_ORDER_FONT";

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setKeyFonPoints(String key_font_point) {
        key_font_points=key_font_point;
    }
    @Override
    public void onDestroy() {
        // Shared caches and drawables are released first; the static layouts and context are
        // cleared only when this instance is still `me`, so a newer instance's views are not
        // dropped by an older one being destroyed. Every failure here is swallowed.
        super.onDestroy();

        Logger.debugSR1_Full("BUG_BACK_MAP","onDestroy onDestroy MAPS","");
        try {
            CacheUtils.deleteArrayCacheImagesLoader();
            FuncionesMemory.deleteArrayAsyntac();
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            if (me == this) {
                Layout_root = null;
                Layout_Fondo_Map = null;
                context = null;
                me = null;
            }
            if (map != null) {
                // map.clear removes markers and overlays before the reference is dropped, so the
                // marker listeners and info-window adapter set in CargarPuntosMapa stop being
                // reachable through this map.
                map.clear();
                map = null;
            }
        } catch (Exception ex) {
        }

        Logger.debugSR1_Full("BUG_BACK_MAP","FIN onDestroy onDestroy MAPS","");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            Logger.debugSR1_Full("BUG_BACK_MAP","onActivityCreated","");
            // Registers this instance as `me` before any loading, so overlay bitmaps requested
            // later are delivered here.
            me = this;
            ArrayListMaps.clear();
            ArrayListMaps = new ArrayList<ClaseMaps>();
            // The point list is rebuilt from `json`; an empty or unparsable string yields whatever
            // FuncionesMaps returns, and InicializarMapa then falls back to the transparent icon.
            ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);

            // Without Play services no map fragment is attached, so `fragment` stays null;
            // getMapAsync in InicializarMapa then throws, and the exception is printed, leaving
            // the map empty.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                final FragmentManager fm = getChildFragmentManager();
                // Reuses a map fragment already hosted in the container, for example after the
                // fragment is re-created, so a second map is not stacked on top of the first.
                fragment = (SupportMapFragment) fm
                        .findFragmentById(Layout_Fondo_Map.getId());
                if(fragment==null){
                    Logger.debugSR1_Full("BUG_BACK_MAP"," fragment null","");
                    try {
                        fragment = SupportMapFragment.newInstance();
                        fm.beginTransaction()
                                .replace(Layout_Fondo_Map.getId(), fragment).commit();
                    } catch (Exception e) {
                    }
                }
            }

            // Initialisation is deferred to the first layout pass because centerIncidentRouteOnMap
            // pads its bounds with Layout_Fondo_Map.getWidth(), which is 0 before layout.
            if(Layout_Fondo_Map.getViewTreeObserver().isAlive()) {
                Layout_Fondo_Map.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    @SuppressLint("NewApi")
                    // We check which build version we are using.
                    public void onGlobalLayout() {
                        // The listener removes itself, so onMapFinishedLoading runs only once even
                        // though global layout fires on every later layout change; API levels
                        // below 16 only have the older method name.
                        if (Build.VERSION.SDK_INT < 16) {
                            Layout_Fondo_Map.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            Layout_Fondo_Map.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        onMapFinishedLoading();
                    }
                });
            }

            Logger.debugSR1_Full("BUG_BACK_MAP","FIN onActivityCreated","");
        } catch (Exception ex) {
        }
    }

    /**
     * Re-reads `json` and redraws all points on the current map. If onMapReady has not yet set
     * `map`, CargarPuntosMapa throws when it sets the adapter, and the exception is swallowed
     * here, so nothing is drawn.
     */
    public void UpdateMap() {
        try{
            ArrayListMaps.clear();
            ArrayListMaps = new ArrayList<ClaseMaps>();
            ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);
            Logger.debugSR1_Full("LOBBY", "cargando json UpdateMap: " + json,"");
            CargarPuntosMapa(-1, 0, 0);

        }catch (Exception e){
        }
    }

    protected void onMapFinishedLoading() {
        Logger.debugSR1_Full("BUG_BACK_MAP"," onMapFinishedLoading","");
        try{
            InicializarMapa();
        }catch (Exception e){
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView O","");
        me = this;
        // This local `view` shadows the static field; CargarTemplate stores the built layout in
        // the static one, which onDestroy later unbinds.
        View view = null;
        try {
            // Without a container there is no parent to size against, so a blank View is returned
            // and no map host is created.
            if (container != null) {
                context = container.getContext();
                id_Template = TemplateType.getTemplateEstablishment();

                view = CargarTemplate(container, id_Template);
                Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView 1","");
            } else {
                context = SelectorContextKt.getActivity();
                id_Template = TemplateType.getTemplateEstablishment();
                Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView 2","");
                view = new View(context);
            }
        } catch (Exception e) {
            // Any failure while building the layout navigates back instead of showing a broken
            // screen; the method then returns null.
            Almacen_Navegacion.Back_Navegation_View();
        }
        return view;
    }

    public static View CargarTemplate(ViewGroup container, int id_Template) {
        // Templates 4, 5 and 7 all build the same layout. Any other id leaves the static `view` as
        // it was, which is null on first use and after onDestroy.
        switch (id_Template) {
            case 4:
                try {
                    view = Cargar_Template_SR1();
                } catch (Exception ex) {
                }
                break;
            case 5:
                try {
                    view = Cargar_Template_SR1();
                } catch (Exception ex) {
                }
                break;

            case 7:
                try {
                    view = Cargar_Template_SR1();
                } catch (Exception ex) {
                }
                break;

        }
        return view;
    }

    /**
     * Builds root LinearLayout, then a full-size RelativeLayout, then the map host RelativeLayout.
     * The map host needs a unique id so the child fragment transaction can target it.
     */
    public static View Cargar_Template_SR1() {
        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_root = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(lp_Layout_root);

        // An empty click listener makes the root clickable, so taps on it are consumed and do not
        // reach views beneath this fragment.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        Layout_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        Layout_Fondo_Map = new RelativeLayout(context);
        // Stores the generated id so findFragmentById and replace in onActivityCreated can locate
        // this container.
        id_map=Utils.getNumberId();
        Logger.debugSR1_Basic("FOCUS","id map "+id_map);
        Layout_Fondo_Map.setId(id_map);
        RelativeLayout.LayoutParams lp_Layout_Fondo_Map = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo_Map.setLayoutParams(lp_Layout_Fondo_Map);
        Layout_Fondo.addView(Layout_Fondo_Map);

        Layout_root.addView(Layout_Fondo);
        return Layout_root;
    }



    public void InicializarMapa() {
        Logger.debugSR1_Full("BUG_BACK_MAP"," InicializarMapa","");
        // Points of type 1 or 2 use the caller's tempBMP as the icon for every marker. For type 0,
        // or an empty list, markers start transparent, and CargarPunto loads each type 0 icon into
        // its marker itself.
        if(ArrayListMaps!=null&&ArrayListMaps.size()>0&&(ArrayListMaps.get(0).getType()==1||ArrayListMaps.get(0).getType()==2)) {
            try {
                tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(tempBMP);
                tempBMP_static = tempBMP;
            } catch (Exception e) {
                // Falls back to the transparent drawable when the caller's bitmap cannot be turned
                // into a descriptor.
                Bitmap tempBMP = BitmapFactory.decodeResource(context.getResources(), R.drawable.transparente);
                tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(tempBMP);
                tempBMP_static = tempBMP;
            }
        }else{
                Bitmap tempBMP = BitmapFactory.decodeResource(context.getResources(), R.drawable.transparente);
                tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(tempBMP);
                tempBMP_static = tempBMP;
        }
        try{
            // The callback is this instance, so onMapReady below receives the map.
            fragment.getMapAsync(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds the marker for ArrayListMaps[punto] and records its position. Any failure skips this
     * point only, because the whole body is inside one try.
     */
    public void CargarPunto(int punto) {
        try {
            // The snippet carries the point's fields as JSON so the info-window builders and
            // info_load_push_ballon can read them back from the Marker; info_load_push_ballon
            // reads "id", and the balloon builders read name, description, service and id_imagen.
            final JSONObject json_snippet = new JSONObject();
            json_snippet.put("id",String.valueOf(ArrayListMaps.get(punto).getId()));
            json_snippet.put("name",String.valueOf(ArrayListMaps.get(punto).getName()));
            json_snippet.put("description",String.valueOf(ArrayListMaps.get(punto).getDescription()));
            json_snippet.put("module",String.valueOf(ArrayListMaps.get(punto).getModule()));
            json_snippet.put("service",String.valueOf(ArrayListMaps.get(punto).getService()));
            json_snippet.put("id_imagen",String.valueOf(ArrayListMaps.get(punto).getId_imagen()));

            LatLng posicion = new LatLng(Double
                    .valueOf(ArrayListMaps.get(punto).getLatitud()),
                    Double.valueOf(ArrayListMaps.get(punto)
                            .getLongitud()));

            // The position is recorded before the marker is added, so it still counts toward the
            // camera bounds if addMarker fails.
            ListaDistancia.add(posicion);

            Marker marker = map.addMarker(new MarkerOptions()
                    .position(posicion)
                    .title(ArrayListMaps.get(punto).getName())
                    .snippet(json_snippet.toString())
                    .icon(tempBMP_Icon));

            CacheGenericView imageView_item = new CacheGenericView(context);
            // Type 0 markers get an icon of one fifteenth of the screen width, for example 72 px
            // square on a 1080 px wide screen. An icon id of -1 selects the image configured under
            // the DEFAULT_MAP_ICON_IMAGE key.
            if(ArrayListMaps.get(punto).getType()==0){
                try {
                    if (ArrayListMaps.get(punto).getId_icon() == -1) {
                        imageView_item.setImageByIdMarker(marker, context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) / 15,Utils.getWidthDevice(context) / 15, 0, true, 5, 3, 1, 1);
                    } else {
                        imageView_item.setImageByIdMarker(marker, context, String.valueOf(ArrayListMaps.get(punto).getId_icon()), Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) / 15, Utils.getWidthDevice(context) / 15, 0, true, 5, 3, 1, 1);
                    }
                } catch (Exception e) {}
            }
            listaMarker.add(marker);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requires `map` to be set, because the adapter and listeners below are set outside any try.
     * Clearing first means each call replaces all markers and overlays rather than adding to them.
     */
    public void CargarPuntosMapa(int planta, int tipo_, int id_punto) {
        Logger.debugSR1_Full("BUG_BACK_MAP"," CargarPuntosMapa","");

        try{
            if(map!=null){
                try {
                    map.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }catch (Exception e){}

        // Both lists are reset so they only reflect this load; ListaDistancia then feeds the
        // camera fit at the end.
        listaMarker = new ArrayList<Marker>();
        ListaDistancia = new ArrayList<LatLng>();



        try {
            int i = 0;
            for (i = 0; i < ArrayListMaps.size(); i++) {// Recorrer todos los puntos del mapa
                final int pos = i;
                // Each point is added through runOnUiThread. centerIncidentRouteOnMap below only
                // sees the positions whose runnables have already run, because it reads
                // ListaDistancia directly.
                SelectorContextKt.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CargarPunto(pos);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoContents(Marker arg0) {

                return null;
            }

            @Override
            public View getInfoWindow(Marker arg0) {
                // Returning null from getInfoWindow makes the Maps SDK fall back to
                // getInfoContents, which also returns null, so the SDK's default window is shown.
                // That happens for templates other than 4, 5 and 7 and for snippets that are not
                // valid JSON.
                View v = null;
                try {
                    // The template chooses the balloon: 4 uses CargarGlobo, 7 uses
                    // CargarGloboTemplateParques, and 5 delegates to Gestion_View_Lobby with the
                    // current `tipo`.
                    if (tipo != TIPO_SIN_GLOBO) {
                        JSONObject json_item;
                        try {
                            json_item = new JSONObject(arg0.getSnippet()
                                    .toString());

                            switch (id_Template) {
                                case 4:
                                    v = CargarGlobo(json_item.toString(), arg0);
                                    break;
                                case 7:
                                    v = CargarGloboTemplateParques(json_item);
                                    break;

                                case 5:
                                    v = Gestion_View_Lobby.Load_View_Globo_Mapa(context,json_item.toString(), tipo, arg0);
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            v
                                    = null;
                        }
                    } else {
                        v = CargarNoGlobo();
                    }
                } catch (Exception e) {
                }
                return (v);
            }
        });


        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                try {
                    // Desplaza la camara para que el globo quede visible sobre el marcador
                    int margen_globo = (int) (Utils.getWidthDevice(context) * 0.2);

                    LatLng latlong = marker.getPosition();

                    Point mappoint = map.getProjection().toScreenLocation(
                            latlong);

                    mappoint.set(mappoint.x, mappoint.y - margen_globo);

                    map.animateCamera(CameraUpdateFactory
                            .newLatLng(map.getProjection().fromScreenLocation(mappoint)));

                    marker.showInfoWindow();
                } catch (Exception ex) {
                }

                // Returning true stops the SDK's default click behaviour, so the camera move and
                // info window here are the only reaction to the tap.
                return true;
            }
        });

        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(Marker arg0) {
                // Tapping a balloon opens the establishment for templates 4 and 7 and hands off to
                // Gestion_View_Lobby for template 5; other templates ignore the tap.
                switch (id_Template) {
                    case 4:
                        info_load_push_ballon(arg0);
                        break;
                    case 7:
                        info_load_push_ballon(arg0);
                        break;
                    case 5:
                        Gestion_View_Lobby.Info_Load_Push_Ballon(arg0);
                        break;
                }

            }
        });


        // planta is passed on, but the overlay loaded there is always level 0.
        centerIncidentRouteOnMap(ListaDistancia,planta);

    }


    /**
     * Reads "id" from the marker snippet. When no establishment with that id is found locally, it
     * is fetched remotely if Funciones_aux.NoHayConexion returns false, otherwise the connection
     * alert is shown. A found establishment opens its intermediate screen. A bad snippet or a
     * non-numeric id throws, and the exception is swallowed.
     */
    public static void info_load_push_ballon(Marker arg0) {
        try {
            JSONObject json_item = null;

            json_item = new JSONObject(arg0.getSnippet().toString());

            Establishment establish=Funciones_Stay.getEstablismentForId(context, Integer.valueOf(json_item.getString("id")));

            if(establish==null){
                if(!Funciones_aux.NoHayConexion(context)) {
                    Funciones_Stay.LoadInfoStayElasticSR1(context, Integer.valueOf(json_item.getString("id")), Fragment_TabSearchMap.net, true);
                } else {
                    Funciones_Stay.AlertaConnection();
                }
            }else{
                Funciones_Stay.LoadEstablishmentIntermedia(context,  establish.getid_Establishment());
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Used in TIPO_SIN_GLOBO mode: an empty wrap-content layout, so the info window has no
     * content.
     */
    public View CargarNoGlobo() {
        View v = null;
        RelativeLayout Layout_Fondo_Globo = null;
        LinearLayout.LayoutParams lp_Layout_Fondo_Globo = null;

        Layout_Fondo_Globo = new RelativeLayout(context);
        lp_Layout_Fondo_Globo = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        Layout_Fondo_Globo.setLayoutParams(lp_Layout_Fondo_Globo);

        v = Layout_Fondo_Globo;

        return v;
    }



    /**
     * Balloon for template 7, sized from the screen width. For 1080 px the balloon is 540 by 270,
     * padding is 21, text width is 498 and usable height is 186. When the point has a service and
     * `tipo` is not TIPO_PADDING, text takes 373 and the icon column 124, with an 86 px icon.
     */
    public static View CargarGloboTemplateParques(JSONObject json_item) {

        String name = "";
        String level_name = "";


        // getString throws on the first missing key. Values read before it are kept, and later
        // ones stay empty strings, which hides the subtitle.
        try {
            name = json_item.getString("name");
            json_item.getString("description");
            level_name = json_item.getString("level_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LinearLayout Layout_Fondo_Globo = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Layout_Fondo_Globo = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        Layout_Fondo_Globo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Globo.setLayoutParams(lp_Layout_Fondo_Globo);

        RelativeLayout Layout_Globo = new RelativeLayout(context);

        int ancho_globo = (int) (Utils.getWidthDevice(context) * 0.5);
        int alto_globo = (int) (ancho_globo * 0.5);



        RelativeLayout.LayoutParams lp_Layout_Globo = new RelativeLayout.LayoutParams(ancho_globo, alto_globo);
        Layout_Globo.setLayoutParams(lp_Layout_Globo);
        Layout_Globo.setBackgroundResource(R.drawable.balloon);


        int padding = (int) (Utils.getWidthDevice(context) * 0.02);
        // The bottom padding is three times the others, for example 63 px against 21 px on a 1080
        // px screen.
        Layout_Globo.setPadding(padding, padding, padding, padding *3);
        Layout_Fondo_Globo.addView(Layout_Globo);
        // Text width and usable height subtract the padding. They size the text column and the two
        // content halves below.
        int tamanio_ancho_textos_total = ancho_globo - padding * 2;

        int tamanio_ancho_textos=tamanio_ancho_textos_total;
        int tamanio_ancho_icon=0;

        int alto_globo_sin_margen = alto_globo - padding * 4;

        // Si hay servicio se reserva espacio para el icono de informacion
        try{
            if(!json_item.getString("service").equals("-1")&&tipo!=TIPO_PADDING) {
                tamanio_ancho_textos=(int)(tamanio_ancho_textos_total*0.75);
                tamanio_ancho_icon=(int)(tamanio_ancho_textos_total*0.25);
            }
        }catch (Exception e){ }


        LinearLayout Layout_Fondo_Textos = new LinearLayout(context);
        RelativeLayout.LayoutParams lp_Layout_Fondo_Textos = new RelativeLayout.LayoutParams(ancho_globo, alto_globo_sin_margen);
        lp_Layout_Fondo_Textos.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Textos.setLayoutParams(lp_Layout_Fondo_Textos);
        Layout_Globo.addView(Layout_Fondo_Textos);



        // The right half gets width 0 when there is no service, so only the text column takes
        // space.
        LinearLayout view_content=(LinearLayout) Utils_componets_View.getView(8, context, ancho_globo, alto_globo_sin_margen, 16);
        Layout_Fondo_Textos.addView(view_content);

        LinearLayout view_content_left=(LinearLayout) Utils_componets_View.getView(0, context, tamanio_ancho_textos, alto_globo_sin_margen, 17);
        view_content.addView(view_content_left);

        LinearLayout view_content_right=(LinearLayout) Utils_componets_View.getView(0, context, tamanio_ancho_icon, alto_globo_sin_margen, 17);
        view_content.addView(view_content_right);


        TextView Texto_Titulo = new TextView(context);
        LinearLayout.LayoutParams lp_Texto_Titulo = new LinearLayout.LayoutParams(tamanio_ancho_textos, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        Texto_Titulo.setLayoutParams(lp_Texto_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_SPEECH_BUBBLE_MAP_FONT", Texto_Titulo, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        Texto_Titulo.setText(name);
        UtilsTextView.setTextParques(Texto_Titulo, name, true, context, false);

        view_content_left.addView(Texto_Titulo);

        // The subtitle is added only when Utils.checkStr accepts level_name. Its bottom margin is
        // 20% of the usable height, for example 37 px of 186.
        if (Utils.checkStr(level_name)) {
            TextView Texto_SubTitulo = new TextView(context);
            LinearLayout.LayoutParams lp_Texto_SubTitulo = new LinearLayout.LayoutParams(tamanio_ancho_textos, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

            lp_Texto_SubTitulo.setMargins(0, 0, 0, (int) (alto_globo_sin_margen * 0.2));
            Texto_SubTitulo.setLayoutParams(lp_Texto_SubTitulo);
            Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_SPEECH_BUBBLE_MAP_FONT", Texto_SubTitulo, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            Texto_SubTitulo.setText(level_name);
            UtilsTextView.setTextParques(Texto_SubTitulo, level_name, false, context, false);
            view_content_left.addView(Texto_SubTitulo);
        }

        // Same condition as the width split above, so the info icon appears exactly when its
        // column has non-zero width.
        try{
            if(!json_item.getString("service").equals("-1")&&tipo!=TIPO_PADDING) {
                int tamanio_icon=(int)(tamanio_ancho_icon*0.7);
                CacheImageView view_icon_normal= (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, tamanio_icon, tamanio_icon, "MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE", 10, 0, 0,0,0, 17);
                view_icon_normal.setAdjustViewBounds(true);
                view_icon_normal.setImageResource(R.drawable.icon_info);

                view_content_right.addView(view_icon_normal);
            }
        }catch (Exception e){ }

        return Layout_Fondo_Globo;
    }



    /**
     * Balloon for template 4: 70% of the screen width by 19% of its height, with an image at 21%
     * width and a text column at 49% width, both 12.4% of the height tall. A snippet that fails to
     * parse leaves json_new null; each text block's exception is then swallowed, and only the
     * empty frame is returned.
     */
    public View CargarGlobo(String json, Marker marker) {
        RelativeLayout layout_fondo=null;

        LinearLayout.LayoutParams lp_layout_fondo=null;

        layout_fondo = new RelativeLayout(
                context);
        lp_layout_fondo = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context) * 0.7),
                (int) (Utils.getHeightDevice(context) * 0.19));
        layout_fondo.setLayoutParams(lp_layout_fondo);

        LinearLayout layout_fondo_l=null;

        LinearLayout.LayoutParams lp_layout_fondo_l=null;

        layout_fondo_l = new LinearLayout(
                context);
        lp_layout_fondo_l = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context) * 0.7),
                (int) (Utils.getHeightDevice(context) * 0.19));
        layout_fondo_l.setLayoutParams(lp_layout_fondo_l);
        layout_fondo_l.setBackgroundResource(R.drawable.globo_new);
        layout_fondo.addView(layout_fondo_l);


        LinearLayout Layout_Fondo_Info = null;

        LinearLayout.LayoutParams lp_Layout_Fondo_Info = null;

        Layout_Fondo_Info = new LinearLayout(
                context);
        lp_Layout_Fondo_Info = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context) * 0.7),
                (int) (Utils.getHeightDevice(context) * 0.124));
        Layout_Fondo_Info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Fondo_Info.setLayoutParams(lp_Layout_Fondo_Info);
        Layout_Fondo_Info.setOrientation(LinearLayout.HORIZONTAL);
        layout_fondo.addView(Layout_Fondo_Info);




        JSONObject json_new=null;

        try {
            json_new = new JSONObject(json);
            final CacheImageView ImageView_Globo= new CacheImageView(
                    context);
            LinearLayout.LayoutParams lp_ImageView_Globo = new LinearLayout.LayoutParams(
                    (int) (Utils.getWidthDevice(context) * 0.21),
                    (int) (Utils.getHeightDevice(context) * 0.124));
            ImageView_Globo.setLayoutParams(lp_ImageView_Globo);
            Layout_Fondo_Info.addView(ImageView_Globo);
            // The marker is passed with the image view, so the image loader can associate its
            // result with the marker whose window shows it.
            ImageView_Globo.setImageByIdMarkerShow(marker, ImageView_Globo, context, String.valueOf(json_new.getInt("id_imagen")), Utils.getTamanioImageDownload(4, context), (int) (Utils.getWidthDevice(context) * 0.21), (int) (Utils.getHeightDevice(context) * 0.124), 0, true, 6, 2, 0, 0, 20);

        } catch (Exception e) {
        }

        LinearLayout Layout_Fondo_Textos_content = null;

        LinearLayout.LayoutParams lp_Layout_Fondo_Textos_content = null;

        Layout_Fondo_Textos_content = new LinearLayout(
                context);
        lp_Layout_Fondo_Textos_content = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context) * 0.49),
                (int) (Utils.getHeightDevice(context) * 0.124));
        Layout_Fondo_Textos_content.setGravity(Gravity.LEFT
                | Gravity.CENTER_VERTICAL);
        Layout_Fondo_Textos_content.setLayoutParams(lp_Layout_Fondo_Textos_content);
        Layout_Fondo_Textos_content.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Info.addView(Layout_Fondo_Textos_content);


        // Horizontal margin total and text width. On a 1080 px screen this gives (int)27 * 2 = 54
        // and 529 - 54 = 475 px.
        int margen_text = ((int) (Utils.getWidthDevice(context) * 0.025))*2;
        int ancho_text = (int) (Utils.getWidthDevice(context) * 0.49)-margen_text;
        // Name and description sit in separate try blocks, so a missing key drops only its own
        // TextView.
        try {
            TextView Texto_Nme = new TextView(
                    context);
            LinearLayout.LayoutParams lp_Texto_Nme = new LinearLayout.LayoutParams(
                    ancho_text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_Texto_Nme.setMargins(margen_text/2, 0, margen_text/2, margen_text/4);
            Texto_Nme.setLayoutParams(lp_Texto_Nme);
            Texto_Nme.bringToFront();
            Texto_Nme.setTextColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);
            Texto_Nme.setTextSize(
                    Funciones_Utilidades
                            .obtener_tam_letra_relativo(context, 12));
            Texto_Nme.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
            Texto_Nme.setText(json_new.getString("name"));
            Texto_Nme.setSingleLine();
            Texto_Nme.setEllipsize(TextUtils.TruncateAt.END);

            Layout_Fondo_Textos_content.addView(Texto_Nme);
        } catch (Exception e) {
        }

        try {
            TextView Texto_Description = new TextView(
                    context);
            LinearLayout.LayoutParams lp_Texto_Description = new LinearLayout.LayoutParams(
                    ancho_text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_Texto_Description.setMargins(margen_text/2, 0, margen_text/2, 0);
            Texto_Description.setLayoutParams(lp_Texto_Description);
            Texto_Description.bringToFront();
            Texto_Description.setTextColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);
            Texto_Description.setTextSize(
                    Funciones_Utilidades
                            .obtener_tam_letra_relativo(context, 11));
            Texto_Description.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            Texto_Description.setText(json_new.getString("description"));
            Texto_Description.setMaxLines(2);
            Texto_Description.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Layout_Fondo_Textos_content.addView(Texto_Description);
        } catch (Exception e) {
        }

        return (layout_fondo);
    }

    /**
     * Centra el mapa sobre los puntos cargados
     */
    public void centerMAP() {
        // Fits all recorded positions inside the map view with padding of one eighth of the screen
        // width, animated over 1 ms. It does nothing when no positions exist.
        try {
            if (ListaDistancia.size() > 0) {
                // Starting the max at Integer.MIN_VALUE and the min at Integer.MAX_VALUE means the
                // first point always replaces all four values.
                double maxLat = Integer.MIN_VALUE, maxLon = Integer.MIN_VALUE;
                double minLat = Integer.MAX_VALUE, minLon = Integer.MAX_VALUE;

                for (LatLng point : ListaDistancia) {

                    maxLat = Math.max(point.latitude, maxLat);
                    minLat = Math.min(point.latitude, minLat);
                    maxLon = Math.max(point.longitude, maxLon);
                    minLon = Math.min(point.longitude, minLon);
                }

                LatLngBounds bounds = new LatLngBounds.Builder()
                        .include(new LatLng(maxLat, maxLon))
                        .include(new LatLng(minLat, minLon)).build();

                map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(bounds,
                                Utils.getWidthDevice(context)/8), 1, new GoogleMap.CancelableCallback() {

                            @Override
                            public void onFinish() {
                                // After the fit, a zoom closer than
                                // Funciones_Utilidades.getZoomLevel is pulled back to that level.
                                // This keeps a single point, or points close together, from
                                // zooming in too far.
                                if (map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)) {
                                    map.animateCamera(CameraUpdateFactory.zoomTo(

                                            Funciones_Utilidades.getZoomLevel(context)));
                                    LatLng_ = map.getCameraPosition().target;
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        } catch (Exception ex) {
        }

    }


    /**
     * Centra la ruta sobre el map
     *
     * @param copiedPoints La copia de los puntos de la ruta.
     */
    public void centerIncidentRouteOnMap(
            List<LatLng> copiedPoints,final int planta) {
        try {
            Logger.debugSR1_Full("BUG_BACK_MAP"," centerIncidentRouteOnMap","");
            // Does nothing without a map or positions. Callers pass ListaDistancia, so element 0
            // of ArrayListMaps exists whenever this body runs after CargarPuntosMapa.
            if(map!=null && copiedPoints.size() > 0) {
                double maxLat = Integer.MIN_VALUE, maxLon = Integer.MIN_VALUE;
                double minLat = Integer.MAX_VALUE, minLon = Integer.MAX_VALUE;

                for (LatLng point : copiedPoints) {

                    maxLat = Math.max(point.latitude, maxLat);
                    minLat = Math.min(point.latitude, minLat);
                    maxLon = Math.max(point.longitude, maxLon);
                    minLon = Math.min(point.longitude, minLon);
                }
                // Limita el ancho en longitud del area a mostrar
                if(maxLon - minLon >120){
                    // For example, minLon -100 and maxLon 50 span 150, so maxLon becomes 20. For
                    // minLon 60 the cut gives 180, which is then clamped to 169.
                    maxLon=minLon+120;
                    if (maxLon > 169) {
                        maxLon=169;
                    }
                }

                Logger.debugSR1_Basic("JSON_MAPA", "quedan max "
                        + maxLon + " min " + minLon);
                LatLngBounds bounds = new LatLngBounds.Builder()
                        .include(new LatLng(maxLat, maxLon))
                        .include(new LatLng(minLat, minLon)).build();
                // The bottom padding shifts the fitted area into the top part of the map. On a
                // 1920 px tall screen it is 1248 px.
                if (tipo == TIPO_PADDING||
                        ArrayListMaps.get(0).getType() == 2) {
                    map.setPadding(0, 0, 0,
                            (int) (Utils.getHeightDevice(context)*0.65));
                }
                // Padding here is one eighth of the laid-out map container width, which is why
                // this must run after the layout pass that triggers InicializarMapa. The animation
                // lasts 3 ms.
                map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(bounds,
                                Layout_Fondo_Map.getWidth() / 8), 3,
                        new GoogleMap.CancelableCallback() {

                            @Override
                            public void onFinish() {
                                // `map` is re-checked because onDestroy may null it before the
                                // animation finishes.
                                if(map!=null) {
                                    if (map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)) {
                                        map.animateCamera(CameraUpdateFactory.zoomTo(

                                                Funciones_Utilidades.getZoomLevel(context)));
                                        LatLng_ = map.getCameraPosition().target;
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                if (tipo == TIPO_PADDING) {
                }
                // An overlay image is loaded for maps whose first point has type 1 or 2, and for
                // template 5 whatever the point type.
                if (ArrayListMaps.get(0).getType() == 1||
                        ArrayListMaps.get(0).getType() == 2) {
                    CargarOverlay(0);
                }else{
                    if(TemplateType.getTemplateEstablishment()== 5) {
                        CargarOverlay(0);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Returns a copy of bm1 with `number` drawn on it, using the typeface, colour and size
     * configured under key_font_points. Only templates 4 and 7 draw text; other templates get a
     * plain copy. A null bm1 makes this throw and return null.
     */
    public static Bitmap drawTextToBitmap(Context contexto, int number,
                                   Bitmap bm1) {
        String texto = "";
        Bitmap bm = null;
        try {
            texto = String.valueOf(number);
            bm = Bitmap.createBitmap(bm1.getWidth(), bm1.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvasText = new Canvas(bm);
            canvasText.drawBitmap(bm1, 0, 0, null);
            Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintText.setTypeface(Funciones_Utilidades.ObtenerTypefaceFontKey(contexto, key_font_points));
            paintText.setColor(Funciones_Utilidades.ObtenerColorFontKey(contexto, key_font_points));
            paintText.setTextSize(PixelUtil.dpToPx(contexto, Funciones_Utilidades.ObtenerSizeFontKey(contexto, key_font_points)));

            paintText.setTextAlign(Paint.Align.CENTER);
            Rect rect_Text = new Rect(0, 0, bm1.getWidth(), bm1.getHeight());
            paintText.setLinearText(true);

            switch (id_Template) {
                case 4:
                    // Centre minus 6% of the width. A 100 px wide bitmap gives x = 50 - 6 = 44,
                    // with y at half the height for template 4.
                    int offset=(int) (bm1.getWidth() * 0.06);
                    UtilsDraw.drawMultilineText(texto,
                            bm1.getWidth()/2-offset,
                            bm1.getHeight() / 2, paintText,
                            canvasText, PixelUtil.dpToPx(contexto, Funciones_Utilidades.ObtenerSizeFontKey(contexto, key_font_points)), rect_Text,1,1);
                    break;
                case 7:
                    // Template 7 uses the same x offset but places the text at one third of the
                    // height, for example y = 33 on a 100 px tall bitmap.
                    int offset_p=(int) (bm1.getWidth() * 0.06);
                    UtilsDraw.drawMultilineText(texto,
                            bm1.getWidth()/2-offset_p,
                            bm1.getHeight() / 3, paintText,
                            canvasText, PixelUtil.dpToPx(contexto, Funciones_Utilidades.ObtenerSizeFontKey(contexto, key_font_points)), rect_Text,1,1);

                    break;



            }
        } catch (Exception ex) {

        }
        return bm;
    }


    /**
     * Looks up the overlay for the given level and starts loading its image with `me` as the
     * listener, so the bitmap reaches resultBitmap on the registered instance. The lookup result
     * is kept in the static `overlay`, which resultBitmap reads for the bounds.
     */
    public void CargarOverlay(int planta) {

        try{
            overlay=Funciones_Utilidades.Obtener_Datos_Overlays_Level(context, planta);
            if(overlay!=null){
                CacheImageView imageView_overlay= new CacheImageView(context);
                imageView_overlay.setImageByOverlay(context, String.valueOf(overlay.getimage()), Utils.getTamanioImageDownload(1, context), 200, 200, 0, true, 2, 0, 1, 0, me);

            }
        }catch (Exception e){
        }

    }

    /**
     * Places the loaded bitmap as a ground overlay stretched between the overlay's south-west and
     * north-east corners, fully opaque. The bitmap is ignored when the map is gone or no overlay
     * was found. LatLngBounds throws if the south latitude exceeds the north one, and that
     * exception is printed.
     */
    @Override
    public void resultBitmap(Bitmap bitmap, String tag) {
        try{
            if(map!=null&&overlay!=null){
                LatLng northeast=new LatLng(overlay.getneLatitude(), overlay.getneLongitude());
                LatLng southwest=new LatLng(overlay.getswLatitude(), overlay.getswLongitude());


                LatLngBounds bounds = new LatLngBounds(southwest, northeast);
                map
                        .addGroundOverlay(new GroundOverlayOptions()
                                .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .positionFromBounds(bounds)
                                .transparency(0));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * The only reference to the map. CargarPuntosMapa, the camera methods and resultBitmap all
     * require it, and onDestroy sets it back to null.
     */
    public GoogleMap map=null;
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Everything that draws on the map starts here, once the SDK delivers the map requested in
        // InicializarMapa.
        map=googleMap;
        mapInfo();
    }

    /**
     * The Maps SDK throws SecurityException from setMyLocationEnabled(true) when location
     * permission is missing. The location layer then stays off, while the following settings and
     * the CargarPuntosMapa call still run.
     */
    public void mapInfo() {
        try {
            try {
                map.setMyLocationEnabled(true);
            } catch (SecurityException e) {
            }

            // Zoom buttons, the compass, and rotate and tilt gestures are turned off, so the
            // camera stays north-up and flat.
            map.getUiSettings().setZoomControlsEnabled(false);

            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);


            map.getUiSettings().setCompassEnabled(false);

            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setTiltGesturesEnabled(false);


            try {
                // Returning true from this listener suppresses the SDK's default move-to-location.
                // The button instead requests coarse and fine location, and centres on
                // map.getMyLocation at the configured zoom only if coarse location is granted and
                // a location fix exists.
                map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                                                                     @Override
                                                                     public void onPermissionResult(Permiso.ResultSet resultSet) {
                                                                         if (resultSet.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                                                             try {
                                                                                 if (map.getMyLocation() != null) {
                                                                                     LatLng posicion = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());

                                                                                     CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(posicion, Funciones_Utilidades.getZoomLevel(context));
                                                                                     map.animateCamera(cameraUpdate, null);
                                                                                 }
                                                                             } catch (Exception e) {
                                                                             }
                                                                         }
                                                                     }

                                                                     @Override
                                                                     public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                                                                         Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
                                                                     }
                                                                 }

                                , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

                        return true;

                    }
                });
            } catch (Exception e) {}

            // Points are loaded after the listeners, so a new map shows markers with the UI
            // settings already applied.
            CargarPuntosMapa(-1, 0, 0);
            Logger.debugSR1_Full("BUG_BACK_MAP"," fin InicializarMapa","");
        } catch (Exception ex) {

        }
    }
}
