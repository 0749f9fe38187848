/*
 * Shows a measurement state through its own toString text rather than a Words entry, and returns
 * NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementStateE;

public class CCP0102MeasurementStateEConverter implements Converter<CCP0102MeasurementStateE, String> {

    @Override
    public String convert(CCP0102MeasurementStateE o, Node<CCP0102MeasurementStateE> currentNode, Object... param) {
        CCP0102MeasurementStateE e = o;
        if (e != null) {

            return e.toString();
        }
        return NULL_RETURN;
    }

    @Override
    public Class<CCP0102MeasurementStateE> getParameterClass() {
        return CCP0102MeasurementStateE.class;
    }

}
