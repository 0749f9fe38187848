/*
 * Static field descriptors for ArticleChargeComplete, each pairing a field name with its Java type
 * through the inherited field, simpleType and collectionType helpers. The list covers the whole
 * hierarchy in order: clientOId and id first, then the fields declared in ArticleChargeLight, then
 * those of ArticleChargeComplete. As a result, the entries from clientOId to deadlineArticle match
 * ArticleChargeLight_ one to one.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.store.customsdeadline.CustomsDeadlineEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class ArticleChargeComplete_ extends DtoModelFactory {
  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public static final DtoField<Long> id = field("id", simpleType(Long.class));
  public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
  public static final DtoField<String> remoteBarcode = field("remoteBarcode", simpleType(String.class));
  public static final DtoField<BasicArticleLight> basicArticle = field("basicArticle", simpleType(BasicArticleLight.class));
  public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));
  public static final DtoField<UnitComplete> priceUnit = field("priceUnit", simpleType(UnitComplete.class));
  public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
  /**
   * List fields use collectionType with List.class and the element type, so the descriptor keeps
   * both the container and its element. batches, packingQuantities and deadlineEntries below are
   * built the same way.
   */
  public static final DtoField<List<CustomsDocumentComplete>> documents = field("documents",
          collectionType(List.class, simpleType(CustomsDocumentComplete.class)));
  public static final DtoField<Timestamp> currencyDate = field("currencyDate", simpleType(Timestamp.class));
  public static final DtoField<ArticleOriginComplete> origin = field("origin", simpleType(ArticleOriginComplete.class));
  public static final DtoField<Boolean> deadlineArticle = field("deadlineArticle", simpleType(Boolean.class));
  /**
   * From here on the descriptors match fields declared in ArticleChargeComplete itself rather than
   * inherited ones.
   */
  public static final DtoField<Date> expiryDate = field("expiryDate", simpleType(Date.class));
  public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));
  public static final DtoField<List<ArticleChargeBatchComplete>> batches = field("batches", collectionType(List.class, simpleType(ArticleChargeBatchComplete.class)));
  public static final DtoField<Timestamp> consumptionDate = field("consumptionDate", simpleType(Timestamp.class));
  public static final DtoField<List<PackagingQuantityComplete>> packingQuantities = field("packingQuantities", collectionType(List.class, simpleType(PackagingQuantityComplete.class)));
  public static final DtoField<PurchaseOrderPositionHACCPLogComplete> haccpLog = field("haccpLog", simpleType(PurchaseOrderPositionHACCPLogComplete.class));
  public static final DtoField<List<CustomsDeadlineEntryComplete>> deadlineEntries = field("deadlineEntries", collectionType(List.class, simpleType(CustomsDeadlineEntryComplete.class)));
  /**
   * Private constructor, so the class serves only as a holder of constants.
   */
  private ArticleChargeComplete_() { }
}
