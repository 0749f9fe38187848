/*
 * Displays a galley equipment system by its code, returning the shared NULL_RETURN text for a null
 * input. The converter is registered for GalleyEquipmentSystemComplete values.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;

public class GalleyEquipmentSystemConverter implements Converter<GalleyEquipmentSystemComplete, String> {

	@Override
	public String convert(GalleyEquipmentSystemComplete o, Node<GalleyEquipmentSystemComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends GalleyEquipmentSystemComplete> getParameterClass() {
		return GalleyEquipmentSystemComplete.class;
	}
}
