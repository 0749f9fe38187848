/*
 * Shows a print popup for one flight's kitchen forecast and, when run, downloads and previews
 * every file the kitchen report service returns. The constructor stores the flight and queues a
 * load of the cached super article categories before the popup is shown. insertElements adds a
 * combo-style config panel below the inherited components. getJob's loadData takes the panel's
 * configuration, narrows the period to the flight's STD, adds the flight, and opens each returned
 * file in turn. The layout places the config panel one border below the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.kitchenforecast;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.KitchenForecastConfigPanel_ComboStyle;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.KitchenreportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrintFlightKitchenForecastComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long      serialVersionUID = 1L;
    /**
     * The flight the forecast is for. It is also what getCurrentNode returns.
     */
    private Node<FlightLight>      flightNode;

    /**
     * Created in insertElements, so it is null until then. The layout checks for null, but
     * loadData reads it directly and so needs insertElements to have run first.
     */
    private KitchenForecastConfigPanel_ComboStyle   configPanel;

    public PrintFlightKitchenForecastComponent(final Node<FlightLight> node) {
        super(false, false, false, false, ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED);
        this.flightNode = node;
        // warm up the article category cache before the popup is shown
        loadBeforeShowing(() -> {
            try {
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                    .getAllSuperArticleCategoriesCached();
            } catch (Exception e) {
                // If the category cache fails to load, an error dialog is shown on this popup and
                // the exception goes no further.
                InnerPopupFactory.showErrorDialog(e, PrintFlightKitchenForecastComponent.this);
            }
        });
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1= s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new Layout());
        createComponents();
        configPanel = new KitchenForecastConfigPanel_ComboStyle(null, false);
        // The combo data is loaded as the panel is created, before the panel joins the view.
        configPanel.loadComboData();
        this.getViewContainer().add(configPanel);
    }


    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
    }


    @Override
    public String getTitleString() {
        return Words.FlightKitchenForecast;
    }

    @Override
    public String getTitleValue() {
        return this.flightNode.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled after the base class has received the popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }


    @Override
    public void kill() {
        // This guard makes kill idempotent, so the base cleanup runs at most once per call chain.
        if (isKilled()) {
            return;
        }

        super.kill();
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            // layoutInheritedComponents returns where the inherited components end. For example,
            // with an end of 120 and a border of 10, the panel is placed at y 130 and is the
            // parent width minus 20 wide.
            int y = layoutInheritedComponents(parent) + border;
            if (configPanel != null) {
                configPanel.setLocation(border, y);
                configPanel.setSize(parent.getWidth() - 2 * border, (int) configPanel.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;

            // The preferred width is fixed at 250 whatever the content.
            int w = 250;

            if (configPanel != null) {
                // This adds the panel height plus another border, matching the offset used in
                // layoutContainer. For example, 120 + 10 + 80 + 10 gives 220.
                h += configPanel.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(w, h);
        }
    }



    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The panel's configuration is read when the job runs, so it carries the user's
                // current combo choices.
                KitchenForecastReportConfiguration config = configPanel.getConfig();
                List<String> warnings = new ArrayList<>();
                // Start and end are both the flight's STD, so the period covers only this one
                // departure time.
                config.setPeriod(
                        new TimestampPeriodComplete(flightNode.getValue().getStd(), flightNode.getValue().getStd()));
                // The flight is added to the configuration's flight list, which the service uses
                // together with the period.
                config.getFlights().add((FlightReference) flightNode.getValue());
                List<PegasusFileComplete> ref = ServiceManagerRegistry
                        .getService(KitchenreportServiceManager.class)
                                .createKitchenForecastReport(config, new ListWrapper(warnings)).getList();
                // Every returned file is downloaded and then opened for preview, one after
                // another. An empty list opens nothing but still reports success.
                for (PegasusFileComplete pf : ref) {
                    File f = FileTransferUtil.download(pf);
                    PrintPopupToolkit.previewFile(f);
                }

                Node<Boolean> b = new Node<>();
                // The returned node only signals success with true.
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintFlightKitchenForecastComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports id 0.
                return 0;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return flightNode;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
        return null;
    }

}
