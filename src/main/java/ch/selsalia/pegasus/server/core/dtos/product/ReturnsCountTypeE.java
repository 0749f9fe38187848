/*
 * Three return-counting modes mapped to the ReturnsCountType entity, each with a counted flag and
 * a localized label.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ReturnsCountType")
public enum ReturnsCountTypeE {
	NONE, RETURN, UPLIFT;

	/**
	 * True for RETURN and UPLIFT and false only for NONE; the boxed result is never null.
	 */
	public Boolean isCounted() {
		return this == ReturnsCountTypeE.RETURN || this == ReturnsCountTypeE.UPLIFT;
	}

	@Override
	public String toString() {
		switch (this) {
			case NONE:
				return Words.None;
			case RETURN:
				return Words.Return;
			case UPLIFT:
				return Words.Uplift;
			// Lets every path return; with all three constants handled, it is not reached.
			default:
				return "";
		}
	}
}
