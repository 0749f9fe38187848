/*
 * Adds the list of export positions to the light avis export record and maps to the same
 * MigrosOrderAvisExport entity. Under field access, each position is written as a nested XML
 * element.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Full form of a MigrosOrderAvisExport record with its positions.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosOrderAvisExport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosOrderAvisExportComplete extends MigrosOrderAvisExportLight {

	/**
	 * Starts as an empty list, so a new object can take positions at once; setPositions replaces
	 * the list with the caller's own instance.
	 */
	private List<MigrosOrderAvisPositionExportComplete> positions = new ArrayList<>();

	public MigrosOrderAvisExportComplete() {
		// Passes OrderAvis to the light form's data-type constructor, the same type that form's
		// no-argument constructor uses.
		super(MigrosDataTypeE.OrderAvis);
	}

	public List<MigrosOrderAvisPositionExportComplete> getPositions() {
		return this.positions;
	}

	public void setPositions(List<MigrosOrderAvisPositionExportComplete> positions) {
		this.positions = positions;
	}
}
