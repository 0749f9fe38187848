/*
 * Names where a used unit comes from. TRUE means the order position's unit, and any other value
 * means the article's store unit.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class UsedUnitConverter implements Converter<Boolean, String> {

  /**
   * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node,
   *      java.lang.Object[])
   */
  @Override
  public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
    // Both null and FALSE fall through to the store unit text.
    if (Boolean.TRUE.equals(o)) {
      return Words.UNIT_FROM_ORDER_POSITION;
    }
    return Words.STORE_UNIT_FROM_ARTICLE;
  }

  /**
   * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
   */
  @Override
  public Class<? extends Boolean> getParameterClass() {
    return null;
  }

}
