/*
 * Gives the full view of a flight import. It adds data rows, header strings, the cabin class
 * column mapping and a list of change strings on top of everything FlightImportLight carries.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.FlightImport")
public class FlightImportComplete extends FlightImportLight {

	/**
	 * Bidirectional with the flightImport property that FlightImportDataSetComplete_ declares, so
	 * each row points back to this import.
	 */
	@Bidirectional(target="flightImport")
	private List<FlightImportDataSetComplete> entries;

	private List<String> header;

	private List<FlightImportCabinClassMappingEntryComplete> cabinClassImportMapping;

	private List<String> changes;
	
	/**
	 * All four lists start empty, so a new DTO returns empty lists rather than null until a setter
	 * replaces them.
	 */
	public FlightImportComplete(){
		super();
		entries = new ArrayList<FlightImportDataSetComplete>();
		header = new ArrayList<String>();
		changes = new ArrayList<String>();
		cabinClassImportMapping = new ArrayList<FlightImportCabinClassMappingEntryComplete>();
	}

	public List<FlightImportDataSetComplete> getEntries() {
		return entries;
	}

	public void setEntries(List<FlightImportDataSetComplete> entries) {
		this.entries = entries;
	}

	public void setHeader(List<String> header) {
		this.header = header;
	}

	public List<String> getHeader() {
		return header;
	}

	public List<FlightImportCabinClassMappingEntryComplete> getCabinClassImportMapping() {
		return cabinClassImportMapping;
	}

	public void setCabinClassImportMapping(List<FlightImportCabinClassMappingEntryComplete> cabinClassImportMapping) {
		this.cabinClassImportMapping = cabinClassImportMapping;
	}

	public List<String> getChanges() {
		return changes;
	}

	public void setChanges(List<String> changes) {
		this.changes = changes;
	}
}
