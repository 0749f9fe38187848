/*
 * Collects the flags and the validity date that shape the product export report. The constructor
 * fixes the Product generic report type, and the setters fill the fields. getConfiguration lists
 * six of the values as label/value pairs in a caller-supplied list. JAXB binds the fields
 * directly, so the XML names follow the field names. includeDepartmentCheck becomes an attribute
 * and validityDate passes through SqlDateAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.product;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductExportAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * These five flags are primitives, so each reads false until it is set or unmarshalled.
	 */
	private boolean showProductionCosts;
	private boolean includeAllVariants;
	private boolean includeCosts;
	private boolean includeSobData;
	private boolean includeTender;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date validityDate;

	/**
	 * Boxed, so unlike the primitive flags it can be null. A null value is passed unchanged into
	 * its configuration pair.
	 */
	@XmlAttribute
	private Boolean includeDepartmentCheck;

	public boolean getIncludeAllVariants() {
		return this.includeAllVariants;
	}

	public void setIncludeAllVariants(boolean includeAllVariants) {
		this.includeAllVariants = includeAllVariants;
	}

	public boolean getIncludeCosts() {
		return this.includeCosts;
	}

	public void setIncludeCosts(boolean includeCosts) {
		this.includeCosts = includeCosts;
	}

	public boolean getIncludeSobData() {
		return this.includeSobData;
	}

	public void setIncludeSobData(boolean includeSobData) {
		this.includeSobData = includeSobData;
	}

	public Date getValidityDate() {
		return this.validityDate;
	}

	public void setValidityDate(Date validityDate) {
		this.validityDate = validityDate;
	}

	public ProductExportAnalysisReportConfiguration() {
		super(GenericAnalysisReportType.Product);
	}

	/**
	 * Appends production costs, variants, costs, SOB data, department check, then validity date,
	 * in that order. The label "Show Product Costs" carries the showProductionCosts value.
	 * includeTender is set and read only through its own accessors.
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> configuration) {

		configuration.add(new Tuple<String, Object>("Show Product Costs", this.showProductionCosts));
		configuration.add(new Tuple<String, Object>("Include All Variants", this.includeAllVariants));
		configuration.add(new Tuple<String, Object>("Include Costs", this.includeCosts));
		configuration.add(new Tuple<String, Object>("Include Sob Data", this.includeSobData));
		configuration.add(new Tuple<String, Object>("Include Department Check", this.includeDepartmentCheck));
		configuration.add(new Tuple<String, Object>("validity Date", this.validityDate));
	}

	public boolean getShowProductionCosts() {
		return this.showProductionCosts;
	}

	public void setShowProductionCosts(boolean showProductionCosts) {
		this.showProductionCosts = showProductionCosts;
	}

	public boolean getIncludeTender() {
		return this.includeTender;
	}

	public void setIncludeTender(boolean includeTender) {
		this.includeTender = includeTender;
	}

	public Boolean getIncludeDepartmentCheck() {
		return this.includeDepartmentCheck;
	}

	public void setIncludeDepartmentCheck(Boolean includeDepartmentCheck) {
		this.includeDepartmentCheck = includeDepartmentCheck;
	}

}
