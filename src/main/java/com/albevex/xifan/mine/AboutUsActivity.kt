/*
 * Shows the about screen. start launches it from any Context. initView makes the status bar
 * transparent with dark mode, fills in the app version and sets the toolbar title.
 */
package com.albevex.xifan.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineToolbarActivity
import com.albevex.xifan.databinding.ActivityAboutUsBinding
import com.albevex.xifan.utils.StringUtils

class AboutUsActivity : EngineToolbarActivity<ActivityAboutUsBinding>(R.layout.activity_about_us) {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode()
        // The version resource is a format pattern, and the version name from StringUtils fills
        // its placeholder.
        binding.versionName.text = String.format(getString(R.string.version), StringUtils.getAppVersionName())
        title = getString(R.string.about_version)
    }

    override fun initData() {

    }
}
