/*
 * Selects the currency variant valid at a timestamp directly from the variants the currency
 * already holds, with no server call and no caching.
 */
package ch.selsalia.pegasus.client.util.variantaccessor;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;

import java.sql.Timestamp;

public class CurrencyVariantAccessorImpl implements CurrencyVariantAccessor {

	@Override
	public CurrencyVariantComplete loadData(CurrencyComplete reference, Timestamp ts)
			throws ClientServerCallException {
		CurrencyVariantComplete selected = null;
		if(reference == null){
			System.out.println("error");
		}
		for (CurrencyVariantComplete cv : reference.getVariants()) {
			// The timestamp is shifted by one millisecond before the inclusive check, so the match
			// is start ≤ ts+1 ≤ end. With start 1000, ts 999 becomes 1000 and matches. A ts equal
			// to end fails because end+1 exceeds end. The last matching variant wins.
			if (ts.getTime() + 1 >= cv.getValidityPeriod().getStartDate().getTime() && ts.getTime() + 1 <= cv.getValidityPeriod().getEndDate()
					.getTime()) {
				selected = cv;
			}
		}
		// Raised when no variant covers the shifted timestamp; the message names the currency code
		// and the formatted time.
		if (selected == null) {
			throw new IllegalArgumentException("No valid Currency Variant found for Currency "
					+ reference.getCode() + " at " +
					 ConverterRegistry.getConverter(DateConverter.class).convert(ts, null));
		}
		return selected;
	}

	/**
	 * Returns its argument unchanged, with no lookup.
	 */
	public CurrencyVariantComplete getComplete(CurrencyVariantComplete ref) throws ClientServerCallException {
		return ref;
	}

}
