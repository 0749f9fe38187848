/*
 * Names the fields of the light price contract entry as typed constants: the shared clientOId and
 * id, the contract link, and the contractNumber and contractId attributes that beforeMarshal fills
 * from that link.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticlePriceContractEntryLight_ extends DtoModelFactory {

	/**
	 * Not instantiable; used only through its static constants.
	 */
	private ArticlePriceContractEntryLight_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight> contract = field(
			"contract", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight.class));

	public static final DtoField<java.lang.Integer> contractNumber = field("contractNumber",
			simpleType(java.lang.Integer.class));

	public static final DtoField<String> contractId = field("contractId", simpleType(String.class));

}
