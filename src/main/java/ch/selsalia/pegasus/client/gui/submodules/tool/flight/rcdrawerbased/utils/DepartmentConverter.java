/*
 * Cost-center converter that shows the Words.All label when no cost center is given and passes
 * each non-null cost center to CostCenterConverter.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class DepartmentConverter extends CostCenterConverter {

	@Override
	public String convert(CostCenterComplete o, Node<CostCenterComplete> currentNode, Object... param) {
		// A null cost center stands for no filter, so it is shown as the all label and not handed
		// to the parent.
		if (o == null) {
			return Words.All;
		}
		return super.convert(o, currentNode, param);
	}
}
