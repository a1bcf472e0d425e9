package com.albevex.xifan.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoadUtil {
    /** Loads [url] into [view], with a grey placeholder while it loads and where it fails or is missing. */
    fun showImgWithDefault(view: ImageView, url: String?) {
        // One drawable serves as placeholder and error image; Glide shows the error drawable for a
        // null url too.
        val placeholder = ColorDrawable(Color.LTGRAY)
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }
}
