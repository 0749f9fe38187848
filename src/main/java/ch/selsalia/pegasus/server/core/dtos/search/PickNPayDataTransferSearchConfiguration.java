/*
 * Configures searches over PickNPayTransferComplete records, with all filter state coming from
 * ADataImportSearchConfiguration. The class only adds JAXB root-element binding and the fixed
 * identifier SearchImplType.PICK_N_PAY returned by getIdentifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PickNPayDataTransferSearchConfiguration extends ADataImportSearchConfiguration<PickNPayTransferComplete> {

	public SearchImplType getIdentifier() {
		return SearchImplType.PICK_N_PAY;
	}
}
