/*
 * Builds the popup body for exporting store barcodes as a PDF. insertElements wraps a newly
 * constructed StockReportConfiguration in a node and binds an all-stores checkbox and a store
 * table to its children, and the inner Layout stacks these widgets under the inherited components.
 * Before printing, validateBeforePrint demands at least one store unless all stores are ticked.
 * getJob's loadData commits the node, fills in format, stylesheet and store selection, asks the
 * store report service for the file and passes it to processFile. kill tears the three widgets
 * down once.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.barcode.article;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExportStoreBarcodeComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Node wrapping the configuration sent to the server; the checkbox and the store table edit
     * its children, and loadData commits it and reads its value.
     */
    private Node<StockReportConfiguration> stockConfig;


    // stock
    private TitledItem<CheckBox> allStores;
    private StoreSearchTable stores;
    private HorizontalSeparator sep6;


    /**
     * Places the checkbox, the table and the separator one below another under the inherited
     * components, each as wide as the parent minus a border on each side.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // y starts just below what the base class laid out, and each block below moves it past
            // the widget it placed, so a null widget is skipped without leaving a gap.
            int y = ExportStoreBarcodeComponent.this.layoutInheritedComponents(parent);
            if (ExportStoreBarcodeComponent.this.allStores != null) {
                ExportStoreBarcodeComponent.this.allStores.setLocation(ExportStoreBarcodeComponent.this.border,
                        y + ExportStoreBarcodeComponent.this.border);
                ExportStoreBarcodeComponent.this.allStores
                        .setSize(parent.getWidth() - 2 * ExportStoreBarcodeComponent.this.border,
                                (int) ExportStoreBarcodeComponent.this.allStores.getPreferredSize()
                                        .getHeight());
                // Only half a border separates the checkbox from the table, and the preferred
                // height counts the same gap; with border 10 the gap is 5 pixels, and integer
                // division makes border 11 give 5 as well.
                y = ExportStoreBarcodeComponent.this.allStores.getY()
                        + ExportStoreBarcodeComponent.this.allStores.getHeight()
                        + ExportStoreBarcodeComponent.this.border / 2;
            }
            // The table is laid out 400 pixels high, the same height the preferred height reserves.
            if (ExportStoreBarcodeComponent.this.stores != null) {
                ExportStoreBarcodeComponent.this.stores.setLocation(ExportStoreBarcodeComponent.this.border, y);
                ExportStoreBarcodeComponent.this.stores
                        .setSize(parent.getWidth() - 2 * ExportStoreBarcodeComponent.this.border, 400);
                y = ExportStoreBarcodeComponent.this.stores.getY() + ExportStoreBarcodeComponent.this.stores.getHeight()
                        + ExportStoreBarcodeComponent.this.border;
            }
            if (ExportStoreBarcodeComponent.this.sep6 != null) {
                ExportStoreBarcodeComponent.this.sep6.setLocation(ExportStoreBarcodeComponent.this.border, y);
                ExportStoreBarcodeComponent.this.sep6
                        .setSize(parent.getWidth() - 2 * ExportStoreBarcodeComponent.this.border,
                                (int) ExportStoreBarcodeComponent.this.sep6.getPreferredSize().getHeight());
                y = ExportStoreBarcodeComponent.this.sep6.getY() + ExportStoreBarcodeComponent.this.sep6.getHeight()
                        + ExportStoreBarcodeComponent.this.border;
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Adds up the same heights and gaps that layoutContainer uses; for example inherited
            // 100, border 10, checkbox 20 and separator 2 give 100+10+20+5+400+10+2+10 = 557.
            int h = ExportStoreBarcodeComponent.this.getInheritedComponentsHeight();
            h += ExportStoreBarcodeComponent.this.border;
            if (ExportStoreBarcodeComponent.this.allStores != null) {
                h += ExportStoreBarcodeComponent.this.allStores.getPreferredSize().getHeight();
                h += ExportStoreBarcodeComponent.this.border / 2;
            }
            if (ExportStoreBarcodeComponent.this.stores != null) {
                h += 400;
                h += ExportStoreBarcodeComponent.this.border;
            }
            if (ExportStoreBarcodeComponent.this.sep6 != null) {
                h += ExportStoreBarcodeComponent.this.sep6.getPreferredSize().getHeight();
                h += ExportStoreBarcodeComponent.this.border;
            }
            // Width is returned as 0; only the height is computed here.
            return new Dimension(0, h);
        }
    }

    public ExportStoreBarcodeComponent() {
        // Passes the stock-export report type to the base popup.
        super(false, false, false, false, ReportTypeE.STOCK_EXPORT);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

        for (String[] prop : conf.getProperties()) {
            String name = prop[0];
            String value = prop[1];
        }
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        return null;
    }

    @Override
    public boolean getIsPreviewAnyway() {
        return true;
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }




    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        // The checkbox and then the table are appended after the base class's focus components.
        CheckedListAdder.addToList(focusList, this.allStores);
        CheckedListAdder.addToList(focusList, this.stores);
        return focusList;
    }

    @Override
    public void insertElements() {
        // The layout is set before any widget is added to the view container.
        getViewContainer().setLayout(new Layout());
        StockReportConfiguration config = new StockReportConfiguration();
        // Each call wraps a newly constructed configuration, so the widgets bound below start from
        // that fresh value.
        this.stockConfig = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);

        // Base components are created first; layoutInheritedComponents positions them above this
        // class's widgets.
        createComponents();

        // The checkbox is bound to the printAllStores child and the table model below to
        // includedStores, so user edits land in stockConfig.
        this.allStores = new TitledItem<>(new CheckBox(
                this.stockConfig.getChildNamed(StockReportConfiguration_.printAllStores)), Words.IncludeAllStores,
                TitledItem.TitledItemOrientation.EAST);
        this.stores = new StoreSearchTable();
        this.stores.getModel().setNode(this.stockConfig.getChildNamed(StockReportConfiguration_.includedStores));

        this.sep6 = new HorizontalSeparator();

        // Added in the same order in which the Layout stacks them.
        getViewContainer().add(this.allStores);
        getViewContainer().add(this.stores);
        getViewContainer().add(this.sep6);
    }

    @Override
    public String getTitleString() {
        return Words.Stores;
    }

    @Override
    public String getTitleValue() {
        return Words.BarCode;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);

        // Makes the preview button available on the hosting popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public void kill() {
        // Once killed, a second call returns here, so the widgets are never killed twice.
        if (isKilled()) {
            return; // prevent doublekilling
        }
        super.kill();
        if (this.allStores != null) {
            this.allStores.kill();
        }
        if (this.stores != null) {
            this.stores.kill();
        }
        if (this.sep6 != null) {
            this.sep6.kill();
        }
        // Nulling the fields makes the null checks in the layout and visibility methods skip these
        // widgets afterwards.
        this.allStores = null;
        this.stores = null;
        this.sep6 = null;
    }


    @Override
    public void addInheritedComponents() {
        // Widgets are shown again rather than re-added, mirroring removeInheritedComponents, which
        // only hides them.
        super.addInheritedComponents();
        if (this.allStores != null) {
            this.allStores.setVisible(true);
        }
        if (this.stores != null) {
            this.stores.setVisible(true);
        }
        if (this.sep6 != null) {
            this.sep6.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.allStores != null) {
            this.allStores.setVisible(false);
        }
        if (this.stores != null) {
            this.stores.setVisible(false);
        }
        if (this.sep6 != null) {
            this.sep6.setVisible(false);
        }
    }


    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        // A FATAL entry is added only when all stores is unticked and the store table has no rows;
        // ticked gives no entry from this check, and unticked with two stores gives none either.
        if (!this.allStores.getElement().isChecked()) {
            if (this.stores != null && this.stores.getModel().getNode().getChildCount() == 0) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureAtLeastOneStore));

            }
        }
        // The base class's checks are appended after this one; a null result from the base adds
        // nothing.
        List<ScreenValidationObject> objectList = super.validateBeforePrint();
        if (objectList != null) {
            validationObjects.addAll(objectList);
        }
        return validationObjects;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node is committed before getValue, so the configuration read next follows
                // the checkbox and table edits.
                ExportStoreBarcodeComponent.this.stockConfig.commit();
                StockReportConfiguration config = ExportStoreBarcodeComponent.this.stockConfig.getValue();
                // The output format is fixed to PDF, whatever the configuration held.
                config.setFormat(ReportingOutputFormatE.PDF);
                ListWrapper<ReportFileComplete> reps = ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getReportStylesheets(ReportTypeE.STORE_BARCODE);
                // The first barcode stylesheet the master data returns is used; if none is
                // returned, the stylesheet is left as the configuration had it.
                if (!reps.getList().isEmpty()) {
                    config.setStylesheet(reps.getList().get(0));
                }
                // With all stores ticked the table is ignored; otherwise each row's store id
                // becomes a StoreReference, so three rows give a list of three references.
                if (ExportStoreBarcodeComponent.this.allStores.getElement().isChecked()) {
                    config.setPrintAllStores(true);
                } else {
                    List<StoreReference> includedStores = new ArrayList<StoreReference>();
                    for (Iterator<Node<StoreLight>> it = ExportStoreBarcodeComponent.this.stores.getModel().getNode()
                            .getChilds(); it.hasNext();) {
                        Node<StoreLight> store = it.next();
                        includedStores.add(new StoreReference(store.getValue().getId()));
                    }
                    config.setIncludedStores(includedStores);
                }
                // Server call that builds the barcode file; processFile then hands the file on.
                PegasusFileComplete file = ServiceManagerRegistry
                        .getService(StoreReportServiceManager.class).createStockBarcode(config).getValue();

                ExportStoreBarcodeComponent.this.processFile(file);
                // The returned node only carries true; the file itself has already gone to
                // processFile.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0L);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                // This component acts as the loader that invokes the job.
                return ExportStoreBarcodeComponent.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        return run;
    }

}
