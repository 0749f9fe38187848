/*
 * Shows an import's flight day by passing its period to the registry's PeriodConverter; a null
 * import gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;

public class GateRetailOnboardFlightDayConverter		implements Converter<GateRetailOnboardImportLight, String> {

	@Override
	public String convert(GateRetailOnboardImportLight o, Node<GateRetailOnboardImportLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The period converter is looked up on every call, and null is passed as its node, so it
		// formats the bare period.
		PeriodConverter pv = ConverterRegistry.getConverter(PeriodConverter.class);
		return pv.convert(o.getPeriod(), null);
	}

	@Override
	public Class<? extends GateRetailOnboardImportLight> getParameterClass() {
		return GateRetailOnboardImportLight.class;
	}

}
