/*
 * Picks a galley box background color from a node's value type by reading a look-and-feel
 * attribute string and converting it to a Color.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.StowagePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;

import java.awt.Color;

public class ClassConverter {

	/**
	 * returns the {@link Color} used for the background according to the represented {@link Class}
	 * 
	 * @param node the described {@link Node}
	 * 
	 * @return the converted {@link Color}
	 */
	public static Color getClassColor(final Node node) {
		// Stowage positions and equipment types share the aircraft galley box background
		// attribute, unlike the other cases.
		if (node.getValue() instanceof StowagePositionComplete || node.getValue() instanceof GalleyEquipmentTypeComplete) {
			final String constraints = LafLoader.getLafLoader().getAttribute("gc_aircraft_galley_box_default_background");
			return AttributesConverter.getColor4String(constraints);
		}
		// Equipment values read the fill-flight attribute.
		if (node.getValue() instanceof GalleyEquipmentComplete) {
			final String constraints = LafLoader.getLafLoader().getAttribute("gc_fill_flight_galleybox_default_background");
			return AttributesConverter.getColor4String(constraints);
		}
		// Every other value also reads the fill-flight attribute, so it gets the same color as the
		// branch above. A null value fails every instanceof test and ends here.
		final String constraints = LafLoader.getLafLoader().getAttribute("gc_fill_flight_galleybox_default_background");
		return AttributesConverter.getColor4String(constraints);
	}

}
