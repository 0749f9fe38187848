/*
 * Keeps one shared record of what is selected. The latest focused Selectable becomes the first
 * selection and earlier ones are kept in a list, where rows from other tables are marked second
 * and rows from the same table are cleared. Components that only implement Focusable can name a
 * Selectable to be selected in their place.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectionManager {

    /**
     * Values passed to setSelected for first, second and no selection.
     */
    public static final int SELECTION_TYPE_FIRST = 3;

    public static final int SELECTION_TYPE_SECOND = 5;

    public static final int SELECTION_TYPE_NONE = 7;

    private List<Selectable> secondSelections = new ArrayList<Selectable>();

    private Selectable currentSelection;

    private static SelectionManager singleton;

    private SelectionManager() {
    }

    /**
     * Creates the single instance on the first call and returns it afterwards.
     */
    public static SelectionManager getSelectionManager() {
        if (singleton == null) {
            singleton = new SelectionManager();
        }
        return singleton;
    }

    /**
     * A Selectable is selected and then hands keyboard focus to its delegation component if it has
     * one; a Focusable instead names the Selectable to select, and null means nothing changes.
     */
    public void focusGained(Component focusComponent) {
        if (focusComponent instanceof Selectable) {
            doSelection((Selectable) focusComponent);
            Component c = ((Selectable) focusComponent).getFocusDelegationComponent();
            if (c != null) {
                c.requestFocusInWindow();
            }
        } else if (focusComponent instanceof Focusable) {
            Selectable s = ((Focusable) focusComponent).getSelectDelegationComponent();
            if (s != null) {
                doSelection(s);
            }
        }

    }

    private void doSelection(Selectable focusComponent) {
        if (!focusComponent.isSelectable()) { return; }

        // The previous current selection moves to the list unless the same component is focused
        // again or it is listed already; the newly focused component leaves the list.
        if (this.currentSelection != null && focusComponent != this.currentSelection && !this.secondSelections.contains(this.currentSelection)) {
            this.secondSelections.add(this.currentSelection);
        }
        this.secondSelections.remove(focusComponent);

        // Otherwise the list is pruned only when a table row gains selection: earlier rows of the same table
        // are set to none and removed, rows of other tables are set to second, and rows whose
        // model chain to a table contains a null are left as they are. After r1 then r2 in one
        // table, r1 is cleared; focusing r3 in another table then marks r2 second.
        if (focusComponent instanceof Table2RowPanel) {
            Table2RowPanel row = (Table2RowPanel) focusComponent;
            for (Iterator<Selectable> it = this.secondSelections.iterator(); it.hasNext();) {
                Selectable s = it.next();
                if (s instanceof Table2RowPanel) {
                    Table2RowPanel p = (Table2RowPanel) s;
                    if (p.getModel() != null && p.getModel().getParentModel() != null && p.getModel().getParentModel().getTable() != null && row.getModel() != null
                            && row.getModel().getParentModel() != null && row.getModel().getParentModel().getTable() != null)

                    {
                        if (p.getModel().getParentModel().getTable() == row.getModel().getParentModel().getTable()) {
                            p.setSelected(SELECTION_TYPE_NONE);
                            it.remove();
                        } else {
                            p.setSelected(SELECTION_TYPE_SECOND);
                        }
                    }
                }
            }
        }
        if (focusComponent.isSelected() != SELECTION_TYPE_FIRST) {
            focusComponent.setSelected(SELECTION_TYPE_FIRST);
        }
        this.currentSelection = focusComponent;
    }

}
