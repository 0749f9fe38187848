/*
 * Adds the list of imported positions to the light order import record and maps to the same
 * MigrosOrderImport entity. Each position is written as a nested XML element.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Full form of a MigrosOrderImport record with its positions.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosOrderImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosOrderImportComplete extends MigrosOrderImportLight {

	/**
	 * Starts empty, so a new record can take positions at once; setPositions swaps in the caller's
	 * list.
	 */
	private List<MigrosOrderPositionImportComplete> positions = new ArrayList<>();

	public MigrosOrderImportComplete() {
		// Passes Order to the light form's data-type constructor, the same type its no-argument
		// constructor uses.
		super(MigrosDataTypeE.Order);
	}

	public List<MigrosOrderPositionImportComplete> getPositions() {
		return this.positions;
	}

	public void setPositions(List<MigrosOrderPositionImportComplete> positions) {
		this.positions = positions;
	}
}
