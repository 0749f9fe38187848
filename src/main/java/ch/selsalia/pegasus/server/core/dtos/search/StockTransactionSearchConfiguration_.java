/*
 * Publishes one static, typed DtoField descriptor for each search criterion of
 * StockTransactionSearchConfiguration, so code can refer to those properties by constant instead
 * of by bare string. The inherited field helper builds each constant once, when the class
 * initializes, from a property name and a type descriptor. That descriptor is simpleType for a
 * single class, or collectionType wrapping simpleType for List-valued properties. The name strings
 * repeat the field names of the configuration class, so renaming a field there means changing the
 * matching string here to keep the two aligned.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Final, with only a private constructor, so it is not subclassed and is used only through its
 * static constants.
 */
public final class StockTransactionSearchConfiguration_ extends DtoModelFactory {

	/**
	 * Collection descriptors nest: collectionType takes the container class List.class and the
	 * element descriptor simpleType(LocationComplete.class), which matches the declared
	 * List<LocationComplete>.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<ArticleChargeReference> charge = field("charge",
			simpleType(ArticleChargeReference.class));

	public static final DtoField<BasicArticleReference> article = field("article",
			simpleType(BasicArticleReference.class));

	public static final DtoField<UserReference> user = field("user", simpleType(UserReference.class));

	public static final DtoField<StoreReference> store = field("store", simpleType(StoreReference.class));

	/**
	 * Built the same way as locations, with StoreReference as the element class.
	 */
	public static final DtoField<List<StoreReference>> stores = field("stores",
			collectionType(List.class, simpleType(StoreReference.class)));

	public static final DtoField<Boolean> invertStores = field("invertStores", simpleType(Boolean.class));

	public static final DtoField<InventoryReference> inventory = field("inventory",
			simpleType(InventoryReference.class));

	/**
	 * The string must match the field name letter for letter. The compiler does not check string
	 * contents, so a misspelling here would go unnoticed at build time.
	 */
	public static final DtoField<Boolean> filterDuplicateInventoryTransactions = field(
			"filterDuplicateInventoryTransactions", simpleType(Boolean.class));

	public static final DtoField<StockTransactionTypeE> type = field("type",
			simpleType(StockTransactionTypeE.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<SupplierReference> supplier = field("supplier",
			simpleType(SupplierReference.class));

	public static final DtoField<Boolean> updateAfterChange = field("updateAfterChange", simpleType(Boolean.class));

	public static final DtoField<BondedStateE> bonded = field("bonded", simpleType(BondedStateE.class));

	public static final DtoField<Boolean> checkinOnly = field("checkinOnly", simpleType(Boolean.class));

	public static final DtoField<Integer> showOnlyLatest = field("showOnlyLatest", simpleType(Integer.class));

	public static final DtoField<TimestampPeriodComplete> timestampPeriod = field("timestampPeriod",
			simpleType(TimestampPeriodComplete.class));

	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

	public static final DtoField<Boolean> includeAllTransactions = field("includeAllTransactions",
			simpleType(Boolean.class));

	public static final DtoField<String> customsDocumentId = field("customsDocumentId", simpleType(String.class));

	public static final DtoField<CustomsDocumentTypeComplete> customsDocumentType = field("customsDocumentType",
			simpleType(CustomsDocumentTypeComplete.class));

	/**
	 * No code here calls this constructor; it exists only so no instance can be created from
	 * outside the class.
	 */
	private StockTransactionSearchConfiguration_() {
		super();
	}

}
