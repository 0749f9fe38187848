/*
 * Lets the user pick imported pre-order records in an analysis view and ask the server for a
 * report file on them. The inherited analysis base supplies the selection through
 * loadItemReferences; each record maps to a reference that carries only its id. createReport sends
 * those references to the service manager in one call and returns the file it gets back. No extra
 * options are offered and export-all is turned off, so a report covers only the chosen records.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.tuifly;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisTuiFlyPreOrdersComponent extends DefaultServerSideAnalysisComponent<TuiFlyDataImportLight, TuiFlyDataImportReference> {

    private static final long serialVersionUID = 1L;

    public AnalysisTuiFlyPreOrdersComponent(final AnalysisSmartExternalOpenTool<TuiFlyDataImportLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {
        return Words.TUI_FLY_PRE_ORDERS;
    }

    @Override
    public TuiFlyDataImportReference createReference(final TuiFlyDataImportLight item) {
        // A record that has no id yet cannot be named on the server, so it yields no reference and
        // null is returned.
        if (item.getId() != null) {
            return new TuiFlyDataImportReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // The references are sent in a ListWrapper, so the whole selection goes to the service in
        // one request and one report file comes back.
        List<TuiFlyDataImportReference> references = loadItemReferences();
        return ServiceManagerRegistry
                .getService(TuiFlyServiceManager.class).getTuiFlyReport2(new ListWrapper<TuiFlyDataImportReference>(
                        references));
    }

}
