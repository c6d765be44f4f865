package ru.quasano.sdk.march;

public final class R {

    private R() {
    }
}
