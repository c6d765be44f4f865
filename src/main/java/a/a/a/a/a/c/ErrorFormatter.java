package a.a.a.a.a.c;

/**
 * The checkout's error formatter, injected into CheckoutActivity.
 */
public class ErrorFormatter {
}
