package clean.repository.usecase.front

import clean.data.repository.dataset.front.NextShowDataSet
import clean.domain.entity.front.ShowNext
import clean.domain.repository.front.NextShowRepository

class ShowNextRepositoryImpl(val nextShowDataSets: NextShowDataSet) : NextShowRepository {

    override fun getShowNext(): ShowNext {
        // A null show becomes an empty name with every number 0, keeping the return non-null.
        var data: ShowNext? = nextShowDataSets.requestNextShowData()
        if (data == null) {
            data = ShowNext(name = "", module = 0, item = 0, serviceType = 0, itemType = 0)
        }
        return data
    }
}
