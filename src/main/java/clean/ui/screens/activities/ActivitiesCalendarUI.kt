/*
 * Builds, with Anko, a screen that stacks a full-size background image under a vertical column
 * holding a two-button tab row and a content area. The content area overlays two panes: a calendar
 * pane with a TabLayout bound to a ViewPager, shown at start, and a list pane with a SearchView
 * and a RecyclerView, laid out but invisible. Clicks on the two tab buttons go to the owning
 * fragment. Sizes come from new UtilsConfigActivitiesCalendar instances. Once the view tree
 * exists, template backgrounds, texts and fonts are applied to the stored views.
 */
package clean.ui.screens.activities

import android.os.Build
import android.support.annotation.RequiresApi
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getColorForKeyFontColor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.front.StringActivitiesCalendar
import clean.ui.util.front.TemplatesColorActivitiesCalendar
import clean.ui.util.front.TemplatesFontActivitiesCalendar
import clean.ui.util.front.TemplatesImagesActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.searchView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.design.tabLayout
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.viewPager

import smart.resortuno.lib.Utils

/**
 * Keeps the built views in lateinit fields so the owner can switch panes and fill the pager and
 * list later. Reading any field before createView has run throws
 * UninitializedPropertyAccessException.
 */
class ActivitiesCalendarUI : AnkoComponent<Any> {

    lateinit var textViewCalendar: TextView

    lateinit var textViewList: TextView

    lateinit var imagenBackground: ImageView

    lateinit var layoutTabContent: LinearLayout

    lateinit var layoutContentActivitiesCalendar: LinearLayout

    lateinit var layoutContentActivitiesList: LinearLayout

    lateinit var searchActivities: android.widget.SearchView

    lateinit var listActivities: RecyclerView

    lateinit var linearVertical: LinearLayout

    lateinit var relativeContentTab: RelativeLayout

    lateinit var tabLayout: TabLayout;

    lateinit var viewPager: ViewPager


