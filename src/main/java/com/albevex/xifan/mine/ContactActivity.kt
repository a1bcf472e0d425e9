/*
 * Shows the contact screen, launched through start from any Context; initView only styles the
 * status bar as transparent with dark mode and sets the toolbar title, while initData loads
 * nothing.
 */
package com.albevex.xifan.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineToolbarActivity
import com.albevex.xifan.databinding.ActivityContactBinding

class ContactActivity : EngineToolbarActivity<ActivityContactBinding>(R.layout.activity_contact) {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ContactActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        // darkMode is applied after the transparent color so the status bar content stays readable
        // against the screen behind it.
        darkMode()
        title = getString(R.string.mine_message)
    }

    override fun initData() {

    }
}
