/*
 * Builds ready-filled ComboBox instances for filter and edit panels, and narrows cost-center lists
 * for department pickers. Plain factories create an empty ComboBox, optionally add an "all" entry,
 * then add fixed Words labels or enum constants, so the order they add items is the order callers
 * see and index by. Node factories instead pass a Node, NodeToolkit's affix list for an enum class
 * and a converter from ConverterRegistry into the ComboBox constructor. The department methods
 * take a list node of cost centers, keep those whose flag matches a DepartmentType, and build a
 * fresh ListNode that re-adds the current selection if the filter dropped it. Nothing is kept
 * between calls.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.converter.ArticlePriceContractStateConverter;
import ch.selsalia.pegasus.client.converter.ArticlePriceModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.DateUnitEConverter;
import ch.selsalia.pegasus.client.converter.DeletedStateEConverter;
import ch.selsalia.pegasus.client.converter.FlightStateEConverter;
import ch.selsalia.pegasus.client.converter.InUseStateEConverter;
import ch.selsalia.pegasus.client.converter.InventoryStateEConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.NominatedStateEConverter;
import ch.selsalia.pegasus.client.converter.OrderPricingStateConverter;
import ch.selsalia.pegasus.client.converter.ProductTypeCompleteConverter;
import ch.selsalia.pegasus.client.converter.SafetyStockStateEConverter;
import ch.selsalia.pegasus.client.converter.TWMInvoiceReviewStateConverter;
import ch.selsalia.pegasus.client.converter.ThreeWayMatchStateConverter;
import ch.selsalia.pegasus.client.converter.TimeUnitEConverter;
import ch.selsalia.pegasus.client.converter.WeeklyPlanStoreTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.enums.DeleteStateE;
import ch.selsalia.pegasus.client.gui.utils.panels.KitchenForecastConfigPanel_ComboStyle;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentDecisionE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.RetailInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoCalculationStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockStateE;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.CalendarDateE;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * All members are static and the class has no fields, so panels may call the factories in any
 * order; each call constructs its own ComboBox, and adding to or selecting in one box leaves the
 * boxes from earlier calls as they were.
 */
public class ComboBoxFactory {

	/**
	 * Kinds of job listed by getJobType, which adds them in this declaration order, so reordering
	 * the constants here reorders that box.
	 */
	public enum JobType {
		ArticlePreparation,
		RecipeProduction,
		ProductProduction
	}

	/**
	 * Chooses which flag filterDepartments tests on each internal cost center. Every constant has
	 * its own case in that switch; a constant added here without a case falls past the switch and
	 * gets the input list back unfiltered.
	 */
	public enum DepartmentType {
		ALL,
		PRODUCTION,
		NOT_PRODUCTION,
		PRODUCT_UNIT,
		PRODUCT_MAN_MINUTE_UNIT,
		PRODUCT_GROUP_UNIT,
		PRODUCT_GROUP_MAN_MINUTE_UNIT,
		ARTICLE_PRODUCTION_UNIT,
		ARTICLE_REQUISITION_UNIT,
		ARTICLE_IN_PRODUCT_UNIT,
		ARTICLE_IN_PRODUCT_MAN_MINUTE_UNIT,
		RECIPE_PREPARATION_UNIT,
		RECIPE_IN_PRODUCT_UNIT,
		RECIPE_IN_PRODUCT_MAN_MINUTE_UNIT,
		STOWING_LIST_EQUIPMENT_OWNER_UNIT,
		PURCHASE_ORDER
	}

	/**
	 * Adds Words labels, not InUseStateE constants, so callers read the selection as Words.All,
	 * UseOnly or NotUseOnly. With withAll false the box holds only the last two, and index 0
	 * becomes UseOnly instead of All.
	 */
	public static ComboBox getInUseComboBox(final boolean withAll) {
		final ComboBox inUseOnly = new ComboBox();
		if (withAll) {
			inUseOnly.addItem(Words.All);
		}
		inUseOnly.addItem(Words.UseOnly);
		inUseOnly.addItem(Words.NotUseOnly);
		return inUseOnly;
	}

