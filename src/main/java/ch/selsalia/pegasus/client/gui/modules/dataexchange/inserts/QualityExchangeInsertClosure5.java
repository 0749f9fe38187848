/*
 * Commits the quality settings edited in the insert and attaches three timer configurations built
 * by the insert. It then stores everything through SystemSettingsServiceManager in a fixed order.
 * First it saves the settings, then it stores each of the four generators' timer data and saves
 * again. Next it starts or stops each generator's timer service according to its use flag. Finally
 * it saves a third time and reloads the settings uncached. getInvoker supplies
 * SaveQualitySettingsTaskLoader, which receives the null result.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class QualityExchangeInsertClosure5 extends ThreadSafeExecutable {

    final QualityExchangeInsert insert;

    QualityExchangeInsertClosure5(final QualityExchangeInsert insert) {
        super();
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {


        // save
        this.insert.settings.commit(QualitySettingsComplete.class);
        // The value is read after commit, so it holds what commit wrote from the insert.
        QualitySettingsComplete rimsc = this.insert.settings.getValue();

        // Only three generator timers are built here; the OPRP mid-day timer is taken as it
        // already stands on the settings object.
        rimsc.setTimerServiceCCPGenerator(this.insert.createTimerServiceCCP02());
        rimsc.setTimerServiceCCPMidDayGenerator(this.insert.createTimerServiceCCP02MidDay());
        rimsc.setTimerServiceOPRPGenerator(this.insert.createTimerServiceOPRP());


        // first update the settings
        rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                .updateSettings(rimsc).getValue();

        // then persist the timer service data of each generator
        TimerServiceSettingsComplete ccp02Timer = ServiceManagerRegistry
                .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                        rimsc.getTimerServiceCCPGenerator()).getValue();
        // The timer returned by setTimerServiceData replaces the one that was sent. The same
        // object is kept in ccp02Timer, which starts the service further down.
        rimsc.setTimerServiceCCPGenerator(ccp02Timer);

        TimerServiceSettingsComplete ccp02MidDayTimer = ServiceManagerRegistry
                .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                        rimsc.getTimerServiceCCPMidDayGenerator()).getValue();
        rimsc.setTimerServiceCCPMidDayGenerator(ccp02MidDayTimer);

        TimerServiceSettingsComplete oprp05Timer = ServiceManagerRegistry
                .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                        rimsc.getTimerServiceOPRPGenerator()).getValue();
        rimsc.setTimerServiceOPRPGenerator(oprp05Timer);

        // Same pattern as the three calls above. This timer was not rebuilt by the insert, so the
        // stored version is whatever the first save returned.
        TimerServiceSettingsComplete oprp05MidTimer = ServiceManagerRegistry
                .getService(SystemSettingsServiceManager.class).setTimerServiceData(
                        rimsc.getTimerServiceOPRPMidDayGenerator()).getValue();
        rimsc.setTimerServiceOPRPMidDayGenerator(oprp05MidTimer);

        // then update the settings again
        rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                .updateSettings(rimsc).getValue();

        // Boolean.TRUE.equals treats a null flag as false, so an unset flag stops the timer
        // service instead of failing on unboxing.
        if (Boolean.TRUE.equals(rimsc.getUseCCP02Generator())) {
            // In this branch the flag passed on is always TRUE. The timer object is the one
            // returned by setTimerServiceData, not the one on the settings saved afterwards.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CCP02_DATA_GENERATOR,
                            rimsc.getUseCCP02Generator(), ccp02Timer, -1);
        } else {
            // A disabled generator gets a stop request on every save, whether or not it was
            // running.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.CCP02_DATA_GENERATOR);
        }

        if (Boolean.TRUE.equals(rimsc.getUseCCP02GeneratorAtMidDay())) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CCP02_UPDATE_GENERATOR_MID_DAY,
                            rimsc.getUseCCP02GeneratorAtMidDay(), ccp02MidDayTimer, -1);
        } else {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.CCP02_UPDATE_GENERATOR_MID_DAY);
        }

        // The OPRP05 mid-day service is handled before the OPRP05 data service. The pairs are
        // independent, so each flag affects only its own service.
        if (Boolean.TRUE.equals(rimsc.getUseOPRP05GeneratorAtMidDay())) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.OPRP05_UPDATE_GENERATOR_MID_DAY,
                            rimsc.getUseOPRP05GeneratorAtMidDay(), oprp05MidTimer, -1);
        } else {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.OPRP05_UPDATE_GENERATOR_MID_DAY);
        }

        if (Boolean.TRUE.equals(rimsc.getUseOPRP05Generator())) {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .manageAllTimerServiceWithInterval(ServiceTypesForTimerService.OPRP05_DATA_GENERATOR,
                            rimsc.getUseOPRP05Generator(), oprp05Timer, -1);
        } else {
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.OPRP05_DATA_GENERATOR);
        }


        // The third save stores the settings as they stand after the timer services were managed.
        // Its result replaces rimsc and is what the node below is built from.
        rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                .updateSettings(rimsc).getValue();
        // The return value is not used here; the call is made only for its effect.
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                .getSettingsUnCached();

        INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);

        // SaveQualitySettingsTaskLoader's remoteObjectLoaded does not read the node, so returning
        // null is accepted.
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        // The loader hides the animation, ends the module and re-enables the insert on both
        // success and error.
        return new SaveQualitySettingsTaskLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
