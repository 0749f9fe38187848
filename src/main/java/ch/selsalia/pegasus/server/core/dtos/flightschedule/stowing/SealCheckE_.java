/*
 * Metamodel holder for SealCheckE; it declares no descriptors and has no instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SealCheckE_ extends DtoModelFactory {

    private SealCheckE_() {
    }

}
