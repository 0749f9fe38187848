/*
 * Maps data access rights to their localized descriptions from Words, so rights can be shown in
 * the right-management screens; null input returns NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class DataAccessRightConverter implements Converter<DataRightsE, String> {

	@Override
	public String convert(DataRightsE o, Node<DataRightsE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
			case ADD:
				return Words.AddNewData;
			case DELETE:
				return Words.DeleteExistingData;
			case RESTORE:
				return Words.Restore;
			// Rights without a case here get NULL_RETURN, so they show with no label.
			default:
				return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends DataRightsE> getParameterClass() {
		return DataRightsE.class;
	}

}
