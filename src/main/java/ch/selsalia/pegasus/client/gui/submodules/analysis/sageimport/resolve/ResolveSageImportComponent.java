/*
 * Runs the "Resolve" action for selected Sage imports, with no option items. Each import becomes a
 * reference built from its id. createReport loads those references and sends them to the Sage
 * import service in a single call. It hands back no file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.sageimport.resolve;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.sageimport.SageImportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class ResolveSageImportComponent extends
        DefaultServerSideAnalysisComponent<SageImportLight, SageImportReference> {

    private static final long serialVersionUID = 1L;

    public ResolveSageImportComponent(AnalysisSmartExternalOpenTool<SageImportLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    /**
     * No option items are added, so the popup offers no settings for this action.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public String getTitleString() {
        return Words.Resolve;
    }

    @Override
    public SageImportReference createReference(SageImportLight item) {
        // An import without an id gets no reference; null is returned instead.
        if (item.getId() != null) {
            return new SageImportReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        // Export-all is switched off for this action.
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // The references are wrapped and sent in one service call, so all selected imports are
        // resolved together.
        List<SageImportReference> s = super.loadItemReferences();
        ServiceManagerRegistry
                .getService(SageImportServiceManager.class).resolveSageImport(new ListWrapper<SageImportReference>(s));
        // Resolving produces no report file, so null is returned as the report.
        return null;
    }

}
