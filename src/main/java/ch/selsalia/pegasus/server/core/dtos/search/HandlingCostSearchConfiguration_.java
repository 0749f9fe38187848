package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

@SuppressWarnings({"all"})
@javax.annotation.Generated(value="Dtos2Dependencies")
public final class HandlingCostSearchConfiguration_ extends DtoModelFactory {
  public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,simpleType(LocationComplete.class)));

  public static final DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));

  public static final DtoField<PeriodComplete> variantPeriod = field("variantPeriod", simpleType(PeriodComplete.class));

  public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

  public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

  public static final DtoField<String> name = field("name", simpleType(String.class));

  public static final DtoField<String> customerInvoiceNumber = field("customerInvoiceNumber", simpleType(String.class));

  public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

  public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

  public static final DtoField<Boolean> productHandlingCost = field("productHandlingCost", simpleType(Boolean.class));

  public static final DtoField<Boolean> liableToCustoms = field("liableToCustoms", simpleType(Boolean.class));

  public static final DtoField<List<CustomerReference>> showOtherCustomerProducts = field("showOtherCustomerProducts", collectionType(List.class,simpleType(CustomerReference.class)));

  public static final DtoField<HandlingCostTypeE> type = field("type", simpleType(HandlingCostTypeE.class));

  private HandlingCostSearchConfiguration_() {
  }
}
