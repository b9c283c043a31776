/*
 * Wraps a nullable list of ElementLevel2Model items from the domain layer.
 */
package clean.ui.viewmodel.front

import clean.domain.entity.front.ElementLevel2Model

data class FrontLevel2Model(
    val level1Nodes: List<ElementLevel2Model>?
)
