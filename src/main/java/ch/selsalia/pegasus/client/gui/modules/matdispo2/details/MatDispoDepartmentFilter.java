/*
 * Builds a side panel for filtering by department. It holds a heading, four labelled checkboxes
 * for product, product group, product component and stowing list article, and a
 * DepartmentSelectionTable below them. The inner layout stacks these from the top and lets the
 * table fill the remaining height. Other code reads the filter through the boolean getters and
 * getDepartments, which return the current checkbox states and the ticked departments. setNode
 * must be called to give the table its row data, and focus handling is passed on to the checkboxes
 * and the table.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo2.details;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class MatDispoDepartmentFilter extends DefaultPanel implements Focusable, Nodable {

    private static final long serialVersionUID = 1L;
    private TextLabel departmentFilter = new TextLabel(Words.DepartmentFilter);
    private TitledItem<CheckBox> filterProduct;
    private TitledItem<CheckBox> filterProductGroup;
    private TitledItem<CheckBox> filterProductComponent;
    private TitledItem<CheckBox> filterStowingListArticle;

    private DepartmentSelectionTable departments;

    public MatDispoDepartmentFilter() {
        super();
        this.filterProduct = new TitledItem<CheckBox>(new CheckBox(), Words.FilterProduct,
                TitledItem.TitledItemOrientation.EAST);
        this.filterProductGroup = new TitledItem<CheckBox>(new CheckBox(), Words.FilterProductGroup,
                TitledItem.TitledItemOrientation.EAST);
        this.filterProductComponent = new TitledItem<CheckBox>(new CheckBox(), Words.FilterProductComponent,
                TitledItem.TitledItemOrientation.EAST);
        this.filterStowingListArticle = new TitledItem<CheckBox>(new CheckBox(), Words.FilterStowingListArticle,
                TitledItem.TitledItemOrientation.EAST);
        this.departments = new DepartmentSelectionTable();

        setLayout(new Layout());
        add(this.departmentFilter);
        add(this.filterProduct);
        add(this.filterProductGroup);
        add(this.filterProductComponent);
        add(this.filterStowingListArticle);
        add(this.departments);
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The width is fixed at 300 and the height follows the parent's current height, so the
            // panel asks for no height of its own.
            return new Dimension(300, parent.getHeight());
        }

        @Override
        public void layoutContainer(final Container parent) {
            // The border is 5 pixels. A full border separates the heading from the first checkbox
            // and the last checkbox from the table, while the checkboxes are spaced by border / 2,
            // which is 2 in integer division.
            int border = 5;
            MatDispoDepartmentFilter.this.departmentFilter.setLocation(border, 0);
            MatDispoDepartmentFilter.this.departmentFilter
                    .setSize(MatDispoDepartmentFilter.this.departmentFilter.getPreferredSize());
            // Each item is placed below the one before it, so the items must be laid out in this
            // order. For example, a heading 20 high puts the first checkbox at y 25, and a
            // checkbox 18 high then puts the next one at 25 + 18 + 2 = 45.
            MatDispoDepartmentFilter.this.filterProduct.setLocation(border,
                    MatDispoDepartmentFilter.this.departmentFilter.getY()
                            + MatDispoDepartmentFilter.this.departmentFilter.getHeight() + border);
            MatDispoDepartmentFilter.this.filterProduct.setSize(
                    MatDispoDepartmentFilter.this.filterProduct.getPreferredSize());
            MatDispoDepartmentFilter.this.filterProductGroup.setLocation(border,
                    MatDispoDepartmentFilter.this.filterProduct.getY()
                            + MatDispoDepartmentFilter.this.filterProduct.getHeight() + border / 2);
            MatDispoDepartmentFilter.this.filterProductGroup.setSize(
                    MatDispoDepartmentFilter.this.filterProductGroup.getPreferredSize());
            MatDispoDepartmentFilter.this.filterProductComponent.setLocation(border,
                    MatDispoDepartmentFilter.this.filterProductGroup.getY()
                            + MatDispoDepartmentFilter.this.filterProductGroup.getHeight() + border / 2);
            MatDispoDepartmentFilter.this.filterProductComponent.setSize(
                    MatDispoDepartmentFilter.this.filterProductComponent.getPreferredSize());
            MatDispoDepartmentFilter.this.filterStowingListArticle.setLocation(border,
                    MatDispoDepartmentFilter.this.filterProductComponent.getY()
                            + MatDispoDepartmentFilter.this.filterProductComponent.getHeight() + border / 2);
            MatDispoDepartmentFilter.this.filterStowingListArticle.setSize(
                    MatDispoDepartmentFilter.this.filterStowingListArticle.getPreferredSize());
            // The table starts at x 0 with no border, spans the full width, and takes all the
            // height left below the last checkbox.
            MatDispoDepartmentFilter.this.departments.setLocation(0,
                    MatDispoDepartmentFilter.this.filterStowingListArticle.getY()
                            + MatDispoDepartmentFilter.this.filterStowingListArticle.getHeight() + border);
            MatDispoDepartmentFilter.this.departments.setSize(parent.getWidth(),
                    parent.getHeight() - MatDispoDepartmentFilter.this.departments.getY());
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // The focus list holds the four checkboxes in their visual order, followed by the table.
        // The heading label is never included.
        List<Component> components = new ArrayList<Component>();
        CheckedListAdder.addToList(components, this.filterProduct);
        CheckedListAdder.addToList(components, this.filterProductGroup);
        CheckedListAdder.addToList(components, this.filterProductComponent);
        CheckedListAdder.addToList(components, this.filterStowingListArticle);
        CheckedListAdder.addToList(components, this.departments);
        return components;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        // The pane is passed to every focusable child, the same ones listed in getFocusComponents.
        this.filterProduct.setVisibleContainer(pane);
        this.filterProductGroup.setVisibleContainer(pane);
        this.filterProductComponent.setVisibleContainer(pane);
        this.filterStowingListArticle.setVisibleContainer(pane);
        this.departments.setVisibleContainer(pane);
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        // Returns null, so there is no component to pass selection on to.
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the first checkbox, which is also the first entry of the focus list.
        this.filterProduct.requestFocusInWindowNow();
    }

    public List<InternalCostCenterComplete> getDepartments() {
        return this.departments.getDepartments();
    }

    public boolean getFilterProduct() {
        // Each getter reads the live checkbox inside its TitledItem, so the value reflects the
        // state at the moment of the call.
        return this.filterProduct.getElement().isChecked();
    }

    public boolean getFilterProductGroup() {
        return this.filterProductGroup.getElement().isChecked();
    }

    public boolean getFilterProductComponent() {
        return this.filterProductComponent.getElement().isChecked();
    }

    public boolean getFilterStowingListArticle() {
        return this.filterStowingListArticle.getElement().isChecked();
    }

    @Override
    public void setNode(final Node<?> node) {
        // The node passed in is ignored. The table model is given the node that
        // NodeToolkit.getAffixList returns for InternalCostCenterComplete, and
        // DepartmentSelectionTable reads its rows from it as departments.
        this.departments.getModel().setNode(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
    }

    @Override
    public Node<?> getNode() {
        // Returns null because the panel keeps no node of its own; the node passed to setNode is
        // not stored.
        return null;
    }
}
