/*
 * Typed metamodel for SafetyStockComplete, naming each of its properties with a type descriptor
 * built by the DtoModelFactory helpers. Only articles is declared in SafetyStockComplete itself.
 * The other constants name properties it does not declare: identity, deletion and locations,
 * number and name, the state, the article group, two periods, the usage switch, and the users and
 * timestamps of creation, calculation and acceptance.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.safetystock;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class SafetyStockComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
		collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * SafetyStockStateE is used without an import, so it is a type in this same package.
	 */
	public static final DtoField<SafetyStockStateE> safetyStockState = field("safetyStockState",
		simpleType(SafetyStockStateE.class));

	public static final DtoField<ArticleGroupLight> articleGroup = field("articleGroup",
		simpleType(ArticleGroupLight.class));

	/**
	 * calculationPeriod and validityPeriod are both PeriodComplete, so only their name strings
	 * distinguish them.
	 */
	public static final DtoField<PeriodComplete> calculationPeriod = field("calculationPeriod",
		simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
		simpleType(PeriodComplete.class));

	/**
	 * useMaxDailyUsage is a boxed Boolean, so the property can hold null as well as true or false.
	 */
	public static final DtoField<Boolean> useMaxDailyUsage = field("useMaxDailyUsage", simpleType(Boolean.class));

	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> calculationUser = field("calculationUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> calculationDate = field("calculationDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> acceptUser = field("acceptUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> acceptDate = field("acceptDate", simpleType(Timestamp.class));

	/**
	 * Besides eligibleLocations, articles is the only collection, described as a List of
	 * SafetyStockArticleComplete to match the list that SafetyStockComplete starts out empty.
	 */
	public static final DtoField<List<SafetyStockArticleComplete>> articles = field("articles",
		collectionType(List.class, simpleType(SafetyStockArticleComplete.class)));

	private SafetyStockComplete_() {
	}

}
