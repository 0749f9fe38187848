/*
 * Renders a light purchase order's approval state as a localized word, marked with "! " when the
 * order went through emergency approval.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class PurchaseOrderApprovalConverter implements Converter<PurchaseOrderLight, String> {

	/**
	 * @wbp.parser.constructor
	 */
	public PurchaseOrderApprovalConverter(PurchaseOrderLight value) {

	}

	@Override
	public String convert(PurchaseOrderLight o, Node<PurchaseOrderLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		String prefix = "";
		// Boolean.TRUE.equals treats a null emergency flag as false instead of failing on it.
		if (Boolean.TRUE.equals(o.getEmergencyApproval())) {
			prefix = "! ";
		}
		switch (o.getApproved()) {
		case APPROVED:
			return prefix + Words.Approved;
		case PENDING:
			return prefix + Words.Pending;
		case REJECTED:
			return prefix + Words.Rejected;
		// Any other state gives an empty string, without the prefix.
		default:
			break;
		}

		return "";
	}

	@Override
	public Class<? extends PurchaseOrderLight> getParameterClass() {
		return PurchaseOrderLight.class;
	}

}
