/*
 * Edits the stores and suppliers of a purchase proposal in two tables, and a template combo can
 * fill both tables at once. The constructor binds the tables to empty placeholder lists. setNode
 * reloads the template choices and rebinds the tables to the proposal's stores and suppliers
 * children. The Load button empties both tables and copies the selected template's stores and
 * suppliers in as new child nodes; Clear only empties them. No validation rules apply, and a
 * private layout puts the template row above two side-by-side tables of fixed 400 px height.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseproposal.details;

import ch.selsalia.pegasus.client.converter.MatDispoSupplierAndStoreTemplateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.gui.utils.tables.SupplierTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StoresAndSupplierDetailsPanel extends DefaultDetailsPanel<PurchaseProposalLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<ComboBox> template;

    private TextButton loadTemplate;

    private TextButton clear;

    private SupplierTable supplierTable;

    private StoreSearchTable storeSearchTable;

    public StoresAndSupplierDetailsPanel(final RowEditor<PurchaseProposalLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.StoresAndSuppliers);

        // The combo starts on an empty DTOProxyNode; its selectable templates are filled in by
        // setNode.
        this.template = new TitledItem<ComboBox>(
                new ComboBox(new DTOProxyNode(), null,
                        ConverterRegistry.getConverter(MatDispoSupplierAndStoreTemplateConverter.class), true, true),
                Words.Template, TitledItem.TitledItemOrientation.NORTH);
        this.loadTemplate = new TextButton(Words.Load);
        // Both button listeners ignore the event source and coordinates and just run the matching
        // private method.
        this.loadTemplate.addButtonListener((source, x, y) -> this.loadTemplate());

        this.clear = new TextButton(Words.Clear);
        this.clear.addButtonListener((source, x, y) -> this.clearTemplate());

        this.supplierTable = new SupplierTable();
        this.storeSearchTable = new StoreSearchTable();

        // Placeholder list nodes give the tables a node before setNode runs, so Load or Clear
        // pressed earlier works on these detached lists.
        this.supplierTable.setNode(new ListNode());
        this.storeSearchTable.setNode(new ListNode());

        this.setCustomLayouter(new Layout());
        this.addToView(this.template);
        this.addToView(this.loadTemplate);
        this.addToView(this.clear);
        this.addToView(this.supplierTable);
        this.addToView(this.storeSearchTable);

    }

    private void clearTemplate() {
        // Removes every child from whatever nodes the tables are bound to; after setNode these are
        // the proposal's stores and suppliers nodes.
        this.supplierTable.getNode().removeAllChilds();
        this.storeSearchTable.getNode().removeAllChilds();
    }

    private void loadTemplate() {
        // Load replaces rather than merges: both tables are emptied before the selection is read,
        // so pressing Load with no template selected acts like Clear.
        this.supplierTable.getNode().removeAllChilds();
        this.storeSearchTable.getNode().removeAllChilds();
        // The cast requires the combo's node value to be a
        // MatDispoSupplierAndStoreTemplateComplete or null.
        MatDispoSupplierAndStoreTemplateComplete sst =
                (MatDispoSupplierAndStoreTemplateComplete) this.template.getElement().getNode()
                        .getValue();
        if (sst != null) {
            // Each template DTO is wrapped in a fresh node from the default INodeCreator before
            // being added; the for-each loops require non-null store and supplier lists.
            for (StoreLight store : sst.getStores()) {
                this.storeSearchTable.getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(store, false, true), 0l);
            }
            for (SupplierLight supplier : sst.getSuppliers()) {
                this.supplierTable.getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(supplier, false, true), 0l);
            }
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the template combo.
        this.template.requestFocusInWindowNow();
    }

    @Override
    public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
        // No server-side checks are made for this panel.
        return;
    }

    @Override
    public void setNode(final Node<?> node) {
        // The template choices are reloaded from NodeToolkit on every setNode, not once in the
        // constructor.
        this.template.getElement().refreshPossibleValues(NodeToolkit.getAffixList(MatDispoSupplierAndStoreTemplateComplete.class));
        // Replaces the placeholder lists, so later Load and Clear act on the proposal's own stores
        // and suppliers children.
        this.storeSearchTable.setNode(node.getChildNamed(PurchaseProposalComplete_.stores));
        this.supplierTable.setNode(node.getChildNamed(PurchaseProposalComplete_.suppliers));
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is template, Load, Clear, then the store table before the supplier table,
        // even though suppliers are laid out on the left.
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.template);
        CheckedListAdder.addToList(focusList, this.loadTemplate);
        CheckedListAdder.addToList(focusList, this.clear);
        CheckedListAdder.addToList(focusList, this.storeSearchTable);
        CheckedListAdder.addToList(focusList, this.supplierTable);
        return focusList;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // The list is always returned empty, so this panel never reports a validation entry.
        return new ArrayList<>();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.template.setEnabled(isEnabled);
        this.loadTemplate.setEnabled(isEnabled);
        this.clear.setEnabled(isEnabled);
        this.storeSearchTable.setEnabled(isEnabled);
        this.supplierTable.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // The guard makes a second kill return before touching the fields nulled below.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.template.kill();
        this.template = null;
        this.loadTemplate.kill();
        this.loadTemplate = null;
        this.clear.kill();
        this.clear = null;
        this.storeSearchTable.kill();
        this.storeSearchTable = null;
        this.supplierTable.kill();
        this.supplierTable = null;

    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            StoresAndSupplierDetailsPanel.this.template.setLocation(StoresAndSupplierDetailsPanel.this.horizontalBorder,
                    StoresAndSupplierDetailsPanel.this.verticalBorder);
            // The template combo has a fixed width of 200 px.
            StoresAndSupplierDetailsPanel.this.template.setSize(200,
                    (int) StoresAndSupplierDetailsPanel.this.template.getPreferredSize().getHeight());

            // Load is bottom-aligned with the combo: with the template at y=10, height 45 and a
            // button height of 25, the button y is 10+45-25=30. The cast is needed because
            // Dimension.getHeight returns a double.
            StoresAndSupplierDetailsPanel.this.loadTemplate
                    .setLocation(
                            (StoresAndSupplierDetailsPanel.this.template.getX()
                                    + StoresAndSupplierDetailsPanel.this.template.getWidth()
                                    + StoresAndSupplierDetailsPanel.this.inner_horizontalBorder),
                            (int) (StoresAndSupplierDetailsPanel.this.template.getY()
                                    + StoresAndSupplierDetailsPanel.this.template.getHeight()
                                    - StoresAndSupplierDetailsPanel.this.loadTemplate.getPreferredSize().getHeight()));
            StoresAndSupplierDetailsPanel.this.loadTemplate.setSize(StoresAndSupplierDetailsPanel.this.loadTemplate.getPreferredSize());

            // Clear follows Load on the same row, separated by inner_horizontalBorder.
            StoresAndSupplierDetailsPanel.this.clear
                    .setLocation(StoresAndSupplierDetailsPanel.this.loadTemplate.getX()
                            + StoresAndSupplierDetailsPanel.this.loadTemplate.getWidth()
                            + StoresAndSupplierDetailsPanel.this.inner_horizontalBorder,
                            StoresAndSupplierDetailsPanel.this.loadTemplate.getY());
            StoresAndSupplierDetailsPanel.this.clear.setSize(StoresAndSupplierDetailsPanel.this.clear.getPreferredSize());

            StoresAndSupplierDetailsPanel.this.supplierTable.setLocation(StoresAndSupplierDetailsPanel.this.horizontalBorder,
                    StoresAndSupplierDetailsPanel.this.template.getY()
                            + StoresAndSupplierDetailsPanel.this.template.getHeight()
                            + StoresAndSupplierDetailsPanel.this.verticalBorder);
            // Both tables get (parent width minus four borders) / 2 and a fixed 400 px height: for
            // 600 and border 10 each is 280 wide, and the store table starts at 10+280+20=310.
            StoresAndSupplierDetailsPanel.this.supplierTable
                    .setSize(
                            (parent.getWidth()
                                    - 4 * StoresAndSupplierDetailsPanel.this.horizontalBorder)
                                    / 2,
                            400);

            StoresAndSupplierDetailsPanel.this.storeSearchTable.setLocation(
                    StoresAndSupplierDetailsPanel.this.supplierTable.getX()
                            + StoresAndSupplierDetailsPanel.this.supplierTable.getWidth()
                            + (2 * StoresAndSupplierDetailsPanel.this.horizontalBorder),
                    StoresAndSupplierDetailsPanel.this.supplierTable.getY());
            StoresAndSupplierDetailsPanel.this.storeSearchTable
                    .setSize(
                            (parent.getWidth()
                                    - 4 * StoresAndSupplierDetailsPanel.this.horizontalBorder)
                                    / 2,
                            400);
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is border, template height, border, the fixed 400 px tables and a
            // final border: with border 10 and template 45 that is 10+45+10+400+10=475. Width 0
            // leaves the width to the parent.
            int h = StoresAndSupplierDetailsPanel.this.verticalBorder;
            h += StoresAndSupplierDetailsPanel.this.template.getPreferredSize().getHeight();
            h += StoresAndSupplierDetailsPanel.this.verticalBorder;
            h += 400;
            h += StoresAndSupplierDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }
    }
}
