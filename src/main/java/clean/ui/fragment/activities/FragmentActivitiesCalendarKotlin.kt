/*
 * Drives an activities screen with two tabs: a searchable list and a pager that holds one
 * FragmentCalendarDate page per calendar entry. onCreate injects dependencies through a module
 * built with this fragment, starts the presenter and creates the progress helper. onViewCreated
 * then shows progress until setAdapterListActivities(event) maps the data for the category in the
 * last navigation entry, fills the list and the pager, and wires search to the presenter. Filtered
 * results come back through the two-argument setAdapterListActivities. The tab methods swap which
 * content layout is visible and restyle both tab labels.
 */
package clean.ui.fragment.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import clean.data.frameworks.loggers.LoggerPretty
import clean.data.legacyData.sendFirebaseEventScreen
import clean.di.MyLibDependencyInjectionHelper
import clean.di.subcomponent.main.activitiesCalendar.ActivitiesCalendarModule
import clean.domain.interactor.event.activities.ActivitiesDataEvent
import clean.ui.adapter.activities.ActivitiesListAdapter
import clean.ui.adapter.activities.ViewPagerAdapter
import clean.ui.fragment.BaseFragment
import clean.ui.legacyUI.applicationLegacyUI
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.onBackTabButtonControl
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.presenter.ActivitiesCalendarPresenter
import clean.ui.screens.activities.ActivitiesCalendarUI
import clean.ui.util.front.StringActivitiesCalendar
import clean.ui.util.front.TemplatesFontActivitiesCalendar
import clean.ui.util.front.TemplatesImagesActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar
import clean.ui.view.ActivitiesCalendarView
import clean.ui.viewmodel.activities.entity.ItemListActivityModel
import clean.ui.viewmodel.activities.mapper.ActivitiesListModelMapper
import com.example.octodroid.views.helpers.ProgressDialogHelper
import com.fasterxml.jackson.core.JsonProcessingException
import java.util.TreeMap
import javax.inject.Inject
import org.json.JSONException
import smart.resortuno.fragments.TabButtonControl
import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.interfaces.NetworkInterfaceParamString
import smart.resortuno.lib.FuncionesActividades
import smart.resortuno.lib.Logger
import smart.resortuno.lib.UtilsDates
import smart.resortuno.modulos.Almacen_Navegacion
import xyz.fenrador.kotlinexample.mvp.view.BaseView

class FragmentActivitiesCalendarKotlin : BaseFragment<ActivitiesCalendarUI>(), ActivitiesCalendarView, BaseView, TabButtonControl, NetworkInterfaceParamString, NetworkInterface   {


    //Component
    @Inject
    lateinit var presenter: ActivitiesCalendarPresenter
    @Inject
    lateinit var activitiesListModelMapper : ActivitiesListModelMapper
    @Inject
    lateinit var fragmentCalendarDate: FragmentCalendarDate

    /**
     * Full mapped list from the last data load. Each search query filters this complete list, not
     * the previous result. Reading it before setAdapterListActivities(event) throws, but the
     * search listener that reads it is only attached there.
     */
    lateinit var listmodel: List<ItemListActivityModel>

    override val ui = ActivitiesCalendarUI()

    /**
     * Forwards favorite responses with the shared companion net, which initView sets on each
     * onCreate.
     */
    override fun onResponseParamString(success: Int, content: String?, whoIsCalling: Int, param: TreeMap<String, String>?) {
        FuncionesActividades.action_response_server_favorite(content, success, whoIsCalling, param, net)
    }
    override fun onResponse(success: Int, content: String?, whoIsCalling: Int) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any use of presenter or the mappers, because those lateinit
        // fields throw until it does.
        MyLibDependencyInjectionHelper.getApplicationComponent(applicationLegacyUI)
                .plus(ActivitiesCalendarModule(this)).injectTo(this)

        presenter.onCreate()
        // context is non-null here because onCreate runs after the fragment is attached.
        presenter.setNavText(context!!)

