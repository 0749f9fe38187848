/*
 * Validity states used by the credit card range DTO, each shown through toString as its localized
 * word from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.CreditCardValidity")
public enum CreditCardValidityE {
	VALID,
	INVALID,
	REJECTED;

	@Override
	public String toString() {
		switch (this) {
			case VALID:
				return Words.Valid;
			case INVALID:
				return Words.Invalid;
			case REJECTED:
				return Words.Rejected;
		}
		// Reached only if the switch matches no constant, which the three cases above rule out.
		return "";
	}
}
