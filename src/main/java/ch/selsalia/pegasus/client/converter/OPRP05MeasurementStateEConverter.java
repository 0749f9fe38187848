/*
 * Renders an OPRP05 measurement state through its enum toString, or NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementStateE;

public class OPRP05MeasurementStateEConverter implements Converter<OPRP05MeasurementStateE, String> {
	
	@Override
	public String convert(OPRP05MeasurementStateE o, Node<OPRP05MeasurementStateE> currentNode, Object... param) {
		OPRP05MeasurementStateE e = o;
		if (null != e) {
			// The text is exactly what the enum's toString returns, because this converter adds no
			// label or formatting of its own.
			return e.toString();
		}
		return NULL_RETURN;
	}
	
	@Override
	public Class<OPRP05MeasurementStateE> getParameterClass() {
		return OPRP05MeasurementStateE.class;
	}
	
}
