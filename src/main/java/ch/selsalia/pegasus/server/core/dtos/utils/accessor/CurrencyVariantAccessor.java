/*
 * Loads a currency variant for a currency at a timestamp, and adds getComplete, which maps a given
 * variant to a full one.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.accessor;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;

public interface CurrencyVariantAccessor extends DataAccessor<CurrencyVariantComplete, CurrencyComplete> {

	public CurrencyVariantComplete getComplete(CurrencyVariantComplete variantComplete) throws Exception;

}
