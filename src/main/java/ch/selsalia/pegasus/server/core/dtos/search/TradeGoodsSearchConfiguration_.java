/*
 * Holds typed descriptors that mirror TradeGoodsSearchConfiguration: each constant pairs the name
 * of one of its fields with that field's type. The locations constant adds a List of
 * LocationComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class TradeGoodsSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	
	
	public static final DtoField<String> name = field("name",
			simpleType(String.class));

	public static final DtoField<Integer> number = field("number",
			simpleType(Integer.class));

	public static final DtoField<CustomerReference> customer = field("customer",
			simpleType(CustomerReference.class));

	public static final DtoField<PeriodComplete> period = field("period",
			simpleType(PeriodComplete.class));

	public static final DtoField<ModificationStateE> state = field("state",
			simpleType(ModificationStateE.class));

	/**
	 * The type is java.sql.Date, the same class as the uptoDate field, not java.util.Date. The
	 * descriptor records only the class, not the SqlDateAdapter used for XML.
	 */
	public static final DtoField<Date> uptoDate = field("uptoDate", simpleType(Date.class));

	public static final DtoField<Boolean> isInvoiced = field("isInvoiced",
			simpleType(Boolean.class));

	/**
	 * The type is ProductComplete, which matches the field exposed by setProduct and getProduct.
	 */
	public static final DtoField<ProductComplete> product = field("product",
			simpleType(ProductComplete.class));

	/**
	 * The constructor is private: the class holds only static descriptors and has no instances.
	 */
	private TradeGoodsSearchConfiguration_() {
	}

}
