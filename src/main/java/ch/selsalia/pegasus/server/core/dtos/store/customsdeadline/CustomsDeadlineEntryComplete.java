/*
 * One customs deadline entry holds a date range, the user who entered it and a creation timestamp,
 * all as plain fields that JAXB binds directly. None has @XmlAttribute, so all four are written as
 * child elements. Each setter stores its value unchanged, and nothing here checks the two dates
 * against each other.
 */
package ch.selsalia.pegasus.server.core.dtos.store.customsdeadline;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * A customs deadline period with the user and time it was entered.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.customsdeadline.CustomsDeadlineEntry")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomsDeadlineEntryComplete extends ADTO {

	/**
	 * startDate and endDate are java.sql.Date values that go through SqlDateAdapter, while
	 * creationDate is a Timestamp that goes through SqlTimestampAdapter. Each adapter matches its
	 * field's type, so changing a field's type means changing its adapter too.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date startDate;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date endDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	/**
	 * JAXB uses this constructor when unmarshalling, and every field starts null.
	 */
	public CustomsDeadlineEntryComplete() {
	}

	public CustomsDeadlineEntryComplete(Long id) {
		super(id);
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public UserLight getUser() {
		return this.user;
	}

	public void setUser(UserLight user) {
		this.user = user;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}
}
