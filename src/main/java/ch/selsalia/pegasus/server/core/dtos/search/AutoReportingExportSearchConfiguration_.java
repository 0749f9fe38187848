/*
 * Metamodel constants for the auto reporting export search configuration. That class declares no
 * fields of its own, so every entry here (locations, period, importValidity and
 * transactionValidity) names a field not declared in it. The same four entries appear in the other
 * data import models.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AutoReportingExportSearchConfiguration_ extends DtoModelFactory {

    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

    public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

    private AutoReportingExportSearchConfiguration_() {
    }

}
