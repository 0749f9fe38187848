package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Light form of a MigrosOrderAvisExport record: the shared Migros record fields with the OrderAvis data type.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosOrderAvisExport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosOrderAvisExportLight extends MigrosDataComplete {

	public MigrosOrderAvisExportLight() {
		super(MigrosDataTypeE.OrderAvis);
	}

	public MigrosOrderAvisExportLight(MigrosDataTypeE dataType) {
		super(dataType);
	}

}
