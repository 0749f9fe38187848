/*
 * Builds the rights template for the wag module as a ModuleDefinitionComplete with one add data
 * right, two sub modules (the delivery slip print and the order export) and a set of field rights
 * on flight data. The keys, types and labels of the module and its sub modules are public
 * constants, so other code can refer to the same definitions. getAccessDefinition fills the data
 * right, sub module and field right lists in a fixed order. The nested field entries depend on
 * that order, because they are reached through list indexes.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Calls to getSubModuleDefinition below have no qualifier and are not defined here, so they
 * resolve to the AFlightAccess hierarchy.
 */
public class WagAccess extends AFlightAccess {
	
	public static final AccessDefinitionComplete MODULE_WAG = new AccessDefinitionComplete("wag",
			"Alpine Resort Catering");
	
	public static final SubModuleAccessDefinition ANALYSIS_ORDER_EXPORT = new SubModuleAccessDefinition(
			"analysis_wag_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Order Export");
	
	public static final SubModuleAccessDefinition PRINT_WAG_DELIVERY_SLIP = new SubModuleAccessDefinition(
			"print_wag_deliveryslip", SubModuleTypeE.PRINT, "Delivery Slip");
	
	public static final SubModuleAccessDefinition PRINT_WAGON_LABEL = new SubModuleAccessDefinition(
			"print_wag_wagon_label", SubModuleTypeE.PRINT, "Wagon Label");
	
	
	/**
	 * Builds a new definition on every call rather than returning a shared instance.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_WAG);
		// Only the access right is set on this object, to ADD; no other property is filled in.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);
		d.getSubModules().add(getSubModuleDefinition(PRINT_WAG_DELIVERY_SLIP));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ORDER_EXPORT));
		
		// Entry for the additionalOrders collection; true is passed only for the two collection
		// entries that receive sub elements.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.additionalOrders, true));
		// get(0) relies on additionalOrders being the first field right in the list. Adding
		// another field right above this block would hang these five order fields under the wrong
		// parent.
		d.getFieldRights().get(0).getSubElements()
				.add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.product));
		d.getFieldRights().get(0).getSubElements()
				.add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.quantity));
		d.getFieldRights().get(0).getSubElements()
				.add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.sequenceNumber));
		d.getFieldRights().get(0).getSubElements()
				.add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.passengerName));
		d.getFieldRights().get(0).getSubElements()
				.add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.expiryDate));
		
		// Must stay second in the list, right after additionalOrders, for the get(1) calls that
		// follow.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.customsDocuments, true));
		// Like get(0) above, this fixed index attaches the customs document fields to whatever
		// entry sits second in the list.
		d.getFieldRights().get(1).getSubElements()
				.add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentType));
		d.getFieldRights().get(1).getSubElements()
				.add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentId));
		d.getFieldRights().get(1).getSubElements()
				.add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.comment));
		d.getFieldRights().get(1).getSubElements()
				.add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.outbound));
		d.getFieldRights().get(1).getSubElements()
				.add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customOffice));
		
		// Plain flight fields without sub elements. They are appended after the two collection
		// entries, so the fixed indexes above still point at the right parents.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.outboundCode));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.std));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.restaurant));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.crewRemark));
		
		return d;
	}
	
}
