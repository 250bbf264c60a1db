/*
 * Supplies the cabinet's ViewPager with one PersonalAdListFragment per advert tab, along with the
 * tab titles. Titles are stored by tab key in a SparseArray that is filled through
 * addTitleFragment. The page count is the number of stored titles, while getItem and getPageTitle
 * map positions 0 to 6 to fixed tab keys.
 */
package tj.somon.somontj.ui.personal

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A null manager throws at construction because of the non-null assertion.
 */
class TabPagerAdapter(manager: FragmentManager?) :
    FragmentStatePagerAdapter(manager!!, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    /**
     * This is keyed by tab constant, not by position.
     */
    private val mFragmentTitleList = SparseArray<String>()

    /**
     * This creates a new fragment on each call, and positions outside 0 to 6 fall back to the ALL
     * tab.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                PersonalAdListFragment.newInstance(PersonalAdListFragment.ALL_TAB)
            }
            1 -> {
                PersonalAdListFragment.newInstance(PersonalAdListFragment.ACTIVE_TAB)
            }
            2 -> {
                PersonalAdListFragment.newInstance(PersonalAdListFragment.MODERATING_TAB)
            }
            3 -> {
                PersonalAdListFragment.newInstance(PersonalAdListFragment.HIDDEN_TAB)
            }
            4 -> {
                PersonalAdListFragment.newInstance(PersonalAdListFragment.BLOCKED_TAB)
            }
            5 -> {
                PersonalAdListFragment.newInstance(PersonalAdListFragment.REJECTED_TAB)
            }
            6 -> {
                PersonalAdListFragment.newInstance(PersonalAdListFragment.DELETED_TAB)
            }
            else -> {
                PersonalAdListFragment.newInstance(PersonalAdListFragment.ALL_TAB)
            }
        }
    }

    /**
     * After the seven keys are added, the pager shows seven pages.
     */
    override fun getCount(): Int {
        return mFragmentTitleList.size()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The position order must match getItem so that each label sits over its own list.
        return when (position) {
            0 -> mFragmentTitleList.get(PersonalAdListFragment.ALL_TAB)
            1 -> mFragmentTitleList.get(PersonalAdListFragment.ACTIVE_TAB)
            2 -> mFragmentTitleList.get(PersonalAdListFragment.MODERATING_TAB)
            3 -> mFragmentTitleList.get(PersonalAdListFragment.HIDDEN_TAB)
            4 -> mFragmentTitleList.get(PersonalAdListFragment.BLOCKED_TAB)
            5 -> mFragmentTitleList.get(PersonalAdListFragment.REJECTED_TAB)
            6 -> mFragmentTitleList.get(PersonalAdListFragment.DELETED_TAB)
            else -> mFragmentTitleList.get(PersonalAdListFragment.ALL_TAB)
        }
    }


    fun addTitleFragment(@PersonalAdListFragment.AdTab fragmentNumber: Int, title: String) {
        mFragmentTitleList.put(fragmentNumber, title)
    }

}
