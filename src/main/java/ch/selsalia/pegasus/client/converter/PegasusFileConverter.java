/*
 * Renders an uploaded file as its upload time and uploading user joined by " - ". Each part is
 * formatted by the converter registered for its type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

public class PegasusFileConverter implements Converter<PegasusFileComplete, String> {

	@Override
	public String convert(PegasusFileComplete o, Node<PegasusFileComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		// DateTimeConverter and UserConverter are fetched from the registry on each call, so any
		// change in their output shows up in this text too.
		String t = ConverterRegistry.getConverter(DateTimeConverter.class).convert(o.getUploadTime(), null);

		t = t + " - " + ConverterRegistry.getConverter(UserConverter.class).convert(o.getUploadUser(), null);

		return t;
	}
	
	@Override
	public Class<? extends PegasusFileComplete> getParameterClass() {
		return PegasusFileComplete.class;
	}

}
