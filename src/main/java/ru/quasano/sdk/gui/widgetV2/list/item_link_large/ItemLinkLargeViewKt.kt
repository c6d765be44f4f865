package ru.quasano.sdk.gui.widgetV2.list.item_link_large
