/*
 * Points to a MigrosOrderAvisExport record only through the id that ADTO holds, and adds no fields
 * of its own. It maps to the same entity as the light and complete forms.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Handle to a MigrosOrderAvisExport record by id alone.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosOrderAvisExport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosOrderAvisExportReference extends ADTO {

	public MigrosOrderAvisExportReference() {
	}

	/**
	 * Hands the id straight to ADTO, which is all this handle carries.
	 */
	public MigrosOrderAvisExportReference(Long id) {
		super(id);
	}

}
