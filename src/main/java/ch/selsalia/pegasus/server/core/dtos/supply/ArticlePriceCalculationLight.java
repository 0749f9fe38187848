/*
 * Light form of a price calculation. It adds number, name, date, departments, state, factor and
 * strategy to the id and deletion data of the reference form. JAXB binds the fields directly
 * through field access. The DTOField annotations set per-field rules: number is read-only, and
 * name must be neither null nor empty.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceCalculation")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticlePriceCalculationLight extends ArticlePriceCalculationReference {

	/**
	 * number, name and factor are XML attributes, and the other fields are written as child
	 * elements.
	 */
	@DTOField(readonly = true, nullable = false)
	@XmlAttribute
	private Integer number;

	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String name;

	/**
	 * The adapter converts the java.sql.Date value during XML marshalling and unmarshalling.
	 */
	@DTOField(nullable = false)
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date date;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CostCenterComplete> departments;

	@DTOField(nullable = false)
	private ArticlePriceModificationStateE state;

	@XmlAttribute
	private Double factor;

	private ArticlePriceCalculationStrategyE strategy;

	/**
	 * Only this constructor sets departments to an empty list.
	 */
	public ArticlePriceCalculationLight() {
		this.departments = new ArrayList<CostCenterComplete>();
	}

	/**
	 * Passes the id to the reference constructor but leaves departments null, so a caller using
	 * this form must set a list before adding departments.
	 */
	public ArticlePriceCalculationLight(Long id) {
		super(id);
	}

	public Double getFactor() {
		return this.factor;
	}

	public void setFactor(Double factor) {
		this.factor = factor;
	}

	public ArticlePriceCalculationStrategyE getStrategy() {
		return this.strategy;
	}

	public void setStrategy(ArticlePriceCalculationStrategyE strategy) {
		this.strategy = strategy;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getDate() {
		return this.date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Returns the live list, so adding to it changes this DTO.
	 */
	public List<CostCenterComplete> getDepartments() {
		return this.departments;
	}

	public void setDepartments(List<CostCenterComplete> departments) {
		this.departments = departments;
	}

	public ArticlePriceModificationStateE getState() {
		return this.state;
	}

	public void setState(ArticlePriceModificationStateE state) {
		this.state = state;
	}

}
