/*
 * Empty metamodel holder; the enum it pairs with has no fields to describe.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CCP0102BatchMeasurementTypeE_ extends DtoModelFactory {

    private CCP0102BatchMeasurementTypeE_() {
    }

}
