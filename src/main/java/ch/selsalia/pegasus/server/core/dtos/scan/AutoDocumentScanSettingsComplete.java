/*
 * Settings DTO with a single flag, useAutoScan, on top of the identity inherited from ADTO. It is
 * bound to XML through its field.
 */
package ch.selsalia.pegasus.server.core.dtos.scan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.scan.AutoDocumentScanSettings")
public class AutoDocumentScanSettingsComplete extends ADTO {

	/**
	 * A boxed Boolean attribute, so null means unset and differs from false. It is left out of the
	 * XML when null.
	 */
	@XmlAttribute
	private Boolean useAutoScan;

	public Boolean getUseAutoScan() {
		return this.useAutoScan;
	}

	public void setUseAutoScan(Boolean useAutoScan) {
		this.useAutoScan = useAutoScan;
	}
}
