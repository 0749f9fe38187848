/*
 * DTO for a full dashboard, extending the light dashboard with its plugin configurations and its
 * assigned users. The constructor starts both lists empty, so the getters return a usable list on
 * a new instance, while the setters replace each list with whatever reference they are given.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO( target = "ch.selsalia.pegasus.server.core.entities.dashboard.Dashboard" )
@XmlAccessorType( XmlAccessType.FIELD )
@XmlRootElement
public class DashboardComplete extends DashboardLight {
	
	/**
	 * Holds DashboardPluginConfigComplete entries rather than plugin DTOs directly.
	 */
	private List< DashboardPluginConfigComplete > pluginConfigs;
	
	/**
	 * Users are held as UserLight and marked with the PROXYLIST client logic mode, the same mode
	 * the plugin DTOs use for their customer lists.
	 */
	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYLIST )
	private List< UserLight > assignedUsers;
	
	
	public DashboardComplete() {
		this.pluginConfigs = new ArrayList<>();
		this.assignedUsers = new ArrayList<>();
	}
	

	/**
	 * @return the pluginConfigs
	 */
	public List< DashboardPluginConfigComplete > getPluginConfigs() {
		return this.pluginConfigs;
	}
	

	/**
	 * @param pluginConfigs
	 *            the pluginConfigs to set
	 */
	public void setPluginConfigs( final List< DashboardPluginConfigComplete > pluginConfigs ) {
		this.pluginConfigs = pluginConfigs;
	}
	

	/**
	 * @return the assignedUsers
	 */
	public List< UserLight > getAssignedUsers() {
		// Returns the live list, so changes made by the caller alter this dashboard.
		return this.assignedUsers;
	}
	

	/**
	 * @param assignedUsers the assignedUsers to set
	 */
	public void setAssignedUsers( final List< UserLight > assignedUsers ) {
		this.assignedUsers = assignedUsers;
	}
	
}
