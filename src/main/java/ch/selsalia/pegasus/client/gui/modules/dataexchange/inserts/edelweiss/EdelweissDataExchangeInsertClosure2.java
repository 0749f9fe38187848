/*
 * Saves the Edelweiss data-exchange settings held by the owning insert and brings the matching
 * timer services in line with them, as a task run through ThreadSafeExecutable. loadData commits
 * the owner's settings, then walks a fixed series of flags in order: the Edelweiss interface
 * switch, the Lime Flight switch, six timed Lime Flight receive slots and the quad notification.
 * For each timer flag that is TRUE, the timer settings are stored through the settings service and
 * the timer is started or updated; a false or null flag stops that timer instead. Every step ends
 * by saving the settings, calling getSettingsUnCached and pointing the owner's history at a fresh
 * "data" view node.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.MailTypeE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

/**
 * Keeps no state of its own beyond the owner; getID and getInvoker supply the identity and loader
 * that the ThreadSafeExecutable contract requires.
 */
class EdelweissDataExchangeInsertClosure2 extends ThreadSafeExecutable {
	/**
	 * The insert whose settings are read and whose edelweissData and history are replaced; every
	 * block of loadData writes to it.
	 */
	final EdelweissDataExchangeInsert owner;

	EdelweissDataExchangeInsertClosure2(final EdelweissDataExchangeInsert owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Node<?> loadData() throws Exception {

		// Commits owner.settings as an EdelweissSettingsComplete before reading it, so getValue
		// returns the committed state rather than whatever the holder had before.
		owner.settings.commit(EdelweissSettingsComplete.class);
		// rimsc is reassigned in every block below, and each later flag test reads it, so a flag
		// is always checked on the object produced by the preceding block's first save.
		EdelweissSettingsComplete rimsc = this.owner.settings.getValue();

		// Boolean.TRUE.equals treats a null flag like false, so an unset switch takes the else
		// branch instead of throwing on unboxing.
		if (Boolean.TRUE.equals(rimsc.getUseEdelweissInterface())) {

			// Saves the committed settings and continues with the returned copy, not the object
			// read from owner.settings.
			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			EdelweissSettingsComplete edelweiss = rimsc;

			// The mail type is set after the save, so it is not stored by this block; the next
			// block calls updateSettings(rimsc) in both of its branches, which carries it to the
			// server.
			edelweiss.setMailType(MailTypeE.SendMail);

			// Called after each save throughout loadData, before the owner's view node is rebuilt.
			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			// Replaces the owner's data node on every step; after the last block the owner is left
			// holding the node created there.
			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		} else {
			// With the interface switch off, the settings are still saved unchanged so the
			// following blocks work on the server's returned copy.
			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		}

		// Tested on the object returned by the previous block's save, not on the committed value
		// read at the start.
		if (Boolean.TRUE.equals(rimsc.getUseLimeFlightInterface())) {

			// Like every TRUE branch below, this block saves twice: once here and again after the
			// timer settings are stored.
			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			EdelweissSettingsComplete edelweiss = rimsc;

			edelweiss.setMailType(MailTypeE.SendMail);

			// setTimerServiceData returns the stored timer settings; that same ts is written back
			// into the DTO and handed to the timer service, so both see identical values.
			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.setTimerServiceData(edelweiss.getTimerServiceLimeFlightSettings()).getValue();

			// edelweiss and rimsc still refer to the same object here, so rimsc also receives ts
			// and the mail type.
			edelweiss.setTimerServiceLimeFlightSettings(ts);

			// Only edelweiss is rebound to the second save's result; rimsc keeps the first object,
			// now carrying ts, and that object is what getNode4DTO and the next flag test read.
			edelweiss = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(edelweiss).getValue();

			// The enable argument is read from the second save's result, so the timer follows the
			// flag as the server returned it; -1L is passed unchanged in every such call in this
			// method.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
					ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA, edelweiss.getAutoReceiveDataFromLimeFlight(), ts,
					-1L);

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		} else {

			// Stops this timer before the settings are saved, so a false or null switch leaves no
			// Lime Flight receive timer running.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA);

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		}

		// First of six timed receive slots; each copies the Lime Flight block but uses its own
		// flag, its own timer settings getter and setter, and its own ServiceTypesForTimerService
		// value.
		if (Boolean.TRUE.equals(rimsc.getAutoReceiveLM_0D_08h())) {

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			EdelweissSettingsComplete edelweiss = rimsc;

			edelweiss.setMailType(MailTypeE.SendMail);

			// Reads the timer settings of this slot only; the other slots' settings are stored in
			// their own blocks.
			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.setTimerServiceData(edelweiss.getTsLimeFlight_0days_08h()).getValue();

			// Written back before the second save so the stored settings include the ts just
			// returned.
			edelweiss.setTsLimeFlight_0days_08h(ts);

			edelweiss = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(edelweiss).getValue();

			// Slot timer managed under its own service type, so starting it does not touch the
			// other slots' timers.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
					ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H, edelweiss.getAutoReceiveLM_0D_08h(), ts,
					-1L);

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		} else {

			// Disabling this slot stops only its own service type.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H);

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		}

