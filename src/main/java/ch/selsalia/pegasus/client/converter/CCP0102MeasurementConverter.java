/*
 * Labels a CCP0102 measurement with its name and a day-and-month date, and returns NULL_RETURN for
 * null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;

import java.text.SimpleDateFormat;

public class CCP0102MeasurementConverter implements Converter<CCP0102MeasurementLight, String> {

    @Override
    public String convert(CCP0102MeasurementLight o, Node<CCP0102MeasurementLight> currentNode, Object... param) {
        CCP0102MeasurementLight e = o;
        // The pattern holds no year, so a date in March shows as "07.03".
        SimpleDateFormat df = new SimpleDateFormat("dd.MM");
        if (e != null) {

            // The production date wins; without one, the start time of the period is used, which
            // needs a period.
            return e.getName() + " " + df.format((e.getProductionDate() != null) ? e.getProductionDate() : e.getPeriod()
                    .getStartTime());
        }
        return NULL_RETURN;
    }

    @Override
    public Class<CCP0102MeasurementLight> getParameterClass() {
        return CCP0102MeasurementLight.class;
    }

}
