/*
 * DTO for one settlement entry: card type, date and time, identifying strings, and the
 * transactions and summaries belonging to it. JAXB reads and writes the fields directly. The five
 * string identifiers go out as attributes, while cardType, date, time and the two lists become
 * child elements. The DTO annotation ties it to its entity class, and MRXSettlementEntryComplete_
 * repeats the same property layout.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXSettlementEntry")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MRXSettlementEntryComplete extends ADTO {

	/**
	 * cardType has no XML annotation, so under field access it is bound as a child element.
	 */
	private MRXCardTypeE cardType;
	/**
	 * date and time are java.sql types. Their adapters control how each value is converted to and
	 * from XML text, and both are written as elements, not attributes.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date date;
	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time time;
	@XmlAttribute
	private String entryNumber;
	@XmlAttribute
	private String origin;
	@XmlAttribute
	private String entryId;
	/**
	 * trmId and trmPer are kept as opaque strings; nothing in this class parses or validates them.
	 */
	@XmlAttribute
	private String trmId;
	@XmlAttribute
	private String trmPer;
	/**
	 * Both lists start empty, so they are non-null unless a setter passes null. Setters keep the
	 * given list reference rather than copying it.
	 */
	private List<MRXTransactionComplete> transactions = new ArrayList<>();
	private List<MRXSummaryComplete> summaries = new ArrayList<>();

	public MRXCardTypeE getCardType() {
		return cardType;
	}

	public void setCardType(MRXCardTypeE cardType) {
		this.cardType = cardType;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Time getTime() {
		return time;
	}

	public void setTime(Time time) {
		this.time = time;
	}

	public String getEntryNumber() {
		return entryNumber;
	}

	public void setEntryNumber(String entryNumber) {
		this.entryNumber = entryNumber;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getEntryId() {
		return entryId;
	}

	public void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	public String getTrmId() {
		return trmId;
	}

	public void setTrmId(String trmId) {
		this.trmId = trmId;
	}

	public String getTrmPer() {
		return trmPer;
	}

	public void setTrmPer(String trmPer) {
		this.trmPer = trmPer;
	}

	public List<MRXTransactionComplete> getTransactions() {
		return transactions;
	}

	public void setTransactions(List<MRXTransactionComplete> transactions) {
		this.transactions = transactions;
	}

	public List<MRXSummaryComplete> getSummaries() {
		return summaries;
	}

	public void setSummaries(List<MRXSummaryComplete> summaries) {
		this.summaries = summaries;
	}

}
