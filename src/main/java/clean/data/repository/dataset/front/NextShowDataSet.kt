/*
 * Contract for a source returning the next show data, or null.
 */
package clean.data.repository.dataset.front

import clean.domain.entity.front.ShowNext

interface NextShowDataSet {
    fun requestNextShowData(): ShowNext?
}
