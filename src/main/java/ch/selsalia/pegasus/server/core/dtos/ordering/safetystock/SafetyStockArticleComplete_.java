/*
 * Typed metamodel for SafetyStockArticleComplete, with one constant per field in declaration
 * order, preceded by clientOId and id, which the DTO does not declare itself. The type descriptors
 * follow the Java types rather than the XML form: the delivery-day counts are plain Longs and the
 * two dates are java.sql.Date, even though the DTO writes them as attributes and through an
 * adapter.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.safetystock;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class SafetyStockArticleComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

	public static final DtoField<StoreQuantityComplete> maxDailyUsage = field("maxDailyUsage",
		simpleType(StoreQuantityComplete.class));

	public static final DtoField<StoreQuantityComplete> averageDailyUsage = field("averageDailyUsage",
		simpleType(StoreQuantityComplete.class));

	/**
	 * The main-store and override constants use QuantityComplete, while the two general usage
	 * constants use StoreQuantityComplete, the same split as in the DTO fields.
	 */
	public static final DtoField<QuantityComplete> maxDailyUsageInMainStore = field("maxDailyUsageInMainStore",
		simpleType(QuantityComplete.class));

	public static final DtoField<QuantityComplete> averageDailyUsageInMainStore = field("averageDailyUsageInMainStore",
		simpleType(QuantityComplete.class));

	public static final DtoField<QuantityComplete> overrideUsageAmount = field("overrideUsageAmount",
		simpleType(QuantityComplete.class));

	public static final DtoField<Long> maxDeliveryDays = field("maxDeliveryDays", simpleType(Long.class));

	public static final DtoField<Long> averageDeliveryDays = field("averageDeliveryDays", simpleType(Long.class));

	public static final DtoField<Date> maxUsageDate = field("maxUsageDate", simpleType(Date.class));

	public static final DtoField<Date> maxDeliveryDaysDate = field("maxDeliveryDaysDate", simpleType(Date.class));

	/**
	 * The private constructor means only the constants are used, never an instance.
	 */
	private SafetyStockArticleComplete_() {
	}

}
