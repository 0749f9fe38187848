/*
 * Gives debug versions of the purchase-order proposition operations: reading the generator
 * configuration, listing proposition groups for a number of days, and fetching or recalculating a
 * single proposition for a supplier, optionally tied to a tax zone. The class holds no fields and
 * its methods are independent. No configuration read is needed before a proposition call, and no
 * state carries over between calls. Each body is a single throw of ClientGetFromServerException,
 * so each call ends in that exception.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.PurchaseOrderGeneratorServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderProposition;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderPropositionGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PurchaseOrderPropositionGroupLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

/**
 * The Class PurchaseOrderGeneratorServiceManagerDebug.
 */
public class PurchaseOrderGeneratorServiceManagerDebug extends AServiceManagerDebug implements PurchaseOrderGeneratorServiceManager {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public PurchaseOrderConfiguration getConfiguration() throws ClientServerCallException {
		// No PurchaseOrderConfiguration object is returned, not even a default one. Callers that
		// read configuration before asking for propositions stop here.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListWrapper<PurchaseOrderPropositionGroupLight> getAllPropositions(Integer days) throws ClientServerCallException {
		// The days value is not read, so null, zero and negative counts all reach this throw in
		// the same way.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalValueWrapper<PurchaseOrderPropositionGroupComplete> getProposition(SupplierLight supplierLight, Integer includedDays, TimestampWrapper validity, boolean useTaxZone, TaxZoneComplete tz) throws ClientServerCallException {
		// The useTaxZone flag and the tax zone are not compared or checked. A false flag paired
		// with a non-null zone behaves exactly like any other combination.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalValueWrapper<PurchaseOrderProposition> updateProposition(BasicArticleLight article, SupplierLight supplier, Integer preOrderDays, boolean useTaxZone, TaxZoneComplete tz) throws ClientServerCallException {
		// The article, supplier, pre-order days and tax-zone arguments are all ignored. No updated
		// proposition is computed before the exception.
		throw new ClientGetFromServerException(e);
	}
	
}
