/*
 * Lists the four contract states and gives each a display text through toString.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceContractState")
public enum ArticlePriceContractStateE {
	PLANNED, EXPORTED, IMPORTED, ACCPTED;

	@Override
	public String toString() {
		// toString gives display text only; name() and valueOf still use the constant names, such
		// as ACCPTED.
		switch (this) {
			case PLANNED:
				return "Planned";
			case EXPORTED:
				return "Exported";
			case IMPORTED:
				return "Imported";
			case ACCPTED:
				return "Accepted";
			default:
				return "";
		}
	}
}
