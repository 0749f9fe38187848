/*
 * Builds the server-side product-sales report for a set of selected flights. addOptionItems adds
 * two checkboxes, which createReport reads together with the inherited exportCurrent checkbox.
 * createReport turns the selected items into FlightReference ids, optionally adds the day period
 * from the current search, and asks FlightReportServiceManager for the finished file. Exporting
 * all items is turned off, so only loaded references are sent.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sob.productsales;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class AnalysisProductSalesComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Checkbox that becomes the includeDetails flag of the report request, exported as option key
     * "details".
     */
    private TitledItem<CheckBox> includeDetails;
    /**
     * Checkbox read in inverted form: checked means the service receives false for its last
     * argument.
     */
    private TitledItem<CheckBox> byProductVariant;

    public AnalysisProductSalesComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        this.includeDetails = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllSaleTypes, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(this.includeDetails, "details"));
        this.byProductVariant = new TitledItem<CheckBox>(new CheckBox(), Words.ShowByVariant, TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(this.byProductVariant, "productVariant"));
    }

    @SuppressWarnings("deprecation")
    @Override
    public String getTitleString() {
        return Words.ProductSales;
    }

    @SuppressWarnings("deprecation")
    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    /**
     * Wraps the flight id with no null check, so a flight without an id yields a reference holding
     * null.
     */
    @Override
    public FlightReference createReference(FlightLight item) {
        return new FlightReference(item.getId());
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    /**
     * When exportCurrent is unchecked, the search configuration must be a
     * FlightSearchConfiguration, or the cast fails. Example: includeDetails checked and
     * byProductVariant unchecked sends (references, dayPeriod, true, true). With exportCurrent
     * checked, the period is null.
     */
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<FlightReference> references = loadItemReferences();
        PeriodComplete date = null;
        if (!this.exportCurrent.getElement().isChecked()) {
            date = ((FlightSearchConfiguration) getSearchConfiguration()).getDayPeriod();
        }
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .createSobProductSales(new ListWrapper<>(references), date, this.includeDetails.getElement().isChecked(),
                        !this.byProductVariant.getElement().isChecked()).getValue();
    }

}
