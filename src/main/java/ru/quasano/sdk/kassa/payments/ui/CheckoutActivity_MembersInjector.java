/*
 * Dagger members injector for CheckoutActivity: injectMembers takes an ErrorFormatter from the
 * provider given at construction and writes it into the activity's errorFormatter field through
 * the static injectErrorFormatter, which callers can also use directly with a formatter they
 * already hold.
 */
package ru.quasano.sdk.kassa.payments.ui;

import a.a.a.a.a.c.ErrorFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  public final Provider<ErrorFormatter> errorFormatterProvider;

  public CheckoutActivity_MembersInjector(Provider<ErrorFormatter> errorFormatterProvider) {
    this.errorFormatterProvider = errorFormatterProvider;
  }

  public static MembersInjector<CheckoutActivity> create(Provider<ErrorFormatter> errorFormatterProvider) {
    return new CheckoutActivity_MembersInjector(errorFormatterProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    injectErrorFormatter(instance, errorFormatterProvider.get());
  }

  public static void injectErrorFormatter(CheckoutActivity instance, ErrorFormatter errorFormatter) {
    instance.errorFormatter = errorFormatter;
  }
}
