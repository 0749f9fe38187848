/*
 * Extends the light import view with the imported file, a day offset, a flag for planned flights
 * and the imported rows, each row a GateRetailOnboardImportDataComplete. JAXB binds the fields
 * directly. The scalars are written as attributes, and the file and the rows as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.gro.GateRetailOnboardImport")
public class GateRetailOnboardImportComplete
extends
GateRetailOnboardImportLight {

	private PegasusFileComplete importedFile;

	@XmlAttribute
	private Integer dayOffSet;

	/**
	 * Starts as an empty ArrayList so getData can be iterated on a new instance without a null
	 * check; setData replaces the list reference itself and may store null.
	 */
	private List<GateRetailOnboardImportDataComplete> data = new ArrayList<>();

	@XmlAttribute
	private Boolean openPlannedFlights;

	public PegasusFileComplete getImportedFile() {
		return this.importedFile;
	}

	public void setImportedFile(PegasusFileComplete importedFile) {
		this.importedFile = importedFile;
	}

	public Integer getDayOffSet() {
		return this.dayOffSet;
	}

	public void setDayOffSet(Integer dayOffSet) {
		this.dayOffSet = dayOffSet;
	}

	public List<GateRetailOnboardImportDataComplete> getData() {
		return this.data;
	}

	public void setData(List<GateRetailOnboardImportDataComplete> data) {
		this.data = data;
	}

	public Boolean getOpenPlannedFlights() {
		return this.openPlannedFlights;
	}

	public void setOpenPlannedFlights(Boolean openPlannedFlights) {
		this.openPlannedFlights = openPlannedFlights;
	}

}
