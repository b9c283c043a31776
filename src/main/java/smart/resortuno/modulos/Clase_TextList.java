package smart.resortuno.modulos;

/**
 * One text block of an item's text list (textList). Only used as the element type of Clase_Item_Item's list.
 */
public class Clase_TextList {
}
