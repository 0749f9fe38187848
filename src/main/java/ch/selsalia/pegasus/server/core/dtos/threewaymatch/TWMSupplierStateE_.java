/*
 * Metamodel holder for TWMSupplierStateE that declares no descriptors and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TWMSupplierStateE_ extends DtoModelFactory {

    private TWMSupplierStateE_() {

    }

}
