/*
 * Declares a typed, constant catalogue of the properties of an article swap entry DTO, so other
 * code can name a property through a DtoField constant instead of a bare string. Each constant
 * pairs a property name with a type descriptor built by the inherited field, simpleType and
 * collectionType helpers. List-valued properties wrap their element descriptor in a List
 * descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.swap;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class ArticleSwapEntryComplete_ extends DtoModelFactory {

    /**
     * The clientOId and id pair opens every metamodel in this package.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The old and new article are plain Integer values here, separate from the BasicArticleLight
     * objects declared further down.
     */
    public static final DtoField<Integer> oldArticle = field("oldArticle", simpleType(Integer.class));
    public static final DtoField<Integer> newArticle = field("newArticle", simpleType(Integer.class));

    public static final DtoField<Date> startPeriod = field("startPeriod", simpleType(Date.class));
    public static final DtoField<Date> endPeriod = field("endPeriod", simpleType(Date.class));
    /**
     * Besides the two java.sql.Date bounds, a period is also carried as a whole PeriodComplete
     * object.
     */
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

    public static final DtoField<BasicArticleLight> oldBasicArticle =
        field("oldBasicArticle", simpleType(BasicArticleLight.class));
    public static final DtoField<BasicArticleLight> newBasicArticle =
        field("newBasicArticle", simpleType(BasicArticleLight.class));

    /**
     * Each of these four entries is a List of DTOs, described by collectionType with List.class
     * and the element type.
     */
    public static final DtoField<List<RecipeComplete>> recipes =
        field("recipes", collectionType(List.class, simpleType(RecipeComplete.class)));
    public static final DtoField<List<ProductComplete>> products =
        field("products", collectionType(List.class, simpleType(ProductComplete.class)));
    public static final DtoField<List<StowingListTemplateLight>> stowingLists =
        field("stowingLists", collectionType(List.class, simpleType(StowingListTemplateLight.class)));
    public static final DtoField<List<HandlingCostComplete>> handlingCosts =
        field("handlingCosts", collectionType(List.class, simpleType(HandlingCostComplete.class)));

    public static final DtoField<Boolean> validateState =
        field("validateState", simpleType(Boolean.class));
    /**
     * warnings is the only list of plain String values.
     */
    public static final DtoField<List<String>> warnings = field("warnings", collectionType(List.class, simpleType(String.class)));

    public static final DtoField<Boolean> hasStock =
            field("hasStock", simpleType(Boolean.class));

    /**
     * Private and empty, so this final holder of static constants is never instantiated.
     */
    private ArticleSwapEntryComplete_() {
        // empty
    }
}
