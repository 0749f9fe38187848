/*
 * Empty metamodel holder for the enum: it declares no fields, and its private constructor blocks
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SalesPriceFactorTypeE_ extends DtoModelFactory {

    private SalesPriceFactorTypeE_() { /* nothing to do here */ }

}
