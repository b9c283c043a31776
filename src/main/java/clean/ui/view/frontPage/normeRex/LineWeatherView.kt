/*
 * Builds one centred weather row with Anko: an icon, a temperature text and a status text inside
 * an inner horizontal layout. Every size comes from widthWeather, the inner row also gets
 * HeightWeather, and the views are filled from the weather model only after the layout tree has
 * been built. Clicks on the row are passed on to the owning fragment.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.setKeyFont
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.viewmodel.front.entity.WeatherNowModel
import clean.utilsClean.checkStrTrimEmpty

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * widthWeather and HeightWeather are pixel sizes, and the icon size and margin are fractions of
 * widthWeather.
 */
class LineWeatherView(val HeightWeather: Int,
                      var widthWeather: Int,
                      val weatherNowDataModel: WeatherNowModel?,
                      val cont: AnkoContext<FragmentFrontPageKotlin>?
)  : AnkoComponent<Context> {
    /**
     * These references are set only inside createView, so reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var linearWeather: LinearLayout
    lateinit var imageviewWeather: ImageView
    lateinit var textviewWeatherGrade: TextView
    lateinit var textviewWeatherText: TextView
    private var ankoContext: AnkoContext<*>? = null

    override fun createView(ui: AnkoContext<Context>) = with(ui) {
        ankoContext = ui
        linearLayout {
            linearWeather = linearLayout {
                id = generateViewIdLegacy()
                // Clicks on the inner row go to the owning fragment, if any, with that row as the
                // view.
                onClick {
                    cont?.owner?.actionOnclickWeather(this)
                }
                imageviewWeather = imageView {
                    id = generateViewIdLegacy()
                }.lparams((widthWeather * 0.09).toInt(), (widthWeather * 0.09).toInt()) {
                    rightMargin = (widthWeather * 0.02).toInt()
                    gravity = Gravity.CENTER
                }
                textviewWeatherGrade = textView {
                    id = generateViewIdLegacy()

                }.lparams(wrapContent, wrapContent) {

                    gravity = Gravity.CENTER
                }
                textviewWeatherText = textView {
                    id = generateViewIdLegacy()

                }.lparams(wrapContent, wrapContent) {

                    gravity = Gravity.CENTER
                }

                gravity = Gravity.CENTER
            }.lparams(widthWeather, HeightWeather) {
                gravity = Gravity.CENTER
            }
            // The model may be null, and then a null temperature text is handed to setKeyFont.
            setKeyFont(
                weatherNowDataModel?.currentTextTemperature,
                context,
                TemplatesFontFrontPage.MOB_FRONTV3_WEATHER_TEMPERATURE_FONT,
                textviewWeatherGrade)
            // The description view gets text only when checkStrTrimEmpty accepts the status;
            // otherwise nothing here sets its text.
            if (checkStrTrimEmpty(weatherNowDataModel?.status)) {
                setKeyFont(
                    " - ${weatherNowDataModel?.status}",
                    context,
                    TemplatesFontFrontPage.MOB_FRONTV3_WEATHER_DESCRIPTION_FONT,
                    textviewWeatherText)

            }

            // The image key is the icon name plus "_FRONTPAGE", and a null icon gives
            // "null_FRONTPAGE" under Kotlin string concatenation. The decode size matches the
            // icon's layout size.
            setkeyImage(ui.ctx, getIdImageForKey(ui.ctx, weatherNowDataModel?.icon + "_FRONTPAGE"), imageviewWeather, (widthWeather * 0.09).toInt(), (widthWeather * 0.09).toInt(), ImageView.ScaleType.FIT_CENTER)
        }
    }
}
