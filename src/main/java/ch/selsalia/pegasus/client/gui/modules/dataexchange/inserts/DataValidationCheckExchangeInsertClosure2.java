/*
 * Saves the data validation check settings from the form and starts or stops one server timer for
 * each of four checks: stock level, inventory real date, charge without batches and charge with
 * only IR batches. loadData commits the form node into its DTO and then handles the checks in that
 * fixed order. Each branch reassigns rimsc to the DTO the server returns, so the flag tested by
 * each later branch is read from the server's copy, not the form's. The loader returned by
 * getInvoker receives the outcome.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.DataValidationCheckSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

class DataValidationCheckExchangeInsertClosure2 extends ThreadSafeExecutable {
	/**
	 * The owning insert, whose settings node is committed and read at the start of loadData.
	 */
	final DataValidationCheckExchangeInsert insert;

	DataValidationCheckExchangeInsertClosure2(final DataValidationCheckExchangeInsert insert) {
		super();
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// commit must run before getValue so that the DTO holds the form's edits; the setters
		// below then change that same DTO in place.
		insert.settings.commit(DataValidationCheckSettingsComplete.class);
		DataValidationCheckSettingsComplete rimsc = insert.settings.getValue();
		// Three timer settings are replaced by fresh defaults before any flag is tested; the
		// fourth, for charges with only IR batches, keeps what the node holds, the default
		// schedule loadData set. The form has no timer fields, so every check saves its default.
		rimsc.setTimerServiceSettingsStockLevel(insert.createTimerServiceStockLevel());
		rimsc.setTimerServiceSettingsInventoryRealDate(insert.createTimerServiceInventoryRealDate());
		rimsc.setTimerServiceSettingsChargeWithoutBatches(insert.createTimerServiceChargeWithoutBatches());
		// Boolean.TRUE.equals treats a null flag as off, so a check that was never set goes to the
		// stop branch. When the check is on, the settings are saved, the timer data is stored and
		// the server's timer object is taken back into the DTO, the settings are saved again so
		// the stored DTO carries that timer, and the same ts is then handed to the timer manager.
		if (Boolean.TRUE.equals(rimsc.getUseStockLevelCheck())) {
			rimsc = ServiceManagerRegistry.getService(StoreServiceManager.class)
				.updateStockLevelCheckSettings(rimsc).getValue();
			TimerServiceSettingsComplete ts;
			ts = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.setTimerServiceData(rimsc.getTimerServiceSettingsStockLevel())
				.getValue();
			rimsc.setTimerServiceSettingsStockLevel(ts);
			rimsc = ServiceManagerRegistry.getService(StoreServiceManager.class)
				.updateStockLevelCheckSettings(rimsc).getValue();
			// The flag passed here is read again from the DTO that the second save returned.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.STOCK_LEVEL_CHECKER,
					rimsc.getUseStockLevelCheck(), ts, -1L);
		} else {
			// When the check is off, the timer is stopped before the settings are saved. The save
			// goes through the system settings service rather than the store service used on the
			// other path.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.stopTimerService(ServiceTypesForTimerService.STOCK_LEVEL_CHECKER);
			rimsc = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.updateSettings(rimsc).getValue();
		}
		// Same sequence for the inventory real date timer. For example, with stock level on and
		// this flag off, the first branch makes two store saves and starts STOCK_LEVEL_CHECKER,
		// then this branch stops INVENTORY_REAL_DATE_CHECKER and makes one system settings save.
		if (Boolean.TRUE.equals(rimsc.getUseInventoryRealDateCheck())) {
			rimsc = ServiceManagerRegistry.getService(StoreServiceManager.class)
				.updateStockLevelCheckSettings(rimsc).getValue();
			TimerServiceSettingsComplete ts;
			ts = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.setTimerServiceData(rimsc.getTimerServiceSettingsInventoryRealDate())
				.getValue();
			rimsc.setTimerServiceSettingsInventoryRealDate(ts);
			rimsc = ServiceManagerRegistry.getService(StoreServiceManager.class)
				.updateStockLevelCheckSettings(rimsc).getValue();
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.INVENTORY_REAL_DATE_CHECKER,
					rimsc.getUseInventoryRealDateCheck(), ts, -1L);
		} else {
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.stopTimerService(ServiceTypesForTimerService.INVENTORY_REAL_DATE_CHECKER);
			rimsc = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.updateSettings(rimsc).getValue();
		}
		// Same sequence for the charge without batches check, whose timer type is
		// INCONSISTENT_CHARGE_CHECKER.
		if (Boolean.TRUE.equals(rimsc.getUseUnconsumedChargeWithoutBatches())) {
			rimsc = ServiceManagerRegistry.getService(StoreServiceManager.class)
				.updateStockLevelCheckSettings(rimsc).getValue();
			TimerServiceSettingsComplete ts;
			ts = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.setTimerServiceData(rimsc.getTimerServiceSettingsChargeWithoutBatches())
				.getValue();
			rimsc.setTimerServiceSettingsChargeWithoutBatches(ts);
			rimsc = ServiceManagerRegistry.getService(StoreServiceManager.class)
				.updateStockLevelCheckSettings(rimsc).getValue();
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.INCONSISTENT_CHARGE_CHECKER,
					rimsc.getUseUnconsumedChargeWithoutBatches(), ts, -1L);
		} else {
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.stopTimerService(ServiceTypesForTimerService.INCONSISTENT_CHARGE_CHECKER);
			rimsc = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.updateSettings(rimsc).getValue();
		}
		// The last of the four branches; after it, rimsc holds the DTO returned by the final save.
		if (Boolean.TRUE.equals(rimsc.getUseUnconsumedChargeWithOnlyIRBatches())) {
			rimsc = ServiceManagerRegistry.getService(StoreServiceManager.class)
				.updateStockLevelCheckSettings(rimsc).getValue();
			TimerServiceSettingsComplete ts;
			ts = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.setTimerServiceData(rimsc.getTimerServiceSettingsChargeWithOnlyIRBatches())
				.getValue();
			rimsc.setTimerServiceSettingsChargeWithOnlyIRBatches(ts);
			rimsc = ServiceManagerRegistry.getService(StoreServiceManager.class)
				.updateStockLevelCheckSettings(rimsc).getValue();
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.manageAllTimerServiceWithInterval(ServiceTypesForTimerService.CHARGE_WITH_ONLY_IR_BATCHES_CHECKER,
					rimsc.getUseUnconsumedChargeWithOnlyIRBatches(), ts, -1L);
		} else {
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
				.stopTimerService(ServiceTypesForTimerService.CHARGE_WITH_ONLY_IR_BATCHES_CHECKER);
			rimsc = ServiceManagerRegistry
				.getService(SystemSettingsServiceManager.class)
				.updateSettings(rimsc).getValue();
		}
		// This runs only after every branch has saved, so the uncached fetch comes after all four
		// updates.
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
			.getSettingsUnCached();
		// The node built from the final DTO is not assigned anywhere here, and null is the result
		// handed on to the loader.
		INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new DataValidationCheckExchangeInsertClosure2x1(this);
	}

	@Override
	public long getID() {
		return 0L;
	}
}
