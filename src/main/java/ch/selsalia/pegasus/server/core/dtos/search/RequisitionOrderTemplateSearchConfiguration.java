/*
 * Holds the criteria for searching requisition-order templates, a cost center and a name. It is
 * bound to XML by field and is typed by RequisitionOrderTemplateLight results and a two-value sort
 * column enum.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RequisitionOrderTemplateSearchConfiguration extends
		ADtoSearchConfiguration<RequisitionOrderTemplateLight, RequisitionOrderTemplateSearchConfiguration.REQUISITION_ORDER_TEMPLATE_COLUMN> {

	public enum REQUISITION_ORDER_TEMPLATE_COLUMN {
		COST_CENTER, NAME
	}

	/**
	 * costCenter is serialized as a child element, while name, marked XmlAttribute, becomes an
	 * attribute.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	@XmlAttribute
	private String name;

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.REQUISITION_ORDER_TEMPLATE;
	}

	public CostCenterComplete getCostCenter() {
		return this.costCenter;
	}

	public void setCostCenter(CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * The stored name is whatever the inherited limitString returns for the argument, so getName
	 * may not return exactly what was set. A name that arrives through JAXB unmarshalling goes
	 * straight into the field and skips this step.
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

	/**
	 * Sorts by NAME by default; the value is a constant.
	 */
	@Override
	public REQUISITION_ORDER_TEMPLATE_COLUMN getDefaultSortColumn() {
		return REQUISITION_ORDER_TEMPLATE_COLUMN.NAME;
	}

}
