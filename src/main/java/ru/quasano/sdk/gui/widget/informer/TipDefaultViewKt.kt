/*
 * Constants for TipDefaultView's pre-Lollipop shadow margins; COS_DIFF is about 0.293.
 */
@file:JvmName("TipDefaultViewKt")

package ru.quasano.sdk.gui.widget.informer

import kotlin.math.cos

internal const val VERTICAL_MULTIPLY = 1.5

internal val COS_DIFF = 1 - cos(Math.toRadians(45.0))
