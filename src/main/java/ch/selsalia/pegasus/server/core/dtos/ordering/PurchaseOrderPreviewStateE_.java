/*
 * Non-instantiable metamodel holder that declares no field descriptors at all.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseOrderPreviewStateE_ extends DtoModelFactory {
	private PurchaseOrderPreviewStateE_ () {

	}
}
