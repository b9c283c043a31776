/*
 * Binds one calendar activity row: it shows the name and start and end times, opens the activity
 * detail on a row tap, and drives a favorite icon whose tap and image depend on the item's saved
 * state. The holder keeps the name's inflated width, so a recycled row that was narrowed for a
 * non-client item can widen again. Each bind resets the width, listeners and icon, because holders
 * are reused across items.
 */
package clean.ui.adapter.activities

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin
import clean.ui.legacyUI.actionOnclik
import clean.ui.legacyUI.checkFavoriteActivity
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.onActivityDetail
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesImagesActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar
import clean.ui.viewmodel.activities.entity.ItemCalendarActivitiesModel

import org.jetbrains.anko.onClick

class ActivitiesCalendarItemViewHolder (itemView: View, var name: TextView, val textHourStart: TextView, val textHourEnd: TextView, val imagenFavorite: ImageView) : RecyclerView.ViewHolder(itemView) {

    // Width of the name as inflated, restored for client rows.
    private val nameWidth: Int? = name.layoutParams?.width

    fun bind(itemCalendarActivityModel: ItemCalendarActivitiesModel, context: Context) {
        name.text = itemCalendarActivityModel.nameActivity

        textHourStart.text = itemCalendarActivityModel.timeStart

        textHourEnd.text = itemCalendarActivityModel.timeEnd

        itemView.onClick {
            onActivityDetail(itemCalendarActivityModel.info_detail)
        }

        // Throws if idFavorite is null, and the icon view's id is overwritten with this value on
        // every bind.
        imagenFavorite.id = itemCalendarActivityModel.idFavorite!!
        imagenFavorite.onClick {
            // A null itemSave or info_detail, or any failure inside actionOnclik, is swallowed, so
            // the tap then does nothing.
            try{
                actionOnclik(itemCalendarActivityModel.itemSave!!,context, itemCalendarActivityModel.info_detail!!, itemCalendarActivityModel.idFavorite,FragmentActivitiesCalendarKotlin.net)

            }catch (e: Exception){

            }
        }

        // client must be non-null. When false, the name is narrowed to the configured width;
        // otherwise the inflated width is restored.
        if(!itemCalendarActivityModel.client!!){
            name.layoutParams.width = UtilsConfigActivitiesCalendar(context).widthContentItemCalendarText
        }else{
            // If the name had no layout params at inflation, nameWidth is null and the width stays
            // as the last bind left it.
            nameWidth?.let { name.layoutParams.width = it }
        }
        // Icon reflects whether the activity is already saved in the user's schedule
        if (checkFavoriteActivity(itemCalendarActivityModel.itemSave, context)) {

            // The same configured size is passed for both width and height, so the icon is square;
            // any failure is ignored and the previous image stays.
            try{
                setkeyImage(context,context.getIdImageForKey( TemplatesImagesActivitiesCalendar.ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE),imagenFavorite,UtilsConfigActivitiesCalendar(context).heightArrowItemList,UtilsConfigActivitiesCalendar(context).heightArrowItemList,ImageView.ScaleType.FIT_CENTER)

            }catch (e: Exception){

            }
        }else{
            try{
                setkeyImage(context,context.getIdImageForKey( TemplatesImagesActivitiesCalendar.ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE),imagenFavorite,UtilsConfigActivitiesCalendar(context).heightArrowItemList,UtilsConfigActivitiesCalendar(context).heightArrowItemList,ImageView.ScaleType.FIT_CENTER)

            }catch (e: Exception){

            }
        }

    }



}
