package smart.resortuno.modulos;

/**
 * One bullet point of an item's bullet list (bulletList). Only used as the element type of Clase_Item_Item's list.
 */
public class Clase_Bullets {
}
