/*
 * Labels a three-way-match entry by the name of its imported invoice, read from the node tree
 * rather than from the entry object.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete_;

public class TWMEntryConverter implements Converter<TWMEntryComplete, String> {

	@Override
	public String convert(TWMEntryComplete o, Node<TWMEntryComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			Node<TWMEntryComplete> entry = currentNode;
			// The path goes from the entry node to its invoice child and then to that invoice's
			// name child; the value is cast to String, and o is only checked for null.
			return (String) entry.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.name).getValue();
		}
	}

	@Override
	public Class<? extends TWMEntryComplete> getParameterClass() {
		return TWMEntryComplete.class;
	}

}
