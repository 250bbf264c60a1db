/*
 * Turns prices into display text and back using one fixed number style: a space between groups of
 * three digits, a comma as the decimal mark, and at most two fraction digits. The display methods
 * put the formatted number into the format_price string resource, the editor variant drops
 * grouping, and parse reads text in the same style back into a double.
 */
package tj.somon.somontj.util;

import android.content.Context;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import tj.somon.somontj.R;

public class CustomFormats {

    private CustomFormats() {
    }

    public static String formatPriceExact(
            @NonNull final Context aContext, final double price
    ) {
        return formatPrice(aContext, price);
    }

    /**
     * Gives the same output as formatPriceExact, since both go through formatPrice.
     */
    public static String formatPriceWithConversion(
            @NonNull final Context aContext, final double price
    ) {
        return formatPrice(aContext, price);
    }

    /**
     * The same for a price the server sends as text ("12.50"); text that is no number shows as 0.
     */
    public static String formatPriceWithConversion(
            @NonNull final Context aContext, final String price
    ) {
        // A null string also yields 0. Example: " 12.50" is trimmed to 12.5 and shown as 12,5,
        // because the pattern drops trailing zeros.
        double value = 0;
        if (price != null) {
            try {
                value = new java.math.BigDecimal(price.trim()).doubleValue();
            } catch (NumberFormatException ignored) {
                // not a number: shown as 0
            }
        }
        return formatPrice(aContext, value);
    }

    private static String formatPrice(@NonNull final Context aContext, final double aPrice) {
        // Example: 1234567.891 becomes 1 234 567,89 before it goes into the resource template.
        final String price = getDecimalFormat().format(aPrice);
        return aContext
                .getString(
                        R.string.format_price,
                        price
                );
    }

    public static String formatForEditor(@NonNull final BigDecimal aPrice) {
        final DecimalFormat formatter = getDecimalFormat();
        // Grouping is turned off so an input field gets 1234567,89 rather than 1 234 567,89. The
        // change touches only this fresh formatter.
        formatter.setGroupingUsed(false);
        return formatter.format(aPrice.doubleValue());
    }

    @NonNull
    public static DecimalFormat getDecimalFormat() {
        // The pattern '#.##' adds no zero padding, so 12.0 prints as 12. A new instance is built
        // on every call, so callers may alter it.
        DecimalFormat df = new DecimalFormat("#.##");
        df.setGroupingUsed(true);
        df.setGroupingSize(3);
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(getDecimalSeparator());
        symbols.setGroupingSeparator(getGroupingSeparator());
        df.setDecimalFormatSymbols(symbols);
        df.setMaximumFractionDigits(getMaxFractionDigits());
        return df;
    }

    public static double parse(@NonNull final String aString) {
        try {
            // The text must begin with a number in this style, otherwise the ParseException is
            // rethrown as a NumberFormatException.
            return getDecimalFormat().parse(aString).doubleValue();
        } catch (final ParseException aE) {
            throw new NumberFormatException(aE.getMessage());
        }
    }

    private static char getGroupingSeparator() {
        return ' ';
    }

    public static char getDecimalSeparator() {
        return ',';
    }

    private static int getMaxFractionDigits() {
        return 2;
    }

}
