/*
 * Displays a galley equipment insert type by its name, returning the shared NULL_RETURN text for a
 * null input. The converter is registered for GalleyEquipmentInsertTypeComplete.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;

public class GalleyEquipmentInsertTypeConverter implements Converter<GalleyEquipmentInsertTypeComplete, String> {

	@Override
	public String convert(GalleyEquipmentInsertTypeComplete o, Node<GalleyEquipmentInsertTypeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getName();
	}

	@Override
	public Class<? extends GalleyEquipmentInsertTypeComplete> getParameterClass() {
		return GalleyEquipmentInsertTypeComplete.class;
	}
}
