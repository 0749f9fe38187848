/*
 * Enum of three send states, mapped by @DTO to SalesOnBoardState, whose toString returns display
 * text from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.SalesOnBoardState")
public enum SalesOnBoardStateE {

	NONE, SENT, RECEIVED;
	
	public String toString() {
		switch (this) {
		case NONE:
			return Words.None;
		case RECEIVED:
			return Words.Received;
		case SENT:
			return Words.Sent;
		}
		// This line is reached by no constant; the compiler requires it because the switch does
		// not return on every path.
		return "";
	}
	
}
