package ch.selsalia.pegasus.client.services.impl.supply;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import org.junit.jupiter.api.Test;

class ESpecsServiceManagerImplTest {

    /**
     * A settings fetch that cannot reach the server is reported and thrown with its cause, as the
     * manager's other calls are, instead of answering null.
     */
    @Test
    void aSettingsFetchThatCannotReachTheServerIsThrown() throws Throwable {
        ScreenJobs.standIn();
        ESpecsServiceManagerImpl manager = new ESpecsServiceManagerImpl();
        assertNotNull(manager.getEspecsSettings());
        // the server cannot be reached: the look-up of its service fails
        ScreenJobs.withServerUnreachable(() -> {
            ClientGetFromServerException failed = assertThrows(ClientGetFromServerException.class, manager::getEspecsSettings);
            assertInstanceOf(ServiceException.class, failed.getCause());
        });
        assertNotNull(manager.getEspecsSettings());
    }
}
