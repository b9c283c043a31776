/*
 * Builds the resort front page as a fragment that a presenter drives through the MainView
 * callbacks. onCreate prepares the progress dialog and injects the mappers and the presenter.
 * onViewCreated then adds the nav bar and starts the presenter. Each response callback (front
 * data, next show, weather now) maps its event to a presentation model, builds an Anko view from
 * it and appends that view to a container of ui. Clicks from those views come back through the
 * action methods, which only forward to the presenter, and the resume, pause and destroy hooks
 * hide or show the navigation bar and forward to the presenter.
 */
package clean.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import clean.data.frameworks.loggers.LoggerPretty
import clean.data.legacyData.nameEstablishment
import clean.di.MyLibDependencyInjectionHelper
import clean.di.subcomponent.MainActivityModule
import clean.domain.interactor.event.front.FrontDataEvent
import clean.domain.interactor.event.front.NextShowDataEvent
import clean.domain.interactor.event.front.WeatherNowDataEvent
import clean.ui.legacyUI.applicationLegacyUI
import clean.ui.legacyUI.getItemNextActivity
import clean.ui.legacyUI.hideNavBar
import clean.ui.legacyUI.onBackTabButtonControl
import clean.ui.legacyUI.ShowNavBar
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFont
import clean.ui.legacyUI.setkeyImage
import clean.ui.presenter.MainPresenter
import clean.ui.screens.main.FrontPageUI
import clean.ui.util.front.StringFrontPage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.MainView
import clean.ui.view.frontPage.normeRex.ClipRevealFrameK
import clean.ui.view.frontPage.normeRex.LineWeatherView
import clean.ui.view.frontPage.normeRex.LinesEventCalendar
import clean.ui.view.frontPage.normeRex.NavBarView
import clean.ui.view.frontPage.normeRex.paintChildrenView
import clean.ui.view.frontPage.stay.GlobeView_3_NormeRex
import clean.ui.view.frontPage.stay.GlobeView_4_NormeRex
import clean.ui.view.frontPage.stay.GlobeView_5_NormeRex
import clean.ui.viewmodel.front.ElementLevel1Model
import clean.ui.viewmodel.front.entity.NextShowModel
import clean.ui.viewmodel.front.mapper.FrontLevel1Mapper
import clean.ui.viewmodel.front.mapper.FrontLevel2Mapper
import clean.ui.viewmodel.front.mapper.FrontModelMapper
import clean.ui.viewmodel.front.mapper.NextShowModelMapper
import clean.ui.viewmodel.front.mapper.WeatherNowModelMapper
import com.example.octodroid.views.helpers.ProgressDialogHelper
import com.ogaclejapan.arclayout.ArcLayout
import javax.inject.Inject
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import smart.resortuno.analytics.Gestion_Eventos
import smart.resortuno.fragments.TabButtonControl
import smart.resortuno.lib.Utils
import smart.resortuno.new_frontpage.Function_NewFrontPage
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage
import xyz.fenrador.kotlinexample.mvp.view.BaseView

/**
 * Back on the tab control runs onBackTabButtonControl, and next does nothing.
 */
class FragmentFrontPageKotlin: BaseFragment<FrontPageUI>(), MainView, BaseView, TabButtonControl{

    override fun backTabButtonAction() {
        onBackTabButtonControl()
    }

    override fun nextTabButtonAction() {

    }

    /**
     * These lateinit fields are set only by injectTo in onCreate, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var frontModelMapper : FrontModelMapper
    @Inject
    lateinit var frontLevel1Mapper : FrontLevel1Mapper
    @Inject
    lateinit var frontLevel2Mapper : FrontLevel2Mapper
    @Inject
    lateinit var nextShowModelMapper : NextShowModelMapper
    @Inject
    lateinit var weatherNowModelMapper: WeatherNowModelMapper
    @Inject
    lateinit var presenter: MainPresenter

    /**
     * Created with the fragment instance, so every response method appends to containers of this
     * one object.
     */
    override val ui= FrontPageUI()
    /**
     * Stays null until initView runs in onCreate, and showProgress and hideProgress use safe
     * calls, so before then they do nothing.
     */
    private var progressDialogHelper: ProgressDialogHelper?=null

