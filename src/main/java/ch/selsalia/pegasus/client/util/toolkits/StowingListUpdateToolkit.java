/*
 * Joins galley, position and type into one label: "G1" and "P3" give "G1 - P3 (...)" with the
 * type's toString inside the brackets, and null parts print as "null".
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;

public class StowingListUpdateToolkit {

	public static String getGalleyString(GalleyEquipmentSetTypeE type, String galleyName,
			String posName) {
		//"Galley - Position (Position Type)"
		return galleyName + " - " + posName + " (" + type + ")";
	}
	
}
