package cz.ralrara.app.utils

import android.content.res.Resources

/** This many dp in pixels of the device screen. */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
