/*
 * Renders a measurement as its name followed by a day.month date, using the start of its period
 * when there is no production date.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;

import java.text.SimpleDateFormat;

public class OPRP05MeasurementConverter implements Converter<CCP0102MeasurementLight, String> {

	@Override
	public String convert(CCP0102MeasurementLight o, Node<CCP0102MeasurementLight> currentNode, Object... param) {
		CCP0102MeasurementLight e = o;
		// The pattern keeps only day and month, so name "A" with a production date of 3 March
		// gives "A 03.03". A new formatter is built on each call.
		SimpleDateFormat df = new SimpleDateFormat("dd.MM");
		if (null != e) {
			return e.getName() + " " + df.format((e.getProductionDate() != null ? e.getProductionDate() : e.getPeriod().getStartTime()));
		}
		return NULL_RETURN;
	}

	@Override
	public Class<CCP0102MeasurementLight> getParameterClass() {
		return CCP0102MeasurementLight.class;
	}
}
