/*
 * Implements EdelweissServiceManager with fourteen methods that each throw a
 * ClientGetFromServerException built from the inherited e, whatever their arguments. Imports are
 * never created, read, updated, resolved or deleted, no reports or files are produced, and
 * settings are never loaded. Since nothing is stored, there is no required call order and a failed
 * call leaves no partial state behind.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

/**
 * Debug stand-in for EdelweissServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class EdelweissServiceManagerDebug extends AServiceManagerDebug implements EdelweissServiceManager {

    @Override
    public OptionalWrapper<PegasusFileComplete> sendCommissionTrackingFile() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * getSettingsCached keeps no cache: every call throws, just like getSettings, so no Node
     * holding settings is ever handed out.
     */
    @Override
    public Node<EdelweissSettingsComplete> getSettingsCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The timer service type is ignored and no flight data is read; as the method is void, the
     * failure reaches the caller only through the exception.
     */
    @Override
    public void readLimeFlightData(ServiceTypesForTimerService type) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Nothing is removed for data, whether it is null or not.
     */
    @Override
    public void deleteEdelweissData(EdelweissDataImportReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<EdelweissDataImportComplete> create(EdelweissDataImportComplete data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * An empty data list throws just as a filled one does, so resolving nothing is also reported
     * as a failure.
     */
    @Override
    public void resolveImport(ListWrapper<EdelweissDataImportReference> data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<EdelweissDataImportComplete> get(EdelweissDataImportLight data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<EdelweissDataImportComplete> update(EdelweissDataImportComplete data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<EdelweissSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createOverviewReport(ListWrapper<EdelweissDataImportReference> references) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailReport(ListWrapper<EdelweissDataImportReference> references) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * createChangeLogReport ignores the requested format along with edw, so no change log file is
     * returned in any format.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createChangeLogReport(EdelweissDataImportReference edw, ReportingOutputFormatE format) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public void updateQuadData(ServiceTypesForTimerService service) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The method throws rather than returning an empty OptionalValueWrapper, so an absent update
     * list is never reported as a normal result.
     */
    @Override
    public OptionalValueWrapper<String> getUpdateList() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
