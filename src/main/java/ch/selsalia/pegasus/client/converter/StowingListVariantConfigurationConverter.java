/*
 * Shows a stowing list configuration variant by delegating its variant to the registered stowing
 * list name converter. The displayed text therefore stays the same as wherever that converter is
 * used.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationVariantComplete;

public class StowingListVariantConfigurationConverter
    implements Converter<StowingListConfigurationVariantComplete, String> {

  /**
   * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node,
   *      java.lang.Object[])
   */
  @Override
  public String convert(StowingListConfigurationVariantComplete o, Node<StowingListConfigurationVariantComplete> currentNode,
      Object... param) {
    if (o == null) {
      return NULL_RETURN;
    }
    // The delegate is fetched from the registry on every call and receives a null node, so it
    // works without any node context.
    StowingListNameConverter c = ConverterRegistry.getConverter(StowingListNameConverter.class);
    return c.convert(o.getVariant(), null);
  }

  /**
   * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
   */
  @Override
  public Class<? extends StowingListConfigurationVariantComplete> getParameterClass() {
    return StowingListConfigurationVariantComplete.class;
  }

}
