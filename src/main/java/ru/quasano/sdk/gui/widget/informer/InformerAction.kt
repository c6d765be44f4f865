@file:JvmName("InformerAction")

package ru.quasano.sdk.gui.widget.informer

/**
 * Private to this file, so the length filter on the message view repeats the 140 as a literal.
 */
private const val MAX_LENGTH = 140
