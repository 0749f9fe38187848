/*
 * Formats a currency as its code, optionally followed by a slash and the short name of the unit
 * held in a separately set node; code CHF and unit kg give CHF/kg.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

public class CostPerUnitConverter implements Converter<CurrencyComplete, String> {

	private Node second;

	/**
	 * Optional; the node's value is read on each convert, so a later unit change shows up, and
	 * without the node or its value only the code is returned.
	 */
	public void setSecondNode(Node<UnitComplete> secondNode) {
		this.second = secondNode;
	}

	@Override
	public String convert(CurrencyComplete o, Node<CurrencyComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		String t = o.getCode();
		if (second != null) {
			UnitComplete c = (UnitComplete) second.getValue();
			if (c != null) {
				t += "/" + c.getShortName();
			}
		}
		return t;
	}

	@Override
	public Class<? extends CurrencyComplete> getParameterClass() {
		return CurrencyComplete.class;
	}

}
