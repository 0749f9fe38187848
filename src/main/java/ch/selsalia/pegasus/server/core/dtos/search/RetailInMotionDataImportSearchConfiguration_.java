/*
 * Typed DtoField constants for RetailInMotionDataImportSearchConfiguration: the four shared with
 * the export searches, plus deliveryDate, transactions and performed. These last three repeat the
 * names and types of that class's own fields, so a change to those fields must be mirrored here.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Date;
import java.util.List;

public final class RetailInMotionDataImportSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field(
			"locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<PeriodComplete> period = field("period",
			simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> importValidity = field("importValidity",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> transactionValidity = field("transactionValidity",
			simpleType(Boolean.class));

	/**
	 * This is java.util.Date, matching the type of the DTO's deliveryDate field; using
	 * java.sql.Date here would break that match.
	 */
	public static final DtoField<Date> deliveryDate = field("deliveryDate",
			simpleType(Date.class));

	/**
	 * transactions is a List, so it is built with collectionType around the simpleType of
	 * RetailInMotionTransactionDataComplete.
	 */
	public static final DtoField<List<RetailInMotionTransactionDataComplete>> transactions = field(
			"transactions", collectionType(List.class, simpleType(RetailInMotionTransactionDataComplete.class)));
	
	public static final DtoField<Boolean> performed = field("performed", simpleType(Boolean.class));

	/**
	 * The private constructor prevents instantiation of this static-only class.
	 */
	private RetailInMotionDataImportSearchConfiguration_() {
	};
}
