/*
 * Four-value DTO enum mapped to the StoreEntryType entity; toString shows a localized label from
 * Words instead of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.StoreEntryType")
public enum StoreEntryTypeE {

	IN, OUT, ALL, NONE;

	@Override
	public String toString() {
		switch (this) {
		case IN:
			return Words.In;
		case OUT:
			return Words.Out;
		case ALL:
			return Words.All;
		case NONE:
			return Words.None;
		}
		// Reached only by a constant added without a case above, which then shows an empty label.
		return "";
	}

}
