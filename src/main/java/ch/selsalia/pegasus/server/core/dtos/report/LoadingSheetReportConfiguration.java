/*
 * Configures a loading sheet report: whether to include articles, empty equipments and crew
 * passengers, a validity date, a department, a label colour, and passenger counts per leg and
 * cabin class. The class is generic in the DTO type passed up to SingleDTOReportConfiguration and
 * in the leg type used as the map key. JAXB binds the fields directly. The three flags are
 * attributes that start as false, the date and the map go through adapters, and the rest stay null
 * until set.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.MapAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.Map;

/**
 * V is passed unchanged to SingleDTOReportConfiguration. L fixes the key type of the pax map, so
 * one instance holds counts for one leg type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class LoadingSheetReportConfiguration<V extends ADTO, L extends ALegComplete> extends SingleDTOReportConfiguration<V> {
	/**
	 * Boolean.valueOf(false) gives a non-null default, but the setter accepts null, so callers
	 * cannot assume the value is never null.
	 */
	@XmlAttribute
	private Boolean includeArticles = Boolean.valueOf(false);
	@XmlAttribute
	private Boolean includeEmptyEquipments = Boolean.valueOf(false);
	/**
	 * SqlDateAdapter converts the java.sql.Date for XML. The field starts as null.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date validityDate;
	/**
	 * department is marked LOGICNODE, while labelColor is marked PROXYNODE, so the two are handled
	 * in different modes.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.LOGICNODE)
	private CostCenterComplete department;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ColorComplete labelColor;
	@XmlAttribute
	private Boolean includeCrewPaxes = Boolean.valueOf(false);

	/**
	 * key = leg, value = pax count per cabin class
	 */
	@XmlJavaTypeAdapter(value = MapAdapter.class)
	private Map<L, Map<CabinClassComplete, Integer>> pax;

	/**
	 * Both constructors only delegate to the superclass, so the field defaults above apply in
	 * either case.
	 */
	public LoadingSheetReportConfiguration() {
		super();
	}

	public LoadingSheetReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format, ReportFileComplete stylesheet) {
		super(reportType, format, stylesheet);
	}

	/**
	 * @return the includeCrewPaxes
	 */
	public Boolean getIncludeCrewPaxes() {
		return this.includeCrewPaxes;
	}

	/**
	 * @param includeCrewPaxes
	 *            the includeCrewPaxes to set
	 */
	public void setIncludeCrewPaxes(Boolean includeCrewPaxes) {
		this.includeCrewPaxes = includeCrewPaxes;
	}

	/**
	 * @return the includeArticles
	 */
	public Boolean getIncludeArticles() {
		return this.includeArticles;
	}

	/**
	 * @param includeArticles
	 *            the includeArticles to set
	 */
	public void setIncludeArticles(Boolean includeArticles) {
		this.includeArticles = includeArticles;
	}

	/**
	 * @return the validityDate
	 */
	public Date getValidityDate() {
		return this.validityDate;
	}

	/**
	 * @param validityDate
	 *            the validityDate to set
	 */
	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
	}

	/**
	 * @return the pax
	 */
	public Map<L, Map<CabinClassComplete, Integer>> getPax() {
		return this.pax;
	}

	/**
	 * @param pax
	 *            the pax to set
	 */
	public void setPax(Map<L, Map<CabinClassComplete, Integer>> pax) {
		this.pax = pax;
	}

	/**
	 * @return the includeEmptyEquipments
	 */
	public Boolean getIncludeEmptyEquipments() {
		return this.includeEmptyEquipments;
	}

	/**
	 * @param includeEmptyEquipments
	 *            the includeEmptyEquipments to set
	 */
	public void setIncludeEmptyEquipments(Boolean includeEmptyEquipments) {
		this.includeEmptyEquipments = includeEmptyEquipments;
	}

	/**
	 * @return the department
	 */
	public CostCenterComplete getDepartment() {
		return this.department;
	}

	/**
	 * @param department
	 *            the department to set
	 */
	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	/**
	 * @return the labelColor
	 */
	public ColorComplete getLabelColor() {
		return this.labelColor;
	}

	/**
	 * @param labelColor
	 *            the labelColor to set
	 */
	public void setLabelColor(ColorComplete labelColor) {
		this.labelColor = labelColor;
	}

}
