/*
 * Metamodel holder for the output type enum; declares no constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseOrderOutputTypeE_ extends DtoModelFactory {

    private PurchaseOrderOutputTypeE_() {
    }

}