    /**
     * The root is a RelativeLayout, which draws later children on top. The background image is
     * added first, so it sits behind the column.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun createView(ui: AnkoContext<Any>): View = with(ui) {
        relativeLayout() {

            //IMAGEN PARA EL BACKGROUND
            imagenBackground = imageView() {
                id = generateViewIdLegacy()
            }.lparams(matchParent, matchParent)

            //LAYOUTS PARA EL CONTENIDO SUPERIOR
            linearVertical = verticalLayout() {
                //LINEAR CONTENT PARA LOS TABS
                layoutTabContent = linearLayout {
                    //FILA PARA LOS TABS
                    textViewCalendar = textView {
                        // The owner is cast only when a click happens. If the component was
                        // created with any owner other than FragmentActivitiesCalendarKotlin, the
                        // ClassCastException appears on the first tap, not while building.
                        onClick {
                            (ui.owner as FragmentActivitiesCalendarKotlin).onclickButtonCalendarActivities(ui.ctx)
                        }
                    }.lparams(UtilsConfigActivitiesCalendar(context).widthTabContent / 2, UtilsConfigActivitiesCalendar(context).heightTab)

                    // Each tab gets half of widthTabContent by integer division. An odd width such
                    // as 601 gives two tabs of 300 pixels and leaves 1 pixel of the row uncovered.
                    textViewList = textView {
                        onClick {
                            (ui.owner as FragmentActivitiesCalendarKotlin).onclickButtonListActivities(ui.ctx)
                        }
                    }.lparams(UtilsConfigActivitiesCalendar(context).widthTabContent / 2, UtilsConfigActivitiesCalendar(context).heightTab)
                }.lparams(UtilsConfigActivitiesCalendar(context).widthTabContent, UtilsConfigActivitiesCalendar(context).heightTab) {
                    // The tab row uses the same lateral margins as the search box below. Its top
                    // and bottom gap reuses the search box spacing value.
                    leftMargin = (UtilsConfigActivitiesCalendar(context).marginWidthLateral)
                    rightMargin = (UtilsConfigActivitiesCalendar(context).marginWidthLateral)

                    bottomMargin = (UtilsConfigActivitiesCalendar(context).marginTopBottomSearchBox)
                    topMargin = (UtilsConfigActivitiesCalendar(context).marginTopBottomSearchBox)
                }

                // Both panes are matchParent children with no positioning rules, so they overlap
                // exactly. Only their visibility decides which one the user sees.
                relativeContentTab = relativeLayout() {
                    //Layout para el calendario
                    layoutContentActivitiesCalendar = linearLayout() {
                        // The calendar pane starts visible and the list pane starts INVISIBLE.
                        // Unlike GONE, INVISIBLE still measures and lays out the list, so its size
                        // is ready when the owner swaps the visibilities.
                        visibility = View.VISIBLE
                        verticalLayout() {
                            tabLayout = tabLayout() {

                                // TabLayout applies GRAVITY_FILL only in MODE_FIXED. With
                                // scrollable tabs the fill setting has no effect.
                                tabMode = TabLayout.MODE_SCROLLABLE
                                tabGravity = TabLayout.GRAVITY_FILL
                                dividerPadding =1

                                // The first colour is used for unselected tab text and the second
                                // for the selected tab.
                                setTabTextColors(getColorForKeyFontColor(context,
                                        TemplatesFontActivitiesCalendar.OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT),
                                        getColorForKeyFontColor(context,
                                                TemplatesFontActivitiesCalendar.OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT))

                                // Set Tab Selector Color
                                setSelectedTabIndicatorColor(getColorForKeyColor(context,
                                        TemplatesColorActivitiesCalendar.UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR))

                            }.lparams(matchParent, UtilsConfigActivitiesCalendar(context).heightTabCalendarMin)


                            viewPager = viewPager {
                                id = generateViewIdLegacy()
                                // ViewPager raises any limit below 1 to 1. Neighbouring pages are
                                // therefore still kept alive despite the 0.
                                offscreenPageLimit = 0
                            }.lparams(matchParent, matchParent)

                            // This rebuilds the tabs from the pager adapter's page titles and
                            // keeps selection in sync both ways. The pager has no adapter here, so
                            // the tab row stays empty until one is set on viewPager.
                            tabLayout.setupWithViewPager(viewPager)


                        }
                    }.lparams(matchParent, matchParent)

                    //LAyout para la lista de eventos
                    layoutContentActivitiesList = verticalLayout() {
                        visibility = View.INVISIBLE
                        // Anko's searchView creates the framework android.widget.SearchView, which
                        // is the type of the searchActivities field.
                        searchActivities = searchView().lparams(UtilsConfigActivitiesCalendar(context).widthSearchBoxContent, UtilsConfigActivitiesCalendar(context).heightSearchBox) {
                            leftMargin = (UtilsConfigActivitiesCalendar(context).marginWidthLateral)
                            rightMargin = (UtilsConfigActivitiesCalendar(context).marginWidthLateral)

                            bottomMargin = (UtilsConfigActivitiesCalendar(context).marginTopBottomSearchBox)
                        }

                        listActivities = recyclerView {
                            // lparams is called inside the block, so it applies to the
                            // RecyclerView itself. The layout manager is required, or the list
                            // lays out no items.
                            lparams(matchParent, matchParent)
                            layoutManager = LinearLayoutManager(ctx)
                        }

                    }.lparams(matchParent, matchParent)
                }.lparams(matchParent, matchParent)


            }


            // Backgrounds are painted only after the tree is built, because each call needs the
            // finished view instance. The target size is passed explicitly; here it is the whole
            // device screen.
            paintBackgroundWithTemplate(context,
                    TemplatesImagesActivitiesCalendar.BACKGROUND_ACTIVITY_LIST_IMAGE,
                    Utils.getWidthDevice(context),
                    Utils.getHeightDevice(context),
                    imagenBackground)

            // The tab row gets the image for the state where the calendar tab is selected. This
            // matches the calendar pane being visible at start.
            paintBackgroundWithTemplate(context,
                    TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_TAB_SELECTED_CALENDAR_IMAGE,
                    UtilsConfigActivitiesCalendar(context).widthTabContent,
                    UtilsConfigActivitiesCalendar(context).heightTab,
                    layoutTabContent)

            paintBackgroundWithTemplate(context,
                    TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_BACKGROUND_EDITTEXT_SEARCH_IMAGE,
                    UtilsConfigActivitiesCalendar(context).widthSearchBoxContent,
                    UtilsConfigActivitiesCalendar(context).heightSearchBox,
                    searchActivities)

            // The tab strip's background is sized to the device width and to heightTabCalendarMin,
            // the same height given to the strip in its lparams.
            paintBackgroundWithTemplate(context,
                    TemplatesImagesActivitiesCalendar.BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE,
                    Utils.getWidthDevice(context),
                    UtilsConfigActivitiesCalendar(context).heightTabCalendarMin,
                    tabLayout)

            // The calendar label uses the selected-tab font and the list label uses the unselected
            // one. This matches the initial pane and the tab-row image.
            setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.CALENDAR), context,
                    TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT,
                    textViewCalendar,
                    android.view.Gravity.CENTER, 0, 0, 0, 0)


            setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.ACTIVITIES_LIST), context,
                    TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT,
                    textViewList,
                    android.view.Gravity.CENTER, 0, 0, 0, 0)

        }
    }
}
