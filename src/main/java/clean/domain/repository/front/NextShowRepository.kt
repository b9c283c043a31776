/*
 * Declares a single method that supplies the next show as ShowNext.
 */
package clean.domain.repository.front

import clean.domain.entity.front.ShowNext

interface NextShowRepository {
    fun getShowNext(): ShowNext
}
