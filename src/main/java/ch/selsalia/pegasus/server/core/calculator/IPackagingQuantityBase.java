/*
 * Supplies a list of packaging conversions, as returned per timestamp by IBasicArticle.
 */
package ch.selsalia.pegasus.server.core.calculator;

import java.util.List;

public interface IPackagingQuantityBase {

	List<? extends IPackagingQuantity> getConversion();
}
