/*
 * Preloads remote images into Glide's cache and stores them as JSON snapshots. setInfoElastic,
 * LoadImageStepper and llamadaImagenesSelectorComplex build URL lists from shared-preference data
 * and from image keys in the complex_template_strings.json asset. Each list goes to
 * GetInfoSelector, which downloads the images on its own thread, base64-encodes them and writes
 * one URL-to-base64 JSON object into PRECARGA on external storage. preLoad and preLoadNameFile
 * read a JSON object of that shape from the app assets and feed the decoded bytes to Glide, keyed
 * by the URL string. The stepper helpers take image ids, turn them into thumbnail URLs and either
 * queue them in Glide without waiting or block until each one finishes.
 */
package smart.resortuno.preload;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Base64;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Url_Image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.signature.StringSignature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Permites cargar imagenes en background, para ya que cargadas poder desplegarlas
 *
 */
public class Function_Call_Preload
{

    /**
     * Descarga las imagenes de las url en un hilo, las codifica en base64
     * y guarda el json resultante en la carpeta PRECARGA del almacenamiento externo
     * @param context
     * @param array_image
     * @param name_file
     */
    public static void GetInfoSelector(final Context context, final ArrayList<String> array_image, final String name_file) {
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "++++++++++entrando en GetInfoSelector: ", "");
        // The thread starts at the end of the method, so the method returns at once. The caller
        // gets no signal when the file is written, and it must not change array_image while the
        // loop below is still reading it.
        Thread loginThread = new Thread() {
            @Override
            public void run() {
                // One-element holder for the current request, so the finally block can clear the
                // target that belongs to this iteration.
                FutureTarget<File>[] futureTarget = new FutureTarget[1];
                String imageDataString = "";
                // Collects one property per downloaded image: the URL string as the key and its
                // base64 text as the value.
                ObjectNode ObjSend = JsonNodeFactory.instance.objectNode();
                for(int i = 0; i < array_image.size() ;i++) {

                    // downloadOnly fetches the raw source bytes into Glide's disk cache without
                    // decoding them. Integer.MIN_VALUE for both sizes is Glide's original-size
                    // marker.
                    futureTarget[0] =Glide.with(context.getApplicationContext()).load(array_image.get(i)).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    try {
                        // Blocks this worker thread for up to 10 seconds per URL. A timeout, a
                        // failed download or a bad URL throws, and the catch below then skips this
                        // URL, so it gets no key in the JSON.
                        File cacheFile =  futureTarget[0].get(10, TimeUnit.SECONDS);
                        FileInputStream fileImageInputStream = new FileInputStream(cacheFile);
                        // The buffer is sized to the whole cached file, so the array holds the
                        // full image as long as the file is smaller than Integer.MAX_VALUE bytes.
                        byte[] imagendepuntero = new byte[(int)cacheFile.length()];
                        try {
                            fileImageInputStream.read(imagendepuntero);
                        } finally {
                            fileImageInputStream.close();
                        }
                        // Base64.DEFAULT inserts line breaks in the output, so the stored strings
                        // hold newline characters.
                        imageDataString = Base64.encodeToString(imagendepuntero, Base64.DEFAULT);

                        // If the same URL appears twice, the second put replaces the first, so the
                        // object keeps one entry per distinct URL.
                        ObjSend.put(String.valueOf(array_image.get(i)), imageDataString);
                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "++++++++++el nodo es: " + ObjSend.toString(), "");
                    } catch (Exception err) {
                        // One failed image is only logged. The loop goes on with the next URL, and
                        // the file is still written with whatever succeeded.
                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "++++++++++el error es: " + err.toString(), "");

                    } finally {
                        // Releases the request whether or not get succeeded. The downloaded file
                        // stays in Glide's disk cache.
                        Glide.clear(futureTarget[0]);
                    }

                }

