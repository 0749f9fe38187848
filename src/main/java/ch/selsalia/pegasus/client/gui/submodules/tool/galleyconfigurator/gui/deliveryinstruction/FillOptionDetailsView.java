/*
 * Shows and edits the fill options of one deliverable node: a combo box picks how the quantity is
 * calculated (fixed, passenger related or step function), five more combo boxes edit strategies
 * held under the node's "deliveryInstruction" child, and two edit buttons open distribution
 * popups. setNode binds the combos to child nodes and listens on the "quantityCalculation" child.
 * Picking another instruction type replaces that child with a freshly built DTO node. valueChanged
 * and itemStateChanged both route into changeState, which sets which controls are enabled and
 * drives the state of the linked LoadingInstructionDetailsView. setState cross-fades between the
 * controls and a dashed X shape, and kill detaches listeners and drops the component references.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.ChoiceCalculationStrategyConverter;
import ch.selsalia.pegasus.client.converter.EquipmentFillStrategyEConverter;
import ch.selsalia.pegasus.client.converter.FillStrategyConverter;
import ch.selsalia.pegasus.client.converter.GalleyFillStrategyEConverter;
import ch.selsalia.pegasus.client.converter.RoundingStrategyEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils.ALaCarteConfigurationPopup;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils.SPMLConfigurationPopup;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.FadeInOutPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.FadebleShape;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.APassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.AbsolutQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ChoiceCalculationStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.GalleyFillStrategyE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.LinearFunctionSetQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.QuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepFunctionQuantityCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FillStrategyTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FillOptionDetailsView extends FadeInOutPanel implements NodeListener, ItemListener, ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Written to only from the default branch of writeValues, at trace level.
	 */
	static Logger log = LoggerFactory.getLogger(FillOptionDetailsView.class);

	private TitledItem<ComboBox> instructionCB;

	private TitledItem<ComboBox> choiceCalculationCB;

	private TitledItem<ComboBox> stratAmogGalleyCB;

	private TitledItem<ComboBox> stratWithinGalleyCB;

	private TitledItem<ComboBox> fillInStrategyCB;

	private TitledItem<ComboBox> roundStratCB;

	/**
	 * Edit button that opens the SPML distribution popup for the current node's delivery
	 * instruction.
	 */
	private TitledItem<EditButton> configSPMLDistribution;

	private TitledItem<EditButton> configALACARTEDistribution;

	/**
	 * Receives setState and setFormulaState calls from changeState. It is set to null in kill.
	 */
	private LoadingInstructionDetailsView loadingInstructionPanel;

	/**
	 * Dashed X drawn over the body of the panel. It is faded in for STATE_DISABLED and out for
	 * STATE_READY.
	 */
	private final FadebleShape shape;

	/**
	 * The default of 10 is replaced in the constructor by the "table_details_horizontal_border"
	 * attribute. It serves as left and right margin in layoutContainer and as bottom padding in
	 * preferredLayoutSize.
	 */
	private int horizontalBorder = 10;

	private final int verticalBorder = 1;

	private final boolean possibleValuesInited = false;

	/**
	 * Starts at 0, which matches neither state constant, so the first setState call always takes
	 * its fade branch.
	 */
	private int state;

	/**
	 * The state constants are also passed on to the loading instruction panel by changeState.
	 */
	public static final int STATE_DISABLED = 3;

	public static final int STATE_READY = 5;

	private PegasusSubModule pegasus;

	private Node<DeliverableComplete> node;

	/**
	 * The node is stored but not bound here: listeners and combo bindings are set only in setNode.
	 * The steps are ordered because changeState(null) dereferences the combos, so
	 * generateComponents must run first. The shape must exist before the Layout is set and before
	 * generateShape is called.
	 */
	public FillOptionDetailsView(final PegasusSubModule pegasus, final Node<DeliverableComplete> node,
			final LoadingInstructionDetailsView loadingInstr) {
		super(true);
		this.pegasus = pegasus;
		this.horizontalBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
				.getAttribute("table_details_horizontal_border"));
		this.node = node;
		setHasBackground(true);
		this.loadingInstructionPanel = loadingInstr;
		setProgress(1.0f);
		// HeaderPanel
		setTitleString(Words.FillOptions);
		// init Components
		generateComponents();
		// With a null node every control is disabled until setNode supplies data.
		changeState(null);
		// Shape
		this.shape = new FadebleShape(false);
		// A negative inner gap pulls each combo closer to its title.
		this.instructionCB.setInnerGap(-3);
		this.choiceCalculationCB.setInnerGap(-3);
		this.stratAmogGalleyCB.setInnerGap(-3);
		this.stratWithinGalleyCB.setInnerGap(-3);
		this.fillInStrategyCB.setInnerGap(-3);
		this.roundStratCB.setInnerGap(-3);
		this.configSPMLDistribution.setIgnorePrefWidth(true);
		this.configALACARTEDistribution.setIgnorePrefWidth(true);
		// Each child's fader is marked permanent, presumably so its faded state is kept; setState
		// relies on this when it fades them in and out.
		this.instructionCB.getFader().setPermanent(true);
		this.choiceCalculationCB.getFader().setPermanent(true);
		this.stratAmogGalleyCB.getFader().setPermanent(true);
		this.stratWithinGalleyCB.getFader().setPermanent(true);
		this.fillInStrategyCB.getFader().setPermanent(true);
		this.roundStratCB.getFader().setPermanent(true);
		this.shape.getFader().setPermanent(true);
		this.configSPMLDistribution.getFader().setPermanent(true);
		this.configALACARTEDistribution.getFader().setPermanent(true);
		// A single-element dash array gives dashes and gaps of equal length, taken from the
		// "table_detailsparagraph_shape_dash" attribute.
		float[] dash = { AttributesConverter.getFloat4String(AttributeLoader.getAttributeLoader().getAttribute(
				"table_detailsparagraph_shape_dash")) };
		this.shape.setShapeStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, // cap style
				BasicStroke.JOIN_MITER, // join style
				1, // miter limit
				dash, 0));
		Color lineColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_line_color"));
		this.shape.setOutLineColor(lineColor);
		// Set own layout
		setLayout(new Layout());
		// add Components
		add(this.instructionCB);
		add(this.choiceCalculationCB);
		add(this.stratAmogGalleyCB);
		add(this.stratWithinGalleyCB);
		add(this.fillInStrategyCB);
		add(this.roundStratCB);
		add(this.configSPMLDistribution);
		add(this.configALACARTEDistribution);
		add(this.shape);
		// The 20x20 path is only a placeholder; layoutContainer rebuilds it at the shape's real
		// size.
		generateShape(20, 20);
		// Because state is still 0, this runs the READY branch: the controls fade in and the X
		// shape fades out.
		setState(STATE_READY);
	}

	@Override
	public void kill() {

		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.node != null) {
			// Removes this listener from the whole subtree, including the quantityCalculation
			// child that setNode and writeValues register on.
			this.node.removeNodeListenerRecursively(this);
		}
		this.instructionCB.kill();
		this.choiceCalculationCB.kill();
		this.stratAmogGalleyCB.kill();
		this.stratWithinGalleyCB.kill();
		this.fillInStrategyCB.kill();
		this.roundStratCB.kill();
		this.shape.kill();
		this.configSPMLDistribution.kill();
		this.configALACARTEDistribution.kill();
		this.loadingInstructionPanel = null;
		this.choiceCalculationCB = null;
		this.instructionCB = null;
		this.stratAmogGalleyCB = null;
		this.stratWithinGalleyCB = null;
		this.fillInStrategyCB = null;
		this.roundStratCB = null;
		this.configSPMLDistribution = null;
		this.configALACARTEDistribution = null;
	}

	/**
	 * Item order in the instruction combo (Fix, PassengerRelated, StepFunction) gives indices 0, 1
	 * and 2. setNode maps the quantity calculation type onto those indices, so both places must
	 * change together. The other combos get only a converter here; their values arrive in setNode.
	 */
	private void generateComponents() {

		this.instructionCB = new TitledItem<ComboBox>(new ComboBox(), Words.LoadWithInstructions,
				TitledItemOrientation.NORTH);
		this.instructionCB.getElement().addItem(Words.Fix);
		this.instructionCB.getElement().addItem(Words.PassengerRelated);
		this.instructionCB.getElement().addItem(Words.StepFunction);
		this.choiceCalculationCB = new TitledItem<ComboBox>(new ComboBox(null, null,
				ConverterRegistry.getConverter(ChoiceCalculationStrategyConverter.class)),
				Words.ChoiceCalculationRule, TitledItemOrientation.NORTH);
		this.stratAmogGalleyCB = new TitledItem<ComboBox>(new ComboBox(null, null,
				ConverterRegistry.getConverter(GalleyFillStrategyEConverter.class)), Words.FillStrategyAmongGalleys,
				TitledItemOrientation.NORTH);
		this.stratWithinGalleyCB = new TitledItem<ComboBox>(new ComboBox(null, null,
				ConverterRegistry.getConverter(EquipmentFillStrategyEConverter.class)),
				Words.FillStrategyWithinGalleys, TitledItemOrientation.NORTH);
		this.fillInStrategyCB = new TitledItem<ComboBox>(new ComboBox(null, null,
				ConverterRegistry.getConverter(FillStrategyConverter.class)), Words.FillinStrategy,
				TitledItemOrientation.NORTH);
		this.roundStratCB = new TitledItem<ComboBox>(new ComboBox(null, null,
				ConverterRegistry.getConverter(RoundingStrategyEConverter.class)), Words.RoundingStrategy,
				TitledItemOrientation.NORTH);
		this.configSPMLDistribution = new TitledItem<EditButton>(new EditButton(), Words.SpmlDistConfig,
				TitledItemOrientation.WEST);
		this.configALACARTEDistribution = new TitledItem<EditButton>(new EditButton(), Words.ALaCarteDistConfig,
				TitledItemOrientation.WEST);

		// Every combo reports to itemStateChanged, but only the instruction combo leads to
		// writeValues; the others only trigger changeState.
		this.instructionCB.getElement().addItemListener(this);
		this.choiceCalculationCB.getElement().addItemListener(this);
		this.stratAmogGalleyCB.getElement().addItemListener(this);
		this.stratWithinGalleyCB.getElement().addItemListener(this);
		this.fillInStrategyCB.getElement().addItemListener(this);
		this.roundStratCB.getElement().addItemListener(this);
		this.configSPMLDistribution.getElement().addButtonListener(this);
		this.configALACARTEDistribution.getElement().addButtonListener(this);
		createFocusCycle();
	}

	/**
	 * The instruction combo is always in the focus cycle. The remaining seven items join only
	 * while the galley strategy combo is enabled. The cycle is built once at construction and
	 * again after each instruction change in writeValues, so it can lag behind later enable
	 * changes.
	 */
	private void createFocusCycle() {

		ArrayList<Component> focusCycle = new ArrayList<Component>();
		CheckedListAdder.addToList(focusCycle, this.instructionCB);
		if (this.stratAmogGalleyCB.isEnabled()) {
			CheckedListAdder.addToList(focusCycle, this.choiceCalculationCB);
			CheckedListAdder.addToList(focusCycle, this.stratAmogGalleyCB);
			CheckedListAdder.addToList(focusCycle, this.stratWithinGalleyCB);
			CheckedListAdder.addToList(focusCycle, this.fillInStrategyCB);
			CheckedListAdder.addToList(focusCycle, this.roundStratCB);
			CheckedListAdder.addToList(focusCycle, this.configSPMLDistribution);
			CheckedListAdder.addToList(focusCycle, this.configALACARTEDistribution);
		}
		CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusCycle, this);

	}

	/**
	 * Builds two diagonals forming an X that spans the whole w by h box; for w=20, h=20 the lines
	 * run from (0,0) to (20,20) and from (0,20) to (20,0).
	 */
	private void generateShape(final int w, final int h) {

		GeneralPath path = new GeneralPath();
		path.moveTo(0, 0);
		path.lineTo(w, h);
		path.moveTo(0, h);
		path.lineTo(w, 0);
		this.shape.setShape(path);

	}

	@Override
	public void paint(final Graphics g) {

		Graphics2D graphics2d = (Graphics2D) g;
		graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.theProgress));
		if (this.hasBackground) {
			graphics2d.setColor(this.innerBackground);
			graphics2d.fillRoundRect(0, 0, getWidth(), getHeight(), this.arcW, this.arcH);
		}
		if (this.hasSkin) {
			this.skin.paint(graphics2d, 0, 0, getWidth(), getHeight(), ButtonState.UP);
		}
		if (this.useCliping) {
			Shape clip = getClipingArea();
			graphics2d.clip(clip);
		}
		paintChildren(graphics2d);
	}

	/**
	 * Does nothing when newState equals the current state. A value other than the two constants
	 * still gets stored but triggers no fading.
	 */
	protected void setState(final int newState) {

		if (newState != this.state) {
			switch (newState) {
			case STATE_DISABLED:
				this.instructionCB.fadeOut(false);
				this.choiceCalculationCB.fadeOut(false);
				this.stratAmogGalleyCB.fadeOut(false);
				this.stratWithinGalleyCB.fadeOut(false);
				this.fillInStrategyCB.fadeOut(false);
				this.roundStratCB.fadeOut(false);
				this.configSPMLDistribution.fadeOut(false);
				this.configALACARTEDistribution.fadeOut(false);
				this.shape.fadeIn();
				break;
			case STATE_READY:
				this.instructionCB.fadeIn();
				this.choiceCalculationCB.fadeIn();
				this.stratAmogGalleyCB.fadeIn();
				this.stratWithinGalleyCB.fadeIn();
				this.fillInStrategyCB.fadeIn();
				this.roundStratCB.fadeIn();
				this.configSPMLDistribution.fadeIn();
				this.configALACARTEDistribution.fadeIn();
				this.shape.fadeOut(false);
				break;
			default:
				break;
			}
			this.state = newState;
		}
	}

	@SuppressWarnings("unchecked")
	public void setNode(final Node<DeliverableComplete> node) {

		// Detaches from the previous node first, so switching nodes does not leave stale listeners
		// behind.
		if (this.node != null) {
			this.node.removeNodeListenerRecursively(this);
		}
		this.node = node;
		if (this.node != null) {
			Node<QuantityCalculationComplete> quantityCalculationNode = node
					.getChildNamed("quantityCalculation");
			// Removing before adding keeps a single registration when the same node is set again.
			quantityCalculationNode.removeNodeListener(this);
			quantityCalculationNode.addNodeListener(this);
			// Maps the calculation type to its combo index: absolute gives 0, linear function set
			// gives 1, step function gives 2. Any other value keeps 0.
			int selectedIndex = 0;
			if (quantityCalculationNode.getValue() instanceof AbsolutQuantityCalculationComplete) {
				selectedIndex = 0;
			} else if (quantityCalculationNode.getValue() instanceof StepFunctionQuantityCalculationComplete) {
				selectedIndex = 2;
			} else if (quantityCalculationNode.getValue() instanceof LinearFunctionSetQuantityCalculationComplete) {
				selectedIndex = 1;
			}
			// The item listener is detached while the index is set, so this programmatic selection
			// does not reach writeValues, which would replace the quantityCalculation child with a
			// default DTO.
			this.instructionCB.getElement().removeItemListener(this);
			this.instructionCB.getElement().setSelectedIndex(selectedIndex);
			this.instructionCB.getElement().addItemListener(this);
			// Possible values are refreshed before each combo is bound to its node below, so the
			// bound value can be found among them.
			this.stratAmogGalleyCB.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(GalleyFillStrategyE.class));
			this.stratWithinGalleyCB.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(EquipmentFillStrategyE.class));
			this.fillInStrategyCB.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(FillStrategyTypeComplete.class));
			this.roundStratCB.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(RoundingStrategyE.class));
			this.choiceCalculationCB.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(ChoiceCalculationStrategyE.class));
			Node<DeliveryInstructionComplete> deliveryInstructionNode = node
					.getChildNamed("deliveryInstruction");
			this.stratAmogGalleyCB.getElement().setNode(
					deliveryInstructionNode.getChildNamed("galleyFillStrategy"));
			this.stratWithinGalleyCB.getElement().setNode(
					deliveryInstructionNode.getChildNamed("equipmentFillStrategy"));
			this.fillInStrategyCB.getElement().setNode(
					deliveryInstructionNode.getChildNamed("fillInStrategy"));
			this.roundStratCB.getElement()
					.setNode(deliveryInstructionNode.getChildNamed("roundingStrategy"));
			this.choiceCalculationCB.getElement().setNode(
					deliveryInstructionNode.getChildNamed("choiceCalculationStrategy"));
			// changeState enables the combos by type, and setEnabled(true) then runs
			// changeEnableStateOfCombos again, applying the lock on top of that result.
			changeState(quantityCalculationNode);
			setEnabled(true);
		} else {
			// With no node only the enabled flags change; the combos stay bound to the previous
			// node's children.
			setEnabled(false);
		}
	}

	@Override
	public void setEnabled(final boolean isEnabled) {

		boolean enable = isEnabled && !this.pegasus.isLocked();
		super.setEnabled(enable);
		this.instructionCB.setEnabled(enable);
		boolean en = true;
		changeEnableStateOfCombos(enable && en, isEnabled);
	}

	/**
	 * Left empty: this panel is positioned by Swing layout, as isSwingOnly reports.
	 */
	@Override
	public void layoutPanel(final int w, final int h, final boolean resize) {

	}

	@Override
	public void movePanel(final int x, final int y, final boolean smooth) {

	}

	public boolean isSwingOnly() {

		return true;
	}

	/**
	 * Stacks the eight controls top to bottom below the title. Each sits at horizontalBorder, is w
	 * - 2*horizontalBorder wide and has its preferred height, with verticalBorder between rows.
	 * For w=300 and a border of 10 each row is 280 wide.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {

			int w = parent.getWidth();
			layoutTitle(parent);
			int currentY = getTitleHeight();
			currentY += FillOptionDetailsView.this.verticalBorder;
			FillOptionDetailsView.this.instructionCB.setLocation(FillOptionDetailsView.this.horizontalBorder,
					currentY);
			FillOptionDetailsView.this.instructionCB.setSize(w - 2
					* FillOptionDetailsView.this.horizontalBorder, (int) FillOptionDetailsView.this.instructionCB
					.getPreferredSize().getHeight());
			currentY += FillOptionDetailsView.this.instructionCB.getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			FillOptionDetailsView.this.choiceCalculationCB.setLocation(
					FillOptionDetailsView.this.horizontalBorder, currentY);
			FillOptionDetailsView.this.choiceCalculationCB.setSize(
					w - 2 * FillOptionDetailsView.this.horizontalBorder,
					(int) FillOptionDetailsView.this.choiceCalculationCB.getPreferredSize().getHeight());
			currentY += FillOptionDetailsView.this.choiceCalculationCB.getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			FillOptionDetailsView.this.stratAmogGalleyCB.setLocation(
					FillOptionDetailsView.this.horizontalBorder, currentY);
			FillOptionDetailsView.this.stratAmogGalleyCB.setSize(
					w - 2 * FillOptionDetailsView.this.horizontalBorder,
					(int) FillOptionDetailsView.this.stratAmogGalleyCB.getPreferredSize().getHeight());
			currentY += FillOptionDetailsView.this.stratAmogGalleyCB.getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			FillOptionDetailsView.this.stratWithinGalleyCB.setLocation(
					FillOptionDetailsView.this.horizontalBorder, currentY);
			FillOptionDetailsView.this.stratWithinGalleyCB.setSize(
					w - 2 * FillOptionDetailsView.this.horizontalBorder,
					(int) FillOptionDetailsView.this.stratWithinGalleyCB.getPreferredSize().getHeight());
			currentY += FillOptionDetailsView.this.stratWithinGalleyCB.getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			FillOptionDetailsView.this.fillInStrategyCB.setLocation(
					FillOptionDetailsView.this.horizontalBorder, currentY);
			FillOptionDetailsView.this.fillInStrategyCB.setSize(
					w - 2 * FillOptionDetailsView.this.horizontalBorder,
					(int) FillOptionDetailsView.this.fillInStrategyCB.getPreferredSize().getHeight());
			currentY += FillOptionDetailsView.this.fillInStrategyCB.getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			FillOptionDetailsView.this.roundStratCB.setLocation(
					FillOptionDetailsView.this.horizontalBorder, currentY);
			FillOptionDetailsView.this.roundStratCB.setSize(
					w - 2 * FillOptionDetailsView.this.horizontalBorder,
					(int) FillOptionDetailsView.this.roundStratCB.getPreferredSize().getHeight());
			currentY += FillOptionDetailsView.this.roundStratCB.getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			FillOptionDetailsView.this.configSPMLDistribution.setLocation(
					FillOptionDetailsView.this.horizontalBorder, currentY);
			FillOptionDetailsView.this.configSPMLDistribution.setSize(
					w - 2 * FillOptionDetailsView.this.horizontalBorder,
					(int) FillOptionDetailsView.this.configSPMLDistribution.getPreferredSize().getHeight());
			currentY += FillOptionDetailsView.this.configSPMLDistribution.getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			FillOptionDetailsView.this.configALACARTEDistribution.setLocation(
					FillOptionDetailsView.this.horizontalBorder, currentY);
			FillOptionDetailsView.this.configALACARTEDistribution.setSize(
					w - 2 * FillOptionDetailsView.this.horizontalBorder,
					(int) FillOptionDetailsView.this.configALACARTEDistribution.getPreferredSize().getHeight());
			// The shape covers everything below the title, inset 2 px on the left, right and
			// bottom, so the X spans the body whatever the rows occupy.
			FillOptionDetailsView.this.shape.setLocation(2, FillOptionDetailsView.this.getTitleHeight());
			FillOptionDetailsView.this.shape.setSize(w - 4, parent.getHeight()
					- (FillOptionDetailsView.this.getTitleHeight() + 2));
			generateShape(FillOptionDetailsView.this.shape.getWidth(), FillOptionDetailsView.this.shape
					.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {

			int currentY = 2;
			currentY += getTitleHeight();
			currentY += FillOptionDetailsView.this.verticalBorder;
			currentY += FillOptionDetailsView.this.instructionCB.getPreferredSize().getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			currentY += FillOptionDetailsView.this.choiceCalculationCB.getPreferredSize().getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			currentY += FillOptionDetailsView.this.stratAmogGalleyCB.getPreferredSize().getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			currentY += FillOptionDetailsView.this.stratWithinGalleyCB.getPreferredSize().getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			currentY += FillOptionDetailsView.this.fillInStrategyCB.getPreferredSize().getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			currentY += FillOptionDetailsView.this.roundStratCB.getPreferredSize().getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			currentY += FillOptionDetailsView.this.configSPMLDistribution.getPreferredSize().getHeight()
					+ FillOptionDetailsView.this.verticalBorder;
			currentY += FillOptionDetailsView.this.configALACARTEDistribution.getPreferredSize()
					.getHeight() + FillOptionDetailsView.this.verticalBorder;
			currentY += FillOptionDetailsView.this.horizontalBorder;
			return new Dimension(10, currentY);
		}
	}

	/**
	 * Two separate flags: enable drives the five strategy combos and isEnabled the two edit
	 * buttons. This is how setEnabled keeps the buttons active when the module is locked.
	 */
	private void changeEnableStateOfCombos(final boolean enable, final boolean isEnabled) {

		this.stratAmogGalleyCB.setEnabled(enable);
		this.fillInStrategyCB.setEnabled(enable);
		this.stratWithinGalleyCB.setEnabled(enable);
		this.roundStratCB.setEnabled(enable);
		this.choiceCalculationCB.setEnabled(enable);
		this.configSPMLDistribution.setEnabled(isEnabled);
		this.configALACARTEDistribution.setEnabled(isEnabled);
	}

	/**
	 * A null node disables everything. Otherwise the instruction combo is enabled, and each of the
	 * three known types enables the combos and buttons. An absolute calculation disables the
	 * loading panel. A linear function set readies the panel but disables its formula part. A step
	 * function readies both. For an unknown type only the instruction combo changes. Unlike
	 * setEnabled, this does not consult the module lock.
	 */
	private void changeState(final Node quantityCalculationNode) {

		if (quantityCalculationNode == null) {
			this.instructionCB.setEnabled(false);
			changeEnableStateOfCombos(false, false);
			return;
		}
		this.instructionCB.setEnabled(true);
		if (quantityCalculationNode.getValue() instanceof AbsolutQuantityCalculationComplete) {
			changeEnableStateOfCombos(true, true);
			this.loadingInstructionPanel.setState(STATE_DISABLED);
		} else if (quantityCalculationNode.getValue() instanceof LinearFunctionSetQuantityCalculationComplete) {
			changeEnableStateOfCombos(true, true);
			this.loadingInstructionPanel.setFormulaState(STATE_DISABLED);
			this.loadingInstructionPanel.setState(STATE_READY);
		} else if (quantityCalculationNode.getValue() instanceof StepFunctionQuantityCalculationComplete) {
			changeEnableStateOfCombos(true, true);
			this.loadingInstructionPanel.setFormulaState(STATE_READY);
			this.loadingInstructionPanel.setState(STATE_READY);
		}
	}

	/**
	 * Structural changes are ignored; only value changes of the quantity calculation matter to
	 * this view.
	 */
	public void childAdded(final Node< ? > source, final Node< ? > child) {

	}

	public void childRemoved(final Node< ? > source, final Node< ? > child) {

	}

	public void childrenAdded(final Node< ? > source, final Node< ? >... nodes) {

	}

	/**
	 * Reacts only to a node named "quantityCalculation", since this listener is registered on that
	 * child and removed recursively from the whole tree.
	 */
	public void valueChanged(final Node< ? > node) {

		if (node.getName().equals("quantityCalculation")) {
			@SuppressWarnings("unchecked")
			Node<QuantityCalculationComplete> quantityCalculationNode = (Node<QuantityCalculationComplete>) node;
			changeState(quantityCalculationNode);
		}
	}

	/**
	 * Index 0 is the only handled case, used when the instruction combo changes. It builds a
	 * default DTO for the chosen type and swaps it in as the new "quantityCalculation" child. Fix
	 * takes its amount from LogicToolkit.getTotalAmount on the delivery instruction. Passenger
	 * related gets one linear function with factor 1.0, constant 0 and the passenger set from
	 * createPaxSet. Step function gets that passenger set and one step of quantity 1 up to a limit
	 * of 100.
	 */
	private void writeValues(final int index) {

		switch (index) {
		case 0:
			if (this.node != null) {
				QuantityCalculationComplete dto = null;
				Object type = this.instructionCB.getElement().getSelectedItem();
				if (type.equals(Words.Fix)) {
					dto = new AbsolutQuantityCalculationComplete();
					int amount = LogicToolkit.getTotalAmount(node.getChildNamed("deliveryInstruction"));
					((AbsolutQuantityCalculationComplete)dto).setAmount(amount);
				} else if (type.equals(Words.PassengerRelated)) {
					dto = new LinearFunctionSetQuantityCalculationComplete();
					LinearFunctionComplete function = new LinearFunctionComplete();
					function.setFactor(1.0);
					function.setConstant(0);
					function.setPaxKeySets(createPaxSet());
					((LinearFunctionSetQuantityCalculationComplete) dto).getFunctions().add(function);
				} else if (type.equals(Words.StepFunction)) {
					dto = new StepFunctionQuantityCalculationComplete();
					((StepFunctionQuantityCalculationComplete) dto).setPaxKeySets(createPaxSet());
					StepComplete step = new StepComplete();
					step.setQuantity(1);
					step.setUpperLimit(100);
					((StepFunctionQuantityCalculationComplete) dto).getSteps().add(step);
				} else {
					// Reached only when the selected item is none of the three words added in
					// generateComponents.
					throw new IllegalStateException("Unknown Calculation Type found");
				}
				// Each new DTO gets a fresh client id from ADTO, so it is not mistaken for the
				// replaced one.
				dto.setClientOId(ADTO.getNextId());
				// The removal and the addition below receive the same timestamp value.
				long currentID = System.currentTimeMillis();
				Node newNode = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
				newNode.setName("quantityCalculation");
				Node oldNode = this.node.getChildNamed("quantityCalculation");
				// The listener moves from the old child to the new one, so later value changes of
				// the new calculation still reach valueChanged.
				oldNode.removeNodeListener(this);
				this.node.removeChild(oldNode, currentID);
				this.node.addChild(newNode, currentID);
				newNode.addNodeListener(this);
			}
			// Runs even when there is no node, so the focus cycle follows the current enabled
			// state of the galley strategy combo.
			createFocusCycle();
			break;

		default:
			log.trace("bad STATE REACHED!!!!");
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private List<APassengerSetComplete> createPaxSet() {

		ADTO aDTO = (ADTO) (this.node.getChildNamed("deliveryInstruction").getValue());
		if (aDTO instanceof DeliveryInstructionComplete) {
			DeliverableComplete delivery = this.node.getValue();
			if (delivery instanceof ServiceDeliverableComplete) {
				ServiceDeliverableComplete service = (ServiceDeliverableComplete) delivery;
				CabinClassComplete cabinClass = service.getLoadingGroup().getContainingService()
						.getCabinClass();
				APassengerSetComplete pax;
				if (service.getLoadingGroup().getContainingService() instanceof CateringServiceScheduleVariantComplete) {
					pax = new PassengerSetTemplateComplete();
				} else {
					pax = new PassengerSetComplete();
				}
				pax.setPaxClass(cabinClass);
				List<APassengerSetComplete> paxs = new ArrayList<APassengerSetComplete>();
				paxs.add(pax);
				return paxs;
			}
		}
		return null;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {

		// Deselection events are ignored, so only the newly selected item leads to a write or a
		// state change.
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		if (e.getSource() == this.instructionCB.getElement()) {
			writeValues(0);
		}
		// Every selection in any combo re-reads the current quantityCalculation child, which after
		// writeValues is the newly added node.
		if (this.node != null) {
			changeState(this.node.getChildNamed("quantityCalculation"));
		}
	}

	/**
	 * Detaches the listener and disables the view through setNode(null).
	 */
	public void resetTable() {

		setNode(null);
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {

		if (source == this.configSPMLDistribution.getElement() && this.node != null) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(source, true, true, "SPML Distribution Order");
			popUp.setView(new SPMLConfigurationPopup(this.pegasus, this.node
					.getChildNamed("deliveryInstruction")));
			popUp.showPopUp(x, y, 450, 300, null, source, PopupType.FRAMELESS);
		} else if (source == this.configALACARTEDistribution.getElement() && this.node != null) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(source, true, true, "a la Carte Distribution Order");
			popUp.setView(new ALaCarteConfigurationPopup(this.pegasus, this.node
					.getChildNamed("deliveryInstruction")));
			popUp.showPopUp(x, y, 450, 300, null, source, PopupType.FRAMELESS);
		}
	}
}
