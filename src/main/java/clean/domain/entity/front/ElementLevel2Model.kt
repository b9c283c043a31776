/*
 * Plain holder pairing a position with an optional icon, name and DataElementModel, plus
 * factorSize, which defaults to 1.0.
 */
package clean.domain.entity.front

import clean.ui.viewmodel.front.DataElementModel

data class ElementLevel2Model(
        val position: Int,
        val icon: Int? = null ,
        val name: String? = null,
        val dataMemberModel: DataElementModel? = null,
        val factorSize: Float? = 1.0F
)
