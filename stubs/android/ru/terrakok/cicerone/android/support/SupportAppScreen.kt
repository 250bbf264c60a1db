// Stand-in for Cicerone 5 (ru.terrakok.cicerone.android.support.SupportAppScreen): a screen shown
// either as a fragment or as an activity (a non-null activity intent wins).
package ru.terrakok.cicerone.android.support

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.Screen

abstract class SupportAppScreen : Screen() {
    open fun getFragment(): Fragment? = null

    open fun getActivityIntent(context: Context): Intent? = null
}
