package ch.selsalia.pegasus.client.services.impl.supply;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import javax.naming.Context;

import org.junit.jupiter.api.Test;

class ESpecsServiceManagerImplTest {

    /**
     * A settings fetch that cannot reach the server is reported and thrown with its cause, as the
     * manager's other calls are, instead of answering null.
     */
    @Test
    void aSettingsFetchThatCannotReachTheServerIsThrown() throws Exception {
        ScreenJobs.standIn();
        ESpecsServiceManagerImpl manager = new ESpecsServiceManagerImpl();
        assertNotNull(manager.getEspecsSettings());
        // the server cannot be reached: the look-up of its service fails
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "ch.selsalia.pegasus.stubs.NoSuchContextFactory");
        EjbContextFactory.getInstance().closeInitialContext();
        try {
            ClientGetFromServerException failed = assertThrows(ClientGetFromServerException.class, manager::getEspecsSettings);
            assertInstanceOf(ServiceException.class, failed.getCause());
        } finally {
            StandInSettings.apply();
            EjbContextFactory.getInstance().closeInitialContext();
        }
        assertNotNull(manager.getEspecsSettings());
    }
}
