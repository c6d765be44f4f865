/*
 * Halves numbers; the Int form truncates toward zero, so 5 gives 2.
 */
package ru.quasano.sdk.gui.utils.extensions

fun Int.half(): Int = this / 2

fun Float.half(): Float = this / 2
