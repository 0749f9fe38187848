/*
 * Collects a period and an include-history flag for the OPRP check and fetches the resulting
 * report file from the server off the calling thread. addOptionItems builds the widgets and
 * registers them under the keys "period" and "include_history". doProcessData writes the
 * configuration values first, then reads the widgets back through getReportConfiguration, marks
 * the configuration as a non-HACCP-system check and asks the order report service for the file. A
 * returned file goes to processPegasusFile, and a null result goes to nullReturned instead.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.PurchaseHACCPAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class OPRPCheckAnalysisComponent extends AsynchronusAnalysisPopupInsert<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Both fields are set only in addOptionItems, and getReportConfiguration reads them, so it
     * must not run before the options are built.
     */
    private TitledPeriodEditor periodEditor;
    private TitledItem<CheckBox> includeHistory;

    public OPRPCheckAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseOrderLight> subProv) {
        super(subProv, false, false, null, false);
    }

    @Override
    public void addOptionItems() {
        // The period defaults to a single day, today, as both start and end, built from the
        // current time as java.sql.Date values.
        PeriodComplete period = new PeriodComplete();
        period.setStartDate(new Date(System.currentTimeMillis()));
        period.setEndDate(new Date(System.currentTimeMillis()));

        Node<PeriodComplete> pNode = INodeCreator.getDefaultImpl().getNode4DTO(period, false, false);

        // The editor is bound to the start and end child nodes of the period node rather than to
        // the DTO directly.
        periodEditor = new TitledPeriodEditor(pNode.getChildNamed(PeriodComplete_.startDate),
                pNode.getChildNamed(PeriodComplete_.endDate), true, null);

        includeHistory = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHistory,
                TitledItem.TitledItemOrientation.EAST);

        addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
        addOptionsItem(new CheckBoxAnalysisItem(includeHistory, "include_history"));
    }

    @Override
    public void doProcessData() {

        // Runs the report request through ThreadSafeLoader with this component as invoker;
        // loadData always returns null because the result is handled by processPegasusFile or
        // nullReturned, not by a returned node.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                writeConfigurationValues();
                // getReportConfiguration in this class always returns a
                // PurchaseHACCPAnalysisReportConfiguration, so the cast holds; it builds a new
                // object on every call.
                PurchaseHACCPAnalysisReportConfiguration reportConfiguration = (PurchaseHACCPAnalysisReportConfiguration) getReportConfiguration();
                // OPRP check rather than the HACCP system check
                reportConfiguration.setHaccpSystem(false);
                PegasusFileComplete report = ServiceManagerRegistry
                        .getService(OrderReportServiceManager.class)
                        .createHACCPCheckReport(reportConfiguration).getValue();
                // Switches the busy animation to the downloading message once the server has
                // produced the report.
                ensureAnimation(Words.Downloading);
                PegasusFileComplete res = report;
                if (res == null) {
                    nullReturned();
                    return null;
                }
                processPegasusFile(res);

                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return OPRPCheckAnalysisComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);

    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // Builds a fresh configuration from the current checkbox state and the editor's period
        // each time it is called.
        PurchaseHACCPAnalysisReportConfiguration configuration = new PurchaseHACCPAnalysisReportConfiguration();
        configuration.setIncludeHistory(this.includeHistory.getElement().isChecked());
        configuration.setPeriod(this.periodEditor.getPeriod());
        return configuration;
    }
}
