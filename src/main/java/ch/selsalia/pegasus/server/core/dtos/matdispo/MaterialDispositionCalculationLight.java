/*
 * Extends the reference form of a material disposition calculation with a name, number, dates,
 * state, period and calculated flag for XML transfer. The name, number and calculated flag are XML
 * attributes. The two timestamps, the state and the period have no XmlAttribute, so they are
 * written as child elements, and SqlTimestampAdapter converts the timestamps. The id lives in the
 * reference superclass, which the second constructor fills.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Light form of a material disposition calculation.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.MaterialDispositionCalculation")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MaterialDispositionCalculationLight extends MaterialDispositionCalculationReference {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private Integer number;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp calculationDate;

	private MatDispoCalculationStateE matDispoState;

	/**
	 * The period is nested as a TimestampPeriodComplete element carrying its own start and end
	 * timestamps. Null means no period is set.
	 */
	private TimestampPeriodComplete period;

	@XmlAttribute
	private Boolean calculated;

	/**
	 * JAXB uses this no-argument constructor when unmarshalling, and it leaves every field
	 * declared here null.
	 */
	public MaterialDispositionCalculationLight() {
	}

	/**
	 * Passes the id to MaterialDispositionCalculationReference and leaves the other fields null,
	 * which yields an object that carries only its identity.
	 */
	public MaterialDispositionCalculationLight(Long id) {
		super(id);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public Timestamp getCalculationDate() {
		return this.calculationDate;
	}

	public void setCalculationDate(Timestamp calculationDate) {
		this.calculationDate = calculationDate;
	}

	public MatDispoCalculationStateE getMatDispoState() {
		return this.matDispoState;
	}

	public void setMatDispoState(MatDispoCalculationStateE matDispoState) {
		this.matDispoState = matDispoState;
	}

	public TimestampPeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(TimestampPeriodComplete period) {
		this.period = period;
	}

	public Boolean getCalculated() {
		return this.calculated;
	}

	public void setCalculated(Boolean calculated) {
		this.calculated = calculated;
	}
}
