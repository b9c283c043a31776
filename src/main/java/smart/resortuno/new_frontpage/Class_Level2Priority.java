/*
 * Holds one second-level front-page entry as a mutable value object. It has the same name,
 * tracking, icon, action, item, CMS module, service type, bubble size, analytics key and service
 * id fields as Class_Level1Priority. It has no color and no child list, and carries an integer
 * position instead. The constructor fills every field, and each accessor pair reads or overwrites
 * one field without validation.
 */
package smart.resortuno.new_frontpage;

public class Class_Level2Priority {
    //=================================================
    //============Inicializando Variables==============
    //=================================================
    private String name;
    private String nameTracking;
    private String key_icon;
    private int action;
    private int itemType;
    private int itemId;
    private int cmsModule;
    private int serviceType;
    private int bubbleSize;
    /**
     * Stored exactly as passed; nothing here checks its range or that two entries hold different
     * positions.
     */
    private int position;
    private String amplitudeKey;
    private int serviceId;

    /**
     * Twelve arguments, eight of them int, must be given in this exact order; position comes right
     * after bubbleSize and before amplitudeKey, which differs from the Level1 constructor.
     */
    public Class_Level2Priority(String name,String nameTracking, String key_icon, int action, int itemType, int itemId, int cmsModule, int serviceType, int bubbleSize, int position, String amplitudeKey, int serviceId) {
        this.name = name;
        this.nameTracking = nameTracking;
        this.key_icon = key_icon;
        this.action = action;
        this.itemType = itemType;
        this.itemId = itemId;
        this.cmsModule = cmsModule;
        this.serviceType = serviceType;
        this.bubbleSize = bubbleSize;
        this.position = position;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getBubbleSize() {
        return bubbleSize;
    }

    public void setBubbleSize(int bubbleSize) {
        this.bubbleSize = bubbleSize;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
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
}
