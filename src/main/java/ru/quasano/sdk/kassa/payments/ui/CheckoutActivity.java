/*
 * Activity holding a field-injected ErrorFormatter; this class requests no injection itself.
 */
package ru.quasano.sdk.kassa.payments.ui;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import a.a.a.a.a.c.ErrorFormatter;

public class CheckoutActivity extends AppCompatActivity {

    @Inject
    ErrorFormatter errorFormatter;
}
