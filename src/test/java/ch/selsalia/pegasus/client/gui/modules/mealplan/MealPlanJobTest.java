/*
 * Creates meal plans through the meal plan data handler after the services and the default node
 * creator are set up once. The first test waits on a CompletableFuture that a hand-written
 * RemoteLoader completes. It then checks the id and the single eligible location, and confirms the
 * plan both by search and by a direct load. The second test uses ScreenJobs.run and checks that a
 * name written only into a child node reaches the stored plan.
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.search.MealPlanSearchConfiguration;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MealPlanJobTest {

    /**
     * Runs once before both tests; getNode4DTO in each test goes through
     * INodeCreator.getDefaultImpl, which is installed here.
     */
    @BeforeAll
    static void pointAtStandIn() {
        StandInSettings.apply();
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    @Test
    void newMealPlanIsSavedWithTheUsersLocationAndFound() throws Exception {
        MealPlanComplete plan = new MealPlanComplete();
        plan.setName("Winter Economy");
        Node<MealPlanComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(plan, true, false);
        // The loader completes this future either with the loaded node or with the error, so the
        // get below returns the saved node or throws the ClientException wrapped in an
        // ExecutionException.
        CompletableFuture<Node<?>> done = new CompletableFuture<>();
        new MealPlanModuleDataHandler(0, null).createNewData(node, new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> loadedNode) {
                done.complete(loadedNode);
            }

            @Override
            public void errorOccurred(ClientException e) {
                done.completeExceptionally(e);
            }
        }, false, null);
        // Waits at most 20 seconds, so a save that never reports back fails with a
        // TimeoutException instead of hanging the build.
        MealPlanComplete saved = (MealPlanComplete) done.get(20, TimeUnit.SECONDS).getValue();

        assertNotNull(saved.getId());
        // a new meal plan without eligible locations gets the location of the user
        assertEquals(1, saved.getEligibleLocations().size());
        // The plan is looked up twice, once through the search service and once by reference, so
        // it must be both listed and loadable by its id.
        List<MealPlanLight> found = ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(new MealPlanSearchConfiguration()).getResults();
        assertTrue(found.stream().anyMatch(m -> saved.getId().equals(m.getId())));
        assertEquals("Winter Economy", ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                .getMealPlan(new MealPlanReference(saved.getId())).getValue().getName());
    }

    @Test
    void newMealPlanIsSavedWithTheEditsNotYetCommitted() throws Exception {
        MealPlanComplete plan = new MealPlanComplete();
        plan.setName("Draft");
        Node<MealPlanComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(plan, true, false);
        // the name field writes into its child node; the handler commits it into the meal plan
        node.getChildNamed(MealPlanComplete_.name).setValue("Summer Business", 0L);
        // The plan was built with the name "Draft", so reading "Summer Business" back from the
        // service shows the child node's edit was carried into the save.
        MealPlanComplete saved = (MealPlanComplete) ScreenJobs
                .run(l -> new MealPlanModuleDataHandler(0, null).createNewData(node, l, false, null)).getValue();

        assertEquals("Summer Business", ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                .getMealPlan(new MealPlanReference(saved.getId())).getValue().getName());
    }
}
