/*
 * Shows a print popup for a store delivery list. insertElements binds a period editor and a
 * customer search field to a node that wraps a StockReportConfiguration, and the nested Layout
 * stacks both fields below the inherited print controls. getJob later commits that node, sets the
 * format and stylesheet, and asks the store report service for the file. The node stockConfig is
 * the state shared by the editors and the job, so edits reach the server only through its commit.
 * kill releases both editors and clears their fields, and the layout and visibility methods check
 * those fields for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.deliverylist;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintDeliveryListComponent extends DefaultScrollablePrintPopup2<StoreLight> {
    /**
     * Places the two extra editors under the space the inherited components take. Each editor
     * spans the parent width minus one border on each side and uses its preferred height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer( Container parent ) {
            // y starts at the bottom of the inherited components. Each editor is placed one border
            // below y, and y then moves to one border below that editor. The customer search
            // therefore sits above the period, whatever order they were added to the container.
            int y = layoutInheritedComponents(parent);
            if (customerSearch != null) {
                customerSearch.setLocation(border, y + border);
                customerSearch.setSize(parent.getWidth() - 2 * border,
                        ( int ) customerSearch.getPreferredSize().getHeight());
                y = customerSearch.getY() + customerSearch.getHeight() + border;
            }
            if (period != null) {
                period.setLocation(border, y + border);
                period.setSize(parent.getWidth() - 2 * border, ( int ) period.getPreferredSize().getHeight());
                y = period.getY() + period.getHeight() + border;
            }
        }

        @Override
        public Dimension preferredLayoutSize( Container parent ) {
            // Height is the inherited height plus one border, then each present editor's preferred
            // height followed by a border. With inherited height 100, border 5, customer 30 and
            // period 40, this gives 100+5+30+5+40+5 = 185. A width of 0 leaves the width to the
            // parent.
            int h = getInheritedComponentsHeight();
            h += border;
            if (customerSearch != null) {
                h += customerSearch.getPreferredSize().getHeight();
                h += border;
            }
            if (period != null) {
                h += period.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(0, h);
        }

    }

    private static final long serialVersionUID = 1L;
    /**
     * Node that wraps the configuration DTO. The editors write into its children, and getJob reads
     * it after commit.
     */
    private Node<StockReportConfiguration> stockConfig;
    private TitledPeriodEditor period;
    private TitledItem<SearchTextField2<CustomerLight>> customerSearch;

    public PrintDeliveryListComponent() {
        super(true, false, false, false, ReportTypeE.STOCK_EXPORT);
    }

    @Override
    public void updateConfiguration( FilterChainConfiguration conf ) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1 = s[1];
        }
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
        CheckedListAdder.addToList(focusList, period);
        return focusList;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new PrintDeliveryListComponent.Layout());
        StockReportConfiguration config = new StockReportConfiguration();
        // The period defaults to today for both start and end. Each date comes from its own
        // System.currentTimeMillis call.
        config.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
        // getNode4DTO wraps the DTO so its child nodes can be handed to the editors below.
        // createComponents runs before these two editors exist. Both editors are built from
        // stockConfig, so they edit the same configuration.
        stockConfig = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
        createComponents();
        period = new TitledPeriodEditor(stockConfig.getChildNamed(StockReportConfiguration_.period), null);
        customerSearch = new TitledItem<>(
                SearchTextField2Factory.getCustomerSearchField(true,
                        stockConfig.getChildNamed(StockReportConfiguration_.customer)),
                Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        getViewContainer().add(period);
        getViewContainer().add(customerSearch);
    }

    @Override
    public String getTitleString() {
        return Words.Stores;
    }

    @Override
    public String getTitleValue() {
        return Words.DeliveryList;
    }

    @Override
    public void setInnerPopUp( InnerPopUp2 ip ) {
        super.setInnerPopUp(ip);
        // The preview button is always enabled, in line with getIsPreviewAnyway returning true.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues( PopupAction isOK ) {
        // No values are returned with the popup action, because the report settings travel through
        // stockConfig in getJob instead.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Repeated calls return early, so each editor is killed only once. The fields are nulled
        // after the super call, so Layout and the visibility methods skip them afterwards.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (period != null) {
            period.kill();
        }
        if (customerSearch != null) {
            customerSearch.kill();
        }
        period = null;
        customerSearch = null;
    }

    @Override
    public void addInheritedComponents() {
        // The extra editors are shown and hidden together with the inherited components, and only
        // while they have not been killed.
        super.addInheritedComponents();
        if (period != null) {
            period.setVisible(true);
        }
        if (customerSearch != null) {
            customerSearch.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (period != null) {
            period.setVisible(false);
        }
        if (customerSearch != null) {
            customerSearch.setVisible(false);
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // commit pushes pending editor values into the DTO before getValue reads it.
                // Without it, the period and customer chosen in the popup could be missing from
                // the request.
                stockConfig.commit();
                StockReportConfiguration config = stockConfig.getValue();
                // The output is fixed to PDF, whatever format the configuration held.
                config.setFormat(ReportingOutputFormatE.PDF);
                ListWrapper<ReportFileComplete> reps =  ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class).getReportStylesheets(
                                ReportTypeE.FLIGHT_DELIVERY_LIST);
                // When several stylesheets come back, the first one is used. When none come back,
                // the stylesheet stays as the configuration had it.
                if (!reps.getList().isEmpty()) {
                    config.setStylesheet(reps.getList().get(0));
                }
                PegasusFileComplete file =  ServiceManagerRegistry
                        .getService(StoreReportServiceManager.class).createStoreDeliveryList(config).getValue();
                // processFile handles the generated file, and then a Node holding true is returned
                // as the job's result.
                processFile(file);
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0L);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintDeliveryListComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;
    }

    @Override
    public BatchJob<StoreLight> createBatchJob( Node<StoreLight> value, ThreadSafeExecutable job ) {
        return null;
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        return null;
    }

}