		// Same pattern for the slot paired with getTsLimeFlight_0days_20h and the 0DAYS_20H
		// service type.
		if (Boolean.TRUE.equals(rimsc.getAutoReceiveLM_0D_20h())) {

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			EdelweissSettingsComplete edelweiss = rimsc;

			edelweiss.setMailType(MailTypeE.SendMail);

			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.setTimerServiceData(edelweiss.getTsLimeFlight_0days_20h()).getValue();

			edelweiss.setTsLimeFlight_0days_20h(ts);

			edelweiss = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(edelweiss).getValue();

			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
					ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H, edelweiss.getAutoReceiveLM_0D_20h(), ts,
					-1L);

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		} else {

			// A false or null flag for this slot stops its timer before the save.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H);

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		}

		// Same pattern for the slot paired with getTsLimeFlight_1days_15h and the 1DAYS_15H
		// service type.
		if (Boolean.TRUE.equals(rimsc.getAutoReceiveLM_1D_15h())) {

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			EdelweissSettingsComplete edelweiss = rimsc;

			edelweiss.setMailType(MailTypeE.SendMail);

			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.setTimerServiceData(edelweiss.getTsLimeFlight_1days_15h()).getValue();

			edelweiss.setTsLimeFlight_1days_15h(ts);

			edelweiss = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(edelweiss).getValue();

			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
					ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H, edelweiss.getAutoReceiveLM_1D_15h(),
					ts, -1L);

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		} else {

			// Stops only the 1DAYS_15H timer.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H);

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		}

		// Same pattern for the slot paired with getTsLimeFlight_1days_20h and the 1DAYS_20H
		// service type.
		if (Boolean.TRUE.equals(rimsc.getAutoReceiveLM_1D_20h())) {

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			EdelweissSettingsComplete edelweiss = rimsc;

			edelweiss.setMailType(MailTypeE.SendMail);

			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.setTimerServiceData(edelweiss.getTsLimeFlight_1days_20h()).getValue();

			edelweiss.setTsLimeFlight_1days_20h(ts);

			edelweiss = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(edelweiss).getValue();

			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
					ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H, edelweiss.getAutoReceiveLM_1D_20h(),
					ts, -1L);

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		} else {

			// Stops only the 1DAYS_20H timer.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H);

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		}

		// Same pattern for the slot paired with getTsLimeFlight_2days_15h and the 2DAYS_15H
		// service type.
		if (Boolean.TRUE.equals(rimsc.getAutoReceiveLM_2D_15h())) {

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			EdelweissSettingsComplete edelweiss = rimsc;

			edelweiss.setMailType(MailTypeE.SendMail);

			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.setTimerServiceData(edelweiss.getTsLimeFlight_2days_15h()).getValue();

			edelweiss.setTsLimeFlight_2days_15h(ts);

			edelweiss = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(edelweiss).getValue();

			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
					ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H, edelweiss.getAutoReceiveLM_2D_15h(),
					ts, -1L);

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		} else {

			// Stops only the 2DAYS_15H timer.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H);

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		}

		// Last timed slot, paired with getTsLimeFlight_2days_20h and the 2DAYS_20H service type.
		if (Boolean.TRUE.equals(rimsc.getAutoReceiveLM_2D_20h())) {

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			EdelweissSettingsComplete edelweiss = rimsc;

			edelweiss.setMailType(MailTypeE.SendMail);

			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.setTimerServiceData(edelweiss.getTsLimeFlight_2days_20h()).getValue();

			edelweiss.setTsLimeFlight_2days_20h(ts);

			edelweiss = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(edelweiss).getValue();

			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
					ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H, edelweiss.getAutoReceiveLM_2D_20h(),
					ts, -1L);

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		} else {

			// Stops only the 2DAYS_20H timer.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H);

			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		}

		// Quad notification uses the same save-store-save sequence, with its timer settings held
		// in getTsUpdate_quad.
		if (Boolean.TRUE.equals(rimsc.getUseQuadNotification())) {
			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			EdelweissSettingsComplete edelweiss = rimsc;

			edelweiss.setMailType(MailTypeE.SendMail);

			TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.setTimerServiceData(edelweiss.getTsUpdate_quad()).getValue();

			edelweiss.setTsUpdate_quad(ts);

			edelweiss = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(edelweiss).getValue();

			// Passes a literal true instead of reading the flag back; inside this branch the flag
			// was already TRUE, so the call enables the timer either way.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
					ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD, true, ts, -1L);

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		} else {

			// With quad notification off or null, its receive timer is stopped before the final
			// save.
			ServiceManagerRegistry.getService(TimerServiceServiceManager.class)
					.stopTimerService(ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD);

			// Final save of the run; its result is the last rimsc, used for the last getNode4DTO
			// call.
			rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

			ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();

			this.owner.edelweissData = new ViewNode("data");

			INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);
			this.owner.history.setNode(this.owner.edelweissData);

		}

		// Results reach the caller only through the owner's edelweissData and history; a thrown
		// exception leaves every save and timer change made before it in place.
		return null;
	}

	@Override
	public long getID() {
		// Returns the constant 0 for every instance.
		return 0;
	}

	@Override
	public RemoteLoader getInvoker() {
		// Creates a new loader on each call, built around this instance so it can reach the same
		// owner.
		return new EdelweissDataExchangeInsertClosure2x1(this);
	}
}
