/*
 * Popup content for the handling-cost export, built on the asynchronous simple export insert.
 * addOptionItems creates two titled checkboxes and registers them as option items.
 * getReportConfiguration later copies their checked states into a
 * HandlingCostExportAnalysisReportConfiguration sent with the HandlingCost report. addOptionItems
 * must therefore run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.handlingcost;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.HandlingCostExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class HandlingCostExportAnalysisComponent extends AsyncSimpleExportPopupInsert<HandlingCostComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the all-variants checkbox; it stays null until addOptionItems runs.
     */
    private TitledItem<CheckBox> includeAllVariants;

    /**
     * Holds the costs checkbox; it stays null until addOptionItems runs.
     */
    private TitledItem<CheckBox> includeCosts;

    public HandlingCostExportAnalysisComponent(AnalysisSmartExternalOpenTool<HandlingCostComplete> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        includeAllVariants = new TitledItem<>(new CheckBox(), Words.IncludeAllVariants,
                TitledItemOrientation.EAST);
        includeCosts = new TitledItem<>(new CheckBox(), Words.IncludeCosts, TitledItemOrientation.EAST);
        // Costs start checked, so a user who leaves the options alone gets includeCosts true. The
        // all-variants box keeps whatever state a new CheckBox has.
        includeCosts.getElement().setChecked(true);
        // Each checkbox is registered under its own string key, "allVariants" or "costs".
        addOptionsItem(new CheckBoxAnalysisItem(includeAllVariants, "allVariants"));
        addOptionsItem(new CheckBoxAnalysisItem(includeCosts, "costs"));
    }

    @Override
    protected HandlingCostExportAnalysisReportConfiguration getReportConfiguration() {
        HandlingCostExportAnalysisReportConfiguration conf = new HandlingCostExportAnalysisReportConfiguration();
        conf.setIncludeAllVariants(includeAllVariants.getElement().isChecked());
        conf.setIncludeCosts(includeCosts.getElement().isChecked());
        return conf;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.HandlingCost;
    }

}
