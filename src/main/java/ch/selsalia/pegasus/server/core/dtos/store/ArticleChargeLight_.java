/*
 * Static field descriptors for ArticleChargeLight, each pairing a field name with its Java type.
 * Besides clientOId and id, the entries follow the fields ArticleChargeLight declares, in
 * declaration order. ArticleChargeComplete_ repeats all of them before adding its own.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArticleChargeLight_ extends DtoModelFactory {
  /**
   * Neither ArticleChargeLight nor ArticleChargeReference declares clientOId or id in its body;
   * the reference class sets id only through the inherited setId.
   */
  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public static final DtoField<Long> id = field("id", simpleType(Long.class));
  public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
  public static final DtoField<String> remoteBarcode = field("remoteBarcode", simpleType(String.class));
  public static final DtoField<BasicArticleLight> basicArticle = field("basicArticle", simpleType(BasicArticleLight.class));
  public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));
  public static final DtoField<UnitComplete> priceUnit = field("priceUnit", simpleType(UnitComplete.class));
  public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
  /**
   * The documents list is described with collectionType, keeping both List and its
   * CustomsDocumentComplete element type.
   */
  public static final DtoField<List<CustomsDocumentComplete>> documents = field("documents",
          collectionType(List.class, simpleType(CustomsDocumentComplete.class)));
  public static final DtoField<Timestamp> currencyDate = field("currencyDate", simpleType(Timestamp.class));
  public static final DtoField<ArticleOriginComplete> origin = field("origin", simpleType(ArticleOriginComplete.class));
  public static final DtoField<Boolean> deadlineArticle = field("deadlineArticle", simpleType(Boolean.class));
  /**
   * Private constructor, so no code outside the class can create an instance.
   */
  private ArticleChargeLight_() { }
}
