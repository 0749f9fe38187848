/*
 * Declares no field descriptors, and the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class BondedStateE_ extends DtoModelFactory {

    private BondedStateE_() {
    }

}
