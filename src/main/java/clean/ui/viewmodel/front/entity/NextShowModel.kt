package clean.ui.viewmodel.front.entity

/**
 * Defaults apply only to omitted arguments; nameModule has none, so every caller must pass it,
 * even as null.
 */
data class NextShowModel(
    val headerName: String? = "", 	//nombre de la cabecera que se muestra por defecto
    val name: String? = "", //nombre del show que se muestra
    val module: Int? = 0,
    val item: Int? = 0,
    val serviceType: Int? = 0,
    val itemType: Int? = 0,
    val nameModule: String?
)
