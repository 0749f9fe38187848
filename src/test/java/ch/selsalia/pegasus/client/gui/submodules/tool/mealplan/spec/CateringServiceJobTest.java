/*
 * Exercises the meal plan specification data handler against the server reached through the
 * settings StandInSettings.apply installs, with DTONodeCreator as the node creator. The first test
 * creates a meal plan, creates a catering service with one variant through the handler, reopens
 * it, edits the variant's internal comment and saves. It then checks the id, the variant count and
 * the stored comment. The second test checks that after Main.initTimeZoneAndLocale, a period
 * ending on one day and the next starting the following day are exactly one millisecond apart.
 * Handler calls report back through a RemoteLoader from waitFor, which replaces the shared done
 * future, so each call must be awaited before the next waitFor.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.Main;
import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CateringServiceJobTest {

    @BeforeAll
    static void pointAtStandIn() {
        // Server settings and the default node creator are set once, before either test builds
        // nodes.
        StandInSettings.apply();
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    @Test
    void reopenedCateringServiceKeepsItsVariantAndSavesAgain() throws Exception {
        MealPlanComplete plan = new MealPlanComplete();
        plan.setName("Summer Business");
        // The plan is replaced by the value the server returns, and the handler's current node is
        // built from that returned plan.
        plan = ServiceManagerRegistry.getService(MealPlanServiceManager.class).createMealPlan(plan).getValue();
        MealPlanSpecificationDataHandler handler = new MealPlanSpecificationDataHandler(0);
        handler.setCurrentNode(INodeCreator.getDefaultImpl().getNode4DTO(plan, true, false));

        CateringServiceScheduleComplete service = new CateringServiceScheduleComplete();
        // The service and its only variant cover the same period.
        service.setPeriod(new PeriodComplete(Date.valueOf("2027-01-01"), Date.valueOf("2027-03-31")));
        CateringServiceScheduleVariantComplete variant = new CateringServiceScheduleVariantComplete();
        variant.setValidityPeriod(new PeriodComplete(Date.valueOf("2027-01-01"), Date.valueOf("2027-03-31")));
        variant.setRotations(new ArrayList<>());
        service.setVariants(new ArrayList<>());
        service.getVariants().add(variant);
        Node<CateringServiceScheduleComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(service, true, false);
        // createNewData reports through the loader; done.get waits up to 20 seconds and throws if
        // errorOccurred completed it exceptionally.
        handler.createNewData(node, waitFor(), false, null);
        Long id = ((CateringServiceScheduleComplete) done.get(20, TimeUnit.SECONDS).getValue()).getId();
        assertNotNull(id);

        // the screen reopens the service: its variant comes back from the server
        handler.reloadDataBeforeOpening(node, waitFor(), null);
        done.get(20, TimeUnit.SECONDS);
        assertEquals(1, node.getChildNamed("variants").getChildCount());

        // as after the login, the system settings are at hand
        Node<SystemSettingsComplete> settings = INodeCreator.getDefaultImpl().getNode4DTO(new SystemSettingsComplete(), false, false);
        settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(SystemSettingsComplete.class));
        NodeToolkit.addAffix(settings);
        // the variant table edits the variant in the form it was loaded in
        ((Node<?>) node.getChildNamed("variants").getFailSafeChildIterator().next()).getChildNamed("internalComment").setValue("Winter menu", 0L);
        CateringServiceScheduleComplete saved;
        try {
            handler.updateData(node, waitFor(), null);
            saved = (CateringServiceScheduleComplete) done.get(20, TimeUnit.SECONDS).getValue();
        } finally {
            NodeToolkit.removeAffix(settings);
        }
        // The same id shows the save updated the existing service rather than creating another,
        // and the comment is read back from the server's light variants.
        assertEquals(id, saved.getId());
        assertEquals(1, saved.getVariants().size());
        assertEquals("Winter menu", ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                .getMealPlanLightVariants(saved).getList().get(0).getInternalComment());
    }

    @Test
    void afterTheLoginOneVariantEndsWhereTheNextStartsWhateverZoneWasReadFirst() {
        // The JVM default zone, the Joda default zone, the user.timezone property and the locale
        // are saved so the finally block can put all four back.
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        String property = System.getProperty("user.timezone");
        Locale locale = Locale.getDefault();
        try {
            // before the login the machine's zone is read, by Joda too
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            DateTimeZone.setDefault(DateTimeZone.UTC);
            SystemSettingsComplete settings = new SystemSettingsComplete();
            settings.setDefaultTimeZone("Europe/Zurich");
            // Initialising from settings with Europe/Zurich must leave the dates below interpreted
            // consistently, whichever zone was read earlier.
            Main.initTimeZoneAndLocale(settings);
            PeriodComplete first = new PeriodComplete(null, Date.valueOf("2027-01-15"));
            PeriodComplete next = new PeriodComplete(Date.valueOf("2027-01-16"), null);
            // The first period ends on one day and the next starts on the following day; the end's
            // time plus one millisecond must equal the next start's time.
            assertEquals(first.getEndDate().getTime() + 1, next.getStartDate().getTime());
        } finally {
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
            System.setProperty("user.timezone", property);
            Locale.setDefault(locale);
        }
    }

    /**
     * Shared by waitFor and the tests; each waitFor call puts a fresh future here for the next
     * handler call.
     */
    private CompletableFuture<Node<?>> done;

    private RemoteLoader waitFor() {
        done = new CompletableFuture<>();
        // The loader completes the future created by its own waitFor call, even if done has since
        // been replaced by a later call.
        CompletableFuture<Node<?>> future = done;
        return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> loadedNode) {
                future.complete(loadedNode);
            }

            @Override
            public void errorOccurred(ClientException e) {
                future.completeExceptionally(e);
            }
        };
    }
}
