/*
 * Runs code only on Lollipop or newer.
 */
package ru.quasano.sdk.gui.utils.extensions

import android.os.Build

fun onLollipop(func: () -> Unit) {
    if (supportLollipop()) {
        func()
    }
}

fun supportLollipop() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
