/*
 * Loads a product variant for a product at a timestamp, and adds getComplete for looking one up
 * from a variant reference without a timestamp.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.accessor;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;

public interface ProductVariantAccessor extends DataAccessor<ProductVariantComplete, ProductComplete> {

	public ProductVariantComplete getComplete(ProductVariantReference reference) throws Exception;

}
