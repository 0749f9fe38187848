/*
 * Base row for label tables that sorts on the labelSequenceNumber attribute and keeps a reference
 * to its Label; subclasses report whether the row is on the label.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.utils;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.Label;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public abstract class LabelTableRow extends SortableTable2RowPanel {

    private static final long serialVersionUID = 1L;
    protected Label labelRef;

    public LabelTableRow(Table2RowModel m, boolean hasButtons, Label labelRef) {
        super(m);
        setSortAttributeName("labelSequenceNumber");
        this.setStartEndOffset(0, 1);
        this.labelRef = labelRef;
    }

    public abstract boolean isOnLabel();

    @Override
    public void kill() {
        // Returns early when already killed, so repeated calls reach the superclass only once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        a.addAll(super.getFocusComponents());
        // An empty focus list is reported as null rather than as an empty list.
        if (a.size() > 0) {
            return a;
        }
        return null;
    }
}
