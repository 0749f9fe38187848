/*
 * Holds one holiday plan rule as a name, a deliver flag and a date; it extends ADTO rather than
 * AMasterDataComplete, and @DTO names the HolidayPlanRule entity.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/** DTO for a holiday plan rule. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.HolidayPlanRule")
public class HolidayPlanRuleComplete extends ADTO {

	@XmlAttribute
	private String name;

	/**
	 * Nullable Boolean: null leaves the attribute out, which is distinct from an explicit false.
	 */
	@XmlAttribute
	private Boolean deliver;

	/**
	 * Not an attribute, so the date is written as a child element, converted through
	 * SqlDateAdapter; java.sql.Date lacks the no-argument constructor that JAXB would otherwise
	 * need.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date date;

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public Boolean getDeliver() {
		return this.deliver;
	}

	public void setDeliver(final Boolean deliver) {
		this.deliver = deliver;
	}

	public Date getDate() {
		return this.date;
	}

	public void setDate(final Date date) {
		this.date = date;
	}
}
