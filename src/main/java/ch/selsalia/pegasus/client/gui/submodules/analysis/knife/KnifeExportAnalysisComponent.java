/*
 * Builds the knife tracking report for the selected knives over a period the user chooses.
 * addOptionItems creates the period editor preset to today, createReference keeps only each
 * knife's id, and createReport reads the editor's current period and sends it with the loaded
 * references to the knife tracking service. createReport relies on addOptionItems having run
 * first, since periodEditor is only assigned there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.knife;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.List;

public class KnifeExportAnalysisComponent extends DefaultServerSideAnalysisComponent<KnifeComplete, KnifeReference> {

    private static final long serialVersionUID = 1L;

    private TitledPeriodEditor periodEditor;

    public KnifeExportAnalysisComponent(AnalysisSmartExternalOpenTool<KnifeComplete> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        // Start and end both come from the current time, so an untouched editor covers a single
        // day; the two clock reads can differ by a few milliseconds.
        PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()),
                new Date(System.currentTimeMillis()));
        periodEditor = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
        this.addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
    }

    @Override
    public String getTitleString() {
        return Words.ProductUsage;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public KnifeReference createReference(KnifeComplete item) {
        // Only the id is carried over, so the report request sends lightweight references rather
        // than full knife objects.
        return new KnifeReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // The period is read at report time, so whatever the user set in the editor is used, not
        // the preset.
        PeriodComplete period = periodEditor.getPeriod();
        List<KnifeReference> references = this.loadItemReferences();
        return ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class)
                .createKnifeTrackingReport(new ListWrapper<KnifeReference>(references), period).getValue();
    }

}
