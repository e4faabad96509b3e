package app.ui.extensions

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.lifecycle.Observer
import com.google.android.material.color.MaterialColors

/** Observes a result that another destination left through setSavedValue. */
internal typealias ResultObserver<T> = Observer<T>

/** The colour the theme gives [attr], e.g. colorError. */
internal fun Context.getColorCompat(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr, Color.BLACK)
