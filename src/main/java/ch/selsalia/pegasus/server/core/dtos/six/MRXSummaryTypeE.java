/*
 * Enum of the three summary currency bases, each tied to the element name that identifies it in
 * data. getTypeForString resolves a name to its constant, and toString returns display text from
 * Words.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXSummaryType")
public enum MRXSummaryTypeE {

	ORIGINAL_TRX_CURRENCY("sumOC"), SETTLEMENT_TRX_CURRENCY("sumSC"), BASE_TRX_CURRENCY("sumBC");

	private String elementName;

	private MRXSummaryTypeE(String elementName) {
		this.elementName = elementName;
	}

	public String getElementName() {
		return elementName;
	}

	/**
	 * Exact, case-sensitive match over values(). For example, "sumBC" gives BASE_TRX_CURRENCY,
	 * while "sumbc" or null gives null, so callers must handle a null result.
	 */
	public static MRXSummaryTypeE getTypeForString(String string) {
		for (MRXSummaryTypeE aValue : MRXSummaryTypeE.values()) {
			if (aValue.getElementName().equals(string)) {
				return aValue;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		switch (this) {
			case ORIGINAL_TRX_CURRENCY:
				return Words.OriginalTrxCurrency;
			case SETTLEMENT_TRX_CURRENCY:
				return Words.SettlementTrxCurrency;
			case BASE_TRX_CURRENCY:
				return Words.BaseTrxCurrency;
		}
		// Not reached for the current constants; the compiler needs it because a switch statement
		// over an enum is not treated as exhaustive.
		return "";
	}

}
