// Stand-in for com.drake.statusbar, which no registry here serves: the two calls this app makes.
package com.drake.statusbar

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt

/** Paints the status bar [color]. */
fun Activity.statusBarColor(@ColorInt color: Int) {
    window.statusBarColor = color
}

/** Dark status bar icons, for a light background. */
@Suppress("DEPRECATION")
fun Activity.darkMode() {
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}
