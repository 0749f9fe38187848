/*
 * Enumerates stock correction outcomes and is mapped by @DTO to the StockCorrectionType entity
 * type.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.StockCorrectionType")
public enum StockCorrectionTypeE {
	OK, NOT_ENOUGHT_ON_STOCK, ALREADY_COUNTED,
	INVENTORY_IN_PROCESS, DATA_NOT_CORRECT;

	@Override
	public String toString() {

		// Every case returns the constant's own name, so for all current constants toString gives
		// the same text as name().
		switch (this) {
		case OK:
			return "OK";
		case NOT_ENOUGHT_ON_STOCK:
			return "NOT_ENOUGHT_ON_STOCK";
		case ALREADY_COUNTED:
			return "ALREADY_COUNTED";
		case INVENTORY_IN_PROCESS:
			return "INVENTORY_IN_PROCESS";
		case DATA_NOT_CORRECT:
			return "DATA_NOT_CORRECT";
		// No current constant reaches this branch. It would apply only to a constant added later
		// without its own case.
		default:
			return "NOK";
		}
	}
}
