package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

import java.text.DecimalFormat;

public class PriceToolkit {

    /**
     * rounds the price to two decimal places
     * 
     * @param oldPrice
     * @return
     */
    public static Double convertPrice(Double oldPrice) {
        // Null, NaN and infinity become 0.0 before formatting, so the result is never null.
        oldPrice = ensureDoubleFinite(oldPrice);
        String t = "" + oldPrice;
        // With "#.00", 3.456 becomes "3.46" and 0.5 becomes ".50". A locale that uses a decimal
        // comma is normalised below so that Double.valueOf can parse the text.
        t = new DecimalFormat("#.00").format(oldPrice);
        t = t.replaceAll(",", ".");
        return Double.valueOf(t);
    }

    /**
     * Makes sure that 0.0 is returned for null, infinite or NaN Doubles
     * 
     * @param d
     * @return
     */
    public static Double ensureDoubleFinite(Double d) {
        if (d == null || (d != null && (d.isInfinite() || d.isNaN()))) {
            return 0.0;
        }
        return d;
    }
    
    /**
     * simple helper to get average price in a more readable way for a price
     * @param q
     * @param p
     * @return
     */
    public static double getAveragePrice(QuantityComplete q, PriceComplete p) {
        // Neither value is checked; a zero quantity gives infinity or NaN.
        double d = p.getPrice() / q.getQuantity();
        return d;
    }
}
