/*
 * Labels a supplier condition by its category comment and its tax zone code, joined by a comma
 * when both are present.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;

public class SupplierConditionConverter implements Converter<SupplierConditionComplete, String> {

	@Override
	public String convert(SupplierConditionComplete o, Node<SupplierConditionComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else {
			String text = o.getCategoryComment();
			
			if (text == null) {
				text = "";
			}
			
			// The separator is added only when both parts exist: comment "bulk" and zone Z1 give
			// "bulk, Z1", a null comment gives "Z1", and neither gives an empty string.
			if (!text.isEmpty() && o.getCategoryTaxZone() != null) {
				text += ", ";
			}
			
			if (o.getCategoryTaxZone() != null) {
				text += o.getCategoryTaxZone().getCode();
			}
			
			return text;
		}
	}

	@Override
	public Class<? extends SupplierConditionComplete> getParameterClass() {
		return SupplierConditionComplete.class;
	}

}
