/*
 * Renders a CCP0102 measurement state through its toString(), giving NULL_RETURN for a null state;
 * the node and extra parameters go unused.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementStateE;

public class CCPMeasurementStateEConverter implements Converter<CCP0102MeasurementStateE, String> {

    @Override
    public String convert(CCP0102MeasurementStateE value, Node<CCP0102MeasurementStateE> currentNode, Object... param) {
        CCP0102MeasurementStateE state = value;
        if (state != null) {
            return state.toString();
        }
        return NULL_RETURN;
    }

    @Override
    public Class<CCP0102MeasurementStateE> getParameterClass() {
        return CCP0102MeasurementStateE.class;
    }
}
