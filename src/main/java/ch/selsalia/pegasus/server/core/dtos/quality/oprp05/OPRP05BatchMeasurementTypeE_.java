/*
 * Non-instantiable metamodel holder for the batch measurement type enum; it declares no fields.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class OPRP05BatchMeasurementTypeE_ extends DtoModelFactory  {
    
    private OPRP05BatchMeasurementTypeE_(){
    }
    
}
