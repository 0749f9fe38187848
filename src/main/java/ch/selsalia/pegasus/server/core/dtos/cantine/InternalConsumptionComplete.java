/*
 * Extends the header-level consumption DTO with its stock movement lines, its detail lines, an
 * attached import file and three nullable Boolean flags, and @DTO maps the whole object to the
 * InternalConsumption entity. Both lists start as empty ArrayLists, so a freshly built DTO never
 * returns null from their getters. The setters replace the list reference outright, so passing
 * null makes the getter return null. The getters hand out the live list, so adding to it changes
 * this DTO directly.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.cantine.InternalConsumption")
public class InternalConsumptionComplete extends InternalConsumptionLight {

	/**
	 * Movement lines and detail lines are kept in two separate lists with different element types,
	 * and neither list is filled from the other.
	 */
	private List<InternalConsumptionMovementComplete> movementInformations = new ArrayList<>();
	private List<InternalConsumptionMovementInformationComplete> movementDetailInformation =
			new ArrayList<>();

	private PegasusFileComplete importFile;

	@XmlAttribute
	private Boolean imported;

	@XmlAttribute
	private Boolean importSuccessful;

	@XmlAttribute
	private Boolean process;

	public InternalConsumptionComplete() {
		super();
	}

	public Boolean getProcess() {
		return process;

	}

	public void setProcess(Boolean process) {
		this.process = process;

	}

	public PegasusFileComplete getImportFile() {
		return importFile;
	}

	public void setImportFile(PegasusFileComplete importFile) {
		this.importFile = importFile;
	}

	/**
	 * @return the movementDetailInformation
	 */
	public List<InternalConsumptionMovementInformationComplete> getMovementDetailInformation() {
		return movementDetailInformation;
	}

	/**
	 * @param movementDetailInformation the movementDetailInformation to set
	 */
	public void setMovementDetailInformation(
			List<InternalConsumptionMovementInformationComplete> movementDetailInformation) {
		this.movementDetailInformation = movementDetailInformation;
	}

	public Boolean getImported() {
		return this.imported;
	}

	public void setImported(Boolean imported) {
		this.imported = imported;
	}

	public Boolean getImportSuccessful() {
		return importSuccessful;
	}

	public void setImportSuccessful(Boolean importSuccessful) {
		this.importSuccessful = importSuccessful;
	}

	public List<InternalConsumptionMovementComplete> getMovementInformations() {
		return movementInformations;
	}

	public void setMovementInformations(
			List<InternalConsumptionMovementComplete> movementInformations) {
		this.movementInformations = movementInformations;
	}

}