    /**
     * The sizes the next-show and weather responses lay their rows out with.
     */
    private val configFrontPage by lazy { UtilsConfigFrontPage(context!!) }

    /**
     * Each nav-bar size comes from a fresh UtilsConfigFrontPage. Two Anko contexts are made:
     * rootAnko has this fragment as owner and goes into the view, so its click handlers can reach
     * the action methods, while the plain one only hosts createView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //generar toda la ui y pintarla aqui
        val heightNavBar =  UtilsConfigFrontPage(context!!).heightNavBar
        val widthDevice = Utils.getWidthDevice(context)
        val marginElementNavBar = UtilsConfigFrontPage(context!!).marginElementNavBar
        val widthImageNavBar = UtilsConfigFrontPage(context!!).widthImageNavBar
        val widthTextViewNavBAr = UtilsConfigFrontPage(context!!).widthTextViewNavBAr
        val heightInContentNavBarImage = UtilsConfigFrontPage(context!!).heightInContentNavBarImage
        val heightInContentNavBarText = UtilsConfigFrontPage(context!!).heightInContentNavBarText

        val rootAnko= AnkoContext.create(context!!,this)
        val navBarUI = NavBarView(nameEstablishment, heightNavBar, widthDevice, marginElementNavBar, widthImageNavBar, widthTextViewNavBAr, heightInContentNavBarImage, heightInContentNavBarText, rootAnko)
        val layoutNavBar = navBarUI.createView(AnkoContext.create(context!!))
        ui.layoutContentNavBar.addView(layoutNavBar)

        Gestion_Eventos.sendEventFirebaseScreen(context,"resort start page","resort homepage",true)
        // Runs last, after the nav bar is in place, and Android calls onCreate (where injection
        // happens) before onViewCreated, so the presenter is already set here.
        presenter.onCreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //inicializar los datos, vistas
        initView()
        // The subcomponent is built with MainActivityModule(this), and injectTo then fills all six
        // @Inject fields of this fragment.
        MyLibDependencyInjectionHelper
                .getApplicationComponent(applicationLegacyUI)
                .plus(MainActivityModule(this))
                .injectTo(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        LoggerPretty.d("fragmentfrontpagekotlin ondestroy")
        // Pairs with the hideNavBar calls in initView and onResume, so the bar comes back once
        // this view is gone.
        ShowNavBar(context!!)
    }

    override fun onResume() {
        super.onResume()
        LoggerPretty.d("fragmentfrontpagekotlin onResume")
        presenter.onResume()
        // Called on every resume, because onDestroyView shows the bar again.
        hideNavBar()
    }

    override fun onPause() {
        super.onPause()
        LoggerPretty.d("fragmentfrontpagekotlin onpause")
        presenter.onPause()
    }

    override fun showProgress() {
        LoggerPretty.d("dentro de showProgress")
        progressDialogHelper?.show()
    }

    override fun hideProgress() {
        progressDialogHelper?.dismiss()
    }

    /**
     * Both callbacks ignore their argument and return Unit.
     */
    override fun showMessage(message: String)= Unit

    override fun showBackground(id_imagen: String) =Unit

