/*
 * Declares the client-side purchase order proposition operations: the generator configuration, all
 * proposition groups of a year, one supplier's group, and selecting an article in a proposition.
 * Each method re-declares a PurchaseOrderGeneratorService method under @Override, with
 * ClientServerCallException as the failure path. Year and supplier identify a proposition group,
 * and the tax zone is passed on each detailed call.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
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
import ch.selsalia.pegasus.server.core.services.supply.PurchaseOrderGeneratorService;

public interface PurchaseOrderGeneratorServiceManager extends PurchaseOrderGeneratorService, IServiceManager {

	@Override
	PurchaseOrderConfiguration getConfiguration() throws ClientServerCallException;

	/**
	 * The year is a boxed Integer, so null compiles, and the groups come back in their light form.
	 */
	@Override
	ListWrapper<PurchaseOrderPropositionGroupLight> getAllPropositions(Integer year) throws ClientServerCallException;

	/**
	 * includeArticles decides whether the group's articles are requested, and the timestamp
	 * narrows which proposition of that supplier and year is meant.
	 */
	@Override
	OptionalValueWrapper<PurchaseOrderPropositionGroupComplete> getProposition(SupplierLight supplier, Integer year,
			TimestampWrapper timestamp, boolean includeArticles, TaxZoneComplete zoneComplete) throws ClientServerCallException;

	/**
	 * It toggles one article's selected flag within the supplier's proposition for the year and
	 * returns the updated single proposition in an OptionalValueWrapper.
	 */
	@Override
	OptionalValueWrapper<PurchaseOrderProposition> updateProposition(BasicArticleLight article, SupplierLight supplier, Integer year,
			boolean selected, TaxZoneComplete zoneComplete) throws ClientServerCallException;

}
