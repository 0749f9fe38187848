/*
 * Turns one flight into a PDF delivery slip, with a stylesheet the user picks from the reports
 * this class allows. isReportAllowed narrows the offered stylesheets for restaurant users when the
 * system settings pass CompanyUtil.isFPB. The title shows the flight's restaurant name or its
 * outbound code. getJob hands back an asynchronous job that builds a
 * FlightDeliverySlipReportConfiguration from the selected stylesheet and the flight's id, calls
 * FlightReportServiceManager, and passes the result to processFile. As in the other print popups,
 * the filter chain and the values are empty.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.wag.deliveryslip;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintWAGDeliverySlipComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The flight value is read twice: once for the title and again at job time, where only its id
     * is used.
     */
    private final Node<FlightLight> currentFlight;

    public PrintWAGDeliverySlipComponent(final Node<FlightLight> ref) {
        // DELIVERYSLIP is the report type handed to the parent, which the report filtering below
        // builds on.
        super(false, false, ReportTypeE.DELIVERYSLIP);
        this.currentFlight = ref;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {}

    @Override
    public boolean isReportAllowed(ReportFileComplete reportFileComplete) {
        // System settings come from the affix node, so the rule follows the installation's current
        // settings, not anything stored on the flight.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (CompanyUtil.isFPB(settings)) {
            UserServiceManager um = ServiceManagerRegistry.getService(UserServiceManager.class);
            UserComplete user = um.getCurrentUser();
            // Boolean.TRUE.equals treats a null restaurant flag like false, so such users fall
            // through to the parent's rule.
            if (Boolean.TRUE.equals(user.getRestaurantUser())) {
                // For a restaurant user, only reports whose description contains this fixed text
                // are allowed. For example, a description without it returns false even if the
                // parent would allow it.
                if (reportFileComplete.getDescription().contains("Weisse Arena")) {
                    return true;
                }
                return false;
            }
        }
        // Non-restaurant users and installations that fail isFPB get the parent's decision
        // unchanged.
        return super.isReportAllowed(reportFileComplete);
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // The layout is set before createComponents, so the inherited controls are placed by
        // Layout.
        getViewContainer().setLayout(new Layout());
        final int innerGap = 5;
        createComponents();
    }

    @Override
    public String getTitleString() {
        return "Order Sheet";
    }

    @Override
    public String getTitleValue() {
        // The restaurant name wins when one is set; for a flight with no restaurant, the outbound
        // code is shown instead.
        if (currentFlight.getValue().getRestaurant() != null) {
            return currentFlight.getValue().getRestaurant().getName();
        }
        return currentFlight.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        // The popup is stored by the parent first, then its preview button is enabled.
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Every action gets an empty array; nothing beyond the report selection is collected.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    @Override
    public void kill() {
        // A second kill returns here, so super.kill runs at most once through this method.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Width is left at 0, and the height is the inherited components' height.
            int h = getInheritedComponentsHeight();
            int w = 0;
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The stylesheet comes from the inherited report selection, limited by
                // isReportAllowed above.
                ReportFileComplete file = getSelectedReport();
                FlightDeliverySlipReportConfiguration config = new FlightDeliverySlipReportConfiguration();
                // Only the flight id is sent, wrapped in a FlightReference, not the whole
                // FlightLight.
                config.setDto(new FlightReference(currentFlight.getValue().getId()));
                config.setFormat(ReportingOutputFormatE.PDF);
                config.setStylesheet(file);
                // Fixed layout choices: body printed, no title page, not a cash slip, with
                // temperature and drawer details included.
                config.setPrintBody(true);
                config.setPrintTitlepage(false);
                config.setCashDeliverySlip(false);
                config.setIncludeTemperature(true);
                config.setIncludeDrawers(true);
                // @formatter:off
				PegasusFileComplete t = (PegasusFileComplete) (
						
							ServiceManagerRegistry.getService(FlightReportServiceManager.class))
								.createFlightDeliverySlipReport((DeliverySlipReportConfiguration) config, new ListWrapper<>())
								.getValue();
				// @formatter:on
                processFile(t);
                // The node holding true only marks completion; the generated file was already
                // handed to processFile.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The component is its own invoker, so loader results come back to this popup.
                return PrintWAGDeliverySlipComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        // Returns the flight node given to the constructor.
        return currentFlight;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
        return null;
    }

}
