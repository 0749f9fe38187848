/*
 * DTO recording one stored invoice: when it was created and four file references, namely an Excel
 * export, a detailed export, an overview export and a report. With field access JAXB binds the
 * private fields directly rather than going through the getters, and XmlRootElement lets an
 * instance be marshalled as a top-level XML element. The DTO annotation names the entity it maps
 * to, and common members come from ADTO. Each getter and setter only reads or replaces one field.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.HistoricalInvoice")
public class HistoricalInvoiceComplete extends ADTO {

	/**
	 * The adapter converts the Timestamp to and from its XML form when the object is marshalled or
	 * unmarshalled.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	/**
	 * The four file fields start null and stay null until set, so any of them may be missing on an
	 * invoice.
	 */
	private PegasusFileComplete excelExport;

	private PegasusFileComplete detailedExport;

	private PegasusFileComplete overviewExport;

	private PegasusFileComplete report;

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public PegasusFileComplete getDetailedExport() {
		return this.detailedExport;
	}

	public void setDetailedExport(PegasusFileComplete detailedExport) {
		this.detailedExport = detailedExport;
	}

	public PegasusFileComplete getReport() {
		return this.report;
	}

	public void setReport(PegasusFileComplete report) {
		this.report = report;
	}

	public PegasusFileComplete getOverviewExport() {
		return this.overviewExport;
	}

	public void setOverviewExport(PegasusFileComplete overviewExport) {
		this.overviewExport = overviewExport;
	}

	public PegasusFileComplete getExcelExport() {
		return this.excelExport;
	}

	public void setExcelExport(PegasusFileComplete excelExport) {
		this.excelExport = excelExport;
	}

}
