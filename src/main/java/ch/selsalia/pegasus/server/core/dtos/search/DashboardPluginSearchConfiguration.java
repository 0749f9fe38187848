/*
 * Filters for a dashboard plugin search: name, number and plugin type, each written as an XML
 * attribute through JAXB field access. It is typed with DashboardPluginLight results and the
 * DASHBOARD_PLUGIN_COLUMN sort keys, with NAME as the default. getIdentifier reports the
 * DASHBOARD_PLUGIN kind, and only the name setter changes its input, by passing it through
 * limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginTypeE;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardPluginSearchConfiguration
		extends ADtoSearchConfiguration<DashboardPluginLight, DashboardPluginSearchConfiguration.DASHBOARD_PLUGIN_COLUMN> {

	public static enum DASHBOARD_PLUGIN_COLUMN {
		NUMBER,
		NAME,
		TYPE
	}

	@Override
	public DASHBOARD_PLUGIN_COLUMN getDefaultSortColumn() {
		return DASHBOARD_PLUGIN_COLUMN.NAME;
	}

	@XmlAttribute
	private String name;

	/**
	 * Boxed, so null is possible here, unlike with an int.
	 */
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private DashboardPluginTypeE pluginType;

	public SearchImplType getIdentifier() {
		return SearchImplType.DASHBOARD_PLUGIN;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		// limitString only runs on this path, because JAXB field access fills the field directly
		// when reading XML.
		this.name = limitString(name);
	}

	/**
	 * @return the number
	 */
	public Integer getNumber() {
		return this.number;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	public DashboardPluginTypeE getPluginType() {
		return this.pluginType;
	}

	public void setPluginType(DashboardPluginTypeE pluginType) {
		this.pluginType = pluginType;
	}

}
