/*
 * Metamodel holder for OPRP05MeasurementStateE with no field constants, since the enum carries no
 * data.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class OPRP05MeasurementStateE_ extends DtoModelFactory {

    private OPRP05MeasurementStateE_() {
    }

}
