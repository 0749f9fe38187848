/*
 * Links a purchase order line to its article, its supplier condition and its order.
 */
package ch.selsalia.pegasus.server.core.calculator;

public interface IPurchaseOrderPosition {

	IBasicArticle getArticle();

	ISupplierCondition getSupplierCondition();

	IPurchaseOrder getPurchaseOrder();

}
