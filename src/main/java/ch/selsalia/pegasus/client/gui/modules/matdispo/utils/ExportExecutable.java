/*
 * Builds the export workbook from the popup's current settings, writes it to the file the user
 * selected, uploads it as a report file and registers it through the supply service. The source
 * combo decides which detail panel produces the main sheet and which label is stored as the
 * remark. The flight, product and article-by-product sheets follow in every case, then the
 * creation data and warning sheets. getInvoker hands back the popup itself as the callback, and
 * loadData returns null rather than a node.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.utils;

import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoDataExportComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.StyledWorkbook;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class ExportExecutable extends ThreadSafeExecutable {

    final MatDispoExportPopup popup;

    ExportExecutable(final MatDispoExportPopup popup, final Object caller) {
        super(caller);
        Objects.requireNonNull(popup);
        this.popup = popup;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // rows is set by the switch below. Because a switch on an enum throws NullPointerException
        // for a null value, a null selection ends loadData before any workbook is made.
        List<ExcelRow> rows = null;
        String exports = "";
        switch ((MatDispoExportPopup.SourceType) this.popup.source.getElement().getSelectedItem()) {
            case ARTICLES:
                exports = "Articles";
                // For articles, the bonded filter value and the current-stock checkbox decide the
                // rows, and the flight panel and popup animation are passed along.
                rows = this.popup.adp.getExcelRows(
                        ((Node<BondedStateE>) this.popup.filterBonded.getElement().getSelectedItem())
                                .getValue(),
                        this.popup.includeCurrentStock.getElement().isChecked(), this.popup.fdp,
                        this.popup.animation);
                break;
            case PRODUCTS:
                exports = "Products";
                // Material cost is included only when the checkbox is ticked and the popup was
                // built with showMaterialCost. For example, a ticked box with showMaterialCost
                // false passes false.
                rows = this.popup.pdp.getProductExcelRows(
                        ((Node<BondedStateE>) this.popup.filterBonded.getElement().getSelectedItem())
                                .getValue(),
                        this.popup.fdp,
                        this.popup.animation,
                        this.popup.includeMatCost.getElement().isChecked() && this.popup.showMaterialCost);
                break;
            case RECIPES:
                exports = "Recipes";
                // Recipes come from the same product panel as products, without the cost or stock
                // options.
                rows = this.popup.pdp.getRecipeExcelRows(
                        ((Node<BondedStateE>) this.popup.filterBonded.getElement().getSelectedItem())
                                .getValue(),
                        this.popup.fdp, this.popup.animation);
                break;
        }

        StyledWorkbook wb = ExcelToolkit.createFastWorkbook();
        wb.setUseIntegerStyleWithoutSeperator(true);
        // Sheets appear in the order of these addRows calls, so the chosen source is always the
        // first sheet, named Mat Dispo.
        ExcelToolkit.addRows(wb, rows, "Mat Dispo");
        ExcelToolkit.addRows(wb, this.popup.fdp.getFlightRows(), "Flight");
        ExcelToolkit.addRows(wb, this.popup.pdp.getProductsRow(), "Products");
        ExcelToolkit.addRows(wb, this.popup.module.getArticleByProductRows(), "Article by Product");
        try {
            ExcelToolkit.addRows(wb, this.popup.getSummaryRows(), "Creation data");
            List<ExcelRow> warnings = new ArrayList<>();
            warnings.addAll(this.popup.adp.getWarnings());
            // The empty row separates the article warnings from the product warnings on the one
            // sheet.
            warnings.add(new ExcelRow());
            warnings.addAll(this.popup.pdp.getWarnings());
            ExcelToolkit.addRows(wb, warnings, "Calculation Warnings");
        } catch (Exception e) {

        }
        // The workbook is written to disk before the upload, and the returned File is what gets
        // attached to the report.
        File file = ExcelToolkit.writeWorkBook(this.popup.getSelectedFile().getAbsoluteFile(), wb);
        MatDispoDataExportComplete data = new MatDispoDataExportComplete();
        data.setRemark(exports);
        ReportFileComplete p = new ReportFileComplete();
        p.setLocalFile(file);
        p.setCategory(FileCategoryE.REPORT);
        p.setReportType(ReportTypeE.MAT_DISPO);
        // upload returns the report object that is then set as the export's sheet, and
        // ExportTransferListener receives the transfer events.
        p = FileTransferUtil.upload(p, new ExportTransferListener(this));
        data.setSheet(p);
        SupplyServiceManager s = ServiceManagerRegistry.getService(SupplyServiceManager.class);
        data = s.createMatDispoExport(data).getValue();
        return null;
    }

    @Override
    public long getID() {
        return 0;
    }

    @Override
    public RemoteLoader getInvoker() {
        return this.popup;
    }

}
