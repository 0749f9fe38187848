/*
 * Adds or subtracts two prices that may be in different currencies by converting both into one
 * currency, using exchange rates looked up for a given date. Subtraction negates the second amount
 * and reuses addition, and every path ends in the four-argument addPrices. That method then calls
 * getPriceIn once per operand.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;

import java.sql.Timestamp;

public class PriceToolkit {

    public static PriceComplete addPrices(PriceComplete price1, PriceComplete price2, Timestamp validityDate,
            CurrencyVariantAccessor accessor) throws Exception {

        return addPrices(price1, price2, null, validityDate, accessor);
    }

    public static PriceComplete subtractPrices(PriceComplete price1, PriceComplete price2, Timestamp validityDate,
            CurrencyVariantAccessor accessor) throws Exception {
        // A null price or amount is passed on unchanged, so addPrices treats it as missing; e.g.
        // 10 minus 4 becomes 10 + (-4).
        return addPrices(price1, price2 == null || price2.getPrice() == null ? price2 : new PriceComplete(price2.getCurrency(), -price2.getPrice().doubleValue()), null, validityDate, accessor);
    }

    public static PriceComplete addPrices(PriceComplete price1, PriceComplete price2, CurrencyComplete targetCurrency,
            Timestamp validityDate, CurrencyVariantAccessor accessor) throws Exception {
        // A price is missing if it, its currency or its amount is null; with one missing a copy of
        // the other is returned, with both missing null.
        boolean p1invalid = price1 == null || price1.getCurrency() == null || price1.getPrice() == null;
        boolean p2invalid = price2 == null || price2.getCurrency() == null || price2.getPrice() == null;
        if (p1invalid) {
            return p2invalid ? null : new PriceComplete(price2);
        }

        if (p2invalid) {
            return p1invalid ? null : new PriceComplete(price1);
        }

        // Without an explicit target, the result takes the first price's currency.
        CurrencyComplete currency = targetCurrency != null ? targetCurrency : price1.getCurrency();

        double value = getPriceIn(currency, price1, accessor, validityDate);
        value += getPriceIn(currency, price2, accessor, validityDate);

        return new PriceComplete(currency, value);
    }

    // converts the source price via the exchange rates valid at the given date
    public static double getPriceIn(CurrencyComplete targetCurrency, PriceComplete sourcePrice,
            CurrencyVariantAccessor accessor, Timestamp validityDate) throws Exception {
        CurrencyVariantComplete cvTarget = accessor.loadData(targetCurrency, validityDate);
        CurrencyVariantComplete cvSource = accessor.loadData(sourcePrice.getCurrency(), validityDate);
        double targetRate = cvTarget.getExchangeRate();
        double sourceRate = cvSource.getExchangeRate();

        // Amount times source rate, divided by target rate: 10 at rate 1.1 into a currency at rate
        // 0.9 gives 10 × 1.1 / 0.9 ≈ 12.22.
        return sourcePrice.getPrice() * sourceRate / targetRate;
    }

}
