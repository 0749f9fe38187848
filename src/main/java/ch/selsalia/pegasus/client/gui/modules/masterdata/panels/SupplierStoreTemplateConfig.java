/*
 * Master-data tab for supplier/store templates. It loads every template through the master data
 * service into the inherited table, and edits the selected row in a details panel that has code
 * and description fields plus supplier and store tables. It checks that codes and descriptions are
 * unique and set, and saves each row through the store service. Loading and saving run as
 * ThreadSafeExecutable jobs handed to ThreadSafeLoader, with this insert as the RemoteLoader
 * invoker. On save, each row's committed template goes to the service, and the server's returned
 * copy is written back into that row through updateNode.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.gui.utils.tables.SupplierSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete_;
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

public class SupplierStoreTemplateConfig extends DTODataInsert<MatDispoSupplierAndStoreTemplateComplete> {

    private static final long serialVersionUID = 1L;

    public SupplierStoreTemplateConfig(final MasterDataModule module) {
        super(module);
    }

    @Override
    public void insertElements() {
    }

    @Override
    public DetailsPanel getDetails() {
        // A new panel is built on each call. As an inner class, it reads masterDataTable and
        // editPanel from this enclosing insert.
        return new SupplierStoreTemplateConfigPanel();
    }

    @Override
    protected void updateNode(final Node node, final ADTO dto) {
        // A null dto is ignored, so the row keeps its current contents.
        if (dto != null) {
            // Old values are removed before the dto is set at index 0, then the node is refreshed
            // so its children reflect the new dto.
            node.removeExistingValues();
            node.setValue(dto, 0);
            node.updateNode();
            // The details panel is rebound only if it shows nothing yet or already shows this very
            // node. This way, saving many rows does not switch the view to whichever row was
            // updated last.
            if (panel != null && (panel.getNode() == null || panel.getNode().equals(node))) {
                panel.setNode(node);
            }
        }
    }

    @Override
    public Class<? extends MatDispoSupplierAndStoreTemplateComplete> getMasterDataClass() {
        return MatDispoSupplierAndStoreTemplateComplete.class;
    }

    @Override
    public MatDispoSupplierAndStoreTemplateComplete getNewObject() {
        MatDispoSupplierAndStoreTemplateComplete templateComplete = new MatDispoSupplierAndStoreTemplateComplete();
        // Only a client-side id is assigned here. The server id stays null, and saveIt reads that
        // as a new record to create.
        templateComplete.setClientOId(ADTO.getNextId());
        return templateComplete;
    }

    @Override
    public String getInsertName() {
        return "Mat Dispo Supplier/Store Template";
    }

    @Override
    public void loadData() {
        // The inherited load step runs first. Then the fetch runs off the calling thread, and its
        // resulting node is routed to this insert through getInvoker.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                return ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(MatDispoSupplierAndStoreTemplateComplete.class, true);
            }

            @Override
            public RemoteLoader getInvoker() {
                return SupplierStoreTemplateConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void saveIt() {
        super.saveIt();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Failures are gathered per row, so one failing service call does not stop the
                // remaining rows from being saved.
                List<Exception> errors = new ArrayList<Exception>();
                Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
                while (it.hasNext()) {
                    Node node = it.next();
                    // Rows whose node holds no template value are skipped entirely.
                    if (node.getValue(MatDispoSupplierAndStoreTemplateComplete.class) != null) {
                        // The row is committed before its value is read on the next line, so the
                        // object sent to the service is the committed one.
                        node.commitThis(MatDispoSupplierAndStoreTemplateComplete.class);
                        MatDispoSupplierAndStoreTemplateComplete template;
                        template = (MatDispoSupplierAndStoreTemplateComplete) node
                                .getValue(MatDispoSupplierAndStoreTemplateComplete.class);
                        try {
                            // new -> create, flagged deleted -> delete, unflagged but deleted -> restore, else update
                            if (template.getId() == null) {
                                // An id of null means the record was never stored. For example, a
                                // row added through getNewObject has only a client id and lands
                                // here.
                                template = ServiceManagerRegistry
                                        .getService(StoreServiceManager.class)
                                        .createSupplierStoreTemplate(template).getValue();
                            } else if (template.getIsDeleted() && template.getDeleteUser() == null) {
                                // This branch handles a template flagged deleted but with no
                                // delete user, such as id 7 with isDeleted true and deleteUser
                                // null. The conditions are tested in order, so a new row is
                                // created even if it is flagged deleted.
                                template = ServiceManagerRegistry
                                        .getService(StoreServiceManager.class)
                                        .deleteSupplierStoreTemplate(template).getValue();
                            } else if (!template.getIsDeleted() && template.getDeleteUser() != null) {
                                // This branch handles a template with a delete user whose deleted
                                // flag was cleared. If neither branch above matches, the row takes
                                // the update call below.
                                template = ServiceManagerRegistry
                                        .getService(StoreServiceManager.class)
                                        .restoreSupplierStoreTemplate(template).getValue();
                            } else {
                                template = ServiceManagerRegistry
                                        .getService(StoreServiceManager.class)
                                        .updateSupplierStoreTemplate(template).getValue();
                            }
                            // The server's returned template replaces the row's value. This
                            // happens only when no exception was raised for this row.
                            updateNode(node, template);
                        } catch (Exception e) {
                            errors.add(e);
                        }
                    }
                }
                if (!errors.isEmpty()) {
                    // The exception is raised once after the loop, wrapping every per-row failure
                    // in a single collection.
                    throw new ClientExceptionCollection("<b>Error on updating Supplier Store Templates", errors);
                }
                // No node is returned; rows were already refreshed in place during the loop.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return SupplierStoreTemplateConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * This is the editor for one template node. It binds its four widgets to named children of
     * that node and acts as its own RemoteLoader for the load started in setNode.
     */
    private class SupplierStoreTemplateConfigPanel extends DetailsPanel implements RemoteLoader {

        private static final long serialVersionUID = 1L;

        private TitledItem<TextField> code;

        private TitledItem<TextField> description;

        private SupplierSearchTable supplierTable;

        private StoreSearchTable storeTable;

        /**
         * This holds the node currently bound to the widgets. setNode and remoteObjectLoaded
         * overwrite it, and it can become null.
         */
        private Node<?> node;

        public SupplierStoreTemplateConfigPanel() {
            setBackground(
                    AttributesConverter.getColor4String(
                            LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
            code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
            description = new TitledItem<TextField>(new TextField(null), Words.Description,
                    TitledItem.TitledItemOrientation.NORTH);
            supplierTable = new SupplierSearchTable(Words.Suppliers);
            storeTable = new StoreSearchTable(true, false, Words.Stores);
            // Components are placed by the inner Layout rather than by a standard manager.
            setLayout(new Layout());
            add(code);
            add(description);
            add(supplierTable);
            add(storeTable);
        }

        private class Layout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                // Positions are absolute: code and description are stacked at a fixed width of
                // 200, separated by the table's cell padding.
                code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
                code.setSize(200, (int) code.getPreferredSize().getHeight());
                description.setLocation(masterDataTable.getCellPadding(),
                        code.getY() + code.getHeight() + masterDataTable.getCellPadding());
                description.setSize(200, (int) description.getPreferredSize().getHeight());
                supplierTable.setLocation(description.getX(),
                        description.getY() + description.getHeight() + masterDataTable.getCellPadding());
                // The two tables share the remaining width. For example, with padding 5 and a
                // parent width of 1000, the supplier table is at x 5 with width (1000 - 15) / 2 =
                // 492, and the store table is at x 5 + 492 + 5 = 502. Both tables fill the height
                // down to one padding above the bottom.
                supplierTable.setSize((parent.getWidth() - 3 * supplierTable.getX()) / 2,
                        parent.getHeight() - (supplierTable.getY() + masterDataTable.getCellPadding()));
                storeTable.setLocation(supplierTable.getX() + supplierTable.getWidth() + supplierTable.getX(),
                        supplierTable.getY());
                storeTable.setSize(supplierTable.getSize());
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // An empty Dimension means no preferred size is asked for, so the panel's size
                // comes from its container.
                return new Dimension();
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order is code, description, supplier table, then store table, matching the
            // layout's reading order.
            List<Component> focusList = new ArrayList<Component>();
            focusList.addAll(code.getFocusComponents());
            focusList.addAll(description.getFocusComponents());
            focusList.addAll(supplierTable.getFocusComponents());
            focusList.addAll(storeTable.getFocusComponents());
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            code.requestFocusInWindowNow();
        }

        @Override
        public void setVisibleContainer(final VisibleContainer pane) {
            code.setVisibleContainer(pane);
            description.setVisibleContainer(pane);
            supplierTable.setVisibleContainer(pane);
            storeTable.setVisibleContainer(pane);
        }

        @Override
        public void kill() {
            // The guard makes a second kill a no-op. After kill the widget fields are null, so
            // methods here that touch them must not run afterwards.
            if (isKilled()) {
                return;
            }
            super.kill();
            code.kill();
            description.kill();
            supplierTable.kill();
            storeTable.kill();
            code = null;
            description = null;
            supplierTable = null;
            storeTable = null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // Widgets stay disabled while no node is set, whatever value the caller passes.
            boolean b = false;
            if (isNodeSet()) {
                b = isEnabled;
            }
            super.setEnabled(b);
            code.setEnabled(b);
            description.setEnabled(b);
            supplierTable.setEnabled(b);
            storeTable.setEnabled(b);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Converter getConverter() {
            return ConverterRegistry.getConverter(StringConverter.class);
        }

        @Override
        public void setNode(final Node<?> node) {
            super.setNode(node);
            this.node = node;
            // If the node carries no template value, the insert shows its loading state and an
            // asynchronous job is started whose loadData yields null, with this panel as invoker.
            if (this.node.getValue(MatDispoSupplierAndStoreTemplateComplete.class) == null) {
                SupplierStoreTemplateConfig.this.editPanel.setLoading(true);
                SupplierStoreTemplateConfig.this.startAnimation(Words.LoadData);
                ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                    @Override
                    public Node<?> loadData() throws Exception {
                        return null;
                    }

                    @Override
                    public RemoteLoader getInvoker() {
                        return SupplierStoreTemplateConfigPanel.this;
                    }

                    @Override
                    public long getID() {
                        return 0;
                    }
                };
                ThreadSafeLoader.run(run);
            } else {
                // If a template is already present, binding happens right away on the calling
                // thread, without the loading animation.
                remoteObjectLoaded(node);
            }
        }

        @Override
        public DtoField getAttributeName() {
            // The code field is reported as this panel's attribute name.
            return MatDispoSupplierAndStoreTemplateComplete_.code;
        }

        @Override
        public void remoteObjectLoaded(final Node<?> node) {
            // An exception delivered as the node's value is shown in a dialog. Loading is then
            // cleared and controls re-enabled, and the method returns without rebinding the
            // widgets or replacing the stored node.
            if (node != null && node.getValue() instanceof ClientServerCallException) {
                InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
                SupplierStoreTemplateConfig.this.editPanel.setLoading(false);
                SupplierStoreTemplateConfig.this.stopAnimation();
                setEnabled(true);
                SupplierStoreTemplateConfig.this.setEnabled(true);
                return;
            }
            // A null node is stored as well; in that case the widgets keep their previous
            // bindings, but loading is still cleared below.
            this.node = node;
            if (this.node != null) {
                // Each widget gets the child named by the matching metamodel field, so edits go
                // straight into the row's node tree.
                code.getElement().setNode(this.node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.code));
                description.getElement()
                        .setNode(this.node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.description));
                supplierTable.getModel()
                        .setNode(this.node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.suppliers));
                storeTable.getModel().setNode(this.node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.stores));
            }
            // These steps run on both null and non-null nodes, ending the loading state started in
            // setNode.
            SupplierStoreTemplateConfig.this.editPanel.setLoading(false);
            SupplierStoreTemplateConfig.this.stopAnimation();
            setEnabled(true);
            SupplierStoreTemplateConfig.this.setEnabled(true);
        }

        @Override
        public void errorOccurred(final ClientException exception) {
            // The dialog is anchored on the enclosing insert rather than on this panel.
            InnerPopupFactory.showErrorDialog(exception, SupplierStoreTemplateConfig.this);
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // Every table row is checked, including rows flagged deleted, and each problem becomes a
        // FATAL entry.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
        Set<String> codes = new HashSet<String>();
        Set<String> descriptions = new HashSet<String>();
        // Missing values are tracked by these two flags and reported only once after the loop, not
        // once per row.
        boolean descriptionSet = true;
        boolean codeSet = true;
        while (it.hasNext()) {
            Node node = it.next();
            if (node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.code).getValue() == null) {
                codeSet = false;
            } else if (codes.contains(node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.code).getValue())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Code " + node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.code).getValue()
                                + " is not unique."));
            } else {
                codes.add((String) node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.code).getValue());
            }
            // The description check is independent of the code check, so one row can yield both a
            // code entry and a description entry.
            if (node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.description).getValue() == null) {
                descriptionSet = false;
            } else if (descriptions
                    .contains(node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.description).getValue())) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Description " + node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.description)
                                .getValue() + " is not unique."));
            } else {
                descriptions
                        .add((String) node.getChildNamed(MatDispoSupplierAndStoreTemplateComplete_.description)
                                .getValue());
            }
        }
        if (!codeSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Codes are set"));
        }
        if (!descriptionSet) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure all Descriptions are set"));
        }

        // The list is empty when all rows pass, and also when the table has no rows.
        return validationObjects;
    }

}
