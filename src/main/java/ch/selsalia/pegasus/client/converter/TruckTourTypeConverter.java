/*
 * Maps a truck tour type to its localized label. BOTH becomes the load/unload text, LOADING the
 * load text and UNLOADING the unload text.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTourTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TruckTourTypeConverter implements Converter<TruckTourTypeE, String> {

  /**
   * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node,
   *      java.lang.Object[])
   */
  @Override
  public String convert(TruckTourTypeE o, Node<TruckTourTypeE> currentNode, Object... param) {
    if (o == null) {
      return NULL_RETURN;
    }
    switch (o) {
    case BOTH:
      return Words.LOAD_UNLOAD;
    case LOADING:
      return Words.LOAD;
    case UNLOADING:
      return Words.UNLOAD;
    // Any other constant, as well as a null type, gives NULL_RETURN.
    default:
      return NULL_RETURN;
    }
  }

  /**
   * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
   */
  @Override
  public Class<? extends TruckTourTypeE> getParameterClass() {
    return TruckTourTypeE.class;
  }
}
