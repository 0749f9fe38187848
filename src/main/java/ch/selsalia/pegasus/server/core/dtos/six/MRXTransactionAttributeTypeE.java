/*
 * Maps each transaction amount attribute to the element name it carries and to a display label
 * from Words. getTypeForElement turns an element name back into a constant, and toString gives the
 * label.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXTransactionAttributeType")
public enum MRXTransactionAttributeTypeE {
	COM_EFF_EXCL_VAT_SC("aComEffExclVatSC"),
	NET_SC("aNetSC"),
	GROS_SC("aGrosSC"),
	PAYMENT_SC("aPaymentSC"),
	TRX_GROSS_SC("aTrxGrosSC"),
	TRX_NET_SC("aTrxNetSC"),
	F_ADJ_NET_SC("aFAdjNetSC"),
	ROUND_DIFF_SC("aRoundDiffSC"),
	COM_EFF_SC("aComEffSC"),
	COM_EFF_BC("aComEffBC"),
	TRX_OC("aTrxOC"),
	DEL_TRX_OC("aDelTrxOC");

	private String elementName;

	private MRXTransactionAttributeTypeE(String elementName) {
		this.elementName = elementName;
	}

	public String getElementName() {
		return this.elementName;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose element name equals
	 * the argument. An unknown or null name returns null. As an instance method, it must be called
	 * on some constant.
	 */
	public MRXTransactionAttributeTypeE getTypeForElement(String elementName) {
		MRXTransactionAttributeTypeE[] values = MRXTransactionAttributeTypeE.values();
		for (MRXTransactionAttributeTypeE type : values) {
			if (type.getElementName().equals(elementName)) {
				return type;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		// Every constant has a case, so the empty string below is reached only if a constant is
		// added without one.
		switch (this) {
			case COM_EFF_EXCL_VAT_SC:
				return Words.ComEffExclVatSc;
			case NET_SC:
				return Words.NetSc;
			case GROS_SC:
				return Words.GrosSc;
			case PAYMENT_SC:
				return Words.PaymentSc;
			case TRX_GROSS_SC:
				return Words.TrxGrossSc;
			case TRX_NET_SC:
				return Words.TrxNetSc;
			case F_ADJ_NET_SC:
				return Words.FAdjNetSc;
			case ROUND_DIFF_SC:
				return Words.RoundDiffSc;
			case COM_EFF_SC:
				return Words.ComEffSc;
			case COM_EFF_BC:
				return Words.ComEffBc;
			case TRX_OC:
				return Words.TrxOc;
			case DEL_TRX_OC:
				return Words.DelTrxOc;
		}
		return "";
	}

}
