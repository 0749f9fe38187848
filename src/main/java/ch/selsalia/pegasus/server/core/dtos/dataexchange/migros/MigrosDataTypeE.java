/*
 * The seven kinds of exchange record, mapped to MigrosDataType. toString returns display text from
 * Words, not the constant name, so code that needs the stable identifier must use name() or
 * valueOf.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosDataType")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public enum MigrosDataTypeE {
	Order,

	Invoice,

	OrderAvis,

	InvoiceAvis,

	ArticleData,

	Store,

	CreditNote;

	@Override
	public String toString() {
		// Each constant maps to the Words entry that shares its name.
		switch (this) {
		case Order:
			return Words.Order;
		case Invoice:
			return Words.Invoice;
		case OrderAvis:
			return Words.OrderAvis;
		case InvoiceAvis:
			return Words.InvoiceAvis;
		case ArticleData:
			return Words.ArticleData;
		case Store:
			return Words.Store;
		case CreditNote:
			return Words.CreditNote;
		default:
			// Reached only by a constant that has no case above.
			return "";
		}
	}
}
