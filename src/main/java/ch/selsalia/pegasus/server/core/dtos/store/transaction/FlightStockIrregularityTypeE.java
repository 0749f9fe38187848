/*
 * Lists the kinds of flight stock irregularity, mapped by @DTO onto an entity type. It overrides
 * toString to return a text from Words instead of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.FlightStockIrregularityType")
public enum FlightStockIrregularityTypeE {

    OUT_MOVEMENT, 
	LESS_RETURNED, 
	MORE_RETURNED, 
	CONVERSION_ERROR, 
	WASTE_MOVEMENT_CORRECTION,
	IRREGULARITY_CORRECTION, 
	RETURN_MOVEMENT, 
	WASTE_MOVEMENT, 
	CHECKOUT,
	OUT_MOVEMENT_CORRECTION, 
	RETURN_MOVEMENT_CORRECTION, 
	CHECKIN_CORRECTION, 
	CHECKOUT_CORRECTION; 
	
	@Override
	public String toString() {
		// Every one of the thirteen constants has a case, so the empty-string default is reached
		// only if a constant is added without one. Ordinals still follow declaration order, not
		// this case order, and name() still returns the raw identifier, so valueOf cannot parse
		// what toString returns.
		switch (this) {
			case OUT_MOVEMENT:
				return Words.OutMovement;
			case RETURN_MOVEMENT:
				return Words.ReturnMovement;
			case WASTE_MOVEMENT:
				return Words.WasteMovement;
			case LESS_RETURNED:
				return Words.LessReturned;
			case MORE_RETURNED:
				return Words.MoreReturned;
			case CONVERSION_ERROR:
				return Words.ConversionError;
			case IRREGULARITY_CORRECTION:
				return Words.IrregularityCorrection;
			case WASTE_MOVEMENT_CORRECTION:
				return Words.WasteMovementCorrection;
			case OUT_MOVEMENT_CORRECTION:
				return Words.OutMovementCorrection;
			case RETURN_MOVEMENT_CORRECTION: 
				return Words.ReturnMovementCorrection;
			case CHECKIN_CORRECTION: 
				return Words.CheckinCorrection;
			case CHECKOUT_CORRECTION:
				return Words.CheckoutCorrection;
			case CHECKOUT:
				return Words.Checkout;
		default:
			return "";
		}
	}
	
}
