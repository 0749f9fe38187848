/*
 * A popup insert that loads a product's label specification history in the background and shows it
 * in a titled table. setInnerPopUp must run first: it creates the inherited components, leaves
 * only OK enabled, shows a loading animation and starts a ThreadSafeLoader. The loader's loadData
 * asks ProductReportServiceManager for the history by product id and turns the list into nodes.
 * remoteObjectLoaded receives those nodes, drops the animation, adds the table and rebuilds the
 * components. The table field is shared with the private Layout and with kill, and stays null
 * until data arrive.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.product.labelspecificationhistory;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.LabelSpecificationHistoryTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.product.LabelSpecificationHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class LabelSpecificationHistoryReportComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * The value's id is the server query key, and the current variant's name becomes the title
     * value.
     */
    private final Node<ProductComplete> product;

    /**
     * Stays null until remoteObjectLoaded runs, so Layout and kill both check for null first.
     */
    private TitledItem<Table2> table;

    /**
     * Constructor for LabelSpecificationHistoryReportComponent
     *
     * @param product
     */
    public LabelSpecificationHistoryReportComponent(final Node<ProductComplete> product) {
        super(false, false);
        this.product = product;
        // Installs the custom Layout so the table is placed below the inherited components and not
        // by a stock layout manager.
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 popup) {
        super.setInnerPopUp(popup);
        // The inherited components are built here, removed while loading, and built again in
        // remoteObjectLoaded once the table has been added.
        this.createComponents();
        popup.enableOKButton(true);
        // With only OK enabled, and Enter also closing the popup, the user can only confirm and
        // cannot cancel.
        popup.enableCancelButton(false);
        this.removeInheritedComponents();
        this.ensureAnimation(Words.LoadData);
        ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Runs on the loader's thread, so the remote call does not block the UI, and the
                // product is identified only by its id wrapped in a ProductReference.
                List<LabelSpecificationHistoryComplete> history = ServiceManagerRegistry
                    .getService(ProductReportServiceManager.class).getLabelSpecificationHistory(
                    new ProductReference(LabelSpecificationHistoryReportComponent.this.product.getValue().getId()))
                    .getList();

                // The node returned here is the one later set on the table model.
                return INodeCreator.getDefaultImpl().createNodes(history, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return LabelSpecificationHistoryReportComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        });
    }

    @Override
    public void remoteObjectLoaded(final Node node) {
        // The loading animation is removed before the table is added, so the two are never shown
        // together.
        this.removeAnimation(false);
        this.table = new TitledItem<Table2>(new LabelSpecificationHistoryTable(), Words.History,
                TitledItem.TitledItemOrientation.NORTH);
        this.table.setIgnorePrefHeight(true);
        // The table shows the history only through this node, so no other code in this class
        // refreshes its rows.
        this.table.getElement().getModel().setNode(node);
        this.getViewContainer().add(this.table);
        this.createComponents();
    }

    @Override
    public String getTitleString() {
        return Words.Product;
    }

    @Override
    public String getTitleValue() {
        return product.getValue().getCurrentVariant().getName();
    }

    @Override
    protected String getFinishedText() {
        return Words.Successful;
    }

    @Override
    protected String getProgressText() {
        return Words.LoadData;
    }

    @Override
    protected void startPrinting() {
        this.popup.hidePopUp();
    }

    @Override
    public Object[] getValues(final PopupAction action) {
        // No value is passed back for any popup action.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    @Override
    public void kill() {
        // A repeated kill returns at once, so neither super.kill nor the table's kill runs twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.table != null) {
            this.table.kill();
        }
        // Clearing the field makes any later layout pass skip the table.
        this.table = null;
    }

    private class Layout extends DefaultLayout {

        /**
         * {@inheritDoc}
         *
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(final Container parent) {
            // For example, inherited components ending at 80 with a border of 10 put the table at
            // y 90. A parent height of 500 then gives the table a height of 500 - 90 - 10 = 400.
            int y = LabelSpecificationHistoryReportComponent.this.layoutInheritedComponents(parent)
                    + LabelSpecificationHistoryReportComponent.this.border;
            if (LabelSpecificationHistoryReportComponent.this.table != null) {
                LabelSpecificationHistoryReportComponent.this.table.setLocation(0, y);
                LabelSpecificationHistoryReportComponent.this.table.setSize(parent.getWidth(),
                        parent.getHeight() - y - LabelSpecificationHistoryReportComponent.this.border);
            }
        }

        /**
         * {@inheritDoc}
         *
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred size covers only the inherited components and one border, with a width
            // of 0. The table takes whatever height is left in the space the popup gives.
            return new Dimension(0, LabelSpecificationHistoryReportComponent.this.getInheritedComponentsHeight()
                    + LabelSpecificationHistoryReportComponent.this.border);
        }
    }
}
