package com.albevex.xifan.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.albevex.xifan.R
import com.albevex.xifan.databinding.LayoutEngineToolbarBinding

/**
 * An activity whose layout sits under a toolbar that shows the activity's title and a back arrow that
 * finishes it; initView and then initData run once the views exist.
 */
abstract class EngineToolbarActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbarBinding = DataBindingUtil.inflate<LayoutEngineToolbarBinding>(
            layoutInflater, R.layout.layout_engine_toolbar, null, false
        )
        // Attached at once, so the subclass layout becomes the child of the toolbar layout's
        // content frame.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, toolbarBinding.flContent, true)
        // The content view is the toolbar layout, not binding.root.
        setContentView(toolbarBinding.root)
        setSupportActionBar(toolbarBinding.toolbar)
        // supportActionBar is null until the toolbar is set as the action bar, so this must come
        // after it.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Subclasses set the title in initView, after the toolbar is the action bar, so it shows
        // there.
        initView()
        initData()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    abstract fun initView()

    abstract fun initData()
}
