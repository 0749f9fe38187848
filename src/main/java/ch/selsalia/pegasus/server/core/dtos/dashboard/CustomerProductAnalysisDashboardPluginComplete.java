/*
 * DTO for the customer-product-analysis dashboard plugin. It has the same structure as the
 * catered-passenger plugin: a time-series plugin with an allCustomers flag and a customer list,
 * differing only in its plugin type and in the list's property name. The constructor fixes the
 * type to CUSTOMER_PRODUCT_ANALYSIS and starts the list empty, so the list is null only after the
 * setter has been given null.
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

@DTO( target = "ch.selsalia.pegasus.server.core.entities.dashboard.CustomerProductAnalysisDashboardPlugin" )
@XmlAccessorType( XmlAccessType.FIELD )
@XmlRootElement
public class CustomerProductAnalysisDashboardPluginComplete extends TimeSeriesDashboardPluginComplete {
	
	@XmlAttribute
	private Boolean allCustomers = false;
	
	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYLIST )
	private List< CustomerLight > customerProductAnalysisCustomers;
	
	
	public CustomerProductAnalysisDashboardPluginComplete() {
		this.setPluginType( DashboardPluginTypeE.CUSTOMER_PRODUCT_ANALYSIS );
		this.customerProductAnalysisCustomers = new ArrayList<>();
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
	

	/**
	 * @return the customerProductAnalysisCustomers
	 */
	public List< CustomerLight > getCustomerProductAnalysisCustomers() {
		// Returns the live list, not a copy, so changes made by the caller show up in this DTO.
		return this.customerProductAnalysisCustomers;
	}
	

	/**
	 * @param customerProductAnalysisCustomers
	 *            the customerProductAnalysisCustomers to set
	 */
	public void setCustomerProductAnalysisCustomers( final List< CustomerLight > customerProductAnalysisCustomers ) {
		// Stores the given reference as it is, null included.
		this.customerProductAnalysisCustomers = customerProductAnalysisCustomers;
	}
	
}
