/*
 * Holds one front-page entry as a mutable value object. It keeps a display name and a tracking
 * name, an icon key, and integer codes for action, item type, item id, CMS module, color, service
 * type and bubble size. It also keeps an analytics key, a service id and a list of child entries
 * of the same type. The constructor fills every field at once, and each getter/setter pair reads
 * or replaces one field with no checks, so any of the String or list references may be null.
 */
package smart.resortuno.new_frontpage;

import java.util.ArrayList;

public class Class_Level1Priority {
    private String name;
    private String nameTracking;
    private String key_icon;
    private int action;
    private int itemType;
    private int itemId;
    private int cmsModule;
    private int color;
    private int serviceType;
    private int bubbleSize;
    /**
     * Child entries of this same type, which lets entries nest into a tree of any depth; the list
     * reference is stored as given, so later changes the caller makes through that list show up
     * here.
     */
    private ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority;
    private String amplitudeKey;
    private int serviceId;


    /**
     * Nine of the thirteen parameters are ints, so a swapped pair such as itemType and itemId
     * still compiles but stores wrong values; color sits between cmsModule and serviceType, and
     * the child list comes before amplitudeKey.
     */
    public Class_Level1Priority(String name, String nameTracking, String key_icon, int action, int itemType, int itemId, int cmsModule, int color, int serviceType, int bubbleSize,ArrayList<Class_Level1Priority> arrayListClass_Level1Priority, String amplitudeKey, int serviceId) {
        this.name = name;
        this.nameTracking = nameTracking;
        this.key_icon = key_icon;
        this.action = action;
        this.itemType = itemType;
        this.itemId = itemId;
        this.cmsModule = cmsModule;
        this.color = color;
        this.serviceType = serviceType;
        this.bubbleSize = bubbleSize;
        // No this. prefix is needed because the field differs from the parameter only in the case
        // of its first letter.
        ArrayListClass_Level1Priority = arrayListClass_Level1Priority;
        this.amplitudeKey = amplitudeKey;
        this.serviceId = serviceId;
    }

    public String getnameTracking() {
        return nameTracking;
    }

    public void setnameTracking(String nameTracking) {
        this.nameTracking = nameTracking;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getAmplitudeKey() {
        return amplitudeKey;
    }

    public void setAmplitudeKey(String amplitudeKey) {
        this.amplitudeKey = amplitudeKey;
    }

    public int getBubbleSize() {
        return bubbleSize;
    }

    public void setBubbleSize(int bubbleSize) {
        this.bubbleSize = bubbleSize;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey_icon() {
        return key_icon;
    }

    public void setKey_icon(String key_icon) {
        this.key_icon = key_icon;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing children through it
     * changes this entry.
     */
    public ArrayList<Class_Level1Priority> getArrayListClass_Level1Priority() {
        return ArrayListClass_Level1Priority;
    }

    public void setArrayListClass_Level1Priority(ArrayList<Class_Level1Priority> arrayListClass_Level1Priority) {
        ArrayListClass_Level1Priority = arrayListClass_Level1Priority;
    }
}
