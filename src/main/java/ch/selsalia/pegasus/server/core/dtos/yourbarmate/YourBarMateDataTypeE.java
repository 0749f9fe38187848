/*
 * Enum of two data types, tied by the DTO annotation to an entity type; toString returns
 * upper-case labels, Return giving RETURN.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.yourbarmate.YourBarMateDataType")
public enum YourBarMateDataTypeE {
	Delivery, Return;

	@Override
	public String toString() {
		// A constant added without its own case falls to the default and prints as an empty
		// string.
		switch (this) {
			case Delivery:
				return "DELIVERY";
			case Return:
				return "RETURN";
			default:
				return "";
		}
	}
}
