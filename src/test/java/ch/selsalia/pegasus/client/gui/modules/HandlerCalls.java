package ch.selsalia.pegasus.client.gui.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.services.system.SessionService;
import ch.selsalia.pegasus.server.core.services.system.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Test helper: runs one call of a screen's data handler on the client's loader and waits for the
 * node it hands to its RemoteLoader; finds items the way a screen's overview search does.
 */
public final class HandlerCalls {

    private HandlerCalls() {
    }

    public static void standIn() {
        StandInSettings.apply();
        // as the client's start does
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    public static Node<?> await(Consumer<RemoteLoader> call) throws Exception {
        CompletableFuture<Node<?>> result = new CompletableFuture<>();
        call.accept(new RemoteLoader() {
            @Override
            public void remoteObjectLoaded(Node<?> node) {
                result.complete(node);
            }

            @Override
            public void errorOccurred(ClientException e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    /**
     * A screen's job as its data handler runs it: a new item with the field set to first (and
     * what fill enters) is saved, found by the overview's search, opened again with first, changed
     * to second, saved again and found with second. Answers the reopened node.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Node<?> roundTrip(DefaultDataHandler handler, SearchAlgorithm algorithm, DtoField<?> field,
            Object first, Object second, Consumer<Node<?>>... fill) throws Exception {
        Node node = handler.createEmptyNode();
        node.getChildNamed(field).setValue(first, 0);
        for (Consumer<Node<?>> f : fill) {
            f.accept(node);
        }
        // the row editor commits the node before it hands it to the handler
        node.commit(handler.getCommittingClass(), new HashMap<>());
        await(l -> handler.createNewData(node, l, false, null));
        Long id = ((ADTO) node.getValue()).getId();
        assertNotNull(id, "saved");
        return openAndChange(handler, algorithm, id, field, first, second);
    }

    /**
     * The item of that id is found by the overview's search, opened with first, changed to second,
     * saved, and found again with second.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Node<?> openAndChange(DefaultDataHandler handler, SearchAlgorithm algorithm, Long id, DtoField<?> field,
            Object first, Object second) throws Exception {
        Node reopened = INodeCreator.getDefaultImpl().getNode4DTO(find(algorithm, id), false, false);
        await(l -> {
            if (!handler.reloadDataBeforeOpening(reopened, l, null)) {
                l.remoteObjectLoaded(reopened);
            }
        });
        assertEquals(first, reopened.getChildNamed(field).getValue(), "opened again");

        reopened.getChildNamed(field).setValue(second, 0);
        reopened.commit(handler.getCommittingClass(), new HashMap<>());
        await(l -> handler.updateData(reopened, l, null));
        Node again = INodeCreator.getDefaultImpl().getNode4DTO(find(algorithm, id), false, false);
        assertEquals(second, again.getChildNamed(field).getValue(), "changed");
        return reopened;
    }

    /** Logs the seed user in unless a user is logged in already, and makes it the client's user. */
    public static void loggedIn() throws Exception {
        UserService users = EjbContextFactory.getInstance().getService(UserService.class);
        if (users.getLoggedInUser().getValue() == null) {
            EjbContextFactory.getInstance().initEjbContext("admin", "admin");
            users.loginWithUserPassword("admin", "admin",
                    EjbContextFactory.getInstance().getService(SessionService.class).requestSessionID());
        }
        ServiceManagerRegistry.getService(UserServiceManager.class).setCurrentUser(users.getLoggedInUser().getValue());
    }

    /** The item of that id that the overview's search finds. */
    @SuppressWarnings("rawtypes")
    public static ADTO find(SearchAlgorithm algorithm, Long id) throws Exception {
        for (Object found : search(algorithm)) {
            if (id.equals(((ADTO) found).getId())) {
                return (ADTO) found;
            }
        }
        return fail("not found by the search: " + id);
    }

    /** The values the search algorithm's own configuration finds. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> List<T> search(SearchAlgorithm algorithm) throws Exception {
        return values(algorithm.search((ASearchConfiguration) algorithm.getSearchConfiguration()));
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> values(Node<?> searchResult) {
        Object value = searchResult.getValue();
        List<T> found = new ArrayList<>();
        if (value instanceof SearchResult) {
            found.addAll(((SearchResult<T>) value).getResults());
        } else if (value instanceof List) {
            found.addAll((List<T>) value);
        }
        return found;
    }
}
