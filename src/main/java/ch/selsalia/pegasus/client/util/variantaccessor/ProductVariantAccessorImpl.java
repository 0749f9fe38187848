/*
 * Resolves the product variant valid at a timestamp to its complete form through the supply
 * service. It caches light variant lists per product and complete variants per reference. loadData
 * fetches and caches the product's light variants, picks a non-tender variant by date, and hands
 * off to getComplete. getComplete serves a complete variant from the cache or loads it once. Both
 * methods read and write the same completes map.
 */
package ch.selsalia.pegasus.client.util.variantaccessor;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.ProductVariantAccessor;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductVariantAccessorImpl implements ProductVariantAccessor {

	/**
	 * Keyed by the product object, so its equals and hashCode decide when the cached light list is
	 * reused.
	 */
	private Map<ProductComplete, List<ProductVariantLight>> variants = new HashMap<ProductComplete, List<ProductVariantLight>>();

	private Map<ProductVariantReference, ProductVariantComplete> completes = new HashMap<ProductVariantReference, ProductVariantComplete>();

	@Override
	public ProductVariantComplete loadData(ProductComplete reference, Timestamp ts) throws ClientServerCallException {
		List<ProductVariantLight> v = this.variants.get(reference);
		if (v == null) {
			v = ServiceManagerRegistry.getService(SupplyServiceManager.class).getProductVariantsByReferences(new ListWrapper<ProductVariantReference>(reference.getVariants())).getList();
			this.variants.put(reference, v);
		}
		ProductVariantLight selected = null;
		for (ProductVariantLight cv : v) {
			// tender variants are never selected
			if (cv.getTenderVariant()) continue;
			// Same one-millisecond shift as the inclusive test start ≤ ts+1 ≤ end: a ts one
			// millisecond before start is included, and a ts equal to end is excluded. The last
			// match in list order is kept.
			if (ts.getTime() + 1 >= cv.getValidityPeriod().getStartDate().getTime() && ts.getTime() + 1 <= cv.getValidityPeriod().getEndDate()
					.getTime()) {
				selected = cv;
			}
		}
		// Also raised when every in-period variant is a tender variant; the message uses the
		// product number and its current variant's name.
		if (selected == null) {
			throw new IllegalArgumentException("No valid Product Variant found for Product "
					+ reference.getNumber() + " " + reference.getCurrentVariant().getName() + " at " +
					 ConverterRegistry.getConverter(DateConverter.class).convert(ts, null));
		}
		ProductVariantComplete ccv = this.completes.get(selected);
		if (ccv != null) {
			return ccv;
		}
		// getComplete stores the result under the new reference, and the next line stores it again
		// under the light variant, so one complete object may sit under two keys.
		ccv = getComplete(new ProductVariantReference(selected.getId()));
		this.completes.put(selected, ccv);
		return ccv;
	}

	/**
	 * Returns the cached complete variant for an equal reference, or fetches it once from the
	 * supply service and caches it, even when called directly without loadData.
	 */
	public ProductVariantComplete getComplete(ProductVariantReference ref) throws ClientServerCallException {
		ProductVariantComplete c = this.completes.get(ref);
		if (c != null) {
			return c;
		}
		c = ServiceManagerRegistry.getService(SupplyServiceManager.class)
				.getProductVariantByReference(ref).getValue();
		this.completes.put(ref, c);
		return c;
	}

}
