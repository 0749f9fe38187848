/*
 * Saves the Retail InMotion stock image settings in the background and brings the timer service in
 * line with them. loadData commits the owner insert's edited settings node and forces SFTP as the
 * send protocol. If the interface is switched on, it stores a daily timer and the settings and
 * reschedules the send job; otherwise it stops that job and stores the settings. Both branches
 * reload settings uncached and rebind the owner's lastUpdates and history views. getInvoker hands
 * the outcome to SaveSettingsLoader, which hides the animation and re-enables the insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataTransferProtocolE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionStockImageSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.util.Objects;

class RetailInMotionStockImageInsertClosure2 extends ThreadSafeExecutable {
    
    
    /**
     * Insert whose settings node is saved and whose views are rebound; the constructor rejects
     * null.
     */
    final RetailInMotionStockImageInsert owner;
    
    
    RetailInMotionStockImageInsertClosure2(final RetailInMotionStockImageInsert owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
    }
    
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public Node< ? > loadData() throws Exception {
        // The commit has to come before getValue so that the edits made in the insert are part of
        // the DTO being saved.
        this.owner.settings.commit(RetailInMotionStockImageSettingsComplete.class);
        RetailInMotionStockImageSettingsComplete retailSettings = this.owner.settings
                .getValue();
        // The protocol is overwritten with SFTP on every save, whatever value the settings held
        // before.
        retailSettings.getSendDataExchangeSettings().setDataExchangeProtocol(DataTransferProtocolE.SFTP);
        // Boolean.TRUE.equals treats a null flag like false, so an unset flag takes the else
        // branch and stops the timer.
        if (Boolean.TRUE.equals(retailSettings.getUseRetailInMotionInterface())) {
            // A fresh daily timer setting replaces any earlier one before it is stored.
            retailSettings.setTimerServiceSettings(this.owner.createDailyTimerService());
            TimerServiceSettingsComplete timerSettings = ServiceManagerRegistry
                    .<SystemSettingsServiceManager
                            >getService(SystemSettingsServiceManager.class).setTimerServiceData(retailSettings
                                    .getTimerServiceSettings())
                    .getValue();
            // The timer settings returned by setTimerServiceData replace the local ones, so the
            // saved DTO and the rescheduled job both use the stored timer.
            retailSettings.setTimerServiceSettings(timerSettings);
            // The DTO returned by updateSettings is kept, so the node built below shows the saved
            // state rather than the local copy.
            retailSettings = ServiceManagerRegistry
                    .<SystemSettingsServiceManager
                            >getService(SystemSettingsServiceManager.class).updateSettings(retailSettings)
                    .getValue();
            //@formatter:off
            ServiceManagerRegistry.<TimerServiceServiceManager>getService(TimerServiceServiceManager.class)
                .manageAllTimerServiceWithInterval(
                    ServiceTypesForTimerService.RETAIL_INMOTION_SEND_STOCK_IMAGE
                    , retailSettings.getAutoSendData(), timerSettings,
                    -1);
            //@formatter:on
            ServiceManagerRegistry
                    .<SystemSettingsServiceManager>getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            // By this point the send job has been rescheduled with the auto-send flag and the
            // stored timer; the uncached settings read above discards its result.
            Node<RetailInMotionStockImageSettingsComplete> settings = INodeCreator.getDefaultImpl()
                    .getNode4DTO(retailSettings, false, false);
            this.owner.lastUpdates.setNode(settings);
            // History is rebound to the owner's existing retailInMotionData node; only lastUpdates
            // gets a new node.
            this.owner.history.setNode(this.owner.retailInMotionData);
        } else {
            //@formatter:off
            ServiceManagerRegistry.<TimerServiceServiceManager>getService(TimerServiceServiceManager.class)
                .stopTimerService(
                    ServiceTypesForTimerService.RETAIL_INMOTION_SEND_STOCK_IMAGE
                    );
            //@formatter:on
            retailSettings = ServiceManagerRegistry
                    .<SystemSettingsServiceManager
                            >getService(SystemSettingsServiceManager.class).updateSettings(retailSettings)
                    .getValue();
            // Same uncached reload as in the enabled branch; its return value is not used.
            ServiceManagerRegistry
                    .<SystemSettingsServiceManager>getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            Node<RetailInMotionStockImageSettingsComplete> settings = INodeCreator.getDefaultImpl()
                    .getNode4DTO(retailSettings, false, false);
            this.owner.lastUpdates.setNode(settings);
            this.owner.history.setNode(this.owner.retailInMotionData);
        }
        
        // SaveSettingsLoader never reads the loaded node, so returning null is enough.
        return null;
    }
    
    
    @Override
    public RemoteLoader getInvoker() {
        return new SaveSettingsLoader(this);
    }
    
    
    @Override
    public long getID() {
        return 0;
    }
    
}
