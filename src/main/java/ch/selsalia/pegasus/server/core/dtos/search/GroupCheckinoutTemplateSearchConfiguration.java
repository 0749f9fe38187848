/*
 * Search criteria for GroupCheckinoutTemplateLight results: a cost center reference and a name,
 * with name as the default sort column. The name goes through the inherited limitString when it is
 * set, and getSearchConfig turns the current criteria into label and value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GroupCheckinoutTemplateSearchConfiguration extends
		ADtoSearchConfiguration<GroupCheckinoutTemplateLight, GroupCheckinoutTemplateSearchConfiguration.GROUP_CHECK_IN_OUT_TEMPLATE_COLUMN> {

	public enum GROUP_CHECK_IN_OUT_TEMPLATE_COLUMN {
		COST_CENTER, NAME
	}

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	@XmlAttribute
	private String name;

	public SearchImplType getIdentifier() {
		return SearchImplType.GROUP_CHECK_IN_OUT_TEMPLATE;
	}

	public CostCenterComplete getCostCenter() {
		return this.costCenter;
	}

	public void setCostCenter(final CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = limitString(name);
	}

	@Override
	public GROUP_CHECK_IN_OUT_TEMPLATE_COLUMN getDefaultSortColumn() {

		// NAME is the default even though COST_CENTER is listed first in the enum.
		return GROUP_CHECK_IN_OUT_TEMPLATE_COLUMN.NAME;
	}

	/**
	 * Always returns two pairs in a fixed order, name first and cost center second. A null cost
	 * center gives an empty string, but a null name is passed on as null. For example, name
	 * "Lunch" with no cost center yields (Words.Name, "Lunch") followed by (Words.Department, "").
	 */
	public List<Tuple<String, String>> getSearchConfig() {

		List<Tuple<String, String>> configs = new ArrayList<>();

		Tuple<String, String> name = new Tuple<String, String>(Words.Name, getName());
		configs.add(name);

		Tuple<String, String> costCenterResult = new Tuple<String, String>(Words.Department,
				(getCostCenter() != null ? getCostCenter().getDescription() : ""));
		configs.add(costCenterResult);

		return configs;
	}

}
