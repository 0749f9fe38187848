/*
 * A supplier's packaging conversions, plus a flag for whether packing quantities are used.
 */
package ch.selsalia.pegasus.server.core.calculator;

import java.util.List;

public interface ISupplierCondition {

	List<? extends IPackagingQuantity> getConversion();

	Boolean getUsePackingQuantity();

}
