/*
 * Supplies the content of the supplier export popup. The opening tool is handed to
 * AsyncSimpleExportPopupInsert. The SupplierLight element type and the Supplier report type are
 * its only specific settings, and it adds no option items.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.supplier;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

public class SupplierExportAnalysisComponent extends AsyncSimpleExportPopupInsert<SupplierLight> {

    /**
     * Serialization version of this component class.
     */
    private static final long serialVersionUID = 1L;

    public SupplierExportAnalysisComponent(AnalysisSmartExternalOpenTool<SupplierLight> subProv) {
        // The tool passed here is the one whose execute created this component and stored it as
        // insert.
        super(subProv);
    }

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert#addOptionItems() */
    @Override
    public void addOptionItems() {
        // no options by now
    }

    /* (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert#getReportType() */
    @Override
    public GenericAnalysisReportType getReportType() {
        // The Supplier report type picks which generic analysis report this popup exports.
        return GenericAnalysisReportType.Supplier;
    }

}
