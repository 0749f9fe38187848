/*
 * Shows a popup section that lets the user pick one report style sheet for a given report type as
 * a radio button. Loading is split in two steps. The runnable from getLoadBefore fetches the style
 * sheets, sorts them by description and applies the master-data report configuration, leaving the
 * filtered list in reports. Then processAfterLoadBeforeInSync, which must run on the Swing event
 * thread, turns each remaining report into a radio button and checks one of them.
 * getSelectedReport later reads the chosen button back as its ReportFileComplete.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup.content;

import ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent;
import ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContentWithLoadBefore;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import com.google.common.collect.Ordering;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

public class StyleSheetContent extends SubModulePopupContent implements SubModulePopupContentWithLoadBefore {

    /**
     * Holds one button per allowed report; the custom Layout places it at the top-left, full
     * width.
     */
    protected RadioButtonBox reportTypeBox;

    /**
     * Report type whose style sheets are offered; when null, nothing is loaded and no buttons are
     * created.
     */
    private ReportTypeE reportType;

    /**
     * Filtered, sorted style sheets written by doLoadConfig and read by
     * processAfterLoadBeforeInSync, so it is null until the load-before runnable has run.
     */
    private ListNode<List<ReportFileComplete>, ReportFileComplete> reports;

    public StyleSheetContent(ReportTypeE reportType) {
        this.reportType = reportType;
        this.reportTypeBox = new RadioButtonBox();
        setLayout(new Layout());
        add(this.reportTypeBox);
    }

    /**
     * @return return the selected Report that should be used for printing.
     *         If no report is selected, any available report is returned;
     *         null if there is none.
     */
    public ReportFileComplete getSelectedReport() {
        // Falls back to any button when the user selected none, so a report is returned whenever
        // at least one button exists.
        RadioButton b = null;
        if (reportTypeBox != null) {
            if (reportTypeBox.getSelectedButton() == null) {
                b = reportTypeBox.getAnyButton();
            } else {
                b = reportTypeBox.getSelectedButton();
            }
        }
        if (b != null) {
            // The cast holds because processAfterLoadBeforeInSync adds only ReportSelection
            // instances to the box.
            return ((DefaultScrollablePrintPopup2.ReportSelection) b).getUserObject();
        } else {
            return null;
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.reportTypeBox.getFocusComponents();
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        this.reportTypeBox.requestFocusInWindow();
    }

    /**
     * Runs as the load-before step. It fetches the style sheets, then applies each configuration
     * entry to the list, then wraps the list in a node. Sorting happens before filtering and
     * removal keeps order, so the buttons appear sorted by description.
     */
    private void doLoadConfig() {
        if (reportType != null) {
            try {
                // get style sheets
                final SearchResult<ReportFileComplete> r =
                        ServiceManagerRegistry
                                .getService(DefaultServiceManager.class).getReportStyleSheet(reportType);
                // The list is sorted and has entries removed in place, so the removals below work
                // on this same list.
                List<ReportFileComplete> results = r.getResults();

                // sort the results by description
                Collections.sort(results,
                        Ordering.natural().onResultOf((ReportFileComplete report) -> report.getDescription()));
                // get the report configuration from master data
                MasterDataServiceManager masterDataService = ServiceManagerRegistry.getService(
                        MasterDataServiceManager.class);
                List<ReportConfigurationComplete> reportConfig = masterDataService.getReportConfiguration(reportType)
                        .getList();

                // if we have a config check what to do with it.
                if (reportConfig != null) {
                    // Entries are applied in list order and each removes items from the already
                    // reduced list. Types other than the two handled here are ignored.
                    for (ReportConfigurationComplete rc : reportConfig) {
                        switch (rc.getType()) {
                            case HIDE_DEFAULT:
                                // When the default may not be shown, every report with a null id
                                // counts as the default and is removed.
                                if (!rc.getShowDefault()) {
                                    // simply remove the default report from the
                                    // results
                                    Iterator<ReportFileComplete> it = results.iterator();
                                    while (it.hasNext()) {
                                        if (it.next().getId() == null) {
                                            it.remove();
                                        }
                                    }
                                }
                                // Checked independently of showDefault, so a single entry can
                                // remove both the default report and a named report.
                                if (rc.getHideReport()) {
                                    // hide a report, as defined by the origin
                                    // report name
                                    Iterator<ReportFileComplete> it = results.iterator();
                                    while (it.hasNext()) {
                                        ReportFileComplete report = it.next();
                                        // Matches on exact, case-sensitive equality between the
                                        // report description and the configured origin report
                                        // name; every match is removed.
                                        if (report.getDescription().equals(rc.getOriginReportName())) {
                                            it.remove();
                                        }
                                    }
                                }
                                break;
                            case REPLACE_IN_LOCATION:
                                // hide the report if it should not be shown
                                // at the current location
                                Iterator<ReportFileComplete> it = results.iterator();
                                UserServiceManager userService = ServiceManagerRegistry.getService(
                                        UserServiceManager.class);
                                // The current location is fetched again for each
                                // REPLACE_IN_LOCATION entry.
                                LocationComplete location = userService.getCurrentLocation().getValue();
                                // A report is removed only when both conditions hold. For example,
                                // an entry with showReport false for location A removes the named
                                // report at location A, but leaves it in place at location B, or
                                // wherever showReport is true.
                                if (!rc.getShowReport() && location.equals(rc.getLocation())) {
                                    while (it.hasNext()) {
                                        ReportFileComplete rfc = it.next();
                                        if (rfc.getDescription().equals(rc.getOriginReportName())) {
                                            // remove the report but just when we
                                            // are at the specified location
                                            it.remove();
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                ListNode<List<ReportFileComplete>, ReportFileComplete> reportNode = new ListNode<>();
                reportNode.setValue(results, 0);
                // Assigned only after filtering has finished, so the UI step never sees a
                // half-filtered list.
                reports = reportNode;
            } catch (ClientServerCallException e) {
                // Wraps the checked server-call failure, so it leaves the load-before runnable as
                // an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public List<Runnable> getLoadBefore() {
        // A single runnable that performs the whole server load for this content.
        return Collections.<Runnable>singletonList(() -> doLoadConfig());
    }

    // now create the UI components
    @Override
    public void processAfterLoadBeforeInSync() {
        // Buttons are added to a live Swing component here, so any caller off the event thread
        // fails fast instead of touching the UI.
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("Expected Swing EDT");
        }
        if (reportType != null && reportTypeBox != null) {
            for (ReportFileComplete r : reports.getValue()) {
                // Each report passes through isReportAllowed, so a subclass can drop reports
                // without changing the load logic.
                if (isReportAllowed(r)) {
                    DefaultScrollablePrintPopup2.ReportSelection f = new DefaultScrollablePrintPopup2.ReportSelection(r);
                    reportTypeBox.addBox(new TitledItem<RadioButton>(f, r.getDescription(),
                                    TitledItem.TitledItemOrientation.EAST), f);
                }
            }
            // Pre-checks one button so that a choice exists even if the user never clicks. Nothing
            // is checked when no report survived filtering.
            if (reportTypeBox.getAnyButton() != null) {
                reportTypeBox.getAnyButton().setChecked(true);
            }
        }
    }

    /**
     * @param reportFile
     *            a ReportFileComplete object to check
     * @return true if this report is allowed to be printed.
     */
    public boolean isReportAllowed(ReportFileComplete reportFile) {
        // Accepts every report; overriding this public method is the hook used by the loop in
        // processAfterLoadBeforeInSync.
        return true;
    }

    /**
     * Sizes the container to the box's preferred size and stretches the box to the parent width,
     * using its preferred height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return reportTypeBox.getPreferredSize();
        }

        @Override
        public void layoutContainer(Container parent) {
            reportTypeBox.setLocation(0, 0);
            reportTypeBox.setSize(
                    parent.getWidth(), (int) reportTypeBox.getPreferredSize().getHeight()
            );
        }
    }

}
