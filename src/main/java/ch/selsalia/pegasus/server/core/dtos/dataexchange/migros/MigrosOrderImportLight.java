package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Light form of a MigrosOrderImport record: the shared Migros record fields with the Order data type.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosOrderImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosOrderImportLight extends MigrosDataComplete {

	public MigrosOrderImportLight() {
		super(MigrosDataTypeE.Order);
	}

	public MigrosOrderImportLight(MigrosDataTypeE dataType) {
		super(dataType);
	}

}
