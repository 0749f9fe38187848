/*
 * Builds a popup that exports the orders and invoices of one period as a file. The constructor
 * creates a configuration whose start and end are both the current day and wraps it in a node.
 * insertElements binds a period editor to the node's start and end date children, and adds one
 * check box per sheet flag in SHEETS. createFilterChainConfig and updateConfiguration save and
 * restore those values as string properties. getJob commits the node, copies the editor's dates in
 * and asks the three way match service for the export. It passes the file to processFile and hands
 * a true node to this component as RemoteLoader.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.twm.remote.combined;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMCombinedExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Combined order and invoice export of a period: the period and the sheets to include are bound
 * to a TWMCombinedExportConfiguration, which the job hands to the server's orders-and-invoices
 * export; the returned file goes to processFile.
 */
public class ThreeWayMatchPeriodOrderInvoiceAnalysisComponent extends DefaultScrollablePrintPopup2<ThreeWayMatchLight> {

    private static final long serialVersionUID = 1L;

    /**
     * These are the property names of the configuration's date children, and also the keys under
     * which createFilterChainConfig stores the dates.
     */
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    /** The sheet flags of the configuration, each shown as one check box. */
    private static final String[][] SHEETS = { { "includeSummary", Words.IncludeSummarySheet },
            { "includeSupplierOverview", Words.IncludeSupplierSummarySheet },
            { "includeAllOrders", Words.IncludeAllOrdersSheet }, { "includeAllInvoices", Words.IncludeAllInvoicesSheet },
            { "showOnlyAttachedOrders", Words.UseOnlyAttachedOrders } };

    /**
     * The period editor and the check boxes edit this node's children, and getJob commits it
     * before reading the configuration.
     */
    private final Node<TWMCombinedExportConfiguration> configNode;
    /**
     * Stays null until insertElements runs; Layout checks for that before placing anything.
     */
    private TitledPeriodEditor periodEditor;
    /**
     * Holds one item per SHEETS row in the same order, so index i of both refers to the same flag;
     * updateConfiguration and createFilterChainConfig rely on this.
     */
    private final List<TitledItem<CheckBox>> sheets = new ArrayList<TitledItem<CheckBox>>();

    public ThreeWayMatchPeriodOrderInvoiceAnalysisComponent() {
        super(false, false, false, false, null);
        TWMCombinedExportConfiguration config = new TWMCombinedExportConfiguration();
        config.setStartDate(new Date(System.currentTimeMillis()));
        config.setEndDate(new Date(System.currentTimeMillis()));
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();
        // The editor reads and writes the START_DATE and END_DATE children of the configuration
        // node.
        periodEditor = new TitledPeriodEditor(configNode.getChildNamed(START_DATE), configNode.getChildNamed(END_DATE),
                true, null, (String) null);
        getViewContainer().add(periodEditor);
        for (String[] sheet : SHEETS) {
            TitledItem<CheckBox> item = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(sheet[0])),
                    sheet[1], TitledItemOrientation.EAST);
            sheets.add(item);
            getViewContainer().add(item);
        }
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // Properties whose names match neither a date nor a sheet flag are skipped.
        for (String[] property : conf.getProperties()) {
            if (property[0].equals(START_DATE) || property[0].equals(END_DATE)) {
                try {
                    // The value is parsed as epoch milliseconds, the form createFilterChainConfig
                    // writes, and the matching chooser's node gets the new date.
                    Date d = new Date(Long.valueOf(property[1]));
                    (property[0].equals(START_DATE) ? periodEditor.getStartDateChooser() : periodEditor.getEndDateChooser())
                            .getNode().setValue(d, 0);
                } catch (Exception e) {
                    // a date that is not a number keeps the editor's date
                }
            }
            for (int i = 0; i < SHEETS.length; i++) {
                if (SHEETS[i][0].equals(property[0])) {
                    // Boolean.valueOf gives true only for "true", ignoring case, so any other text
                    // such as "yes" unchecks the box.
                    sheets.get(i).getElement().setChecked(Boolean.valueOf(property[1]));
                }
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Dates are stored as getTime() millisecond strings, so that updateConfiguration can parse
        // them back with Long.valueOf.
        conf.addProperty(START_DATE, "" + periodEditor.getStartDate().getTime());
        conf.addProperty(END_DATE, "" + periodEditor.getEndDate().getTime());
        for (int i = 0; i < SHEETS.length; i++) {
            // Each flag is stored as "true" or "false" under its SHEETS property name.
            conf.addProperty(SHEETS[i][0], "" + sheets.get(i).getElement().isChecked());
        }
        return conf;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node is committed before its value is read. The two dates are then
                // overwritten from the period editor, so the export always uses the editor's
                // period.
                configNode.commit();
                TWMCombinedExportConfiguration config = configNode.getValue();
                config.setStartDate(periodEditor.getStartDate());
                config.setEndDate(periodEditor.getEndDate());
                PegasusFileComplete file = ServiceManagerRegistry.getService(ThreeWayMatchServiceManager.class)
                        .createOrdersInvoicesExport(config).getValue();
                processFile(file);
                Node<Boolean> result = new Node<Boolean>();
                // The result handed to this component as RemoteLoader is only a node holding true;
                // the file went to processFile above.
                result.setValue(true, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ThreeWayMatchPeriodOrderInvoiceAnalysisComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public boolean getIsPreviewAnyway() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = super.getFocusComponents();
        CheckedListAdder.addToList(components, periodEditor);
        return components;
    }

    @Override
    public String getTitleString() {
        return Words.ThreeWayMatch;
    }

    @Override
    public String getTitleValue() {
        return Words.Analysis;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 popUp) {
        super.setInnerPopUp(popUp);
        // Besides the inherited setup, the preview button is enabled, matching getIsPreviewAnyway
        // returning true.
        popUp.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns an empty array rather than null for every action.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Node<ThreeWayMatchLight> getCurrentNode() {
        // Neither a current node nor a batch job is provided; both methods return null.
        return null;
    }

    @Override
    public BatchJob<ThreeWayMatchLight> createBatchJob(Node<ThreeWayMatchLight> value, ThreadSafeExecutable job) {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            // Before insertElements has run, none of this component's own items exist to place.
            if (periodEditor == null) {
                return;
            }
            // The editor is inset by border on both sides and starts half a border down. For
            // example, with border 10 and y 40 it sits at x 10, y 45, and is 20 pixels narrower
            // than the parent.
            periodEditor.setLocation(border, y + border / 2);
            periodEditor.setSize(parent.getWidth() - 2 * border, (int) periodEditor.getPreferredSize().getHeight());
            y = periodEditor.getY() + periodEditor.getHeight();
            for (TitledItem<CheckBox> sheet : sheets) {
                // Each item follows the previous one with a quarter-border gap and keeps its
                // preferred size; integer division makes border 10 give a gap of 2.
                sheet.setLocation(border, y + border / 4);
                sheet.setSize(sheet.getPreferredSize());
                y = sheet.getY() + sheet.getHeight();
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the inherited height plus one border, the editor plus half a border, and each
            // item plus a quarter border. For example, border 10, inherited 30, editor 24 and five
            // items of 20 give 40 + 29 + 5 × 22 = 179.
            int h = getInheritedComponentsHeight() + border;
            if (periodEditor != null) {
                h += periodEditor.getPreferredSize().getHeight() + border / 2;
            }
            for (TitledItem<CheckBox> sheet : sheets) {
                h += sheet.getPreferredSize().getHeight() + border / 4;
            }
            // The width is fixed at 250, whatever the parent's size.
            return new Dimension(250, h);
        }
    }
}
