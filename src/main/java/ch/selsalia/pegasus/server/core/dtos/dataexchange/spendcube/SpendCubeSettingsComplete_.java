/*
 * Holds typed, named descriptors for every property of SpendCubeSettingsComplete, so code can
 * refer to each field by constant. Scalars use simpleType, and the two list fields use
 * collectionType with List and the element type, matching the generic types of the DTO fields. The
 * clientOId and id entries cover properties that are not declared in that class itself.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class SpendCubeSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Each name string must equal the matching field name in SpendCubeSettingsComplete; a new DTO
	 * field needs a new descriptor here as well.
	 */
	public static final DtoField<Boolean> useSpendCube = field("useSpendCube", simpleType(Boolean.class));

	public static final DtoField<Boolean> autoTransfer = field("autoTransfer", simpleType(Boolean.class));

	public static final DtoField<Boolean> withHeader = field("withHeader", simpleType(Boolean.class));

	public static final DtoField<String> warehouseName = field("warehouseName", simpleType(String.class));

	public static final DtoField<String> hfmCode = field("hfmCode", simpleType(String.class));

	public static final DtoField<String> companyCode = field("companyCode", simpleType(String.class));

	public static final DtoField<Boolean> includeInvoices = field("includeInvoices", simpleType(Boolean.class));

	public static final DtoField<Boolean> ignoreDeletedItems = field("ignoreDeletedItems", simpleType(Boolean.class));

	public static final DtoField<Timestamp> lastTransfer = field("lastTransfer", simpleType(Timestamp.class));

	public static final DtoField<String> notificationAddresses =
																field("notificationAddresses", simpleType(String.class));

	/**
	 * The descriptor type spells out the element type, SkypexMappingComplete, inside the List, so
	 * the element type is known and not just the raw List.
	 */
	public static final DtoField<List<SkypexMappingComplete>> mapping = field("mapping",
																				collectionType(List.class,
																								simpleType(SkypexMappingComplete.class)));

	public static final DtoField<List<SFTPDataExchangeSettingsComplete>> dataExchangeSettings =
																								field("dataExchangeSettings",
																										collectionType(List.class,
																														simpleType(SFTPDataExchangeSettingsComplete.class)));

	/**
	 * The nested settings are described with simpleType, the same as a scalar, because they form a
	 * single object and not a collection.
	 */
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings =
																					field("timerServiceSettings",
																							simpleType(TimerServiceSettingsComplete.class));

	/**
	 * A private constructor stops instantiation; only the static descriptors are used.
	 */
	private SpendCubeSettingsComplete_() {
	}

}
