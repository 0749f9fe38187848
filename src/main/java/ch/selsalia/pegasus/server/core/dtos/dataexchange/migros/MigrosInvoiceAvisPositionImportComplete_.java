/*
 * Declares the metamodel of the avis import position DTO: clientOId and id, then one typed
 * constant for each of the six properties of MigrosInvoiceAvisPositionImportComplete, in the same
 * order as its fields. Each constant uses the inherited field and simpleType helpers. The private
 * constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MigrosInvoiceAvisPositionImportComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * Object-valued properties such as product and amount are still declared with simpleType; only
     * list properties use collectionType.
     */
    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
    public static final DtoField<QuantityComplete> amount = field("amount", simpleType(QuantityComplete.class));
    public static final DtoField<Double> unitPrice = field("unitPrice", simpleType(Double.class));
    public static final DtoField<Double> netSum = field("netSum", simpleType(Double.class));
    public static final DtoField<Double> grossSum = field("grossSum", simpleType(Double.class));
    public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

    private MigrosInvoiceAvisPositionImportComplete_() {
    }

}
