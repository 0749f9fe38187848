/*
 * Gives a typed descriptor for every property of ThreeWayMatchComplete, each built from its
 * property name and a type description through the field, simpleType and collectionType helpers of
 * DtoModelFactory. The list covers the Complete and Light properties and also clientOId, id, the
 * delete fields and eligibleLocations, which neither of those classes declares. Nothing ties each
 * string to its property at compile time, so renaming a property means changing its name string
 * here by hand. Code can then refer to a property by constant, such as
 * ThreeWayMatchComplete_.name, instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * The private constructor and the final modifier mean the class is never instantiated or extended;
 * it only holds static constants.
 */
public final class ThreeWayMatchComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * A list is described as a container type plus a separate element type, because Java erases
	 * generic arguments at runtime and List.class alone cannot say what the list holds.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<TWMModificationStateE> state = field("state", simpleType(TWMModificationStateE.class));

	public static final DtoField<Date> orderSearchStartDate = field("orderSearchStartDate",
			simpleType(Date.class));

	public static final DtoField<Date> orderSearchEndDate = field("orderSearchEndDate", simpleType(Date.class));

	public static final DtoField<Timestamp> purchaseStartBounds = field("purchaseStartBounds",
			simpleType(Timestamp.class));

	public static final DtoField<Timestamp> purchaseEndBounds = field("purchaseEndBounds", simpleType(Timestamp.class));

	/**
	 * This descriptor and the three after it are the ones ThreeWayMatchLight_ lacks; they match
	 * the fields that ThreeWayMatchComplete declares on top of the light form.
	 */
	public static final DtoField<PegasusFileComplete> uploadedFile = field("uploadedFile",
			simpleType(PegasusFileComplete.class));

	public static final DtoField<BasicLogComplete> log = field("log", simpleType(BasicLogComplete.class));

	public static final DtoField<List<TWMInvoiceImportComplete>> invoices = field("invoices",
			collectionType(List.class, simpleType(TWMInvoiceImportComplete.class)));

	public static final DtoField<List<TWMSupplierComplete>> suppliers = field("suppliers",
			collectionType(List.class, simpleType(TWMSupplierComplete.class)));

	private ThreeWayMatchComplete_() {
	}

}
