/*
 * Maps the three transaction count kinds to their element names and to display labels from Words.
 * A static lookup turns an element name back into a constant.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXTransactionInfoType")
public enum MRXTransactionInfoTypeE {
	PAYMENTS("noPayments"),
	/**
	 * Matching is exact, so only this casing of the name finds VALID_TRX.
	 */
	VALID_TRX("noVAlidTrx"),
	SUM_SLIP("noSumSlip");

	private String elementName;

	private MRXTransactionInfoTypeE(String elementName) {
		this.elementName = elementName;
	}

	public String getElementName() {
		return this.elementName;
	}

	/**
	 * Static, unlike the lookup in the attribute enum. It returns the first match in declaration
	 * order, or null for an unknown or null name.
	 */
	public static MRXTransactionInfoTypeE getTypeForString(String name) {
		for (MRXTransactionInfoTypeE value : MRXTransactionInfoTypeE.values()) {
			if (value.getElementName().equals(name)) {
				return value;
			}
		}
		return null;
	}

	@Override
	public String toString() {

		switch (this) {
			case PAYMENTS:
				return Words.Payments;
			case VALID_TRX:
				return Words.ValidTrx;
			case SUM_SLIP:
				return Words.SumSlip;
		}

		// Reached only if a constant is added without a case above.
		return "";
	}

}
