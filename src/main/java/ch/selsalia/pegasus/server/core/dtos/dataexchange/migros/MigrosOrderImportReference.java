/*
 * Refers to a MigrosOrderImport record by the id kept in ADTO alone, with no fields of its own,
 * and maps to the same entity as the fuller forms.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Handle to a MigrosOrderImport record by id alone.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosOrderImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosOrderImportReference extends ADTO {

	public MigrosOrderImportReference() {
	}

	/**
	 * Forwards the id to ADTO, which is all this handle carries.
	 */
	public MigrosOrderImportReference(Long id) {
		super(id);
	}

}
