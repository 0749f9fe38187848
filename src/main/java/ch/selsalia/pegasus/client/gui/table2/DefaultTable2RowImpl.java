/*
 * Builds a table row from constraint objects, each pairing a view with a column, insets and a
 * placement strategy. The views are added in the given order and placed by the inner Layout, which
 * computes each column's left edge from the widths of earlier columns in the parent model. The
 * focus flag decides whether the row takes focus itself or forwards focus requests to its
 * focusable views. Selection and enabled state are pushed down to the views.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * we provide a default implementation of a table 2 row, a 
 * container that has as children {@link Table2RowLayoutConstrain}
 */
public class DefaultTable2RowImpl extends Table2RowPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Keeps the constraints in the order they were passed; getComponentAt and getComponentViewAt
     * index into this order.
     */
    private List<Table2RowLayoutConstrain> comps = new ArrayList<>();

    private Object userObject;

    /**
     * When true, the row listens to its own focus, grabs focus on selection and heads its focus
     * list. When false, focus requests go to the child views.
     */
    private boolean shouldRequestFocus;

    public DefaultTable2RowImpl(
            Table2RowModel model,
            boolean focusRequest,
            final Table2RowLayoutConstrain... constrains
            ) {
        // Delegates with selectability turned on.
        this(model, focusRequest, true, constrains);
    }

    /**
     * @param isSelected
     * 			- is this row selectable?
     */
    public DefaultTable2RowImpl(
            Table2RowModel model,
            boolean focusRequest,
            boolean isSelected,
            final Table2RowLayoutConstrain... constrains
            ) {
        super(model);

        this.shouldRequestFocus = focusRequest;

        // Only ever turns selectability on; passing false leaves the superclass default unchanged.
        if (isSelected) {
            setSelectable(true);
        }

        if (focusRequest) {
            this.addFocusListener(this);
        }

        setLayout(new Layout());

        for (int i = 0; i < constrains.length; i++) {
            this.comps.add(constrains[i]);
            add(constrains[i].getView());

            // Fadable views are given progress 1.0 as soon as they are added.
            if (constrains[i].getView() instanceof Fadable) {
                ((Fadable) constrains[i].getView()).setProgress(1.0f);
            }
        }

    }

    /**
     * Same setup as the varargs constructor, but takes the constraints from a list.
     */
    public DefaultTable2RowImpl(
            Table2RowModel model,
            boolean focusRequest,
            boolean isSelected,
            List<Table2RowLayoutConstrain> constraints
            ) {
        super(model);
        shouldRequestFocus = focusRequest;
        if (isSelected) {
            setSelectable(true);
        }
        if (focusRequest) {
            this.addFocusListener(this);
        }
        setLayout(new Layout());
        for (Table2RowLayoutConstrain con : constraints) {
            this.comps.add(con);
            add(con.getView());
            if (con.getView() instanceof Fadable) {
                ((Fadable) con.getView()).setProgress(1.0f);
            }
        }

    }

    @Override
    public Object getObject4Column(int column) {
        // Always null, so this row exposes no per-column values.
        return null;
    }

    public Object getUserObject() {
        return this.userObject;
    }

    @Override
    protected void selectCurrentRow(Table2RowPanel p, boolean wasClick, int type) {
        // Focus is requested only after the superclass has handled the selection.
        super.selectCurrentRow(p, wasClick, type);
        if (this.shouldRequestFocus) {
            requestFocusInWindow();
        }
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    @Override
    public void requestFocusInWindowNow() {
        if (this.shouldRequestFocus) {
            this.requestFocusInWindow();
        } else {
            // Without row-level focus, each focusable view is asked for focus in constraint order.
            for (Table2RowLayoutConstrain trlc : this.comps) {
                if (trlc.getView() instanceof Focusable) {
                    ((Focusable) trlc.getView()).requestFocusInWindowNow();
                }
            }
        }
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before reaching the superclass.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The enabled state is forwarded to every view, whatever its type.
        for (Table2RowLayoutConstrain trls : this.comps) {
            trls.getView().setEnabled(isEnabled);
        }
    }

    /**
     * taking into account that every component might be drawn into a different
     * panel....
     */
    @Override
    public List<Component> getFocusComponents() {
        // The list is ordered as follows: the row itself if it takes focus, then the focusable
        // views in constraint order, then the table's details focus view when isSelected is 3 and
        // such a view exists.
        List<Component> focusComponents = new ArrayList<>();
        if (this.shouldRequestFocus) {
            focusComponents.add(this);
        }

        for (Table2RowLayoutConstrain trlc : this.comps) {
            if (trlc.getView() instanceof Focusable) {
                CheckedListAdder.addToList(focusComponents, ((Focusable) trlc.getView()));
            }
        }
        if (this.isSelected == 3 && this.model.getParentModel().getTable().getDetailsFocusView() != null) {
            CheckedListAdder.addToList(focusComponents, this.model.getParentModel().getTable().getDetailsFocusView());
        }
        return focusComponents;
    }

    public Component getComponentViewAt(int index) {
        return this.comps.get(index).getView();
    }

    public Table2RowLayoutConstrain getComponentAt(int index) {
        return this.comps.get(index);
    }

    /**
     * Returns a column's left edge as the sum of the widths of all columns before it. Example:
     * widths 40, 100 and 60 give 140 for column 2, and column 0 always gives 0.
     */
    private int getCurrentX(int column) {
        int currentX = 0;
        for (int c = 0; c < column; c++) {
            currentX += this.model.getParentModel().getColumnWidth(c);
        }
        return currentX;
    }

    @Override
    public void delegateSelection2Childs(final int isSelected) {
        // Passes the selection state to every view that implements Selectable.
        for (Table2RowLayoutConstrain c : this.comps) {
            if (c.getView() instanceof Selectable) {
                ((Selectable) c.getView()).setSelected(isSelected);
            }
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            for (Table2RowLayoutConstrain c : DefaultTable2RowImpl.this.comps) {
                // Default placement starts at the column edge plus the head inset, centres the
                // view vertically and uses its preferred width. Example: row height 30 and
                // preferred height 20 give y 5.
                int x = getCurrentX(c.getCol()) + c.getHeadInset();
                int y = (int)(parent.getHeight() - c.getView().getPreferredSize().getHeight()) / 2;
                int w = (int)c.getView().getPreferredSize().getWidth();
                // strategy 5 stretches the view over the column, 13 centers it
                if (c.getStrategy() == 5) {
                    // Example: a 100-wide column with insets 4 and 6 gives a stretched width of
                    // 90.
                    w = DefaultTable2RowImpl.this.model.getParentModel().getColumnWidth(c.getCol()) -
                            ((c.getHeadInset() + c.getTailInset()));
                } else if (c.getStrategy() == 13) {
                    // Centring ignores the head inset. Example: a column at x 140, 60 wide, with a
                    // view 20 wide, puts the view at x 160.
                    x = getCurrentX(c.getCol());
                    int cw = DefaultTable2RowImpl.this.model.getParentModel().getColumnWidth(c.getCol());
                    x += (cw - w) / 2;

                }
                int h = (int)c.getView().getPreferredSize().getHeight();
                c.getView().setLocation(x, y);
                c.getView().setSize(w, h);
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves horizontal sizing to the table, and the height is always the default
            // row height, whatever the views' sizes.
            return new Dimension(0, getDefaultRowHeight());
        }

    }

}
