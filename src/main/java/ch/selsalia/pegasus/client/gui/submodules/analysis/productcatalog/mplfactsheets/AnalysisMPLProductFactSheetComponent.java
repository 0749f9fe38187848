/*
 * Builds the option panel for a server-side fact-sheet export over selected product catalogs and
 * turns the chosen options into a single report service call. addOptionItems creates a period
 * editor and three check boxes and registers each one under a key. createReport later reads those
 * same widgets, so it must run only after addOptionItems has filled the fields. The selected
 * catalogs are sent as references built from their ids.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.mplfactsheets;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.List;

public class AnalysisMPLProductFactSheetComponent extends DefaultServerSideAnalysisComponent<ProductCatalogLight, ProductCatalogReference> {
    
    private static final long serialVersionUID = 1L;

    /**
     * Period passed as the last service argument. It is null until addOptionItems creates it.
     */
    private TitledPeriodEditor period;

    private TitledItem<CheckBox> resolveCatalog;

    private TitledItem<CheckBox> resolveSoldQty;
    private TitledItem<CheckBox> includeCancelledFlights;
    
    public AnalysisMPLProductFactSheetComponent(AnalysisMPLProductFactSheetReport productListAnalysis) {
        super(productListAnalysis);
    }
    
    @Override
    public void addOptionItems() {
        // The period starts with today as both its start and end. The two Date objects come from
        // two separate clock reads, so they can differ by a few milliseconds.
        period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(
                new PeriodComplete(new java.sql.Date(System.currentTimeMillis()),
                        new java.sql.Date(System.currentTimeMillis())), false, false), null);

        resolveCatalog = new TitledItem<CheckBox>(new CheckBox(), Words.ResolveCatalog, TitledItem.TitledItemOrientation.EAST);
        resolveSoldQty = new TitledItem<CheckBox>(new CheckBox(), Words.ResolveQty, TitledItem.TitledItemOrientation.EAST);
        // Each click on the sold-quantity box calls setEnabled with the current enabled state.
        // This runs setEnabled again without changing the state.
        resolveSoldQty.getElement().addButtonListener((source, identifier, value) -> setEnabled(isEnabled()));
        includeCancelledFlights = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCancelledFlights,
                TitledItem.TitledItemOrientation.EAST);

        // The keys are passed as written. The sold-quantity box is registered as "resolveQty",
        // which is not its field name.
        addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
        addOptionsItem(new CheckBoxAnalysisItem(resolveCatalog, "resolveCatalog"));
        addOptionsItem(new CheckBoxAnalysisItem(resolveSoldQty, "resolveQty"));
        addOptionsItem(new CheckBoxAnalysisItem(includeCancelledFlights, "includeCancelledFlights"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ProductCatalogReference createReference(ProductCatalogLight item) {
        // Only the catalog id is read from the light object.
        return new ProductCatalogReference(item.getId());
    }


    @Override
    public PegasusFileComplete createReport() throws Exception {
        // Gathers the selected catalogs as references through the inherited loader.
        List<ProductCatalogReference> references = loadItemReferences();
        // Arguments follow a fixed order: the wrapped references, then the catalog, sold-quantity
        // and cancelled-flight flags as they are at this moment, then the period. getValue unwraps
        // the file from the service result.
        return ServiceManagerRegistry
        .getService(ProductReportServiceManager.class)
        .createMPLProductFactSheetExportForCatalogs(new ListWrapper<ProductCatalogReference>(references), resolveCatalog.getElement()
                .isChecked(), resolveSoldQty.getElement().isChecked(), includeCancelledFlights.getElement().isChecked(), period.getPeriod())
                .getValue();
    }
}
