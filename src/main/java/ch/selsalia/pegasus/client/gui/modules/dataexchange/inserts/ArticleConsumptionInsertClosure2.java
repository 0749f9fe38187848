/*
 * Saves the article consumption settings edited in an ArticleConsumptionInsert and brings the
 * daily, weekly and monthly timer services in line with them. loadData commits the owner's
 * settings node and reads the DTO. For each period it then either registers timer settings built
 * by the owner and starts that timer, or stops it. Each persisted update replaces the local DTO
 * with the one the server returns, so later steps build on that copy. getInvoker supplies the
 * callback bound to this closure.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class ArticleConsumptionInsertClosure2 extends ThreadSafeExecutable {

    /**
     * The insert whose settings node, timer builders, history and articleConsumptionData this
     * closure reads and updates.
     */
    final ArticleConsumptionInsert owner;

    ArticleConsumptionInsertClosure2(final ArticleConsumptionInsert owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    public Node<?> loadData() throws Exception {
        owner.settings.commit(ArticleConsumptionSettingsComplete.class);
        // commit settings
        ArticleConsumptionSettingsComplete arisc = this.owner.settings.getValue();
        // Boolean.TRUE.equals treats a null flag as false, so an unset interface flag takes the
        // else branch and stops all three timers.
        if (Boolean.TRUE.equals(arisc.getUseArticleConsumptionInterface())) {
            if (Boolean.TRUE.equals(arisc.getUseDaily())) {
                // The owner builds the daily timer settings and passes them to
                // setTimerServiceData. The value it returns replaces them in the DTO and is the ts
                // later handed to the timer service.
                arisc.setDailyTimerSettings(owner.createDailyTimerService());
                TimerServiceSettingsComplete ts = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                                arisc.getDailyTimerSettings()).getValue();
                arisc.setDailyTimerSettings(ts);
                // Persisting here and reassigning arisc means the weekly and monthly steps start
                // from the server's copy. Example: with daily and monthly on and weekly off,
                // updateSettings runs three times (daily, monthly, final) and stopTimerService
                // runs once, for the weekly timer.
                arisc = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).updateSettings(arisc).getValue();
                // Hands the stored daily settings to the timer service with the flag always true
                // in this branch and -1 as the last argument.
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                        .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_DAILY,
                                true, ts, -1);
            } else {
                // A daily flag that is false or null stops the daily timer instead.
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                        .stopTimerService(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_DAILY);
            }
            
            // Same sequence as daily, using the weekly builder and timer type; arisc here already
            // holds the result of any daily update.
            if (Boolean.TRUE.equals(arisc.getUseWeekly())) {
                arisc.setWeeklyTimerSettings(owner.createWeeklyTimerService());
                TimerServiceSettingsComplete ts = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                                arisc.getWeeklyTimerSettings()).getValue();
                arisc.setWeeklyTimerSettings(ts);
                arisc = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).updateSettings(arisc).getValue();
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                        .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_WEEKLY,
                                true, ts, -1);
            } else {
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                        .stopTimerService(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_WEEKLY);
            }

            if (Boolean.TRUE.equals(arisc.getUseMonthly())) {
                arisc.setMonthlyTimerSettings(owner.createMonthlyTimerService());
                TimerServiceSettingsComplete ts = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                                arisc.getMonthlyTimerSettings()).getValue();
                arisc.setMonthlyTimerSettings(ts);
                arisc = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).updateSettings(arisc).getValue();
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                        .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_MONTHLY,
                                true, ts, -1);
            } else {
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                        .stopTimerService(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_MONTHLY);
            }
            
            // This final persist runs even when no period is enabled, so the committed fields are
            // still saved.
            arisc = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).updateSettings(arisc).getValue();
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .getSettingsUnCached();
            INodeCreator.getDefaultImpl().getNode4DTO(arisc, false, false);
            owner.history.setNode(owner.articleConsumptionData);
        } else {
            // With the interface off, every period timer is stopped whatever the daily, weekly and
            // monthly flags say; those flags are still saved as committed.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_DAILY);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_WEEKLY);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.ARTICLE_CONSUMPTION_MONTHLY);
            arisc = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).updateSettings(arisc).getValue();
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                    .getSettingsUnCached();
            INodeCreator.getDefaultImpl().getNode4DTO(arisc, false, false);
            owner.history.setNode(owner.articleConsumptionData);
        }
        // Returns null rather than a node; all effects go through the service calls and the owner
        // fields above.
        return null;
    }

    public RemoteLoader getInvoker() {
        return new ArticleConsumptionInsertClosure2x1(this);
    }

    public long getID() {
        return 0;
    }

}
