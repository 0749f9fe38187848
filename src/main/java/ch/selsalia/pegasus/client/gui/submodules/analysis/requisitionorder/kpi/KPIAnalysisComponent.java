/*
 * Builds the option panel of the requisition KPI analysis and requests the report from the store
 * report service. addOptionItems reads three rights into the hl1, hl2 and receive flags, and each
 * flag decides whether its include checkbox exists. getReportConfiguration later reads only the
 * checkboxes whose flags are set. addOptionItems must therefore run before getReportConfiguration
 * or doProcessData; otherwise periodEditor and showDetails are still null. doProcessData passes
 * the configuration to createSCMKPI inside a ThreadSafeExecutable and hands the returned file
 * either to processPegasusFile or, when null, to nullReturned.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.requisitionorder.kpi;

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
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.KPIAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class KPIAnalysisComponent extends AsynchronusAnalysisPopupInsert<RequisitionOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * True when the current rights provider allows writing SCM_KPI_HL1; set in addOptionItems. It
     * guards every use of includeHL1, which stays null when the right is missing.
     */
    private boolean hl1;
    /**
     * Same as hl1 but for SCM_KPI_HL2, guarding includeHL2.
     */
    private boolean hl2;
    /**
     * Same as hl1 but for SCM_KPI_RECEIVE, guarding includeReceive.
     */
    private boolean receive;

    private TitledPeriodEditor periodEditor;
    private TitledItem<CheckBox> includeHL1;
    private TitledItem<CheckBox> includeHL2;
    private TitledItem<CheckBox> includeReceive;

    /**
     * Unlike the include boxes, this checkbox is created whatever the rights are.
     */
    private TitledItem<CheckBox> showDetails;

    public KPIAnalysisComponent(AnalysisSmartExternalOpenTool<RequisitionOrderLight> subProv) {
        super(subProv, false, false, null, false);
    }

    @Override
    public void addOptionItems() {

        // The rights are read from the provider each time the options are built, so the flags
        // match the rights at the moment the panel is created.
        this.hl1 = this.externalOpenTool.getCurrentRDProvider().isWritable(
                PurchaseOrderAccess.SCM_KPI_HL1);
        this.hl2 = this.externalOpenTool.getCurrentRDProvider().isWritable(
                PurchaseOrderAccess.SCM_KPI_HL2);
        this.receive = this.externalOpenTool.getCurrentRDProvider().isWritable(
                PurchaseOrderAccess.SCM_KPI_RECEIVE);

        // Start and end both begin at the current date, so the default period is today until the
        // user edits it.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        // The period DTO is wrapped in a node so the editor can bind directly to its startDate and
        // endDate children.
        Node<PeriodComplete> pNode = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        this.periodEditor = new TitledPeriodEditor(pNode.getChildNamed(PeriodComplete_.startDate),
                pNode.getChildNamed(PeriodComplete_.endDate), true, null);

        // An include checkbox is created only when its right is granted; otherwise the field stays
        // null, which is why every later use repeats the same flag check.
        if (this.hl1) {
            this.includeHL1 = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHl1,
                    TitledItem.TitledItemOrientation.EAST);
        }
        if (this.hl2) {
            this.includeHL2 = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeHl2,
                    TitledItem.TitledItemOrientation.EAST);
        }
        if (this.receive) {
            this.includeReceive = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeReceive,
                    TitledItem.TitledItemOrientation.EAST);
        }

        this.showDetails = new TitledItem<CheckBox>(new CheckBox(), Words.ShowDetails,
                TitledItem.TitledItemOrientation.EAST);

        // Every permitted include box starts checked, so a user who changes nothing gets each
        // allowed inclusion set to true.
        if (this.hl1) {
            this.includeHL1.getElement().setChecked(true);
        }

        if (this.hl2) {
            this.includeHL2.getElement().setChecked(true);
        }

        if (this.receive) {
            this.includeReceive.getElement().setChecked(true);
        }

        // Items are added in display order: the period first, then the permitted include boxes,
        // and showDetails last.
        addOptionsItem(new PeriodEditorAnalysisItem(this.periodEditor, "period"));

        if (this.hl1) {
            addOptionsItem(new CheckBoxAnalysisItem(this.includeHL1, "includeHL1"));
        }
        if (this.hl2) {
            addOptionsItem(new CheckBoxAnalysisItem(this.includeHL2, "includeHL2"));
        }
        if (this.receive) {
            addOptionsItem(new CheckBoxAnalysisItem(this.includeReceive, "includeReceive"));
        }
        addOptionsItem(new CheckBoxAnalysisItem(this.showDetails, "showDetails"));
    }

    @Override
    public void doProcessData() {
        // The report request is wrapped in a ThreadSafeExecutable and handed to
        // ThreadSafeLoader.run instead of being executed inline.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {

                // This is called before the configuration is built, inside the loader's run.
                writeConfigurationValues();

                // The cast holds because this class's getReportConfiguration always builds a
                // KPIAnalysisReportConfiguration.
                KPIAnalysisReportConfiguration reportConfiguration =
                        (KPIAnalysisReportConfiguration) getReportConfiguration();

                PegasusFileComplete ret = ServiceManagerRegistry
                        .getService(StoreReportServiceManager.class).createSCMKPI(
                        reportConfiguration).getValue();
                // The animation text switches to downloading once the server has produced the
                // report.
                ensureAnimation(Words.Downloading);
                PegasusFileComplete res = ret;
                // A null file is reported through nullReturned; any other file goes to
                // processPegasusFile. loadData returns null in both cases, so the loader gets no
                // node back.
                if (res == null) {
                    nullReturned();
                } else {
                    processPegasusFile(res);
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return KPIAnalysisComponent.this;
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

        // A new configuration is built on every call. An include flag whose right is missing is
        // never set and keeps the configuration's default. Example: with only the hl1 and receive
        // rights, includeHL1 and includeReceive take their checkbox states and includeHL2 is left
        // untouched.
        KPIAnalysisReportConfiguration config = new KPIAnalysisReportConfiguration();
        // The period comes from the editor, so it reflects whatever dates the user chose, not
        // necessarily today.
        config.setPeriod(this.periodEditor.getPeriod());
        if (this.hl1) {
            config.setIncludeHL1(this.includeHL1.getElement().isChecked());
        }
        if (this.hl2) {
            config.setIncludeHL2(this.includeHL2.getElement().isChecked());
        }
        if (this.receive) {
            config.setIncludeReceive(this.includeReceive.getElement().isChecked());
        }
        config.setShowDetails(this.showDetails.getElement().isChecked());

        return config;
    }

}