                // An empty ObjectNode serializes to "{}" (length 2), so the length check below
                // passes even when every download failed, and the file is then overwritten with an
                // empty object.
                String share = ObjSend.toString();
                try {
                    String state;
                    state = Environment.getExternalStorageState();
                    // When external storage is not mounted, nothing is written and nothing is
                    // logged.
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        File root= Environment.getExternalStorageDirectory();
                        if (share.length()>0) {
                            try {
                                //create folder
                                File dir = new File(root.getAbsolutePath()+"/PRECARGA");
                                // mkdirs creates PRECARGA under the storage root if it is missing.
                                // Its boolean result is ignored, so if creation fails the error
                                // surfaces as an IOException from the FileOutputStream.
                                dir.mkdirs();
                                //save file in this folder
                                File file = new File(dir, name_file);
                                // A FileOutputStream without the append flag truncates any earlier
                                // file with this name, so each run replaces the previous snapshot
                                // completely.
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                OutputStreamWriter outw = new OutputStreamWriter(fileOutputStream);
                                try {
                                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "info guardada name_file", "");
                                    outw.write(share);
                                    outw.flush();
                                } finally {
                                    outw.close();
                                }

                            } catch (IOException error) {
                                error.printStackTrace();
                            }
                        }
                    }
                }catch (Exception error){
                    error.printStackTrace();

                }

            }

        };
        loginThread.start();

    }

    /**
     * Carga la información del último elastic search guardado
     * y precarga sus imagenes junto con las imagenes adicionales
     * de la plantilla del complejo, en un hilo
     * @param context
     * @param StepperNode
     */
    public static void setInfoElastic(Context context, JsonNode StepperNode)
    {
        ArrayList<String> array_selector = null;
        // Reads the last saved search response as a raw JSON string from shared storage.
        String elastic_search_unique=FuncionesNodes.loadSharedUnique(context, "last_elastic_search_stay_shared");
        try
        {
            // If checkStr rejects the string, no list is built and no file is written.
            if (Utils.checkStr(elastic_search_unique))
            {
                ObjectMapper mapper = new ObjectMapper();
                JsonNode ElasticSearchNode = mapper.readTree(elastic_search_unique);
                // Starts from the thumbnail URLs found in the saved search node. This list may be
                // null, and the two Add helpers below then create a new one.
                array_selector= Funciones_Utilidades.getAll_ImagenesURLThumb(context,ElasticSearchNode);
                // Park template images are added only for park establishments. The onboarding keys
                // below are added in every case, and their contains checks stop
                // BACKGROUND_COMPLEX_LIST_IMAGE from being added twice.
                if (Utils.isParkEstablishment(context))
                {
                    array_selector=PreloadParquesAdd( context,  StepperNode, array_selector);
                }
                array_selector=PreloadAditionalKeysAdd( context,  StepperNode, array_selector);
                // Hands the list to the background download. The result goes to
                // file_image_selector.json in PRECARGA, which is the same file name preLoad reads
                // from the assets.
                Function_Call_Preload.GetInfoSelector(context, array_selector, FILE_NAME_SAVE_SELECTOR);
            }

        }
        catch (Exception err)
        {
            // Parse errors and errors from the URL helpers end up here. In that case
            // GetInfoSelector is never started.
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "setInfoElastic error: " + err.toString(), "");
        }
    }

    /**
     * Replays the bundled file_image_selector.json into Glide's disk cache. Each base64 value
     * becomes an in-memory byte load whose signature is its URL key. Any failure to read or parse
     * the asset is only logged, and no exception reaches the caller.
     */
    public static void preLoad(Context context)
    {
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "**********entrando en preload", "");
        try
        {
            ObjectMapper mapper = new ObjectMapper();
            // loadJSONFromAsset returns null on any read failure. The parse then fails and control
            // jumps to the outer catch.
            JsonNode node = mapper.readTree(loadJSONFromAsset(context));
            // Converting to an org.json JSONObject is used only to get an iterator over the keys.
            // The values are still taken from the Jackson node.
            JSONObject objecto = new JSONObject(node.toString());
            String item_key = "";
            Iterator<String> it = objecto.keys();
            // The loop runs objecto.length() times, once per key, so it.next() never runs past the
            // end of the iterator.
            for (int s = 0; s < objecto.length(); s++)
            {
                item_key = it.next();
                if (node.has(item_key))
                {
                    try
                    {
                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------cargando item key: "+item_key, "");
                        // binaryValue decodes the base64 text back into the image bytes.
                        // StringSignature(item_key) makes the URL the cache identity for these
                        // bytes, and DiskCacheStrategy.ALL keeps both the source and the
                        // transformed results on disk.
                        Glide.with(context.getApplicationContext()).load(node.get(item_key).binaryValue()).signature(new StringSignature(item_key)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                    } catch (Exception err)
                    {
                        // A single bad value, for example one that is not valid base64, is
                        // skipped, and the remaining keys are still preloaded.
                        err.printStackTrace();
                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------item_key: "+item_key+" error: "+err.toString(), "");
                    }
                }
            }
        } catch (Exception err)
        {
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------general error: "+err.toString(), "");

            err.printStackTrace();
        }
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "**********fin de precarga: ", "");
    }

    /**
     * cargamos el json
     * @param context
     * @return
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;

        try
        {
            // The application context is used so that no reference to a short-lived Activity
            // context is held.
            AssetManager assets = context.getApplicationContext().getAssets();
            // Open the file.
            InputStream inputStream = assets.open(FILE_NAME_SAVE_SELECTOR);


            // The whole asset is read. Returns null on any failure.
            byte[] buffer = IOUtils.toByteArray(inputStream);
            inputStream.close();

            // The bytes are always decoded as UTF-8, so the asset must be stored in that encoding.
            json = new String(buffer, "UTF-8");


        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------loadJSONFromAsset: "+ex.toString(), "");
            // Callers get null instead of an exception and must expect it.
            return null;
        }
        return json;

    }


    /**
     * Same replay as preLoad, but for any asset name. Errors on single entries are printed and not
     * logged.
     */
    public static void preLoadNameFile(Context context, String namefile)
    {
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "**********entrando en preload", "");
        try
        {
            ObjectMapper mapper = new ObjectMapper();
            // A missing asset produces null here, which falls through to the outer catch without
            // preloading anything.
            JsonNode node = mapper.readTree(loadJSONFromAsset(context, namefile));
            JSONObject objecto = new JSONObject(node.toString());
            String item_key = "";
            Iterator<String> it = objecto.keys();
            for (int s = 0; s < objecto.length(); s++)
            {
                item_key = it.next();
                if (node.has(item_key))
                {
                    try
                    {
                        // The same signature as preLoad, so bytes replayed from either method
                        // share cache entries when their URL keys match.
                        Glide.with(context.getApplicationContext()).load(node.get(item_key).binaryValue()).signature(new StringSignature(item_key)).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                    }
                    catch (Exception err)
                    {
                        err.printStackTrace();
                    }
                }
            }
        } catch (Exception err)
        {
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------general error: "+err.toString(), "");

            err.printStackTrace();
        }
    }

    /**
     * cargamos el json
     * @param context
     * @return
     */
    public static String loadJSONFromAsset(Context context, String name_file)
    {
        String json = null;

        try
        {
            AssetManager assets = context.getApplicationContext().getAssets();
            // Open the file.
            InputStream inputStream = assets.open(name_file);


            byte[] buffer = IOUtils.toByteArray(inputStream);
            inputStream.close();

            json = new String(buffer, "UTF-8");


        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "------loadJSONFromAsset: "+ex.toString(), "");
            return null;
        }
        return json;

    }

    /**
     * Adds park-specific template image URLs to array_image and returns it. The list passed in is
     * changed in place when it is not null, and the same list is returned. Any failure stops
     * further additions but keeps the ones already made.
     */
    public static ArrayList<String> PreloadParquesAdd(Context context, JsonNode StepperNode, ArrayList<String> array_image)
    {
        InputStream inpois = null;
        try
        {

            // The template always comes from this asset. The StepperNode argument is only used if
            // opening or reading the asset throws an IOException.
            inpois = context.getAssets().open("complex_template_strings.json");

            BufferedInputStream bis = new BufferedInputStream(inpois);
            // 50 is only the starting capacity. The buffer grows as each byte is appended.
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            // Reads the asset one byte at a time until read returns -1 at the end of the stream.
            while ((current = bis.read()) != -1)
            {
                baf.append((byte) current);
            }
            // This String constructor uses the platform default charset, unlike loadJSONFromAsset,
            // which uses UTF-8.
            String servicios = new String(baf.toByteArray());
            // inpois is non-null once open succeeds, so this branch runs on every successful read,
            // and the parsed template replaces the caller's StepperNode.
            if (inpois != null || !servicios.equals("-no hay-"))
            {
                StepperNode = Utils.getNodeFromStr(servicios);
            }
            inpois.close();


        } catch (IOException e) {
            e.printStackTrace();
        }

        try
        {
            // A null list from the caller becomes a new empty list, so the method never returns
            // null.
            if (array_image==null)
            {
                array_image=new ArrayList<String>();
            }
            // Each key is resolved to a template image id, and that id to a URL. contains compares
            // the URL with String.equals, so a URL already in the list is not added again.
            if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_COMPLEX_LIST_IMAGE"))))
            {
                array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_COMPLEX_LIST_IMAGE")));
            }
            // The four extra keys are added only when one of the two park checks in Utils returns
            // true. Otherwise only the background image above is added.
            if (Utils.isParquesReunidos(context) || Utils.isParkUnEstablishment(context))
            {
                //imagenes de parques reunidos
                if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1"))))
                {
                    array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1")));
                }
                if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2"))))
                {
                    array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2")));
                }
                if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3"))))
                {
                    array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3")));
                }
                if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE"))))
                {
                    array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE")));
                }
            }


        }
        catch (Exception err)
        {

        }

        // If the catch above was reached, the list holds only the URLs added before the failing
        // key.
        return array_image;

    }

    /**
     * añadimos el resto de imagenes que carga el onboarding
     * @param context
     * @param StepperNode
     * @param array_image
     * @return
     */
    public static ArrayList<String> PreloadAditionalKeysAdd(Context context, JsonNode StepperNode, ArrayList<String> array_image)
    {
        InputStream inpois = null;
        try
        {

            // Reads and parses the same template asset as PreloadParquesAdd. Both methods read it
            // separately when setInfoElastic calls them one after the other.
            inpois = context.getAssets().open("complex_template_strings.json");

            BufferedInputStream bis = new BufferedInputStream(inpois);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1)
            {
                baf.append((byte) current);
            }
            String servicios = new String(baf.toByteArray());
            // As in PreloadParquesAdd, a successful read always replaces the StepperNode argument
            // with the parsed asset.
            if (inpois != null || !servicios.equals("-no hay-"))
            {
                StepperNode = Utils.getNodeFromStr(servicios);
            }
            inpois.close();


        } catch (IOException e) {
            e.printStackTrace();
        }

        try
        {
            // Accepts null, so this method can be called first or after PreloadParquesAdd with the
            // same list.
            if (array_image==null)
            {
                array_image=new ArrayList<String>();
            }
            // Seven onboarding keys are checked in order, and each one is added only if its URL is
            // not already in the list. BACKGROUND_COMPLEX_LIST_IMAGE may already have been added
            // by PreloadParquesAdd.
            if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE"))))
            {
                array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE")));
            }
            if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_COMPLEX_LIST_IMAGE"))))
            {
                array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_COMPLEX_LIST_IMAGE")));
            }
            if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE"))))
            {
                array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE")));
            }
            if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE"))))
            {
                array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE")));
            }
            if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "STAMP_COMPLEX_LIST_IMAGE"))))
            {
                array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "STAMP_COMPLEX_LIST_IMAGE")));
            }
            if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "ONBOARDING_NORMAN_ICON_IMAGE"))))
            {
                array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "ONBOARDING_NORMAN_ICON_IMAGE")));
            }
            if (!array_image.contains(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "ONBOARDING_ACTION_BUTTON_IMAGE"))))
            {
                array_image.add(Function_Url_Image.getUrlImageForIdTemplate(Funciones_Utilidades.getImagenIdForKeyNodeData(StepperNode,context, "ONBOARDING_ACTION_BUTTON_IMAGE")));
            }

        }
        catch (Exception err)
        {

        }

        // If a later key throws, the URLs added before it are kept.
        return array_image;

    }

    /**
     *
     * @param context
     * @param StepperNode
     * @param listener_precarga
     */
    public static void PreloadStepper(Context context, JsonNode StepperNode, Listener_Preload listener_precarga)
    {
        try
        {
            // This list holds image ids, not URLs. PreloadForArrrayIdOriginal turns each id into a
            // thumbnail URL.
            ArrayList<String> array_image = new ArrayList<String>();
            // The contains check keeps the list free of duplicate ids. For example, if two keys
            // resolve to the same id, that id is added only once.
            if (!array_image.contains(Funciones_Utilidades.getImagenIdForKeyNode(StepperNode,context, "STEP_BY_STEP_BACKGROUND_IMAGE")))
            {
                array_image.add(Funciones_Utilidades.getImagenIdForKeyNode(StepperNode,context, "STEP_BY_STEP_BACKGROUND_IMAGE"));
            }
            // The three intro images are added only for the park cases. Otherwise only the
            // background id is preloaded.
            if (Utils.isParquesReunidos(context) || Utils.isParkUnEstablishment(context))
            {
                //imagenes de parques reunidos
                if (!array_image.contains(Funciones_Utilidades.getImagenIdForKeyNode(StepperNode,context, "STEP_BY_STEP_INTRO_IMAGE1")))
                {
                    array_image.add(Funciones_Utilidades.getImagenIdForKeyNode(StepperNode,context, "STEP_BY_STEP_INTRO_IMAGE1"));
                }
                if (!array_image.contains(Funciones_Utilidades.getImagenIdForKeyNode(StepperNode,context, "STEP_BY_STEP_INTRO_IMAGE2")))
                {
                    array_image.add(Funciones_Utilidades.getImagenIdForKeyNode(StepperNode,context, "STEP_BY_STEP_INTRO_IMAGE2"));
                }
                if (!array_image.contains(Funciones_Utilidades.getImagenIdForKeyNode(StepperNode,context, "STEP_BY_STEP_INTRO_IMAGE3")))
                {
                    array_image.add(Funciones_Utilidades.getImagenIdForKeyNode(StepperNode,context, "STEP_BY_STEP_INTRO_IMAGE3"));
                }
            }
            // Returns as soon as the requests are queued. The downloads themselves run inside
            // Glide.
            PreloadForArrrayIdOriginal(context, array_image, listener_precarga);
        }
        catch (Exception err)
        {

        }


    }

    /**
     * Queues a thumbnail preload into Glide's disk cache for each id that passes Utils.checkStr,
     * and does not wait for any of them to finish. A null list throws in the loop condition, and
     * the catch then ends the method quietly.
     */
    public static void PreloadForArrrayIdOriginal( Context context, ArrayList<String> array_image, Listener_Preload listener_image)
    {
        try
        {

            for(int i = 0; i < array_image.size() ;i++)
            {
                // Entries that checkStr rejects, such as ids that could not be resolved, are
                // skipped instead of being sent to Glide.
                if (Utils.checkStr(array_image.get(i)))
                {
                    // preload only starts the request. Errors during the download are not reported
                    // to this method.
                    Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(array_image.get(i))).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                }
            }
        }
        catch (Exception err)
        {

        }

    }

    /**
     * cargamos las imagenes desde el array de url,
     * utilizado para la carga de imagenes del
     * stepper
     * @param context
     * @param array_image
     * @param listener_image
     */
    public static void PreloadForArrrayIdOriginal_NoThread( Context context, ArrayList<String> array_image, Listener_Preload listener_image)
    {
        try
        {

            for(int i = 0; i < array_image.size() ;i++)
            {
                if (Utils.checkStr(array_image.get(i)))
                {
                    FutureTarget<File>[] futureTarget = new FutureTarget[1];
                    // Requests the thumbnail's source file at original size, as GetInfoSelector
                    // does. Only caching is wanted here, so the returned File is not used.
                    futureTarget[0] =Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(array_image.get(i))).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    try
                    {
                        // Blocks the calling thread for up to 10 seconds per image. Each timeout
                        // or download error is ignored, and the loop moves on.
                        futureTarget[0].get(10, TimeUnit.SECONDS);
                    } catch (Exception err) {
                    } finally
                    {
                        // Releases the request target. The cached file remains for later loads.
                        Glide.clear(futureTarget[0]);
                    }
                }
            }
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "fin cargando imagen stepper", "");
            // true is reported after the loop even if some images timed out or failed. For
            // example, with three ids of which one times out, the caller waits about 10 extra
            // seconds and still gets true.
            if (listener_image!=null)
            {
                listener_image.resultPreload(true);
            }

        }
        catch (Exception err)
        {
            // false is sent only when something outside the per-image try throws, such as a null
            // list or a failure in the URL helper.
            if (listener_image!=null)
            {
                listener_image.resultPreload(false);
            }

        }

    }

    //------------------------------FUNCIONES DE CARGA DE IMÁGENES DE COMPLEJO----------
    /**
     * Permite llamar a cargar las imagenes del stepper de los complejos
     */
    public static void LoadImageStepper(Context context, int ID_COMPLEX_APP)
    {

        // The establishments are put into a JSONArray and then cast back to Establishment when the
        // loop reads them.
        JSONArray array_comp = new JSONArray();
        ArrayList<String> arrTemplates = new ArrayList<String>();
        // Reads the stored complex list through Login.getMe(), not through the context argument.
        String json_complejos= FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
        if (json_complejos!=null)
        {
            // The node returned here is not kept. The establishments below come from
            // Obtener_Datos_Complex.
            FuncionesNodes.getComplexListNode(Login.getMe(), json_complejos.toString());
            ArrayList<Establishment> Array_Establishment=new ArrayList<Establishment>();
            Array_Establishment= Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());

            for (int o=0;o<Array_Establishment.size();o++)
            {
                array_comp.put(Array_Establishment.get(o));
            }
        }

        // With no stored complexes the array is empty, GetInfoSelector gets an empty list, and
        // stepper.json is written as "{}".
        for(int i=0;i<array_comp.length();i++)
        {
            try
            {
                // The cast works because only Establishment objects were put into array_comp
                // above.
                Establishment  IDCOMPLEX = (Establishment) array_comp.get(i);

                // Each call gets the list built so far and returns it with this establishment's
                // stepper URLs added. URLs therefore accumulate across all establishments.
                arrTemplates= Funciones_Utilidades.Obtener_lista_ids_images_stepper_url(context, IDCOMPLEX.getSteeper(), arrTemplates);
            }
            catch (Exception err)
            {
                err.printStackTrace();
            }

        }
        //guardamos el stepper
        GetInfoSelector( context, arrTemplates, FILE_NAME_SAVE_STEPPER);
    }

    /**
     * permite grabar info en local de las imagenes originales
     * del selector complex utilizado en el complex selector
     * @param context
     * @param ID_COMPLEX_APP
     */
    public static void llamadaImagenesSelectorComplex(Context context, int ID_COMPLEX_APP)
    {

        // Same loading of the stored complexes as in LoadImageStepper, again through
        // Login.getMe().
        JSONArray array_comp = new JSONArray();
        ArrayList<String> arrTemplates = new ArrayList<String>();
        String json_complejos=FuncionesNodes.loadSharedUnique(Login.getMe(), Login.COMPLEJOS_HOTELEROS_SHARE);
        if (json_complejos!=null)
        {
            FuncionesNodes.getComplexListNode(Login.getMe(), json_complejos.toString());
            ArrayList<Establishment> Array_Establishment=new ArrayList<Establishment>();
            Array_Establishment= Funciones_Utilidades.Obtener_Datos_Complex(Login.getMe());

            for (int o=0;o<Array_Establishment.size();o++)
            {
                array_comp.put(Array_Establishment.get(o));
            }
        }

        for(int i=0;i<array_comp.length();i++)
        {
            try
            {
                Establishment  IDCOMPLEX = (Establishment) array_comp.get(i);

                int idlogotipe;
                int id_logo;
                // The logo URL is added only when this check returns true. The first-photo URL
                // below is added for every establishment.
                if (Utils.isImageOriginalSelectorComplex(context))
                {
                    idlogotipe = IDCOMPLEX.getid_logotipe();
                    arrTemplates.add(Function_Url_Image.getUrlImageForIdThumb(String.valueOf(idlogotipe)));
                }
                // If obtiene_primera_foto throws, the catch skips only this establishment, and the
                // loop continues with the next one.
                id_logo = Funciones_Utilidades.obtiene_primera_foto(IDCOMPLEX);
                // No contains check is made here. Repeated URLs become one key when
                // GetInfoSelector builds its JSON object.
                arrTemplates.add(Function_Url_Image.getUrlImageForIdThumb(String.valueOf(id_logo)));
            }
            catch (Exception err)
            {
                err.printStackTrace();
            }

        }

        //guardamos los url de los items del selector complex
        GetInfoSelector( context, arrTemplates, TIPO_COMPLEX_SELECTOR_NAME);
    }



    /**
     * Name of the file GetInfoSelector writes from setInfoElastic, and also the asset name that
     * preLoad and the one-argument loadJSONFromAsset read.
     */
    public final static String FILE_NAME_SAVE_SELECTOR="file_image_selector.json";
    /**
     * Name of the file GetInfoSelector writes inside PRECARGA for the stepper images collected by
     * LoadImageStepper.
     */
    public final static String FILE_NAME_SAVE_STEPPER="stepper.json";
    /**
     * Name of the file GetInfoSelector writes inside PRECARGA for the logo and first-photo URLs
     * collected by llamadaImagenesSelectorComplex.
     */
    public final static String TIPO_COMPLEX_SELECTOR_NAME="complex_selector_images.json";
}