    /**
     * The mapper may return null, and then no row is added; otherwise each call appends another
     * weather row to layoutContentWeather.
     */
    override fun frontWeatherNowResponse(weatherNowDataEvent: WeatherNowDataEvent) {
        //convert model database to layer presentacion
        val weatherNowData= weatherNowDataEvent.weatherNowData
        val weatherNowDataModel= weatherNowModelMapper.transform(weatherNowData, context!!)
        if(weatherNowDataModel!=null){
            val heightWeather = configFrontPage.heightWeather
            val widthDevice = Utils.getWidthDevice(context)
            val rootAnko = AnkoContext.create(context!!,this)
            val view = LineWeatherView(heightWeather, widthDevice, weatherNowDataModel, rootAnko)
            val layoutlinearWeather = view.createView(AnkoContext.create(context!!))
            ui.layoutContentWeather.addView(layoutlinearWeather)
        }
    }

    /**
     * Sets the calendar container to full width and heightActivityEvent tall, then appends a row
     * built from the mapped next show, the next schedule item and its name.
     */
    override fun frontShowNextResponse(nextShowData: NextShowDataEvent) {
        //convert model database to layer presentacion
        val nextShowDataModel= this.nextShowModelMapper.transform(context!!, nextShowData.showNextData)
        // The weather row keeps its own height now that the weather is fetched (folding it into the
        // calendar hid the weather line).
        val tamanio_actividad = configFrontPage.heightActivityEvent
        ui.layoutContentEventCalendar.layoutParams= LinearLayout.LayoutParams(matchParent, tamanio_actividad)
        val item_Shedule_FrontPage=getItemNextActivity(context!!)
        var nombre_establecimiento=""
        // Any exception from the name lookup is swallowed and the calendar row gets the empty
        // initial value instead.
        try{
            nombre_establecimiento=Function_NewFrontPage.GetItemNameActivity(context, item_Shedule_FrontPage)
        }catch(e: Exception){}
        val widthDevice = Utils.getWidthDevice(context)
        val rootAnko = AnkoContext.create(context!!,this)
        val view = LinesEventCalendar(tamanio_actividad, widthDevice, nextShowDataModel, item_Shedule_FrontPage, nombre_establecimiento, rootAnko)
        val linesEventCalendar = view.createView(AnkoContext.create(context!!))
        ui.layoutContentEventCalendar.addView(linesEventCalendar)
    }

    /**
     * layoutBubbles starts as a blank View, so when the level-1 list has any size other than 3, 4
     * or 5 (for example 2, or null or empty without errors), a blank view is still added. With 4
     * items, the GlobeView_4_NormeRex layout replaces it before the add.
     */
    override fun frontDataResponse(frontData: FrontDataEvent) {
        var layoutBubbles = View(context)
        val frontModel= this.frontModelMapper.transform(frontData.frontData)
        val frontLevel1Model=this.frontLevel1Mapper.transform(applicationLegacyUI,frontData.frontData)
        run {
            // The error branch needs both an empty or null level-1 list and a non-null errors
            // value. An empty list with null errors falls through to the when and adds the blank
            // view.
            if(frontLevel1Model==null || frontLevel1Model.size==0){
                if(frontData.frontData?.errors?.toString()!=null){
                    LoggerPretty.d("cargando error de conexion")
                    // Gives the no-connection text its configured height and then sets its text
                    // and font from the error string key and its font template.
                    ui.layoutTextNoConnection.layoutParams= LinearLayout.LayoutParams(matchParent, UtilsConfigFrontPage(context!!).heighTextNoConnection)
                    setKeyFont(getStringForKey(context!!, StringFrontPage.MOB_FRONTV3_ERR_TEXT), context!!, TemplatesFontFrontPage.MOB_FRONTV3_ERR_TEXT_FONT, ui.textViewErrFront)
                    // the background image, if the response has one, is still loaded below
                    return@run
                }
            }
            // The size is nullable here, so a null list matches no branch.
            when(frontLevel1Model?.size){
                3-> {
                    val tamanio_contentglobe = UtilsConfigFrontPage(context!!).heightContentGlobes
                  val rootAnko = AnkoContext.create(context!!,this)
                    val view = GlobeView_3_NormeRex(tamanio_contentglobe, frontLevel1Model, rootAnko)
                    layoutBubbles = view.createView(AnkoContext.create(context!!))
                }
                4-> {
                    val tamanio_contentglobe = UtilsConfigFrontPage(context!!).heightContentGlobes
                    val rootAnko = AnkoContext.create(context!!,this)
                    val view = GlobeView_4_NormeRex(tamanio_contentglobe, frontLevel1Model, rootAnko)
                    layoutBubbles = view.createView(AnkoContext.create(context!!))
                }
                5->{
                    val tamanio_contentglobe = UtilsConfigFrontPage(context!!).heightContentGlobes
                    val rootAnko = AnkoContext.create(context!!,this)
                    val view = GlobeView_5_NormeRex(tamanio_contentglobe, frontLevel1Model, rootAnko)
                    layoutBubbles = view.createView(AnkoContext.create(context!!))
                }
            }
            // Views are appended, not replaced, so each front response adds another child to
            // layoutContentBubles.
            ui.layoutContentBubles.addView(layoutBubbles)
        }
        // This is outside the run block, so the background is set on every response that has one,
        // including the error path.
        if (!frontModel.backgroundImage.isNullOrEmpty()) setkeyImage(context!!, frontModel.backgroundImage, ui.imagenBackground, Utils.getWidthDevice(context), Utils.getHeightDevice(context), ImageView.ScaleType.CENTER_CROP)
    }

