/*
 * Typed metamodel for the article price contract search configuration. Each public constant pairs
 * a field name with its type through DtoModelFactory.field, so callers can name a field without a
 * raw string, and the type parameter keeps value types checked at compile time. The name strings
 * repeat the field names of ArticlePriceContractSearchConfiguration, and the model also lists
 * locations, which that class does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class ArticlePriceContractSearchConfiguration_ extends DtoModelFactory {

    public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<SupplierReference> supplier = field("supplier", simpleType(SupplierReference.class));

    public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

    public static final DtoField<ArticlePriceContractStateE> state = field("state", simpleType(ArticlePriceContractStateE.class));

    public static final DtoField<Date> date = field("date", simpleType(Date.class));

    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    /**
     * Private, so the class only holds its static constants.
     */
    private ArticlePriceContractSearchConfiguration_() {
    }

}
