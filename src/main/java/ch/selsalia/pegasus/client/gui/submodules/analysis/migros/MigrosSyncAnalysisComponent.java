/*
 * Offers a sync action inside the analysis framework rather than a report. createReport tells the
 * exchange service manager to read data from FTP and produces no file. Items serve directly as
 * their own references, and addOptionItems adds nothing, so there are no options to read.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.migros;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

public class MigrosSyncAnalysisComponent extends
        DefaultServerSideAnalysisComponent<MigrosDataComplete, MigrosDataComplete> {

    private static final long serialVersionUID = 1L;

    public MigrosSyncAnalysisComponent(
            AnalysisSmartExternalOpenTool<MigrosDataComplete> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {}

    @Override
    public String getTitleString() {
        return Words.Sync;
    }

    @Override
    public String getTitleValue() {
        return Words.Migros;
    }

    @Override
    public MigrosDataComplete createReference(MigrosDataComplete item) {
        // Item and reference types are the same, so the item is returned unchanged.
        return item;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        ServiceManagerRegistry
                .getService(MigrosExchangeServiceManager.class).readFromFTP();
        // Null is returned once the read completes. Any ServiceException raised by the read
        // propagates to the caller instead.
        return null;
    }

}
