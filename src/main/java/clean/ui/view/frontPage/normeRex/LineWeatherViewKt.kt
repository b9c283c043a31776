/*
 * Adds Anko DSL builders that put a LineWeatherView inside any ViewManager, and Java sees them as
 * static methods of LineWeatherViewKt.
 */
@file:JvmName("LineWeatherViewKt")

package clean.ui.view.frontPage.normeRex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.entity.WeatherNowModel

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

/**
 * All sizes default to 0 here, so every size in the row is zero.
 */
inline fun ViewManager.lineWeatherView(theme: Int = 0): View = lineWeatherView(theme) {}

inline fun ViewManager.lineWeatherView(theme: Int = 0, HeightWeather: Int = 0, widthWeather: Int = 0, weatherNowDataModel: WeatherNowModel? = null, cont: AnkoContext<FragmentFrontPageKotlin>? = null, init: View.(LineWeatherView) -> Unit): View {
        // With no cont, as from the theme-only overload, the row takes no clicks.
        val lineWeatherView = LineWeatherView(HeightWeather, widthWeather, weatherNowDataModel, cont)
        // init runs with the component itself, so a caller can reach its lateinit views after
        // createView has filled them.
        return ankoView({ lineWeatherView.createView(AnkoContext.create(it)) }, theme) { init(lineWeatherView) }
}
