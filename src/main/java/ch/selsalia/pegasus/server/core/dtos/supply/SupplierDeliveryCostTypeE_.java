/*
 * Empty metamodel holder for the enum, with no field handles; its private constructor blocks
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SupplierDeliveryCostTypeE_ extends DtoModelFactory {

    private SupplierDeliveryCostTypeE_() {
    }

}
