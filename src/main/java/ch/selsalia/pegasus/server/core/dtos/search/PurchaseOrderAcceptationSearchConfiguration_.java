/*
 * Static, typed descriptors for the properties of PurchaseOrderAcceptationSearchConfiguration,
 * each built from the property name as a string plus its type through the inherited field,
 * simpleType and collectionType helpers. The strings match the Java field names, so renaming a
 * field there means updating its string here too.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class PurchaseOrderAcceptationSearchConfiguration_ extends DtoModelFactory {

    /**
     * locations is the one collection-typed descriptor, a List whose element type is
     * LocationComplete.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<SupplierReference> supplier = field("supplier", simpleType(SupplierReference.class));
    /**
     * Private, so the class only holds static descriptors and is never instantiated.
     */
    private PurchaseOrderAcceptationSearchConfiguration_() {
    }
}
