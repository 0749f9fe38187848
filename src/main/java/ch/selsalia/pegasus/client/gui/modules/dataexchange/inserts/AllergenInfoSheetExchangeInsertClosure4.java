/*
 * Saves the allergen info sheet exchange settings edited in the insert and brings four related
 * timer services in line with them. loadData commits the edited value and then branches on the use
 * flag. When the flag is on, it builds, stores and starts a Monday timer, a Thursday timer and a
 * recheck timer for each of those days, then writes the settings. When it is off, it stops those
 * four timers and writes the settings. Both branches end by reloading the system settings uncached
 * and rebuilding the node for the saved settings. getInvoker then hides the animation, ends the
 * module's work and enables the insert again.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.AllergenInfoSheetExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

class AllergenInfoSheetExchangeInsertClosure4 extends ThreadSafeExecutable {

    final AllergenInfoSheetExchangeInsert insert;


    AllergenInfoSheetExchangeInsertClosure4(final AllergenInfoSheetExchangeInsert insert) {
        super();
        this.insert = insert;
    }


    @Override
    public Node<?> loadData() throws Exception {

        // Commit runs before getValue, so the value read next is the committed one.
        this.insert.settings.commit(AllergenInfoSheetExchangeSettingsComplete.class);
        AllergenInfoSheetExchangeSettingsComplete arisc = this.insert.settings
                .getValue();
        // Boolean.TRUE.equals treats a null flag the same as false, so an unset flag leads to the
        // branch that stops the timers.
        if (Boolean.TRUE.equals(arisc.getUseAllergenInfoSheetExchange())) {
            // Each of the four timer settings goes through the same steps: it is built in the
            // insert, sent with setTimerServiceData, and the returned value is put back on arisc.
            // That way updateSettings below sends the copies the server returned, not the locally
            // built ones.
            arisc.setMondayTimerSettings(this.insert.createTimerService(DayOfWeekE.MONDAY));
            TimerServiceSettingsComplete tsMonday = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).setTimerServiceData(arisc.getMondayTimerSettings())
                    .getValue();
            arisc.setMondayTimerSettings(tsMonday);

            arisc.setThursdayTimerSettings(this.insert.createTimerService(DayOfWeekE.THURSDAY));
            TimerServiceSettingsComplete tsThursday = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).setTimerServiceData(arisc.getThursdayTimerSettings())
                    .getValue();
            arisc.setThursdayTimerSettings(tsThursday);

            // The recheck timers are built with createTimerServiceCheck rather than
            // createTimerService, one per day, and are stored in their own recheck fields.
            arisc.setMondayTimerSettingsRecheck(this.insert.createTimerServiceCheck(DayOfWeekE.MONDAY));
            TimerServiceSettingsComplete tsMondayCheck = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class)
                    .setTimerServiceData(arisc.getMondayTimerSettingsRecheck()).getValue();
            arisc.setMondayTimerSettingsRecheck(tsMondayCheck);


            arisc.setThursdayTimerSettingsRecheck(this.insert.createTimerServiceCheck(DayOfWeekE.THURSDAY));
            TimerServiceSettingsComplete tsThursdayCheck = ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class)
                    .setTimerServiceData(arisc.getThursdayTimerSettingsRecheck()).getValue();
            arisc.setThursdayTimerSettingsRecheck(tsThursdayCheck);

            // updateSettings runs only after all four timer settings have been replaced, and its
            // result replaces arisc. The timers started below are therefore taken from the saved
            // settings.
            arisc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(arisc)
                    .getValue();
            // Each timer type is paired with its own settings field, and all four calls pass true
            // and -1 in the same way.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
                    ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY, true,
                    arisc.getMondayTimerSettings(), -1);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
                    ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY, true,
                    arisc.getThursdayTimerSettings(), -1);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
                    ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY_RECHECK, true,
                    arisc.getMondayTimerSettingsRecheck(), -1);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
                    ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY_RECHECK, true,
                    arisc.getThursdayTimerSettingsRecheck(), -1);
            // reload system setting
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            // recreate node
            INodeCreator.getDefaultImpl().getNode4DTO(arisc, false, false);
        } else {
            // With the feature off, all four timer types are stopped and no new timer settings are
            // built.
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY_RECHECK);
            ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
                    .stopTimerService(ServiceTypesForTimerService.ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY_RECHECK);
            // The settings are still saved here so that the off flag is stored. The reload and
            // node rebuild that follow match the end of the other branch.
            arisc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(arisc)
                    .getValue();
            ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            INodeCreator.getDefaultImpl().getNode4DTO(arisc, false, false);

        }

        // The node built by getNode4DTO in either branch is not kept, and null is returned.
        return null;
    }


    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {


            @Override
            public void remoteObjectLoaded(final Node<?> node) {
                AllergenInfoSheetExchangeInsertClosure4.this.insert.hideAnimation();
                // On success the module is told the work has ended before the insert is enabled
                // again, the same order the error path uses.
                AllergenInfoSheetExchangeInsertClosure4.this.insert.module.ended();
                AllergenInfoSheetExchangeInsertClosure4.this.insert.setEnabled(true);
            }


            @Override
            public void errorOccurred(final ClientException exception) {
                // On error the busy animation is hidden, the module is told the work has ended and
                // the insert is enabled again before the dialog is shown.
                AllergenInfoSheetExchangeInsertClosure4.this.insert.hideAnimation();
                AllergenInfoSheetExchangeInsertClosure4.this.insert.module.ended();
                AllergenInfoSheetExchangeInsertClosure4.this.insert.setEnabled(true);
                InnerPopupFactory.showErrorDialog(exception, AllergenInfoSheetExchangeInsertClosure4.this.insert);
            }

        };
    }


    @Override
    public long getID() {

        // Returns 0, as the other closures of this insert do.
        return 0;
    }

}
