/*
 * Server-side allergen info sheet report for the selected products, delivered as a PDF.
 * addOptionItems builds the option controls: a due date, a grouped or detailed choice, and a flag
 * for the allergen code index. createReport later reads those same controls, so addOptionItems
 * must have run before it. createReport gathers the selected products, picks a stylesheet from the
 * system settings and the grouped choice, and asks the product report service for the file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.ais;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.submodules.print.flight.allergeninfosheet.PrintAllergenInfoSheetComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.RadioButtonBoxAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnalysisProductAllergenInfoSheetComponent
        extends DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * These fields keep the controls so that createReport can read the user's choices; they stay
     * null until addOptionItems runs.
     */
    private TitledItem<DateChooser> validityDate;
    /**
     * grouped and detailed share one RadioButtonBox. createReport checks only grouped, so detailed
     * counts as chosen whenever grouped is unchecked.
     */
    private TitledItem<RadioButton> grouped;
    private TitledItem<RadioButton> detailed;
    private TitledItem<CheckBox> includeAllergenCodeIndex;
    
    public AnalysisProductAllergenInfoSheetComponent(AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis, false, true);
    }
    
    @Override
    public void addOptionItems() {
        // The date chooser works on this node, and createReport reads the date back from it. It
        // starts at the current time as a java.sql.Date.
        Node<Date> dateNode = new Node<Date>();
        dateNode.setValue(new Date(System.currentTimeMillis()), 0L);
        validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        TitledItem<RadioButtonBox> box = new TitledItem<RadioButtonBox>(new RadioButtonBox(), Words.Type,
                TitledItem.TitledItemOrientation.NORTH);
        grouped = new TitledItem<RadioButton>(new RadioButton(), Words.Grouped,
                TitledItem.TitledItemOrientation.EAST);
        detailed = new TitledItem<RadioButton>(new RadioButton(), Words.DetailedView,
                TitledItem.TitledItemOrientation.EAST);
        box.getElement().setBorder(0);
        // Grouped is checked by default, so an untouched dialog requests the grouped sheet.
        grouped.getElement().setChecked(true);
        box.getElement().addBox(grouped, grouped.getElement());
        box.getElement().addBox(detailed, detailed.getElement());
        includeAllergenCodeIndex = new TitledItem<>(new CheckBox(), Words.IncludeAllergenCodeIndex,
                TitledItem.TitledItemOrientation.EAST);
        // Only the date, the type box and the index checkbox are registered as options; the two
        // radio buttons reach the dialog through the box.
        addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate")); //$NON-NLS-1$
        addOptionsItem(new RadioButtonBoxAnalysisItem(box, "box")); //$NON-NLS-1$
        addOptionsItem(new CheckBoxAnalysisItem(includeAllergenCodeIndex, "allergenCodeIndex")); //$NON-NLS-1$
    }
    
    @Override
    public String getFileEnding() {
        return ".pdf";
    }
    
    @Override
    public String getTitleString() {
        return Words.AllergenInfoSheet;
    }
    
    @Override
    public String getTitleValue() {
        return Words.Product;
    }
    
    @Override
    public ProductReference createReference(ProductComplete item) {
        return new ProductReference(item.getId());
    }
    
    @Override
    public PegasusFileComplete createReport() throws Exception {
        // The cast relies on the node created in addOptionItems holding a java.sql.Date.
        Date date = (Date) validityDate.getElement().getNode().getValue();
        List<ProductReference> references = new ArrayList<ProductReference>();
        Iterator<ProductComplete> iterator = getIterator();
        // Each selected product is added directly, which compiles only because ProductComplete is
        // assignable to ProductReference; createReference is not called here.
        while (iterator.hasNext()) {
            references.add(iterator.next());
        }
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        // The system settings decide between the with-image and without-image stylesheet types
        // through PrintAllergenInfoSheetComponent.showImage.
        boolean showImage = PrintAllergenInfoSheetComponent.showImage(settings);
        ReportTypeE reportType = showImage ? ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHIMAGE
                : ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE;
        
        ReportFileComplete selectedSheet = null;
        List<ReportFileComplete> sheets = ServiceManagerRegistry
                .getService(MasterDataServiceManager.class)
                .getReportStylesheets(reportType).getList();
        // The loop does not stop at a match, so the last sheet whose description contains
        // "grouped" wins, or the last one lacking it when grouped is unchecked. For example, with
        // descriptions A-grouped, B and C-grouped and grouped checked, C-grouped is chosen. The
        // match is case-sensitive. If no sheet matches, selectedSheet stays null and null is
        // passed to the service.
        for (ReportFileComplete sheet : sheets) {
            if (grouped.getElement().isChecked()) {
                if (sheet.getDescription().contains("grouped")) {
                    selectedSheet = sheet;
                }
            } else {
                if (!sheet.getDescription().contains("grouped")) {
                    selectedSheet = sheet;
                }
            }
        }
        
        // The service result is unwrapped with getValue and cast to PegasusFileComplete.
        return (PegasusFileComplete) (ServiceManagerRegistry
                .getService(ProductReportServiceManager.class)).getProductAllergenInfoSheet(
                        new ListWrapper(references), new DateWrapper(date),
                        includeAllergenCodeIndex.getElement().isChecked(), selectedSheet)
                .getValue();
    }
    
}
