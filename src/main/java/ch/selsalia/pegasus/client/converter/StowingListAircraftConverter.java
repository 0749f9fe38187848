/*
 * Names the aircraft of a stowing list. Template variants always use the aircraft text from
 * AircraftConverter, while stowing lists prefer their matriculation and fall back to that aircraft
 * text.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;

public class StowingListAircraftConverter implements Converter<IStowingListLight, String> {


	@Override
	public String convert(IStowingListLight o, Node<IStowingListLight> currentNode, Object... param) {
		// The aircraft converter is fetched from ConverterRegistry on every call and is invoked
		// without a node.
		AircraftConverter ac = ConverterRegistry.getConverter(AircraftConverter.class);
		// A null input, or any other IStowingListLight type, matches neither check and yields
		// NULL_RETURN.
		if (o instanceof StowingListTemplateVariantLight) {
			return ac.convert(o.getAircraft(), null);
		} else if (o instanceof StowingListLight) {
			// A set matriculation is used even if it is empty, since only null triggers the
			// aircraft fallback.
			if ((((StowingListLight) o).getMatriculation() != null)) {
				return (((StowingListLight) o).getMatriculation());
			} else {
				return ac.convert(o.getAircraft(), null);
			}
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends IStowingListLight> getParameterClass() {
		return IStowingListLight.class;
	}

}
