package ch.selsalia.pegasus.client.gui.modules;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The invoker a screen hands its background jobs: waits for the job and keeps what came back.
 */
public class Await implements RemoteLoader {

    private final CountDownLatch done = new CountDownLatch(1);

    public volatile Node<?> node;

    public volatile ClientException error;

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.node = node;
        done.countDown();
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.error = exception;
        done.countDown();
    }

    /**
     * What the start and the login set up for the screens: the stand-in, the node creator, the
     * current user and location.
     */
    public static void clientStarted() throws Exception {
        StandInSettings.apply();
        if (INodeCreator.getDefaultImpl() == null) {
            INodeCreator.setDefaultImpl(new DTONodeCreator());
        }
        UserServiceManager users = ServiceManagerRegistry.getService(UserServiceManager.class);
        if (users.getCurrentUser() == null) {
            UserComplete user = new UserComplete();
            user.setUserName("admin");
            users.setCurrentUser(user);
            LocationComplete location = new LocationComplete();
            location.setId(1L);
            users.setCurrentLocation(location);
        }
    }

    /** Waits for the job; its error, if any, fails the test. */
    public Node<?> result() throws InterruptedException {
        assertTrue(done.await(20, TimeUnit.SECONDS), "the job did not finish");
        if (error != null) {
            throw new AssertionError(error);
        }
        return node;
    }
}
