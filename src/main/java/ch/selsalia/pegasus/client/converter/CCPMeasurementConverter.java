/*
 * Builds a short display label for a CCP0102 measurement: its name, then the day and month its
 * period starts, or the interface's NULL_RETURN for a null input. The node and extra parameters
 * are ignored.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;

import java.text.SimpleDateFormat;

public class CCPMeasurementConverter implements Converter<CCP0102MeasurementLight, String> {

    @Override
    public String convert(CCP0102MeasurementLight value, Node<CCP0102MeasurementLight> currentNode, Object... param) {
        CCP0102MeasurementLight measurement = value;
        // "dd.MM" keeps only day and month, with no year.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM");
        if (measurement != null) {
            
            // A measurement named "Pump" whose period starts on 7 March yields "Pump 07.03".
            return measurement.getName() + " " + df.format(measurement.getPeriod().getStartTime());
        }
        return NULL_RETURN;
    }

    @Override
    public Class<CCP0102MeasurementLight> getParameterClass() {
        return CCP0102MeasurementLight.class;
    }

}
