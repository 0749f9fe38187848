/*
 * Metamodel of GateRetailOnboardImportDataComplete, with a typed DtoField constant for each field,
 * the id fields listed first. Every constant is created once at class load through the inherited
 * helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public final class GateRetailOnboardImportDataComplete_
		extends
			DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<Date> originDate = field("originDate", simpleType(Date.class));

	public final static DtoField<Time> originTime = field("originTime", simpleType(Time.class));

	public final static DtoField<String> originCustomerCode = field("originCustomerCode", simpleType(String.class));

	public final static DtoField<String> originFlightCode = field("originFlightCode", simpleType(String.class));

	public final static DtoField<String> originDepartureLocation = field("originDepartureLocation",
			simpleType(String.class));

	public final static DtoField<String> originBarSetLoad = field("originBarSetLoad", simpleType(String.class));

	public final static DtoField<String> originUplift = field("originUplift", simpleType(String.class));

	/**
	 * Its type parameter follows the declared type of the DTO field, as every constant here does.
	 */
	public final static DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

	public final static DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	/**
	 * paxData is the only collection here, so it alone uses collectionType to record both List and
	 * its GateRetailOnboardImportPaxClassComplete element type.
	 */
	public final static DtoField<List<GateRetailOnboardImportPaxClassComplete>> paxData = field("paxData",
			collectionType(List.class, simpleType(GateRetailOnboardImportPaxClassComplete.class)));

	/**
	 * Private, since only the static constants are meant to be used.
	 */
	@SuppressWarnings("unchecked")
	private GateRetailOnboardImportDataComplete_() {
	}

}
