/*
 * Generates an allergen spot check off the UI path, then refreshes the insert's allergen settings.
 * loadData writes both the settings DTO and its node wrapper straight into the insert's fields,
 * and returns a Boolean node for the invoker that getInvoker creates.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class AllergenSpotCheckLoader extends ThreadSafeExecutable {
	final PurchaseAllergenSpotCheckExchangeInsert insert;

	AllergenSpotCheckLoader(final PurchaseAllergenSpotCheckExchangeInsert insert, final Object caller) {
		super(caller);
		Objects.requireNonNull(insert);
		this.insert = insert;
	}

	/** {@inheritDoc} */
	@Override
	public Node<?> loadData() throws Exception {
		Node<Boolean> n = new Node<Boolean>();
		ServiceManagerRegistry.getService(SpotCheckServiceManager.class)
				.generateAllergenSpotCheck();
		// Reached only if generation returned without throwing, so a failure never yields a
		// success value.
		n.setValue(true, 0L);
		// Settings are fetched after generation, so the insert holds the state left by this run.
		this.insert.rimtesc = ServiceManagerRegistry.getService(SpotCheckServiceManager.class)
				.getAllergenSettings().getValue();
		// The wrapper is rebuilt from the DTO just fetched, keeping settings and rimtesc in step.
		this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.insert.rimtesc, false, false);
		return n;
	}

	/** {@inheritDoc} */
	@Override
	public RemoteLoader getInvoker() {
		return new AllergenSpotCheckLoaderInvoker(this);
	}

	/** {@inheritDoc} */
	@Override
	public long getID() {
		// Every instance reports the same ID, 0.
		return 0;
	}

}
