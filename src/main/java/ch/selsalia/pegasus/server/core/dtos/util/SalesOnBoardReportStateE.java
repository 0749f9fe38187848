/*
 * Report filter on SOB products that @DTO maps to an entity enum, with labels drawn from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.SalesOnBoardReportState")
public enum SalesOnBoardReportStateE {

	ALL,
	ONLY_SOB_PRODUCTS,
	NO_SOB_PRODUCTS;

	@Override
	public String toString() {
		switch (this) {
			case ALL:
				return Words.All;
			case ONLY_SOB_PRODUCTS:
				return Words.OnlySobProducts;
			case NO_SOB_PRODUCTS:
				return Words.NoSobProducts;

		}

		// No constant reaches this line; it returns an empty string because the switch has no
		// default.
		return "";
	}

}
