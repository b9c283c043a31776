/*
 * Holds one content item: numeric ids and order, display and analytics names, a description, a ts
 * string, a list of image ids, contact links, coordinates, a level value, a shareable flag, text,
 * bullet and opening-hour lists, a module number and an external-URL flag. The constructor stores
 * these values and then derives the first-image string from the image list once; later calls to
 * setimages do not recompute it. getimagesString turns the image ids into strings, and
 * toJsonString writes a fixed subset of the fields, including that cached first image, as JSON
 * text.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Clase_Item_Item {
    private int id;
    private int id_service;
    private int id_category;
    private int item_order;
    private String Name;
    private String Description;
    private String ts;
    private ArrayList<Integer> images;
    private String Name_Mostrar;
    private String email;
    private String phone;
    private String website;
    private String youtube;
    /**
     * These are boxed Doubles but getlongitud and getlatitud return double, so unboxing throws
     * NullPointerException when null was stored through the constructor.
     */
    private Double longitud;
    private Double latitud;
    private int level_point;
    private boolean shareable;
    /**
     * Cached string of the first image id, or "0" when there is none. Only the constructor and
     * setFirstimage write it.
     */
    private String Firstimage;
    private ArrayList<Clase_TextList> textList;
    private ArrayList<Clase_Bullets> bulletList;
    private ArrayList<Clase_OpeningHours> openingHours;

    public ArrayList<Clase_TextList> getTextList() {
        return textList;
    }
    public void setTextList(ArrayList<Clase_TextList> textList) {
        this.textList = textList;
    }
    public ArrayList<Clase_Bullets> getBulletList() {
        return bulletList;
    }
    public void setBulletList(ArrayList<Clase_Bullets> bulletList) {
        this.bulletList = bulletList;
    }
    public ArrayList<Clase_OpeningHours> getOpeningHours() {
        return openingHours;
    }
    public void setOpeningHours(ArrayList<Clase_OpeningHours> openingHours) {
        this.openingHours = openingHours;
    }

    private int module;
    private String NameAnalytics;
    private boolean openExternalUrl;

    /**
     * Parameter order puts module first and latitud before longitud. The image, text, bullet and
     * opening-hour lists are kept by reference, not copied.
     */
    public Clase_Item_Item(int module, int id, int id_service,int id_category,int item_order,
                           String Name, String NameAnalytics, String Description, String ts,
                           ArrayList<Integer> images, String Name_Mostrar, String email,
                           String phone, String website, String youtube, Double latitud,
                           Double longitud, int level_point, boolean shareable, ArrayList<Clase_TextList> TEXT_LIST, ArrayList<Clase_Bullets> BULLET_LIST, ArrayList<Clase_OpeningHours> OPENING_HOURS, boolean openExternalUrl) {
        this.id = id;
        this.id_service = id_service;
        this.id_category = id_category;
        this.item_order = item_order;
        this.Name = Name;
        this.Description = Description;
        this.ts = ts;
        this.images = images;
        this.Name_Mostrar = Name_Mostrar;
        this.email = email;
        this.phone = phone;
        this.website = website;
        this.youtube = youtube;
        this.longitud = longitud;
        this.latitud = latitud;
        this.level_point = level_point;
        this.shareable = shareable;
        this.textList = TEXT_LIST;
        this.bulletList = BULLET_LIST;
        this.openingHours = OPENING_HOURS;
        this.module = module;
        this.NameAnalytics = NameAnalytics;
        this.openExternalUrl = openExternalUrl;
        // Must run after images is assigned above, because getFirstImageFromList reads that field.
        // With images [34, 51] this stores "34"; with a null or empty list it stores "0".
        setFirstimage(getFirstImageFromList());
    }

    /**
     * Exposes the module field under the cmsModule name, which toJsonString also uses as its JSON
     * key.
     */
    public int getcmsModule() {
        return module;
    }
    public void setcmsModule(int cmsModule) {
        this.module = cmsModule;
    }

    public String getName_Mostrar() {
        return Name_Mostrar;
    }
    public void setName_Mostrar(String name_Mostrar) {
        this.Name_Mostrar = name_Mostrar;
    }

    public int getid() {
        return id;
    }
    public void setid(int id) {
        this.id = id;
    }

    public int getid_service() {
        return id_service;
    }
    public void setid_service(int id_service) {
        this.id_service = id_service;
    }

    public  int getid_category() {

        return id_category;
    }
    public void setid_category(int id_category) {
        this.id_category = id_category;
    }

    public int getitem_order() {
        return item_order;
    }
    public void setitem_order(int item_order) {
        this.item_order = item_order;
    }

    public String getName() {
        return Name;
    }
    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDescription() {
        return Description;
    }
    public void setDescription(String Description) { this.Description = Description; }

    public String getts() {
        return ts;
    }
    public void setts(String ts) {
        this.ts = ts;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }
    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }
    public void setWebsite(String website) {
        this.website = website;
    }

    public String getYoutube() {
        return youtube;
    }
    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public double getlongitud() {
        return longitud;
    }
    public void setlongitud(double  longitud ) {
        this.longitud = longitud;
    }

    public double getlatitud() {
        return latitud;
    }
    public void setlatitud(double  latitud ) {
        this.latitud = latitud;
    }

    /**
     * Builds a new list of the ids' string forms, so [12, 7] gives ["12", "7"], and a null image
     * list gives an empty list. Any exception is swallowed, and the strings gathered up to that
     * point are returned.
     */
    public ArrayList<String> getimagesString() {
        ArrayList<String> ArrayStrinsIds=new ArrayList<>();
        try {
            if (images!=null) {
                for (int i=0;i<images.size();i++) {
                    ArrayStrinsIds.add(String.valueOf(images.get(i)));
                }

            } else {
                return ArrayStrinsIds;
            }
        } catch (Exception e) {}
        return ArrayStrinsIds;
    }

    public int getLevel_point() {
        return level_point;
    }
    public void setLevel_point(int level_point) {
        this.level_point = level_point;
    }

    public boolean isShareable() {
        return shareable;
    }
    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    /**
     * Reads the live images list, unlike getFirstimage, which returns the cached value. "0" stands
     * for no image, so [5] yields "5" and an empty list yields "0".
     */
    public String getFirstImageFromList() {
        String first_image="0";
        try {
            if (images!=null && 0<images.size()) {
                first_image=String.valueOf(images.get(0));
            }
        } catch (Exception e) {}
        return first_image;
    }

    public String getFirstimage() {
        return Firstimage;
    }
    public void setFirstimage(String firstimage) {
        Firstimage = firstimage;
    }

    /**
     * Writes only id, id_service, id_category, Name, Description, Name_Mostrar, Name_Analytics,
     * ts, cmsModule and image; contact data, coordinates and the lists are left out. org.json
     * drops a key whose value is null, so a null Name produces no Name key. A JSONException is
     * printed, and the object built so far is still returned, so keys after the failing one may be
     * missing.
     */
    public String toJsonString() {
        JSONObject jsonob = new JSONObject();
        try {
            jsonob.put("id", getid());
            jsonob.put("id_service", getid_service());
            jsonob.put("id_category", getid_category());
            jsonob.put("Name", getName());
            jsonob.put("Description", getDescription());
            jsonob.put("Name_Mostrar", getName_Mostrar());
            jsonob.put("Name_Analytics", getNameAnalytics());
            jsonob.put("ts", getts());
            jsonob.put("cmsModule", getcmsModule());
            // Uses the cached first image, so it reflects a later setimages call only if
            // setFirstimage was called as well.
            jsonob.put("image", getFirstimage());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonob.toString();
    }

    public String getNameAnalytics() {
        return NameAnalytics;
    }
    public void setNameAnalytics(String nameAnalytics) {
        NameAnalytics = nameAnalytics;
    }

    public boolean isOpenExternalUrl() {
        return openExternalUrl;
    }
    public void setOpenExternalUrl(boolean openExternalUrl) {
        this.openExternalUrl = openExternalUrl;
    }
}
