/*
 * Metamodel holder with no field constants; the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SealTypeE_ extends DtoModelFactory {

    private SealTypeE_() {}

}
