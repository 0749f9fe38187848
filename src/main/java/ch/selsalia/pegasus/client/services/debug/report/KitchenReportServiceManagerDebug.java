/*
 * Implements KitchenreportServiceManager with its single method failing on every call by throwing
 * a ClientGetFromServerException that wraps the inherited e.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.KitchenreportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

/**
 * Debug stand-in for KitchenReportServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class KitchenReportServiceManagerDebug extends AServiceManagerDebug implements KitchenreportServiceManager {

    /**
     * The signature declares ClientException while the type actually thrown is
     * ClientGetFromServerException; config is ignored and the warnings list gets no entries, so no
     * forecast files are returned.
     */
    @Override
    public ListWrapper<PegasusFileComplete> createKitchenForecastReport(KitchenForecastReportConfiguration config, ListWrapper<String> warnings) throws ClientException {
        throw new ClientGetFromServerException(e);
    }
}
