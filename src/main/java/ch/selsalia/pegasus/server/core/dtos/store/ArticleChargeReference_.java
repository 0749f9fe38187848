/*
 * Field descriptors for ArticleChargeReference, which has no fields of its own, so only clientOId
 * and id are listed.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleChargeReference_ extends DtoModelFactory {
  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public static final DtoField<Long> id = field("id", simpleType(Long.class));
  private ArticleChargeReference_() { }
}
