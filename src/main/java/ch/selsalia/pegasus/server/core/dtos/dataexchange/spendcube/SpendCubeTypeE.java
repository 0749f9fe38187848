/*
 * Lists the kinds of data a spend cube export can hold, and gives each kind a display label.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.gategourmet.SpendCubeType")
public enum SpendCubeTypeE {
	ArticleData, SupplierData, ContractData, OrderData, OrderReceiveData, Invoice, CompanyId, Entity, Currency, IncoTermsMaster;

	@Override
	public String toString() {
		switch (this) {
			case ArticleData:
				return Words.ArticleData;
			case SupplierData:
				return Words.SupplierData;
			case ContractData:
				return Words.ContractData;
			case OrderData:
				return Words.OrderData;
			case OrderReceiveData:
				return Words.OrderReceiveData;
			case Invoice:
				return Words.Invoice;
			case CompanyId:
				return Words.CompanyId;
			case Entity:
				return Words.Entity;
			case Currency:
				return Words.Currency;
			case IncoTermsMaster:
				return Words.IncoTermsMaster;
			// A constant added without its own case falls through to here and shows as an empty
			// string.
			default:
				return "";
		}
	}
}
