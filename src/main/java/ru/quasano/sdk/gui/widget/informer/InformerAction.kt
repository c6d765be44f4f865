@file:JvmName("InformerAction")

package ru.quasano.sdk.gui.widget.informer

/**
 * Longest message, in characters, that the informer's message view accepts.
 */
internal const val MAX_LENGTH = 140
