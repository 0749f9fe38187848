package ch.selsalia.pegasus.client.gui.modules.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupContainer;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.services.system.SessionService;
import ch.selsalia.pegasus.server.core.services.system.UserService;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.naming.Context;
import javax.swing.JPanel;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.function.Executable;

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

    /** A panel of the given size that popups are shown in, as in the main frame's content panel. */
    public static class PopupHost extends JPanel implements PopupContainer {

        private static final long serialVersionUID = 1L;

        public PopupHost(int width, int height) {
            super(null);
            setSize(width, height);
        }

        @Override
        public void showShadow() {
        }

        @Override
        public void hideShadow() {
        }
    }

    /** Points the client at the stand-in, as the start does (the set-up above runs at the first call). */
    public static void standIn() {
    }

    /** Logs the seed user in unless a user is logged in already, and makes it the client's user. */
    public static void loggedIn() throws Exception {
        UserService users = EjbContextFactory.getInstance().getService(UserService.class);
        if (users.getLoggedInUser().getValue() == null) {
            EjbContextFactory.getInstance().initEjbContext("pegasus", "pegasus");
            users.loginWithUserPassword("pegasus", "pegasus",
                    EjbContextFactory.getInstance().getService(SessionService.class).requestSessionID());
        }
        ServiceManagerRegistry.getService(UserServiceManager.class).setCurrentUser(users.getLoggedInUser().getValue());
    }

    /** The node a screen works on for a DTO. */
    public static <T> Node<T> node(T dto) {
        return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
    }

    /** Runs the body while the server cannot be reached: each look-up of a service fails. */
    public static void withServerUnreachable(Executable body) throws Throwable {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "ch.selsalia.pegasus.stubs.NoSuchContextFactory");
        EjbContextFactory.getInstance().closeInitialContext();
        try {
            body.execute();
        } finally {
            StandInSettings.apply();
            EjbContextFactory.getInstance().closeInitialContext();
        }
    }

    /** The text of a report the stand-in made, as the client downloads it. */
    public static String reportText(PegasusFileComplete report) throws Exception {
        try (PDDocument pdf = Loader.loadPDF(FileTransferUtil.download(report))) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    /**
     * Puts the given system settings at hand, as the login does, under their affix name; the
     * caller removes the returned node with NodeToolkit.removeAffix where it must.
     */
    public static Node<SystemSettingsComplete> settingsAtHand(SystemSettingsComplete settings) {
        Node<SystemSettingsComplete> node = node(settings);
        node.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SystemSettingsComplete.class));
        NodeToolkit.addAffix(node);
        return node;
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
        run(l -> handler.createNewData(node, l, false, null));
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
        Node reopened = node(find(algorithm, id));
        run(l -> {
            if (!handler.reloadDataBeforeOpening(reopened, l, null)) {
                l.remoteObjectLoaded(reopened);
            }
        });
        assertEquals(first, reopened.getChildNamed(field).getValue(), "opened again");

        reopened.getChildNamed(field).setValue(second, 0);
        reopened.commit(handler.getCommittingClass(), new HashMap<>());
        run(l -> handler.updateData(reopened, l, null));
        Node again = node(find(algorithm, id));
        assertEquals(second, again.getChildNamed(field).getValue(), "changed");
        return reopened;
    }

    /** The item of that id that the search algorithm's own configuration finds. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static ADTO find(SearchAlgorithm algorithm, Long id) throws Exception {
        Object value = algorithm.search(algorithm.getSearchConfiguration()).getValue();
        List<Object> found = new ArrayList<>();
        if (value instanceof SearchResult) {
            found.addAll(((SearchResult<Object>) value).getResults());
        } else if (value instanceof List) {
            found.addAll((List<Object>) value);
        }
        for (Object item : found) {
            if (id.equals(((ADTO) item).getId())) {
                return (ADTO) item;
            }
        }
        return fail("not found by the search: " + id);
    }
}
