/*
 * Panel that keeps its children in a grid keyed by the column and row of each child's constraint,
 * and registers itself with its RowContentPanelLayout as the alternative tab view so the layout
 * can query those cells. addAlternativeComponent grows two parallel grids, one of components and
 * one of constraints, and records an entry in each. The focus methods and kill walk the same
 * component grid. kill sets both grids to null, so no lookup or focus method may run after it.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.tab;

import ch.selsalia.pegasus.client.gui.table.RowContentPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CombinedTabInsert extends JPanelKillable implements AlternativeTabView, Focusable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Outer list is indexed by column and inner list by row; unfilled slots hold null.
     */
    private ArrayList<ArrayList<Component>> components = new ArrayList<ArrayList<Component>>();
    
    /**
     * Same shape as components, holding the constraint stored at the same column and row.
     */
    private ArrayList<ArrayList<TableLayoutConstraint>> constrains = new ArrayList<ArrayList<TableLayoutConstraint>>();
    
    public CombinedTabInsert() {
        setOpaque(false);
        // The layout is cast back three times below, so it must stay a RowContentPanelLayout;
        // registering this panel lets the layout read cells through the two lookup methods.
        setLayout(new RowContentPanelLayout());
        ((RowContentPanelLayout) getLayout()).setHorizontalStartBorder(0);
        ((RowContentPanelLayout) getLayout()).setVerticalStartBorder(0);
        ((RowContentPanelLayout) getLayout()).setAlternativeTabView(this);
    }
    
    @Override
    public Component getAlternativeComponent(int row, int column) {
        // A missing column or row yields null instead of an exception; e.g. with two columns,
        // column 2 returns null, and a padded slot also returns null.
        if (components.size() <= column) {
            return null;
        }
        ArrayList<Component> l = components.get(column);
        if (l.size() <= row) {
            return null;
        }
        return l.get(row);
    }
    
    @Override
    public void kill() {
        // A second kill returns here, before the loop reaches the grids that are already null.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Only Killable children are killed; other children are simply dropped when the grids are
        // cleared.
        for (ArrayList<Component> a : components) {
            for (Component b : a) {
                if (b instanceof Killable) {
                    ((Killable) b).kill();
                }
            }
        }
        components.clear();
        components = null;
        constrains.clear();
        constrains = null;
    }
    
    @Override
    public TableLayoutConstraint getAlternativeConstrain(int row, int column) {
        if (constrains.size() <= column) {
            return null;
        }
        ArrayList<TableLayoutConstraint> l = constrains.get(column);
        if (l.size() <= row) {
            return null;
        }
        return l.get(row);
    }
    
    public void addAlternativeComponent(Component c, TableLayoutConstraint constraints) {
        // A null constraint ignores the call, so the component is neither stored nor added to the
        // panel.
        if (constraints == null) {
            return;
        }
        TableLayoutConstraint cons = constraints;
        // Both grids grow together to keep the same shape; e.g. column 2 on an empty grid appends
        // three empty columns to each.
        while (cons.getColumn() >= components.size()) {
            components.add(new ArrayList<Component>());
            constrains.add(new ArrayList<TableLayoutConstraint>());
        }
        ArrayList<Component> col = components.get(cons.getColumn());
        ArrayList<TableLayoutConstraint> col2 = constrains.get(cons.getColumn());
        int count = 0;
        // Pads the column with nulls up to the requested row; e.g. row 3 in an empty column adds
        // four nulls, and the set below fills the last one.
        while (cons.getRow() >= col.size()) {
            count++;
            col.add(null);
            col2.add(null);
        }
        // Setting an occupied cell replaces both grid entries, but the earlier component is not
        // removed from the panel.
        col.set(cons.getRow(), c);
        col2.set(cons.getRow(), cons);
        // The child is added with no constraint; its constraint is kept only in the grid.
        add(c, null);
    }
    
    @Override
    public Dimension getPreferredSize() {
        // Fixed at width 600 and height 0 whatever the content.
        return new Dimension(600, 0);
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // Walks columns, then rows; null padding fails the instanceof test and is skipped, and
        // each Focusable is handed to CheckedListAdder.
        List<Component> a = new ArrayList<Component>();
        for (List<Component> l : components) {
            for (Component c : l) {
                if (c instanceof Focusable) {
                    CheckedListAdder.addToList(a, (Focusable) c);
                }
            }
        }
        return a;
    }
    
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        
    }
    
    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }
    
    @Override
    public void requestFocusInWindowNow() {
        // Only the first Focusable in column-then-row order receives focus, then the method
        // returns.
        for (ArrayList<Component> l : components) {
            for (Component c : l) {
                if (c instanceof Focusable) {
                    ((Focusable) c).requestFocusInWindowNow();
                    return;
                }
            }
        }
    }
    
}
