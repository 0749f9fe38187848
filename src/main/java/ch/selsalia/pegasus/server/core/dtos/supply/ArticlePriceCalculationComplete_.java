/*
 * Declares one static, typed descriptor for each property of the complete price-calculation DTO,
 * so other code can refer to a property through a constant whose generic type matches the
 * property's value instead of through a bare string. Each constant is built once, when the class
 * is initialised, by the inherited field, simpleType and collectionType methods. The first eleven
 * descriptors repeat, with the same names, types and order, those in
 * ArticlePriceCalculationLight_. The rest cover what only the complete form carries.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class ArticlePriceCalculationComplete_ extends DtoModelFactory {

	/**
	 * Private, so the class only holds constants and is never instantiated.
	 */
	private ArticlePriceCalculationComplete_() {
	}

	/**
	 * The string passed to field must match the property name exactly, or the descriptor names a
	 * property that does not exist.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Date> date = field("date", simpleType(Date.class));

	/**
	 * Collection properties wrap the element descriptor in collectionType with List.class, so the
	 * declared type is a List of the element class and not a raw list.
	 */
	public static final DtoField<List<CostCenterComplete>> departments = field("departments", collectionType(
			List.class, simpleType(CostCenterComplete.class)));

	public static final DtoField<ArticlePriceModificationStateE> state = field("state", simpleType(
			ArticlePriceModificationStateE.class));

	public static final DtoField<Double> factor = field("factor", simpleType(Double.class));

	public static final DtoField<ArticlePriceCalculationStrategyE> strategy = field("strategy", simpleType(
			ArticlePriceCalculationStrategyE.class));

	/**
	 * The descriptors from here on go beyond the light form: audit data, the period, exchange
	 * rates, the article entries and the import settings.
	 */
	public static final DtoField<Timestamp> updateDate = field("updateDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> updateUser = field("updateUser", simpleType(UserLight.class));

	public static final DtoField<PeriodComplete> dataRange = field("dataRange", simpleType(PeriodComplete.class));

	public static final DtoField<List<CurrencyExchangeRateComplete>> exchangeRates = field("exchangeRates",
			collectionType(List.class, simpleType(CurrencyExchangeRateComplete.class)));

	/**
	 * The element type is the entry DTO, whose own descriptors are in
	 * ArticlePriceCalculationEntryComplete_.
	 */
	public static final DtoField<List<ArticlePriceCalculationEntryComplete>> articles = field("articles", collectionType(
			List.class, simpleType(ArticlePriceCalculationEntryComplete.class)));

	public static final DtoField<CustomerLight> tenderCustomer = field("tenderCustomer", simpleType(CustomerLight.class));

	public static final DtoField<Boolean> tenderPrice = field("tenderPrice", simpleType(Boolean.class));

	public static final DtoField<Boolean> transgourmetPriceImport = field("transgourmetPriceImport", simpleType(Boolean.class));

	public static final DtoField<PegasusFileComplete> transgourmetPriceFile = field("transgourmetPriceFile", simpleType(PegasusFileComplete.class));

	public static final DtoField<String> warnings = field("warnings", simpleType(String.class));

	public static final DtoField<Date> currencyValidityDate = field("currencyValidityDate", simpleType(Date.class));

	public static final DtoField<Boolean> useOrderDate = field("useOrderDate", simpleType(Boolean.class));

}
