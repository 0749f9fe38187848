/*
 * Predicate that is true only for a CabinClassComplete whose getIsDeleted returns Boolean.TRUE, so
 * a null flag counts as not deleted.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.util.function.Predicate;

class DeletedCabinClassPredicate implements Predicate {
	DeletedCabinClassPredicate(final KitchenForecastConfigPanel_ComboStyle outer) {
	}

	@Override
	public boolean test(Object o) {
		// Any object of another type makes the cast throw ClassCastException.
		CabinClassComplete cc = (CabinClassComplete) o;
		return Boolean.TRUE.equals(cc.getIsDeleted());
	}
}
