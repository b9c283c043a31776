/*
 * Supplies a support-library pager with fragments and page titles, both looked up by position in
 * one insertion-ordered map that addFragment fills.
 */
package clean.ui.adapter.activities

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.LinkedHashMap

class ViewPagerAdapter constructor(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    val fragments: LinkedHashMap<Fragment, String> = LinkedHashMap()

    /**
     * elementAt walks the keys in insertion order, and an out-of-range position throws.
     */
    override fun getItem(position: Int): Fragment? {
        return fragments.keys.elementAt(position)
    }

    override fun getCount(): Int = fragments.keys.size

    /**
     * Re-adding a fragment that is already present keeps its position and only replaces its title.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.put(fragment, title)
    }

    override fun getPageTitle(position: Int): CharSequence = fragments.values.elementAt(position)

}
