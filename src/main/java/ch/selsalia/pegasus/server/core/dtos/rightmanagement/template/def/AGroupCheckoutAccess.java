/*
 * Declares the print right for the stock checkout group report on an abstract Access base that is
 * bound to StockCheckoutGroupLight and adds no methods.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;

public abstract class AGroupCheckoutAccess extends Access<StockCheckoutGroupLight> {

	public static final SubModuleAccessDefinition PRINT_STORE_CHECK_OUT_GROUP_REPORT =
		new SubModuleAccessDefinition("print_store_checkoutgroup_report",
		SubModuleTypeE.PRINT, "Checkout Sheet");

}
