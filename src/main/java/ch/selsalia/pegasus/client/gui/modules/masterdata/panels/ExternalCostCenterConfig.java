/*
 * Defines the master-data insert for external cost center records. It creates new
 * ExternalCostCenterComplete objects, supplies a details panel for editing the selected row, and
 * validates every row in the master data table. The outer class owns masterDataTable, and the
 * inner panel reads that table's cell padding for its layout. The inner panel receives the
 * selected row's node through setNode, which binds each editor to one child field and then enables
 * both the panel and the insert. validateInsert walks every row node of the table directly, so it
 * also checks rows that were never opened in the details panel.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.ManMinutesOverflowTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete_;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ExternalCostCenterConfig extends MasterDataInsert<ExternalCostCenterComplete> {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor of this class.
     * 
     * @param module
     *            the master {@link MasterDataModule}.
     */
    public ExternalCostCenterConfig(final MasterDataModule module) {
        super(module);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DetailsPanel getDetails() {
        return new CostCenterConfigPanel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExternalCostCenterComplete getNewObject() {
        // Each new row gets a client-side object id from ADTO.getNextId() before it is returned,
        // so the object already carries an id on the client side.
        ExternalCostCenterComplete newObject = new ExternalCostCenterComplete();
        newObject.setClientOId(ADTO.getNextId());
        return newObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends ExternalCostCenterComplete> getMasterDataClass() {
        return ExternalCostCenterComplete.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getInsertName() {
        // The insert name is a fixed English string rather than a Words lookup like the field
        // titles below.
        return "External Departments";
    }

    /**
     * The config panel for the {@link ExternalCostCenterConfig}
     * panel.
     */
    private class CostCenterConfigPanel extends DetailsPanel {

        /**
         * serialVersionUID.
         */
        private static final long serialVersionUID = 1L;
        /**
         * These editor fields are created in the constructor and set to null by kill; every other
         * method of the panel dereferences them, so none of those methods may run after kill.
         */
        private TitledItem<TextField> code = null;
        private TitledItem<TextField> description = null;
        private TitledItem<SearchTextField2> customer = null;
        private TitledItem<TextField> notificationEMail = null;
        /**
         * The table holds the man-minutes overflow entries; unlike the titled fields it is bound
         * to its node through its model, not through getElement().
         */
        private ManMinutesOverflowTable manMinutesOverflow = null;

        /**
         * Constructor of this class.
         */
        public CostCenterConfigPanel() {
            // The background colour is read from the look-and-feel attribute
            // inner_panel_background_color and converted to a Color through AttributesConverter.
            this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "inner_panel_background_color")));
            this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
                    TitledItem.TitledItemOrientation.NORTH);
            this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            // The customer field is a search field built by the factory around a new DTOProxyNode;
            // setNode later binds its element to the row's customer child.
            this.customer = new TitledItem<SearchTextField2>(SearchTextField2Factory.getCustomerSearchField(true,
                    new DTOProxyNode()), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
            this.notificationEMail = new TitledItem<TextField>(new TextField(null), Words.NotificationEmail,
                    TitledItem.TitledItemOrientation.NORTH);
            this.manMinutesOverflow = new ManMinutesOverflowTable();

            // AALayout sets the location and size of every child itself, so the components are
            // added without constraints.
            this.setLayout(new AALayout());
            this.add(this.code);
            this.add(this.description);
            this.add(this.customer);
            this.add(this.notificationEMail);
            this.add(this.manMinutesOverflow);
        }

        /**
         * Stacks the five components in one column at x equal to the table's cell padding, each
         * one padding below the previous. The titled items are 200 pixels wide and as tall as
         * their preferred height; the table is fixed at 400 by 300. For example, a padding of 5
         * and a code item 40 high put code at (5, 5) and description at y = 5 + 40 + 5 = 50.
         */
        private class AALayout extends DefaultLayout {

            /**
             * Each position reads getY and getHeight of the component placed just before it in
             * this same pass, so the steps must stay in this order; placing one earlier would use
             * its neighbour's previous bounds.
             */
            @Override
            public void layoutContainer(final Container parent) {
                ExternalCostCenterConfig.CostCenterConfigPanel.this.code.setLocation(
                        ExternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        ExternalCostCenterConfig.this.masterDataTable.getCellPadding());
                ExternalCostCenterConfig.CostCenterConfigPanel.this.code.setSize(200,
                        (int) ExternalCostCenterConfig.CostCenterConfigPanel.this.code.getPreferredSize().getHeight());

                ExternalCostCenterConfig.CostCenterConfigPanel.this.description.setLocation(
                        ExternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        ExternalCostCenterConfig.CostCenterConfigPanel.this.code.getY()
                                + ExternalCostCenterConfig.CostCenterConfigPanel.this.code.getHeight()
                                + ExternalCostCenterConfig.this.masterDataTable.getCellPadding());
                ExternalCostCenterConfig.CostCenterConfigPanel.this.description.setSize(200,
                        (int) ExternalCostCenterConfig.CostCenterConfigPanel.this.description.getPreferredSize()
                                .getHeight());

                ExternalCostCenterConfig.CostCenterConfigPanel.this.customer.setLocation(
                        ExternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        ExternalCostCenterConfig.CostCenterConfigPanel.this.description.getY()
                                + ExternalCostCenterConfig.CostCenterConfigPanel.this.description.getHeight()
                                + ExternalCostCenterConfig.this.masterDataTable.getCellPadding());
                ExternalCostCenterConfig.CostCenterConfigPanel.this.customer.setSize(200,
                        (int) ExternalCostCenterConfig.CostCenterConfigPanel.this.customer.getPreferredSize()
                                .getHeight());

                ExternalCostCenterConfig.CostCenterConfigPanel.this.notificationEMail.setLocation(
                        ExternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        ExternalCostCenterConfig.CostCenterConfigPanel.this.customer.getY()
                                + ExternalCostCenterConfig.CostCenterConfigPanel.this.customer.getHeight()
                                + ExternalCostCenterConfig.this.masterDataTable.getCellPadding());
                ExternalCostCenterConfig.CostCenterConfigPanel.this.notificationEMail.setSize(200,
                        (int) ExternalCostCenterConfig.CostCenterConfigPanel.this.notificationEMail.getPreferredSize()
                                .getHeight());

                ExternalCostCenterConfig.CostCenterConfigPanel.this.manMinutesOverflow.setLocation(
                        ExternalCostCenterConfig.this.masterDataTable.getCellPadding(),
                        ExternalCostCenterConfig.CostCenterConfigPanel.this.notificationEMail.getY()
                                + ExternalCostCenterConfig.CostCenterConfigPanel.this.notificationEMail.getHeight()
                                + ExternalCostCenterConfig.this.masterDataTable.getCellPadding());
                // The table gets a fixed size instead of its preferred size, so its area does not
                // change with the number of entries.
                ExternalCostCenterConfig.CostCenterConfigPanel.this.manMinutesOverflow.setSize(400, 300);
            }

            /**
             * Always reports a 0 by 0 preferred size, and layoutContainer places the children
             * without reading the parent's size.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension();
            }
        }

        /**
         * Builds the focus list in top-to-bottom field order, starting from the list returned by
         * the code item and appending the others to it; the last two are added through
         * CheckedListAdder instead of addAll.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusComponents = this.code.getFocusComponents();
            focusComponents.addAll(this.description.getFocusComponents());
            focusComponents.addAll(this.customer.getFocusComponents());
            CheckedListAdder.addToList(focusComponents, this.notificationEMail);
            CheckedListAdder.addToList(focusComponents, this.manMinutesOverflow);
            return focusComponents;
        }

        @Override
        public void requestFocusInWindowNow() {
            // Initial focus always goes to the code field, the first field in the column.
            this.code.requestFocusInWindowNow();
        }

        /**
         * Every editor, including the table, receives the same visible container.
         */
        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            this.code.setVisibleContainer(pane);
            this.description.setVisibleContainer(pane);
            this.customer.setVisibleContainer(pane);
            this.manMinutesOverflow.setVisibleContainer(pane);
            this.notificationEMail.setVisibleContainer(pane);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void kill() {
            // The isKilled guard makes a repeated kill return early, so the children are not
            // killed twice and the nulled fields are not dereferenced.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.code.kill();
            this.description.kill();
            this.customer.kill();
            this.manMinutesOverflow.kill();
            this.notificationEMail.kill();
            // References are dropped only after every child has been killed.
            this.notificationEMail = null;
            this.code = null;
            this.description = null;
            this.customer = null;
            this.manMinutesOverflow = null;
        }

        /**
         * Editors are enabled only while a node is set; with no node, the panel and all editors
         * are disabled whatever isEnabled asks for.
         */
        @Override
        public void setEnabled(final boolean isEnabled) {
            boolean enable = isEnabled;
            if (this.isNodeSet()) {
                enable = isEnabled;
            } else {
                enable = false;
            }
            super.setEnabled(enable);
            this.code.setEnabled(enable);
            this.description.setEnabled(enable);
            this.customer.setEnabled(enable);
            this.manMinutesOverflow.setEnabled(enable);
            this.notificationEMail.setEnabled(enable);
        }

        @Override
        public Converter getConverter() {
            // Values are converted with the registry's StringConverter.
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        /**
         * Binds each editor to the child of the row node named by its field, so node must not be
         * null. setEnabled(true) runs after super.setNode because it enables only when isNodeSet()
         * is true; the call then also enables the outer insert.
         */
        @Override
        public void setNode(final Node<?> node) {
            super.setNode(node);
            this.code.getElement().setNode(node.getChildNamed(ExternalCostCenterComplete_.code));
            this.description.getElement().setNode(node.getChildNamed(ExternalCostCenterComplete_.description));
            this.customer.getElement().setNode(node.getChildNamed(ExternalCostCenterComplete_.customer));
            this.manMinutesOverflow.getModel().setNode(node.getChildNamed(CostCenterComplete_.manMinutesOverFlow));
            this.notificationEMail.getElement()
                    .setNode(node.getChildNamed(ExternalCostCenterComplete_.defaultMailAddress));
            this.setEnabled(true);
            ExternalCostCenterConfig.this.setEnabled(true);
        }

        @Override
        public DtoField getAttributeName() {
            return ExternalCostCenterComplete_.code;
        }
    }

    /**
     * Checks every row of the table, not only the selected one, and returns FATAL entries; an
     * empty list means all rows passed, which is also the result for an empty table.
     * Duplicate-code messages come first in row order, followed by at most one message each for
     * missing codes, descriptions and customers.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();

        Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        // The three flags start true and are only ever cleared, so a single row with a null value
        // produces the matching message once, however many rows lack it.
        boolean codeSet = true;
        boolean descriptionSet = true;
        boolean customerSet = true;
        while (it.hasNext()) {
            Node n = it.next();
            if (n.getChildNamed(ExternalCostCenterComplete_.description).getValue() == null) {
                descriptionSet = false;
            }
            if (n.getChildNamed(ExternalCostCenterComplete_.customer).getValue() == null) {
                customerSet = false;
            }
            if (n.getChildNamed(ExternalCostCenterComplete_.code).getValue() == null) {
                codeSet = false;
            } else {
                // Codes are compared by equals through the HashSet, and every repeat after the
                // first is reported. Codes A, B, A, A give two "Code A is not unique." messages.
                // Null codes skip this branch, so they are never counted as duplicates.
                if (codes.contains(n.getChildNamed(ExternalCostCenterComplete_.code).getValue())) {
                    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
                            + n.getChildNamed(ExternalCostCenterComplete_.code).getValue() + " is not unique."));
                } else {
                    // The first row with each code is recorded here; the cast requires code values
                    // to be Strings.
                    codes.add((String) n.getChildNamed(ExternalCostCenterComplete_.code).getValue());
                }
            }
        }
        if (!codeSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes are set"));
        }
        if (!descriptionSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Descriptions are set"));
        }
        if (!customerSet) {
            result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Customers are set"));
        }
        return result;
    }

}
