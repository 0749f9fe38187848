/*
 * Builds the supplier module's rights: static identifiers for the module and its sub-modules, plus
 * a factory that puts them together with data and field rights into a ModuleDefinitionComplete.
 * getAccessDefinition follows the same sequence as the stowing module: sub-modules, then ADD,
 * DELETE and RESTORE, then field rights from the SupplierComplete_ and SupplierLight_ metamodel
 * classes. The constants are shared; the returned definition and its entries are created on each
 * call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight_;

/**
 * The type argument ties these rights to SupplierLight. getSubModuleDefinition is not declared
 * here and comes from Access.
 */
public class SupplierAccess extends Access<SupplierLight> {
	
	/**
	 * Module identity as an identifier string and a title, wrapped by every definition that
	 * getAccessDefinition builds.
	 */
	public static final AccessDefinitionComplete MODULE_SUPPLIER = new AccessDefinitionComplete("supplier", "Supplier");
	
	/**
	 * Each entry pairs an identifier string, a SubModuleTypeE category and a title. The categories
	 * used here are ANALYSIS_EXPORT, ANALYSIS_EXPORT_SIMPLE, EXPORT, ANALYSIS_PRINT and TOOL.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_SUPPLIER_CONTACT_LIST = new SubModuleAccessDefinition("analysis_supplier_contact_list", SubModuleTypeE.ANALYSIS_EXPORT, "Contact List");
	public static final SubModuleAccessDefinition ANALYSIS_SUPPLIER_PURCHASE_ANALYSIS = new SubModuleAccessDefinition("analysis_supplier_purchase_analysis", SubModuleTypeE.ANALYSIS_EXPORT, "Purchase Analysis");
	public static final SubModuleAccessDefinition ANALYSIS_SUPPLIER_EXPORT = new SubModuleAccessDefinition("analysis_supplier_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Supplier Export");
	public static final SubModuleAccessDefinition EXPORT_SUPPLIERS = new SubModuleAccessDefinition("export_suppliers", SubModuleTypeE.EXPORT, "Suppier Export");
	public static final SubModuleAccessDefinition ANALYSIS_SUPPLIER_PURCHASE_DETAILS = new SubModuleAccessDefinition("analysis_supplier_purchase_details", SubModuleTypeE.ANALYSIS_EXPORT, "Purchase Details");
	public static final SubModuleAccessDefinition ANALYSIS_SUPPLIER_LIST_ANALYSIS = new SubModuleAccessDefinition("analysis_supplier_list_analysis", SubModuleTypeE.ANALYSIS_PRINT, "Supplier List");
	public static final SubModuleAccessDefinition TOOL_SUPPLIER_DELIVERY_SLIP_OCR_TEMPLATE = new SubModuleAccessDefinition("tool_supplier_delivery_slip_ocr_template", SubModuleTypeE.TOOL, "Delivery Slip OCR Template"); 
	
	/**
	 * Builds a new definition on each call. Every DataRightDefinitionComplete and
	 * DataFieldDefinitionComplete is created fresh here, so only the static constants are shared
	 * between results.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_SUPPLIER);
		
		// Sub-modules are registered in this order through the inherited getSubModuleDefinition
		// helper.
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SUPPLIER_CONTACT_LIST));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SUPPLIER_PURCHASE_ANALYSIS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SUPPLIER_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SUPPLIER_PURCHASE_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SUPPLIER_LIST_ANALYSIS));
		d.getSubModules().add(getSubModuleDefinition(TOOL_SUPPLIER_DELIVERY_SLIP_OCR_TEMPLATE));
		// One DataRightDefinitionComplete per right, with only its access right set: ADD, then
		// DELETE, then RESTORE.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();	
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);
		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();	
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);
		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();	
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);

		// Field rights start with SupplierComplete_ attributes. Nothing in this method reads
		// entries back by index, so within this method their order carries no dependency.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.name));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.customerNumber));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.image));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.paymentDays));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.paymentCurrency));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.deliverDutyFree));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.costType));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.billingContact));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.orderType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.orderContactNumber));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.orderContact));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.deliveryConditions));	
		// contacts is the only supplier field built with the second argument true, and it gets no
		// sub-elements in this method.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.contacts, true));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.discount));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.comment));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.eligibleLocations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.invoiceReferenceNumber));	
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.invoiceReferenceNumber2));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.supplierCerts));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.useForOrder));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.taxZone));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.includeDeliveryCosts));

		// These attributes come from SupplierLight_ rather than SupplierComplete_; both metamodel
		// classes feed the same field-right list.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierLight_.knownSupplier));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierLight_.customsRelevant));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierLight_.bondedState));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierLight_.defaultDeliveryWindow));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierLight_.overrideReceiveThreshold));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierLight_.receiveThresholdOverFlow));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierLight_.receiveThresholdUnderFlow));
		
		// Further SupplierComplete_ attributes appended after the SupplierLight_ ones. A switch
		// and its related value, such as overrideApprovalTime and approvalTime, each get their own
		// entry.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.vendorType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.holidayPlanType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.defaultOrderRemark));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.defaultOrderFooter));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.overrideApprovalTime));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.approvalTime));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.ignoreApprovalProcess));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SupplierComplete_.deliverySlipOCRTemplate));
		
		// The result holds 6 sub-modules, 3 data rights and 37 field rights, none with
		// sub-elements.
		return d;
	}
	
}
