/*
 * Typed metamodel for ReorderLevelEntryComplete, naming its three own fields plus clientOId and
 * id, which the entry does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReorderLevelEntryComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

	/**
	 * The two usage constants differ in type, StoreQuantityComplete for dailyUsage and
	 * QuantityComplete for the store-unit value, matching the DTO fields.
	 */
	public static final DtoField<StoreQuantityComplete> dailyUsage = field("dailyUsage",
		simpleType(StoreQuantityComplete.class));

	public static final DtoField<QuantityComplete> dailyUsageInStoreUnit = field("dailyUsageInStoreUnit",
		simpleType(QuantityComplete.class));

	private ReorderLevelEntryComplete_() {
	}

}
