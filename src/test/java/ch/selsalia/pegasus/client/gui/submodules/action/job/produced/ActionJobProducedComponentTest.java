package ch.selsalia.pegasus.client.gui.submodules.action.job.produced;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ProxyInvocationHandler;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ArticlePreparationJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ActionJobProducedComponentTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    /** OK with no Yes chosen ("-" as the popup opens) reads the job back but does not mark it produced. */
    @Test
    void okWithoutYesDoesNotMarkTheJobProduced() throws Exception {
        JobComplete job = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
                .updateJob(new ArticlePreparationJobComplete()).getValue();
        Node<JobComplete> node = ScreenJobs.node(job);
        ActionJobProducedComponent component = new ActionJobProducedComponent(node, null);
        // the debug mode tells its listeners each service call the job makes
        List<String> calls = new ArrayList<>();
        ProxyInvocationHandler.registerDebugListener((text, method, c) -> calls.add(method.getName()));
        ServiceManagerRegistry.setDebugMode(true);
        try {
            component.getJob().loadData();
        } finally {
            ServiceManagerRegistry.setDebugMode(false);
        }
        // the job is only read back
        assertEquals(List.of("getJob"), calls);
    }
}
