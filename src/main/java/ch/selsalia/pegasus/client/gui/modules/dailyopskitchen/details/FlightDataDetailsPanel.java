/*
 * Shows a flight row's substitution approval flag, approval timestamp and customer as three
 * stacked fields in a details panel. The constructor builds the fields and hands their placement
 * to the inner Layout class. setNode then binds each field to a child of the row's node, creating
 * an empty customer child when there is none. setEnabled locks the panel and all three fields once
 * substitutions are approved, unless the provider grants the EDIT_APPROVED_FLIGHT right.
 */
package ch.selsalia.pegasus.client.gui.modules.dailyopskitchen.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenOpsAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FlightDataDetailsPanel extends DefaultDetailsPanel<FlightLight> {

    private static final long serialVersionUID = 394515865024452764L;

    /** approved checkbox */
    private TitledItem<RDCheckBox> approve;

    /** date of the approval */
    private TitledItem<TextLabel> approvedDate;

    /**
     * Customer picker, bound in setNode to the customer child node, which setNode creates if the
     * row lacks it.
     */
    private TitledItem<SearchTextField2<CustomerLight>> customerSearch;

    public FlightDataDetailsPanel(final RowEditor editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.FlightData);

        approve = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Approve,
                TitledItem.TitledItemOrientation.EAST);
        approvedDate = new TitledItem<TextLabel>(new TextLabel(null,
                ConverterRegistry.getConverter(DateTimeConverter.class)), Words.ApprovedAt,
                TitledItem.TitledItemOrientation.NORTH);
        customerSearch = new TitledItem<SearchTextField2<CustomerLight>>(
                SearchTextField2Factory.getCustomerSearchField(true, null), Words.Customer,
            TitledItem.TitledItemOrientation.NORTH);

        // The fields are positioned by the inner Layout instead of the default details layouter.
        setCustomLayouter(new Layout());

        addToView(approve);
        addToView(approvedDate);
        addToView(customerSearch);

    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        boolean enable = isEnabled;
        // Only an explicit Boolean.TRUE counts as approved; a null or false flag leaves the
        // requested state unchanged.
        if (Boolean.TRUE.equals(editor.getModel().getNode().getChildNamed(FlightLight_.substitutionsApproved)
                .getValue())) {
            // Example: isEnabled true, flag true and EDIT_APPROVED_FLIGHT not writable give false,
            // so the panel and every field lock.
            enable &= provider.isWritable(KitchenOpsAccess.EDIT_APPROVED_FLIGHT);
        }
        // The parent and each field get the same computed state, so no field stays editable on its
        // own.
        super.setEnabled(enable);
        approve.setEnabled(enable);
        approvedDate.setEnabled(enable);
        customerSearch.setEnabled(enable);
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * No remote checks are made; nothing is added to callBack.
     */
    @Override
    public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
    }

    @Override
    public void setNode(final Node<?> node) {
        approve.getElement().setNode(node.getChildNamed(FlightLight_.substitutionsApproved));
        approvedDate.getElement().setNode(node.getChildNamed(FlightLight_.substitutionsApprovedDate));
        // The customer child is looked up by the ItemSubstitutionComplete_ metamodel name, not by
        // a FlightLight_ one.
        Node<?> customerNode = node.getChildNamed(ItemSubstitutionComplete_.customer);
        // A missing customer child is created empty and inserted at index 0, so the search field
        // always has a node to write into; this changes the row's node tree.
        if (customerNode == null) {
            customerNode = new DTOProxyNode();
            customerNode.setName(ItemSubstitutionComplete_.customer);
            node.addChild(customerNode, 0);
        }
        customerSearch.getElement().setNode(customerNode);
    }

    @Override
    public List getFocusComponents() {
        // Returns a fresh empty list, so this panel offers no components to the editor's focus
        // handling.
        return new ArrayList<>();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Fixed at 200 by 200, whatever the sizes of the children.
            return new Dimension(200, 200);
        }

        @Override
        public void layoutContainer(final Container parent) {
            approve.setLocation(horizontalBorder, verticalBorder);
            approve.setSize(approve.getPreferredSize());

            // Fields stack vertically: each y is the bottom of the field above plus
            // verticalBorder. For example, approve at y 5 with height 20 and a border of 5 puts
            // approvedDate at y 30.
            approvedDate.setLocation(horizontalBorder, approve.getY() + approve.getHeight() + verticalBorder);
            approvedDate.setSize(approvedDate.getPreferredSize());

            customerSearch.setLocation(horizontalBorder, approvedDate.getY() + approvedDate.getHeight()
                    + verticalBorder);
            // The width is fixed at 150 pixels; only the height follows the preferred size.
            customerSearch.setSize(150, (int) customerSearch.getPreferredSize().getHeight());

        }
    }

}
