/*
 * Metamodel holder for InvoiceTypeE; it declares no descriptors and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InvoiceTypeE_ extends DtoModelFactory {

	private InvoiceTypeE_() {
	}

}
