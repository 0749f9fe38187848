/*
 * DTO for one automatic document scan. On top of the identity from ADTO, it records when the scan
 * ran, whether it was matched and the file that was scanned. Field access is selected, so JAXB
 * binds the fields and the accessors only read and write them.
 */
package ch.selsalia.pegasus.server.core.dtos.scan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.scan.AutoDocumentScan")
public class AutoDocumentScanComplete extends ADTO {

	/**
	 * The timestamp passes through SqlTimestampAdapter instead of default binding.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp scanTime;

	/**
	 * A boxed Boolean held as an attribute, so it can be null as well as true or false. A null
	 * value is left out of the marshalled XML.
	 */
	@XmlAttribute
	private Boolean matched;

	/**
	 * Marshalled as a nested element, because it has no attribute annotation.
	 */
	private PegasusFileComplete scannedFile;

	public Boolean getMatched() {
		return this.matched;
	}

	public void setMatched(Boolean matched) {
		this.matched = matched;
	}

	public Timestamp getScanTime() {
		return this.scanTime;
	}

	public void setScanTime(Timestamp scanTime) {
		this.scanTime = scanTime;
	}

	public PegasusFileComplete getScannedFile() {
		return this.scannedFile;
	}

	public void setScannedFile(PegasusFileComplete scannedFile) {
		this.scannedFile = scannedFile;
	}
}
