/*
 * Lists the two mail choices; toString returns a localized word from Words rather than the
 * constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.MailType")
public enum MailTypeE {

	SendMail,
	SendNoMail;

	@Override
	public String toString() {
		switch (this) {
		case SendMail:
			return Words.SendMail;
		case SendNoMail:
			return Words.SendNoMail;
		// Needed because a switch statement over an enum is not treated as exhaustive, so the
		// method must return on every path.
		default:
			return "";
		}
	}

}
