/*
 * Empty metamodel for KnifeStateE, with no field constants and no instances.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class KnifeStateE_ extends DtoModelFactory {

    private KnifeStateE_() {}

}
