/*
 * Serves the invoice creator screen, where most IDataHandler members are empty or return null, 0
 * or false, and the real work happens in two background jobs run through ThreadSafeLoader.
 * loadMasterData fills six service caches in a fixed order and reports progress as "n/6".
 * createInvoices fills defaults on each invoice, checks its customer and location, and splits
 * every flight configuration into one configuration per flight, with flags that depend on
 * cancellation. It then asks the invoice service to create each invoice and records one MESSAGE or
 * FATAL entry per invoice in a ScreenValidationList, which it returns inside a Node.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.FlightInvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InvoiceHintComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class InvoiceCreatorModuleDataHandler implements IDataHandler {

    @Override
    public String getRemoteValidationText() {
	return null;
    }

    @Override
    public void updateData(Node setNode, RemoteLoader model, ProgressListener l) {
    }

    @Override
    public long getLoadingID() {
	return 0;
    }

    @Override
    public Class<?> getCommittingClass() {
	return null;
    }

    /**
     * The invoices passed in are changed in place, so afterwards the caller's objects hold the new
     * type, the added locations and the split configurations. The outcome reaches the RemoteLoader
     * returned by getInvoker, not a return value.
     */
    public void createInvoices(final Component source, final List<InvoiceComplete> invoices, final RemoteLoader model,
	    final ProgressListener l) {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		ScreenValidationList r = new ScreenValidationList();
		SystemSettingsComplete settings = NodeToolkit
			.getAffixClass(SystemSettingsComplete.class).getValue();
		for (InvoiceComplete i : invoices) {
		    // Each invoice is forced to group its export by cabin class and to type NORMAL,
		    // whatever the caller set before.
		    i.setGroupExportByCabinClass(true);
		    i.setInvoiceType(InvoiceTypeE.NORMAL);
		    l.stateChanged(Phrase.getPhrase(Phrase.generateInvoiceFor, new Object[] { i.getCustomer() == null ? null : i.getCustomer().getName() }));
		    // An invoice without configurations is skipped without a validation entry, so it
		    // counts neither as created nor as failed.
		    if (i.getConfigurations().isEmpty()) {
			continue;
		    }
		    // An empty location list gets the current user's location from the user service, added
		    // straight into the invoice's own list.
		    if (i.getEligibleLocations().isEmpty()) {
			UserServiceManager manag = ServiceManagerRegistry
				.getService(UserServiceManager.class);
			OptionalWrapper<LocationComplete> locN = manag.getCurrentLocation();
			i.getEligibleLocations().add(locN.getValue());
		    }
		    // A missing customer gives a FATAL entry, and the service is never called for that
		    // invoice.
		    if (i.getCustomer() == null) {
			r.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureCustomer));
			continue;
		    }

		    if (i.getEligibleLocations().isEmpty()) {
			r.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Words.EnsureLocationIsSet));
			continue;
		    }
		    try {
			// A flight configuration with N flights becomes N configurations of one flight each,
			// while other configurations pass through in their original order. Example: one flight
			// configuration with flights A and B plus one other configuration gives three
			// configurations.
			List<InvoiceConfigurationComplete> newConfigs = new ArrayList<InvoiceConfigurationComplete>();
			for (InvoiceConfigurationComplete c : i.getConfigurations()) {
			    if (c instanceof FlightInvoiceConfigurationComplete) {
				FlightInvoiceConfigurationComplete ic = (FlightInvoiceConfigurationComplete) c;
				for (FlightLight f : ic.getFlights()) {
				    // All five flags start true, and only a cancelled flight can clear them. The
				    // new configuration takes its flags from the flight alone, not from the
				    // configuration it replaces.
				    boolean invoiceHandlings = true;
				    boolean invoiceMeals = true;
				    boolean invoiceStandards = true;
				    boolean invoiceAdditionals = true;
				    boolean invoiceHandlingFromStowing = true;

				    // For a cancelled flight, each category stays invoiced only if its matching
				    // predefine flag is true. Example: the meal flag true and all others false
				    // gives a configuration with only meals set.
				    if (f.getFlightState() == FlightStateE.CANCELLED) {
					if (!f.getPredefineInvoiceCanceledFlightMeal()) {
					    invoiceMeals = false;
					}
					if (!f.getPredefineInvoiceCanceledFlightAdditional()) {
					    invoiceAdditionals = false;
					}
					if (!f.getPredefineInvoiceCanceledFlightHandling()) {
					    invoiceHandlings = false;
					}
					if (!f.getPredefineInvoiceCanceledFlightStandard()) {
					    invoiceStandards = false;
					}
					if (!f.getPredefineInvoiceCanceledFlightHandlingFromStowing()) {
					    invoiceHandlingFromStowing = false;
					}
				    }
				    FlightInvoiceConfigurationComplete newFlightConfig = new FlightInvoiceConfigurationComplete();
				    newFlightConfig.setHandling(invoiceHandlings);
				    newFlightConfig.setMeals(invoiceMeals);
				    newFlightConfig.setStandard(invoiceStandards);
				    newFlightConfig.setAdditional(invoiceAdditionals);
				    newFlightConfig.setHandlingFromStowing(invoiceHandlingFromStowing);
				    // The new configuration points back to the invoice, so the link exists before
				    // it is saved.
				    newFlightConfig.setInvoice(i);
				    newFlightConfig.getFlights().add(f);
				    newConfigs.add(newFlightConfig);
				}
			    } else {
				newConfigs.add(c);
			    }
			}
			// The expanded list replaces the invoice's configurations before the service call, so
			// the server receives the one-flight-per-configuration form.
			i.setConfigurations(newConfigs);
			l.stateChanged(Words.Save + " " + i.getCustomer().getName());
			// The saved invoice comes back as the node's value. A null value is recorded as FATAL,
			// and anything else as a MESSAGE confirming creation.
			InvoiceComplete ni = ServiceManagerRegistry
				.getService(InvoiceServiceManager.class).createInvoice(i).getValue();

			if (ni == null) {
			    r.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				    Phrase.getPhrase(Phrase.unableToCreateInvoice,
					    new Object[] { i.getCustomer().getName() })));
			} else {
			    r.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE,
				    Phrase.getPhrase(Phrase.invoiceCreated, new Object[] { i.getCustomer().getName() })));
			}
		    } catch (Exception e) {
			// The exception is caught per invoice, so the remaining invoices are still processed,
			// and its message is appended to the FATAL text.
			r.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Phrase.getPhrase(Phrase.unableToCreateInvoice, new Object[] { i.getCustomer() }) + ": "
					+ e.getMessage()));
		    }

		}
		// If ScreenValidationObject.isError reports an error for the list, the whole job throws
		// and carries every entry, successes included.
		if (ScreenValidationObject.isError(r)) {
		    throw new ClientExceptionCollection(Words.UnableToCreateAnyInvoice, r);
		}
		Node n = new Node();
		// The validation list itself is the result value, stored under ID 0.
		n.setValue(r, 0L);
		return n;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		// Results and failures go to the RemoteLoader given to createInvoices.
		return model;
	    }

	    @Override
	    public long getID() {
		return 0;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public void createNewData(Node newNode, RemoteLoader invoker, boolean doOpen, ProgressListener progressListener) {
    }

    @Override
    public Node resetData(Node node) {
	return null;
    }

    /**
     * The id passed in is used only as the job ID. loadData returns null, so this job only warms
     * the caches: settings, locations, flight categories, haul types, cost centers and invoice
     * hints, in that order.
     */
    @Override
    public void loadMasterData(long id, final RemoteLoader loader, final ProgressListener progressListener) {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The step labels are numbered by hand, so adding a step means updating every "/6".
		progressListener.stateChanged(Words.LoadData + " 1/6");
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
			.getSettingsCached();

		progressListener.stateChanged(Words.LoadData + " 2/6");
		ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
			.getAllLocationsCached();

		progressListener.stateChanged(Words.LoadData + " 3/6");
		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllCached(FlightCategoryComplete.class);

		progressListener.stateChanged(Words.LoadData + " 4/6");
		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllCached(HaulTypeComplete.class);

		progressListener.stateChanged(Words.LoadData + " 5/6");
		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllCached(CostCenterComplete.class);

		progressListener.stateChanged(Words.LoadData + " 6/6");
		ServiceManagerRegistry.getService(MasterDataServiceManager.class)
			.getAllCached(InvoiceHintComplete.class);

		// No node is delivered; the loaded data is kept only in the service caches.
		return null;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return loader;
	    }

	    @Override
	    public long getID() {
		return id;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public void setModel(TableModel model) {
    }

    @Override
    public Node createEmptyNode() {
	return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener progressListener) {
	return false;
    }

    @Override
    public boolean reloadDataAfterClosing(Node node, RemoteLoader listener, ProgressListener progressListener) {
	// This delegates to reloadDataBeforeOpening, so it also returns false and no reload happens
	// after closing.
	return reloadDataBeforeOpening(node, listener, progressListener);
    }

    @Override
    public void doRemoteValidation(Node node, RemoteLoader listener, ProgressListener progressListener, boolean wait4it) {
    }

}
