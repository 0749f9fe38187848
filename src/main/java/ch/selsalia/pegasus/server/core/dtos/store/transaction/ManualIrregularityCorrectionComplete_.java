/*
 * Static metamodel for ManualIrregularityCorrectionComplete. Each constant pairs a property name
 * with its type through the field and simpleType helpers inherited from DtoModelFactory, giving
 * typed handles on the DTO's properties. The private constructor keeps the class a holder of
 * constants.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ManualIrregularityCorrectionComplete_ extends DtoModelFactory {

	/**
	 * Only issue and remark match fields declared on ManualIrregularityCorrectionComplete itself.
	 * The other constants name properties that the class does not declare.
	 */
	public static final DtoField<Long>													clientOId	= field("clientOId", simpleType(Long.class));

	public static final DtoField<Long>													id			= field("id", simpleType(Long.class));

	public static final DtoField<Timestamp>												date		= field("date", simpleType(Timestamp.class));

	public static final DtoField<UserLight>												user		= field("user", simpleType(UserLight.class));

	public static final DtoField<StoreQuantityComplete>									amount		= field("amount",
			simpleType(StoreQuantityComplete.class));

	public static final DtoField<String>												comment		= field("comment", simpleType(String.class));

	/**
	 * Each name string has to match the DTO property name exactly, because a misspelt name still
	 * compiles.
	 */
	public static final DtoField<String>												issue		= field("issue", simpleType(String.class));
	public static final DtoField<StockTransactionRemarkComplete>						remark		= field("remark",
			simpleType(StockTransactionRemarkComplete.class));

	private ManualIrregularityCorrectionComplete_() {
	}

}
