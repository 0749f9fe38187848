/*
 * Common base for all exchange records, mapped to the MigrosData entity. It holds the data type,
 * an attached file, creation time and user, a name, and the validity, processing and
 * document-status flags. Subclasses set the data type through the typed constructor, and the
 * DTOImplementations list names the concrete forms this base stands for. Scalars are XML
 * attributes, and the file, user and time are elements.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * The DTOImplementations list names the light forms for invoice avis, invoice export, order import
 * and order avis export, but the complete form for article import.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosData")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTOImplementations({ MigrosInvoiceAvisImportLight.class, MigrosInvoiceExportLight.class, MigrosOrderImportLight.class, MigrosOrderAvisExportLight.class,
	MigrosArticleImportComplete.class })
public class MigrosDataComplete extends ADTO {

	// Kind of record; subclasses set it in their constructors, but setDataType can still replace
	// it later.
	private MigrosDataTypeE dataType;

	private PegasusFileComplete associatedFile;

	// Written to and read from XML through SqlTimestampAdapter.
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationTime;

	// Marked PROXYNODE for client logic, like the product on an article position.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	// No initializer, so it is null until set; a caller testing it must allow for null as well as
	// true or false.
	@XmlAttribute
	private Boolean validity;

	@XmlAttribute
	private String name;

	// Like validity, it starts as null, not false, unlike the five status flags below.
	@XmlAttribute
	private Boolean processed;

	// This flag and the four after it start as false, so a new record reports no documents
	// generated or sent; a setter can still store null.
	@XmlAttribute
	private Boolean orderAvisGenerated = false;

	@XmlAttribute
	private Boolean invoiceGenerated = false;

	@XmlAttribute
	private Boolean invoiceSent = false;

	@XmlAttribute
	private Boolean manualInvoice = false;

	@XmlAttribute
	private Boolean creditNoteGenerated = false;

	// Leaves dataType null; the subclasses shown here pass a type instead.
	public MigrosDataComplete() {
	}

	// Used by the subclass constructors to fix the record's kind at creation.
	public MigrosDataComplete(MigrosDataTypeE dataType) {
		this.dataType = dataType;
	}

	public Boolean getOrderAvisGenerated() {
		return this.orderAvisGenerated;
	}

	public void setOrderAvisGenerated(Boolean orderAvisGenerated) {
		this.orderAvisGenerated = orderAvisGenerated;
	}

	public Boolean getInvoiceGenerated() {
		return this.invoiceGenerated;
	}

	public void setInvoiceGenerated(Boolean invoiceGenerated) {
		this.invoiceGenerated = invoiceGenerated;
	}

	public Boolean getInvoiceSent() {
		return this.invoiceSent;
	}

	public void setInvoiceSent(Boolean invoiceSent) {
		this.invoiceSent = invoiceSent;
	}

	public Boolean getManualInvoice() {
		return this.manualInvoice;
	}

	public void setManualInvoice(Boolean manualInvoice) {
		this.manualInvoice = manualInvoice;
	}

	public Boolean getCreditNoteGenerated() {
		return this.creditNoteGenerated;
	}

	public void setCreditNoteGenerated(Boolean creditNoteGenerated) {
		this.creditNoteGenerated = creditNoteGenerated;
	}

	/**
	 * @return the dataType
	 */
	public MigrosDataTypeE getDataType() {
		return this.dataType;
	}

	/**
	 * @param dataType
	 *            the dataType to set
	 */
	public void setDataType(MigrosDataTypeE dataType) {
		this.dataType = dataType;
	}

	public Timestamp getCreationTime() {
		return this.creationTime;
	}

	public void setCreationTime(Timestamp creationTime) {
		this.creationTime = creationTime;
	}

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	/**
	 * @return the validity
	 */
	public Boolean getValidity() {
		return this.validity;
	}

	/**
	 * @param validity
	 *            the validity to set
	 */
	public void setValidity(Boolean validity) {
		this.validity = validity;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the processed
	 */
	public Boolean getProcessed() {
		return this.processed;
	}

	/**
	 * @param processed
	 *            the processed to set
	 */
	public void setProcessed(Boolean processed) {
		this.processed = processed;
	}

	/**
	 * @return the associatedFile
	 */
	public PegasusFileComplete getAssociatedFile() {
		return this.associatedFile;
	}

	/**
	 * @param associatedFile
	 *            the associatedFile to set
	 */
	public void setAssociatedFile(PegasusFileComplete associatedFile) {
		this.associatedFile = associatedFile;
	}

}
