/*
 * DTO for the catered-passenger dashboard plugin, a time-series plugin that adds a customer
 * selection. The constructor fixes the plugin type to CATERED_PAX, so every instance reports its
 * own kind without the caller having to set it. The selection consists of the allCustomers flag,
 * false by default, and the cateredPaxCustomers list, which starts out empty rather than null.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO( target = "ch.selsalia.pegasus.server.core.entities.dashboard.CateredPaxDashboardPlugin" )
@XmlAccessorType( XmlAccessType.FIELD )
@XmlRootElement
public class CateredPaxDashboardPluginComplete extends TimeSeriesDashboardPluginComplete {
	
	/**
	 * Written by JAXB as an XML attribute rather than a child element; the initialiser gives
	 * false, but the setter also accepts null.
	 */
	@XmlAttribute
	private Boolean allCustomers = false;
	
	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYLIST )
	private List< CustomerLight > cateredPaxCustomers;
	
	
	public CateredPaxDashboardPluginComplete() {
		this.setPluginType( DashboardPluginTypeE.CATERED_PAX );
		this.cateredPaxCustomers = new ArrayList<>();
	}
	

	/**
	 * @return the cateredPaxCustomers
	 */
	public List< CustomerLight > getCateredPaxCustomers() {
		// Returns the stored list itself, so adding to it changes this DTO.
		return this.cateredPaxCustomers;
	}
	

	/**
	 * @param cateredPaxCustomers
	 *            the cateredPaxCustomers to set
	 */
	public void setCateredPaxCustomers( final List< CustomerLight > cateredPaxCustomers ) {
		// Keeps the reference passed in, so a null argument leaves the list null.
		this.cateredPaxCustomers = cateredPaxCustomers;
	}
	

	/**
	 * @return the allCustomers
	 */
	public Boolean getAllCustomers() {
		return this.allCustomers;
	}
	

	/**
	 * @param allCustomers
	 *            the allCustomers to set
	 */
	public void setAllCustomers( final Boolean allCustomers ) {
		this.allCustomers = allCustomers;
	}
}
