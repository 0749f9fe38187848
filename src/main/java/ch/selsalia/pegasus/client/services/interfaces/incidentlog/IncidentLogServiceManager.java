/*
 * Defines the client-side contract for incident logs and their settings by restating each
 * IncidentLogService method with ClientServerCallException in its throws clause. Single results
 * come back in OptionalWrapper, and reports come back as PegasusFileComplete.
 */
package ch.selsalia.pegasus.client.services.interfaces.incidentlog;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogReference;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.incidentlog.IncidentLogService;

public interface IncidentLogServiceManager extends IncidentLogService, IServiceManager {

    @Override
    public OptionalWrapper<IncidentLogComplete> getComplete(IncidentLogReference reference)
            throws ClientServerCallException;

    /**
     * Both update and create send the full Complete object and get one back, so the caller
     * continues with the returned instance.
     */
    @Override
    public OptionalWrapper<IncidentLogComplete> update(IncidentLogComplete incidentLog) throws ClientServerCallException;

    @Override
    public OptionalWrapper<IncidentLogComplete> create(IncidentLogComplete incidentLog) throws ClientServerCallException;

    /**
     * Takes no argument, so the settings are a single set rather than one per log.
     */
    @Override
    public OptionalWrapper<IncidentLogSettingsComplete> getSettings() throws ClientServerCallException;

    @Override
    public OptionalWrapper<IncidentLogSettingsComplete> updateSettings(IncidentLogSettingsComplete settings)
            throws ClientServerCallException;

    /**
     * Returns nothing, so a caller learns about failure only through ClientServerCallException.
     */
    @Override
    public void checkForReminders() throws ClientServerCallException;

    /**
     * Combines a ReportFileComplete with one log reference into a file. createDetailsReport
     * instead covers a list of logs.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createReportSheet(ReportFileComplete file,
            IncidentLogReference reference) throws ClientServerCallException;

    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailsReport(ListWrapper<IncidentLogReference> references)
            throws ClientServerCallException;
}
