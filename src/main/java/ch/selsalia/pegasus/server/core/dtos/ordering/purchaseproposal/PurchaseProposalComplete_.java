/*
 * Metamodel for PurchaseProposalComplete: one typed DtoField constant per field, built at class
 * load with the field, simpleType and collectionType helpers from DtoModelFactory. It repeats
 * every entry of PurchaseProposalReference_ and PurchaseProposalLight_ in the same order, then
 * adds the fields that PurchaseProposalComplete declares itself. A field added to any class in
 * that chain must therefore be added here as well as in the metamodel of the class that declares
 * it. Names are plain strings with no compile-time link to the DTO fields.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PurchaseProposalComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * List fields are described with collectionType, which takes the List class and the element
	 * type, while the DtoField type parameter carries the full List of that element type.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * proposalState is typed with the enum PurchaseProposalStateE, whose own metamodel class
	 * declares no fields.
	 */
	public static final DtoField<PurchaseProposalStateE> proposalState = field("proposalState",
			simpleType(PurchaseProposalStateE.class));
	public static final DtoField<PeriodComplete> flightsPeriod = field("flightsPeriod",
			simpleType(PeriodComplete.class));
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> calculationUser = field("calculationUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> calculationDate = field("calculationDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> orderCreatedUser = field("orderCreatedUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> orderCreatedDate = field("orderCreatedDate", simpleType(Timestamp.class));
	/**
	 * The entries above match those of PurchaseProposalLight_; from here on are the fields
	 * PurchaseProposalComplete declares itself.
	 */
	public static final DtoField<List<PurchaseProposalArticleComplete>> articles = field("articles",
			collectionType(List.class, simpleType(PurchaseProposalArticleComplete.class)));
	public static final DtoField<List<SupplierLight>> suppliers = field("suppliers",
			collectionType(List.class, simpleType(SupplierLight.class)));
	public static final DtoField<List<StoreLight>> stores = field("stores",
			collectionType(List.class, simpleType(StoreLight.class)));
	public static final DtoField<SafetyStockLight> safetyStock = field("safetyStock",
			simpleType(SafetyStockLight.class));
	public static final DtoField<ReorderLevelLight> reorderLevel = field("reorderLevel",
			simpleType(ReorderLevelLight.class));
	public static final DtoField<ArticleGroupLight> articleGroup = field("articleGroup",
			simpleType(ArticleGroupLight.class));

	/**
	 * Private so the class serves only its static constants and is never instantiated.
	 */
	private PurchaseProposalComplete_() {
	}

}
