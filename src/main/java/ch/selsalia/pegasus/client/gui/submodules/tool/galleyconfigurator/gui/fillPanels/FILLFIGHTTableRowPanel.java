/*
 * Renders one row of a galley fill table, and the row's form depends on the value type of its
 * node: galley equipment, reserved service space, delivery space (insert) or distribution rule
 * (batch). The constructor picks a state, binds its widgets to child nodes and sets a background
 * colour. The inner Layout places those widgets by the parent model's column widths, and paint
 * draws the fill, the column separators and a dashed closing line under the last batch row. Button
 * presses send deletes to the module reached through the label, open the amount popup or toggle
 * expansion. Closing the popup refreshes the quantity text, node listeners on the equipment flags
 * re-run setEnabled, and kill detaches and drops every widget.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.fillPanels;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.label.Label;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels.AmountChangingPopupInsert;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

/**
 * One row panel serves all four row kinds, and the state field decides which constructor branch,
 * column values, sort key, insets and delete behaviour apply.
 */
public class FILLFIGHTTableRowPanel extends Table2RowPanel implements ButtonListener, AttributeListener,
		InnerPopUpListener2, NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * State codes are compared only against each other inside this class; a row whose node matches
	 * none of the constructor branches keeps state 0.
	 */
	public static final int STATE_EQUIPMENT = 5;

	public static final int STATE_INSERT = 7;

	public static final int STATE_BATCH = 11;

	public static final int STATE_SERVICE_SPACE = 13;

	/**
	 * Holds the equipment's own positionCode for equipment rows and the grandparent equipment's
	 * positionCode for inserts; null for every other row kind.
	 */
	private TextLabel posName;

	private TextLabel type;

	/**
	 * Bound to labelConfiguration/display. Equipment rows always get it; insert rows get it only
	 * when the grandparent equipment's generateReservedSpaceLabels is TRUE.
	 */
	private CheckBox hasLabel;

	/**
	 * Batch rows only, created disabled; bound either to the rule's own showOnLabel or to the
	 * matching equipment distribution's showOnLabel.
	 */
	private CheckBox onLabel;

	private CheckBox wash;

	/**
	 * Read-only "quantity unit" text for batch rows, rewritten by revalidateQuantity whenever the
	 * popup closes.
	 */
	private TextLabel amountRO;

	private QuantityRenderer amountComboRO;

	private TextLabel itemName;

	private EditButton editIcon;

	private DeleteButton delete;

	private ExpandIcon expandIcon;

	/**
	 * Stays 0 when the node is null or of an unrecognised type, so getObject4Column returns null
	 * and the sort key is "3".
	 */
	private int state;

	/**
	 * Supplies getPegasus() for the delete actions in buttonPressed, and its isEquipment() decides
	 * where onLabel is bound.
	 */
	private Label label;

	private final boolean isEdit = false;

	private Integer row_add_edit;

	private Integer row_add_read;

	/**
	 * Its isLocked() flag disables every editable control in setEnabled.
	 */
	private PegasusSubModule pegasus;

	public FILLFIGHTTableRowPanel(Table2RowModel rowModel, Label labelRef, PegasusSubModule pegasusModule) {
		super(rowModel);
		this.pegasus = pegasusModule;
		this.label = labelRef;
		// The custom Layout is installed before any child is added, so every widget added below is
		// placed by it.
		this.setLayout(new Layout());
		this.setLayoutInnerChildsSelf(true);
		String[] atts = null;
		this.setUseControlSkin(TableControlsType.TWO);
		// The branches are tested in order, so the reserved-space test runs before the
		// DeliverySpaceComplete test and a value matching both becomes a service-space row.
		if (rowModel.getNode() != null && rowModel.getNode().getValue() instanceof GalleyEquipmentComplete) {
			this.state = FILLFIGHTTableRowPanel.STATE_EQUIPMENT;
			this.setExpanded(true);
			// Dynamic attributes
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"fill_flight_equipment_table_background")));
			this.posName = new TextLabel(rowModel.getNode().getChildNamed("positionCode"));
			this.posName.setFont(this.model.getParentModel().getTable().getTextFont());
			this.add(this.posName);
			GalleyEquipmentTypeComplete t = (GalleyEquipmentTypeComplete) rowModel.getNode()
					.getChildNamed("equipmentType").getValue();
			// A null equipmentType still yields an empty type label, so layout and
			// getObject4Column always find a non-null type for equipment rows.
			if (t != null) {
				this.type = new TextLabel(t.getCode());
			} else {
				this.type = new TextLabel();
			}
			this.type.setFont(this.model.getParentModel().getTable().getTextFont());
			this.add(this.type);
			// These two listeners let valueChanged re-evaluate whether hasLabel is editable; kill
			// removes them again for equipment rows.
			rowModel.getNode().getChildNamed("inUse").addNodeListener(this);
			rowModel.getNode().getChildNamed("generateReservedSpaceLabels").addNodeListener(this);
			Node display = rowModel.getNode().getChildNamed("labelConfiguration")
					.getChildNamed("display");
			this.hasLabel = new CheckBox(display);
			this.add(this.hasLabel);
			this.wash = new CheckBox(rowModel.getNode().getChildNamed("dishwash"));
			this.add(this.wash);
		} else if (rowModel.getNode() != null && rowModel.getNode().getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
			this.state = FILLFIGHTTableRowPanel.STATE_SERVICE_SPACE;
			this.setExpanded(true);
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			this.delete.setProgress(1);
			this.delete.getFader().setPermanent(true);
			this.add(this.delete);
			this.type = new TextLabel(Words.ServiceSpace);
			this.type.setFont(this.model.getParentModel().getTable().getTextFont());
			this.add(this.type);
			// expand icon
			if (this.model.getParentModel().getTable().isExpandable()) {
				this.expandIcon = new ExpandIcon();
				this.expandIcon.setExpanded(true);
				this.expandIcon.setProgress(1);
				this.expandIcon.addButtonListener(this);
				this.add(this.expandIcon);
			}
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"fill_flight_insert_table_background")));
		} else if (rowModel.getNode() != null && rowModel.getNode().getValue() instanceof DeliverySpaceComplete) {
			this.state = FILLFIGHTTableRowPanel.STATE_INSERT;
			this.setExpanded(true);
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			this.delete.setProgress(1);
			this.delete.getFader().setPermanent(true);
			this.add(this.delete);
			// expand icon
			if (this.model.getParentModel().getTable().isExpandable()) {
				this.expandIcon = new ExpandIcon();
				this.expandIcon.setExpanded(true);
				this.expandIcon.setProgress(1);
				this.expandIcon.addButtonListener(this);
				this.add(this.expandIcon);
			}
			// An insert takes its position code from the equipment two levels up. Other delivery
			// spaces in this branch get no posName and sort with an empty position code.
			if (rowModel.getNode().getValue() instanceof GalleyEquipmentInsertComplete) {
				// the position code belongs to the equipment two levels up; fall back to a plain text label
				if (rowModel != null && rowModel.getNode() != null && rowModel.getNode().getParent() != null
						&& rowModel.getNode().getParent().getParent() != null) {
					Node n = rowModel.getNode().getParent().getParent().getChildNamed("positionCode");
					this.posName = new TextLabel(n);
					this.posName.setFont(this.model.getParentModel().getTable().getTextFont());
					this.add(this.posName);
				} else {
					this.posName = new TextLabel("Unable to load pos name");
					this.posName.setFont(this.model.getParentModel().getTable().getTextFont());
					this.add(this.posName);
				}
			}
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"fill_flight_insert_table_background")));
			GalleyEquipmentInsertTypeComplete t = (GalleyEquipmentInsertTypeComplete) rowModel.getNode()
					.getChildNamed("type").getValue();
			this.type = new TextLabel(t.getName());
			this.type.setFont(this.model.getParentModel().getTable().getTextFont());
			this.add(this.type);
			// Any failure while walking to the grandparent's flag leaves the value null, and
			// Boolean.TRUE.equals treats null like false, so no label checkbox is added in that
			// case.
			Boolean generateReservedSpaceLabels = null;
			try {
				generateReservedSpaceLabels = (Boolean) rowModel.getNode().getParent().getParent()
						.getChildNamed("generateReservedSpaceLabels").getValue();
			} catch (Exception e) {
				// ignore
			}
			if (Boolean.TRUE.equals(generateReservedSpaceLabels)) {
				Node display = rowModel.getNode().getChildNamed("labelConfiguration")
						.getChildNamed("display");
				this.hasLabel = new CheckBox(display);
				this.add(this.hasLabel);
			}
		} else if (rowModel.getNode() != null
				&& rowModel.getNode().getValue() instanceof DeliverySpaceDistributionRuleComplete) {
			// Batch rows are not expanded and have no expand icon; they always get delete and edit
			// buttons, which Layout places right-aligned in the last column.
			this.state = FILLFIGHTTableRowPanel.STATE_BATCH;
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			this.delete.getFader().setPermanent(true);
			this.delete.setProgress(1);
			this.add(this.delete);
			// Edit icon
			this.editIcon = new EditButton();
			this.editIcon.addButtonListener(this);
			this.editIcon.getFader().setPermanent(true);
			this.add(this.editIcon);
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"fill_flight_batch_table_background")));
			this.model.getNode().getChildNamed("deliverySpace");
			// Without a stowing list, no amount or item widgets are created, and setEdit later
			// shows an error dialog instead of the popup.
			Node stw = LogicToolkit.getStowingList();
			// When the row sits under an equipment label, onLabel is bound later to the equipment
			// distribution found through the delivery instruction, not to the rule itself.
			if (this.label == null || !this.label.isEquipment()) {
				this.onLabel = new CheckBox(rowModel.getNode().getChildNamed("showOnLabel"));
				this.onLabel.addButtonListener(this);
				this.onLabel.setEnabled(false);
				this.add(this.onLabel);
			}
			if (stw != null) {
				Node dis = LogicToolkit.getDeliveryInstruction4InsertDistributionRule(this.model.getNode(),
						stw.getChildNamed("deliverables"));
				if (dis != null) {
					// amountRO must be assigned before revalidateQuantity runs, because that
					// method does nothing while amountRO is null.
					this.amountRO = new TextLabel("");
					this.amountRO.setProgress(1);
					this.amountRO.getFader().setPermanent(true);
					revalidateQuantity();
					this.add(this.amountRO);
					this.itemName = new TextLabel(dis, ConverterRegistry.getConverter(LabelTextConverter.class));
					this.itemName.setProgress(1);
					this.itemName.getFader().setPermanent(true);
					this.add(this.itemName);
					// Only reached when onLabel was not created above, that is when the label is
					// an equipment label; if no equipment distribution is found, the row has no
					// onLabel.
					if (this.onLabel == null) {
						Node edr = LogicToolkit.getEquipmentDistribution4InsertDistributionRule(rowModel.getNode(), dis);
						if (edr != null) {
							this.onLabel = new CheckBox(edr.getChildNamed("showOnLabel"));
							this.onLabel.addButtonListener(this);
							this.onLabel.setEnabled(false);
							this.add(this.onLabel);
						}
					}
				}
			}
		}
		// hasBackground makes paint fill the row; ensureExpandedState runs after the icon exists,
		// and setEnabled(true) then applies the lock and the hasLabel rules to the new widgets.
		this.hasBackground = true;
		this.ensureExpandedState();
		this.setEnabled(true);
	}

	/**
	 * Builds the amount text as the quantity followed by a unit short name, taken from the
	 * deliverable that owns the matching delivery instruction. For example, a quantity of 12 with
	 * a unit whose short name is kg gives "12 kg". When no instruction or unit is found, the
	 * system settings' piece unit short name is used instead.
	 */
	private void revalidateQuantity() {
		if (this.amountRO != null) {
			String text = null;
			Long quantity = TransactionToolkit.getLongValue(this.model.getNode().getChildNamed("quantity"));
			text = "" + quantity;
			this.model.getNode().getChildNamed("deliverySpace");
			Node stw = LogicToolkit.getStowingList();
			Node dis = LogicToolkit.getDeliveryInstruction4InsertDistributionRule(this.model.getNode(),
					stw.getChildNamed("deliverables"));
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(
					SystemSettingsComplete.class).getValue();
			if (dis != null) {
				// The unit lives on the deliverable, which is the parent of the delivery
				// instruction node.
				Node unitNode = dis.getParent().getChildNamed("unit");
				if (unitNode != null && unitNode.getValue() != null) {
					UnitComplete u = (UnitComplete) unitNode.getValue();
					text += " " + u.getShortName();
				} else {
					text += " " + settings.getPieceUnit().getShortName();
				}
			} else {
				text += " " + settings.getPieceUnit().getShortName();
			}
			this.amountRO.setText(text);
		}
	}

	/**
	 * Only equipment rows return column values (column 0 the position code, column 1 the type
	 * code); every other state and column yields null.
	 */
	@Override
	public Object getObject4Column(int column) {
		switch (this.state) {
		case STATE_EQUIPMENT:
			switch (column) {
			case 0:
				return this.posName.getText();
			case 1:
				return this.type.getText();
			default:
				return null;
			}
		case STATE_INSERT:
		case STATE_BATCH:
		case STATE_SERVICE_SPACE:
			return null;
		default:
			break;
		}
		return null;
	}

	/**
	 * Opens the amount-editing popup anchored at the edit icon for a batch row. A ProxyNode is
	 * first replaced by its referenced node, so the popup edits the underlying quantity node. The
	 * popup receives the quantity node, the deliverable's unit node, a label text picked by
	 * deliverable type, and the delivery instruction. This row is registered as listener, so
	 * popUpClosed refreshes the amount afterwards.
	 */
	public void setEdit(boolean isEdit, int x, int y) {
		InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
		popUp.setAttributes(this.editIcon, false, false, Words.EditDelivery);
		Node<DeliverySpaceDistributionRuleComplete> nn = this.model.getNode();
		if (nn instanceof ProxyNode) {
			nn = ((ProxyNode) nn).getRefNode();
		}
		Node amountNode = nn.getChildNamed("quantity");
		Node stw = LogicToolkit.getStowingList();
		if (stw != null) {
			Node<DeliveryInstructionComplete> di = LogicToolkit.getDeliveryInstruction4InsertDistributionRule(nn,
					stw.getChildNamed("deliverables"));
			if (di != null) {
				Node unitNode = di.getParent().getChildNamed("unit");
				Node<String> labelText = null;
				// Products and articles prefer their label name and fall back to their plain name
				// when it is null or empty; services get a text built from the loading group;
				// equipment templates use the variant name. Any other deliverable passes a null
				// label text.
				if (di.getParent().getValue() instanceof ProductDeliverableComplete) {
					labelText = di.getParent().getChildNamed("product-currentVariant-labelName");
					if (labelText.getValue() == null || labelText.getValue().isEmpty()) {
						labelText = di.getParent().getChildNamed("product-currentVariant-name");
					}
				} else if (di.getParent().getValue() instanceof ServiceDeliverableComplete) {
					labelText = new ViewNode<String>("");
					labelText.setValue(MealPlanToolkit.createServicePartString(
							di.getParent().getChildNamed("loadingGroup"), false), 0L);
				} else if (di.getParent().getValue() instanceof ArticleDeliverableComplete
						|| di.getParent().getValue() instanceof ArticleDeliverableLight) {
					labelText = di.getParent().getChildNamed("article-labelName");
					if (labelText.getValue() == null || labelText.getValue().isEmpty()) {
						labelText = di.getParent().getChildNamed("article-name");
					}
				} else if (di.getParent().getValue() instanceof EquipmentTemplateDeliverableComplete) {
					labelText = di.getParent().getChildNamed("template-currentVariant-name");
				}
				popUp.setView(new AmountChangingPopupInsert(amountNode, unitNode, labelText, di));
				// The popup is 350 wide, with -1 given as the height.
				popUp.showPopUp(x, y, 350, -1, this, this.editIcon, PopupType.NORMAL);
			}
		} else {
			List<ScreenValidationObject> validations = ScreenValidationObject.createList(new ScreenValidationObject(
					ScreenValidationObject.ValidationStateE.FATAL, "Please 'Save' and reopen current Stowing List."));
			InnerPopupFactory.showErrorDialog(validations, "Unexpected error in Stowing list", this.editIcon);
		}
	}

	/**
	 * The expand icon is enabled only while the row has child rows, so an empty insert or service
	 * space cannot be toggled.
	 */
	@Override
	protected void ensureExpandedState() {
		if (this.children.size() > 0) {
			if (this.expandIcon != null) {
				this.expandIcon.setEnabled(true);
			}
		} else {
			if (this.expandIcon != null) {
				this.expandIcon.setEnabled(false);
			}
		}
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return this.state;
	}

	/**
	 * @param state
	 *          the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * The leading digit groups rows when keys are compared as strings: equipment "1"+code, inserts
	 * "2"+code, everything else "3". For example, equipment A12 gives "1A12" and an insert without
	 * posName gives "2", so it sorts ahead of inserts that have codes.
	 */
	@Override
	public Object getSortableObject() {
		if (this.state == FILLFIGHTTableRowPanel.STATE_EQUIPMENT) {
			return "1" + this.posName.getText();
		} else if (this.state == FILLFIGHTTableRowPanel.STATE_INSERT) {
			return "2" + (this.posName != null ? this.posName.getText() : "");
		} else {
			return "3";
		}
	}

	/**
	 * Focus order is hasLabel, onLabel, wash, edit, delete; controls this row kind does not have
	 * are skipped.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<Component>();
		if (this.hasLabel != null) {
			CheckedListAdder.addToList(components, this.hasLabel);
		}
		if (this.onLabel != null) {
			CheckedListAdder.addToList(components, this.onLabel);
		}
		if (this.wash != null) {
			CheckedListAdder.addToList(components, this.wash);
		}
		if (this.editIcon != null) {
			CheckedListAdder.addToList(components, this.editIcon);
		}
		if (this.delete != null) {
			CheckedListAdder.addToList(components, this.delete);
		}
		return components;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Text labels follow isEnabled alone, while editable controls are also disabled when the
		// module is locked.
		boolean enable = isEnabled && !this.pegasus.isLocked();
		if (this.posName != null) {
			this.posName.setEnabled(isEnabled);
		}
		if (this.type != null) {
			this.type.setEnabled(isEnabled);
		}
		if (this.hasLabel != null) {
			// For equipment, the display checkbox is editable only when
			// generateReservedSpaceLabels is not TRUE and inUse is not FALSE; a null flag imposes
			// no restriction. For example, unlocked with inUse true and the flag false gives
			// enabled; with inUse false it is disabled.
			boolean b = enable;
			if (this.model.getNode() != null && this.model.getNode().getValue() instanceof GalleyEquipmentComplete) {
				// if the value is true then it is not editable
				if (this.model.getNode().getChildNamed("generateReservedSpaceLabels").getValue() != null) {
					b = b && !((Boolean) this.model.getNode().getChildNamed("generateReservedSpaceLabels").getValue());
				}
				if (this.model.getNode().getChildNamed("inUse").getValue() != null) { // only editable if it is IN USE
					b = b && ((Boolean) this.model.getNode().getChildNamed("inUse").getValue());
				}
			}
			this.hasLabel.setEnabled(b);
		}
		if (this.wash != null) {
			this.wash.setEnabled(enable);
		}
		if (this.editIcon != null) {
			this.editIcon.setEnabled(enable);
		}
		if (this.delete != null) {
			this.delete.setEnabled(enable);
		}
	}

	/**
	 * Safe to call repeatedly because of the isKilled guard. The superclass is killed first; each
	 * widget then loses this listener, is killed and is set to null. Equipment rows also remove
	 * the node listeners added in the constructor.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.editIcon != null) {
			this.editIcon.removeButtonListener(this);
			this.editIcon.kill();
		}
		this.editIcon = null;
		if (this.amountRO != null) {
			this.amountRO.kill();
		}
		this.amountRO = null;
		if (this.itemName != null) {
			this.itemName.kill();
		}
		this.itemName = null;
		if (this.posName != null) {
			this.posName.kill();
		}
		this.posName = null;
		if (this.type != null) {
			this.type.kill();
		}
		this.type = null;
		if (this.hasLabel != null) {
			this.hasLabel.removeButtonListener(this);
			this.hasLabel.kill();
		}
		this.hasLabel = null;
		if (this.onLabel != null) {
			this.onLabel.removeButtonListener(this);
			this.onLabel.kill();
		}
		this.onLabel = null;
		if (this.wash != null) {
			this.wash.removeButtonListener(this);
			this.wash.kill();
		}
		this.wash = null;
		if (this.amountComboRO != null) {
			this.amountComboRO.kill();
		}
		this.amountComboRO = null;
		if (this.delete != null) {
			this.delete.removeButtonListener(this);
			this.delete.kill();
		}
		this.delete = null;
		if (this.expandIcon != null) {
			this.expandIcon.removeButtonListener(this);
			this.expandIcon.kill();
		}
		this.expandIcon = null;
		this.label = null;
		if (this.model.getNode() != null && this.model.getNode().getValue() instanceof GalleyEquipmentComplete) {
			this.model.getNode().removeNodeListenerRecursively(this);
			this.model.getNode().getChildNamed("inUse").removeNodeListener(this);
			this.model.getNode().getChildNamed("generateReservedSpaceLabels").removeNodeListener(this);
		}
	}

	/**
	 * Lays the widgets out left to right over columns 0 to 7, adding each column's width to
	 * currentX. Text widgets start at xInset inside their column, and checkboxes are centred in
	 * their column. Delete is right-aligned at the end of column 7, and edit sits left of delete.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int h = parent.getHeight();
			int currentX = 0;
			int xInset = 0;
			// xInset is the table cell padding for equipment rows and is replaced by a
			// look-and-feel attribute for inserts, service spaces and batches, which indents those
			// rows.
			xInset = FILLFIGHTTableRowPanel.this.model.getParentModel().getTable().getCellPadding();
			if (FILLFIGHTTableRowPanel.this.state == FILLFIGHTTableRowPanel.STATE_INSERT
					|| FILLFIGHTTableRowPanel.this.state == FILLFIGHTTableRowPanel.STATE_SERVICE_SPACE) {
				xInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"gc_table_insert_inset"));
			} else if (FILLFIGHTTableRowPanel.this.state == FILLFIGHTTableRowPanel.STATE_BATCH) {
				xInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"gc_table_batch_inset"));
			}
			int xBorder = FILLFIGHTTableRowPanel.this.getCellPadding();
			int w = FILLFIGHTTableRowPanel.this.model.getParentModel().getColumnWidth(0);
			if (FILLFIGHTTableRowPanel.this.posName != null) {
				FILLFIGHTTableRowPanel.this.posName.setLocation(currentX + xInset,
						(int) ((h - FILLFIGHTTableRowPanel.this.posName.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.posName.setSize(w - 2 * FILLFIGHTTableRowPanel.this.getCellPadding(),
						(int) FILLFIGHTTableRowPanel.this.posName.getPreferredSize().getHeight());
			}
			// Column 0 width is always added, even without posName, so later columns stay aligned
			// with the header.
			currentX += w;
			w = FILLFIGHTTableRowPanel.this.model.getParentModel().getColumnWidth(1);
			if (FILLFIGHTTableRowPanel.this.type != null) {
				FILLFIGHTTableRowPanel.this.type.setLocation(xInset + currentX,
						(int) ((h - FILLFIGHTTableRowPanel.this.type.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.type.setSize(w - 2 * FILLFIGHTTableRowPanel.this.getCellPadding(),
						(int) FILLFIGHTTableRowPanel.this.type.getPreferredSize().getHeight());
			}
			if (FILLFIGHTTableRowPanel.this.expandIcon != null) {
				FILLFIGHTTableRowPanel.this.expandIcon.setLocation(
						currentX + xBorder,
						(int) ((parent.getHeight() - FILLFIGHTTableRowPanel.this.expandIcon.getPreferredSize()
								.getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.expandIcon.setSize(FILLFIGHTTableRowPanel.this.expandIcon
						.getPreferredSize());
			}
			currentX += w;
			w = FILLFIGHTTableRowPanel.this.model.getParentModel().getColumnWidth(2);
			if (FILLFIGHTTableRowPanel.this.hasLabel != null) {
				// Centring example: column start 300, width 60, preferred checkbox width 16 gives
				// x = 300 + (60 - 16) / 2 = 322.
				FILLFIGHTTableRowPanel.this.hasLabel.setLocation(
						(int) (currentX + (w - FILLFIGHTTableRowPanel.this.hasLabel.getPreferredSize().getWidth()) / 2d),
						(int) ((h - FILLFIGHTTableRowPanel.this.hasLabel.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.hasLabel.setSize(
						(int) FILLFIGHTTableRowPanel.this.hasLabel.getPreferredSize().getWidth(),
						(int) FILLFIGHTTableRowPanel.this.hasLabel.getPreferredSize().getHeight());
			}
			currentX += w;
			w = FILLFIGHTTableRowPanel.this.model.getParentModel().getColumnWidth(3);
			if (FILLFIGHTTableRowPanel.this.onLabel != null) {
				FILLFIGHTTableRowPanel.this.onLabel.setLocation((int) (currentX
						+ (w - FILLFIGHTTableRowPanel.this.onLabel.getPreferredSize().getWidth()) / 2d),
						(int) ((h - FILLFIGHTTableRowPanel.this.onLabel.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.onLabel.setSize((int) FILLFIGHTTableRowPanel.this.onLabel
						.getPreferredSize().getWidth(), (int) FILLFIGHTTableRowPanel.this.onLabel.getPreferredSize()
						.getHeight());
			}
			currentX += w;
			w = FILLFIGHTTableRowPanel.this.model.getParentModel().getColumnWidth(4);
			if (FILLFIGHTTableRowPanel.this.wash != null) {
				FILLFIGHTTableRowPanel.this.wash.setLocation((int) (currentX
						+ (w - FILLFIGHTTableRowPanel.this.wash.getPreferredSize().getWidth()) / 2d),
						(int) ((h - FILLFIGHTTableRowPanel.this.wash.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.wash.setSize((int) FILLFIGHTTableRowPanel.this.wash.getPreferredSize()
						.getWidth(), (int) FILLFIGHTTableRowPanel.this.wash.getPreferredSize().getHeight());
			}
			currentX += w;
			w = FILLFIGHTTableRowPanel.this.model.getParentModel().getColumnWidth(5);
			if (FILLFIGHTTableRowPanel.this.amountRO != null) {
				FILLFIGHTTableRowPanel.this.amountRO.setLocation(currentX + xBorder,
						(int) ((h - FILLFIGHTTableRowPanel.this.amountRO.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.amountRO.setSize(w - 2 * xBorder,
						(int) FILLFIGHTTableRowPanel.this.amountRO.getPreferredSize().getHeight());
			}
			if (FILLFIGHTTableRowPanel.this.amountComboRO != null) {
				FILLFIGHTTableRowPanel.this.amountComboRO.setLocation(currentX + xBorder,
						(int) ((h - FILLFIGHTTableRowPanel.this.amountComboRO.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.amountComboRO.setSize(w - 2 * xBorder,
						(int) FILLFIGHTTableRowPanel.this.amountComboRO.getPreferredSize().getHeight());
			}
			currentX += w;
			w = FILLFIGHTTableRowPanel.this.model.getParentModel().getColumnWidth(6);
			if (FILLFIGHTTableRowPanel.this.itemName != null) {
				FILLFIGHTTableRowPanel.this.itemName.setLocation(currentX + xBorder,
						(int) ((h - FILLFIGHTTableRowPanel.this.itemName.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.itemName.setSize(w - 2 * xBorder,
						(int) FILLFIGHTTableRowPanel.this.itemName.getPreferredSize().getHeight());
			}
			currentX += w;
			w = FILLFIGHTTableRowPanel.this.model.getParentModel().getColumnWidth(7);
			// Column 7 is the controls column; its start is passed to the superclass before the
			// buttons are placed at its right edge.
			FILLFIGHTTableRowPanel.this.setControlsX(currentX);
			currentX += w;
			if (FILLFIGHTTableRowPanel.this.delete != null) {
				// With column 7 ending at 560, xBorder 4 and a delete width of 16, delete lands at
				// x = 560 - (4 + 16) = 540.
				FILLFIGHTTableRowPanel.this.delete.setLocation((int) (currentX
						- (xBorder + FILLFIGHTTableRowPanel.this.delete.getPreferredSize().getWidth())),
						(int) ((h - FILLFIGHTTableRowPanel.this.delete.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.delete.setSize(FILLFIGHTTableRowPanel.this.delete.getPreferredSize());
			}
			if (FILLFIGHTTableRowPanel.this.editIcon != null) {
				// Uses delete's x computed just above, so delete must be laid out first; batch
				// rows create both buttons together.
				FILLFIGHTTableRowPanel.this.editIcon.setLocation((int) (FILLFIGHTTableRowPanel.this.delete.getX()
						- (FILLFIGHTTableRowPanel.this.getInnerCellPadding() + FILLFIGHTTableRowPanel.this.editIcon
								.getPreferredSize().getWidth())), (int) ((h - FILLFIGHTTableRowPanel.this.editIcon
						.getPreferredSize().getHeight()) / 2d));
				FILLFIGHTTableRowPanel.this.editIcon.setSize(FILLFIGHTTableRowPanel.this.editIcon.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the height matters here; the width is 0 and the row's width comes from the
			// table.
			return new Dimension(0, FILLFIGHTTableRowPanel.this.getDefaultRowHeight());
		}

	}

	/**
	 * Paints the row background, then the vertical column separators, then for the last batch row
	 * under its parent a dashed bottom line, and finally the children on top.
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int startX = 0;
		// startX only affects the dashed line, which begins after column 0 for non-equipment rows.
		if (this.state != FILLFIGHTTableRowPanel.STATE_EQUIPMENT) {
			startX = this.model.getParentModel().getColumnWidth(0);
		}
		if (this.hasBackground) {
			g2.setColor(this.getRowColor(this));
			g2.fillRect(0, 0, this.getWidth(), this.getHeight());
		}
		g2.setColor(this.model.getParentModel().getTable().getLineColor());
		int currentX = this.position2LineOffset;
		int off = -1;
		// With off = -1, a line is drawn after every column except the last, e.g. 8 columns give 7
		// separators, starting from position2LineOffset.
		for (int i = 0; i < this.model.getParentModel().getColumnCount() + off; i++) {
			currentX += this.model.getParentModel().getColumnWidth(i);
			g2.drawLine(currentX, 0, currentX, this.getHeight());
		}
		if (this.state == FILLFIGHTTableRowPanel.STATE_BATCH && this.parentRow != null) {
			int rowCount = this.parentRow.getRowCount();
			int rowIndex = this.parentRow.getRowIndex(this);
			if (rowIndex == rowCount - 1) {
				float[] dash = { AttributesConverter.getFloat4String(AttributeLoader.getAttributeLoader().getAttribute(
						"table_detailsparagraph_shape_dash")) };
				g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0));
				Color lineColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_line_color"));
				g2.setColor(lineColor);
				g2.drawLine(startX, this.getHeight() - 1, this.getWidth() - 1, this.getHeight() - 1);
			}
		}
		this.paintChildren(g2);
	}

	/**
	 * After the superclass handles the change, the two cached row-height additions are re-read
	 * from the attribute loader.
	 */
	@Override
	public void attributeChanged(String attributeName) {
		super.attributeChanged(attributeName);
		this.row_add_edit = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"st_default_tablerow_hadd_edit"));
		this.row_add_read = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"st_default_tablerow_hadd_read"));
	}

	/**
	 * ButtonListener
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Insert and service-space rows delete their own node. Batch rows delete the rule with a
		// container: a reserved-space tray is deleted along with it only when this is its last
		// rule (a child count of 1; with 3 rules the tray stays). Otherwise the container is the
		// parent row's node, or the tray when there is no parent row. The table's button handler
		// is notified after any delete.
		if (source == this.delete) {
			if (this.state == FILLFIGHTTableRowPanel.STATE_INSERT
					|| this.state == FILLFIGHTTableRowPanel.STATE_SERVICE_SPACE) {
				this.label.getPegasus().deleteElement(null, this.model.getNode(), true);
			} else if (this.state == FILLFIGHTTableRowPanel.STATE_BATCH) {
				Node tray = this.model.getNode().getChildNamed("deliverySpace");
				if (tray.getValue() instanceof GalleyEquipmentReservedSpaceComplete) {
					boolean deleteSpace = true;
					// the reserved space goes too when its last rule is removed
					deleteSpace = tray.getChildNamed("distributionRules").getChildCount() == 1;
					this.label.getPegasus().deleteElement(this.model.getNode(), tray, deleteSpace);
				} else {
					if (this.parentRow == null) {
						this.label.getPegasus().deleteElement(this.model.getNode(), tray, false);
					} else {
						this.label.getPegasus().deleteElement(this.model.getNode(),
								this.parentRow.getModel().getNode(), false);
					}
				}
			}
			this.model.getParentModel().getTable().getButtonHandler().childRemoved();
		} else if (source == this.editIcon) {
			this.setEdit(true, x, y);
		} else if (source == this.expandIcon) {
			this.setExpanded(!this.isExpanded());
		} else if (source == this.onLabel) {
		}
	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... args) {
		// Delivery instructions are revalidated before the quantity text is rebuilt, so the text
		// reads the updated instruction and unit.
		LogicToolkit.revalidateDeliveryInstructions();
		this.revalidateQuantity();
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

	/**
	 * Re-applies the current enabled state so the hasLabel rules pick up the new inUse or
	 * generateReservedSpaceLabels value.
	 */
	@Override
	public void valueChanged(Node<?> node) {
		if (node.getName().equals("inUse") || node.getName().equals("generateReservedSpaceLabels")) {
			this.setEnabled(this.isEnabled());
		}
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... child) {
	}

}
