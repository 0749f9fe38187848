/*
 * Metamodel for SobCurrencyComplete, with one typed constant per property. It lists the inherited
 * ones (clientOId, id, deletion fields, eligibleLocations) together with the class's own currency,
 * variants, sequenceNumber and currentVariant.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SobCurrencyComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * eligibleLocations is not declared in SobCurrencyComplete itself. Collection properties use
	 * collectionType(List.class, element descriptor), so both the container and the element type
	 * are recorded.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<CurrencyComplete> currency = field("currency", simpleType(CurrencyComplete.class));
	public static final DtoField<List<SobCurrencyExchangeComplete>> variants = field("variants", collectionType(List.class, simpleType(SobCurrencyExchangeComplete.class)));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyExchangeComplete> currentVariant = field("currentVariant", simpleType(ch.selsalia.pegasus.server.core.dtos.sob.SobCurrencyExchangeComplete.class));

	private SobCurrencyComplete_() {}


}