    /**
     * Delegates to paintChildrenView and hands it this fragment along with the position and
     * diameter it received.
     */
    override fun paintChildren(elementLevel1Model: ElementLevel1Model,positionLeft: Int,positionTop: Int, diametro: Int) {
        paintChildrenView(elementLevel1Model, positionLeft, positionTop, diametro,this)
    }

    /**
     * Uses context!!, so it needs the fragment to be attached, which holds by the time onCreate
     * runs.
     */
    fun initView(){
        hideNavBar()
        progressDialogHelper= ProgressDialogHelper(context!!)
    }

    /**
     * Forwards to presenter.onclickSearch and does not use the CardView argument.
     */
    fun actionCardview(callback : CardView){
        presenter.onclickSearch()
    }

    /**
     * A null model is ignored. The context passed in, not the fragment's own, goes to the
     * presenter together with the globe position and diameter.
     */
    fun actionOnclickGlobe(elementLevel1Model: ElementLevel1Model?,context: Context,positionLeft: Int,positionTop: Int,diametro: Int){
        if(elementLevel1Model!=null){
            presenter.onclickGlobe(elementLevel1Model, context, positionLeft, positionTop, diametro)
        }
    }

    /**
     * The left nav-bar button opens the nav menu through the presenter, and the right one opens
     * user info.
     */
    fun actionOnclickEventNavBarLeft(callback: View){
         presenter.onclickNavMenu()
    }

    fun actionOnclickEventNavBarRight(callback: View){
         presenter.onclickNavUserInfo()
    }

    fun actionOnclickWeather(callback: View){
        presenter.onclickNavWeather()
    }

    /**
     * Both next-show and next-activity clicks pass the fragment's context!!, so they throw if they
     * arrive while the fragment is detached.
     */
    fun actionOnclickNextShow(nextShow : NextShowModel){
        presenter.onclickNextShow(nextShow, context!!)
    }

    fun actionOnclickNextActivity(item_Shedule_FrontPage: Item_Shedule_FrontPage){
        presenter.onclickNextActivity(item_Shedule_FrontPage, context!!)
    }

    /**
     * ui is passed along with the reveal-animation values, so the presenter can work on this
     * page's containers when hiding the children.
     */
    fun onclickHideChildren(clipRevealFrame: ClipRevealFrameK, cx:  Int, cy: Int, endRadius: Float,
                            startRadius: Float, arcLayout: ArcLayout){
        presenter.onclickHideChildren(clipRevealFrame,cx,cy, endRadius, startRadius, arcLayout, ui)
    }


}
