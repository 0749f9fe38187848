/*
 * Metamodel of EquipmentTemplateProductComplete, never instantiated. It lists the two inherited
 * identifiers and the product, label flag, amount and sequence number, each typed with the class
 * passed to simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Like the other metamodels, it has only constants and a private constructor.
 */
public final class EquipmentTemplateProductComplete_ extends DtoModelFactory {

	private EquipmentTemplateProductComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	public static final DtoField<Boolean> showOnLabel = field("showOnLabel", simpleType(Boolean.class));

	public static final DtoField<Integer> amount = field("amount", simpleType(Integer.class));

	public static final DtoField<Integer> sequenceNo = field("sequenceNo", simpleType(Integer.class));

}
