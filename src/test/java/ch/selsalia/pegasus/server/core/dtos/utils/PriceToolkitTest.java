/*
 * Tests adding, subtracting and converting prices across currencies through a currency variant
 * accessor. The accessor takes its exchange rates from a fixed map: 1.2 for EUR and 0.8 for CHF.
 * It builds a new variant for each lookup, and getComplete hands that variant back unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.sql.Timestamp;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;

class PriceToolkitTest {

	private final CurrencyComplete eur = currency(1L, "EUR");
	private final CurrencyComplete chf = currency(2L, "CHF");
	private final Map<CurrencyComplete, Double> rates = Map.of(eur, 1.2, chf, 0.8);
	private final CurrencyVariantAccessor accessor = new CurrencyVariantAccessor() {

		@Override
		public CurrencyVariantComplete loadData(CurrencyComplete currency, Timestamp date) {
			CurrencyVariantComplete variant = new CurrencyVariantComplete();
			variant.setExchangeRate(rates.get(currency));
			return variant;
		}

		@Override
		public CurrencyVariantComplete getComplete(CurrencyVariantComplete variant) {
			return variant;
		}
	};

	/**
	 * The id is set along with the code so that the two currencies differ beyond their names.
	 */
	private static CurrencyComplete currency(long id, String code) {
		CurrencyComplete currency = new CurrencyComplete(code, code);
		currency.setId(id);
		return currency;
	}

	@Test
	void addsInTheFirstPricesCurrency() throws Exception {
		PriceComplete sum = PriceToolkit.addPrices(new PriceComplete(chf, 10.0), new PriceComplete(eur, 10.0), null,
				accessor);
		assertSame(chf, sum.getCurrency());
		// 10 EUR becomes 10 × 1.2 / 0.8 = 15 CHF, and adding 10 CHF gives 25 in the currency of
		// the first price.
		assertEquals(25.0, sum.getPrice(), 1e-9);
		assertEquals(15.0, PriceToolkit.getPriceIn(chf, new PriceComplete(eur, 10.0), accessor, null), 1e-9);
	}

	@Test
	void missingPricesAndSubtraction() throws Exception {
		PriceComplete ten = new PriceComplete(eur, 10.0);
		// A null first price yields a new copy of the second, not the same object.
		PriceComplete copy = PriceToolkit.addPrices(null, ten, null, accessor);
		assertNotSame(ten, copy);
		assertEquals(10.0, copy.getPrice());
		// A price with a null amount plus a missing price gives null.
		assertNull(PriceToolkit.addPrices(new PriceComplete(eur, null), null, null, accessor));

		PriceComplete four = new PriceComplete(eur, 4.0);
		// 10 − 4 = 6, and the next line shows the subtrahend keeps its own amount.
		assertEquals(6.0, PriceToolkit.subtractPrices(ten, four, null, accessor).getPrice(), 1e-9);
		assertEquals(4.0, four.getPrice());
	}
}
