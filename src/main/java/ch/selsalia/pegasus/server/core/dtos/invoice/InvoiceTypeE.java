/*
 * Lists the six invoice types with two text forms each: a readable label from toString and an
 * upper-case code from getString, both fixed literals rather than Words lookups.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.InvoiceType")
public enum InvoiceTypeE {

	NORMAL, COMMISSION, FREE_SOB, MANUAL_CREDIT_NOTE, SOB_ONLY, COMPLEMENTARY;
	

	@Override
	public String toString() {
		switch (this) {
		case NORMAL:
			return "Normal";
		case COMMISSION:
			return "Commission";
		case FREE_SOB:
			return "Free Sob";
		case MANUAL_CREDIT_NOTE:
			return "Manual Credit Note";
		case SOB_ONLY:
			return "Sob only";
		case COMPLEMENTARY:
			return "Complementary";

		default:
			break;
		}
		return "";
	}

	/**
	 * Returns text equal to the constant's name, so FREE_SOB gives "FREE_SOB" where toString gives
	 * "Free Sob"; a new constant needs a case in both switches, or both return an empty string.
	 */
	public String getString() {
		switch (this) {
		case NORMAL:
			return "NORMAL";
		case COMMISSION:
			return "COMMISSION";
		case FREE_SOB:
			return "FREE_SOB";
		case MANUAL_CREDIT_NOTE:
			return "MANUAL_CREDIT_NOTE";
		case SOB_ONLY:
			return "SOB_ONLY";
		case COMPLEMENTARY:
			return "COMPLEMENTARY";
		default:
			break;
		}
		return "";
	}
}
