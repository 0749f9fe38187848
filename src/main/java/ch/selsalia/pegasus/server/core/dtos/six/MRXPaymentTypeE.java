/*
 * Enum of payment types, each constant carrying the string used for it as element data.
 * getTypeForString maps that string back to a constant, and toString returns display text taken
 * from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXPaymentType")
public enum MRXPaymentTypeE {

	P("P");

	private String elementName;

	private MRXPaymentTypeE(String elementName) {
		this.elementName = elementName;
	}

	public String getElementName() {
		return elementName;
	}

	/**
	 * Case-sensitive linear scan: "P" yields P, while "p", null or any unknown string yields null.
	 */
	public static MRXPaymentTypeE getTypeForString(String string) {
		for (MRXPaymentTypeE aValue : MRXPaymentTypeE.values()) {
			if (aValue.getElementName().equals(string)) {
				return aValue;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		switch (this) {
			case P:
				return Words.P;
		}
		// Not reached for the existing constant; it is required because a switch statement over an
		// enum is not treated as exhaustive.
		return "";
	}

}
