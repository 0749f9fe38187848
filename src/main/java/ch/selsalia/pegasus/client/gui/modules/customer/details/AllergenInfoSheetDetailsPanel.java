/*
 * Edits a customer's allergen info sheet settings: three checkbox and sheet-count pairs, a
 * customer product number checkbox, and a per-class configuration table. setNode binds each widget
 * to its own named child of the customer node, so edits land in that node tree. Toggling any of
 * the three gating checkboxes reaches buttonPressed, which reapplies setEnabled so that a count
 * field is editable only while the panel is enabled and its checkbox is ticked. The inner Layout
 * stacks the settings down the left half, with a separator and the table filling the right half.
 * kill releases every widget once and then nulls the fields.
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

public class AllergenInfoSheetDetailsPanel extends DefaultDetailsPanel<CustomerLight> {

    private static final long					serialVersionUID									= 1L;

    private TitledItem<RDCheckBox>							showAllergenErrorLogAtBeginning;
    private TitledItem<RDTextField>							allergenErrorLogCount;

    private TitledItem<RDCheckBox>							showAllergenCodeIndexAtBeginning;
    private TitledItem<RDTextField>							allergenCodeIndexCount;

    /**
     * Unlike the other checkboxes this one is a plain CheckBox, built without the rights provider.
     */
    private TitledItem<CheckBox>							overrideDefaultAllergenCodeIndexAtTheEndCount;
    private TitledItem<RDTextField>							allergenCodeIndexAtTheEndCount;

    private TitledItem<RDCheckBox>							showProductCustomerNoOnAllergenicInfoSheet;

    private VerticalSeparator								sep1;
    
    private CustomerAllergenInfoConfigurationTable			configTable;

    public AllergenInfoSheetDetailsPanel(RowEditor<CustomerLight> connector, RDProvider rdProvider) {
        super(connector, rdProvider);
        setTitleText(Words.AllergenInfoSheet);
        setCustomLayouter(new Layout());

        showAllergenErrorLogAtBeginning = new TitledItem<>(new RDCheckBox(rdProvider), Words.ShowAllergenErrorLogAtBeginning, TitledItem.TitledItemOrientation.EAST);
        // This count field takes its title on the east side, while the other two count fields take
        // it on the north side.
        allergenErrorLogCount = new TitledItem<>(new RDTextField(rdProvider, TextFieldType.INT), Words.SheetCount, TitledItem.TitledItemOrientation.EAST);

        showAllergenCodeIndexAtBeginning = new TitledItem<>(new RDCheckBox(rdProvider), Words.ShowAllergenCodeIndexAtBeginning, TitledItem.TitledItemOrientation.EAST);
        allergenCodeIndexCount = new TitledItem<>(new RDTextField(rdProvider, TextFieldType.INT), Words.SheetCount, TitledItem.TitledItemOrientation.NORTH);

        overrideDefaultAllergenCodeIndexAtTheEndCount = new TitledItem<>(new CheckBox(), Words.AllergenCodeIndexCountAtTheEnd,
                TitledItem.TitledItemOrientation.EAST);
        allergenCodeIndexAtTheEndCount = new TitledItem<>(new RDTextField(rdProvider, TextFieldType.INT), Words.SheetCount, TitledItem.TitledItemOrientation.NORTH);

        showProductCustomerNoOnAllergenicInfoSheet = new TitledItem<>(new RDCheckBox(rdProvider), Words.ShowCustomerProductNumber, TitledItem.TitledItemOrientation.EAST);
        configTable = new CustomerAllergenInfoConfigurationTable(false);

        // These listeners route checkbox clicks to buttonPressed; without them the count fields
        // would keep their enabled state until the next setEnabled call. The product number
        // checkbox gates no field, so it is not registered.
        showAllergenErrorLogAtBeginning.getElement().addButtonListener(this);
        showAllergenCodeIndexAtBeginning.getElement().addButtonListener(this);
        overrideDefaultAllergenCodeIndexAtTheEndCount.getElement().addButtonListener(this);


        sep1 = new VerticalSeparator();


        addToView(showAllergenErrorLogAtBeginning);
        addToView(allergenErrorLogCount);

        addToView(showAllergenCodeIndexAtBeginning);
        addToView(allergenCodeIndexCount);

        addToView(overrideDefaultAllergenCodeIndexAtTheEndCount);
        addToView(allergenCodeIndexAtTheEndCount);

        addToView(showProductCustomerNoOnAllergenicInfoSheet);

        addToView(sep1);
        addToView(configTable);
    }

    /**
     * Runs setEnabled again with the panel's current state so the count fields follow their
     * checkboxes. For example, with the panel enabled, ticking showAllergenCodeIndexAtBeginning
     * enables allergenCodeIndexCount, and unticking it disables the field again.
     */
    @Override
    public void buttonPressed(Button source, int clickX, int clickY) {
        super.buttonPressed(source, clickX, clickY);
        setEnabled(isEnabled());
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * Focus order follows the visual order, from the top of the left column down to the
     * configuration table on the right.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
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

    /**
     * Each count field is enabled only when isEnabled is true and its own checkbox is checked. For
     * example, with isEnabled true and overrideDefaultAllergenCodeIndexAtTheEndCount unchecked,
     * allergenCodeIndexAtTheEndCount stays disabled. The checkboxes and the table simply follow
     * isEnabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        showAllergenErrorLogAtBeginning.setEnabled(isEnabled);
        allergenErrorLogCount.setEnabled(isEnabled && showAllergenErrorLogAtBeginning.getElement().isChecked());

        showAllergenCodeIndexAtBeginning.setEnabled(isEnabled);
        allergenCodeIndexCount.setEnabled(isEnabled && showAllergenCodeIndexAtBeginning.getElement().isChecked());

        overrideDefaultAllergenCodeIndexAtTheEndCount.setEnabled(isEnabled);
        allergenCodeIndexAtTheEndCount
                .setEnabled(isEnabled && overrideDefaultAllergenCodeIndexAtTheEndCount.getElement().isChecked());

        showProductCustomerNoOnAllergenicInfoSheet.setEnabled(isEnabled);
        configTable.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // A second call returns here, so widgets are not killed twice and the nulled fields are
        // not touched.
        if (isKilled()) {
            return;
        }
        // The superclass is killed first, then each child, and only after that are the references
        // cleared.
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

        showAllergenErrorLogAtBeginning = null;
        allergenErrorLogCount = null;

        showAllergenCodeIndexAtBeginning = null;
        allergenCodeIndexCount = null;

        overrideDefaultAllergenCodeIndexAtTheEndCount = null;
        allergenCodeIndexAtTheEndCount = null;

        showProductCustomerNoOnAllergenicInfoSheet = null;

        sep1 = null;

        configTable = null;
    }

    /**
     * data is dereferenced directly, so it must not be null. Each widget is bound to its own child
     * of the customer node, and the table receives the allergenInfoSheetByClassConfig child
     * through its model rather than directly.
     */
    @Override
    public void setNode(Node<?> data) {
        super.setNode(data);
        showAllergenErrorLogAtBeginning.getElement()
                .setNode(data.getChildNamed(CustomerComplete_.showAllergenErrorLogAtBeginning));
        allergenErrorLogCount.getElement().setNode(data.getChildNamed(CustomerComplete_.allergenErrorLogCount));

        showAllergenCodeIndexAtBeginning.getElement()
                .setNode(data.getChildNamed(CustomerComplete_.showAllergenCodeIndexAtBeginning));
        allergenCodeIndexCount.getElement().setNode(data.getChildNamed(CustomerComplete_.allergenCodeIndexCount));

        overrideDefaultAllergenCodeIndexAtTheEndCount
                .getElement()
                .setNode(data.getChildNamed(CustomerComplete_.overrideDefaultAllergenCodeIndexAtTheEndCount));
        allergenCodeIndexAtTheEndCount.getElement()
                .setNode(data.getChildNamed(CustomerComplete_.allergenCodeIndexAtTheEndCount));

        showProductCustomerNoOnAllergenicInfoSheet.getElement()
                .setNode(data.getChildNamed(CustomerComplete_.showProductCustomerNoOnAllergeInfoSheet));

        configTable.getModel().setNode(data.getChildNamed(CustomerComplete_.allergenInfoSheetByClassConfig));
    }

    /**
     * Places the settings in a left column and the table in a right column. Only the left column
     * counts toward the preferred height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container target) {
            // The height is vertical borders around each group, inner borders within a pair, and
            // every preferred height. The width is 0, and the table is not counted. For example,
            // with verticalBorder 10, inner_verticalBorder 5 and every item 20 high: 5 × 10 + 3 ×
            // 5 + 7 × 20 = 205.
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
        public void layoutContainer(Container target) {

            // Each row is placed below the previous row's actual y and height, so the rows must be
            // laid out in this order. Checkboxes start at horizontalBorder and take half the width
            // after three borders. For example, at width 400 with horizontalBorder 10, each
            // checkbox is (400 − 30) / 2 = 185 wide.
            showAllergenErrorLogAtBeginning.setLocation(horizontalBorder, verticalBorder);
            showAllergenErrorLogAtBeginning.setSize((target.getWidth() - 3 * horizontalBorder) / 2,
                    (int) showAllergenErrorLogAtBeginning.getPreferredSize().getHeight());

            // Count fields are indented to twice the border under their checkbox and keep their
            // preferred size.
            allergenErrorLogCount.setLocation(horizontalBorder * 2, showAllergenErrorLogAtBeginning.getY()
                    + showAllergenErrorLogAtBeginning.getHeight() + inner_verticalBorder);
            allergenErrorLogCount.setSize(allergenErrorLogCount.getPreferredSize());

            showAllergenCodeIndexAtBeginning.setLocation(horizontalBorder, allergenErrorLogCount.getY()
                    + allergenErrorLogCount.getHeight() + verticalBorder);
            showAllergenCodeIndexAtBeginning.setSize((target.getWidth() - 3 * horizontalBorder) / 2,
                    (int) showAllergenCodeIndexAtBeginning.getPreferredSize().getHeight());

            allergenCodeIndexCount.setLocation(horizontalBorder * 2, showAllergenCodeIndexAtBeginning.getY()
                    + showAllergenCodeIndexAtBeginning.getHeight() + inner_verticalBorder);
            allergenCodeIndexCount.setSize(allergenCodeIndexCount.getPreferredSize());

            overrideDefaultAllergenCodeIndexAtTheEndCount.setLocation(horizontalBorder, allergenCodeIndexCount.getY()
                    + allergenCodeIndexCount.getHeight() + verticalBorder);
            overrideDefaultAllergenCodeIndexAtTheEndCount.setSize((target.getWidth() - 3 * horizontalBorder) / 2,
                    (int) overrideDefaultAllergenCodeIndexAtTheEndCount.getPreferredSize().getHeight());

            allergenCodeIndexAtTheEndCount.setLocation(horizontalBorder * 2, overrideDefaultAllergenCodeIndexAtTheEndCount.getY()
                    + overrideDefaultAllergenCodeIndexAtTheEndCount.getHeight() + inner_verticalBorder);
            allergenCodeIndexAtTheEndCount.setSize(allergenCodeIndexAtTheEndCount.getPreferredSize());

            showProductCustomerNoOnAllergenicInfoSheet.setLocation(horizontalBorder, allergenCodeIndexAtTheEndCount.getY()
                    + allergenCodeIndexAtTheEndCount.getHeight() + verticalBorder);
            showProductCustomerNoOnAllergenicInfoSheet.setSize(showProductCustomerNoOnAllergenicInfoSheet.getPreferredSize());

            // Half the width after two borders. For example, at width 400 with horizontalBorder
            // 10, w2tl is 190.
            int w2tl = (target.getWidth() - 2 * horizontalBorder) / 2;

            // The separator sits one pixel left of the table's start. In the 400-wide example that
            // is x = 209, and the table then spans x = 210 to 400 over the full height.
            sep1.setLocation(horizontalBorder * 2 + w2tl - 1, 0);
            sep1.setSize((int) sep1.getPreferredSize().getWidth(), target.getHeight());

            configTable.setLocation(horizontalBorder * 2 + w2tl, 0);
            configTable.setSize(w2tl, target.getHeight());
        }

    }
}
