package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentDecisionE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings({"all"})
@javax.annotation.Generated(value="Dtos2Dependencies")
public final class IncidentLogSearchConfiguration_ extends DtoModelFactory {
  public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,simpleType(LocationComplete.class)));

  public static final DtoField<String> name = field("name", simpleType(String.class));

  public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

  public static final DtoField<IncidentDecisionE> decision = field("decision", simpleType(IncidentDecisionE.class));

  public static final DtoField<IncidentStateE> state = field("state", simpleType(IncidentStateE.class));

  public static final DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

  public static final DtoField<IncidentTypeE> type = field("type", simpleType(IncidentTypeE.class));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

  public static final DtoField<Boolean> searchIncidentDate = field("searchIncidentDate", simpleType(Boolean.class));

  public static final DtoField<Boolean> openIncident = field("openIncident", simpleType(Boolean.class));

  private IncidentLogSearchConfiguration_() {
  }
}
