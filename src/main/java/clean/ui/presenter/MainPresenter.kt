/*
 * Drives the front page: onCreate shows the spinner and starts three requests, for front elements,
 * the next show and the current weather, and each of the three onEvent overloads hands its result
 * to its own view method. Only the next-show and weather handlers call hideProgress, so the
 * spinner is hidden by whichever of those two results arrives first. The click handlers either
 * call view methods or pass navigation to top-level functions such as navto and
 * redirigirActionBubles.
 */
package clean.ui.presenter

import android.content.Context
import android.view.View
import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.event.front.FrontDataEvent
import clean.domain.interactor.event.front.NextShowDataEvent
import clean.domain.interactor.event.front.WeatherNowDataEvent
import clean.domain.interactor.front.GetFrontElementsInteractor
import clean.domain.interactor.front.GetFrontNextShowInteractor
import clean.domain.interactor.front.GetWeatherNowInteractor
import clean.ui.legacyUI.navto
import clean.ui.legacyUI.navtoShow
import clean.ui.legacyUI.redirigirActionBubles
import clean.ui.legacyUI.actionMenu
import clean.ui.legacyUI.onclickActionNextActivity
import clean.ui.screens.main.FrontPageUI
import clean.ui.view.MainView
import clean.ui.view.frontPage.normeRex.ClipRevealFrameK
import clean.ui.view.frontPage.normeRex.hideMenu
import clean.ui.viewmodel.front.ElementLevel1Model
import clean.ui.viewmodel.front.entity.NextShowModel
import com.ogaclejapan.arclayout.ArcLayout
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

class MainPresenter (

        override val view: MainView,
        override val bus: Bus,
        val frontElementsInteractor: GetFrontElementsInteractor,
        val frontNextShowInteractor: GetFrontNextShowInteractor,
        val weatherNowInteractor: GetWeatherNowInteractor,
        val interactorExecutor: InteractorExecutor): Presenter<MainView> {


    /**
     * Forwards the front elements to the view without touching the spinner.
     */
    fun onEvent(event: FrontDataEvent) {

        LoggerPretty.d("onevent frontdata 1")
        view.frontDataResponse(event)
        LoggerPretty.d("onevent frontdata 2")


    }

    fun onEvent(event_show: NextShowDataEvent){

        view.frontShowNextResponse(event_show)
        LoggerPretty.d("onevent next")
        view.hideProgress()

    }


    fun onEvent(weather_now: WeatherNowDataEvent){

        view.frontWeatherNowResponse(weather_now)
        LoggerPretty.d("onevent weather")
        view.hideProgress()
    }


    /**
     * The spinner is shown once for all the requests started here.
     */
    override fun onCreate() {
        super.onCreate()
        LoggerPretty.d("NEWFRONT oncreate mainpresenter")
        // showProgress comes before the requests so the spinner is up before any result handler
        // can hide it.
        view.showProgress()
        interactorExecutor.execute(frontElementsInteractor)
        interactorExecutor.execute(frontNextShowInteractor)
        interactorExecutor.execute(weatherNowInteractor)

    }



    // click
    fun onclickSearch() {
        navto(215)
    }

    fun onclickGlobe(elementLevel1Model: ElementLevel1Model, context: Context, positionLeft: Int,
                     positionTop: Int, diametro: Int){

        // An element with at least one child has those children painted at the given position and
        // diameter. A null or empty children list falls through to redirigirActionBubles with the
        // element's dataMemberModel; for example, a globe with 3 children expands, while one with
        // 0 triggers its action.
        if (elementLevel1Model.children != null &&  elementLevel1Model.children!!.size > 0)
            view.paintChildren(elementLevel1Model,positionLeft, positionTop, diametro)
        else
            redirigirActionBubles(elementLevel1Model.dataMemberModel, elementLevel1Model.children, context)

    }


    fun onclickNavUserInfo() {

        navto(60)
    }


    fun onclickNavWeather(){

        navto(70)
    }

    fun onclickNextShow(nextShow: NextShowModel, context: Context){

        navtoShow(nextShow, context)
    }

    fun onclickNextActivity(item_Shedule_FrontPage: Item_Shedule_FrontPage, context: Context){

        onclickActionNextActivity(item_Shedule_FrontPage,context )
    }


    fun onclickNavMenu(){
        actionMenu()
    }


    fun onclickHideChildren(clipRevealFrame: ClipRevealFrameK, cx: Int, cy: Int, endRadius: Float,
                            startRadius: Float, arcLayout: ArcLayout, ui: FrontPageUI){

        // Only a visible frame is hidden, so a click while it is already hidden does nothing; any
        // Exception from hideMenu is caught and ignored.
        if (clipRevealFrame.getVisibility() == View.VISIBLE) {
            try {
                hideMenu(clipRevealFrame, cx, cy, endRadius, startRadius, arcLayout,ui)
            } catch (e: Exception) {
            }

        }

    }


}
