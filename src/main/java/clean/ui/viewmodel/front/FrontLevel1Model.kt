/*
 * Wraps a nullable list of level-one nodes, which callers must pass explicitly.
 */
package clean.ui.viewmodel.front

data class FrontLevel1Model(
    val level1Nodes: List<ElementLevel1Model>?
)
