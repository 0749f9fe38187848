/*
 * Typed field constants for ProfitAndLossComplete, listed in hierarchy order. First come the three
 * entries that ProfitAndLossReference_ also lists, then the fields declared in ProfitAndLossLight,
 * then the four that ProfitAndLossComplete adds. List-valued properties use collectionType wrapped
 * around the element's simpleType, so the element class stays known.
 */
package ch.selsalia.pegasus.server.core.dtos.profitandloss;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProfitAndLossComplete_ extends DtoModelFactory {

    /**
     * clientOId, id and eligibleLocations are not declared in any profit-and-loss class.
     * ProfitAndLossReference declares no fields, so they come through its superclass
     * ALocalizedDTO.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    public static final DtoField<PeriodComplete> plPeriod = field("plPeriod", simpleType(PeriodComplete.class));

    public static final DtoField<PeriodComplete> flightPeriod = field("flightPeriod", simpleType(PeriodComplete.class));

    public static final DtoField<ModificationStateE> plState = field("plState", simpleType(ModificationStateE.class));

    public static final DtoField<InventoryLight> startInventory = field("startInventory", simpleType(InventoryLight.class));

    public static final DtoField<InventoryLight> endInventory = field("endInventory", simpleType(InventoryLight.class));

    public static final DtoField<List<SageImportLight>> data = field("data", collectionType(List.class, simpleType(SageImportLight.class)));

    public static final DtoField<List<InvoiceLight>> invoices = field("invoices", collectionType(List.class, simpleType(InvoiceLight.class)));

    private ProfitAndLossComplete_() {
    }

}
