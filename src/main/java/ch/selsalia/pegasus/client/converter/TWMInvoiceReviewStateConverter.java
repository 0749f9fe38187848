/*
 * Maps an invoice review state to localized text, giving CHECKED, UNCHECKED and NONE their own
 * Words entries.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceReviewStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TWMInvoiceReviewStateConverter implements Converter<TWMInvoiceReviewStateE, String> {

	@Override
	public String convert(TWMInvoiceReviewStateE o, Node<TWMInvoiceReviewStateE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			switch (o) {
				case CHECKED:
					return Words.Checked;
				case UNCHECKED:
					return Words.Unchecked;
				case NONE:
					return Words.None;
				// Any other constant falls to the default and yields NULL_RETURN, as a null state
				// does.
				default:
					return NULL_RETURN;
			}
		}
	}

	@Override
	public Class<? extends TWMInvoiceReviewStateE> getParameterClass() {
		return TWMInvoiceReviewStateE.class;
	}

}
