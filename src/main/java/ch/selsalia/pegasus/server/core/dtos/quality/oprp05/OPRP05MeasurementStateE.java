/*
 * Lists the three states a measurement can be in, each mapped to the entity's state enum; the enum
 * holds no further data or behaviour.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05MeasurementState")
public enum OPRP05MeasurementStateE {
    Planned, Processing, Completed;
}
