package ru.quasano.sdk.gui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec

import androidx.appcompat.app.AppCompatActivity

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

import ru.quasano.sdk.gui.gui.R

/** The application's context under the app theme, as the library's controls see it in the app. */
fun themedContext(): Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

/**
 * Rounds dp to pixels at the current density. For example, 40 at density 1.5 gives 60.
 */
fun Context.dp(value: Int): Int = Math.round(value * resources.displayMetrics.density)

/** An activity under the app theme, as the library's caller hosts its controls. */
fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** Measures, lays out and draws the activity's window at its size, as a screen shows it. */
fun AppCompatActivity.drawWindow(): Bitmap {
    val decor = window.decorView
    // Relies on the window already having a size from setup(). A zero width or height makes
    // createBitmap throw.
    decor.measure(MeasureSpec.makeMeasureSpec(decor.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(decor.height, MeasureSpec.EXACTLY))
    decor.layout(0, 0, decor.width, decor.height)
    return Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
}

/** The window's pixel at [x], [y] of [view]. */
fun Bitmap.pixelIn(view: View, x: Int, y: Int): Int {
    // getLocationInWindow gives the view's origin in window coordinates, which match the bitmap's
    // from drawWindow.
    val location = IntArray(2).also { view.getLocationInWindow(it) }
    return getPixel(location[0] + x, location[1] + y)
}
