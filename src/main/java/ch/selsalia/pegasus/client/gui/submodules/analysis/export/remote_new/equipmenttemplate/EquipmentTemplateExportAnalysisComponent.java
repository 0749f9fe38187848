/*
 * Provides the equipment template form of the asynchronous export popup insert, typed for
 * EquipmentTemplateComplete rows. The constructor hands the calling tool to
 * AsyncSimpleExportPopupInsert, no option items are added, and EquipmentTemplate is the report
 * type it returns.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.equipmenttemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class EquipmentTemplateExportAnalysisComponent extends
        AsyncSimpleExportPopupInsert<EquipmentTemplateComplete> {

    private static final long serialVersionUID = 1L;

    public EquipmentTemplateExportAnalysisComponent(
            final AnalysisSmartExternalOpenTool<EquipmentTemplateComplete> subProv) {
        super(subProv);
    }

    /**
     * Empty, so no option items come from this subclass and the export popup keeps only what the
     * base class provides.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.EquipmentTemplate;
    }

}
