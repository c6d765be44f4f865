/*
 * Holds the badge count cap shared by this package.
 */
@file:JvmName("BadgeDrawableKt")

package ru.quasano.sdk.gui.drawable

internal const val MAX_COUNT = 99
