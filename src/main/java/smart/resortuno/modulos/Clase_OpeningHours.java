package smart.resortuno.modulos;

/**
 * One opening-hours entry of an item (openingHours). Only used as the element type of Clase_Item_Item's list.
 */
public class Clase_OpeningHours {
}
