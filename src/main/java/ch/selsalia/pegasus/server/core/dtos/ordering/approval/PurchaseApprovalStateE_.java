/*
 * Empty descriptor holder for PurchaseApprovalStateE; it declares no fields and cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.approval;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseApprovalStateE_ extends DtoModelFactory {

	private PurchaseApprovalStateE_() {
	}

}
