/*
 * Declares static, typed DtoField descriptors for every property of
 * ArticleKanbanConfigurationComplete, plus clientOId and id, created once when the class
 * initializes.
 */
package ch.selsalia.pegasus.server.core.dtos.supply.kanban;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleKanbanConfigurationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId;
	public static final DtoField<Long> id;
	public static final DtoField<StoreQuantityComplete> quantityPerCard;
	public static final DtoField<StorePositionLight> storePosition;
	public static final DtoField<PegasusFileComplete> image;
	public static final DtoField<StoreQuantityComplete> averageDailyUsageQuantity;
	public static final DtoField<PeriodComplete> validity;

	static {
		clientOId = field("clientOId", simpleType(Long.class));
		id = field("id", simpleType(Long.class));
		quantityPerCard = field("quantityPerCard", simpleType(StoreQuantityComplete.class));
		// storePosition is registered by its Light type as a simple type. The proxy-node mode set
		// on the DTO field does not appear in this descriptor.
		storePosition = field("storePosition", simpleType(StorePositionLight.class));
		image = field("image", simpleType(PegasusFileComplete.class));
		averageDailyUsageQuantity = field("averageDailyUsageQuantity", simpleType(StoreQuantityComplete.class));
		validity = field("validity", simpleType(PeriodComplete.class));
	}

	private ArticleKanbanConfigurationComplete_() {
	}

}
