/*
 * Orders table rows by the start date of the PeriodComplete in each row's period child, earliest
 * first. Every row must hold a PeriodComplete with a non-null start date, or the cast or compareTo
 * fails.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;

import java.util.Comparator;

public class PeriodConfigurationComparator implements Comparator<Table2RowPanel> {

    public PeriodConfigurationComparator() {}

    public int compare(Table2RowPanel o1, Table2RowPanel o2) {
        PeriodComplete p1 = (PeriodComplete) o1.getModel().getNode().getChildNamed("period").getValue();
        PeriodComplete p2 = (PeriodComplete) o2.getModel().getNode().getChildNamed("period").getValue();
        return p1.getStartDate().compareTo(p2.getStartDate());
    }
}
