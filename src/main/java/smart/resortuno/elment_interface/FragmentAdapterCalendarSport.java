/*
 * Serves a fixed list of prebuilt day pages to a pager and titles each tab with the formatted date
 * of the day at the same index.
 */
package smart.resortuno.elment_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import smart.resortuno.lib.Class_Calendar_Range_Date;

/** The pages of the sport carousel: one day's calendar each, titled with its day. */
public class FragmentAdapterCalendarSport extends FragmentPagerAdapter {

    private final ArrayList<FragmentSportCalendar> paginas;
    private final ArrayList<Class_Calendar_Range_Date> dias;

    public FragmentAdapterCalendarSport(FragmentManager fm, ArrayList<FragmentSportCalendar> paginas, ArrayList<Class_Calendar_Range_Date> dias) {
        super(fm);
        this.paginas = paginas;
        this.dias = dias;
    }

    @Override
    public Fragment getItem(int position) {
        return paginas.get(position);
    }

    @Override
    public int getCount() {
        return paginas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // dias is read at the pager's position, so it must follow the order of paginas and have at
        // least as many entries; getCount counts only the pages.
        return dias.get(position).getFecha_Format();
    }
}
