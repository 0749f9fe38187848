/*
 * Tests the two helpers that add amounts per key into a map: article price-quantity combinations
 * and recipe variant quantities. In the article case the first entry is kept and later amounts are
 * added into it in its unit. In the recipe case a new quantity is stored, so the caller's input
 * quantities stay as they were.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;

class ProductRecipeAmountCalculationToolkitTest {

	/**
	 * Taken from the clock, and the packaging period below is built relative to it.
	 */
	final Timestamp now = new Timestamp(System.currentTimeMillis());
	final UnitComplete kg = UnitConversionToolkitTest.unit(1, "kg", null);
	final UnitComplete g = UnitConversionToolkitTest.unit(2, "g", 1000);

	{
		kg.setSubUnit(g);
		g.setSuperUnit(kg);
	}

	BasicArticleComplete article() {
		PackagingQuantityBaseComplete packaging = new PackagingQuantityBaseComplete();
		// The period runs from the epoch to one day after now, so the packaging variant is valid
		// at now.
		packaging.setPeriod(new PeriodComplete(new Date(0), new Date(now.getTime() + 86400000L)));
		// The packing quantity list is empty, so the kg to g step below can rest only on the link
		// between the two units.
		packaging.setPackingQuantities(new ArrayList<>());
		BasicArticleComplete article = new BasicArticleComplete();
		article.setId(10L);
		article.setPackingQuantitiesVariants(new ArrayList<>(List.of(packaging)));
		return article;
	}

	@Test
	void articleAmountsAddUpInTheUnitOfTheFirstEntry() {
		BasicArticleComplete apple = article();
		Map<BasicArticleComplete, PriceQuantityCombination> map = new HashMap<>();
		PriceQuantityCombination first = new PriceQuantityCombination();
		first.setQuantity(new QuantityComplete(2.0, kg));
		PriceQuantityCombination second = new PriceQuantityCombination();
		second.setQuantity(new QuantityComplete(500.0, g));

		ProductRecipeAmountCalculationToolkit.mergeArticlePriceQuantityMap(map, apple, first, now);
		ProductRecipeAmountCalculationToolkit.mergeArticlePriceQuantityMap(map, apple, second, now);

		// The first combination itself stays in the map and is updated, not replaced.
		assertSame(first, map.get(apple));
		// 2 kg plus 500 g / 1000 = 0.5 kg gives 2.5 kg.
		assertEquals(2.5, map.get(apple).getQuantity().getQuantity(), 1e-9);
		assertSame(kg, map.get(apple).getQuantity().getUnit());
	}

	@Test
	void recipeAmountsAddUpWithoutSharingEntries() {
		RecipeVariantLight soup = new RecipeVariantLight();
		soup.setId(20L);
		QuantityComplete three = new QuantityComplete(3.0, kg);
		Map<RecipeVariantLight, QuantityComplete> total = new HashMap<>();

		ProductRecipeAmountCalculationToolkit.mergeRecipeQuantityMaps(Map.of(soup, three), total);
		ProductRecipeAmountCalculationToolkit.mergeRecipeQuantityMaps(Map.of(soup, new QuantityComplete(1.5, kg)), total);

		// The total holds a new quantity, not the one passed in first.
		assertNotSame(three, total.get(soup));
		// 3.0 + 1.5 = 4.5 kg, while the input quantity keeps its 3.0.
		assertEquals(4.5, total.get(soup).getQuantity(), 1e-9);
		assertEquals(3.0, three.getQuantity());
	}
}
