/*
 * Carries one generated invoice report between server layers and XML: the report file, which kind
 * of report it is, and whether, when and by whom it was finalized. Field access makes JAXB read
 * and write each field directly, with the final flag as an attribute and the timestamp passed
 * through an adapter. The accessors only get and set, so no field is checked or derived.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.InvoiceReportHistory")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InvoiceReportHistoryComplete extends ADTO {

	private PegasusFileComplete report;

	@XmlAttribute
	private Boolean finalVersion = false;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp finalized;

	/**
	 * Marked as a proxy node for client logic, while the report file carries no such mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight finalUser;

	private InvoiceReportTypeE type;

	public InvoiceReportTypeE getType() {
		return this.type;
	}

	public void setType(final InvoiceReportTypeE type) {
		this.type = type;
	}

	public PegasusFileComplete getReport() {
		return this.report;
	}

	public void setReport(final PegasusFileComplete report) {
		this.report = report;
	}

	public Boolean getFinalVersion() {
		return this.finalVersion;
	}

	public void setFinalVersion(final Boolean finalVersion) {
		this.finalVersion = finalVersion;
	}

	public Timestamp getFinalized() {
		return this.finalized;
	}

	public void setFinalized(final Timestamp finalized) {
		this.finalized = finalized;
	}

	public UserLight getFinalUser() {
		return this.finalUser;
	}

	public void setFinalUser(final UserLight finalUser) {
		this.finalUser = finalUser;
	}

}