	/**
	 * Node-backed variant: hands the caller's node to the ComboBox together with the affix list
	 * NodeToolkit holds for InUseStateE as the choices and the InUseStateEConverter from
	 * ConverterRegistry for the shown text. The other getNode factories follow this same
	 * three-argument pattern with their own enum and converter.
	 */
	public static ComboBox getInUseNodeComboBox(final Node<InUseStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(InUseStateE.class), ConverterRegistry
				.getConverter(InUseStateEConverter.class));
	}

	/**
	 * Here the "all" entry is BondedStateE.ALL rather than Words.All, so every item is a
	 * BondedStateE and a caller can switch on the selection without a separate Words check.
	 */
	public static ComboBox getBondedComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(BondedStateE.ALL);
		}
		b.addItem(BondedStateE.NOT_BONDED);
		b.addItem(BondedStateE.ONLY_BONDED);
		return b;
	}

	/**
	 * Same node pattern as getInUseNodeComboBox, for a Node<BondedStateE> shown through
	 * BondedStateEConverter.
	 */
	public static ComboBox getNodeBondedComboBox(final Node<BondedStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(BondedStateE.class), ConverterRegistry
				.getConverter(BondedStateEConverter.class));
	}

	/**
	 * Plain two-state filter made of Words labels. As in most withAll factories, All goes first
	 * when requested, so every other item's index shifts by one between the two modes.
	 */
	public static ComboBox getHasSubstitutions(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.NoSubstitutions);
		b.addItem(Words.HasSubstitutions);
		return b;
	}

	/**
	 * Words-based counterpart of getNodeNominatedComboBox; this box yields Words labels while the
	 * node box works with NominatedStateE values.
	 */
	public static ComboBox getNominatedComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.NominatedOnly);
		b.addItem(Words.NotNominated);
		return b;
	}

	/**
	 * Same two-state Words layout: CustomerOwned at index 0 without the all entry, at index 1 with
	 * it.
	 */
	public static ComboBox getCustomerOwned(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.CustomerOwned);
		b.addItem(Words.NotCustomerOwned);
		return b;
	}

	/**
	 * Halal-only or not halal-only as Words labels; the certification states themselves come from
	 * getHalalCertificationState.
	 */
	public static ComboBox getHalal(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.HalalOnly);
		b.addItem(Words.NotHalalOnly);
		return b;
	}

	/**
	 * Fills from ArticleHalalStateE.values(), so the entries follow that enum's declaration order
	 * and a constant added there shows up here without touching this method.
	 */
	public static ComboBox getHalalCertificationState(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		for (final ArticleHalalStateE value : ArticleHalalStateE.values()) {
			b.addItem(value);
		}
		return b;
	}

	/**
	 * Adds each constant's toString() rather than the constant, so the selected item is Words.All
	 * or a String and must be compared with toString() output, not with the enum value.
	 */
	public static ComboBox getArticleStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		for (final ArticleModificationStateE articlePriceModificationStateE : ArticleModificationStateE.values()) {
			b.addItem(articlePriceModificationStateE.toString());
		}
		return b;
	}

	/**
	 * Node pattern for NominatedStateE, shown through NominatedStateEConverter.
	 */
	public static ComboBox getNodeNominatedComboBox(final Node<NominatedStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(NominatedStateE.class), ConverterRegistry
				.getConverter(NominatedStateEConverter.class));
	}

	/**
	 * Every item, ALL included, is the client-side DeleteStateE, while getNodeDeletedComboBox
	 * works on the server DeletedStateE; the two boxes therefore yield values of different types.
	 */
	public static ComboBox getDeletedComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(DeleteStateE.ALL);
		}
		b.addItem(DeleteStateE.DELETED);
		b.addItem(DeleteStateE.NOT_DELETED);
		return b;
	}

	/**
	 * Node pattern for DeletedStateE with DeletedStateEConverter; its choices come from the affix
	 * list, not from the three constants used by getDeletedComboBox.
	 */
	public static ComboBox getNodeDeletedComboBox(final Node<DeletedStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(DeletedStateE.class), ConverterRegistry
				.getConverter(DeletedStateEConverter.class));
	}

	/**
	 * Lists four ArticlePriceContractStateE constants in a fixed order; a new constant in that
	 * enum stays absent here until added by hand, unlike the values()-driven factories.
	 */
	public static ComboBox getArticleContractStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(ArticlePriceContractStateE.PLANNED);
		b.addItem(ArticlePriceContractStateE.EXPORTED);
		b.addItem(ArticlePriceContractStateE.IMPORTED);
		b.addItem(ArticlePriceContractStateE.ACCPTED);
		return b;
	}

	/**
	 * Node pattern for ArticlePriceContractStateE, shown through
	 * ArticlePriceContractStateConverter.
	 */
	public static ComboBox getNodeArticleContractStateComboBox(final Node<ArticlePriceContractStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(ArticlePriceContractStateE.class),
				ConverterRegistry.getConverter(ArticlePriceContractStateConverter.class));
	}

	/**
	 * Same affix-list and converter pattern as the other node factories, but it is the only one
	 * here that passes a fourth argument, true, to the ComboBox constructor.
	 */
	public static ComboBox getNodeWeeklyPlanStoreTypeComboBox(final Node<WeeklyPlanStoreTypeE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(WeeklyPlanStoreTypeE.class), ConverterRegistry
				.getConverter(WeeklyPlanStoreTypeConverter.class), true);
	}

	/**
	 * Fixed DRAFT, ACCEPTED, UPDATED order; the node counterpart below draws its choices from the
	 * affix list for ArticlePriceModificationStateE instead of this list.
	 */
	public static ComboBox getArticlePriceCalculationStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(ArticlePriceModificationStateE.DRAFT);
		b.addItem(ArticlePriceModificationStateE.ACCEPTED);
		b.addItem(ArticlePriceModificationStateE.UPDATED);
		return b;
	}

	/**
	 * Node pattern for ArticlePriceModificationStateE with
	 * ArticlePriceModificationStateEConverter.
	 */
	public static ComboBox getNodeArticlePriceCalculationStateComboBox(final Node<ArticlePriceModificationStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(ArticlePriceModificationStateE.class),
				ConverterRegistry.getConverter(ArticlePriceModificationStateEConverter.class));
	}

	/**
	 * The "all" entry is the ALL constant of the stowage-type column enum, so every item shares
	 * the type of REGULAR and SALES_ON_BOARD.
	 */
	public static ComboBox getStowageTypeComboBox(final boolean withAll) {
		final ComboBox stowageTypeCombo = new ComboBox();
		if (withAll) {
			stowageTypeCombo.addItem(FlightSearchConfiguration.STOWAGE_TYPE_COLUMN.ALL);
		}
		stowageTypeCombo.addItem(FlightSearchConfiguration.STOWAGE_TYPE_COLUMN.REGULAR);
		stowageTypeCombo.addItem(FlightSearchConfiguration.STOWAGE_TYPE_COLUMN.SALES_ON_BOARD);
		return stowageTypeCombo;
	}

	/**
	 * The negative entry is Words.NoAnswer, so a caller testing for "no" must compare against that
	 * constant.
	 */
	public static ComboBox getYesNoComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Yes);
		b.addItem(Words.NoAnswer);
		return b;
	}

	/**
	 * Off is index 0 and On index 1 without the all entry; with it they move to 1 and 2.
	 */
	public static ComboBox getOffOnComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Off);
		b.addItem(Words.On);
		return b;
	}

	/**
	 * The positive entry is Words.ApprovedSum, paired with NotApproved.
	 */
	public static ComboBox getApprovedComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.ApprovedSum);
		b.addItem(Words.NotApproved);
		return b;
	}

	/**
	 * Built on FlightStateComboBox rather than a plain ComboBox. After the six FlightStateE
	 * constants it appends two Words entries for combined filters, so the selection may be a
	 * FlightStateE or a Words value; with withAll true the box holds nine items, All at index 0
	 * and AllExceptPlannedAndCancelled at index 8.
	 */
	public static ComboBox getFlightStateComboBox(final boolean withAll) {
		final FlightStateComboBox stateCombo = new FlightStateComboBox();
		if (withAll) {
			stateCombo.addItem(Words.All);
		}
		stateCombo.addItem(FlightStateE.OPEN);
		stateCombo.addItem(FlightStateE.PLANNED);
		stateCombo.addItem(FlightStateE.EN_ROUTE);
		stateCombo.addItem(FlightStateE.DISPATCHED);
		stateCombo.addItem(FlightStateE.CANCELLED);
		stateCombo.addItem(FlightStateE.CLOSED);
		stateCombo.addItem(Words.AllExceptPlanned);
		stateCombo.addItem(Words.AllExceptPlannedAndCancelled);
		return stateCombo;
	}

	/**
	 * Like getFlightStateComboBox without the all entry and without PLANNED: seven items, OPEN at
	 * index 0, still ending with the two combined Words filters.
	 */
	public static ComboBox getFlightStateComboBoxWithoutPlanned() {
		final FlightStateComboBox stateCombo = new FlightStateComboBox();
		stateCombo.addItem(FlightStateE.OPEN);
		stateCombo.addItem(FlightStateE.EN_ROUTE);
		stateCombo.addItem(FlightStateE.DISPATCHED);
		stateCombo.addItem(FlightStateE.CANCELLED);
		stateCombo.addItem(FlightStateE.CLOSED);
		stateCombo.addItem(Words.AllExceptPlanned);
		stateCombo.addItem(Words.AllExceptPlannedAndCancelled);
		return stateCombo;
	}

	/**
	 * Offers only the OPEN, CANCELLED and CLOSED flight states, on the same FlightStateComboBox
	 * type as the flight boxes.
	 */
	public static ComboBox getRetailStateComboBox(final boolean withAll) {
		final FlightStateComboBox stateCombo = new FlightStateComboBox();
		if (withAll) {
			stateCombo.addItem(Words.All);
		}
		stateCombo.addItem(FlightStateE.OPEN);
		stateCombo.addItem(FlightStateE.CANCELLED);
		stateCombo.addItem(FlightStateE.CLOSED);
		return stateCombo;
	}

	/**
	 * Holds RetailInvoiceStateE constants on a FlightStateComboBox; the closed pair and the sent
	 * pair sit in one list, so a single selection picks one value from one of the two pairs.
	 */
	public static ComboBox getRetailInvoiceStateComboBox(final boolean withAll) {
		final FlightStateComboBox stateCombo = new FlightStateComboBox();
		if (withAll) {
			stateCombo.addItem(Words.All);
		}
		stateCombo.addItem(RetailInvoiceStateE.CLOSED);
		stateCombo.addItem(RetailInvoiceStateE.NOT_CLOSED);
		stateCombo.addItem(RetailInvoiceStateE.SENT);
		stateCombo.addItem(RetailInvoiceStateE.NOT_SENT);
		return stateCombo;
	}

	/**
	 * Node pattern for FlightStateE with FlightStateEConverter; the choices are the whole affix
	 * list, not the subsets the plain flight boxes pick.
	 */
	public static ComboBox getNodeFlightStateComboBox(final Node<FlightStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(FlightStateE.class), ConverterRegistry
				.getConverter(FlightStateEConverter.class));
	}

	/**
	 * ACCEPTED is listed before DRAFT, the reverse of getArticlePriceCalculationStateComboBox, so
	 * index-based handling cannot be shared between these two boxes.
	 */
	public static ComboBox getModificationStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(ModificationStateE.ACCEPTED);
		b.addItem(ModificationStateE.DRAFT);
		return b;
	}

	/**
	 * Three safety stock states in the fixed order ACCEPTED, CALCULATED, PLANNED after the
	 * optional All.
	 */
	public static ComboBox getSafetyStockStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(SafetyStockStateE.ACCEPTED);
		b.addItem(SafetyStockStateE.CALCULATED);
		b.addItem(SafetyStockStateE.PLANNED);
		return b;
	}

	/**
	 * Node pattern for ModificationStateE with ModificationStateEConverter.
	 */
	public static ComboBox getNodeModificationStateComboBox(final Node<ModificationStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(ModificationStateE.class), ConverterRegistry
				.getConverter(ModificationStateEConverter.class));
	}

	/**
	 * Node pattern for SafetyStockStateE with SafetyStockStateEConverter.
	 */
	public static ComboBox getNodeSafetyStockStateComboBox(final Node<SafetyStockStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(SafetyStockStateE.class), ConverterRegistry
				.getConverter(SafetyStockStateEConverter.class));
	}

	/**
	 * Four inventory states hard-coded after the optional All; getNodeInventoryStateComboBox takes
	 * its states from the affix list instead.
	 */
	public static ComboBox getInventoryStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(InventoryStateE.PLANNED);
		b.addItem(InventoryStateE.STARTED);
		b.addItem(InventoryStateE.COUNTED);
		b.addItem(InventoryStateE.APPROVED);
		return b;
	}

	/**
	 * Node pattern for InventoryStateE with InventoryStateEConverter.
	 */
	public static ComboBox getNodeInventoryStateComboBox(final Node<InventoryStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(InventoryStateE.class), ConverterRegistry
				.getConverter(InventoryStateEConverter.class));
	}

	/**
	 * Lists TWMModificationStateE constants; getNodeThreeWayMatchStateComboBox pairs the same enum
	 * with ThreeWayMatchStateConverter.
	 */
	public static ComboBox getThreeWayMatchStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(TWMModificationStateE.DRAFT);
		b.addItem(TWMModificationStateE.IN_PROGRESS);
		b.addItem(TWMModificationStateE.ACCEPTED);
		return b;
	}

	/**
	 * Node pattern for TWMModificationStateE; the converter class is ThreeWayMatchStateConverter,
	 * whose name does not follow the enum name.
	 */
	public static ComboBox getNodeThreeWayMatchStateComboBox(final Node<TWMModificationStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(TWMModificationStateE.class), ConverterRegistry
				.getConverter(ThreeWayMatchStateConverter.class));
	}

	/**
	 * Node pattern for TWMInvoiceReviewStateE; no plain factory in this class lists that enum.
	 */
	public static ComboBox getNodeTWMInvoiceReviewStateComboBox(final Node<TWMInvoiceReviewStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(TWMInvoiceReviewStateE.class), ConverterRegistry
				.getConverter(TWMInvoiceReviewStateConverter.class));
	}

	/**
	 * Five invoice states hard-coded, CREDIT_NOTE last; the invoice types come from
	 * getInvoiceTypeComboBox.
	 */
	public static ComboBox getInvoiceStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(InvoiceStateE.PLANNED);
		b.addItem(InvoiceStateE.CHECKED);
		b.addItem(InvoiceStateE.CLOSED);
		b.addItem(InvoiceStateE.CANCELLED);
		b.addItem(InvoiceStateE.CREDIT_NOTE);
		return b;
	}

	/**
	 * The types come from InvoiceTypeE.values(), so this box follows that enum's declaration order
	 * and picks up new constants by itself.
	 */
	public static ComboBox getInvoiceTypeComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		for (final InvoiceTypeE typeE : InvoiceTypeE.values()) {
			b.addItem(typeE);
		}
		return b;
	}

	/**
	 * Choices are the affix list for ProductTypeComplete, shown through
	 * ProductTypeCompleteConverter.
	 */
	public static ComboBox getNodeProductTypeCompleteComboBox(final Node<InvoiceStateE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(ProductTypeComplete.class), ConverterRegistry
				.getConverter(ProductTypeCompleteConverter.class));
	}

	/**
	 * Catalog types as Words labels: AlaCarte, Spml, Regular after the optional All.
	 */
	public static ComboBox getProductCatalogTypeComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.AlaCarte);
		b.addItem(Words.Spml);
		b.addItem(Words.Regular);
		return b;
	}

	/**
	 * Two Words labels, Recipe before Article.
	 */
	public static ComboBox getProductTypeComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Recipe);
		b.addItem(Words.Article);
		return b;
	}

	/**
	 * Counted-only first, then uncounted-only, both as Words labels.
	 */
	public static ComboBox getCountedComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.CountedOnly);
		b.addItem(Words.UncountedOnly);
		return b;
	}

	/**
	 * Adds Words labels rather than OrderStateE constants; the last two, CanceledOrClosed and
	 * OpenOrder, stand for combined filters, giving six items without the all entry and seven with
	 * it.
	 */
	public static ComboBox getOrderStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Placed);
		b.addItem(Words.Pending);
		b.addItem(Words.Closed);
		b.addItem(Words.Cancelled);
		b.addItem(Words.CanceledOrClosed);
		b.addItem(Words.OpenOrder);
		return b;
	}

	/**
	 * Adds PurchaseApprovalStateE names as Strings via toString(), in declaration order, so the
	 * selection is Words.All or a String, never the enum constant.
	 */
	public static ComboBox getOrderApprovalState(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		for (final PurchaseApprovalStateE value : PurchaseApprovalStateE.values()) {
			b.addItem(value.toString());
		}

		return b;
	}

	/**
	 * Three review states as OrderReviewStateE constants in the order UNCHECKED, APPROVED,
	 * NOT_APPROVED.
	 */
	public static ComboBox getPurchaseOrderReviewStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(OrderReviewStateE.UNCHECKED);
		b.addItem(OrderReviewStateE.APPROVED);
		b.addItem(OrderReviewStateE.NOT_APPROVED);
		return b;
	}

	/**
	 * Four OrderPricingStateE constants hard-coded; the node variant below takes its choices from
	 * the affix list instead.
	 */
	public static ComboBox getPurchaseOrderPricingStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(OrderPricingStateE.UNCHECKED);
		b.addItem(OrderPricingStateE.IN_REVIEW);
		b.addItem(OrderPricingStateE.OK_WITH_SAVE);
		b.addItem(OrderPricingStateE.OK_WITH_MORE);

		return b;
	}

	/**
	 * Node pattern for OrderPricingStateE with OrderPricingStateConverter; the choices and
	 * converter are the same whatever withAll holds.
	 */
	public static ComboBox getNodePurchaseOrderPricingStateComboBox(final Node<OrderPricingStateE> node,
			final boolean withAll) {
		return new ComboBox(node, NodeToolkit.getAffixList(OrderPricingStateE.class), ConverterRegistry
				.getConverter(OrderPricingStateConverter.class));
	}

	/**
	 * Six StoreTypeE constants listed by hand, NORMAL last.
	 */
	public static ComboBox getStoreTypeComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(StoreTypeE.CIRCULATION);
		b.addItem(StoreTypeE.CONSUMPTION);
		b.addItem(StoreTypeE.WASTE_WITHOUT_CONSUMPTION);
		b.addItem(StoreTypeE.WASTE_WITH_CONSUMPTION);
		b.addItem(StoreTypeE.IRREGULARITY);
		b.addItem(StoreTypeE.NORMAL);
		return b;
	}

	/**
	 * Entries follow JobType's declaration order, so the selection is Words.All or a JobType
	 * constant.
	 */
	public static ComboBox getJobType(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		for (final JobType value : JobType.values()) {
			b.addItem(value);
		}
		return b;
	}

	/**
	 * Closed is listed before Open, so index 0, or 1 with the all entry, means closed.
	 */
	public static ComboBox getJobDone(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Closed);
		b.addItem(Words.Open);
		return b;
	}

	/**
	 * Three ReturnsCountStateE constants with COUNTING_COMPLETE first and PARTIALLY_COUNTED last.
	 */
	public static ComboBox getReturnCountStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(ReturnsCountStateE.COUNTING_COMPLETE);
		b.addItem(ReturnsCountStateE.NOT_COUNTED);
		b.addItem(ReturnsCountStateE.PARTIALLY_COUNTED);
		return b;
	}

	/**
	 * Irregularity-only first, then no-irregularity, as Words labels.
	 */
	public static ComboBox getSobIRStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.IrregularityOnly);
		b.addItem(Words.NoIrregularity);
		return b;
	}

	/**
	 * None goes through WordsToolkit.toCapitalLetter before being added, so that entry is the
	 * converted value rather than Words.None itself and must be matched in that form; Sent and
	 * Received are added unchanged.
	 */
	public static ComboBox getSobDataUploadStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(WordsToolkit.toCapitalLetter(Words.None));
		b.addItem(Words.Sent);
		b.addItem(Words.Received);
		return b;
	}

	/**
	 * Units appear as DAY, MONTH, WEEK, YEAR, not in size order; a caller that maps indexes to
	 * units must follow this order.
	 */
	public static ComboBox getDurationPopup(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(DateUnitE.DAY);
		b.addItem(DateUnitE.MONTH);
		b.addItem(DateUnitE.WEEK);
		b.addItem(DateUnitE.YEAR);
		return b;
	}

	/**
	 * Inserts each day at an explicit index instead of appending. If withAll already put All at
	 * index 0, inserting MONDAY at 0 pushes All to 1, TUESDAY at 1 pushes it to 2 and so on, so
	 * the finished box has Monday to Sunday at 0 to 6 and All last at 7; without withAll the days
	 * fill 0 to 6 alone.
	 */
	public static ComboBox getWeeklyDayPopup(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.insertItemAt(DayOfWeekE.MONDAY, 0);
		b.insertItemAt(DayOfWeekE.TUESDAY, 1);
		b.insertItemAt(DayOfWeekE.WEDNESDAY, 2);
		b.insertItemAt(DayOfWeekE.THURSDAY, 3);
		b.insertItemAt(DayOfWeekE.FRIDAY, 4);
		b.insertItemAt(DayOfWeekE.SATURDAY, 5);
		b.insertItemAt(DayOfWeekE.SUNDAY, 6);
		return b;
	}

	/**
	 * Same insert-by-index effect as getWeeklyDayPopup: the six ranges take indexes 0 to 5 from
	 * YESTERDAY to LAST_TWELVE_MONTH, and an All entry added first ends at index 6.
	 */
	public static ComboBox getCalendarDatePopup(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.insertItemAt(CalendarDateE.YESTERDAY, 0);
		b.insertItemAt(CalendarDateE.LAST_SEVEN_DAYS, 1);
		b.insertItemAt(CalendarDateE.LAST_WEEK, 2);
		b.insertItemAt(CalendarDateE.LAST_MONTH, 3);
		b.insertItemAt(CalendarDateE.LAST_THREE_MONTH, 4);
		b.insertItemAt(CalendarDateE.LAST_TWELVE_MONTH, 5);
		return b;
	}

	/**
	 * Node pattern for DateUnitE with DateUnitEConverter; its order is the affix list's, not the
	 * DAY, MONTH, WEEK, YEAR order of getDurationPopup.
	 */
	public static ComboBox getNodeDurationComboBox(final Node<DateUnitE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(DateUnitE.class), ConverterRegistry
				.getConverter(DateUnitEConverter.class));
	}

	/**
	 * Node pattern for TimeUnitE with TimeUnitEConverter.
	 */
	public static ComboBox getNodeTimeDurationComboBox(final Node<TimeUnitE> node) {
		return new ComboBox(node, NodeToolkit.getAffixList(TimeUnitE.class), ConverterRegistry
				.getConverter(TimeUnitEConverter.class));
	}

	/**
	 * Unlike getNodeTimeDurationComboBox, the choices are five fixed TimeUnitE constants in
	 * ascending size, NANOSECOND to HOUR, rather than the affix list for TimeUnitE.
	 */
	public static ComboBox getTimeDurationComboBox(final Node<TimeUnitE> node, final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(TimeUnitE.NANOSECOND);
		b.addItem(TimeUnitE.MILLISECOND);
		b.addItem(TimeUnitE.SECOND);
		b.addItem(TimeUnitE.MINUTE);
		b.addItem(TimeUnitE.HOUR);
		return b;
	}

	/**
	 * Ordinals run from FIFTH down to FIRST and end with LAST; there is no all entry, so index 0
	 * is always FIFTH.
	 */
	public static ComboBox getDayOfMonthFixtime() {
		final ComboBox b = new ComboBox();

		b.addItem(DayOfMonthE.FIFTH);
		b.addItem(DayOfMonthE.FOURTH);
		b.addItem(DayOfMonthE.THIRD);
		b.addItem(DayOfMonthE.SECOND);
		b.addItem(DayOfMonthE.FIRST);
		b.addItem(DayOfMonthE.LAST);

		return b;
	}

	/**
	 * Restricted to MINUTE and HOUR; with withAll true the box holds three items, All, MINUTE,
	 * HOUR.
	 */
	public static ComboBox getTimeDurationComboBoxWithoutSeconds(final Node<TimeUnitE> node, final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(TimeUnitE.MINUTE);
		b.addItem(TimeUnitE.HOUR);
		return b;
	}

	/**
	 * Every MatDispoCalculationStateE constant in declaration order after the optional All.
	 */
	public static ComboBox getMatDispoStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		for (final MatDispoCalculationStateE value : MatDispoCalculationStateE.values()) {
			b.addItem(value);
		}
		return b;
	}

	/**
	 * NoChanges before HasChanges as Words labels.
	 */
	public static ComboBox getAISPrintNeededComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.NoChanges);
		b.addItem(Words.HasChanges);
		return b;
	}

	/**
	 * Uses the Valid and NotAllMatched pair that several other state factories here also add; each
	 * builds its own box, so changing the entries in one leaves the others as they are.
	 */
	public static ComboBox getRetailInMotionStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Valid);
		b.addItem(Words.NotAllMatched);
		return b;
	}

	/**
	 * Same Valid and NotAllMatched layout as getRetailInMotionStateComboBox.
	 */
	public static ComboBox getArticleSwapStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Valid);
		b.addItem(Words.NotAllMatched);
		return b;
	}

	/**
	 * Second swap filter, on Performed or NotPerformed, separate from the Valid and NotAllMatched
	 * box of getArticleSwapStateComboBox.
	 */
	public static ComboBox getArticleSwapStateComboBox2(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Performed);
		b.addItem(Words.NotPerformed);
		return b;
	}

	/**
	 * Valid and NotAllMatched again, for the stock swap screens.
	 */
	public static ComboBox getArticleStockSwapStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Valid);
		b.addItem(Words.NotAllMatched);
		return b;
	}

	/**
	 * Performed and NotPerformed, matching getArticleSwapStateComboBox2.
	 */
	public static ComboBox getArticleStockSwapStateComboBox2(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Performed);
		b.addItem(Words.NotPerformed);
		return b;
	}

	/**
	 * Third stock swap filter, on whether stock was loaded.
	 */
	public static ComboBox getArticleStockSwapStateComboBox3(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.StockLoaded);
		b.addItem(Words.NotStockLoaded);
		return b;
	}

	/**
	 * Valid and NotAllMatched layout again.
	 */
	public static ComboBox getPickNPayStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Valid);
		b.addItem(Words.NotAllMatched);
		return b;
	}

	/**
	 * Valid and NotAllMatched layout again.
	 */
	public static ComboBox getEdelweissStateComboBox(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Valid);
		b.addItem(Words.NotAllMatched);
		return b;
	}

	/**
	 * Reads the system settings once, then walks every KitchenForecastType in declaration order.
	 * Nine types are always added; the three HACCP-named types need the first quality flag in the
	 * settings and the four CCP and OPRP-named types the second, and Boolean.TRUE.equals makes a
	 * null flag count as off. A type named in no case hits default and is never offered. Example:
	 * first flag TRUE, second null gives the nine base types plus RECIPE_HACCP0304,
	 * COMPONENT_HACCP05 and HACCP05, in enum order.
	 */
	public static ComboBox getKitchenForecastTypeCombo(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}

		// The settings are dereferenced only for the gated types; if getValue() returned null, the
		// first gated type reached would throw a NullPointerException while the base types would
		// still be added.
		final SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue();

		for (final KitchenForecastConfigPanel_ComboStyle.KitchenForecastType t : KitchenForecastConfigPanel_ComboStyle.KitchenForecastType
				.values()) {
			switch (t) {
			case PRODUCT:
			case COMPONENT:
			case ARTICLE:
			case RECIPE:
			case RECIPE_EXCEL:
			case PRODUCTION_MAN_MINUTES:
			case ARTICLE_USAGE:
			case KITCHEN_READY_TIME:
			case PRODUCTS_BY_FLIGHT:
				b.addItem(t);
				break;
			case RECIPE_HACCP0304:
			case COMPONENT_HACCP05:
			case HACCP05:
				if (Boolean.TRUE.equals(settings.getUseLsgQuality())) {
					b.addItem(t);
				}
				break;
			case RECIPE_CCP0102:
			case OPRP05:
			case OPRP05_PRE_PROCESS:
			case COMPONENT_OPRP05:
				if (Boolean.TRUE.equals(settings.getUseGateGourmetQuality())) {
					b.addItem(t);
				}
				break;
			default:
				break;
			}
		}

		return b;
	}

	/**
	 * Every KitchenForecastRecipeTypeSelection constant in declaration order, with no all entry.
	 */
	public static ComboBox getKitchenForecastRecipeSelectionTypeComboBox() {
		final ComboBox b = new ComboBox();
		for (final KitchenForecastConfigPanel_ComboStyle.KitchenForecastRecipeTypeSelection t : KitchenForecastConfigPanel_ComboStyle.KitchenForecastRecipeTypeSelection
				.values()) {
			b.addItem(t);
		}
		return b;
	}

	/**
	 * Unlike most factories, the optional All goes last, so Productive and Tender keep indexes 0
	 * and 1 whatever the flag.
	 */
	public static ComboBox getProductTenderType(final boolean all) {
		final ComboBox b = new ComboBox();
		b.addItem(Words.Productive);
		b.addItem(Words.Tender);
		if (all) {
			b.addItem(Words.All);
		}
		return b;
	}

	/**
	 * Fixed two-entry choice with no all option; ByPeriod is index 0.
	 */
	public static ComboBox getPeriodTypeComboBox() {
		final ComboBox b = new ComboBox();
		b.addItem(Words.ByPeriod);
		b.addItem(Words.ByDate);
		return b;
	}

	/**
	 * All is always present and always last; the third state is RECEIVED, where
	 * getRequisitionDeliverStateBox has DELIVERED.
	 */
	public static ComboBox getRequisitionReceiveStateBox() {
		final ComboBox b = new ComboBox();
		b.addItem(OrderStateE.PLACED);
		b.addItem(OrderStateE.PENDING);
		b.addItem(OrderStateE.RECEIVED);
		b.addItem(Words.All);
		return b;
	}

	/**
	 * Same layout as getRequisitionReceiveStateBox with DELIVERED as the third state.
	 */
	public static ComboBox getRequisitionDeliverStateBox() {
		final ComboBox b = new ComboBox();
		b.addItem(OrderStateE.PLACED);
		b.addItem(OrderStateE.PENDING);
		b.addItem(OrderStateE.DELIVERED);
		b.addItem(Words.All);
		return b;
	}

	/**
	 * All, when requested, follows the three consumption states, so NOTHING stays at index 0.
	 */
	public static ComboBox getInternalConsumptionState(final boolean withAll) {
		final ComboBox b = new ComboBox();
		b.addItem(InternalConsumptionStateE.NOTHING);
		b.addItem(InternalConsumptionStateE.PARTLY);
		b.addItem(InternalConsumptionStateE.COMPLETE);
		if (withAll) {
			b.addItem(Words.All);
		}
		return b;
	}

	/**
	 * Enum values first in declaration order, then All at the end when requested; getKnifeState,
	 * getIncidentType and getIncidentDecision use the same trailing-All layout.
	 */
	public static ComboBox getIncidentState(final boolean withAll) {
		final ComboBox b = new ComboBox();
		for (final IncidentStateE value : IncidentStateE.values()) {
			b.addItem(value);
		}
		if (withAll) {
			b.addItem(Words.All);
		}
		return b;
	}

	/**
	 * Every KnifeStateE constant, then the optional All.
	 */
	public static ComboBox getKnifeState(final boolean withAll) {
		final ComboBox b = new ComboBox();
		for (final KnifeStateE value : KnifeStateE.values()) {
			b.addItem(value);
		}
		if (withAll) {
			b.addItem(Words.All);
		}
		return b;
	}

	/**
	 * Every IncidentTypeE constant, then the optional All.
	 */
	public static ComboBox getIncidentType(final boolean withAll) {
		final ComboBox b = new ComboBox();
		for (final IncidentTypeE value : IncidentTypeE.values()) {
			b.addItem(value);
		}
		if (withAll) {
			b.addItem(Words.All);
		}
		return b;
	}

	/**
	 * Every IncidentDecisionE constant, then the optional All.
	 */
	public static ComboBox getIncidentDecision(final boolean withAll) {
		final ComboBox b = new ComboBox();
		for (final IncidentDecisionE value : IncidentDecisionE.values()) {
			b.addItem(value);
		}
		if (withAll) {
			b.addItem(Words.All);
		}
		return b;
	}

	/**
	 * Accepts a list of any cost centers and keeps only the InternalCostCenterComplete ones in a
	 * new ListNode, then filters that by type. Example: for internal A, a non-internal E and
	 * internal B with PRODUCTION, the filter sees A and B and returns those with the production
	 * flag set. affixList.getValue() is read with no null check, so the input must carry a list.
	 */
	public static Node<List<CostCenterComplete>> filterDepartmentsALL(final Node<List<CostCenterComplete>> affixList,
			final Node currentSelection, final DepartmentType type) {
		// Both the child nodes and the value list are filled, because filterDepartmentsForAll
		// reads the children while the other filters read the value list.
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		for (final CostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (internalCostCenterComplete instanceof InternalCostCenterComplete) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add((InternalCostCenterComplete) internalCostCenterComplete);
			}
		}
		return filterDepartments(list, currentSelection, type);
	}

	/**
	 * Raw-typed pass-through to filterDepartments for callers holding untyped nodes; the entries
	 * are passed on as they are, with no internal-only filtering.
	 */
	public static Node filterDepartmentsAll(final Node affixList, final Node currentSelection, final DepartmentType type) {
		return filterDepartments(affixList, currentSelection, type);
	}

	/**
	 * Dispatches on type to one filter per DepartmentType, each case returning at once. The
	 * trailing return of affixList is reached only by a constant without a case, and a null type
	 * throws in the switch.
	 */
	public static Node filterDepartments(final Node<List<InternalCostCenterComplete>> affixList,
			final Node<InternalCostCenterComplete> currentSelection, final DepartmentType type) {
		Node filteredList = affixList;
		switch (type) {
		case ALL:
			filteredList = filterDepartmentsForAll(affixList, currentSelection);
			return filteredList;
		case PRODUCTION:
			filteredList = filterDepartmentsForProduction(affixList, currentSelection);
			return filteredList;
		case NOT_PRODUCTION:
			filteredList = filterDepartmentsForNotProduction(affixList, currentSelection);
			return filteredList;
		case PRODUCT_UNIT:
			filteredList = filterDepartmentsForProductUnitProduction(affixList, currentSelection);
			return filteredList;
		case PRODUCT_MAN_MINUTE_UNIT:
			filteredList = filterDepartmentsForProductManMinute(affixList, currentSelection);
			return filteredList;
		case PRODUCT_GROUP_UNIT:
			filteredList = filterDepartmentsForProductGroupUnitProduction(affixList, currentSelection);
			return filteredList;
		case PRODUCT_GROUP_MAN_MINUTE_UNIT:
			filteredList = filterDepartmentsForProductGroupManMinute(affixList, currentSelection);
			return filteredList;
		case ARTICLE_PRODUCTION_UNIT:
			filteredList = filterDepartmentsForArticlePreparation(affixList, currentSelection);
			return filteredList;
		case ARTICLE_REQUISITION_UNIT:
			filteredList = filterDepartmentsForArticleRequisition(affixList, currentSelection);
			return filteredList;
		case ARTICLE_IN_PRODUCT_UNIT:
			filteredList = filterDepartmentsForArticleInProductUnitProduction(affixList, currentSelection);
			return filteredList;
		case ARTICLE_IN_PRODUCT_MAN_MINUTE_UNIT:
			filteredList = filterDepartmentsForArticleInProductUnitManMinute(affixList, currentSelection);
			return filteredList;
		case RECIPE_PREPARATION_UNIT:
			filteredList = filterDepartmentsForRecipePreparation(affixList, currentSelection);
			return filteredList;
		case RECIPE_IN_PRODUCT_UNIT:
			filteredList = filterDepartmentsForRecipeInProductUnitProduction(affixList, currentSelection);
			return filteredList;
		case RECIPE_IN_PRODUCT_MAN_MINUTE_UNIT:
			filteredList = filterDepartmentsForRecipeInProductUnitManMinute(affixList, currentSelection);
			return filteredList;
		case STOWING_LIST_EQUIPMENT_OWNER_UNIT:
			filteredList = filterDepartmentsForStowingListEquipmentOwnerUnit(affixList, currentSelection);
			return filteredList;
		case PURCHASE_ORDER:
			filteredList = filterDepartmentsForPurchaseOrder(affixList, currentSelection);
			return filteredList;
		}

		return filteredList;
	}

	/**
	 * With no usable selection it returns affixList itself, not a copy, so the caller then shares
	 * the input node. Otherwise it rebuilds every child into a new ListNode and appends the
	 * selection as an extra child only when no copied center equals it. Example: children A and B
	 * with selection C give children A, B, C but a value list of only A and B.
	 */
	private static Node filterDepartmentsForAll(final Node<List<InternalCostCenterComplete>> affixList,
			final Node<InternalCostCenterComplete> currentSelection) {
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			final Node<List<InternalCostCenterComplete>> list = new ListNode();
			list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
			final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();

			// Walks the child nodes, not the value list the other filters read;
			// filterDepartmentsALL fills both, so either view gives the same centers there.
			final Iterator<Node<?>> it = affixList.getFailSafeChildIterator();
			while (it.hasNext()) {
				final Node<InternalCostCenterComplete> next = (Node<InternalCostCenterComplete>) it.next();
				centers.add(next.getValue());

				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(next.getValue(), true, true), 0L);
				list.getValue().add(next.getValue());
			}
			// Membership uses the centers' equals and hashCode, so a selection equal to a listed
			// center is not added a second time.
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true, true),
						0L);
			}
			return list;
		}
		return affixList;
	}

	/**
	 * Template for the flag filters below: copy each center whose flag is Boolean.TRUE into a new
	 * ListNode, as a child node and in the value list, record it in a set, then append the current
	 * selection as a child if it was filtered out so a stored value can still be shown. A null
	 * flag counts as false. Example: A flagged true, B false, selection B give children A, B and
	 * value list A only.
	 */
	private static Node filterDepartmentsForArticlePreparation(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			// Reached through ARTICLE_PRODUCTION_UNIT; the flag tested is the article default
			// preparation unit.
			if (Boolean.TRUE.equals(internalCostCenterComplete.getArticleDefaultPreparationUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		// The selection is added even when it fails the flag test, but only as a child and only
		// once; a null selection or a null value adds nothing.
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template keeping centers flagged as purchase departments, for PURCHASE_ORDER.
	 */
	private static Node filterDepartmentsForPurchaseOrder(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getPurchaseDepartment())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on the recipe default preparation flag, for RECIPE_PREPARATION_UNIT.
	 */
	private static Node filterDepartmentsForRecipePreparation(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getRecipeDefaultPreparationUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on the article default requisition flag, for ARTICLE_REQUISITION_UNIT.
	 */
	private static Node filterDepartmentsForArticleRequisition(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getArticleDefaultRequisitionUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on getProdcutGroupManMinuteUnit, for PRODUCT_GROUP_MAN_MINUTE_UNIT.
	 */
	private static Node filterDepartmentsForProductGroupManMinute(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getProdcutGroupManMinuteUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on the product man-minute flag, for PRODUCT_MAN_MINUTE_UNIT.
	 */
	private static Node filterDepartmentsForProductManMinute(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getProductManMinuteUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on the stowing-list equipment owner flag, for
	 * STOWING_LIST_EQUIPMENT_OWNER_UNIT.
	 */
	private static Node filterDepartmentsForStowingListEquipmentOwnerUnit(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getStowingListEquipmentOwnerUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on the product unit flag, for PRODUCT_UNIT.
	 */
	private static Node filterDepartmentsForProductUnitProduction(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getProductUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Only filter that checks for a null affixList or value list; in that case it returns a list
	 * holding at most the current selection instead of throwing. Used for PRODUCT_GROUP_UNIT.
	 */
	private static Node filterDepartmentsForProductGroupUnitProduction(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		if ((affixList != null) && (affixList.getValue() != null)) {
			for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
				if (Boolean.TRUE.equals(internalCostCenterComplete.getProductGroupUnit())) {
					list.addChild(INodeCreator.getDefaultImpl()
							.getNode4DTO(internalCostCenterComplete, true, true), 0L);
					list.getValue().add(internalCostCenterComplete);
					centers.add(internalCostCenterComplete);
				}
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on the article-in-product flag, for ARTICLE_IN_PRODUCT_UNIT.
	 */
	private static Node filterDepartmentsForArticleInProductUnitProduction(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getArticleInProductUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on the article-in-product man-minute flag, for
	 * ARTICLE_IN_PRODUCT_MAN_MINUTE_UNIT.
	 */
	private static Node filterDepartmentsForArticleInProductUnitManMinute(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getArticleInProductManMinuteUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on the recipe-in-product flag, for RECIPE_IN_PRODUCT_UNIT.
	 */
	private static Node filterDepartmentsForRecipeInProductUnitProduction(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getRecipeInProductUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Same template on the recipe-in-product man-minute flag, for
	 * RECIPE_IN_PRODUCT_MAN_MINUTE_UNIT.
	 */
	private static Node filterDepartmentsForRecipeInProductUnitManMinute(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (Boolean.TRUE.equals(internalCostCenterComplete.getRecipeInProductManMinuteUnit())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * PRODUCTION keeps centers whose production-unit flag holds, and NOT_PRODUCTION keeps the
	 * rest, so the two split the centers into disjoint groups. The flag is used directly as the
	 * condition rather than through Boolean.TRUE.equals as in the other filters.
	 */
	private static Node filterDepartmentsForProduction(final Node<List<InternalCostCenterComplete>> affixList,
			final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (internalCostCenterComplete.getIsProductionUnit()) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Complement of filterDepartmentsForProduction; a current selection that is a production unit
	 * is still appended as a child so it stays visible.
	 */
	private static Node filterDepartmentsForNotProduction(
			final Node<List<InternalCostCenterComplete>> affixList, final Node<InternalCostCenterComplete> currentSelection) {
		final Node<List<InternalCostCenterComplete>> list = new ListNode();
		list.setValue(new ArrayList<InternalCostCenterComplete>(), 0L);
		final Set<InternalCostCenterComplete> centers = new HashSet<InternalCostCenterComplete>();
		for (final InternalCostCenterComplete internalCostCenterComplete : affixList.getValue()) {
			if (!internalCostCenterComplete.getIsProductionUnit()) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(internalCostCenterComplete, true, true),
						0L);
				list.getValue().add(internalCostCenterComplete);
				centers.add(internalCostCenterComplete);
			}
		}
		if ((currentSelection != null) && (currentSelection.getValue() != null)) {
			if (!centers.contains(currentSelection.getValue())) {
				list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(currentSelection.getValue(), true,
						true), 0L);
			}
		}
		return list;
	}

	/**
	 * Valid before HasWarnings as Words labels.
	 */
	public static ComboBox getRecipeValidationCombo(final boolean withAll) {
		final ComboBox b = new ComboBox();
		if (withAll) {
			b.addItem(Words.All);
		}
		b.addItem(Words.Valid);
		b.addItem(Words.HasWarnings);
		return b;
	}

	/**
	 * Every ChangeNotificationStateE constant in declaration order after the optional All.
	 */
	public static ComboBox getChangeNotificationStateComboBox(final boolean withAll) {
		final ComboBox box = new ComboBox();
		if (withAll) {
			box.addItem(Words.All);
		}
		for (final ChangeNotificationStateE e : ChangeNotificationStateE.values()) {
			box.addItem(e);
		}
		return box;
	}

	/**
	 * Every ChangeNotificationTypeE constant in declaration order after the optional All.
	 */
	public static ComboBox getChangeNotificationTypeComboBox(final boolean withAll) {
		final ComboBox box = new ComboBox();
		if (withAll) {
			box.addItem(Words.All);
		}
		for (final ChangeNotificationTypeE e : ChangeNotificationTypeE.values()) {
			box.addItem(e);
		}
		return box;
	}
}
