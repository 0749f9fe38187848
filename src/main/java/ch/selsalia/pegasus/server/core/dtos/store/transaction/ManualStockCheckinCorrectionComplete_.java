/*
 * Static metamodel for ManualStockCheckinCorrectionComplete, with typed DtoField constants built
 * through the field and simpleType helpers of DtoModelFactory. The transaction properties come
 * first, then the class's own fields. The list has no remark entry, and the class's getRemark
 * returns null.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ManualStockCheckinCorrectionComplete_ extends DtoModelFactory {

	public static final DtoField<Long>													clientOId					= field("clientOId",
			simpleType(Long.class));

	public static final DtoField<Long>													id							= field("id", simpleType(Long.class));

	public static final DtoField<Timestamp>												date						= field("date",
			simpleType(Timestamp.class));

	public static final DtoField<UserLight>												user						= field("user",
			simpleType(UserLight.class));

	public static final DtoField<StoreQuantityComplete>									amount						= field("amount",
			simpleType(StoreQuantityComplete.class));

	public static final DtoField<String>												comment						= field("comment",
			simpleType(String.class));

	public static final DtoField<StockCheckinGroupReference>							containingGroupCorrection	= field(
			"containingGroupCorrection", simpleType(StockCheckinGroupReference.class));
	public static final DtoField<Boolean>												stockUpdated				= field("stockUpdated",
			simpleType(Boolean.class));
	/**
	 * Uses Long to match the boxed amountOld field.
	 */
	public static final DtoField<Long>													amountOld					= field("amountOld",
			simpleType(Long.class));

	public static final DtoField<UnitComplete>											unitOld						= field("unitOld",
			simpleType(UnitComplete.class));
	/**
	 * Typed as the complete checkin DTO, as the referencedTransaction field is.
	 */
	public static final DtoField<ManualStockCheckinComplete>							referencedTransaction		= field(
			"referencedTransaction", simpleType(ManualStockCheckinComplete.class));
	/**
	 * The enum type is passed through simpleType like any other single-valued property.
	 */
	public static final DtoField<StockCorrectionTypeE>									stockCorrection				= field(
			"stockCorrection", simpleType(StockCorrectionTypeE.class));

	private ManualStockCheckinCorrectionComplete_() {
	}

}
