/*
 * Filters for a dashboard search: name, number and plugin type, each written as an XML attribute
 * under JAXB field access. It is typed with DashboardLight results and the NUMBER and NAME sort
 * keys, with NAME as the default. getIdentifier reports the DASHBOARD kind, and the name setter
 * passes its input through the inherited limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginTypeE;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardSearchConfiguration
		extends ADtoSearchConfiguration<DashboardLight, DashboardSearchConfiguration.DASHBOARD_COLUMN> {

	public static enum DASHBOARD_COLUMN {
		NUMBER,
		NAME
	}

	@Override
	public DASHBOARD_COLUMN getDefaultSortColumn() {
		return DASHBOARD_COLUMN.NAME;
	}

	@XmlAttribute
	private String name;

	/**
	 * Boxed Integer, so the number can be left null.
	 */
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private DashboardPluginTypeE pluginType;

	public SearchImplType getIdentifier() {
		return SearchImplType.DASHBOARD;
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
		// Only values set here go through limitString; JAXB field access bypasses this setter when
		// reading XML.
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
