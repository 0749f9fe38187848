/*
 * Metamodel for InventoryProductCountComplete, with one typed DtoField constant per field.
 * clientOId and id for the base data come first, followed by the fields the DTO declares. Each
 * string passed to field must equal the DTO's field name, and the type of each constant must match
 * that field's Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

@SuppressWarnings("javadoc")
public final class InventoryProductCountComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<Integer> counted = field("counted", simpleType(Integer.class));

    public static final DtoField<Timestamp> countTime = field("countTime", simpleType(Timestamp.class));

    public static final DtoField<UserLight> countUser = field("countUser", simpleType(UserLight.class));

    public static final DtoField<StoreLight> store = field("store", simpleType(StoreLight.class));

    /**
     * Private so no instance is ever made; only the static constants are used.
     */
    private InventoryProductCountComplete_() {
    }
}
