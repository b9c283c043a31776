package clean.data

import android.content.Context
import clean.data.legacyData.getNextShow
import clean.data.mapper.front.NextShowMapper
import clean.data.repository.dataset.front.NextShowDataSet
import clean.domain.entity.front.ShowNext

/**
 * Next show read from the legacy shows calendar (module 11); null when none is current or next.
 */
class LocalLegacyNextShow(val context: Context) : NextShowDataSet {
    override fun requestNextShowData(): ShowNext? = getNextShow(context)?.let { NextShowMapper().transform(it) }
}
