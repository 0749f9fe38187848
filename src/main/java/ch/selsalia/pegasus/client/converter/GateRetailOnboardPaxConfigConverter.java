/*
 * Builds a comma-separated summary of an import's passenger classes, each written as the selected
 * class code, or "no class" when none is selected, followed by the amount in parentheses.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportDataComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportPaxClassComplete;

public class GateRetailOnboardPaxConfigConverter		implements Converter<GateRetailOnboardImportDataComplete, String>{

	@Override
	public String convert(GateRetailOnboardImportDataComplete o, Node<GateRetailOnboardImportDataComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		String t = "";
		// Every entry appends a trailing comma; for example, code C with amount 12 and code Y with
		// 150 build "C (12),Y (150),".
		for (GateRetailOnboardImportPaxClassComplete p : o.getPaxData()) {
			t += ((p.getSelectedPaxClass() != null) ? p.getSelectedPaxClass().getCode() : "no class") + " (" + p.getAmount() + "),";
		}
		// The final comma is cut off; an import with no pax entries returns the empty string.
		if (!t.isEmpty()) {
			t = t.substring(0, t.length() - 1);
		}
		return t;
	}

	@Override
	public Class<? extends GateRetailOnboardImportDataComplete> getParameterClass() {
		return GateRetailOnboardImportDataComplete.class;
	}

}
