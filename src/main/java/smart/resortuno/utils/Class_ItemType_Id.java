package smart.resortuno.utils;

/**
 * What a campaign targets: an item type (1 module, 2 category, 3 item, 5 product, 6 product
 * category) and the id of that module, category, item or product.
 */
public class Class_ItemType_Id {

    private final int itemType;
    private final int itemId;

    public Class_ItemType_Id(int itemType, int itemId) {
        this.itemType = itemType;
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemId() {
        return itemId;
    }
}
