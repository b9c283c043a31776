package clean.repository.usecase.front

import clean.data.repository.dataset.front.NextShowDataSet
import clean.domain.entity.front.ShowNext
import clean.domain.repository.front.NextShowRepository

class ShowNextRepositoryImpl(val nextShowDataSets: NextShowDataSet) : NextShowRepository {

    override fun getShowNext(): ShowNext {
        // A null show becomes an empty title with every timestamp 0, keeping the return non-null.
        var data: ShowNext? = nextShowDataSets.requestNextShowData()
        if (data == null) {
            data = ShowNext(show_next = "", start = 0, end = 0, current_timestamp = 0, ago_ended = 0)
        }
        return data
    }
}
