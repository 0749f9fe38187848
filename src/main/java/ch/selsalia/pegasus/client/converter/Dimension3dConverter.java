/*
 * Renders 3D dimensions as width, height and depth, joined by a comma and a space.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;

public class Dimension3dConverter implements Converter<Dimension3dComplete, String> {

	@Override
	public String convert(Dimension3dComplete o, Node<Dimension3dComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Each component goes through the registered two-decimal double converter, so all three
		// values share its number format.
		FormattedDoubleConverter2Decimals c = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
		return c.convert(o.getWidth(), null) + ", " + c.convert(o.getHeight(), null) + ", " + c.convert(o.getDepth(), null);
	}

	@Override
	public Class<? extends Dimension3dComplete> getParameterClass() {
		return Dimension3dComplete.class;
	}

}
