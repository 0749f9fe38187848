/*
 * Holds one typed DtoField constant per property of ItemSubstitutionEntryComplete. Each constant
 * is built by passing the property name and a simpleType descriptor of its Java type to
 * DtoModelFactory.field. Code elsewhere can then refer to a property through a constant whose
 * generic type matches the value, rather than through a bare string. The class carries only static
 * state, set once when the class is loaded, and its private constructor keeps it from being
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * @see ItemSubstitutionEntryComplete
 */
public final class ItemSubstitutionEntryComplete_ extends DtoModelFactory {
	
	
	/**
	 * Every constant follows the same pattern: the string literal repeats the constant's own name,
	 * and the class given to simpleType matches the generic parameter of DtoField. Renaming or
	 * retyping a property therefore means changing both places on the same line.
	 */
	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId",DtoModelFactory.simpleType(Long.class));
	public static final DtoField<Long> id = DtoModelFactory.field("id",DtoModelFactory.simpleType(Long.class));
	public static final DtoField<FlightLight> flight = DtoModelFactory.field("flight",DtoModelFactory.simpleType(FlightLight.class));
	public static final DtoField<CabinClassComplete> cabinClass =DtoModelFactory.field("cabinClass",DtoModelFactory.simpleType(CabinClassComplete.class));
	public static final DtoField<BasicArticleLight> originArticle =DtoModelFactory.field("originArticle",DtoModelFactory.simpleType(BasicArticleLight.class));
	public static final DtoField<BasicArticleLight> newArticle =DtoModelFactory.field("newArticle",DtoModelFactory.simpleType(BasicArticleLight.class));
	/**
	 * The type is the ItemSubstitutionTypeE enum from this package, so this field carries one of
	 * its five constants.
	 */
	public static final DtoField<ItemSubstitutionTypeE> substitutionType =DtoModelFactory.field("substitutionType",DtoModelFactory.simpleType(ItemSubstitutionTypeE.class));
	public static final DtoField<QuantityComplete> originQuantity =DtoModelFactory.field("originQuantity",DtoModelFactory.simpleType(QuantityComplete.class));
	public static final DtoField<QuantityComplete> replacedQuantity =DtoModelFactory.field("replacedQuantity",DtoModelFactory.simpleType(QuantityComplete.class));
	public static final DtoField<String> remark =DtoModelFactory.field("remark",DtoModelFactory.simpleType(String.class));
	/**
	 * DtoField needs a reference type as its argument, so the flags are declared with Boolean and
	 * simpleType is given Boolean.class to match.
	 */
	public static final DtoField<Boolean> useCompleteOriginQuantity =DtoModelFactory.field("useCompleteOriginQuantity",DtoModelFactory.simpleType(Boolean.class));
	public static final DtoField<Boolean> useCompleteReplacedQuantity =DtoModelFactory.field("useCompleteReplacedQuantity",DtoModelFactory.simpleType(Boolean.class));
	public static final DtoField<Boolean> unknownAllergens =DtoModelFactory.field("unknownAllergens",DtoModelFactory.simpleType(Boolean.class));
	/**
	 * Timestamp here is java.sql.Timestamp, unlike the java.sql.Date used for the date field of
	 * ItemSubstitutionLight_.
	 */
	public static final DtoField<Timestamp> creationDate =DtoModelFactory.field("creationDate",DtoModelFactory.simpleType(Timestamp.class));
	public static final DtoField<UserReference> creationUser =DtoModelFactory.field("creationUser",DtoModelFactory.simpleType(UserReference.class));
	/**
	 * prod and rp, originProd and originRp, and newProd and newRp form three pairs with the same
	 * two types, ProductComplete and RecipeComplete. Each name is a distinct property and must
	 * stay spelled exactly as it is.
	 */
	public static final DtoField<ProductComplete> prod =DtoModelFactory.field("prod",DtoModelFactory.simpleType(ProductComplete.class));
	public static final DtoField<RecipeComplete> rp =DtoModelFactory.field("rp",DtoModelFactory.simpleType(RecipeComplete.class));
	public static final DtoField<ProductComplete> originProd =DtoModelFactory.field("originProd",DtoModelFactory.simpleType(ProductComplete.class));
	public static final DtoField<RecipeComplete> originRp =DtoModelFactory.field("originRp",DtoModelFactory.simpleType(RecipeComplete.class));
	public static final DtoField<ProductComplete> newProd =DtoModelFactory.field("newProd",DtoModelFactory.simpleType(ProductComplete.class));
	public static final DtoField<RecipeComplete> newRp =DtoModelFactory.field("newRp",DtoModelFactory.simpleType(RecipeComplete.class));
	public static final DtoField<Boolean> frozen =DtoModelFactory.field("frozen",DtoModelFactory.simpleType(Boolean.class));
	public static final DtoField<Boolean> nominated =DtoModelFactory.field("nominated",DtoModelFactory.simpleType(Boolean.class));
	public static final DtoField<Boolean> inHouse =DtoModelFactory.field("inHouse",DtoModelFactory.simpleType(Boolean.class));
	/**
	 * period is the only field typed with PeriodComplete. Like every other field in this class it
	 * uses simpleType, whereas the list-valued field in ProductProductionFiguresComplete_ uses
	 * collectionType.
	 */
	public static final DtoField<PeriodComplete> period =DtoModelFactory.field("period",DtoModelFactory.simpleType(PeriodComplete.class));
	/**
	 * requestPerson and approvalPerson are plain String fields, not UserReference like
	 * creationUser.
	 */
	public static final DtoField<String> requestPerson =DtoModelFactory.field("requestPerson",DtoModelFactory.simpleType(String.class));
	public static final DtoField<String> approvalPerson =DtoModelFactory.field("approvalPerson",DtoModelFactory.simpleType(String.class));
	public static final DtoField<Boolean> informCustomer =DtoModelFactory.field("informCustomer",DtoModelFactory.simpleType(Boolean.class));
	public static final DtoField<Boolean> faLetter =DtoModelFactory.field("faLetter",DtoModelFactory.simpleType(Boolean.class));
	public static final DtoField<Boolean> passOnCosts =DtoModelFactory.field("passOnCosts",DtoModelFactory.simpleType(Boolean.class));
	public static final DtoField<String> remarkReason =DtoModelFactory.field("remarkReason",DtoModelFactory.simpleType(String.class));
	public static final DtoField<Boolean> stockOut =DtoModelFactory.field("stockOut",DtoModelFactory.simpleType(Boolean.class));
	
	
	
	private ItemSubstitutionEntryComplete_() {
		
	}
	
}
