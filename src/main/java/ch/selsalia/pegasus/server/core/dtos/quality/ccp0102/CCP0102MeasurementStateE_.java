/*
 * Non-instantiable metamodel holder for the state enum; it declares no fields.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CCP0102MeasurementStateE_ extends DtoModelFactory  {
    
    private CCP0102MeasurementStateE_(){
    }
    
}
