package ru.quasano.sdk.gui.dialog

/**
 * Private to this file, so only code here can use these values.
 */
private const val W360 = 360
private const val W600 = 600
