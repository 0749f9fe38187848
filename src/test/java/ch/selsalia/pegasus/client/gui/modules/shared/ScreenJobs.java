package ch.selsalia.pegasus.client.gui.modules.shared;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Runs a screen's data handler job the way the screen does (through ThreadSafeLoader, answer on
 * the Swing thread) against the application server stand-in, and waits for its answer.
 */
public final class ScreenJobs {

    /** The seeded location, which the login makes the user's current one. */
    public static final LocationComplete HOME;

    static {
        StandInSettings.apply();
        // the node creator the start installs
        INodeCreator.setDefaultImpl(new DTONodeCreator());
        try {
            HOME = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocations().getList().get(0);
            ServiceManagerRegistry.getService(UserServiceManager.class).setCurrentLocation(HOME);
            // the company of the settings, as the administrator enters it
            SystemSettingsComplete settings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .getSettingsCached().getValue();
            if (settings.getCompany() == null) {
                ContactComplete company = new ContactComplete();
                company.setFirstName("FCP");
                settings.setCompany(company);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private ScreenJobs() {
    }

    /** The node a screen works on for a DTO. */
    public static <T> Node<T> node(T dto) {
        return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
    }

    /** Starts the job with a loader and returns the node it answers; an error answer throws it. */
    public static Node<?> run(Consumer<RemoteLoader> job) throws Exception {
        CompletableFuture<Node<?>> answer = new CompletableFuture<>();
        job.accept(new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(Node<?> loadedNode) {
                answer.complete(loadedNode);
            }

            @Override
            public void errorOccurred(ClientException e) {
                answer.completeExceptionally(e);
            }
        });
        try {
            return answer.get(20, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /** What the overview's search finds for a configuration. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> List<T> search(ADtoSearchConfiguration configuration) throws Exception {
        return ServiceManagerRegistry.getService(SearchServiceManager.class).search(configuration).getResults();
    }
}
