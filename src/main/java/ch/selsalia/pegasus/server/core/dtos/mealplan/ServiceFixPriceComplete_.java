/*
 * Typed field descriptors for ServiceFixPriceComplete, one per property, each with its type token
 * from DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ServiceFixPriceComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<CabinClassComplete> paxClass = field("paxClass", simpleType(CabinClassComplete.class));
	/**
	 * leg is described with the abstract base ALegComplete, matching the declared type, not with
	 * any concrete leg subclass.
	 */
	public static final DtoField<ALegComplete> leg = field("leg", simpleType(ALegComplete.class));
	public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));
	/**
	 * The two list properties use collectionType, which records List as the container and the
	 * element class inside it: SPMLFixPriceComplete here, and TaxRateComplete for taxRates.
	 */
	public static final DtoField<List<SPMLFixPriceComplete>> spmls = field("spmls",
			collectionType(List.class, simpleType(SPMLFixPriceComplete.class)));
	public static final DtoField<String> cycle = field("cycle", simpleType(String.class));
	public static final DtoField<String> customerInvoiceNumber = field("customerInvoiceNumber",
			simpleType(String.class));
	public static final DtoField<List<TaxRateComplete>> taxRates = field("taxRates",
			collectionType(List.class, simpleType(TaxRateComplete.class)));

	/**
	 * The private constructor blocks instances from outside; only the static constants are used.
	 */
	private ServiceFixPriceComplete_() { }
}
