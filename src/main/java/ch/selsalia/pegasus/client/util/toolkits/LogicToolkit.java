/*
 * Static helpers for editing a stowing list held as a tree of Node objects, and for tidying its
 * DTOs before they are used elsewhere. Stowed quantities form a chain. Each deliverable owns a
 * delivery instruction, which holds galley distribution rules, which hold equipment distribution
 * rules, which hold delivery-space distribution rules (batches). addNewDeliveryBatch builds this
 * chain and mirrors each rule as a DTOProxyNode under the galley set, the equipment and the tray;
 * deleteBatch and deleteTray take both sides apart again. After such edits,
 * revalidateDeliveryInstructions recomputes absolute amounts and galley percentages, validateOrder
 * and revalidateLabelSequence renumber sequences, and the stowing list is committed. The only
 * shared state is the sub-module set by setRef2Peg, which getStowingList and the no-argument
 * revalidateDeliveryInstructions read, so it must be set first.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.comparators.DeliveryDistributionRuleSorter;
import ch.selsalia.pegasus.client.comparators.EquipmentDistributionRuleSorter;
import ch.selsalia.pegasus.client.comparators.GalleyDistributionRuleSorter;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.ListItemDragController.DragItemType;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GridSpace;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.ValidationObject;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic.DataInterface;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.HumanNodeOperation;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.ExceptionHandler;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.APassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.AbsolutQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ChoiceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.GalleyFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionSetQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepFunctionQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSpecificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.label.CustomLabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.label.CustomLabelEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ACateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ReturnsCountTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogicToolkit {

	/**
	 * Used only for the debug message logged when revalidateDeliveryInstructions drops a
	 * deliverable whose value is null.
	 */
	static Logger log = LoggerFactory.getLogger(LogicToolkit.class);

	/**
	 * Sub-module that supplies the current stowing list to getStowingList, to addNewDeliveryBatch
	 * through it, and to the no-argument revalidateDeliveryInstructions. It is null until
	 * setRef2Peg is called, so those calls throw a NullPointerException before then. Being static,
	 * one value is shared by every caller.
	 */
	private static PegasusSubModule ref2Peg;

	/**
	 * @param peg the peg to set
	 */
	public static void setRef2Peg(PegasusSubModule peg) {
		LogicToolkit.ref2Peg = peg;
	}

	/**
	 * Turns capacity failures into FATAL screen messages. For each ValidationObject it steps from
	 * the delivery-instruction node to its parent deliverable node, names the deliverable by type,
	 * and builds an HTML message with the planned capacity and the used space in bold. The wording
	 * depends on whether the deliverable's quantityCalculation child holds a step function.
	 * Deliverables of any other type add no message, so the result can be shorter than the input.
	 * An empty input gives an empty list.
	 */
	public static List<ScreenValidationObject> createErrorMessageForPaxes(List<ValidationObject> errors) {
		List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
		for (ValidationObject o : errors) {
			// Unchecked cast: getDiNode must return a delivery-instruction node whose parent is
			// the deliverable node, or the next lines throw.
			Node<DeliveryInstructionComplete> di = (Node<DeliveryInstructionComplete>) o.getDiNode();
			Node<?> n = di.getParent();
			// The quantity calculation is read from the deliverable, not from the instruction, and
			// only its type is used, to pick the wording.
			Node<?> q = n.getChildNamed(new String[] { "quantityCalculation" });
			if (n.getValue() instanceof ProductDeliverableComplete) {
				// Products are named through the registered ProductViewConverter; the second
				// argument passed to convert is always null here.
				Converter<ProductComplete, String> prodC = ConverterRegistry.getConverter(ProductViewConverter.class);
				ScreenValidationObject r = null;
				if (q.getValue() instanceof StepFunctionQuantityCalculationComplete) {
					r = new ScreenValidationObject(ValidationStateE.FATAL, Words.Product + " <b>"
							+ prodC.convert(((ProductDeliverableComplete) n.getValue()).getProduct(), null)
							+ "</b> " + Words.HasStepsDefinedWhichHavenTEnoughSpacePlannedCapacityIs + " <b>"
							+ o.getMaxCapacity() + "</b>" + Words.UsedSpaceIs + " <b>" + o.getStowedStuff()
							+ "</b>)");
				} else {
					r = new ScreenValidationObject(ValidationStateE.FATAL,
							Words.Product + " <b>"
									+ prodC.convert(((ProductDeliverableComplete) n.getValue()).getProduct(), null) + "</b> "
									+ Words.HasNotEnoughSpacePlannedCapacityIs + " <b>" + o.getMaxCapacity() + "</b>" + Words.UsedSpaceIs
									+ " <b>" + o.getStowedStuff() + "</b>)");
				}
				rets.add(r);
			} else if (n.getValue() instanceof ArticleDeliverableLight) {
				Converter<BasicArticleLight, String> prodC = ConverterRegistry.getConverter(BasicArticleConverter.class);
				ScreenValidationObject r = null;
				if (q.getValue() instanceof StepFunctionQuantityCalculationComplete) {
					r = new ScreenValidationObject(ValidationStateE.FATAL, Words.Article + " <b>"
							+ prodC.convert(((ArticleDeliverableLight) n.getValue()).getArticle(), null)
							+ "</b> " + Words.HasStepsDefinedWhichHavenTEnoughSpacePlannedCapacityIs + " <b>"
							+ o.getMaxCapacity() + "</b>" + Words.UsedSpaceIs + " <b>" + o.getStowedStuff()
							+ "</b>)");
				} else {
					r = new ScreenValidationObject(ValidationStateE.FATAL,
							Words.Article + " <b>"
									+ prodC.convert(((ArticleDeliverableLight) n.getValue()).getArticle(), null) + "</b> "
									+ Words.HasNotEnoughSpacePlannedCapacityIs + " <b>" + o.getMaxCapacity() + "</b>" + Words.UsedSpaceIs
									+ " <b>" + o.getStowedStuff() + "</b>)");
				}
				rets.add(r);
			} else if (n.getValue() instanceof ArticleDeliverableComplete) {
				Converter<BasicArticleLight, String> prodC = ConverterRegistry.getConverter(BasicArticleConverter.class);
				ScreenValidationObject r = null;
				if (q.getValue() instanceof StepFunctionQuantityCalculationComplete) {
					r = new ScreenValidationObject(ValidationStateE.FATAL, Words.Article + " <b>"
							+ prodC.convert(((ArticleDeliverableComplete) n.getValue()).getArticle(), null)
							+ "</b> " + Words.HasStepsDefinedWhichHavenTEnoughSpacePlannedCapacityIs + " <b>"
							+ o.getMaxCapacity() + "</b>" + Words.UsedSpaceIs + " <b>" + o.getStowedStuff()
							+ "</b>)");
				} else {
					r = new ScreenValidationObject(ValidationStateE.FATAL,
							Words.Article + " <b>"
									+ prodC.convert(((ArticleDeliverableComplete) n.getValue()).getArticle(), null) + "</b> "
									+ Words.HasNotEnoughSpacePlannedCapacityIs + " <b>" + o.getMaxCapacity() + "</b>"
									+ Words.UsedSpaceIs + " <b>" + o.getStowedStuff() + "</b>)");
				}
				rets.add(r);
			} else if (n.getValue() instanceof ServiceDeliverableComplete) {
				// Services have no converter: the name is built by
				// MealPlanToolkit.createServicePartString from the deliverable's loadingGroup
				// child node, with true as its flag.
				ScreenValidationObject r = null;
				if (q.getValue() instanceof StepFunctionQuantityCalculationComplete) {
					r = new ScreenValidationObject(
							ValidationStateE.FATAL,
							Words.Service + " <b>"
									+ MealPlanToolkit.createServicePartString(n.getChildNamed(new String[] { "loadingGroup" }), true)
									+ "</b> "
									+ Words.HasStepsDefinedWhichHavenTEnoughSpacePlannedCapacityIs + " <b>" + o.getMaxCapacity()
									+ "</b>" + Words.UsedSpaceIs + " <b>" + o.getStowedStuff()
									+ "</b>)");
				} else {
					r = new ScreenValidationObject(
							ValidationStateE.FATAL,
							Words.Service + " <b>"
									+ MealPlanToolkit.createServicePartString(n.getChildNamed(new String[] { "loadingGroup" }), true)
									+ "</b> "
									+ Words.HasNotEnoughSpacePlannedCapacityIs + " <b>" + o.getMaxCapacity() + "</b>"
									+ Words.UsedSpaceIs + " <b>" + o.getStowedStuff()
									+ "</b>)");
				}
				rets.add(r);
			}
		}
		return rets;
	}

	/**
	 * Convenience overload: the empty space name makes the main overload name the insert after its
	 * tray type.
	 */
	public static Node<GalleyEquipmentInsertComplete> getNewGalleyEquipmentInsert(GridSpace gridSpace,
			Node<GalleyEquipmentInsertTypeComplete> tray, final Node<GalleyEquipmentComplete> equipment) {
		return getNewGalleyEquipmentInsert(gridSpace, tray, "", equipment);
	}

	/**
	 * Creates a new, unattached insert node of the given tray type at a grid cell. The grid x goes
	 * to the z coordinate and the grid y to y, while x stays 0; a cell at x=3, y=5 gives
	 * coordinates (0.0, 5.0, 3.0). A null or empty spaceName falls back to the type's name. A
	 * label configuration with display on is attached when the type is the loose equipment insert
	 * type from the system settings, or when the equipment's generateReservedSpaceLabels flag is
	 * true.
	 */
	public static Node<GalleyEquipmentInsertComplete> getNewGalleyEquipmentInsert(GridSpace gridSpace,
			Node<GalleyEquipmentInsertTypeComplete> tray, String spaceName, final Node<GalleyEquipmentComplete> equipment) {
		GalleyEquipmentInsertComplete ds = new GalleyEquipmentInsertComplete();
		ds.setType((GalleyEquipmentInsertTypeComplete) tray.getValue());
		ds.setCoordinates(new Coordinate3dComplete(0.0, gridSpace.getY(), gridSpace.getX()));
		if (spaceName == null || spaceName.equals("")) {
			ds.setSpaceName(((GalleyEquipmentInsertTypeComplete) tray.getValue()).getName());
		} else {
			ds.setSpaceName(spaceName);
		}
		// The insert takes a fresh client id from ADTO.getNextId, as the label configuration below
		// does.
		ds.setClientOId(ADTO.getNextId());
		boolean hasLabel = false;
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// The loose equipment insert type always gets a label, whatever the equipment's flag says.
		if (ds.getType().equals(settings.getLooseEquipmentInsertType())) {
			hasLabel = true;
		} else {
			boolean d = false;
			// The equipment flag is read only when it is non-null; a missing value just leaves the
			// insert without a label.
			if (equipment.getChildNamed(new String[] { "generateReservedSpaceLabels" }).getValue() != null) {
				d = (Boolean) equipment.getChildNamed(new String[] { "generateReservedSpaceLabels" }).getValue();
				hasLabel = d;
			}
		}
		if (hasLabel) {
			LabelConfigurationComplete lc = new LabelConfigurationComplete();
			lc.setClientOId(ADTO.getNextId());
			ds.setLabelConfiguration(lc);
			lc.setDisplay(true);
		}
		return INodeCreator.getDefaultImpl().getNode4DTO(ds, true, false);
	}

	/**
	 * Creates a new, unattached reserved-space node at a grid cell, holding itemsPerTray items of
	 * the given insert type. Its position follows the same mapping as inserts: grid x to z, grid y
	 * to y, and x fixed at 0. Its size maps grid height to height and grid width to depth, with
	 * width 0, so a cell of width 4 and height 2 gives dimension (0.0, 2.0, 4.0). The space name
	 * is taken as passed, with no fallback.
	 */
	public static Node<GalleyEquipmentReservedSpaceComplete> getNewReservedSpace(GridSpace gridSpace,
			Node<GalleyEquipmentInsertTypeComplete> tray, final Node<GalleyEquipmentComplete> equipment, int itemsPerTray, String spaceName) {
		GalleyEquipmentReservedSpaceComplete ds = new GalleyEquipmentReservedSpaceComplete();
		ds.setClientOId(ADTO.getNextId());
		ds.setContainedInsertType((GalleyEquipmentInsertTypeComplete) tray.getValue());
		Coordinate3dComplete coord = new Coordinate3dComplete();
		coord.setX(0.0);
		coord.setY(gridSpace.getY());
		coord.setZ(gridSpace.getX());
		ds.setCoordinates(coord);
		ds.setItemsPerTray(itemsPerTray);
		// A label configuration with display on is created only when the equipment's
		// generateReservedSpaceLabels flag is true. The flag must be non-null, since unboxing a
		// null Boolean throws a NullPointerException.
		boolean disp = (Boolean) equipment.getChildNamed(new String[] { "generateReservedSpaceLabels" }).getValue();
		if (disp) {
			LabelConfigurationComplete label = new LabelConfigurationComplete();
			label.setClientOId(ADTO.getNextId());
			label.setDisplay(disp);
			ds.setLabelConfiguration(label);
		}
		ds.setSpaceName(spaceName);
		Dimension3dComplete dim = new Dimension3dComplete();
		dim.setWidth(0.0);
		dim.setHeight(gridSpace.getH());
		dim.setDepth(gridSpace.getW());
		ds.setDimension(dim);
		return INodeCreator.getDefaultImpl().getNode4DTO(ds, true, false);
	}

	/**
	 * Creates an insert of the same type as the given insert-type node, named after that type and
	 * placed at the origin; copyTray sets its coordinates and other fields right after. The label
	 * rule matches the grid-cell overload, except that the equipment flag is read only when the
	 * type is not the loose insert type, and must then be non-null. getNode4DTO gets false as its
	 * second argument here, where the other factories pass true.
	 */
	public static Node<GalleyEquipmentInsertComplete> getNewGalleyEquipmentInsert(
			Node<GalleyEquipmentInsertTypeComplete> orginal, Node<GalleyEquipmentComplete> equipment, long unDoId) {
		GalleyEquipmentInsertComplete insert = new GalleyEquipmentInsertComplete();
		insert.setSpaceName(((GalleyEquipmentInsertTypeComplete) orginal.getValue()).getName());
		insert.setType((GalleyEquipmentInsertTypeComplete) orginal.getValue());
		insert.setClientOId(ADTO.getNextId());
		boolean hasLabel = false;
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// The settings' loose insert type is the receiver of equals, so the system settings must
		// define one.
		if (settings.getLooseEquipmentInsertType().equals(orginal.getValue())) {
			// We have a label
			hasLabel = true;
		} else if (((Boolean) equipment.getChildNamed(new String[] { "generateReservedSpaceLabels" }).getValue()).booleanValue()) {
			// Also a label
			hasLabel = true;
		} else {
			// No label
			hasLabel = false;
		}
		if (hasLabel) {
			LabelConfigurationComplete lc = new LabelConfigurationComplete();
			lc.setClientOId(ADTO.getNextId());
			insert.setLabelConfiguration(lc);
			lc.setDisplay(true);
		}
		insert.setCoordinates(new Coordinate3dComplete(0.0, 0.0, 0.0));
		return INodeCreator.getDefaultImpl().getNode4DTO(insert, false, false);
	}

	/**
	 * Creates a custom label entry with the given text and appends it, under unDoId, to the
	 * labelConfiguration-customEntries list of the tray or equipment node. currentTray must be
	 * non-null, since its value is read first. The sequence number is one past the highest already
	 * used on that node: an equipment node uses getNextSequenceNr4Equipment, and anything else is
	 * treated as a delivery space. The entry node is returned even when the node has no label
	 * configuration and nothing is attached.
	 */
	public static Node<CustomLabelEntryComplete> getNewCustomerLabelEntry(Node<?> currentTray, String text,
			long unDoId) {
		CustomLabelEntryComplete lEntry = new CustomLabelEntryComplete();
		lEntry.setClientOId(ADTO.getNextId());
		lEntry.setDescriptionText(text);
		int index = 0;
		if (currentTray.getValue() instanceof GalleyEquipmentComplete) {
			index = getNextSequenceNr4Equipment((Node<GalleyEquipmentComplete>) currentTray);
		} else {
			index = getNextSequenceNr4Insert((Node<? extends DeliverySpaceComplete>) currentTray);
		}
		// For a tray whose rules use sequence numbers 0 and 1 and whose custom entries use 2, the
		// new entry gets 3.
		lEntry.setLabelSequenceNumber(index);
		Node<CustomLabelEntryComplete> nEntry = INodeCreator.getDefaultImpl().getNode4DTO(lEntry, false,
				false);
		if (currentTray != null) {
			if (currentTray.getChildNamed(new String[] { "labelConfiguration" }) != null) {
				if (currentTray.getChildNamed(new String[] { "labelConfiguration-customEntries" }) != null) {
					currentTray.getChildNamed(new String[] { "labelConfiguration-customEntries" }).addChild(nEntry, unDoId);
				}
			}
		}
		return nEntry;
	}

	/**
	 * Finds the tray-side node of a batch that belongs to the given instruction. Each
	 * delivery-space rule of the instruction, reached through its galley and equipment rules, is
	 * compared by DTO equality with each rule listed under the drawer's distributionRules. The
	 * drawer's node for the first match is returned. A null result makes addNewDeliveryBatch
	 * create a new batch instead of adding to an existing one.
	 */
	private static Node<DeliverySpaceDistributionRuleComplete> getBatch4DrawerAndProduct(
			Node<? extends DeliverySpaceComplete> drawer, Node<?> product,
			Node<DeliveryInstructionComplete> instruction) {
		Iterator<Node<?>> it2 = instruction.getChildNamed(new String[] { "galleyDistributionRules" }).getChilds();
		while (it2.hasNext()) {
			Node<GalleyDistributionRuleComplete> db = (Node<GalleyDistributionRuleComplete>) it2.next();
			Iterator<Node<?>> it3 = db.getChildNamed(new String[] { "equipmentDistributionRules" }).getChilds();
			while (it3.hasNext()) {
				Node<EquipmentDistributionRuleComplete> edb = (Node<EquipmentDistributionRuleComplete>) it3
						.next();
				Iterator<Node<?>> it4 = edb.getChildNamed(new String[] { "insertDistributionRule" }).getChilds();
				while (it4.hasNext()) {
					Node<DeliverySpaceDistributionRuleComplete> idb = (Node<DeliverySpaceDistributionRuleComplete>) it4
							.next();
					Iterator<Node<?>> it5 = drawer.getChildNamed(new String[] { "distributionRules" }).getChilds();
					while (it5.hasNext()) {
						Node<DeliverySpaceDistributionRuleComplete> dbInDrawer = (Node<DeliverySpaceDistributionRuleComplete>) it5
								.next();
						if (((DeliverySpaceDistributionRuleComplete) dbInDrawer.getValue())
								.equals(((DeliverySpaceDistributionRuleComplete) idb.getValue()))) {
							return dbInDrawer;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Counterpart of getBatch4DrawerAndProduct: returns the node in the instruction's own rule
	 * tree whose DTO equals the given batch, or null. addNewDeliveryBatch uses it to write the new
	 * quantity into that node as well as into the tray-side one.
	 */
	private static Node<DeliverySpaceDistributionRuleComplete> getBatchInInstruction(
			Node<DeliverySpaceDistributionRuleComplete> batch, Node<DeliveryInstructionComplete> instruction) {
		Iterator<Node<?>> it2 = instruction.getChildNamed(new String[] { "galleyDistributionRules" }).getChilds();
		while (it2.hasNext()) {
			Node<GalleyDistributionRuleComplete> gdb = (Node<GalleyDistributionRuleComplete>) it2.next();
			Iterator<Node<?>> it3 = gdb.getChildNamed(new String[] { "equipmentDistributionRules" }).getChilds();
			while (it3.hasNext()) {
				Node<EquipmentDistributionRuleComplete> edb = (Node<EquipmentDistributionRuleComplete>) it3
						.next();
				Iterator<Node<?>> it4 = edb.getChildNamed(new String[] { "insertDistributionRule" }).getChilds();
				while (it4.hasNext()) {
					Node<DeliverySpaceDistributionRuleComplete> idb = (Node<DeliverySpaceDistributionRuleComplete>) it4
							.next();
					if (((DeliverySpaceDistributionRuleComplete) idb.getValue())
							.equals(((DeliverySpaceDistributionRuleComplete) batch.getValue()))) {
						return idb;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Reads through the static sub-module, so setRef2Peg must have been called first.
	 */
	public static Node<IStowingListComplete> getStowingList() {
		return LogicToolkit.ref2Peg.getStowingList();
	}

	/**
	 * Returns the equipment distribution rule that contains a delivery-space rule equal to
	 * distRule, searching only the given instruction. The first match in galley and equipment
	 * order wins, and null means none was found.
	 */
	@SuppressWarnings("unchecked")
	public static Node<EquipmentDistributionRuleComplete> getEquipmentDistribution4InsertDistributionRule(
			Node<DeliverySpaceDistributionRuleComplete> distRule, Node<DeliveryInstructionComplete> dis) {
		Node<DeliveryInstructionComplete> di = dis;
		Iterator<Node<?>> it2 = di.getChildNamed(new String[] { "galleyDistributionRules" }).getChilds();
		while (it2.hasNext()) {
			Node<GalleyDistributionRuleComplete> gi = (Node<GalleyDistributionRuleComplete>) it2.next();
			Iterator<Node<?>> it3 = gi.getChildNamed(new String[] { "equipmentDistributionRules" }).getChilds();
			while (it3.hasNext()) {
				Node<EquipmentDistributionRuleComplete> ei = (Node<EquipmentDistributionRuleComplete>) it3
						.next();
				Iterator<Node<?>> it4 = ei.getChildNamed(new String[] { "insertDistributionRule" }).getChilds();
				while (it4.hasNext()) {
					Node<DeliverySpaceDistributionRuleComplete> dsi = (Node<DeliverySpaceDistributionRuleComplete>) it4
							.next();
					if (((DeliverySpaceDistributionRuleComplete) dsi.getValue())
							.equals(((DeliverySpaceDistributionRuleComplete) distRule.getValue()))) {
						return ei;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Searches every deliverable of the list for an instruction whose rule tree contains a
	 * delivery-space rule equal to distRule, and returns that instruction node. A null list
	 * returns null, as does a miss. copyTray calls this with the stowing list the tray is copied
	 * from.
	 */
	@SuppressWarnings({ "unchecked" })
	public static Node<DeliveryInstructionComplete> getDeliveryInstruction4InsertDistributionRule(
			Node<DeliverySpaceDistributionRuleComplete> distRule, Node<List<DeliverableComplete>> dis) {
		if (dis != null) {
			Iterator<Node<?>> it = dis.getFailSafeChildIterator();
			while (it.hasNext()) {
				// Each child of the deliverables node is a deliverable, and its
				// deliveryInstruction child must exist, or the next lines throw.
				Node<DeliveryInstructionComplete> di = it.next().getChildNamed(new String[] { "deliveryInstruction" });
				Node<?> gdr = di.getChildNamed(new String[] { "galleyDistributionRules" });
				Iterator<Node<?>> it2 = gdr.getFailSafeChildIterator();
				while (it2.hasNext()) {
					Node<GalleyDistributionRuleComplete> gdrs = (Node<GalleyDistributionRuleComplete>) it2.next();
					Node<?> edr = gdrs.getChildNamed(new String[] { "equipmentDistributionRules" });
					Iterator<Node<?>> it3 = edr.getFailSafeChildIterator();
					while (it3.hasNext()) {
						Node<EquipmentDistributionRuleComplete> edrs = (Node<EquipmentDistributionRuleComplete>) it3
								.next();
						Node<?> idr = edrs.getChildNamed(new String[] { "insertDistributionRule" });
						Iterator<Node<?>> it4 = idr.getFailSafeChildIterator();
						while (it4.hasNext()) {
							Node<DeliverySpaceDistributionRuleComplete> idrs = (Node<DeliverySpaceDistributionRuleComplete>) it4
									.next();
							if (((DeliverySpaceDistributionRuleComplete) idrs.getValue())
									.equals(((DeliverySpaceDistributionRuleComplete) distRule.getValue()))) {
								return di;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The same search one level higher: returns the instruction whose galley rules hold an
	 * equipment rule equal to distRule. A null list returns null at once.
	 */
	@SuppressWarnings({ "unchecked" })
	public static Node<DeliveryInstructionComplete> getDeliveryInstruction4EquipmentDistributionRule(
			Node<EquipmentDistributionRuleComplete> distRule, Node<List<DeliverableComplete>> deliveryInstructions) {
		if (deliveryInstructions == null) {
			return null;
		}
		Iterator<Node<?>> it = deliveryInstructions.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<DeliveryInstructionComplete> di = it.next().getChildNamed(new String[] { "deliveryInstruction" });
			Node<?> gdr = di.getChildNamed(new String[] { "galleyDistributionRules" });
			Iterator<Node<?>> it2 = gdr.getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node<GalleyDistributionRuleComplete> gdrs = (Node<GalleyDistributionRuleComplete>) it2.next();
				Node<?> edr = gdrs.getChildNamed(new String[] { "equipmentDistributionRules" });
				Iterator<Node<?>> it3 = edr.getFailSafeChildIterator();
				while (it3.hasNext()) {
					Node<EquipmentDistributionRuleComplete> edrs = (Node<EquipmentDistributionRuleComplete>) it3
							.next();
					if (((EquipmentDistributionRuleComplete) distRule.getValue())
							.equals(((EquipmentDistributionRuleComplete) edrs.getValue()))) {
						return di;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Finds the instruction of the deliverable already stowing the dragged item, or returns null
	 * so that the caller creates a new one. Deliverables are tested in list order and the first
	 * match wins. Products and both article forms match when their product or article equals the
	 * item's value. Service deliverables match by loading group. SPML meal type deliverables match
	 * a Triple of meal type, service or schedule, and display text.
	 */
	@SuppressWarnings("unchecked")
	private static Node<DeliveryInstructionComplete> getDeliveryInstruction4Product(
			Node<? extends DeliverySpaceComplete> drawer, Node<?> product, Node<IStowingListComplete> stw) {
		Node<List<DeliverableComplete>> deliveryInstructions = stw.getChildNamed(new String[] { "deliverables" });
		Node<DeliveryInstructionComplete> rv = null;
		Iterator<Node<?>> it = deliveryInstructions.getChilds();
		while (it.hasNext()) {
			Node<DeliverableComplete> deliverableItem = (Node<DeliverableComplete>) it.next();
			Node<DeliveryInstructionComplete> d = deliverableItem.getChildNamed(new String[] { "deliveryInstruction" });
			if (deliverableItem.getValue(ProductDeliverableComplete.class) != null) {
				if (((ProductDeliverableComplete) deliverableItem.getValue(ProductDeliverableComplete.class)).getProduct()
						.equals(product.getValue())) {
					// Now we have it:
					return d;
				}
			} else if (deliverableItem.getValue(ArticleDeliverableLight.class) != null) {
				if (((ArticleDeliverableLight) deliverableItem.getValue(ArticleDeliverableLight.class)).getArticle()
						.equals(product.getValue())) {
					// Now we have it:
					return d;
				}
			} else if (deliverableItem.getValue(ArticleDeliverableComplete.class) != null) {
				if (((ArticleDeliverableComplete) deliverableItem.getValue(ArticleDeliverableComplete.class)).getArticle()
						.equals(product.getValue())) {
					// Now we have it:
					return d;
				}
			} else if (deliverableItem.getValue() instanceof ServiceDeliverableComplete) {
				// A value that is itself a deliverable comes from the stowing tree, so its
				// loadingGroup child is compared; otherwise the item is a loading group from a
				// meal plan tree.
				if (product.getValue() instanceof DeliverableComplete) {
					// from Tree:
					if (((ServiceDeliverableComplete) deliverableItem.getValue()).getLoadingGroup().equals(
							product.getChildNamed(new String[] { "loadingGroup" }).getValue())) {
						return d;
					}
				} else {
					if (((ServiceDeliverableComplete) deliverableItem.getValue()).getLoadingGroup() != null) {
						if (((ServiceDeliverableComplete) deliverableItem.getValue()).getLoadingGroup().equals(product.getValue())) {

							// The containing service is checked five and then three ancestors up.
							// These are the same two depths addNewDeliveryBatch uses to tell a
							// schedule-variant tree from a catering-service tree. An equal loading
							// group under another service does not match.
							if (((ServiceDeliverableComplete) deliverableItem.getValue()).getLoadingGroup().getContainingService()
									.equals(product.getParent().getParent().getParent().getParent().getParent().getValue())) {

								return d;
							} else if (((ServiceDeliverableComplete) deliverableItem.getValue()).getLoadingGroup()
									.getContainingService().equals(product.getParent().getParent().getParent().getValue())) {
								return d;
							}
						}
					}
				}
			} else if (deliverableItem.getValue() instanceof SPMLMealTypeDeliverableComplete) {
				if (product.getValue() instanceof Triple<?, ?, ?>) {
					Triple<MealTypeComplete, Object, String> value = (Triple<MealTypeComplete, Object, String>) product
							.getValue();
					SPMLMealTypeDeliverableComplete mt = (SPMLMealTypeDeliverableComplete) deliverableItem.getValue();
					// Skips a deliverable whose SPML flag disagrees with the text. With a text
					// containing SPML, only deliverables with getSpml true are kept; with any
					// other text, only those with false.
					if ((value.getU().contains("SPML") ? !mt.getSpml() : mt.getSpml())) {
						continue;
					}
					if (!mt.getMealType().equals(value.getS())) {
						continue;
					}
					// A meal type deliverable with a service is matched on that service alone.
					// Only without one is the schedule compared, and with neither it never
					// matches.
					if (mt.getService() != null) {
						if (mt.getService().equals(value.getT())) {
							return d;
						}
					} else if (mt.getServiceSchedule() != null) {
						if ((mt.getServiceSchedule().equals(value.getT()))) {
							return d;
						}
					}
				}
			}
		}
		return rv;
	}

	/**
	 * A delivery space sits in its equipment's deliverySpaces list, so the equipment is two levels
	 * up. The cast is unchecked and assumes the tray is attached.
	 */
	private static Node<GalleyEquipmentComplete> getEquipment4Drawer(Node<? extends DeliverySpaceComplete> insert) {
		Node<?> equipment = insert.getParent().getParent();
		return (Node<GalleyEquipmentComplete>) equipment;
	}

	/**
	 * Climbs four levels to the galley equipment set. When that node's value is not a
	 * GalleyEquipmentSetComplete, the space is taken to sit two levels deeper, and the climb goes
	 * on to six levels. The second result is cast without a check.
	 */
	private static Node<GalleyEquipmentSetComplete> getEquipmentSet4Drawer(Node<? extends DeliverySpaceComplete> insert) {
		Node<?> galley = insert.getParent().getParent().getParent().getParent();
		if (!(galley.getValue() instanceof GalleyEquipmentSetComplete)) {
			galley = galley.getParent().getParent();
		}
		return (Node<GalleyEquipmentSetComplete>) galley;
	}

	/**
	 * Returns the instruction's galley rule whose galleyEquipmentSet child equals the set's value,
	 * or null. Each rule's set child must hold a value, since equals is called on it.
	 */
	private static Node<GalleyDistributionRuleComplete> getDistributionRule4Galley(
			Node<DeliveryInstructionComplete> instruction, Node<GalleyEquipmentSetComplete> galley) {
		Iterator<Node<?>> it = instruction.getChildNamed(new String[] { "galleyDistributionRules" }).getChilds();
		while (it.hasNext()) {
			@SuppressWarnings("unchecked") Node<GalleyDistributionRuleComplete> gRules = (Node<GalleyDistributionRuleComplete>) it
					.next();
			if (gRules.getChildNamed(new String[] { "galleyEquipmentSet" }).getValue().equals(galley.getValue())) {
				return gRules;
			}
		}
		return null;
	}

	/**
	 * The same as getDistributionRule4Galley one level down: the galley rule's equipment rule
	 * whose galleyEquipment child equals the equipment's value, or null.
	 */
	private static Node<EquipmentDistributionRuleComplete> getDistributionRule4Equipment(
			Node<GalleyDistributionRuleComplete> gRule, Node<GalleyEquipmentComplete> equipment) {
		@SuppressWarnings("unchecked") Iterator<Node<?>> it = gRule.getChildNamed(new String[] { "equipmentDistributionRules" })
				.getChilds();
		while (it.hasNext()) {
			Node<EquipmentDistributionRuleComplete> eRule = (Node<EquipmentDistributionRuleComplete>) it.next();
			if (eRule.getChildNamed(new String[] { "galleyEquipment" }).getValue().equals(equipment.getValue())) {
				return eRule;
			}
		}
		return null;
	}

	/**
	 * Compares the three unboxed doubles exactly, so 10.0 and 10.0000001 differ. The check is
	 * symmetric despite the parameter names, and a null width, height or depth throws a
	 * NullPointerException.
	 */
	public static boolean areDimensionsEquals(Dimension3dComplete outside, Dimension3dComplete inside) {
		if ((outside.getWidth().doubleValue() == inside.getWidth().doubleValue())
				&& (outside.getHeight().doubleValue() == inside.getHeight().doubleValue())
				&& (outside.getDepth().doubleValue() == inside.getDepth().doubleValue())) {
			return true;
		}
		return false;
	}

	/**
	 * Copies label settings from the template node to the label node, field by field, with undo id
	 * 0: display, colour, print count, remark, the checker-sheet and default-label flags, and both
	 * layouts. The label's custom entries are replaced with new DTOs that copy amount, text and
	 * sequence number, each with a fresh client id. Nothing changes when either node or its value
	 * is null, and the label node is returned in every case.
	 */
	public static Node<?> copyLabelConfiguration(Node<?> template, Node<?> label) {
		if ((template != null) && (label != null)) {
			if ((template.getValue() != null) && (label.getValue() != null)) {
				label.getChildNamed(new String[] { "display" }).setValue(
						template.getChildNamed(new String[] { "display" }).getValue(), 0l);
				label.getChildNamed(new String[] { "labelColor" }).setValue(
						template.getChildNamed(new String[] { "labelColor" }).getValue(), 0l);
				// Clearing first stops repeated copies from piling up entries on the label.
				label.getChildNamed(new String[] { "customEntries" }).removeAllChilds();
				Iterator<Node<?>> it = template.getChildNamed(new String[] { "customEntries" }).getChilds();
				while (it.hasNext()) {
					Node<?> nn = it.next();
					CustomLabelEntryComplete l = new CustomLabelEntryComplete();
					l.setClientOId(ADTO.getNextId());
					// A null amount becomes 0.
					if (nn.getChildNamed(new String[] { "amount" }).getValue() != null) {
						l.setAmount((Integer) nn.getChildNamed(new String[] { "amount" }).getValue());
					} else {
						l.setAmount(0);
					}
					l.setDescriptionText((String) nn.getChildNamed(new String[] { "descriptionText" }).getValue());
					l.setLabelSequenceNumber((Integer) nn.getChildNamed(new String[] { "labelSequenceNumber" }).getValue());
					label.getChildNamed(new String[] { "customEntries" }).addChild(
							INodeCreator.getDefaultImpl().getNode4DTO(l, true, false), 0l);
				}
				label.getChildNamed(new String[] { "printCount" }).setValue(
						template.getChildNamed(new String[] { "printCount" }).getValue(), 0l);
				label.getChildNamed(new String[] { "remark" }).setValue(
						template.getChildNamed(new String[] { "remark" }).getValue(), 0l);
				label.getChildNamed(new String[] { "ignoreUncheckedEntriesOnCheckerSheet" }).setValue(
						template.getChildNamed(new String[] { "ignoreUncheckedEntriesOnCheckerSheet" }).getValue(),
						0l);
				label.getChildNamed(new String[] { "useDefaultLabel" }).setValue(
						template.getChildNamed(new String[] { "useDefaultLabel" }).getValue(), 0l);
				label.getChildNamed(new String[] { "useDefaultSPMLLabel" }).setValue(
						template.getChildNamed(new String[] { "useDefaultSPMLLabel" }).getValue(), 0l);
				label.getChildNamed(new String[] { "labelLayout" }).setValue(
						template.getChildNamed(new String[] { "labelLayout" }).getValue(), 0l);
				label.getChildNamed(new String[] { "spmlLabelLayout" }).setValue(
						template.getChildNamed(new String[] { "spmlLabelLayout" }).getValue(), 0l);
			}
		}
		return label;
	}

	/**
	 * Copies a tray into the equipment that contains currentSelectedNode, at new y and z
	 * coordinates, then re-stows each of its batches there through addNewDeliveryBatch. Inserts
	 * are rebuilt with getNewGalleyEquipmentInsert, and their descriptive fields, flags and cost
	 * centres are copied; reserved spaces are rebuilt with getNewReservedSpace. The instructions
	 * behind the copied batches are looked up in orgStowingList, while the new batches go into the
	 * list from getStowingList. Coordinates, display, tree changes and the batches use currentId
	 * as undo id.
	 */
	@SuppressWarnings("unchecked") public static void copyTray(Node<?> orgDrawer, Node<?> currentSelectedNode,
			Node<?> currentStowageList, Node<?> orgStowingList, long currentId, double ny, double nz,
			Component source, PegasusSubModule pegasus) {
		Node<? extends DeliverySpaceComplete> newDrawer = null;
		Node<?> currentEquipement = currentSelectedNode;
		NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getLooseEquipmentInsertType();
		// Climbs from the selected node to the first ancestor holding equipment. If there is none,
		// the method returns without any change.
		while ((currentEquipement != null) && (!(currentEquipement.getValue() instanceof GalleyEquipmentComplete))) {
			currentEquipement = currentEquipement.getParent();
		}
		if (currentEquipement == null) {
			return;
		}
		if (orgDrawer.getValue() instanceof GalleyEquipmentInsertComplete) {
			// The label decision uses the equipment the copied tray sits in, its grandparent, not
			// the target equipment; the target's flag is applied afterwards.
			newDrawer = getNewGalleyEquipmentInsert(orgDrawer.getChildNamed(new String[] { "type" }),
					(Node<GalleyEquipmentComplete>) orgDrawer.getParent().getParent(), currentId);
			// The x coordinate is copied, while y and z come from the arguments.
			newDrawer.getChildNamed(new String[] { "coordinates-x" }).setValue(
					orgDrawer.getChildNamed(new String[] { "coordinates-x" }).getValue(), currentId);
			newDrawer.getChildNamed(new String[] { "coordinates-y" }).setValue(ny, currentId);
			newDrawer.getChildNamed(new String[] { "coordinates-z" }).setValue(nz, currentId);
			// This runs after the insert exists, so the copied label settings replace the
			// factory's defaults when both sides have a label configuration.
			copyLabelConfiguration(orgDrawer.getChildNamed(new String[] { "labelConfiguration" }),
					newDrawer.getChildNamed(new String[] { "labelConfiguration" }));

			// These field copies use undo id 0, unlike the coordinate changes above.
			newDrawer.getChildNamed(GalleyEquipmentInsertComplete_.description).setValue(
					(String) orgDrawer.getChildNamed(GalleyEquipmentInsertComplete_.description).getValue(), 0l);
			newDrawer.getChildNamed(GalleyEquipmentInsertComplete_.isOutbound).setValue(
					(Boolean) orgDrawer.getChildNamed(GalleyEquipmentInsertComplete_.isOutbound).getValue(), 0l);
			newDrawer.getChildNamed(GalleyEquipmentInsertComplete_.spaceName).setValue(
					(String) orgDrawer.getChildNamed(GalleyEquipmentInsertComplete_.spaceName).getValue(), 0l);
			newDrawer.getChildNamed(GalleyEquipmentInsertComplete_.isAdditionalOrderSpace).setValue(
					(Boolean) orgDrawer.getChildNamed(GalleyEquipmentInsertComplete_.isAdditionalOrderSpace).getValue(),
					0l);
			newDrawer.getChildNamed(GalleyEquipmentInsertComplete_.isAdditionalSPMLOrderSpace).setValue(
					(Boolean) orgDrawer.getChildNamed(GalleyEquipmentInsertComplete_.isAdditionalSPMLOrderSpace)
							.getValue(),
					0l);
			newDrawer.getChildNamed(GalleyEquipmentInsertComplete_.scanLabel).setValue(
					(Boolean) orgDrawer.getChildNamed(GalleyEquipmentInsertComplete_.scanLabel).getValue(), 0l);
			((List<CostCenterComplete>) newDrawer.getChildNamed(DeliverySpaceComplete_.costCenter)
					.getValue())
					.addAll(((List<CostCenterComplete>) orgDrawer.getChildNamed(DeliverySpaceComplete_.costCenter)
							.getValue()));
			// The cost-centre list was extended directly on the node's value rather than through a
			// setter, so the node is refreshed afterwards.
			newDrawer.getChildNamed(DeliverySpaceComplete_.costCenter).updateNode();
		} else {
			// For a reserved space, GridSpace takes z as x and the new y. Depth and height
			// are passed as width and height, matching getNewReservedSpace.
			GridSpace s = new GridSpace(nz, ny,
					(Double) orgDrawer.getChildNamed(new String[] { "dimension-depth" }).getValue(), (Double) orgDrawer
							.getChildNamed(new String[] { "dimension-height" }).getValue());
			// The reserved space keeps its items per tray and its space name; the target equipment
			// decides its default label.
			newDrawer = getNewReservedSpace(s,
					orgDrawer.getChildNamed(new String[] { "containedInsertType" }),
					(Node<GalleyEquipmentComplete>) currentEquipement, (Integer) orgDrawer.getChildNamed(
							new String[] { "itemsPerTray" }).getValue(),
					(String) orgDrawer.getChildNamed(new String[] { "spaceName" }).getValue());
			copyLabelConfiguration(orgDrawer.getChildNamed(new String[] { "labelConfiguration" }),
					newDrawer.getChildNamed(new String[] { "labelConfiguration" }));
		}
		// The new tray's label display follows the target equipment. It is on when the equipment's
		// generateReservedSpaceLabels flag is true or its type is the loose equipment type from
		// the settings, and off otherwise. This overrides the display copied from the copied tray.
		boolean b = false;
		if (currentEquipement.getChildNamed(new String[] { "generateReservedSpaceLabels" }).getValue() != null) {
			b = (Boolean) currentEquipement.getChildNamed(new String[] { "generateReservedSpaceLabels" })
					.getValue();
		}
		if (!b) {
			GalleyEquipmentTypeComplete e = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
					.getLooseEquipmentType();
			if (currentEquipement.getChildNamed(new String[] { "equipmentType" }).getValue().equals(e)) {
				b = true;
			}
		}
		if (newDrawer.getChildNamed(new String[] { "labelConfiguration" }).getValue() != null) {
			newDrawer.getChildNamed(new String[] { "labelConfiguration-display" }).setValue(b, currentId);
		}
		// The tray is attached before its batches are added, because addNewDeliveryBatch climbs
		// from the tray to its equipment and galley set, which needs the tray in the tree.
		currentEquipement.getChildNamed(new String[] { "deliverySpaces" }).addChild(newDrawer, currentId);
		Iterator<Node<?>> it2 = orgDrawer.getChildNamed(new String[] { "distributionRules" }).getChilds();
		while (it2.hasNext()) {
			Node<DeliverySpaceDistributionRuleComplete> distR = (Node<DeliverySpaceDistributionRuleComplete>) it2
					.next();
			// The quantity node's value is passed on as the amount, so an Integer is stowed as it
			// is.
			Node<Integer> amount = distR.getChildNamed(new String[] { "quantity" });

			Node<DeliveryInstructionComplete> dis = getDeliveryInstruction4InsertDistributionRule(distR, (Node<List<DeliverableComplete>>) orgStowingList
					.getChildNamed(new String[] { "deliverables" }));
			if (dis != null) {
				Node<?> p2 = dis.getParent();
				DragItemType typeOfProduct = null;
				UnitComplete currentUnit = null;
				Node<?> product = null;
				// The deliverable type decides the DragItemType and the node passed as product:
				// the product or article child, or the equipment child for equipment templates.
				// Any other deliverable is passed as the deliverable node itself, with type
				// SERVICE. Only articles carry a unit.
				if (p2.getValue() instanceof ProductDeliverableComplete) {
					typeOfProduct = DragItemType.PRODUCT;
					product = p2.getChildNamed(new String[] { "product" });
				} else if (p2.getValue() instanceof ArticleDeliverableLight
						|| p2.getValue() instanceof ArticleDeliverableComplete) {
					typeOfProduct = DragItemType.ARTICLE;
					product = p2.getChildNamed(new String[] { "article" });
					currentUnit = (UnitComplete) p2.getChildNamed(new String[] { "unit" }).getValue();
				} else if (p2.getValue() instanceof EquipmentTemplateDeliverableComplete) {
					typeOfProduct = DragItemType.EQUIPMENT;
					product = p2.getChildNamed(new String[] { "equipment" });
				} else {
					typeOfProduct = DragItemType.SERVICE;
					product = p2;
				}
				// The new batch keeps the copied rule's showOnLabel flag and label sequence
				// number. showOnLabel must be non-null, because it is unboxed into the boolean
				// parameter.
				addNewDeliveryBatch(newDrawer, product, amount.getValue(), currentId, typeOfProduct, source, pegasus,
						(Boolean) distR.getChildNamed(new String[] { "showOnLabel" })
								.getValue(), currentUnit, (Integer) distR.getChildNamed(
								DeliverySpaceDistributionRuleComplete_.labelSequenceNumber).getValue());
			} else {
				// A rule whose instruction cannot be found is reported to the ExceptionHandler and
				// skipped; the remaining rules are still copied.
				ExceptionHandler.getHandler().fireException(
						Thread.currentThread(),
						new ClientRemoteException("Some error while coping Tray. -> DeliveryInstruction fore InsertDistributionRule not found! Is StowingList "
								+ currentStowageList.getValue() + " and " + distR.getValue(), null, new String[0]), false);
			}
		}
	}

	/**
	 * Stows an amount of a dragged item (product, article, equipment template, service or
	 * meal-type space) in a tray as one recorded operation. If no deliverable in the current
	 * stowing list holds the item, a new deliverable is built with an instruction and a chain of
	 * one galley rule, one equipment rule and one delivery-space rule. Otherwise the existing
	 * instruction either gains a batch for this tray, creating galley and equipment rules as
	 * needed, or the tray's existing batch grows by the amount. Totals are then revalidated and
	 * the list committed. amount may be an Integer or a StoreQuantityComplete; anything else
	 * counts as 0.
	 */
	public static void addNewDeliveryBatch(Node<? extends DeliverySpaceComplete> currentTray, Node<?> product, Object amount,
			long unDoId, DragItemType type, Component source, PegasusSubModule pegasus, boolean onLabel, UnitComplete currentUnit, Integer labelSequence) {
		// directService starts true when the item node has a service child with a value.
		boolean directService = false;
		if (product.getChildNamed(new String[] { "service" }) != null) {
			if (product.getChildNamed(new String[] { "service" }).getValue() != null) {
				directService = true;
			}
		}
		// When the item has at least three ancestors, both branches reset directService to false.
		// It stays true only for a node with a service value and fewer than three ancestors. For
		// example, a node whose great-grandparent is null keeps true, while one with five
		// ancestors gets false.
		if (product.getParent() != null) {
			if (product.getParent().getParent() != null) {
				if (product.getParent().getParent().getParent() != null) {
					if (product.getParent().getParent().getParent().getParent() != null
							&& product.getParent().getParent().getParent().getParent().getParent() != null) {
						directService = false;
					} else {
						directService = false;
					}
				}
			}
		}
		// The operation is published in NodeToolkit.currentOperation for the node changes that
		// follow. It is cleared on the normal path and on both early returns.
		HumanNodeOperation currentNodeOperation = new HumanNodeOperation("Insert a Delivery batch");
		NodeToolkit.currentOperation = currentNodeOperation;
		Node<IStowingListComplete> stw = getStowingList();
		// The lookup searches the current stowing list from getStowingList, so ref2Peg must be
		// set.
		Node<DeliveryInstructionComplete> instruction = getDeliveryInstruction4Product(currentTray, product, stw);
		long currentID = unDoId;
		String resName = "";
		if (instruction == null) { // New Instruction
			DeliverableComplete o = null;
			switch (type) {
			case ADD_SERVICE_TO_SERVICE:
			case SERVICE:
				// For a service from a meal plan tree, the kind of ancestor decides the path: a
				// catering service five levels up or, failing that, three levels up. In both cases
				// the item node must hold a loading group, and the tray's space name is later set
				// from the postfix string built here.
				if ((o == null) && !directService) {
					if (product.getParent().getParent().getParent().getParent().getParent()
							.getValue() instanceof ACateringServiceComplete) {
						o = new ServiceDeliverableComplete();
						o.setClientOId(ADTO.getNextId());
						Node<ALoadingGroupComplete> partNode = (Node<ALoadingGroupComplete>) product;
						((ServiceDeliverableComplete) o).setLoadingGroup((ALoadingGroupComplete) partNode
								.getValue());
						ServiceDeliverableComplete serD = (ServiceDeliverableComplete) o;
						resName = MealPlanToolkit.createPostfixServicePartString(
								((ACateringServiceComplete) serD.getLoadingGroup().getContainingService())
										.getCabinClass(),
								((ACateringServiceComplete) serD.getLoadingGroup().getContainingService()).getLegs(),
								(ALoadingGroupComplete) serD.getLoadingGroup(),
								((ACateringServiceComplete) serD.getLoadingGroup().getContainingService()).getType(),
								false, null);
					} else if (product.getParent().getParent().getParent()
							.getValue() instanceof ACateringServiceComplete) {
						o = new ServiceDeliverableComplete();
						o.setClientOId(ADTO.getNextId());
						Node<ALoadingGroupComplete> partNode = (Node<ALoadingGroupComplete>) product;
						((ServiceDeliverableComplete) o).setLoadingGroup((ALoadingGroupComplete) partNode
								.getValue());
						ServiceDeliverableComplete serD = (ServiceDeliverableComplete) o;
						resName = MealPlanToolkit.createPostfixServicePartString(
								((ACateringServiceComplete) serD.getLoadingGroup().getContainingService())
										.getCabinClass(),
								((ACateringServiceComplete) serD.getLoadingGroup().getContainingService()).getLegs(),
								(ALoadingGroupComplete) serD.getLoadingGroup(),
								((ACateringServiceComplete) serD.getLoadingGroup().getContainingService()).getType(),
								false, null);
					}
				} else if (directService) {
					if (product.getChildNamed(new String[] { "service" })
							.getValue() instanceof ACateringServiceComplete) {
						o = new ServiceDeliverableComplete();
						o.setClientOId(ADTO.getNextId());
						Node<ALoadingGroupComplete> partNode = product.getChildNamed(new String[] { "loadingGroup" });
						((ServiceDeliverableComplete) o).setLoadingGroup((ALoadingGroupComplete) partNode
								.getValue());
						ServiceDeliverableComplete serD = (ServiceDeliverableComplete) o;
						resName = MealPlanToolkit.createPostfixServicePartString(
								((ACateringServiceComplete) serD.getLoadingGroup().getContainingService())
										.getCabinClass(),
								((ACateringServiceComplete) serD.getLoadingGroup().getContainingService()).getLegs(),
								(ALoadingGroupComplete) serD.getLoadingGroup(),
								((ACateringServiceComplete) serD.getLoadingGroup().getContainingService()).getType(),
								false, null);
					}
				}
				break;
			case ALACARTE_SPACE:
			case SPML_SPACE:
				// The item's value must be a Triple of meal type, a service or service schedule,
				// and the text that becomes the tray's space name. A second element of any other
				// type sets neither field.
				Triple<MealTypeComplete, Object, String> data = (Triple<MealTypeComplete, Object, String>) product
						.getValue();
				o = new SPMLMealTypeDeliverableComplete();
				// SPML_SPACE marks the deliverable as SPML, and ALACARTE_SPACE leaves it non-SPML,
				// which matches the check in getDeliveryInstruction4Product.
				if (type == DragItemType.SPML_SPACE) {
					((SPMLMealTypeDeliverableComplete) o).setSpml(true);
				} else {
					((SPMLMealTypeDeliverableComplete) o).setSpml(false);
				}
				((SPMLMealTypeDeliverableComplete) o).setMealType((MealTypeComplete) data.getS());
				if (data.getT() instanceof CateringServiceComplete) {
					((SPMLMealTypeDeliverableComplete) o).setService((CateringServiceComplete) data.getT());
				} else if (data.getT() instanceof CateringServiceScheduleComplete) {
					((SPMLMealTypeDeliverableComplete) o)
							.setServiceSchedule((CateringServiceScheduleComplete) data.getT());
				}
				o.setClientOId(ADTO.getNextId());
				resName = data.getU();
				break;
			case ARTICLE:
			case EQUIPMENT:
			case PRODUCT:
				// The item value decides the deliverable. An equipment template is named after its
				// current variant, a product after its current variant's label name, and an
				// article after its label name. An empty or null label name falls back to the
				// plain name.
				if (product.getValue() instanceof EquipmentTemplateComplete) {
					o = new EquipmentTemplateDeliverableComplete();
					o.setClientOId(ADTO.getNextId());
					((EquipmentTemplateDeliverableComplete) o).setEquipment((EquipmentTemplateComplete) product
							.getValue(EquipmentTemplateComplete.class));
					resName = ((EquipmentTemplateDeliverableComplete) o).getEquipment().getCurrentVariant()
							.getName();
				} else if (product.getValue() instanceof ProductComplete) {
					o = new ProductDeliverableComplete();
					o.setClientOId(ADTO.getNextId());
					((ProductDeliverableComplete) o).setProduct((ProductComplete) product
							.getValue(ProductComplete.class));
					resName = ((ProductDeliverableComplete) o).getProduct().getCurrentVariant().getLabelName();
					if ((resName == null) || resName.isEmpty()) {
						resName = ((ProductDeliverableComplete) o).getProduct().getCurrentVariant().getName();
					}
				} else if (product.getValue(BasicArticleComplete.class) != null) {
					o = new ArticleDeliverableComplete();
					o.setClientOId(ADTO.getNextId());
					((ArticleDeliverableComplete) o).setArticle((BasicArticleComplete) product
							.getValue(BasicArticleComplete.class));
					((ArticleDeliverableComplete) o).setUnit(currentUnit);
					resName = ((ArticleDeliverableComplete) o).getArticle().getLabelName();
					if ((resName == null) || resName.isEmpty()) {
						resName = ((ArticleDeliverableComplete) o).getArticle().getName();
					}
					// The unit is set up to three times and the last setting wins, so a
					// StoreQuantityComplete amount overrides currentUnit. For example, currentUnit
					// kg with an amount in pieces leaves the deliverable in pieces.
					if (currentUnit != null) {
						((ArticleDeliverableComplete) o).setUnit(currentUnit);
					}
					if (amount instanceof StoreQuantityComplete) {
						((ArticleDeliverableComplete) o).setUnit(((StoreQuantityComplete) amount).getUnit());
					}
				} else if (product.getValue(BasicArticleLight.class) != null) {
					// A light article is replaced by its complete form, loaded from the supply
					// service. The product node's value is swapped for that complete form. If the
					// server call fails, the error is printed and shown, and nothing is added.
					o = new ArticleDeliverableComplete();
					o.setClientOId(ADTO.getNextId());
					BasicArticleComplete artC = null;
					try {
						artC = ((SupplyServiceManager) ServiceManagerRegistry.getService(SupplyServiceManager.class))
								.getBasicArticle(
										new BasicArticleReference(((BasicArticleLight) product
												.getValue(BasicArticleLight.class)).getId())).getValue();
						@SuppressWarnings("rawtypes") Node pp = product;
						pp.removeExistingValues();
						pp.setValue(artC, 0l);
					} catch (ClientServerCallException e) {
						e.printStackTrace();
						NodeToolkit.currentOperation = null;
						InnerPopupFactory.showErrorDialog("Unable to add article", pegasus);
						return;
					}
					if (artC != null) {
						((ArticleDeliverableComplete) o).setArticle(artC);
						((ArticleDeliverableComplete) o).setUnit(currentUnit);
						resName = ((ArticleDeliverableComplete) o).getArticle().getLabelName();
						if ((resName == null) || resName.isEmpty()) {
							resName = ((ArticleDeliverableComplete) o).getArticle().getName();
						}
					}
				}
				break;
			}
			// If the switch left o null, for example a service at an unexpected depth, the next
			// line throws a NullPointerException.
			DeliveryInstructionComplete nInstuction = new DeliveryInstructionComplete();
			nInstuction.setClientOId(ADTO.getNextId());
			o.setDeliveryInstruction(nInstuction);
			// The amount becomes an int: an Integer directly, a StoreQuantityComplete through its
			// amount's intValue, and anything else as 0.
			int aAmount = 0;
			if (amount instanceof Integer) {
				aAmount = ((Integer) amount).intValue();
			} else if (amount instanceof StoreQuantityComplete) {
				aAmount = ((StoreQuantityComplete) amount).getAmount().intValue();
			}
			// Everything except a service from the meal plan gets a fixed absolute quantity equal
			// to the amount. Products, articles and equipment fill galleys and equipment by
			// capacity. SPML and à la carte spaces fill sequentially, with a global choice
			// calculation.
			if (!(type == DragItemType.SERVICE || type == DragItemType.ADD_SERVICE_TO_SERVICE) || directService) {
				AbsolutQuantityCalculationComplete absCalc = new AbsolutQuantityCalculationComplete();
				absCalc.setAmount(aAmount);
				o.setQuantityCalculation(absCalc);
				if ((type != DragItemType.SPML_SPACE) && (type != DragItemType.ALACARTE_SPACE)) {
					nInstuction.setGalleyFillStrategy(GalleyFillStrategyE.CAPACITY);
					nInstuction.setEquipmentFillStrategy(EquipmentFillStrategyE.CAPACITY);

				} else {
					nInstuction.setChoiceCalculationStrategy(ChoiceCalculationStrategyE.GLOBALLY);
					nInstuction.setEquipmentFillStrategy(EquipmentFillStrategyE.SEQUENTIALLY);
					nInstuction.setGalleyFillStrategy(GalleyFillStrategyE.SEQUENTIALLY);
				}
			} else {
				// Service change
				LinearFunctionSetQuantityCalculationComplete calc = new LinearFunctionSetQuantityCalculationComplete();
				calc.setClientOId(ADTO.getNextId());
				// A linear function with factor 1.0 and constant 0 over one passenger set makes
				// the quantity follow the passenger count of that set's cabin class one to one.
				LinearFunctionComplete l = new LinearFunctionComplete();
				l.setClientOId(ADTO.getNextId());
				l.setFactor(1.0);
				l.setConstant(0);
				nInstuction.setChoiceCalculationStrategy(ChoiceCalculationStrategyE.GLOBALLY);
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				// Fill strategies for services depend on CompanyUtil.isSCK for the system
				// settings: capacity when it is true, sequential otherwise.
				if (CompanyUtil.isSCK(settings)) {
					nInstuction.setEquipmentFillStrategy(EquipmentFillStrategyE.CAPACITY);
					nInstuction.setGalleyFillStrategy(GalleyFillStrategyE.CAPACITY);
				} else {
					nInstuction.setEquipmentFillStrategy(EquipmentFillStrategyE.SEQUENTIALLY);
					nInstuction.setGalleyFillStrategy(GalleyFillStrategyE.SEQUENTIALLY);
				}
				APassengerSetComplete ps = null;
				// A catering service five levels up means a schedule-variant tree, so a passenger
				// set template takes the cabin class of the variant's base schedule. Three levels
				// up means a catering service and a plain passenger set. Any other shape throws
				// IllegalStateException before anything is added to the stowing list.
				if (product.getParent().getParent().getParent().getParent().getParent()
						.getValue() instanceof ACateringServiceComplete) {
					ps = new PassengerSetTemplateComplete();
					CateringServiceScheduleComplete cs = ((CateringServiceScheduleVariantComplete) product.getParent()
							.getParent().getParent().getParent().getParent().getValue()).getBase();
					((PassengerSetTemplateComplete) ps).setPaxClass(cs.getCabinClass());
				} else if (product.getParent().getParent().getParent()
						.getValue() instanceof ACateringServiceComplete) {
					ps = new PassengerSetComplete();
					CateringServiceComplete cs = ((CateringServiceComplete) product.getParent()
							.getParent().getParent()
							.getValue());
					((PassengerSetComplete) ps).setPaxClass(cs.getCabinClass());
				} else {
					throw new IllegalStateException("Invalid CateringService type!");
				}
				ps.setClientOId(ADTO.getNextId());
				l.getPaxKeySets().add(ps);
				calc.getFunctions().add(l);
				o.setQuantityCalculation(calc);

			}
			// The new chain gets sequence number 0 at galley and equipment level. The batch takes
			// the whole amount, the given label sequence and showOnLabel true.
			nInstuction.setRoundingStrategy(RoundingStrategyE.STANDARD);
			GalleyDistributionRuleComplete gDistributionRule = new GalleyDistributionRuleComplete();
			gDistributionRule.setClientOId(ADTO.getNextId());
			gDistributionRule.setSequenceNumber(0);
			// The tray must already sit in a galley set and an equipment, since both are found by
			// climbing from it.
			Node<GalleyEquipmentSetComplete> effectedGalley = getEquipmentSet4Drawer(currentTray);
			EquipmentDistributionRuleComplete eDistributionRule = new EquipmentDistributionRuleComplete();
			eDistributionRule.setClientOId(ADTO.getNextId());
			eDistributionRule.setSequenceNumber(0);
			Node<GalleyEquipmentComplete> effectedEquipment = getEquipment4Drawer(currentTray);
			eDistributionRule.setLabelSequenceNumber(labelSequence);
			eDistributionRule.setShowOnLabel(true);
			DeliverySpaceDistributionRuleComplete batch = new DeliverySpaceDistributionRuleComplete();
			batch.setClientOId(ADTO.getNextId());
			batch.setQuantity(aAmount);
			batch.setLabelSequenceNumber(labelSequence);
			batch.setShowOnLabel(true);
			nInstuction.getGalleyDistributionRules().add(gDistributionRule);
			gDistributionRule.setGalleyEquipmentSet((GalleyEquipmentSetComplete) effectedGalley.getValue());
			gDistributionRule.getEquipmentDistributionRules().add(eDistributionRule);
			eDistributionRule.setGalleyEquipment((GalleyEquipmentComplete) effectedEquipment.getValue());
			eDistributionRule.getInsertDistributionRule().add(batch);
			batch.setDeliverySpace((DeliverySpaceComplete) currentTray.getValue());
			// The deliverable node is added with undo id 0, while the three mirror nodes below use
			// currentID.
			@SuppressWarnings({ "unchecked", "rawtypes" }) Node<DeliverableComplete> deliverable = INodeCreator
					.getDefaultImpl().getNode4DTO(o, true, false);
			stw.getChildNamed(new String[] { "deliverables" }).addChild(deliverable, 0l);
			Node<List<GalleyDistributionRuleComplete>> gdrules = effectedGalley
					.getChildNamed(new String[] { "galleyDistributionRules" });
			// Each DTOProxyNode wraps the same rule DTO that sits in the instruction, so the
			// galley set, the equipment and the tray each list the rule; deleteBatch removes these
			// mirrors again.
			Node<GalleyDistributionRuleComplete> ngdr = new DTOProxyNode(gDistributionRule);
			gdrules.addChild(ngdr, currentID);
			Node<List<EquipmentDistributionRuleComplete>> edrules = effectedEquipment
					.getChildNamed(new String[] { "equipmentDistributionRules" });
			Node<EquipmentDistributionRuleComplete> nedr = new DTOProxyNode(eDistributionRule);
			edrules.addChild(nedr, currentID);
			Node<List<DeliverySpaceDistributionRuleComplete>> tdrules = currentTray
					.getChildNamed(new String[] { "distributionRules" });
			Node<DeliverySpaceDistributionRuleComplete> nddr = new DTOProxyNode(batch);
			tdrules.addChild(nddr, currentID);
		} else {
			// For an existing service instruction, the space name is rebuilt from the stored
			// loading group. Its containing service is either a catering service or, failing that,
			// a schedule variant.
			String spaceText = "";
			Object prodDelivery = instruction.getParent().getValue();
			if (type == DragItemType.SERVICE) {
				ServiceDeliverableComplete d = (ServiceDeliverableComplete) prodDelivery;
				if (d.getLoadingGroup().getContainingService() instanceof CateringServiceComplete) {
					spaceText = MealPlanToolkit.createPostfixServicePartString(d.getLoadingGroup()
							.getContainingService().getCabinClass(), ((CateringServiceComplete) d.getLoadingGroup()
							.getContainingService()).getLegs(), d.getLoadingGroup(), d.getLoadingGroup()
							.getContainingService().getType(), false, null);
				} else {
					spaceText = MealPlanToolkit.createPostfixServicePartString(d.getLoadingGroup()
							.getContainingService().getCabinClass(), ((CateringServiceScheduleVariantComplete) d
							.getLoadingGroup().getContainingService()).getLegs(), d.getLoadingGroup(), d
							.getLoadingGroup().getContainingService().getType(), false, null);
				}
				resName = spaceText;
			}
			DeliveryInstructionComplete instr = (DeliveryInstructionComplete) instruction.getValue();
			// A StoreQuantityComplete amount for an article already stowed in another unit aborts
			// before any change, with an error dialog and the operation cleared. For example, an
			// article stowed in kg and dragged in pieces adds nothing.
			if (amount instanceof StoreQuantityComplete) {
				if (prodDelivery instanceof ArticleDeliverableComplete) {
					StoreQuantityComplete q = (StoreQuantityComplete) amount;
					if (!((ArticleDeliverableComplete) prodDelivery).getUnit().equals(q.getUnit())) {
						InnerPopupFactory.showErrorDialog("Unable to add article<br>Article is already stowed in "
								+ ((ArticleDeliverableComplete) prodDelivery).getUnit().getShortName()
								+ " and can't be stowed in " + q.getUnit().getShortName()
								+ ".<br>Ensure the Article is always in the same Unit.", pegasus);
						NodeToolkit.currentOperation = null;
						return;
					}
				}
			}
			Node<DeliverySpaceDistributionRuleComplete> batch = getBatch4DrawerAndProduct(currentTray, product,
					instruction);
			// The tray has no batch of this instruction yet, so a new delivery-space rule is
			// created. The galley and equipment rules for this tray's galley set and equipment are
			// found or created first.
			if (batch == null) {
				DeliverySpaceDistributionRuleComplete nBatch = new DeliverySpaceDistributionRuleComplete();
				nBatch.setClientOId(ADTO.getNextId());
				int aAmount = 0;
				if (amount instanceof Integer) {
					aAmount = ((Integer) amount).intValue();
				} else if (amount instanceof StoreQuantityComplete) {
					aAmount = ((StoreQuantityComplete) amount).getAmount().intValue();
				}
				nBatch.setDeliverySpace((DeliverySpaceComplete) currentTray.getValue());
				int labelSeq = getNextSequenceNr4Insert(currentTray);
				nBatch.setLabelSequenceNumber(labelSequence);
				// Unlike a batch in a new instruction, a batch added to an existing instruction
				// honours onLabel.
				nBatch.setShowOnLabel(onLabel);
				nBatch.setQuantity(aAmount);
				Node<GalleyEquipmentSetComplete> galley = getEquipmentSet4Drawer(currentTray);
				Node<GalleyEquipmentComplete> equipment = getEquipment4Drawer(currentTray);
				// A missing galley rule is appended with a sequence number equal to the current
				// count; with two rules already present, it gets 2.
				Node<GalleyDistributionRuleComplete> gRule = getDistributionRule4Galley(instruction, galley);
				if (gRule == null) {
					GalleyDistributionRuleComplete gRuleDTO = new GalleyDistributionRuleComplete();
					gRuleDTO.setClientOId(ADTO.getNextId());
					gRuleDTO.setGalleyEquipmentSet((GalleyEquipmentSetComplete) galley.getValue());
					gRuleDTO.setSequenceNumber(instruction.getChildNamed(new String[] { "galleyDistributionRules" })
							.getChildCount());
					// The galley set's mirror wraps the node kept in gRule, while the instruction
					// receives a second node made for the same DTO.
					gRule = INodeCreator.getDefaultImpl().getNode4DTO(gRuleDTO, true, false);
					instruction.getChildNamed(new String[] { "galleyDistributionRules" }).addChild(
							INodeCreator.getDefaultImpl().getNode4DTO(gRuleDTO, true, false), currentID);
					Node<GalleyDistributionRuleComplete> n = new DTOProxyNode(gRule);
					galley.getChildNamed(new String[] { "galleyDistributionRules" }).addChild(n, currentID);
				}
				Node<EquipmentDistributionRuleComplete> eRule = getDistributionRule4Equipment(gRule, equipment);
				// SPML and à la carte spaces always get their own new equipment rule, even when
				// one for this equipment already exists.
				if ((type == DragItemType.SPML_SPACE) || (type == DragItemType.ALACARTE_SPACE)) {
					eRule = null;
				}
				if (eRule == null) {
					EquipmentDistributionRuleComplete eRuleDTO = new EquipmentDistributionRuleComplete();
					eRuleDTO.setClientOId(ADTO.getNextId());
					// Like the galley rule, it is appended at the current count, and its label
					// sequence is the next free one for the equipment.
					eRuleDTO.setSequenceNumber(gRule.getChildNamed(new String[] { "equipmentDistributionRules" })
							.getChildCount());
					labelSeq = getNextSequenceNr4Equipment(equipment);
					eRuleDTO.setLabelSequenceNumber(labelSeq);
					eRuleDTO.setShowOnLabel(true);
					eRuleDTO.setGalleyEquipment((GalleyEquipmentComplete) equipment.getValue());
					eRule = INodeCreator.getDefaultImpl().getNode4DTO(eRuleDTO, true, false);
					gRule.getChildNamed(new String[] { "equipmentDistributionRules" }).addChild(eRule, currentID);
					Node<EquipmentDistributionRuleComplete> n = new DTOProxyNode(eRule);
					equipment.getChildNamed(new String[] { "equipmentDistributionRules" }).addChild(n, currentID);
				}
				// The batch node goes under the equipment rule, and a proxy of it under the tray,
				// both with currentID.
				Node<DeliverySpaceDistributionRuleComplete> iRule = INodeCreator.getDefaultImpl().getNode4DTO(nBatch,
						true, false);
				eRule.getChildNamed(new String[] { "insertDistributionRule" }).addChild(iRule, currentID);
				Node<DeliverySpaceDistributionRuleComplete> n = new DTOProxyNode(iRule);
				currentTray.getChildNamed(new String[] { "distributionRules" }).addChild(n, currentID);
			} else {
				// The tray already has a batch, so the amount is added to its quantity and the
				// same total is written to the instruction's copy. With 4 stowed and 3 added, both
				// nodes end at 7. The instruction's copy must exist, because a null lookup throws.
				int aAmount = 0;
				if (amount instanceof Integer) {
					aAmount = ((Integer) amount).intValue();
				} else if (amount instanceof StoreQuantityComplete) {
					aAmount = ((StoreQuantityComplete) amount).getAmount().intValue();
				}
				Node<Integer> aNode = batch.getChildNamed(new String[] { "quantity" });
				int newAmount = ((Integer) aNode.getValue()) + aAmount;
				aNode.setValue(newAmount, currentID);
				// now look for a value in the instruction too
				Node<DeliverySpaceDistributionRuleComplete> iBatch = getBatchInInstruction(batch, instruction);
				Node<Integer> iNode = iBatch.getChildNamed(new String[] { "quantity" });
				iNode.setValue(newAmount, currentID);
			}
		}
		// Service, à la carte and SPML drops rename the tray to resName. For an existing
		// instruction only SERVICE recomputes resName, so the other two types set the space name
		// to an empty string.
		if (type == DragItemType.SERVICE) {
			Node<String> spaceName = currentTray.getChildNamed(new String[] { "spaceName" });
			spaceName.setValue(resName, currentID);
		}
		if (type == DragItemType.ALACARTE_SPACE) {
			Node<String> spaceName = currentTray.getChildNamed(new String[] { "spaceName" });
			spaceName.setValue(resName, currentID);
		}
		if (type == DragItemType.SPML_SPACE) {
			Node<String> spaceName = currentTray.getChildNamed(new String[] { "spaceName" });
			spaceName.setValue(resName, currentID);
		}
		// Totals and galley percentages are recomputed before the operation is cleared and the
		// list committed.
		revalidateDeliveryInstructions(stw, currentID);
		NodeToolkit.currentOperation = null;
		currentNodeOperation.getScheduledEvents();
		stw.commit();
		// For a template variant, the DTO gets ensureDeliveryInstruction and the node tree is
		// refreshed from it.
		if (stw.getValue(StowingListTemplateVariantComplete.class) != null) {
			DataInterface.ensureDeliveryInstruction((StowingListTemplateVariantComplete) stw
					.getValue(StowingListTemplateVariantComplete.class));
			stw.updateNode();
			INodeCreator.getDefaultImpl().initUpdate(stw);
		}
	}

	/**
	 * Sums the quantities of every batch under the instruction, across all galley and equipment
	 * rules. Integer and Long values count; anything else, null included, is skipped. A Long is
	 * narrowed back to int by the compound assignment. Quantities 2, 5 and a Long 10 give 17.
	 */
	public static Integer getTotalAmount(Node<DeliveryInstructionComplete> instruction) {
		int total = 0;
		Node<List<GalleyDistributionRuleComplete>> n = instruction
				.getChildNamed(new String[] { "galleyDistributionRules" });
		Iterator<Node<?>> it = n.getChilds();
		while (it.hasNext()) {
			Node<GalleyDistributionRuleComplete> e = (Node<GalleyDistributionRuleComplete>) it.next();
			Node<List<EquipmentDistributionRuleComplete>> el = e
					.getChildNamed(new String[] { "equipmentDistributionRules" });
			Iterator<Node<?>> it2 = el.getChilds();
			while (it2.hasNext()) {
				Node<EquipmentDistributionRuleComplete> i = (Node<EquipmentDistributionRuleComplete>) it2.next();
				Node<List<DeliverySpaceDistributionRuleComplete>> il = i
						.getChildNamed(new String[] { "insertDistributionRule" });
				Iterator<Node<?>> it3 = il.getChilds();
				while (it3.hasNext()) {
					Node<DeliverySpaceDistributionRuleComplete> b = (Node<DeliverySpaceDistributionRuleComplete>) it3
							.next();
					Node<Number> a = b.getChildNamed(new String[] { "quantity" });
					if (a.getValue() instanceof Integer) {
						total += ((Integer) a.getValue()).intValue();
					} else if (a.getValue() instanceof Long) {
						total += ((Long) a.getValue()).longValue();
					}
				}
			}
		}
		return total;
	}

	/**
	 * Returns one more than the highest label sequence number used by the equipment's distribution
	 * rules and, when it has a label configuration, by its custom entries. With none, it returns
	 * 0. Rules at 0 and 2 and an entry at 5 give 6. Every sequence number must be non-null for the
	 * unboxing.
	 */
	private static int getNextSequenceNr4Equipment(Node<GalleyEquipmentComplete> equipment) {
		int index = -1;
		Iterator<Node<?>> it = equipment.getChildNamed(new String[] { "equipmentDistributionRules" }).getChilds();
		while (it.hasNext()) {
			Node<EquipmentDistributionRuleComplete> d = (Node<EquipmentDistributionRuleComplete>) it.next();
			int seq = (Integer) d.getChildNamed(new String[] { "labelSequenceNumber" }).getValue();
			if (index < seq) {
				index = seq;
			}
		}
		if (equipment.getChildNamed(new String[] { "labelConfiguration" }).getValue() != null) {
			it = equipment.getChildNamed(new String[] { "labelConfiguration-customEntries" }).getChilds();
			while (it.hasNext()) {
				Node<CustomLabelEntryComplete> d = (Node<CustomLabelEntryComplete>) it.next();
				int seq = (Integer) d.getChildNamed(new String[] { "labelSequenceNumber" }).getValue();
				if (index < seq) {
					index = seq;
				}
			}
		}
		index++;
		return index;
	}

	/**
	 * Works like getNextSequenceNr4Equipment, over a tray's distribution rules. Custom entries
	 * count only for trays that are not reserved spaces and that have a label configuration.
	 */
	private static int getNextSequenceNr4Insert(Node<? extends DeliverySpaceComplete> tray) {
		int index = -1;
		Iterator<Node<?>> it = tray.getChildNamed(new String[] { "distributionRules" }).getChilds();
		while (it.hasNext()) {
			Node<DeliverySpaceDistributionRuleComplete> d = (Node<DeliverySpaceDistributionRuleComplete>) it
					.next();
			int seq = (Integer) d.getChildNamed(new String[] { "labelSequenceNumber" }).getValue();
			if (index < seq) {
				index = seq;
			}
		}
		if (!(tray.getValue() instanceof GalleyEquipmentReservedSpaceComplete)) {
			if (tray.getChildNamed(new String[] { "labelConfiguration" }).getValue() != null) {
				it = tray.getChildNamed(new String[] { "labelConfiguration-customEntries" }).getChilds();
				while (it.hasNext()) {
					Node<CustomLabelEntryComplete> d = (Node<CustomLabelEntryComplete>) it.next();
					int seq = (Integer) d.getChildNamed(new String[] { "labelSequenceNumber" }).getValue();
					if (index < seq) {
						index = seq;
					}
				}
			}
		}
		index++;
		return index;
	}

	/**
	 * Uses the current stowing list from ref2Peg, and the current time as undo id.
	 */
	public static void revalidateDeliveryInstructions() {
		revalidateDeliveryInstructions(LogicToolkit.ref2Peg.getStowingList(), System.currentTimeMillis());
	}

	/**
	 * Renumbers label sequences from 0 without gaps, keeping their order, for each used equipment
	 * of every galley set. Where the equipment generates reserved-space labels, each delivery
	 * space is renumbered over its batches and custom entries together. Otherwise the equipment is
	 * renumbered over its equipment rules and its own custom entries. Alternative equipment is not
	 * visited. For example, a batch at 3, an entry at 5 and a batch at 7 become 0, 1 and 2.
	 */
	public static void revalidateLabelSequence(@SuppressWarnings("rawtypes") Node stowingList, long id) {
		Iterator<Node> it = stowingList.getChildNamed(new String[] { "galleyEquipmentSets" }).getChilds();
		while (it.hasNext()) {
			Node<GalleyEquipmentSetComplete> set = it.next();
			Iterator<Node<?>> it2 = set.getChildNamed(GalleyEquipmentSetComplete_.galleyEquipmentSpecifications)
					.getChilds();
			while (it2.hasNext()) {
				@SuppressWarnings("unchecked") Node<GalleyEquipmentSpecificationComplete> spec = (Node<GalleyEquipmentSpecificationComplete>) it2.next();
				Iterator<Node<?>> it3 = spec.getChildNamed(GalleyEquipmentSpecificationComplete_.usedGalleyEquipment)
						.getChilds();
				while (it3.hasNext()) {
					@SuppressWarnings("unchecked") Node<GalleyEquipmentComplete> equipment = (Node<GalleyEquipmentComplete>) it3.next();
					if (Boolean.TRUE.equals(equipment.getChildNamed(GalleyEquipmentComplete_.generateReservedSpaceLabels).getValue())) {
						Iterator<Node<?>> it4 = equipment.getChildNamed(GalleyEquipmentComplete_.deliverySpaces)
								.getChilds();
						while (it4.hasNext()) {
							@SuppressWarnings("unchecked") Node<DeliverySpaceComplete> space = (Node<DeliverySpaceComplete>) it4.next();
							List<Node<?>> labelEntries = new ArrayList<>();
							Iterator<Node<?>> it5 = space.getChildNamed(DeliverySpaceComplete_.distributionRules)
									.getChilds();
							while (it5.hasNext()) {
								Node<DeliverySpaceDistributionRuleComplete> distribution = (Node<DeliverySpaceDistributionRuleComplete>) it5.next();
								labelEntries.add(distribution);
							}
							it5 = space.getChildNamed(new DtoField[] { DeliverySpaceComplete_.labelConfiguration,
									LabelConfigurationComplete_.customEntries }).getChilds();
							while (it5.hasNext()) {
								@SuppressWarnings("unchecked") Node<CustomLabelEntryComplete> entry = (Node<CustomLabelEntryComplete>) it5.next();
								labelEntries.add(entry);
							}
							// Collections.sort is stable, so entries with equal numbers keep their
							// order, batches before custom entries. Every number must be non-null,
							// or compareTo throws.
							Collections.sort(labelEntries, (o1, o2) -> {
								Integer i1 = null;
								Integer i2 = null;
								if (o1.getValue() instanceof DeliverySpaceDistributionRuleComplete) {
									i1 = (Integer) o1.getChildNamed(DeliverySpaceDistributionRuleComplete_.labelSequenceNumber)
											.getValue();
								} else {
									i1 = (Integer) o1.getChildNamed(CustomLabelEntryComplete_.labelSequenceNumber)
											.getValue();
								}
								if (o2.getValue() instanceof DeliverySpaceDistributionRuleComplete) {
									i2 = (Integer) o2.getChildNamed(DeliverySpaceDistributionRuleComplete_.labelSequenceNumber)
											.getValue();
								} else {
									i2 = (Integer) o2.getChildNamed(CustomLabelEntryComplete_.labelSequenceNumber)
											.getValue();
								}
								return i1.compareTo(i2);
							});
							int count = 0;
							for (Node<?> labelEntry : labelEntries) {
								// Each entry is updated through its node with the undo id, and
								// also directly on its DTO.
								labelEntry.getChildNamed(CustomLabelEntryComplete_.labelSequenceNumber).setValue(
										count, id);
								if (labelEntry.getValue() instanceof DeliverySpaceDistributionRuleComplete) {
									((DeliverySpaceDistributionRuleComplete) labelEntry
											.getValue(DeliverySpaceDistributionRuleComplete.class))
											.setLabelSequenceNumber(count);
								}
								if (labelEntry.getValue() instanceof CustomLabelEntryComplete) {
									((CustomLabelEntryComplete) labelEntry.getValue(CustomLabelEntryComplete.class))
											.setLabelSequenceNumber(count);
								}
								count++;
							}
						}
					} else {
						Iterator<Node<?>> it4 = equipment
								.getChildNamed(GalleyEquipmentComplete_.equipmentDistributionRules).getChilds();
						List<Node<?>> labelEntries = new ArrayList<>();
						// Any exception while collecting is swallowed, so renumbering goes on with
						// the entries gathered so far.
						try {
							while (it4.hasNext()) {
								Node<EquipmentDistributionRuleComplete> rule = (Node<EquipmentDistributionRuleComplete>) it4
										.next();
								labelEntries.add(rule);
							}
						} catch (Exception e) {
						}
						try {
							it4 = equipment.getChildNamed(new DtoField[] { GalleyEquipmentComplete_.labelConfiguration,
									LabelConfigurationComplete_.customEntries }).getChilds();
							while (it4.hasNext()) {
								Node<CustomLabelEntryComplete> entry = (Node<CustomLabelEntryComplete>) it4.next();
								labelEntries.add(entry);
							}
						} catch (Exception e) {
						}
						Collections.sort(labelEntries, (o1, o2) -> {
							Integer i1 = null;
							Integer i2 = null;
							if (o1.getValue() instanceof EquipmentDistributionRuleComplete) {
								i1 = (Integer) o1.getChildNamed(EquipmentDistributionRuleComplete_.labelSequenceNumber)
										.getValue();
							} else {
								i1 = (Integer) o1.getChildNamed(CustomLabelEntryComplete_.labelSequenceNumber)
										.getValue();
							}
							if (o2.getValue() instanceof EquipmentDistributionRuleComplete) {
								i2 = (Integer) o2.getChildNamed(EquipmentDistributionRuleComplete_.labelSequenceNumber)
										.getValue();
							} else {
								i2 = (Integer) o2.getChildNamed(CustomLabelEntryComplete_.labelSequenceNumber)
										.getValue();
							}
							return i1.compareTo(i2);
						});
						int count = 0;
						for (Node<?> labelEntry : labelEntries) {
							labelEntry.getChildNamed(CustomLabelEntryComplete_.labelSequenceNumber).setValue(
									count, id);
							if (labelEntry.getValue() instanceof EquipmentDistributionRuleComplete) {
								((EquipmentDistributionRuleComplete) labelEntry
										.getValue(EquipmentDistributionRuleComplete.class))
										.setLabelSequenceNumber(count);
							}
							if (labelEntry.getValue() instanceof CustomLabelEntryComplete) {
								((CustomLabelEntryComplete) labelEntry.getValue(CustomLabelEntryComplete.class))
										.setLabelSequenceNumber(count);
							}
							count++;
						}
						System.out.println("");
					}
				}
			}
		}
	}

	/**
	 * For each deliverable, sums batch quantities per galley rule and overall, writes the total
	 * into an absolute quantity calculation, and sets each galley rule's percentage to its share
	 * of the total. Deliverables with a null value are removed from the list first. With galley
	 * rules holding 30 and 10, the amount becomes 40 and the percentages 75.0 and 25.0.
	 */
	public static void revalidateDeliveryInstructions(@SuppressWarnings("rawtypes") Node stowingList, long id) {
		Iterator<Node> it = stowingList.getChildNamed(new String[] { "deliverables" }).getChilds();
		while (it.hasNext()) {
			Node<DeliverableComplete> deliverable = it.next();
			Node<DeliveryInstructionComplete> di = deliverable.getChildNamed(new String[] { "deliveryInstruction" });
			if (deliverable.getValue() == null) {
				log.debug("Found DI without deliverable -> REMOVE DI (revalidateDeliveryInstruction)");
				// Removal goes through the child iterator, so the loop continues with the next
				// deliverable.
				it.remove();
				continue;
			}
			long totalAmount = 0;
			List<Node<GalleyDistributionRuleComplete>> gdRules = new ArrayList<>();
			HashMap<Node<GalleyDistributionRuleComplete>, Long> gdRuleMap = new HashMap<>();
			Iterator<Node<?>> it2 = di.getChildNamed(new String[] { "galleyDistributionRules" }).getChilds();
			while (it2.hasNext()) {
				@SuppressWarnings("unchecked") Node<GalleyDistributionRuleComplete> gdr = (Node<GalleyDistributionRuleComplete>) it2.next();
				List<Node<EquipmentDistributionRuleComplete>> edRules = new ArrayList<>();
				long totalGalleyAmount = 0;
				gdRules.add(gdr);
				Iterator<Node<?>> it3 = gdr.getChildNamed(new String[] { "equipmentDistributionRules" }).getChilds();
				while (it3.hasNext()) {
					@SuppressWarnings("unchecked") Node<EquipmentDistributionRuleComplete> edr = (Node<EquipmentDistributionRuleComplete>) it3.next();
					List<Node<DeliverySpaceDistributionRuleComplete>> spRules = new ArrayList<>();
					edRules.add(edr);
					Iterator<Node<?>> it4 = edr.getChildNamed(new String[] { "insertDistributionRule" }).getChilds();
					while (it4.hasNext()) {
						@SuppressWarnings("unchecked") Node<DeliverySpaceDistributionRuleComplete> dsdr = (Node<DeliverySpaceDistributionRuleComplete>) it4.next();
						spRules.add(dsdr);
						Node<Number> quant = dsdr.getChildNamed(new String[] { "quantity" });
						// Integer and Long quantities count; a null or any other type adds
						// nothing.
						if (quant.getValue() instanceof Integer) {
							totalGalleyAmount += (Integer) quant.getValue();
						} else if (quant.getValue() instanceof Long) {
							totalGalleyAmount += (Long) quant.getValue();
						}
					}
				}
				totalAmount += totalGalleyAmount;
				gdRuleMap.put(gdr, totalGalleyAmount);
			}
			// Only absolute calculations are overwritten; linear and step functions keep their own
			// definitions.
			if (deliverable.getChildNamed(new String[] { "quantityCalculation" }).getValue() instanceof AbsolutQuantityCalculationComplete) {
				Node<Number> tot = deliverable.getChildNamed(new String[] { "quantityCalculation-amount" });
				tot.setValue(totalAmount, id);
			}
			Collections.sort(gdRules, ComparatorRegistry.getComparator(GalleyDistributionRuleSorter.class));
			it2 = di.getChildNamed(new String[] { "galleyDistributionRules" }).getChilds();
			while (it2.hasNext()) {
				@SuppressWarnings("unchecked") Node<GalleyDistributionRuleComplete> gdr = (Node<GalleyDistributionRuleComplete>) it2.next();
				double cV = gdRuleMap.get(gdr);
				double a = 0;
				// A galley with zero quantity gets 0 without any division.
				if (cV != 0.0) {
					a = (cV * 100)
							/ totalAmount;
				}
				Node<?> perc = gdr.getChildNamed(new String[] { "percentage" });
				// The instanceof test is false for null, so a rule without a percentage child is
				// skipped.
				if (perc instanceof Node) {
					((Node<Double>) perc).setValue(a, id);
				}
			}
		}

	}

	/**
	 * Removes one batch and whatever it leaves empty. If tray is null it is taken from the batch's
	 * deliverySpace child, and a proxy is unwrapped to its referenced node. Every deliverable's
	 * rule tree is searched for rules equal to the batch, and each match is removed. An equipment
	 * rule left empty is removed from the galley rule and from its equipment's list. A galley rule
	 * left empty is removed from the instruction and its galley set, and a deliverable with no
	 * galley rules left is removed from the list. All removals share one undo id.
	 */
	public static void deleteBatch(Node tray, Node batch,
			Node stList) {
		Node<IStowingListComplete> stowingList = stList;

		Node<DeliveryInstructionComplete> di = null;
		Node<GalleyDistributionRuleComplete> gdr = null;
		Node<EquipmentDistributionRuleComplete> edr = null;
		Node<DeliverySpaceDistributionRuleComplete> dr = batch;
		Node<DeliverySpaceDistributionRuleComplete> ndr = null;
		if (tray == null) {
			tray = batch.getChildNamed(new String[] { "deliverySpace" });
			if (tray instanceof ProxyNode<?>) {
				tray = ((ProxyNode<?>) tray).getRefNode();
			}
		} else {
			if (tray instanceof ProxyNode<?>) {
				tray = ((ProxyNode<?>) tray).getRefNode();
			}
		}
		long currentId = System.currentTimeMillis();
		Node<DeliveryInstructionComplete> usedInstruction = null;
		Node drList = tray.getChildNamed(new String[] { "distributionRules" });
		Node stowList = stowingList.getChildNamed(new String[] { "deliverables" });
		// Fail-safe iterators are used at each level because children are removed while the loops
		// are still running.
		Iterator<Node> it2 = stowList.getFailSafeChildIterator();
		while (it2.hasNext()) {
			Node deliverable = it2.next();
			di = deliverable.getChildNamed(new String[] { "deliveryInstruction" });
			Node diList = di.getChildNamed(new String[] { "galleyDistributionRules" });
			Iterator<Node> it3 = diList.getFailSafeChildIterator();
			while (it3.hasNext()) {
				gdr = it3.next();
				Node gdrList = gdr.getChildNamed(new String[] { "equipmentDistributionRules" });
				Iterator<Node> it4 = gdrList.getFailSafeChildIterator();
				while (it4.hasNext()) {
					edr = it4.next();
					Node edrList = edr.getChildNamed(new String[] { "insertDistributionRule" });
					Iterator<Node> it5 = edrList.getFailSafeChildIterator();
					while (it5.hasNext()) {
						ndr = it5.next();
						if (((DeliverySpaceDistributionRuleComplete) ndr.getValue())
								.equals(((DeliverySpaceDistributionRuleComplete) dr.getValue()))) {
							usedInstruction = di;
							edrList.removeChild(ndr, currentId);
							if (edrList.getChildCount() == 0) {
								edr.getChildNamed(new String[] { "galleyEquipment" })
										.getChildNamed(new String[] { "equipmentDistributionRules" })
										.removeChild(edr, currentId);
								gdrList.removeChild(edr, currentId);
								if (gdrList.getChildCount() == 0) {
									gdr.getChildNamed(new String[] { "galleyEquipmentSet" })
											.getChildNamed(new String[] { "galleyDistributionRules" })
											.removeChild(gdr, currentId);
									diList.removeChild(gdr, currentId);
									if (diList.getChildCount() == 0) {
										stowList.removeChild(deliverable, currentId);
									}
								}
							}
						}
					}
				}
			}
		}
		// The passed batch node itself is removed from the tray's list, so it must be the node
		// listed there.
		drList.removeChild(dr, currentId);
		// After the removals, totals and percentages are recomputed and the affected instruction
		// is reordered. When nothing matched, usedInstruction is null and validateOrder does
		// nothing.
		revalidateDeliveryInstructions(stList, currentId);
		validateOrder(usedInstruction);
		stList.commit();
		stList.updateNode();
		INodeCreator.getDefaultImpl().initUpdate(stList);
	}

	/**
	 * Sorts the instruction's galley rules, each galley rule's equipment rules and each equipment
	 * rule's delivery-space rules with the comparators from ComparatorRegistry. It then numbers
	 * each list from 0 in sorted order, with undo id 0. Three galley rules get 0, 1 and 2, and
	 * numbering restarts at 0 within each parent. A null instruction, or one without
	 * galleyDistributionRules, is left alone.
	 */
	@SuppressWarnings("unchecked") public static void validateOrder(Node deliveryInstruction) {
		if (deliveryInstruction != null) {
			if (deliveryInstruction.getChildNamed(new String[] { "galleyDistributionRules" }) != null) {
				deliveryInstruction.getChildNamed(new String[] { "galleyDistributionRules" }).sortChilds(
						ComparatorRegistry.getComparator(GalleyDistributionRuleSorter.class));
				Iterator<Node> it = deliveryInstruction.getChildNamed(new String[] { "galleyDistributionRules" })
						.getFailSafeChildIterator();
				int count1 = 0;
				while (it.hasNext()) {
					Node<GalleyDistributionRuleComplete> n = (Node<GalleyDistributionRuleComplete>) it.next();
					n.getChildNamed(new String[] { "sequenceNumber" }).setValue(count1, 0l);
					count1++;
					n.getChildNamed(new String[] { "equipmentDistributionRules" }).sortChilds(
							ComparatorRegistry.getComparator(EquipmentDistributionRuleSorter.class));
					Iterator<Node<?>> it2 = n.getChildNamed(new String[] { "equipmentDistributionRules" })
							.getFailSafeChildIterator();
					int count2 = 0;
					while (it2.hasNext()) {
						Node<EquipmentDistributionRuleComplete> nn = (Node<EquipmentDistributionRuleComplete>) it2.next();
						nn.getChildNamed(new String[] { "sequenceNumber" }).setValue(count2, 0l);
						count2++;
						nn.getChildNamed(new String[] { "insertDistributionRule" }).sortChilds(
								ComparatorRegistry.getComparator(DeliveryDistributionRuleSorter.class));
						Iterator<Node<?>> it3 = nn.getChildNamed(new String[] { "insertDistributionRule" })
								.getFailSafeChildIterator();
						int count3 = 0;
						while (it3.hasNext()) {
							Node<DeliverySpaceDistributionRuleComplete> nnn = (Node<DeliverySpaceDistributionRuleComplete>) it3
									.next();
							nnn.getChildNamed(new String[] { "sequenceNumber" }).setValue(count3, 0l);
							count3++;
						}
					}
				}
			}
		}
	}

	/**
	 * Deletes every batch of the tray through deleteBatch, then removes the tray from every used
	 * or alternative equipment that lists an equal delivery space. It then revalidates totals
	 * and label order before committing.
	 */
	@SuppressWarnings("unchecked") public static void deleteTray(Node node, Node stList) {
		Node<DeliverySpaceComplete> tray = node;
		Node<IStowingListComplete> stowingList = stList;
		Node<DeliveryInstructionComplete> di = null;
		Node<GalleyDistributionRuleComplete> gdr = null;
		Node<EquipmentDistributionRuleComplete> edr = null;
		Node<DeliverySpaceDistributionRuleComplete> dr = null;
		Node<DeliverySpaceDistributionRuleComplete> ndr = null;
		long currentId = System.currentTimeMillis();
		// Batches are deleted one by one through deleteBatch, which commits after each; a tray
		// without distributionRules skips this step.
		Node drList = tray.getChildNamed(new String[] { "distributionRules" });
		Iterator<Node<?>> it = null;
		if (drList != null) {
			it = drList.getFailSafeChildIterator();
			while (it.hasNext()) {
				dr = (Node<DeliverySpaceDistributionRuleComplete>) it.next();
				deleteBatch(tray, dr, stowingList);
			}
		}
		// Also Delete from Equipment (reverse link)
		it = stowingList.getChildNamed(new String[] { "galleyEquipmentSets" }).getChilds();
		while (it.hasNext()) {
			Node<GalleyEquipmentSetComplete> galley = (Node<GalleyEquipmentSetComplete>) it.next();
			Node<List<GalleyEquipmentSpecificationComplete>> galleyEquipmentSpecifications = galley
					.getChildNamed(new String[] { "galleyEquipmentSpecifications" });
			if (galleyEquipmentSpecifications == null) {
				continue;
			}
			Iterator<Node<?>> it2 = galleyEquipmentSpecifications.getChilds();
			while (it2.hasNext()) {
				Node<GalleyEquipmentSpecificationComplete> spec = (Node<GalleyEquipmentSpecificationComplete>) it2
						.next();
				Node<List<GalleyEquipmentComplete>> usedGalleyEquipment = spec
						.getChildNamed(new String[] { "usedGalleyEquipment" });
				if (usedGalleyEquipment == null) {
					continue;
				}
				Iterator<Node<?>> it3 = usedGalleyEquipment.getChilds();
				while (it3.hasNext()) {
					Node<GalleyEquipmentComplete> equipment = (Node<GalleyEquipmentComplete>) it3.next();
					Node<List<DeliverySpaceComplete>> deliverySpaces = equipment
							.getChildNamed(new String[] { "deliverySpaces" });
					if (deliverySpaces == null) {
						continue;
					}
					Iterator<Node<?>> it4 = deliverySpaces.getFailSafeChildIterator();
					while (it4.hasNext()) {
						Node<DeliverySpaceComplete> deliverySpace = (Node<DeliverySpaceComplete>) it4.next();
						// Trays are matched by DTO equality, and the removal passes the tray node,
						// unwrapped from a proxy.
						if (deliverySpace.getValue().equals(tray.getValue())) {
							Node oTray = tray;
							if (oTray instanceof ProxyNode<?>) {
								oTray = ((ProxyNode<?>) oTray).getRefNode();
							}
							deliverySpaces.removeChild(oTray, currentId);
						}
					}
				}
				Node<List<GalleyEquipmentComplete>> alternativeEquipment = spec
						.getChildNamed(new String[] { "alternativeEquipment" });
				// A spec without alternativeEquipment moves on to the next spec; its used
				// equipment has already been handled above.
				if (alternativeEquipment == null) {
					continue;
				}
				it3 = alternativeEquipment.getChilds();
				while (it3.hasNext()) {
					Node<GalleyEquipmentComplete> equipment = (Node<GalleyEquipmentComplete>) it3.next();
					Node<List<DeliverySpaceComplete>> deliverySpaces = equipment
							.getChildNamed(new String[] { "deliverySpaces" });
					if (deliverySpaces == null) {
						continue;
					}
					Iterator<Node<?>> it4 = deliverySpaces.getFailSafeChildIterator();
					while (it4.hasNext()) {
						Node<DeliverySpaceComplete> deliverySpace = (Node<DeliverySpaceComplete>) it4.next();
						if (deliverySpace.getValue().equals(tray.getValue())) {
							Node oTray = tray;
							if (oTray instanceof ProxyNode<?>) {
								oTray = ((ProxyNode<?>) oTray).getRefNode();
							}
							deliverySpaces.removeChild(oTray, currentId);
						}
					}
				}
			}
		}
		// Label sequences are renumbered once the tray is gone, so they stay without gaps.
		revalidateDeliveryInstructions(stList, currentId);
		revalidateLabelSequence(stList, currentId);
		stList.commit();
		stList.updateNode();
		INodeCreator.getDefaultImpl().initUpdate(stList);
	}

	/**
	 * Returns the passenger number of the first seat configuration whose cabin class equals the
	 * given one, and 0 when none does. A matching configuration with a null number returns null.
	 * Each configuration's cabin class must be non-null.
	 */
	public static Integer getPaxFigure4Class(CabinClassComplete cabinClass,
			Node<IStowingListComplete> stowingList) {
		Node<List<PaxFigureComplete>> paxFigures = stowingList
				.getChildNamed(new String[] { "seatConfigurations" });
		Iterator<Node<?>> it = paxFigures.getChilds();
		while (it.hasNext()) {
			@SuppressWarnings("unchecked") Node<PaxFigureComplete> pf = (Node<PaxFigureComplete>) it.next();
			Node<CabinClassComplete> pfCc = pf.getChildNamed(new String[] { "cabinClass" });
			if (pfCc.getValue().equals(cabinClass)) {
				Node<Integer> amount = pf.getChildNamed(new String[] { "number" });
				return amount.getValue();
			}
		}
		return 0;
	}

	/**
	 * Replaces the target's children with new nodes for the owner's cost centres, in the same
	 * order and with undo id 0. Each child value must be a CostCenterComplete.
	 */
	public static void copyOwner(Node owner, Node ownerTarget) {
		ownerTarget.removeAllChilds();
		Iterator<Node<?>> it = owner.getChilds();
		while (it.hasNext()) {
			@SuppressWarnings("unchecked") CostCenterComplete c = (CostCenterComplete) it.next().getValue();
			ownerTarget.addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, true), 0l);
		}
	}

	/**
	 * Replaces null pax key set lists with empty ones, on each linear function of a linear
	 * function set and on a step function. Other calculation types are left as they are.
	 */
	public static void ensurePaxCount(Collection<DeliverableComplete> in) {
		for (DeliverableComplete d : in) {
			DeliveryInstructionComplete i = d.getDeliveryInstruction();
			if (d.getQuantityCalculation() instanceof LinearFunctionSetQuantityCalculationComplete) {
				LinearFunctionSetQuantityCalculationComplete f = (LinearFunctionSetQuantityCalculationComplete) d
						.getQuantityCalculation();
				for (LinearFunctionComplete lf : f.getFunctions()) {
					if (lf.getPaxKeySets() == null) {
						lf.setPaxKeySets(new ArrayList<>());
					}
				}
			} else if (d.getQuantityCalculation() instanceof StepFunctionQuantityCalculationComplete) {
				StepFunctionQuantityCalculationComplete f = (StepFunctionQuantityCalculationComplete) d
						.getQuantityCalculation();
				if (f.getPaxKeySets() == null) {
					f.setPaxKeySets(new ArrayList<>());
				}
			}
		}
	}

	/**
	 * Fills missing showOnLabel flags. Equipment rules default to true, and delivery-space rules
	 * copy their equipment's generateReservedSpaceLabels flag, which may itself be null.
	 */
	public static void ensureEquipmentLabelConfig(Collection<DeliverableComplete> in) {
		for (DeliverableComplete d : in) {
			DeliveryInstructionComplete i = d.getDeliveryInstruction();
			for (GalleyDistributionRuleComplete gdr : i.getGalleyDistributionRules()) {
				for (EquipmentDistributionRuleComplete edr : gdr.getEquipmentDistributionRules()) {
					if (edr.getShowOnLabel() == null) {
						edr.setShowOnLabel(true);
					}
					for (DeliverySpaceDistributionRuleComplete dsdr : edr.getInsertDistributionRule()) {
						if (dsdr.getShowOnLabel() == null) {
							dsdr.setShowOnLabel(edr.getGalleyEquipment().getGenerateReservedSpaceLabels());
						}
					}
				}
			}
		}
	}

	/**
	 * DTO form of the total in revalidateDeliveryInstructions: sums all batch quantities of each
	 * instruction and writes the sum into an absolute quantity calculation, leaving percentages
	 * untouched. Quantities must be non-null. Batches of 3 and 4 in one galley and 5 in another
	 * give 12.
	 */
	public static void revalidDeliveryAmount(Collection<DeliverableComplete> list) {
		for (DeliverableComplete d : list) {
			DeliveryInstructionComplete di = d.getDeliveryInstruction();
			int dc = 0;
			for (GalleyDistributionRuleComplete gdr : di.getGalleyDistributionRules()) {
				int qc = 0;
				for (EquipmentDistributionRuleComplete edr : gdr.getEquipmentDistributionRules()) {
					int ec = 0;
					for (DeliverySpaceDistributionRuleComplete dsdr : edr.getInsertDistributionRule()) {
						ec += dsdr.getQuantity().intValue();
					}
					qc += ec;

				}
				dc += qc;
			}
			if (d.getQuantityCalculation() instanceof AbsolutQuantityCalculationComplete) {
				AbsolutQuantityCalculationComplete q = (AbsolutQuantityCalculationComplete) d
						.getQuantityCalculation();
				q.setAmount(dc);
			}
		}
	}

	/**
	 * Applies doRevalidateLooseEquipment to every used equipment of each set's specifications, and
	 * to the used equipment of its loose-equipment spec, which must be non-null.
	 */
	public static void revalidateLooseEquipmentAndInserts(Collection<GalleyEquipmentSetComplete> list,
			SystemSettingsComplete settings) {
		for (GalleyEquipmentSetComplete di : list) {
			for (GalleyEquipmentSpecificationComplete spec : di.getGalleyEquipmentSpecifications()) {
				for (GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment()) {
					doRevalidateLooseEquipment(eq, settings);
				}
			}
			GalleyEquipmentSpecificationComplete spec = di.getLooseEquipment();
			for (GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment()) {
				doRevalidateLooseEquipment(eq, settings);
			}
		}
	}

	/**
	 * Keeps labels either on the equipment or on its delivery spaces, and does nothing when the
	 * settings define no loose equipment type. Equipment of that type is made to generate space
	 * labels. When the equipment generates space labels, each space gets a label configuration
	 * with display on if it had none, an insert whose label is not displayed loses scanLabel, and
	 * the equipment loses its own configuration. Otherwise the spaces lose theirs, and the
	 * equipment keeps one, created if missing. The equipment's flag must be non-null, since it is
	 * unboxed.
	 */
	private static void doRevalidateLooseEquipment(GalleyEquipmentComplete eq, SystemSettingsComplete settings) {
		if (settings.getLooseEquipmentType() != null) {
			boolean isCompartment = settings.getLooseEquipmentType().equals(eq.getEquipmentType());
			if (isCompartment) {
				eq.setGenerateReservedSpaceLabels(true);
			}
			for (DeliverySpaceComplete insert : eq.getDeliverySpaces()) {
				if (!eq.getGenerateReservedSpaceLabels() && !isCompartment) {
					insert.setLabelConfiguration(null);
				} else {
					if (insert.getLabelConfiguration() == null) {
						insert.setLabelConfiguration(new LabelConfigurationComplete());
						insert.getLabelConfiguration().setDisplay(true);
					}
					if (insert instanceof GalleyEquipmentInsertComplete) {
						if (!Boolean.TRUE.equals(insert.getLabelConfiguration().getDisplay())) {
							((GalleyEquipmentInsertComplete) insert).setScanLabel(false);
						}
					}
				}
			}
			if (!eq.getGenerateReservedSpaceLabels() && !isCompartment) {
				if (eq.getLabelConfiguration() == null) {
					eq.setLabelConfiguration(new LabelConfigurationComplete());
				}
				// Within this branch the condition is always true, so the display keeps its
				// current value.
				eq.getLabelConfiguration().setDisplay(
						!isCompartment && !eq.getGenerateReservedSpaceLabels()
								? eq.getLabelConfiguration().getDisplay() : false);
			} else {
				eq.setLabelConfiguration(null);
			}
		}
	}

	/**
	 * Sets back-references from the rule chain. Each ruled equipment gets its rule's galley set as
	 * containing galley, and each ruled delivery space gets its equipment as containing equipment.
	 */
	public static void validateContainedEquipment(Collection<DeliverableComplete> instr) {
		for (DeliverableComplete di : instr) {
			for (GalleyDistributionRuleComplete gdr : di.getDeliveryInstruction().getGalleyDistributionRules()) {
				for (EquipmentDistributionRuleComplete edr : gdr.getEquipmentDistributionRules()) {
					edr.getGalleyEquipment().setContainingGalley(gdr.getGalleyEquipmentSet());
					for (DeliverySpaceDistributionRuleComplete dsdr : edr.getInsertDistributionRule()) {
						dsdr.getDeliverySpace().setContainingEquipment(edr.getGalleyEquipment());
					}
				}
			}
		}
	}

	/**
	 * Clean up all Deliveries for not used Equipment
	 * 
	 * @param set the galley equipment sets to clean up
	 */
	public static void validateStowings(Collection<GalleyEquipmentSetComplete> set) {
		for (GalleyEquipmentSetComplete gesc : set) {
			for (GalleyEquipmentSpecificationComplete spec : gesc.getGalleyEquipmentSpecifications()) {
				// Alternative equipment is emptied every time, while used equipment is emptied
				// only when getInUse is false.
				for (GalleyEquipmentComplete gec : spec.getAlternativeEquipment()) {
					if (!gec.getDeliverySpaces().isEmpty()) {
						for (DeliverySpaceComplete space : gec.getDeliverySpaces()) {
							space.getDistributionRules().clear();
						}
						gec.getDeliverySpaces().clear();
					}
					for (EquipmentDistributionRuleComplete edr : gec.getEquipmentDistributionRules()) {
						edr.getInsertDistributionRule().clear();
					}
					gec.getEquipmentDistributionRules().clear();
				}
				for (GalleyEquipmentComplete gec : spec.getUsedGalleyEquipment()) {
					if (gec.getInUse() == false) {
						if (!gec.getDeliverySpaces().isEmpty()) {
							for (DeliverySpaceComplete space : gec.getDeliverySpaces()) {
								space.getDistributionRules().clear();
							}
							gec.getDeliverySpaces().clear();
						}
						for (EquipmentDistributionRuleComplete edr : gec.getEquipmentDistributionRules()) {
							edr.getInsertDistributionRule().clear();
						}
						gec.getEquipmentDistributionRules().clear();
					} else {
						// Spaces of equipment in use get their containing equipment set to that
						// equipment.
						for (DeliverySpaceComplete space : gec.getDeliverySpaces()) {
							space.setContainingEquipment(gec);
						}
					}
				}
			}
		}
	}

	/**
	 * Reports every equipment that is not in use but still has delivery distribution rules
	 * 
	 * @param osto
	 * @return
	 */
	public static List<ScreenValidationObject> checkHoldPositions(StowingListTemplateVariantComplete osto) {
		// Equipment is collected in a set, so each one is reported once; a HashSet gives the
		// messages no fixed order.
		Set<GalleyEquipmentComplete> wrongEq = new HashSet<>();
		List<ScreenValidationObject> erroros = new ArrayList<>();
		// Collect
		for (DeliverableComplete di : osto.getDeliverables()) {
			for (GalleyDistributionRuleComplete gdr : di.getDeliveryInstruction().getGalleyDistributionRules()) {
				for (EquipmentDistributionRuleComplete edr : gdr.getEquipmentDistributionRules()) {
					if (edr.getGalleyEquipment().getInUse() == false) {
						wrongEq.add(edr.getGalleyEquipment());
					}
				}
			}
		}
		// report
		for (GalleyEquipmentComplete eq : wrongEq) {
			erroros.add(new ScreenValidationObject(ValidationStateE.FATAL, "Equipment " + eq.getPositionCode()
					+ " is not in use, but has Delivery Spaces"));
		}
		return erroros;
	}

	/**
	 * Clears client ids on the template variant, its aircraft and base customer, every deliverable
	 * and every rule below it, and each delivery space of used and alternative equipment. The
	 * galley sets, specifications and equipment themselves keep theirs, as do label configurations
	 * and custom entries.
	 */
	public static void resetAllClientIDs(StowingListTemplateVariantComplete sto) {
		sto.setClientOId(null);
		sto.getAircraft().setClientOId(null);
		sto.getBase().getCustomer().setClientOId(null);
		for (DeliverableComplete di : sto.getDeliverables()) {
			di.setClientOId(null);
			for (GalleyDistributionRuleComplete gdrc : di.getDeliveryInstruction().getGalleyDistributionRules()) {
				gdrc.setClientOId(null);
				for (EquipmentDistributionRuleComplete edrc : gdrc.getEquipmentDistributionRules()) {
					edrc.setClientOId(null);
					for (DeliverySpaceDistributionRuleComplete dsdrc : edrc.getInsertDistributionRule()) {
						dsdrc.setClientOId(null);
					}
				}
			}
		}
		for (GalleyEquipmentSetComplete set : sto.getGalleyEquipmentSets()) {
			for (GalleyEquipmentSpecificationComplete spec : set.getGalleyEquipmentSpecifications()) {
				for (GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment()) {
					for (DeliverySpaceComplete space : eq.getDeliverySpaces()) {
						space.setClientOId(null);
					}
				}
				for (GalleyEquipmentComplete eq : spec.getAlternativeEquipment()) {
					for (DeliverySpaceComplete space : eq.getDeliverySpaces()) {
						space.setClientOId(null);
					}
				}
			}
		}
	}

	/**
	 * The same as the template-variant overload, without a base customer to clear.
	 */
	public static void resetAllClientIDs(StowingListComplete sto) {
		sto.setClientOId(null);
		sto.getAircraft().setClientOId(null);
		for (DeliverableComplete di : sto.getDeliverables()) {
			di.setClientOId(null);
			for (GalleyDistributionRuleComplete gdrc : di.getDeliveryInstruction().getGalleyDistributionRules()) {
				gdrc.setClientOId(null);
				for (EquipmentDistributionRuleComplete edrc : gdrc.getEquipmentDistributionRules()) {
					edrc.setClientOId(null);
					for (DeliverySpaceDistributionRuleComplete dsdrc : edrc.getInsertDistributionRule()) {
						dsdrc.setClientOId(null);
					}
				}
			}
		}
		for (GalleyEquipmentSetComplete set : sto.getGalleyEquipmentSets()) {
			for (GalleyEquipmentSpecificationComplete spec : set.getGalleyEquipmentSpecifications()) {
				for (GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment()) {
					for (DeliverySpaceComplete space : eq.getDeliverySpaces()) {
						space.setClientOId(null);
					}
				}
				for (GalleyEquipmentComplete eq : spec.getAlternativeEquipment()) {
					for (DeliverySpaceComplete space : eq.getDeliverySpaces()) {
						space.setClientOId(null);
					}
				}
			}
		}
	}

	/**
	 * Passes each deliverable, every rule below it, and every delivery space of used and
	 * alternative equipment to updateCache with a null first argument. These are the same
	 * deliverables, rules and spaces that resetAllClientIDs clears.
	 */
	public static void updateNodeCache(StowingListTemplateVariantComplete sto) {
		for (DeliverableComplete di : sto.getDeliverables()) {
			INodeCreator.getDefaultImpl().updateCache(null, di);
			for (GalleyDistributionRuleComplete gdrc : di.getDeliveryInstruction().getGalleyDistributionRules()) {
				INodeCreator.getDefaultImpl().updateCache(null, gdrc);
				for (EquipmentDistributionRuleComplete edrc : gdrc.getEquipmentDistributionRules()) {
					INodeCreator.getDefaultImpl().updateCache(null, edrc);
					for (DeliverySpaceDistributionRuleComplete dsdrc : edrc.getInsertDistributionRule()) {
						INodeCreator.getDefaultImpl().updateCache(null, dsdrc);
					}
				}
			}
		}
		for (GalleyEquipmentSetComplete set : sto.getGalleyEquipmentSets()) {
			for (GalleyEquipmentSpecificationComplete spec : set.getGalleyEquipmentSpecifications()) {
				for (GalleyEquipmentComplete eq : spec.getUsedGalleyEquipment()) {
					for (DeliverySpaceComplete space : eq.getDeliverySpaces()) {
						INodeCreator.getDefaultImpl().updateCache(null, space);
					}
				}
				for (GalleyEquipmentComplete eq : spec.getAlternativeEquipment()) {
					for (DeliverySpaceComplete space : eq.getDeliverySpaces()) {
						INodeCreator.getDefaultImpl().updateCache(null, space);
					}
				}
			}
		}
	}

	/**
	 * Gathers into a set the equipment that receives products whose returns count type is set and
	 * is not NONE.
	 */
	public static List<ScreenValidationObject> checkRCDepartments(StowingListTemplateVariantComplete stw) {
		Set<GalleyEquipmentComplete> rcEq = new HashSet<>();
		for (DeliverableComplete dist : stw.getDeliverables()) {
			if (dist instanceof ProductDeliverableComplete) {
				ProductDeliverableComplete pd = (ProductDeliverableComplete) dist;
				if ((pd.getProduct().getReturnsCountType() != null)
						&& (pd.getProduct().getReturnsCountType() != ReturnsCountTypeE.NONE)) {
					for (GalleyDistributionRuleComplete gDist : dist.getDeliveryInstruction()
							.getGalleyDistributionRules()) {
						for (EquipmentDistributionRuleComplete eDist : gDist.getEquipmentDistributionRules()) {
							rcEq.add(eDist.getGalleyEquipment());
						}
					}
				}
			}
		}
		return new ArrayList<>();
	}

	/**
	 * Warns about label codes that are used twice, only for customers whose getUseSpecialBarcode
	 * is true. Only used equipment that is in use is checked. Where it generates space labels,
	 * each insert's code counts and reserved spaces are skipped; otherwise the equipment's own
	 * code counts. Each code is prefixed with (C) for a cabin set type and (H) for any other, so
	 * code A1 in a cabin set and in another set does not clash.
	 */
	public static List<ScreenValidationObject> checkDuplicateLabelNames(StowingListTemplateVariantComplete stw) {
		List<ScreenValidationObject> warnings = new ArrayList<>();
		Map<String, Integer> uniqueNames = new HashMap<>();
		Map<String, String> uniquePosition = new HashMap<>();
		if (!Boolean.TRUE.equals(stw.getBase().getCustomer().getUseSpecialBarcode())) {
			return warnings;
		}
		for (GalleyEquipmentSetComplete galleyEquipmentSet : stw.getGalleyEquipmentSets()) {
			for (GalleyEquipmentSpecificationComplete galleyEquipmentSpecification : galleyEquipmentSet
					.getGalleyEquipmentSpecifications()) {
				for (GalleyEquipmentComplete galleyEquipment : galleyEquipmentSpecification.getUsedGalleyEquipment()) {
					if (Boolean.TRUE.equals(galleyEquipment.getInUse())) {
						if (Boolean.TRUE.equals(galleyEquipment.getGenerateReservedSpaceLabels())) {
							for (DeliverySpaceComplete deliverySpace : galleyEquipment.getDeliverySpaces()) {
								if (deliverySpace instanceof GalleyEquipmentInsertComplete) {
									GalleyEquipmentInsertComplete insert = (GalleyEquipmentInsertComplete) deliverySpace;
									String code = insert.getCode();
									code = (insert.getEquipmentSetType() == GalleyEquipmentSetTypeE.CABINE ? "(C)"
											: "(H)") + code;
									if (uniqueNames.keySet().contains(code)) {
										String referenced = uniquePosition.get(code);
										// Each repeat yields a warning naming the position where
										// the code was first seen and the current one.
										warnings.add(new ScreenValidationObject(ValidationStateE.WARNING,
												"Duplicate Equipment/Insert Name found: " + referenced + " - " + code
														+ " (current " + insert.getContainingGalley().getGalleyCode()
														+ "- " + insert.getContainingEquipment().getPositionCode() + " - " + code
														+ ")"));
									} else {
										// Only the key set of uniqueNames is used; uniquePosition
										// keeps the galley and position where each code was first
										// seen.
										uniqueNames.put(code, 0);
										uniquePosition.put(code, insert.getContainingGalley().getGalleyCode() + " - "
												+ insert.getContainingEquipment().getPositionCode());
									}
								}
							}
						} else {
							String code = galleyEquipment.getCode();
							code = (galleyEquipment.getEquipmentSetType() == GalleyEquipmentSetTypeE.CABINE ? "(C)"
									: "(H)") + code;
							if (uniqueNames.keySet().contains(code)) {
								String referenced = uniquePosition.get(code);
								warnings.add(new ScreenValidationObject(ValidationStateE.WARNING,
										"Duplicate Equipment/Insert Name found: " + referenced + " - " + code
												+ " (current " + galleyEquipment.getContainingGalley().getGalleyCode()
												+ " - " + code + ")"));
							} else {
								uniqueNames.put(code, 0);
								uniquePosition.put(code, galleyEquipment.getContainingGalley().getGalleyCode());
							}
						}
					}
				}

			}
		}
		return warnings;
	}
}
