package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete_;

import java.util.Comparator;

/**
 * Orders choice step rows by the upper limit held in their step node, with null limits sorting
 * before all numbers.
 */
public class CateringPartChoiceStepComparator implements Comparator<Table2RowPanel> {

	@Override
	public int compare(Table2RowPanel o1, Table2RowPanel o2) {
		Integer v1 = (Integer) o1.getModel().getNode().getChildNamed(StepComplete_.upperLimit).getValue();
		Integer v2 = (Integer) o2.getModel().getNode().getChildNamed(StepComplete_.upperLimit).getValue();
		if (v1 == null) {
			return v2 == null ? 0 : -1;
		} else if (v2 == null) {
			return 1;
		}
		return v1.compareTo(v2);
	}

}
