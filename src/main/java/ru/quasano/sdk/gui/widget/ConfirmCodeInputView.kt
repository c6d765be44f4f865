/*
 * Declares only a private default maximum code length of six.
 */
package ru.quasano.sdk.gui.widget

private const val MAX_LENGTH_DEFAULT = 6
