/*
 * Tests how the netto and brutto prices of an article are chosen at a date. Prices come from
 * validity periods, from customer tender prices, and from material cost factor variants added as
 * percentages. The helpers build prices, tender prices and factors in one currency, with periods
 * counted in whole days from the epoch. Passing a customer with the flag set brings tender prices
 * and tender factor variants into the choice.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Date;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTenderPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorTenderVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

class ArticlePriceCalculationToolkitTest {

	/**
	 * Milliseconds in one day, used to turn day counts into Date and Timestamp values.
	 */
	static final long DAY = 86400000L;
	final CurrencyComplete chf = new CurrencyComplete("CHF", "CHF");
	/**
	 * Day 100 is the evaluation date, and each period below is placed to include or exclude it.
	 */
	final Timestamp today = new Timestamp(100 * DAY);

	PeriodComplete period(long fromDay, long toDay) {
		return new PeriodComplete(new Date(fromDay * DAY), new Date(toDay * DAY));
	}

	BasicArticlePriceComplete price(double value, long fromDay, long toDay) {
		BasicArticlePriceComplete price = new BasicArticlePriceComplete();
		price.setPrice(new PriceComplete(chf, value));
		price.setValidity(period(fromDay, toDay));
		return price;
	}

	BasicArticleTenderPriceComplete tender(double value, CustomerLight customer) {
		BasicArticleTenderPriceComplete price = new BasicArticleTenderPriceComplete();
		price.setPrice(new PriceComplete(chf, value));
		// Every tender price is valid from day 0 to 200 and so covers day 100.
		price.setValidity(period(0, 200));
		// A null customer gives a tender price that, as tested below, serves customers without one
		// of their own.
		price.setCustomer(customer);
		return price;
	}

	MaterialCostFactorComplete factor(double percent) {
		MaterialCostFactorComplete factor = new MaterialCostFactorComplete();
		// The value is a percent: 15 and 5 add up to 20 % on the netto price.
		factor.setValue(percent);
		return factor;
	}

	@Test
	void bruttoAddsAllMaterialCostFactorsToTheValidNettoPrice() {
		BasicArticleComplete article = new BasicArticleComplete();
		article.getPrices().add(price(8.0, 0, 50));
		article.getPrices().add(price(10.0, 51, 200));
		MaterialCostFactorVariantComplete factors = new MaterialCostFactorVariantComplete();
		factors.setValidityPeriod(period(0, 200));
		factors.getMaterialCostFactors().add(factor(15.0));
		factors.getMaterialCostFactors().add(factor(5.0));
		article.getMaterialCostFactorVariants().add(factors);

		// Day 100 lies in the 51 to 200 period, so 10.0 is chosen, not 8.0.
		assertEquals(10.0, ArticlePriceCalculationToolkit.getNettoPrice(article, today, null, false).getPrice());
		// 10 × (1 + 0.15 + 0.05) = 12, so the factors are summed, not compounded, which would give
		// 12.075.
		assertEquals(12.0, ArticlePriceCalculationToolkit.getBruttoPrice(article, today, null, false).getPrice(), 1e-9);
	}

	@Test
	void withoutAValidPriceTheLatestPriceCountsAndWithoutAnyBruttoFails() {
		BasicArticleComplete article = new BasicArticleComplete();
		article.getPrices().add(price(9.0, 10, 20));
		article.getPrices().add(price(7.0, 30, 40));
		article.getPrices().add(price(8.0, 0, 5));
		// No period covers day 100, so the price with the latest period (30 to 40, value 7.0) is
		// taken, although it is not last in the list.
		assertEquals(7.0, ArticlePriceCalculationToolkit.getNettoPrice(article, today, null, false).getPrice());

		BasicArticleComplete none = new BasicArticleComplete();
		// With no price at all, brutto throws IllegalArgumentException instead of returning a
		// value.
		assertThrows(IllegalArgumentException.class,
				() -> ArticlePriceCalculationToolkit.getBruttoPrice(none, today, null, false));
	}

	@Test
	void tenderPricesOfTheCustomerComeFirst() {
		CustomerLight coop = new CustomerLight();
		coop.setId(2L);
		BasicArticleComplete article = new BasicArticleComplete();
		article.getPrices().add(price(10.0, 0, 200));
		article.getTenderPrices().add(tender(6.0, null));
		article.getTenderPrices().add(tender(5.0, coop));

		// The reference with id 2 matches the customer with id 2, so its tender 5.0 wins over the
		// general tender 6.0 and the plain price 10.0.
		assertEquals(5.0, ArticlePriceCalculationToolkit.getNettoPrice(article, today, new CustomerReference(2L), true).getPrice());
		// Customer 1 has no tender of its own, so the tender without a customer, 6.0, is used.
		assertEquals(6.0, ArticlePriceCalculationToolkit.getNettoPrice(article, today, new CustomerReference(1L), true).getPrice());
		// With no customer and the flag off, only the plain price 10.0 counts.
		assertEquals(10.0, ArticlePriceCalculationToolkit.getNettoPrice(article, today, null, false).getPrice());
	}

	@Test
	void tenderFactorsOfAnotherCustomerNeverApply() {
		CustomerLight coop = new CustomerLight();
		coop.setId(2L);
		MaterialCostFactorTenderVariantComplete coopFactors = new MaterialCostFactorTenderVariantComplete();
		// Valid from day 150 and bound to customer 2, so for customer 1 at day 100 no factor
		// applies and brutto equals the netto 10.
		coopFactors.setValidityPeriod(period(150, 300));
		coopFactors.setCustomer(coop);
		coopFactors.getMaterialCostFactors().add(factor(50.0));
		BasicArticleComplete article = new BasicArticleComplete();
		article.getPrices().add(price(10.0, 0, 200));
		article.getMaterialCostFactorTenderVariants().add(coopFactors);
		assertEquals(10.0, ArticlePriceCalculationToolkit.getBruttoPrice(article, today, new CustomerReference(1L), true).getPrice(), 1e-9);

		MaterialCostFactorTenderVariantComplete general = new MaterialCostFactorTenderVariantComplete();
		general.setValidityPeriod(period(0, 200));
		general.getMaterialCostFactors().add(factor(10.0));
		article.getMaterialCostFactorTenderVariants().add(general);
		// The variant without a customer adds 10 % to give 11, and the 50 % of customer 2 stays
		// out.
		assertEquals(11.0, ArticlePriceCalculationToolkit.getBruttoPrice(article, today, new CustomerReference(1L), true).getPrice(), 1e-9);
	}
}
