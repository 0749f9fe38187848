/*
 * Enum of two request types; toString returns lower-case hyphenated labels that differ from the
 * constant names, RequestCancel giving cancel-delivery.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.yourbarmate.YourBarMateRequestType")
public enum YourBarMateRequestTypeE {

	RequestDelivery, RequestCancel;

	@Override
	public String toString() {
		// A constant added without its own case falls to the default and prints as an empty
		// string.
		switch (this) {
			case RequestDelivery:
				return "request-delivery";
			case RequestCancel:
				return "cancel-delivery";
			default:
				return "";
		}
	}
}
