/*
 * Orders table rows by the sequence number of their interpolation step, lowest first. Every row's
 * node must hold an InterpolationStepComplete whose sequence number is not null.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;

import java.util.Comparator;

public class StepComparator implements Comparator<Table2RowPanel> {

	@Override
	public int compare(final Table2RowPanel o1, final Table2RowPanel o2) {
		InterpolationStepComplete s1 = (InterpolationStepComplete) o1.getModel().getNode().getValue();
		InterpolationStepComplete s2 = (InterpolationStepComplete) o2.getModel().getNode().getValue();
		Integer i1 = s1.getSequenceNumber();
		Integer i2 = s2.getSequenceNumber();
		return i1.compareTo(i2);
	}

}
