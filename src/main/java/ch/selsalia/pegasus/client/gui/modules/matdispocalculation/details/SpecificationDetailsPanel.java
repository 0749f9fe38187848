/*
 * Provides a details panel for editing a material disposition calculation's specification: a
 * read-only number, name, customer, period, haul types and a flag for excluding cancelled flights.
 * The constructor builds the widgets from the provider and adds them to the view. setNode binds
 * each widget to the matching named child of the row node. setEnabled combines the panel state
 * with the use-haul-type checkbox and the write permission on haul types. kill releases everything
 * once, and the inner layout stacks the rows vertically with the checkbox to the left of the haul
 * type selector.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiHaulTypeComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<MaterialDispositionCalculationLight> {

    private TitledItem<TextLabel> number;

    private TitledItem<RDTextField> name;

    private TitledItem<RDSearchTextField2<CustomerLight>> customer;

    private TitledDateTimePeriodChooser period;

    private RDCheckBox useHaulType;

    private TitledItem<RDMultiHaulTypeComboBox> haulType;

    private TitledItem<RDCheckBox> excludeCancelled;

    /**
     * Holds whether the provider allows writing haul types; setEnabled reads it to decide whether
     * the use-haul-type checkbox can be toggled.
     */
    private boolean canEditHaulType = false;

    public SpecificationDetailsPanel(RowEditor<MaterialDispositionCalculationLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        // Read only once here, so setEnabled always uses the permission as it stood when the panel
        // was built.
        canEditHaulType = provider.isWritable(MaterialDispositionCalculationComplete_.haulTypes);
        number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        number.getElement().setReadOnlyTextField(true);
        name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        customer = new TitledItem<RDSearchTextField2<CustomerLight>>(new RDSearchTextField2<>(provider,
                    RDSearchTextField2.SearchTypes.CUSTOMER, true), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        period = new TitledDateTimePeriodChooser();
        useHaulType = new RDCheckBox(provider);
        // toggling the checkbox re-evaluates whether the haul type selection is editable
        useHaulType.addButtonListener((source, x, y) -> {
            // Re-applies the panel's current enabled state rather than changing it, so only the
            // haul type selector follows the new checkbox value.
            setEnabled(isEnabled());
        });
        haulType = new TitledItem<RDMultiHaulTypeComboBox>(new RDMultiHaulTypeComboBox(provider), Words.HaulType,
                TitledItem.TitledItemOrientation.NORTH);
        excludeCancelled = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ExcludeCanceledFlights,
                TitledItem.TitledItemOrientation.EAST);
        setCustomLayouter(new Layout());
        addToView(useHaulType);
        addToView(number);
        addToView(name);
        addToView(customer);
        addToView(period);
        addToView(haulType);
        addToView(excludeCancelled);
    }

    @Override
    public void requestFocusInWindowNow() {
        name.requestFocusInWindowNow();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        number.setEnabled(isEnabled);
        name.setEnabled(isEnabled);
        customer.setEnabled(isEnabled);
        period.setEnabled(isEnabled);
        // The selector is editable only when the panel is enabled and the checkbox is checked, so
        // an enabled panel with an unchecked box still leaves it disabled.
        haulType.setEnabled(isEnabled && useHaulType.isChecked());
        excludeCancelled.setEnabled(isEnabled);
        // Without write permission on haul types the checkbox stays disabled even in an enabled
        // panel.
        useHaulType.setEnabled(isEnabled && canEditHaulType);
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Each widget is bound to the child with the same metamodel attribute name, so node must
        // be non-null and carry these children.
        number.getElement().setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.number));
        name.getElement().setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.name));
        customer.getElement().setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.customer));
        period.setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.period));
        haulType.getElement().setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.haulTypes));
        excludeCancelled.getElement()
                .setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.excludeCanceledFlights));
        useHaulType.setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.useHaulType));
    }

    @Override
    public void kill() {
        // Repeated calls return here, which keeps the widgets' kill methods from being called on
        // the fields nulled below.
        if (isKilled()) {
            return;
        }
        super.kill();
        number.kill();
        name.kill();
        customer.kill();
        period.kill();
        haulType.kill();
        excludeCancelled.kill();
        useHaulType.kill();

        // Once the fields are nulled, any later call to setEnabled, setNode, getFocusComponents or
        // the layout would dereference null, so kill must be the last call.
        number = null;
        name = null;
        customer = null;
        period = null;
        haulType = null;
        excludeCancelled = null;
        useHaulType = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The focus order follows the visual rows: name, period, customer, checkbox, haul types,
        // then exclude. The read-only number is left out.
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, period);
        CheckedListAdder.addToList(focusList, customer);
        CheckedListAdder.addToList(focusList, useHaulType);
        CheckedListAdder.addToList(focusList, haulType);
        CheckedListAdder.addToList(focusList, excludeCancelled);
        return focusList;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height sums the top border, five rows and the gaps between them, then the bottom
            // border. Number shares name's row and the checkbox sits inside the haul type row, so
            // neither adds height. The width is a fixed 105.
            int h = verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += period.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += customer.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += haulType.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += excludeCancelled.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(105, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            // This is a quarter of the width left after removing the two outer borders and three
            // gaps of twice horizontalBorder. For example, w = 500 and horizontalBorder = 5 give
            // (500 - (10 + 30)) / 4 = 115 for the number field.
            int w4tl = (w - (2 * horizontalBorder + 3 * (horizontalBorder * 2))) / 4;
            number.setLocation(horizontalBorder, verticalBorder);
            number.setSize(w4tl, (int) number.getPreferredSize().getHeight());
            name.setLocation(number.getX() + number.getWidth() + inner_horizontalBorder, verticalBorder);
            // Name takes the rest of the row. Taking inner_horizontalBorder as 5 in the same
            // example gives a width of 500 - (10 + 5 + 115) = 370, starting at 125 and ending 5
            // short of the right edge.
            name.setSize(w - (2 * horizontalBorder + inner_horizontalBorder + w4tl),
                    (int) name.getPreferredSize().getHeight());
            period.setLocation(horizontalBorder, name.getY() + name.getHeight() + inner_verticalBorder);
            period.setSize(parent.getWidth() - 2 * horizontalBorder, (int) period.getPreferredSize().getHeight());
            customer.setLocation(horizontalBorder, period.getY() + period.getHeight() + inner_verticalBorder);
            customer.setSize(parent.getWidth() - 2 * horizontalBorder,
                    (int) customer.getPreferredSize().getHeight());
            // Haul types are shifted right by the checkbox's preferred width so that the checkbox
            // fits on their left in the same row.
            haulType.setLocation((int) (horizontalBorder + useHaulType.getPreferredSize().getWidth()),
                    customer.getY() + customer.getHeight() + inner_verticalBorder);
            haulType.setSize((int) (parent.getWidth() - (2 * horizontalBorder
                    + useHaulType.getPreferredSize().getWidth())),
                    (int) haulType.getPreferredSize().getHeight());
            // The checkbox's bottom is aligned 3 pixels above the selector's bottom, which needs
            // haulType placed first. For example, a selector at y = 100 with height 40 and a
            // checkbox 20 high puts the checkbox at 117.
            useHaulType.setLocation(horizontalBorder, (int) (haulType.getY() + haulType.getHeight()
                    - (useHaulType.getPreferredSize().getHeight() + 3)));
            useHaulType.setSize(useHaulType.getPreferredSize());
            // The exclude checkbox goes below the combined haul type row, matching the last height
            // term in preferredLayoutSize.
            excludeCancelled.setLocation(horizontalBorder, haulType.getY() + haulType.getHeight()
                    + inner_verticalBorder);
            excludeCancelled.setSize(excludeCancelled.getPreferredSize());
        }
    }

}
