/*
 * Typed metamodel listing only the three fields that PurchaseOrderPropositionGroupComplete
 * declares itself. Positions uses collectionType over List with PurchaseOrderProposition elements,
 * and the two delivery bounds are simple types.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

public final class PurchaseOrderPropositionGroupComplete_ extends DtoModelFactory {

  private PurchaseOrderPropositionGroupComplete_() {}

  public static final DtoField<List<PurchaseOrderProposition>> positions = field("positions", collectionType(List.class, simpleType(PurchaseOrderProposition.class)));

	public static final DtoField<Timestamp> startDeliveryPeriod = field("startDeliveryPeriod", simpleType(Timestamp.class));

	public static final DtoField<Time> endDeliveryPeriod = field("endDeliveryPeriod", simpleType(Time.class));


}
