/*
 * Tests that moving a complex product variant from draft to accepted recomputes the gross quantity
 * of its simple component from the netto quantity and the article's cooking waste. A variant with
 * one group, one component and one article with a CHF price is built by hand. The component's
 * quantity is read back after the state change.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Date;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

class ProductStateToolkitTest {

	@Test
	void acceptingADraftStoresTheBruttoOnTheComponent() throws Exception {
		BasicArticleComplete article = new BasicArticleComplete();
		BasicArticlePriceComplete price = new BasicArticlePriceComplete();
		price.setPrice(new PriceComplete(new CurrencyComplete("CHF", "CHF"), 10.0));
		// The price runs from 0 to 100000 ms, which covers the 50000 ms timestamp passed to the
		// state change.
		price.setValidity(new PeriodComplete(new Date(0), new Date(100000)));
		article.getPrices().add(price);
		// With the article's own cooking waste switched on, its 10 % is the one used.
		article.setUseArticleCookingWaste(true);
		article.setCookingWaste(10.0);
		LinearQuantityInterpolationComplete netto = new LinearQuantityInterpolationComplete();
		// The netto quantity has no unit, so only the amount matters.
		netto.setResultingQuantity(new QuantityComplete(900.0, null));
		SimpleComponentComplete component = new SimpleComponentComplete();
		component.setArticle(article);
		component.setNettoQuantity(netto);
		// The quantity starts as the same object as the netto quantity.
		component.setQuantity(netto);
		SimpleProductComponentGroupComplete group = new SimpleProductComponentGroupComplete();
		group.getComponents().add(component);
		ComplexProductVariantComplete variant = new ComplexProductVariantComplete();
		variant.getProductComponentGroups().add(group);
		variant.setProduct(new ProductComplete());

		ProductStateToolkit.updateProductState(variant, ModificationStateE.ACCEPTED, ModificationStateE.DRAFT,
				new Timestamp(50000), null);

		// 900 netto at 10 % cooking waste
		assertEquals(1000.0, ((LinearQuantityInterpolationComplete) component.getQuantity()).getResultingQuantity()
				.getQuantity(), 1e-9);
	}
}
