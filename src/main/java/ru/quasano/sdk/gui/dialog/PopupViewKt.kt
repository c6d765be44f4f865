package ru.quasano.sdk.gui.dialog
