/*
 * Implements IncidentLogServiceManager without doing any incident-log work: reading, creating and
 * updating logs and their settings, reminder checks and report generation all throw
 * ClientActionOnServerException. The class holds no fields, so there is no shared state and no
 * required call order, and every call fails the same way whatever its arguments.
 */
package ch.selsalia.pegasus.client.services.debug.incidentlog;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.incidentlog.IncidentLogServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogReference;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class IncidentLogServiceManagerDebug extends AServiceManagerDebug implements IncidentLogServiceManager {

    @Override
    public OptionalWrapper<IncidentLogComplete> getComplete(IncidentLogReference reference) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<IncidentLogComplete> update(IncidentLogComplete log) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * Neither create nor update returns anything here, so a caller gets no IncidentLogComplete
     * back, and the log object passed in is not modified by either method.
     */
    @Override
    public OptionalWrapper<IncidentLogComplete> create(IncidentLogComplete log) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<IncidentLogSettingsComplete> getSettings() throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<IncidentLogSettingsComplete> updateSettings(IncidentLogSettingsComplete settings) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * Although declared void, this method never completes normally; a caller gets the exception on
     * every invocation.
     */
    @Override
    public void checkForReminders() throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    @Override
    public OptionalWrapper<PegasusFileComplete> createReportSheet(ReportFileComplete selectedReport, IncidentLogReference incident) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

    /**
     * An empty or null incident list is not special-cased, and no PegasusFileComplete is built for
     * any input.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailsReport(ListWrapper<IncidentLogReference> incidents) throws ClientServerCallException {
        
        throw new ClientActionOnServerException( e );
    }

}
