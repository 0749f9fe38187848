/*
 * Sales report component for flights with two checkbox options. addOptionItems creates the
 * vertical-layout and group-products checkboxes, keeps them in fields and registers each under a
 * string key. getReportConfiguration later reads their checked state into a
 * SalesReportConfiguration. Both fields stay null until addOptionItems has run, so the
 * configuration can only be built after the options exist.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.retail;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.SalesReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RetailSalesAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Created in addOptionItems and read in getReportConfiguration; null before addOptionItems
     * runs.
     */
    private TitledItem<CheckBox> layoutProductsVertical;

    private TitledItem<CheckBox> groupProducts;

    public RetailSalesAnalysisComponent(final AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        layoutProductsVertical =
                new TitledItem<CheckBox>(new CheckBox(), Words.LayoutProductsVertical,
                        TitledItem.TitledItemOrientation.EAST);
        // Registered under the key layoutProductsVertical, the same word the configuration setter
        // uses.
        addOptionsItem(new CheckBoxAnalysisItem(layoutProductsVertical, "layoutProductsVertical"));
        groupProducts =
                new TitledItem<CheckBox>(new CheckBox(), Words.GroupProductsWithDifferentPrices, TitledItem.TitledItemOrientation.EAST);
        // Key groupProducts pairs with setGroupProducts in getReportConfiguration.
        addOptionsItem(new CheckBoxAnalysisItem(groupProducts, "groupProducts"));
    }

    @Override
    public boolean canExportAll() {
        // Export-all is switched off here, as in the retail export.
        return false;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.Sales;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // Unlike the retail export, no report type is passed in; getReportType separately returns
        // Sales.
        SalesReportConfiguration salesReportConfiguration = new SalesReportConfiguration();
        // Reads the boxes at call time, so the configuration reflects their state when the report
        // is requested. For example, ticking only grouping gives layoutProductsVertical false and
        // groupProducts true.
        salesReportConfiguration.setLayoutProductsVertical(layoutProductsVertical.getElement().isChecked());
        salesReportConfiguration.setGroupProducts(groupProducts.getElement().isChecked());
        return salesReportConfiguration;
    }

}
