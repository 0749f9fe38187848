/*
 * Edits a customer's allergen info sheet settings. Three checkboxes each gate an integer
 * sheet-count field, a further checkbox stands alone, and a configuration table fills the right
 * half of the panel. setNode binds every control to a named child of the given node. Each press on
 * a gating checkbox runs setEnabled again, so a count field is editable only while its checkbox is
 * checked and the panel is enabled. kill releases all children once, and the inner Layout stacks
 * the checkbox/count pairs in the left half beside the separator and the table.
 */
package ch.selsalia.pegasus.client.gui.modules.customer.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerAllergenInfoConfigurationTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoSheetDetailsPanel extends DefaultDetailsPanel<CustomerLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDCheckBox> showAllergenErrorLogAtBeginning;

    /**
     * Integer-only count belonging to the checkbox above; setEnabled disables it whenever that
     * checkbox is unchecked.
     */
    private TitledItem<RDTextField> allergenErrorLogCount;

    private TitledItem<RDCheckBox> showAllergenCodeIndexAtBeginning;

    private TitledItem<RDTextField> allergenCodeIndexCount;

    /**
     * Unlike the other toggles, this is a plain CheckBox built without the provider. setNode still
     * binds it to a node child, and its checked state gates allergenCodeIndexAtTheEndCount.
     */
    private TitledItem<CheckBox> overrideDefaultAllergenCodeIndexAtTheEndCount;

    private TitledItem<RDTextField> allergenCodeIndexAtTheEndCount;

    private TitledItem<RDCheckBox> showProductCustomerNoOnAllergenicInfoSheet;

    /**
     * Drawn as the divider between the left column of controls and configTable; it is not part of
     * the focus list.
     */
    private VerticalSeparator sep1;

    /**
     * Bound through its model in setNode rather than through an element like the other controls.
     */
    private CustomerAllergenInfoConfigurationTable configTable;

    public InvoiceInfoSheetDetailsPanel(RowEditor<CustomerLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.AllergenInfoSheet);
        setCustomLayouter(new Layout());
        this.showAllergenErrorLogAtBeginning =
                new TitledItem<RDCheckBox>( //
                        new RDCheckBox(provider), //
                        Words.ShowAllergenErrorLogAtBeginning, //
                        TitledItem.TitledItemOrientation.EAST //
                );
        // Uses EAST orientation, while the other two count fields use NORTH.
        this.allergenErrorLogCount =
                new TitledItem<RDTextField>( //
                        new RDTextField(provider, TextFieldType.INT), //
                        Words.SheetCount, //
                        TitledItem.TitledItemOrientation.EAST //
                );
        this.showAllergenCodeIndexAtBeginning =
                new TitledItem<RDCheckBox>( //
                        new RDCheckBox(provider), //
                        Words.ShowAllergenCodeIndexAtBeginning, //
                        TitledItem.TitledItemOrientation.EAST //
                );
        this.allergenCodeIndexCount =
                new TitledItem<RDTextField>( //
                        new RDTextField(provider, TextFieldType.INT), //
                        Words.SheetCount, //
                        TitledItem.TitledItemOrientation.NORTH //
                );
        this.overrideDefaultAllergenCodeIndexAtTheEndCount =
                new TitledItem<CheckBox>( //
                        new CheckBox(), //
                        Words.AllergenCodeIndexCountAtTheEnd, //
                        TitledItem.TitledItemOrientation.EAST //
                );
        this.allergenCodeIndexAtTheEndCount =
                new TitledItem<RDTextField>( //
                        new RDTextField(provider, TextFieldType.INT), //
                        Words.SheetCount, //
                        TitledItem.TitledItemOrientation.NORTH //
                );
        this.showProductCustomerNoOnAllergenicInfoSheet =
                new TitledItem<RDCheckBox>( //
                        new RDCheckBox(provider), //
                        Words.ShowCustomerProductNumber, //
                        TitledItem.TitledItemOrientation.EAST //
                );
        this.configTable = new CustomerAllergenInfoConfigurationTable(false);

        // Only the three checkboxes that gate a count field get this panel as listener, because
        // buttonPressed exists to refresh those dependent fields; the product-number checkbox
        // gates nothing.
        this.showAllergenErrorLogAtBeginning.getElement().addButtonListener(this);
        this.showAllergenCodeIndexAtBeginning.getElement().addButtonListener(this);
        this.overrideDefaultAllergenCodeIndexAtTheEndCount.getElement().addButtonListener(this);

        this.sep1 = new VerticalSeparator();
        this.addToView(showAllergenErrorLogAtBeginning);
        this.addToView(allergenErrorLogCount);
        this.addToView(showAllergenCodeIndexAtBeginning);
        this.addToView(allergenCodeIndexCount);
        this.addToView(overrideDefaultAllergenCodeIndexAtTheEndCount);
        this.addToView(allergenCodeIndexAtTheEndCount);
        this.addToView(showProductCustomerNoOnAllergenicInfoSheet);
        this.addToView(sep1);
        this.addToView(configTable);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The superclass handling runs first, so the checkbox state read afterwards is the state
        // after the press.
        super.buttonPressed(source, x, y);
        // Reapplies the current overall enabled flag, which recomputes the dependent fields from
        // the checkboxes' new states without changing the flag itself. For example, with the panel
        // enabled, unchecking the error-log checkbox disables allergenErrorLogCount.
        setEnabled(isEnabled());
    }

    /**
     * Left empty, so this call moves focus to no component.
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<Component> getFocusComponents() {
        // Lists the controls in their top-to-bottom layout order, then the table; the separator is
        // left out.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, showAllergenErrorLogAtBeginning);
        CheckedListAdder.addToList(focusList, allergenErrorLogCount);
        CheckedListAdder.addToList(focusList, showAllergenCodeIndexAtBeginning);
        CheckedListAdder.addToList(focusList, allergenCodeIndexCount);
        CheckedListAdder.addToList(focusList, overrideDefaultAllergenCodeIndexAtTheEndCount);
        CheckedListAdder.addToList(focusList, allergenCodeIndexAtTheEndCount);
        CheckedListAdder.addToList(focusList, showProductCustomerNoOnAllergenicInfoSheet);
        CheckedListAdder.addToList(focusList, configTable);
        return focusList;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Each count field needs both conditions. With isEnabled true and its checkbox unchecked,
        // the field is disabled; with isEnabled false, it is disabled whatever the checkbox shows.
        super.setEnabled(isEnabled);
        showAllergenErrorLogAtBeginning.setEnabled(isEnabled);
        allergenErrorLogCount
                .setEnabled(isEnabled && showAllergenErrorLogAtBeginning.getElement().isChecked());
        showAllergenCodeIndexAtBeginning.setEnabled(isEnabled);
        allergenCodeIndexCount
                .setEnabled(isEnabled && showAllergenCodeIndexAtBeginning.getElement().isChecked());
        overrideDefaultAllergenCodeIndexAtTheEndCount.setEnabled(isEnabled);
        allergenCodeIndexAtTheEndCount
                .setEnabled(isEnabled && overrideDefaultAllergenCodeIndexAtTheEndCount.getElement().isChecked());
        showProductCustomerNoOnAllergenicInfoSheet.setEnabled(isEnabled);
        configTable.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // The guard makes kill idempotent; without it, a second call would call kill on fields
        // that have already been set to null and throw a NullPointerException.
        if (isKilled()) {
            return;
        }
        super.kill();

        showAllergenErrorLogAtBeginning.kill();
        allergenErrorLogCount.kill();
        showAllergenCodeIndexAtBeginning.kill();
        allergenCodeIndexCount.kill();
        overrideDefaultAllergenCodeIndexAtTheEndCount.kill();
        allergenCodeIndexAtTheEndCount.kill();
        showProductCustomerNoOnAllergenicInfoSheet.kill();
        sep1.kill();
        configTable.kill();

        // References are dropped only after every child has been killed, because the kill calls
        // above still need them.
        this.showAllergenErrorLogAtBeginning = null;
        this.allergenErrorLogCount = null;
        this.showAllergenCodeIndexAtBeginning = null;
        this.allergenCodeIndexCount = null;
        this.overrideDefaultAllergenCodeIndexAtTheEndCount = null;
        this.allergenCodeIndexAtTheEndCount = null;
        this.showProductCustomerNoOnAllergenicInfoSheet = null;
        this.sep1 = null;
        this.configTable = null;
    }

    @Override
    public void setNode(Node<?> node) {
        // The node must be non-null, since getChildNamed is called on it directly; each control is
        // bound to the child named by a CustomerComplete_ constant.
        super.setNode(node);
        showAllergenErrorLogAtBeginning.getElement().setNode(
                node.getChildNamed(CustomerComplete_.showAllergenErrorLogAtBeginning));
        allergenErrorLogCount.getElement().setNode(node.getChildNamed(CustomerComplete_.allergenErrorLogCount));
        showAllergenCodeIndexAtBeginning.getElement()
                .setNode(node.getChildNamed(CustomerComplete_.showAllergenCodeIndexAtBeginning));
        allergenCodeIndexCount.getElement().setNode(node.getChildNamed(CustomerComplete_.allergenCodeIndexCount));
        overrideDefaultAllergenCodeIndexAtTheEndCount.getElement()
                .setNode(node.getChildNamed(CustomerComplete_.overrideDefaultAllergenCodeIndexAtTheEndCount));
        allergenCodeIndexAtTheEndCount.getElement()
                .setNode(node.getChildNamed(CustomerComplete_.allergenCodeIndexAtTheEndCount));
        showProductCustomerNoOnAllergenicInfoSheet.getElement()
                .setNode(node.getChildNamed(CustomerComplete_.showProductCustomerNoOnAllergeInfoSheet));
        // The table receives its node through getModel() instead of through an element.
        configTable.getModel().setNode(node.getChildNamed(CustomerComplete_.allergenInfoSheetByClassConfig));

    }

    /**
     * As a non-static inner class, the layouter reads the panel's fields directly and takes its
     * border sizes from DefaultLayout.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Adds up only the left column. Each checkbox sits inner_verticalBorder above its
            // count field, and each pair is followed by verticalBorder; the table is not counted.
            // For example, with verticalBorder 10, inner_verticalBorder 5 and every item 20 high,
            // the height is 140 + 5*10 + 3*5 = 205. A width of 0 leaves the width to the parent.
            int h = verticalBorder;
            h += showAllergenErrorLogAtBeginning.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += allergenErrorLogCount.getPreferredSize().getHeight();
            h += verticalBorder;
            h += showAllergenCodeIndexAtBeginning.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += allergenCodeIndexCount.getPreferredSize().getHeight();
            h += verticalBorder;
            h += overrideDefaultAllergenCodeIndexAtTheEndCount.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += allergenCodeIndexAtTheEndCount.getPreferredSize().getHeight();
            h += verticalBorder;
            h += showProductCustomerNoOnAllergenicInfoSheet.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Left-column rows are chained: each y derives from the row above, so changing one
            // row's height shifts every row below it.
            showAllergenErrorLogAtBeginning.setLocation(horizontalBorder, verticalBorder);
            // The checkbox width is (W - 3*horizontalBorder) / 2. With W 600 and horizontalBorder
            // 10, that gives 285, so the row ends at x 295, left of the separator at x 309.
            showAllergenErrorLogAtBeginning.setSize( //
                    (parent.getWidth() - 3 * horizontalBorder) / 2, //
                    (int) showAllergenErrorLogAtBeginning.getPreferredSize().getHeight() //
            );
            // Count fields are indented to twice horizontalBorder under their checkbox and keep
            // their preferred size.
            allergenErrorLogCount.setLocation( //
                    horizontalBorder * 2, //
                    showAllergenErrorLogAtBeginning.getY() + showAllergenErrorLogAtBeginning.getHeight() //
                            + inner_verticalBorder //
            );
            allergenErrorLogCount.setSize( //
                    allergenErrorLogCount.getPreferredSize() //
            );
            // The next group starts a full verticalBorder below the previous count field, which is
            // wider than the inner gap inside a pair.
            showAllergenCodeIndexAtBeginning.setLocation( //
                    horizontalBorder, //
                    allergenErrorLogCount.getY() + allergenErrorLogCount.getHeight() + verticalBorder //
            );
            showAllergenCodeIndexAtBeginning.setSize( //
                    (parent.getWidth() - 3 * horizontalBorder) / 2, //
                    (int) showAllergenCodeIndexAtBeginning.getPreferredSize().getHeight() //
            );
            allergenCodeIndexCount.setLocation( //
                    horizontalBorder * 2, //
                    showAllergenCodeIndexAtBeginning.getY() + showAllergenCodeIndexAtBeginning.getHeight() //
                            + inner_verticalBorder //
            );
            allergenCodeIndexCount.setSize( //
                    allergenCodeIndexCount.getPreferredSize() //
            );
            overrideDefaultAllergenCodeIndexAtTheEndCount.setLocation( //
                    horizontalBorder, //
                    allergenCodeIndexCount.getY() + allergenCodeIndexCount.getHeight() + verticalBorder //
            );
            overrideDefaultAllergenCodeIndexAtTheEndCount.setSize( //
                    (parent.getWidth() - 3 * horizontalBorder) / 2, //
                    (int) overrideDefaultAllergenCodeIndexAtTheEndCount.getPreferredSize().getHeight() //
            );
            allergenCodeIndexAtTheEndCount.setLocation( //
                    horizontalBorder * 2, //
                    overrideDefaultAllergenCodeIndexAtTheEndCount.getY() + overrideDefaultAllergenCodeIndexAtTheEndCount
                            .getHeight() + inner_verticalBorder //
            );
            allergenCodeIndexAtTheEndCount.setSize( //
                    allergenCodeIndexAtTheEndCount.getPreferredSize() //
            );
            showProductCustomerNoOnAllergenicInfoSheet.setLocation( //
                    horizontalBorder, //
                    allergenCodeIndexAtTheEndCount.getY() + allergenCodeIndexAtTheEndCount.getHeight() + verticalBorder //
            );
            // The last checkbox takes its preferred size rather than the half-width used by the
            // other checkboxes.
            showProductCustomerNoOnAllergenicInfoSheet.setSize( //
                    showProductCustomerNoOnAllergenicInfoSheet.getPreferredSize() //
            );

            // Half of the width inside the outer borders. With W 600 and horizontalBorder 10, w2tl
            // is 290.
            int w2tl = (parent.getWidth() - 2 * horizontalBorder) / 2;

            // One pixel left of the table's start. With the numbers above, the separator sits at x
            // 309 and spans the full height from y 0.
            sep1.setLocation(horizontalBorder * 2 + w2tl - 1, 0);
            sep1.setSize((int) sep1.getPreferredSize().getWidth(), parent.getHeight());

            // With the numbers above, the table starts at x 310 and is 290 wide, so it reaches the
            // right edge at 600. Like the separator, it ignores the left column's vertical extent.
            configTable.setLocation(horizontalBorder * 2 + w2tl, 0);
            configTable.setSize(w2tl, parent.getHeight());
        }


    }

}
