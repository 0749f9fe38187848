package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionStateE;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings({"all"})
@javax.annotation.Generated(value="Dtos2Dependencies")
public final class InternalConsumptionSearchConfiguration_ extends DtoModelFactory {
  public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,simpleType(LocationComplete.class)));

  public static final DtoField<String> name = field("name", simpleType(String.class));

  public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

  public static final DtoField<Boolean> notInvoicedOnly = field("notInvoicedOnly", simpleType(Boolean.class));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

  public static final DtoField<InternalConsumptionStateE> state = field("state", simpleType(InternalConsumptionStateE.class));

  public static final DtoField<InternalCostCenterComplete> department = field("department", simpleType(InternalCostCenterComplete.class));

  private InternalConsumptionSearchConfiguration_() {
  }
}
