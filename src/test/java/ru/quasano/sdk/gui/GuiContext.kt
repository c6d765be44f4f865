package ru.quasano.sdk.gui

import android.content.Context
import android.view.ContextThemeWrapper

import org.robolectric.RuntimeEnvironment

import ru.quasano.sdk.gui.gui.R

/** The application's context under the app theme, as the library's controls see it in the app. */
fun themedContext(): Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

fun Context.dp(value: Int): Int = Math.round(value * resources.displayMetrics.density)