        // initView runs after injection and creates the progress helper that onViewCreated needs.
        initView()
    }

    override fun backTabButtonAction() {
        onBackTabButtonControl()
    }

    override fun nextTabButtonAction() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate has already run initView, so the helper exists here; the progress stays up
        // until hideProgress in setAdapterListActivities or onDestroyView.
        showProgress()
    }

    override fun onDestroyView() {
        // The dialog is dismissed before super tears down the view, so it cannot outlive the
        // screen.
        hideProgress()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun showProgress() {
        // Does nothing while the helper is still null, that is, before initView has run.
        progressDialogHelper?.show()
    }

    override fun hideProgress() {
        progressDialogHelper?.dismiss()
    }

    override fun showMessage(message: String) {
    }

    fun onclickButtonListActivities(context: Context){
        presenter.onclickButtonListActivities(context)
    }

    fun onclickButtonCalendarActivities(context: Context){
        presenter.onclickButtonCalendarActivities(context)
    }
    /**
     * Logs the screen with the current date and paints the tab strip with the calendar-selected
     * image at the configured tab size. It styles the calendar label as selected and the list
     * label as unselected, then shows the calendar content. INVISIBLE on the list keeps its layout
     * space.
     */
    override fun setSelectionCalendar(context: Context) {

        LoggerPretty.d("setSelectionCalendar")
        Logger.debugSR1_Basic("firebase","setSelectionCalendar")
        val programDate = UtilsDates.getDateActualFirebase()
        sendFirebaseEventScreen(context, programDate, "programPage", true)


        // UtilsConfigActivitiesCalendar is built twice, and each instance supplies one dimension.
        paintBackgroundWithTemplate(context, TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_TAB_SELECTED_CALENDAR_IMAGE,
                UtilsConfigActivitiesCalendar(context).widthTabContent, UtilsConfigActivitiesCalendar(context).heightTab, ui.layoutTabContent)
        setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.CALENDAR), context, TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT, ui.textViewCalendar,
                17,0, 0, 0, 0)
        setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.ACTIVITIES_LIST), context, TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT, ui.textViewList,
                17,0, 0, 0, 0)
        ui.layoutContentActivitiesCalendar.visibility = View.VISIBLE
        ui.layoutContentActivitiesList.visibility = View.INVISIBLE

    }


    @Throws(JsonProcessingException::class, JSONException::class)
    override fun setAdapterListActivities(activitiesDataEvent: ActivitiesDataEvent) {

        Logger.debugSR1_Basic("firebase","setAdapterListActivities")
        val programDate = UtilsDates.getDateActualFirebase()
        sendFirebaseEventScreen(context!!, programDate, "programPage", true)

        LoggerPretty.d("setAdapterListActivities 1")
        // Progress is hidden before mapping, so it stays hidden even if the category parse or the
        // mapping below throws.
        hideProgress()

        val nav = Almacen_Navegacion.Obtener_Ultimo_Elemento()
        // The last navigation entry must carry the category as its numeric "item" parameter (as the
        // lateral menu writes it). Integer.valueOf throws if it is missing or not a number.
        val category = Integer.valueOf(nav.Obtener_Parametro("item"))!!

        // 1 - Mapping Response
        val activitiesListDataModel = activitiesListModelMapper.transform(context!!, activitiesDataEvent.activitiesData, category )

        // The cast requires a non-null mapped model with a non-null item list.
        listmodel = activitiesListDataModel?.listItemsActivities as List<ItemListActivityModel>

        // 3 - Refresh UI
        val listAdapter = ActivitiesListAdapter(activitiesListDataModel?.listItemsActivities as List<ItemListActivityModel>)
        ui.listActivities!!.adapter = listAdapter

        // The listener implements both the support and the framework query interfaces, so it fits
        // either SearchView type.
        ui.searchActivities!!.setOnQueryTextListener(object : android.support.v7.widget.SearchView.OnQueryTextListener, SearchView.OnQueryTextListener {


            override fun onQueryTextSubmit(q: String): Boolean {
                return false
            }

            // Each keystroke sends the complete listmodel and the new text to the presenter.
            // Returning false leaves default handling to the SearchView.
            override fun onQueryTextChange(newText: String): Boolean {

                presenter.SearchFilter(context!!, listmodel, newText)
                return false
            }
        })
        // Each map entry becomes one pager page: the key is the page title and the value is handed
        // to FragmentCalendarDate.newInstance. An entry with key "Mon" yields one page titled
        // "Mon". A null map leaves the pager empty.
        val listaActivities = activitiesListDataModel?.caledarItemsActivities

        // Pages are nested inside this fragment, so they must use childFragmentManager rather than
        // the activity's manager.
        val fragmentPagerActivities = ViewPagerAdapter(childFragmentManager)

        if (listaActivities != null) {
            for ((key, value) in listaActivities) {
                fragmentPagerActivities.addFragment(FragmentCalendarDate.newInstance(value), key)
            }
        }

        // 4 - Set adapter ViewPager
        ui.viewPager!!.adapter = fragmentPagerActivities

        // The error toast comes after the list and pager are set, so any data that was mapped is
        // still shown alongside it.
        if(activitiesListDataModel?.error != null){
            presenter.showToastKey(context!!, activitiesListDataModel.error!!)

        }




    }

    override fun setSelectionList(context: Context) {
        // Unlike the calendar tab, this tab logs a fixed label instead of the current date.
        sendFirebaseEventScreen(context, "activity list", "programPage", true)
        LoggerPretty.d("setSelectionList")
        // Mirrors setSelectionCalendar with the selection reversed: list image and list label
        // selected, list content visible, calendar content hidden.
        paintBackgroundWithTemplate(context, TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_TAB_SELECTED_LIST_IMAGE,
                UtilsConfigActivitiesCalendar(context).widthTabContent, UtilsConfigActivitiesCalendar(context).heightTab, ui.layoutTabContent)
        setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.CALENDAR), context, TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT, ui.textViewCalendar,
                17,0, 0, 0, 0)
        setKeyFontFull(getStringForKey(context, StringActivitiesCalendar.ACTIVITIES_LIST), context, TemplatesFontActivitiesCalendar.ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT, ui.textViewList,
                17,0, 0, 0, 0)
        ui.layoutContentActivitiesCalendar.visibility = View.INVISIBLE
        ui.layoutContentActivitiesList.visibility = View.VISIBLE
    }

    override fun setAdapterListActivities(context: Context, listItemActivityModel:  List<ItemListActivityModel>) {
        LoggerPretty.d("setAdapterListActivities 2")
        // 3 - Refresh UI
        val listAdapter = ActivitiesListAdapter(listItemActivityModel)
        ui.listActivities!!.adapter = listAdapter

    }



    /**
     * Stays null until initView creates it in onCreate.
     */
    private var progressDialogHelper: ProgressDialogHelper? = null


    private fun initView(){
        net = this
        progressDialogHelper = ProgressDialogHelper(context!!)
    }


    companion object {
        /**
         * Shared across all instances and overwritten by each onCreate, so it always points to the
         * most recently created fragment.
         */
        lateinit var net: NetworkInterface
    }

}
