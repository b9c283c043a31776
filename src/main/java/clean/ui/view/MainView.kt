/*
 * Declares the callbacks the main front screen implements: front data, current weather, the next
 * show, and a background chosen by id. It also paints child elements at a given left and top
 * position with a diameter.
 */
package clean.ui.view

import clean.domain.interactor.event.front.FrontDataEvent
import clean.domain.interactor.event.front.NextShowDataEvent
import clean.domain.interactor.event.front.WeatherNowDataEvent
import clean.ui.viewmodel.front.ElementLevel1Model
import xyz.fenrador.kotlinexample.mvp.view.BaseView

interface MainView: PresentationView, BaseView{
    fun frontDataResponse(frontData: FrontDataEvent)
    fun frontWeatherNowResponse(weatherNowDataEvent: WeatherNowDataEvent)
    fun frontShowNextResponse(nextShowData: NextShowDataEvent)
    fun showBackground(id: String)
    fun paintChildren(elementLevel1Model: ElementLevel1Model, positionLeft: Int, positionTop: Int, diametro: Int)
}
