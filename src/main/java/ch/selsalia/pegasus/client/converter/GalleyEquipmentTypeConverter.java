/*
 * Displays a galley equipment type by its code, returning the shared NULL_RETURN text for a null
 * input. The converter is registered for GalleyEquipmentTypeComplete values.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;

public class GalleyEquipmentTypeConverter implements Converter<GalleyEquipmentTypeComplete, String> {

	@Override
	public String convert(GalleyEquipmentTypeComplete o, Node<GalleyEquipmentTypeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends GalleyEquipmentTypeComplete> getParameterClass() {
		return GalleyEquipmentTypeComplete.class;
	}
}
