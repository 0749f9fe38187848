/*
 * Small price helpers that turn null, NaN and infinite values into 0.0, round to two decimals, and
 * compute a price per unit of quantity.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class PriceToolkit {

    /**
     * Rounds through text. The value is formatted with "#.00", and any comma is replaced by a dot
     * so Double.valueOf can parse it under a locale that uses a decimal comma. For example 3.14159
     * becomes "3.14", then 3.14.
     */
    public static Double convertPrice(Double oldPrice) {
        oldPrice = ensureDoubleFinite(oldPrice);
        String t = "" + oldPrice;
        t = FormatterRegistry.getDecimalFormat("#.00").format(oldPrice);
        t = t.replaceAll(",", ".");
        return Double.valueOf(t);
    }

    public static Double ensureDoubleFinite(Double d) {
        return d == null || d != null && (d.isInfinite() || d.isNaN()) ? 0.0 : d;
    }

    /**
     * Price divided by quantity; for example a price of 12.0 for a quantity of 4 gives 3.0.
     */
    public static double getAveragePrice(QuantityComplete q, PriceComplete p) {
        double d = p.getPrice() / q.getQuantity();
        return d;
    }
}
