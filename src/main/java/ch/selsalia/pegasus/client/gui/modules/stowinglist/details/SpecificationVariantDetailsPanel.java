/*
 * Swing details panel that edits one stowing list template variant node. Each titled field is
 * bound in setNode to one child of that variant. Optional fields exist only when view, system or
 * Edelweiss settings enable them at construction, and every later use checks for them again. Most
 * fields are editable only while the variant is in draft, but the state combo follows its own rule
 * in setEnabled, which uses CAN_REDRAFT rights or a state change just reported through
 * valueChanged. validateParagraph flags an empty name or report name, the inner Layout stacks the
 * fields in one column with a matching preferred height, and kill detaches the state listener and
 * releases every field.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.converter.FlightLevelConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Details panel of the stowing list module whose bound node is cast to a
 * StowingListTemplateVariantLight node; it also implements NodeListener so state value changes can
 * trigger a recomputation of which controls are enabled.
 */
public class SpecificationVariantDetailsPanel extends StateDependantDetailsPanel<StowingListTemplateLight>
		implements NodeListener {

	private static final Logger log = LoggerFactory.getLogger(SpecificationVariantDetailsPanel.class);

	private static final long serialVersionUID = 1L;
	private TitledItem<RDTextField> name;
	private TitledItem<RDTextField> reportName;
	private TitledItem<RDTextField> versionName;
	private TitledItem<RDComboBox> state;
	/**
	 * Set to true by valueChanged and reset to false at the start of each setNode; while true,
	 * setEnabled keeps the state combo enabled for a non-draft variant even without CAN_REDRAFT
	 * rights.
	 */
	private boolean stateChangedNow;
	private TitledItem<RDCheckBox> offLoadOnly;
	private TitledItem<RDCheckBox> loadAdditionalOnly;
	private TitledItem<RDCheckBox> fillEmptyEquipments;
	private TitledItem<RDCheckBox> showLoadForOnlySPMLOnInbound;
	private TitledItem<RDTextField> defaultBoundSealCountOut;
	private TitledItem<RDTextField> defaultBoundSealCountIn;
	private TitledItem<RDCheckBox> canOnlyBeUsedForSameCustomer;
	/**
	 * Typed alias of the last node passed to setNode, read by validateParagraph; while it is null,
	 * validation adds no entries.
	 */
	private Node<StowingListTemplateVariantLight> currentNode;
	/**
	 * Null unless the system lime flight migration setting is true when the panel is built; later
	 * uses re-ask showLimeFlightMigrationCode instead of testing for null.
	 */
	private TitledItem<RDTextField> limeFlightMigrationCode;
	private TitledItem<RDCheckBox> overflowEcoToBusiness;
	private TitledItem<RDCheckBox> mergeEcoAndEcoPremiumOnCheckerSheet;
	/**
	 * Null unless showFlightLevel returns true in the constructor; every later use tests for null.
	 */
	private TitledItem<RDComboBox> flightLevel;

	/**
	 * Builds all titled fields and decides once which optional fields exist; settings that change
	 * after construction do not add or remove fields, because only the null checks and
	 * showLimeFlightMigrationCode decide later behaviour.
	 */
	public SpecificationVariantDetailsPanel(final RowEditor<StowingListTemplateLight> editor,
					final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);

		this.name = new TitledItem<>(new RDTextField(provider), Words.Name, TitledItemOrientation.NORTH);
		this.reportName = new TitledItem<>(new RDTextField(provider), Words.ReportName, TitledItemOrientation.NORTH);
		this.versionName = new TitledItem<>(new RDTextField(provider), Words.VersionName, TitledItemOrientation.NORTH);

		this.offLoadOnly = new TitledItem<>(new RDCheckBox(provider), Words.OffLoadOnly, TitledItemOrientation.EAST);
		this.loadAdditionalOnly = new TitledItem<>(new RDCheckBox(provider), Words.LoadAdditionalsOnly,
						TitledItemOrientation.EAST);
		this.fillEmptyEquipments = new TitledItem<>(new RDCheckBox(provider), Words.LoadEmptyEquipments,
						TitledItemOrientation.EAST);

		// Only Boolean.TRUE counts; a null or false view setting leaves the field null, so layout,
		// enabling, binding and kill all skip it.
		if (Boolean.TRUE.equals(viewSettings.getShowOverflowEcoToBusiness())) {
			this.overflowEcoToBusiness = new TitledItem<>(new RDCheckBox(provider), Words.OverflowEcoToBusiness,
							TitledItemOrientation.EAST);
		}

		if (Boolean.TRUE.equals(viewSettings.getShowLoadForOnlySPMLOnInbound())) {
			this.showLoadForOnlySPMLOnInbound = new TitledItem<>(new RDCheckBox(provider),
							Words.LoadOnlySpmlOnInbound, TitledItemOrientation.EAST);
		}

		// The state combo gets the modification state converter here, but its list of values is
		// filled only in setNode, so it stays empty until a node is bound.
		ModificationStateEConverter stateConverter = ConverterRegistry
						.getConverter(ModificationStateEConverter.class);
		this.state = new TitledItem<>(new RDComboBox(provider, stateConverter), Words.State,
						TitledItemOrientation.NORTH);

		// Seal counts per door use INT text fields, so only integer input is accepted for the
		// inbound and outbound defaults.
		this.defaultBoundSealCountIn = new TitledItem<>(new RDTextField(provider, TextFieldType.INT),
						Words.InBoundSealCountPerDoor, TitledItemOrientation.NORTH);
		this.defaultBoundSealCountOut = new TitledItem<>(new RDTextField(provider, TextFieldType.INT),
						Words.OutBoundSealCountPerDoor, TitledItemOrientation.NORTH);

		this.canOnlyBeUsedForSameCustomer = new TitledItem<>(new RDCheckBox(provider), Words.UseOnlyForCurrentCustomer,
						TitledItemOrientation.EAST);

		// Creation depends on the system setting at this moment, and every later access
		// re-evaluates the same setting, so the two must agree or the field is used while null.
		if (showLimeFlightMigrationCode()) {
			this.limeFlightMigrationCode = new TitledItem<>(new RDTextField(provider), Words.LimitFlightMigrationCode,
							TitledItemOrientation.NORTH);
		}
		if (showFlightLevel()) {
			// The flight level combo is built with the flight level converter, and its choices are
			// loaded from the FlightLevelComplete affix list on each setNode.
			FlightLevelConverter converter = ConverterRegistry.getConverter(FlightLevelConverter.class);
			this.flightLevel = new TitledItem<>(new RDComboBox(provider, converter, true),
							Words.Level, TitledItemOrientation.NORTH);
		}

		// Edelweiss settings come from the affix store; a missing value or a non-TRUE interface
		// flag leaves the checker sheet merge checkbox null.
		EdelweissSettingsComplete value = NodeToolkit
						.getAffixClass(EdelweissSettingsComplete.class).getValue();
		if (value != null && Boolean.TRUE.equals(value.getUseEdelweissInterface())) {
			this.mergeEcoAndEcoPremiumOnCheckerSheet = new TitledItem<>(new RDCheckBox(provider),
							Words.MergeEWOnCheckerSheet, TitledItemOrientation.EAST);
		}

		// The custom Layout positions each field by its own field reference, so the order of the
		// addToView calls below does not decide where a field appears.
		setCustomLayouter(new Layout());

		// Required fields are added unconditionally; optional ones are added only when they were
		// created above.
		addToView(this.name);
		addToView(this.reportName);
		addToView(this.versionName);
		addToView(this.state);
		addToView(this.offLoadOnly);
		addToView(this.loadAdditionalOnly);
		addToView(this.fillEmptyEquipments);
		addToView(this.defaultBoundSealCountIn);
		addToView(this.defaultBoundSealCountOut);
		addToView(this.canOnlyBeUsedForSameCustomer);
		if (this.overflowEcoToBusiness != null) {
			addToView(this.overflowEcoToBusiness);
		}
		if (showLimeFlightMigrationCode()) {
			addToView(this.limeFlightMigrationCode);
		}
		if (this.flightLevel != null) {
			addToView(this.flightLevel);
		}
		if (this.showLoadForOnlySPMLOnInbound != null) {
			addToView(this.showLoadForOnlySPMLOnInbound);
		}
		if (this.mergeEcoAndEcoPremiumOnCheckerSheet != null) {
			addToView(this.mergeEcoAndEcoPremiumOnCheckerSheet);
		}
	}

	/**
	 * Names the variant child that holds the ModificationStateE, for use by the state-dependant
	 * base class.
	 */
	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return StowingListTemplateVariantLight_.state;
	}

	/**
	 * Puts focus on the name field, the first field in the visual order.
	 */
	@Override
	public void requestFocusInWindowNow() {
		this.name.requestFocusInWindowNow();
	}

	/**
	 * Returns FATAL entries for an empty name or report name and marks the field invalid or valid;
	 * fields that are not writable are skipped and keep their current marking. Example: a name
	 * value of "" gives one FATAL EnsureNameIsSet entry and an invalid name field, while "A" marks
	 * the field valid and adds nothing.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();

		if (this.name.getElement().isWritable()) {
			// The name check also needs the name child to exist; with no bound node or no name
			// child, the else branch marks the field valid.
			if ((this.currentNode != null)
							&& (this.currentNode.getChildNamed(StowingListTemplateVariantLight_.name) != null)
							&& ((this.currentNode.getChildNamed(StowingListTemplateVariantLight_.name)
											.getValue() == null)
											|| this.currentNode
															.getChildNamed(StowingListTemplateVariantLight_.name)
															.getValue().isEmpty())) {
				validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
				this.name.getElement().setInvalid();
			} else {
				this.name.getElement().setValid();
			}
		}
		if (this.reportName.getElement().isWritable()) {
			// Any exception while reading the report name child is printed and swallowed, so in
			// that case nothing is added for this field and its marking stays as it was.
			try {
				if ((this.currentNode != null)
								&& ((this.currentNode.getChildNamed(StowingListTemplateVariantLight_.reportName)
												.getValue() == null)
								|| this.currentNode
												.getChildNamed(StowingListTemplateVariantLight_.reportName)
												.getValue().isEmpty())) {
					validationObjects
									.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureReportNameIsSet));
					this.reportName.getElement().setInvalid();
				} else {
					this.reportName.getElement().setValid();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return validationObjects;
	}

	/**
	 * Most fields are enabled only when the caller enables and the variant is in draft. The state
	 * combo instead uses canStateChange, which is true in draft, true right after a reported state
	 * change, and otherwise equal to the CAN_REDRAFT right. Example: a non-draft variant, an
	 * enabled editor and no CAN_REDRAFT right give disabled fields and a disabled state combo; if
	 * valueChanged has just fired, the state combo stays enabled.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		boolean isDraft = isStateDraft();
		boolean canStateChange = true;
		if (!isDraft) {
			if (this.stateChangedNow) {
				canStateChange = true;
			} else {
				canStateChange = this.provider.isWritable(StowingListAccess.CAN_REDRAFT);
			}
		}
		// The base class receives the same combined flag as the ordinary fields, not the state
		// combo's flag.
		boolean b = isEnabled && isDraft;
		super.setEnabled(b);

		this.name.setEnabled(b);
		this.reportName.setEnabled(b);
		this.versionName.setEnabled(b);
		this.offLoadOnly.setEnabled(b);
		this.loadAdditionalOnly.setEnabled(b);
		this.fillEmptyEquipments.setEnabled(b);
		this.defaultBoundSealCountIn.setEnabled(b);
		this.defaultBoundSealCountOut.setEnabled(b);
		if (this.overflowEcoToBusiness != null) {
			this.overflowEcoToBusiness.setEnabled(b);
		}
		if (this.flightLevel != null) {
			this.flightLevel.setEnabled(b);
		}
		this.canOnlyBeUsedForSameCustomer.setEnabled(b);

		// Guarded by the setting rather than a null check, matching how the field was created.
		if (showLimeFlightMigrationCode()) {
			this.limeFlightMigrationCode.setEnabled(b);
		}
		if (this.showLoadForOnlySPMLOnInbound != null) {
			this.showLoadForOnlySPMLOnInbound.setEnabled(b);
		}
		if (this.mergeEcoAndEcoPremiumOnCheckerSheet != null) {
			this.mergeEcoAndEcoPremiumOnCheckerSheet.setEnabled(b);
		}

		// The state combo is set last with its own flag, so it can stay enabled while every other
		// field is disabled.
		this.state.setEnabled(isEnabled && canStateChange);
	}

	/**
	 * Returns at once if the panel is already killed, so repeated calls are harmless. Otherwise it
	 * detaches this listener from the state child and kills and nulls each field. Any later call
	 * that touches a field would then dereference null.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.node != null) {
			// A failure while removing the listener is logged rather than thrown, so the field
			// cleanup below still runs.
			try {
				this.node.getChildNamed(StowingListTemplateVariantLight_.state).removeNodeListener(this);
			} catch (Exception e) {
				log.error("Error while kill", e);
			}
		}
		this.canOnlyBeUsedForSameCustomer.kill();
		this.name.kill();
		this.reportName.kill();
		this.versionName.kill();
		this.state.kill();
		this.offLoadOnly.kill();
		this.loadAdditionalOnly.kill();
		this.fillEmptyEquipments.kill();
		this.defaultBoundSealCountIn.kill();
		this.defaultBoundSealCountOut.kill();
		// Like every other access to this field, this relies on the setting still answering as it
		// did in the constructor.
		if (showLimeFlightMigrationCode()) {
			this.limeFlightMigrationCode.kill();
		}
		if (this.overflowEcoToBusiness != null) {
			this.overflowEcoToBusiness.kill();
		}
		this.overflowEcoToBusiness = null;
		if (this.flightLevel != null) {
			this.flightLevel.kill();
		}
		this.flightLevel = null;
		if (this.showLoadForOnlySPMLOnInbound != null) {
			this.showLoadForOnlySPMLOnInbound.kill();
		}

		this.showLoadForOnlySPMLOnInbound = null;
		if (this.mergeEcoAndEcoPremiumOnCheckerSheet != null) {
			this.mergeEcoAndEcoPremiumOnCheckerSheet.kill();
		}
		this.mergeEcoAndEcoPremiumOnCheckerSheet = null;
		this.canOnlyBeUsedForSameCustomer = null;
		this.name = null;
		this.reportName = null;
		this.versionName = null;
		this.state = null;
		this.offLoadOnly = null;
		this.loadAdditionalOnly = null;
		this.fillEmptyEquipments = null;
		this.defaultBoundSealCountIn = null;
		this.defaultBoundSealCountOut = null;
		if (showLimeFlightMigrationCode()) {
			this.limeFlightMigrationCode = null;
		}
	}

	/**
	 * Builds the focus order, which differs from the visual order: the optional checkboxes come
	 * before the seal counts, outbound seals come before inbound ones, and flight level comes
	 * last.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, this.name);
		CheckedListAdder.addToList(focusList, this.reportName);
		CheckedListAdder.addToList(focusList, this.versionName);
		CheckedListAdder.addToList(focusList, this.state);
		CheckedListAdder.addToList(focusList, this.offLoadOnly);
		CheckedListAdder.addToList(focusList, this.loadAdditionalOnly);
		CheckedListAdder.addToList(focusList, this.fillEmptyEquipments);
		CheckedListAdder.addToList(focusList, this.canOnlyBeUsedForSameCustomer);
		CheckedListAdder.addToList(focusList, this.mergeEcoAndEcoPremiumOnCheckerSheet);
		CheckedListAdder.addToList(focusList, this.overflowEcoToBusiness);
		CheckedListAdder.addToList(focusList, this.showLoadForOnlySPMLOnInbound);
		CheckedListAdder.addToList(focusList, this.defaultBoundSealCountOut);
		CheckedListAdder.addToList(focusList, this.defaultBoundSealCountIn);
		// The lime flight code is guarded by the setting, while the other optional fields are
		// handed to CheckedListAdder directly.
		if (showLimeFlightMigrationCode()) {
			CheckedListAdder.addToList(focusList, this.limeFlightMigrationCode);
		}
		CheckedListAdder.addToList(focusList, this.flightLevel);
		return focusList;
	}

	/**
	 * Rebinds every field to the matching child of the new node. The node must be a non-null
	 * variant node, since its children are read directly and it is cast without a check.
	 * stateChangedNow is cleared first so that a state change on the previous node does not carry
	 * over.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		this.stateChangedNow = false;
		// The base call runs before the bindings; several bindings below read the inherited node
		// field instead of the parameter.
		super.setNode(node);
		this.currentNode = (Node<StowingListTemplateVariantLight>) node;

		this.name.getElement().setNode(node.getChildNamed(StowingListTemplateVariantLight_.name));
		this.reportName.getElement().setNode(node.getChildNamed(StowingListTemplateVariantLight_.reportName));
		this.versionName.getElement().setNode(node.getChildNamed(StowingListTemplateVariantLight_.stowingVersion));
		this.state.getElement().setNode(node.getChildNamed(StowingListTemplateVariantLight_.state));
		// The state choices are reloaded from the ModificationStateE affix list on every bind, not
		// only once.
		this.state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));

		// The offload, load additionals and overflow bindings read this.node, while the others use
		// the node parameter.
		this.offLoadOnly.getElement().setNode(this.node.getChildNamed(StowingListTemplateVariantLight_.offloadOnly));
		this.loadAdditionalOnly.getElement()
						.setNode(this.node.getChildNamed(StowingListTemplateVariantLight_.loadAdditionalOnly));
		if (this.overflowEcoToBusiness != null) {
			this.overflowEcoToBusiness.getElement()
							.setNode(this.node.getChildNamed(StowingListTemplateVariantLight_.overflowEcoToBusiness));
		}
		this.fillEmptyEquipments.getElement()
						.setNode(node.getChildNamed(StowingListTemplateVariantLight_.fillEmptyEquipments));
		this.defaultBoundSealCountIn.getElement()
						.setNode(node.getChildNamed(StowingListTemplateVariantLight_.defaultBoundedInboundSeals));
		this.defaultBoundSealCountOut.getElement()
						.setNode(node.getChildNamed(StowingListTemplateVariantLight_.defaultBoundedOutboundSeals));
		this.canOnlyBeUsedForSameCustomer.getElement()
						.setNode(node.getChildNamed(StowingListTemplateVariantLight_.useOnlyForCurrentCustomer));
		if (showLimeFlightMigrationCode()) {
			this.limeFlightMigrationCode.getElement()
							.setNode(node.getChildNamed(StowingListTemplateVariantLight_.limeFlightMigrationCode));
		}
		if (this.flightLevel != null) {
			this.flightLevel.getElement().setNode(node.getChildNamed(StowingListTemplateVariantLight_.flightLevel));
			// Flight level choices are reloaded from the FlightLevelComplete affix list on every
			// bind, only when the combo exists.
			this.flightLevel.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightLevelComplete.class));

		}
		if (this.showLoadForOnlySPMLOnInbound != null) {
			this.showLoadForOnlySPMLOnInbound.getElement()
							.setNode(node.getChildNamed(StowingListTemplateVariantLight_.loadOnlySPMLOnInbound));
		}
		if (this.mergeEcoAndEcoPremiumOnCheckerSheet != null) {
			this.mergeEcoAndEcoPremiumOnCheckerSheet.getElement().setNode(
							node.getChildNamed(StowingListTemplateVariantLight_.mergeEcoAndEcoPremiumOnCheckerSheet));
		}
	}

	/**
	 * Single column layout in which verticalBorder separates groups and inner_verticalBorder
	 * separates adjacent checkboxes; preferredLayoutSize must add the same gaps in the same order
	 * as layoutContainer, or the panel is sized wrongly.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Only the height is computed and the preferred width is 0. Example with
			// verticalBorder 5, inner_verticalBorder 2, every item 20 high and no optional fields:
			// ten items give 200, seven vertical gaps give 35 and four inner gaps give 8, for a
			// height of 243.
			int h = verticalBorder;
			h += SpecificationVariantDetailsPanel.this.name.getPreferredSize().getHeight();
			h += verticalBorder;
			h += SpecificationVariantDetailsPanel.this.reportName.getPreferredSize().getHeight();
			h += verticalBorder;
			h += SpecificationVariantDetailsPanel.this.versionName.getPreferredSize().getHeight();
			h += verticalBorder;
			h += SpecificationVariantDetailsPanel.this.state.getPreferredSize().getHeight();
			h += verticalBorder;
			h += SpecificationVariantDetailsPanel.this.offLoadOnly.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += SpecificationVariantDetailsPanel.this.loadAdditionalOnly.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += SpecificationVariantDetailsPanel.this.fillEmptyEquipments.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += SpecificationVariantDetailsPanel.this.canOnlyBeUsedForSameCustomer.getPreferredSize().getHeight();
			// Each optional checkbox adds its height plus one inner gap, which matches the
			// inner_verticalBorder that layoutContainer puts above it.
			if (mergeEcoAndEcoPremiumOnCheckerSheet != null) {
				h += inner_verticalBorder;
				h += SpecificationVariantDetailsPanel.this.mergeEcoAndEcoPremiumOnCheckerSheet.getPreferredSize()
								.getHeight();
			}
			if (overflowEcoToBusiness != null) {
				h += inner_verticalBorder;
				h += SpecificationVariantDetailsPanel.this.overflowEcoToBusiness.getPreferredSize().getHeight();
			}
			if (SpecificationVariantDetailsPanel.this.showLoadForOnlySPMLOnInbound != null) {
				h += inner_verticalBorder;
				h += SpecificationVariantDetailsPanel.this.showLoadForOnlySPMLOnInbound.getPreferredSize()
								.getHeight();
			}
			h += verticalBorder;
			h += SpecificationVariantDetailsPanel.this.defaultBoundSealCountIn.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += SpecificationVariantDetailsPanel.this.defaultBoundSealCountOut.getPreferredSize().getHeight();

			// This gap sits below the outbound seal field; each optional text row adds its height
			// and then another verticalBorder.
			h += verticalBorder;
			if (showLimeFlightMigrationCode()) {
				h += SpecificationVariantDetailsPanel.this.limeFlightMigrationCode.getPreferredSize().getHeight();
				h += verticalBorder;
			}
			if (SpecificationVariantDetailsPanel.this.flightLevel != null) {
				h += SpecificationVariantDetailsPanel.this.flightLevel.getPreferredSize().getHeight();
				h += verticalBorder;
			}

			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			int w3tl = (parent.getWidth() - (3 * horizontalBorder)) / 3;

			// The name starts at the borders, and its width is the parent width minus both
			// horizontal borders, because its x equals horizontalBorder.
			SpecificationVariantDetailsPanel.this.name.setLocation(horizontalBorder, verticalBorder);
			SpecificationVariantDetailsPanel.this.name.setSize(
							parent.getWidth() - (SpecificationVariantDetailsPanel.this.name.getX() + horizontalBorder),
							(int) SpecificationVariantDetailsPanel.this.name.getPreferredSize().getHeight());
			SpecificationVariantDetailsPanel.this.reportName.setLocation(horizontalBorder,
							SpecificationVariantDetailsPanel.this.name.getY()
											+ SpecificationVariantDetailsPanel.this.name.getHeight()
											+ verticalBorder);
			SpecificationVariantDetailsPanel.this.reportName.setSize(parent.getWidth() - (2 * horizontalBorder),
							(int) SpecificationVariantDetailsPanel.this.reportName.getPreferredSize().getHeight());
			SpecificationVariantDetailsPanel.this.versionName.setLocation(horizontalBorder,
							SpecificationVariantDetailsPanel.this.reportName.getY()
											+ SpecificationVariantDetailsPanel.this.reportName.getHeight()
											+ verticalBorder);
			SpecificationVariantDetailsPanel.this.versionName.setSize(parent.getWidth() - (2 * horizontalBorder),
							(int) SpecificationVariantDetailsPanel.this.versionName.getPreferredSize().getHeight());

			SpecificationVariantDetailsPanel.this.state.setLocation(horizontalBorder,
							SpecificationVariantDetailsPanel.this.versionName.getY()
											+ SpecificationVariantDetailsPanel.this.versionName.getHeight()
											+ verticalBorder);
			// The state combo has a fixed width of 150 pixels and does not stretch with the
			// parent.
			SpecificationVariantDetailsPanel.this.state.setSize(150,
							(int) SpecificationVariantDetailsPanel.this.state.getPreferredSize().getHeight());

			SpecificationVariantDetailsPanel.this.offLoadOnly.setLocation(horizontalBorder,
							SpecificationVariantDetailsPanel.this.state.getY()
											+ SpecificationVariantDetailsPanel.this.state.getHeight()
											+ verticalBorder);
			// The fixed checkboxes keep their preferred size, while the optional checkboxes below
			// are stretched to the full inner width.
			SpecificationVariantDetailsPanel.this.offLoadOnly
							.setSize(SpecificationVariantDetailsPanel.this.offLoadOnly.getPreferredSize());
			SpecificationVariantDetailsPanel.this.loadAdditionalOnly.setLocation(horizontalBorder,
							SpecificationVariantDetailsPanel.this.offLoadOnly.getY()
											+ SpecificationVariantDetailsPanel.this.offLoadOnly.getHeight()
											+ inner_verticalBorder);
			SpecificationVariantDetailsPanel.this.loadAdditionalOnly
							.setSize(SpecificationVariantDetailsPanel.this.loadAdditionalOnly.getPreferredSize());
			SpecificationVariantDetailsPanel.this.fillEmptyEquipments.setLocation(horizontalBorder,
							SpecificationVariantDetailsPanel.this.loadAdditionalOnly.getY()
											+ SpecificationVariantDetailsPanel.this.loadAdditionalOnly.getHeight()
											+ inner_verticalBorder);
			SpecificationVariantDetailsPanel.this.fillEmptyEquipments
							.setSize(SpecificationVariantDetailsPanel.this.fillEmptyEquipments.getPreferredSize());
			SpecificationVariantDetailsPanel.this.canOnlyBeUsedForSameCustomer.setLocation(horizontalBorder,
							SpecificationVariantDetailsPanel.this.fillEmptyEquipments.getY()
											+ SpecificationVariantDetailsPanel.this.fillEmptyEquipments.getHeight()
											+ inner_verticalBorder);
			SpecificationVariantDetailsPanel.this.canOnlyBeUsedForSameCustomer
							.setSize(SpecificationVariantDetailsPanel.this.canOnlyBeUsedForSameCustomer
											.getPreferredSize());

			// currentY tracks the bottom edge of the last placed row, so missing optional
			// checkboxes leave no gap.
			int currentY = SpecificationVariantDetailsPanel.this.canOnlyBeUsedForSameCustomer.getY()
							+ SpecificationVariantDetailsPanel.this.canOnlyBeUsedForSameCustomer.getHeight();

			if (mergeEcoAndEcoPremiumOnCheckerSheet != null) {
				SpecificationVariantDetailsPanel.this.mergeEcoAndEcoPremiumOnCheckerSheet.setLocation(horizontalBorder,
								currentY + inner_verticalBorder);
				SpecificationVariantDetailsPanel.this.mergeEcoAndEcoPremiumOnCheckerSheet
								.setSize(parent.getWidth() - (2 * horizontalBorder), (int) SpecificationVariantDetailsPanel.this.mergeEcoAndEcoPremiumOnCheckerSheet
												.getPreferredSize().getHeight());
				currentY = SpecificationVariantDetailsPanel.this.mergeEcoAndEcoPremiumOnCheckerSheet.getY()
								+ SpecificationVariantDetailsPanel.this.mergeEcoAndEcoPremiumOnCheckerSheet
												.getHeight();
			}

			if (overflowEcoToBusiness != null) {
				SpecificationVariantDetailsPanel.this.overflowEcoToBusiness.setLocation(horizontalBorder,
								currentY + inner_verticalBorder);
				SpecificationVariantDetailsPanel.this.overflowEcoToBusiness
								.setSize(parent.getWidth() - (2 * horizontalBorder), (int) SpecificationVariantDetailsPanel.this.overflowEcoToBusiness
												.getPreferredSize().getHeight());
				currentY = SpecificationVariantDetailsPanel.this.overflowEcoToBusiness.getY()
								+ SpecificationVariantDetailsPanel.this.overflowEcoToBusiness.getHeight();
			}

			if (SpecificationVariantDetailsPanel.this.showLoadForOnlySPMLOnInbound != null) {
				SpecificationVariantDetailsPanel.this.showLoadForOnlySPMLOnInbound.setLocation(horizontalBorder,
								currentY + inner_verticalBorder);
				SpecificationVariantDetailsPanel.this.showLoadForOnlySPMLOnInbound
								.setSize(parent.getWidth() - (2 * horizontalBorder), (int) SpecificationVariantDetailsPanel.this.showLoadForOnlySPMLOnInbound
												.getPreferredSize().getHeight());
				currentY = SpecificationVariantDetailsPanel.this.showLoadForOnlySPMLOnInbound.getY()
								+ SpecificationVariantDetailsPanel.this.showLoadForOnlySPMLOnInbound.getHeight();
			}

			// The seal count group starts one verticalBorder below whatever row came last,
			// matching the verticalBorder added before it in preferredLayoutSize.
			SpecificationVariantDetailsPanel.this.defaultBoundSealCountIn.setLocation(horizontalBorder,
							currentY + verticalBorder);
			SpecificationVariantDetailsPanel.this.defaultBoundSealCountIn.setSize(
							parent.getWidth() - (2 * horizontalBorder),
							(int) SpecificationVariantDetailsPanel.this.defaultBoundSealCountIn
											.getPreferredSize().getHeight());
			SpecificationVariantDetailsPanel.this.defaultBoundSealCountOut.setLocation(horizontalBorder,
							SpecificationVariantDetailsPanel.this.defaultBoundSealCountIn.getY()
											+ SpecificationVariantDetailsPanel.this.defaultBoundSealCountIn
															.getHeight()
											+ inner_verticalBorder);
			SpecificationVariantDetailsPanel.this.defaultBoundSealCountOut.setSize(
							parent.getWidth() - (2 * horizontalBorder),
							(int) SpecificationVariantDetailsPanel.this.defaultBoundSealCountOut
											.getPreferredSize().getHeight());
			// y restarts at the bottom of the outbound seal field and moves down past the lime
			// flight code only when that row exists.
			int y = SpecificationVariantDetailsPanel.this.defaultBoundSealCountOut.getY()
							+ SpecificationVariantDetailsPanel.this.defaultBoundSealCountOut.getHeight();

			if (showLimeFlightMigrationCode()) {
				SpecificationVariantDetailsPanel.this.limeFlightMigrationCode.setLocation(horizontalBorder,
								y + verticalBorder);
				SpecificationVariantDetailsPanel.this.limeFlightMigrationCode.setSize(
								parent.getWidth() - (2 * horizontalBorder),
								(int) SpecificationVariantDetailsPanel.this.limeFlightMigrationCode
												.getPreferredSize().getHeight());
				y = SpecificationVariantDetailsPanel.this.limeFlightMigrationCode.getY()
								+ SpecificationVariantDetailsPanel.this.limeFlightMigrationCode.getHeight();
			}
			// Flight level goes under the lime flight code if that row is shown, or directly under
			// the seal counts if it is not.
			if (SpecificationVariantDetailsPanel.this.flightLevel != null) {
				SpecificationVariantDetailsPanel.this.flightLevel.setLocation(horizontalBorder,
								y + verticalBorder);
				SpecificationVariantDetailsPanel.this.flightLevel.setSize(parent.getWidth() - (2 * horizontalBorder),
								(int) SpecificationVariantDetailsPanel.this.flightLevel.getPreferredSize()
												.getHeight());
			}

		}
	}

	/**
	 * Records that the state changed and re-applies the editor's current enabled value unchanged,
	 * so enabling logic reached from the editor runs again with stateChangedNow now true.
	 */
	@Override
	public void valueChanged(final Node<?> node) {
		this.stateChangedNow = true;
		this.editor.setEnabled(this.editor.isEnabled());

	}

	/**
	 * Child structure events are ignored; only value changes on the state child matter here.
	 */
	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
	}

	/**
	 * Returns true; the listener callback touches Swing components through the editor.
	 */
	@Override
	public boolean isSwingOnly() {
		return true;
	}

	/**
	 * Reads the system settings on every call and is true only when the settings exist and the
	 * lime flight migration flag is true; a null flag gives false.
	 */
	private boolean showLimeFlightMigrationCode() {
		SystemSettingsComplete settings = NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue();
		if ((settings != null) && (settings.getLimeFlightMigrationSetting() != null)
						&& settings.getLimeFlightMigrationSetting()) {
			return true;
		}
		return false;
	}

	/**
	 * Needs system settings to be present, but the decision itself comes from the view setting,
	 * which must be Boolean.TRUE; null or false gives false.
	 */
	private boolean showFlightLevel() {
		SystemSettingsComplete settings = NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue();
		if ((settings != null) && Boolean.TRUE.equals(viewSettings.getShowStowingListFlightLevel())) {
			return true;
		}
		return false;
	}
}
