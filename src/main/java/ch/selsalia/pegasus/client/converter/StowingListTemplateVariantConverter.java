/*
 * Labels a stowing list template variant as its name followed by its validity period, both dates
 * formatted by the registered DateConverter, giving "Winter (start - end)".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;

public class StowingListTemplateVariantConverter implements Converter<StowingListTemplateVariantReference, String> {

	@Override
	public String convert(StowingListTemplateVariantReference o,
			Node<StowingListTemplateVariantReference> currentNode, Object... param) {

		// The passed reference o is not read; the variant comes from the node's value, and a node
		// without one yields NULL_RETURN.
		StowingListTemplateVariantLight variant = currentNode.getValue(StowingListTemplateVariantLight.class);

		if (variant == null) {
			return NULL_RETURN;
		}

		// The date converter is fetched from the registry on each call and is given no node.
		DateConverter dateConverter = ConverterRegistry.getConverter(DateConverter.class);

		return variant.getName() + " ("
				+ dateConverter.convert(variant.getValidityPeriod().getStartDate(), null) + " - "
				+ dateConverter.convert(variant.getValidityPeriod().getEndDate(), null) + ")";

	}

	@Override
	public Class<? extends StowingListTemplateVariantReference> getParameterClass() {
		return StowingListTemplateVariantReference.class;
	}

}
