/*
 * Tests how catering points on a cost center are priced. The points are read as seconds and priced
 * at the cost center's hourly rate valid at the date, then scaled by the load factor and the unit
 * count. The settings, rate and point are built per test instance, so the load factor set in one
 * test does not reach the other.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterManMinutesPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

class ProductPriceCalculationToolkitTest {

	static final long DAY = 86400000L;

	final CurrencyComplete chf = new CurrencyComplete("CHF", "CHF");
	final SystemSettingsComplete settings = new SystemSettingsComplete();
	final CateringPointCostComplete point = new CateringPointCostComplete();

	{
		settings.setCurrency(chf);
		InternalCostCenterManMinutesPriceComplete rate = new InternalCostCenterManMinutesPriceComplete();
		rate.setPricePerHour(new PriceComplete(chf, 40.0));
		// The rate is valid from the epoch to day 200, which covers the day 100 used in both
		// tests.
		rate.setValidity(new PeriodComplete(new Date(0), new Date(200 * DAY)));
		InternalCostCenterComplete kitchen = new InternalCostCenterComplete();
		kitchen.getPricePerHour().add(rate);
		point.setCostCenter(kitchen);
		// 1800 / 3600 hours × 40 = 20 before any scaling.
		point.setPoints(1800.0);
	}

	@Test
	void pointsWithoutLoadFactorAreUnscaled() {
		// 1800 s at 40 per hour
		assertEquals(20.0, ProductPriceCalculationToolkit
				.calculateCateringPoints(List.of(point), chf, null, new Date(100 * DAY), false, 1, settings).getPrice(), 1e-9);
	}

	@Test
	void theProductsOwnPointsArePricedAtTheDate() throws Exception {
		point.setLoadFactor(1.5);
		SimpleProductVariantComplete product = new SimpleProductVariantComplete();
		product.getCateringPointCosts().add(point);
		// 20 times the load factor, for 2 units
		assertEquals(60.0, ProductPriceCalculationToolkit
				.getProductProcessCosts(product, 2, settings, new Date(100 * DAY), null).getPrice(), 1e-9);
	}
}
