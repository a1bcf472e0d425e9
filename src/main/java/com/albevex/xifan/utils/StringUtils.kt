/*
 * Gives the app's version name as the build sets it.
 */
package com.albevex.xifan.utils

import com.albevex.xifan.BuildConfig

object StringUtils {
    fun getAppVersionName(): String = BuildConfig.VERSION_NAME
}
