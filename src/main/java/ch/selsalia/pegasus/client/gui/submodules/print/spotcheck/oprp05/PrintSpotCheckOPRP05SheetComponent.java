/*
 * Builds a print popup that asks the quality service to generate the OPRP05 sheet for one
 * spot-check review and passes the returned file to the inherited processFile. Unlike a fixed
 * report type, the variant is picked once at construction from two flags. One flag is in the
 * review's measurement base config and the other in the QualitySettingsComplete affix. getJob
 * wraps the server call in a ThreadSafeExecutable. That executable reads the report selected in
 * the popup and the review id, processes the file, sets printed and returns a Boolean node. The
 * nested Layout adds only a border below the inherited print components, and the filter-chain,
 * batch and popup-value hooks return null or do nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.spotcheck.oprp05;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintSpotCheckOPRP05SheetComponent extends DefaultScrollablePrintPopup2<OPRP05SpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the review being printed; the title, the report-type choice, the server request and
     * getCurrentNode all read this node.
     */
    private Node<OPRP05SpotCheckReviewLight> node;

    public PrintSpotCheckOPRP05SheetComponent(Node<OPRP05SpotCheckReviewLight> node) {
        // findReportType is static because it runs inside the super(...) argument, before any
        // instance method may be called; the node must already hold a review with a measurement
        // and base config.
        super(false, false, findReportType(node));
        this.node = node;
        // The layout is set here and again in insertElements, so Layout applies whichever runs
        // first.
        getViewContainer().setLayout(new Layout());
    }

    /**
     * chooses the report variant by pre-process department usage and the quantity setting
     */
    private static ReportTypeE findReportType(Node<OPRP05SpotCheckReviewLight> node) {
        // Both flags are tested with Boolean.TRUE.equals, so null counts as false. For example,
        // department usage TRUE and quantity null give KITCHEN_FORECAST_OPRP05_BY_RECIPE, while
        // both null give KITCHEN_FORECAST_OPRP05. The choice is made once, so later settings
        // changes do not affect an open component.
        if (Boolean.TRUE.equals(node.getValue().getMeasurement().getBaseConfig().getUsePreProcessDepartment())) {
            // Needs a QualitySettingsComplete affix whose value is set; its quantity flag adds the
            // QTY variant of the by-recipe report.
            return Boolean.TRUE.equals(NodeToolkit.getAffixClass(QualitySettingsComplete.class)
                                                  .getValue()
                                                  .getShowQuantityOnOPRP05()) ? ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE_QTY
                                                                              : ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE;
        } else {
            // Without department usage the plain OPRP05 report is used, in its QTY variant when
            // the quantity flag is TRUE.
            return Boolean.TRUE.equals(NodeToolkit.getAffixClass(QualitySettingsComplete.class)
                                                  .getValue()
                                                  .getShowQuantityOnOPRP05()) ? ReportTypeE.KITCHEN_FORECAST_OPRP05_QTY
                                                                              : ReportTypeE.KITCHEN_FORECAST_OPRP05;
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    /**
     * apply changes to configuration
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    /**
     * create the configuration
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {

        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public String getTitleString() {
        return Words.Ccp0102;
    }

    @Override
    public String getTitleValue() {
        // Reads the name from the node's value, so the node must hold a review when the title is
        // asked for.
        return node.getValue().getName();
    }

    /**
     * override to enable the preview button
     * 
     * @param ip
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Runs after super so the popup is stored first, then turns the preview button back on for
        // this view.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup, so printing only goes through its buttons.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a repeated call returns without running super.kill again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Stacks the inherited components and adds one border; an inherited height of 80 and a border
     * of 4 give a preferred size of (0, 84).
     */
    private class Layout extends DefaultLayout {
        /*
         * (non-Javadoc)
         * 
         * @see
         * java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            y += border;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;

            return new Dimension(0, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                OPRP05SpotCheckReviewLight ccp = node.getValue();
                // Generates the sheet on the server with the report chosen in the popup and a
                // reference built from the review id only.
                PegasusFileComplete f = ServiceManagerRegistry.getService(QualityServiceManager.class)
                                                              .createOPRP05SheetSpotCheck(getSelectedReport(),
                                                                      new OPRP05SpotCheckReviewReference(
                                                                              ccp.getId()))
                                                              .getValue();
                processFile(f);
                // Set only after processFile returns, so a failure leaves printed unchanged.
                printed = true;
                // The Boolean node only signals completion to the loader and carries no sheet
                // data.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names the outer component as the invoker, so the loaded node goes to it.
                return PrintSpotCheckOPRP05SheetComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this component uses the same id, 0.
                return 0;
            }
        };
        return run;
    }

    @Override
    public Node<OPRP05SpotCheckReviewLight> getCurrentNode() {
        return node;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        // createComponents runs after the layout is reset, so Layout places the new components.
        createComponents();
    }

    @Override
    public BatchJob<OPRP05SpotCheckReviewLight> createBatchJob(Node<OPRP05SpotCheckReviewLight> value,
                                                               ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public boolean validateContent() {
        // Nothing is checked before the popup accepts.
        return true;
    }

}
