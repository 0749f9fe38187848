/*
 * Shows the product distribution of a deliverable as a two-level table: galley distribution rule
 * rows, each holding its equipment distribution rule rows as children. setNode binds the table
 * model to the deliverable's "deliveryInstruction" child and its "galleyDistributionRules" list,
 * and the model's row factory builds a GalleyDistributionView or an EquipmentDistributionView from
 * each node's value type. Each galley row adds its equipment rows through addRow, which hands the
 * galley row to the child so that moveUp and moveDown can swap sequence numbers with siblings.
 * Delete buttons on either row type call the outer delete methods. These remove the node and any
 * parent left empty, then commit and rebind the model so the rows are rebuilt. Amounts come from
 * the nested insert distribution rule quantities: a galley row sums them, and an equipment row
 * renders its own through a converter.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter.ProductDistributionAmountConverter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils.SPMLStrategyPopup;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.FadeInOutPanel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.ConfigButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.TableIndentArrow;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.SequenceNumberComparator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Titled fade-in panel holding one Table2. The inner row classes use its delete methods and the
 * model it owns.
 */
public class ProductDistributionView extends FadeInOutPanel {

	/**
	 * Row for one equipment distribution rule, showing position code and amount. Rows whose
	 * deliverable is a service deliverable also get the SPML and AlaCarte checkboxes and a config
	 * button. It listens to the insertDistributionRule child so the amount label refreshes when
	 * its children change.
	 */
	private class EquipmentDistributionView extends SortableTable2RowPanel implements NodeListener, ButtonListener,
			InnerPopUpListener2 {

		/**
		 * Places controls left to right across table columns 0 to 4, each inset by cell padding
		 * and vertically centred. The x reached after column 4 goes to the sort controls.
		 */
		private class EquipmentRowLayout extends DefaultLayout {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer
			 * (java.awt.Container)
			 */
			@Override
			public void layoutContainer(Container parent) {
				// Column 0 holds only the indent arrow, which occupies the right half of that
				// column.
				int w = model.getParentModel().getColumnWidth(0);
				int inset = model.getParentModel().getTable().getCellPadding();
				int currentX = 0;

				// [1] indent Arrow
				if (indentArrow != null) {
					// Example: w 70, inset 4, row height 24, arrow preferred height 8 gives x 35,
					// width 31, height (int)(12 + 4) - 1 = 15, so the arrow ends just below
					// mid-row.
					indentArrow.setLocation(currentX + w / 2, 2);
					indentArrow
							.setSize(w / 2 - inset,
									(int) (parent.getHeight() / 2 + indentArrow
											.getPreferredSize().getHeight() / 2) - 1);
				}
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);

				// [2] position
				if (position != null) {
					// Centring uses (row height - preferred height) / 2, for example (24 - 16) / 2
					// = 4.
					position.setLocation(currentX + inset, (int) ((parent
							.getHeight() - position.getPreferredSize()
							.getHeight()) / 2));
					position.setSize(w - 2 * inset, (int) position
							.getPreferredSize().getHeight());
				}
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);

				// [3] amount
				if (amount != null) {
					amount.setLocation(currentX + inset, (int) ((parent
							.getHeight() - amount.getPreferredSize()
							.getHeight()) / 2));
					amount.setSize(w - 2 * inset, (int) amount
							.getPreferredSize().getHeight());
				}
				currentX += w;
				w = model.getParentModel().getColumnWidth(3);

				// [4] isSPML
				if (isSPML != null) {
					// configSPMLStrat is created in the same branch as isSPML, so it is non-null
					// here. The button sits right of the checkbox, separated by the inner cell
					// padding, and both share column 3.
					isSPML.setLocation(
							currentX + EquipmentDistributionView.this.getCellPadding(),
							(int) (parent.getHeight() - isSPML
									.getPreferredSize().getHeight()) / 2);
					isSPML.setSize(isSPML.getPreferredSize());
					configSPMLStrat.setLocation(
							isSPML.getX() + isSPML.getWidth()
									+ EquipmentDistributionView.this.getInnerCellPadding(),
							(int) ((parent.getHeight() - configSPMLStrat
									.getPreferredSize().getHeight()) / 2));
					configSPMLStrat.setSize(configSPMLStrat.getPreferredSize());
				}
				currentX += w;
				w = model.getParentModel().getColumnWidth(4);

				// [5] isAlaCarte
				if (isAlaCarte != null) {
					isAlaCarte.setLocation(
							currentX + EquipmentDistributionView.this.getCellPadding(),
							(int) (parent.getHeight() - isAlaCarte
									.getPreferredSize().getHeight()) / 2);
					isAlaCarte.setSize(isAlaCarte.getPreferredSize());
				}
				// currentX is now the sum of column widths 0 to 4, where the sixth column with
				// sort arrows and delete button begins.
				currentX += w;
				EquipmentDistributionView.this.setControlsX(currentX);
				EquipmentDistributionView.this.layoutSortButtons(currentX,
						parent.getHeight());
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize
			 * (java.awt.Container)
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters to the table: the default row height. The width of 20 is
				// nominal.
				return new Dimension(20, EquipmentDistributionView.this
						.getDefaultRowHeight());
			}

		}

		private static final long serialVersionUID = 1L;

		/**
		 * The EquipmentDistributionRuleComplete node this row shows. The constructor reads it, and
		 * kill clears it.
		 */
		private Node node;

		/**
		 * galleyEquipment child, whose GalleyEquipmentComplete value supplies the position text.
		 */
		private Node equipmentNode;

		private TextLabel position;

		private TextLabel amount;
		/**
		 * insertDistributionRule child. The amount label is bound to it, and its child add and
		 * remove events trigger ensureAmount.
		 */
		private Node insertDistributionRule;

		private TableIndentArrow indentArrow;

		private CheckBox isSPML;

		private ConfigButton configSPMLStrat;

		private CheckBox isAlaCarte;

		/**
		 * True only when the deliverable found above the rule is a ServiceDeliverableComplete. It
		 * decides whether the checkboxes exist at all.
		 */
		private boolean isMeal;

		/**
		 * Loading group flag; setEnabled enables the SPML checkbox only when it is true.
		 */
		private boolean usesSPML;

		private boolean usesAlaCarte;

		/**
		 * Owning galley row, set by GalleyDistributionView.addRow. moveUp, moveDown and
		 * updateRowOrder read its children list.
		 */
		private GalleyDistributionView injectedParent;

		/**
		 * Guards ensureAmount while the constructor is still building controls. It is set true
		 * before the amount label exists and false after it is created.
		 */
		private boolean isInit = false;

		public EquipmentDistributionView(Table2RowModel m) {
			super(m);
			setUseControlSkin(Table2RowPanel.TableControlsType.FOUR);
			// sequenceNumber is the attribute moveUp and moveDown swap between sibling rows.
			setSortAttributeName(EquipmentDistributionRuleComplete_.sequenceNumber);
			// Start offset 0 and end offset 1 bound the indices and values checked in moveUp,
			// moveDown and updateRowOrder.
			setStartEndOffset(0, 1);
			isInit = true;
			setLayout(new EquipmentRowLayout());
			node = m.getNode();
			try {
				// Walks five parents up, from the rule through its list, the galley rule, the
				// galley rule list and the delivery instruction, to the deliverable node.
				Node deliverable = m.getNode().getParent().getParent()
						.getParent().getParent().getParent();
				// Product and article deliverables (both article variants) are not meals. A value
				// of any other type leaves the three flags at their default false.
				if (deliverable.getValue() instanceof ProductDeliverableComplete) {
					isMeal = false;
					usesSPML = false;
					usesAlaCarte = false;
				} else if (deliverable.getValue() instanceof ArticleDeliverableLight) {
					isMeal = false;
					usesSPML = false;
					usesAlaCarte = false;
				} else if (deliverable.getValue() instanceof ArticleDeliverableComplete) {
					isMeal = false;
					usesSPML = false;
					usesAlaCarte = false;
				} else if (deliverable.getValue() instanceof ServiceDeliverableComplete) {
					isMeal = true;
					ServiceDeliverableComplete sd = (ServiceDeliverableComplete) deliverable
							.getValue();
					// The loading group decides whether the checkboxes can ever be enabled in
					// setEnabled.
					usesAlaCarte = sd.getLoadingGroup().getDeliverAlaCarte();
					usesSPML = sd.getLoadingGroup().getDeliverSpml();
				}
			} catch (Exception e) {
				isMeal = false;
				usesSPML = false;
				usesAlaCarte = false;
			}

			// A missing spmlSequenceNumber is seeded with 1 before any control reads the rule.
			if (node
					.getChildNamed(
							EquipmentDistributionRuleComplete_.spmlSequenceNumber)
					.getValue() == null) {
				node.getChildNamed(
						EquipmentDistributionRuleComplete_.spmlSequenceNumber)
						.setValue(1, 0);
			}

			// Non-meal rows keep isSPML, isAlaCarte and configSPMLStrat null. The null checks in
			// layout, setEnabled, kill and popUpClosed depend on this.
			if (isMeal) {
				isSPML = new CheckBox(node
						.getChildNamed(EquipmentDistributionRuleComplete_.isSPMLEquipment));
				isSPML.addButtonListener(this);
				isAlaCarte = new CheckBox(node
						.getChildNamed(EquipmentDistributionRuleComplete_.isAlaCarteEquipment));
				configSPMLStrat = new ConfigButton();
				configSPMLStrat.addButtonListener(this);
			}
			insertDistributionRule = node
					.getChildNamed(EquipmentDistributionRuleComplete_.insertDistributionRule);
			insertDistributionRule.addNodeListener(this);

			equipmentNode = node
					.getChildNamed(EquipmentDistributionRuleComplete_.galleyEquipment);
			// Position text is the equipment position code. For a HOLD equipment set, " (" +
			// Words.Hold upper-cased + ")" is appended, so code "G1" becomes "G1 (…)" with the
			// upper-cased word inside.
			String text = ((GalleyEquipmentComplete) equipmentNode.getValue())
					.getPositionCode();
			if (((GalleyEquipmentComplete) equipmentNode.getValue())
					.getEquipmentSetType() == GalleyEquipmentSetTypeE.HOLD) {
				text += " (" + Words.Hold.toUpperCase() + ")";
			}
			position = new TextLabel(text);
			position.setProgress(1f);
			add(position);
			indentArrow = new TableIndentArrow();
			indentArrow.setProgress(1f);
			// Bound to the insertDistributionRule node and rendered through
			// ProductDistributionAmountConverter, so its text comes from that node rather than a
			// fixed string.
			amount = new TextLabel(model.getNode().getChildNamed(
					EquipmentDistributionRuleComplete_.insertDistributionRule),
					ConverterRegistry
							.getConverter(ProductDistributionAmountConverter.class));
			amount.setProgress(1f);
			// Clearing isInit first lets the following ensureAmount refresh the label once.
			isInit = false;
			ensureAmount();
			ensureConfigState();
			add(indentArrow);
			add(amount);
			if (isSPML != null) {
				add(isSPML);
				add(isAlaCarte);
				add(configSPMLStrat);
			}
		}

		/**
		 * the spml strategy is only configurable if the row is marked as spml
		 */
		private void ensureConfigState() {
			// configSPMLStrat and isSPML are created together, so isSPML is non-null whenever this
			// check passes.
			if (configSPMLStrat != null) {
				configSPMLStrat.setEnabled(isSPML.isChecked());
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#buttonPressed(ch
		 * .icit.pegasus.client.gui.utils.buttons.Button, int, int)
		 */
		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Deletion goes to the outer view, which may also remove the galley rule and the
			// delivery instruction if they become empty.
			if (source == deleteButton) {
				deleteEquipmentDistributionRule(model.getNode());
			} else {
				// Other sources go to the base class first, then this row's own controls are
				// checked.
				super.buttonPressed(source, x, y);
				if (source == isSPML) {
					// Toggling SPML immediately enables or disables the strategy button to match
					// the new checked state.
					configSPMLStrat.setEnabled(isSPML.isChecked());
				} else if (source == configSPMLStrat) {
					// The shared popup edits the rule's spmlStowingRule child. This row is passed
					// as listener so popUpClosed can refresh the button afterwards.
					InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
					popUp.setAttributes(configSPMLStrat, false, false,
							Words.ConfigSpmlStrategy);
					popUp
							.setView(new SPMLStrategyPopup(
									model
											.getNode()
											.getChildNamed(
													EquipmentDistributionRuleComplete_.spmlStowingRule)));
					popUp.showPopUp(x, y, -1, -1, this, configSPMLStrat,
							PopupType.NORMAL);
				}
			}
		}

		/*
		 * swaps the sort value with the previous row of the same galley
		 */
		@Override
		protected void moveUp() {
			// The row's index among the galley's child rows locates its predecessor. The two
			// sequence values are swapped, both stamped with the current time, and the table
			// re-sorts. Example: own value 3 and previous 2 become 2 and 3.
			int i = injectedParent.getChildren().indexOf(this);
			// With startOffset 0, the first row (index 0) cannot move up.
			if (i > startOffset) {
				i--;
				Table2RowPanel p = injectedParent.getChildren().get(i);
				Integer ownValue = (Integer) getModel().getNode()
						.getChildNamed(attName).getValue();
				Integer otherValue = (Integer) p.getModel().getNode().getChildNamed(attName).getValue();
				
				p.getModel()
						.getNode()
						.getChildNamed(attName).setValue(ownValue, System.currentTimeMillis());
				getModel().getNode().getChildNamed(attName).setValue(otherValue, System.currentTimeMillis());
				model.getParentModel().getTable().updateOrder();
				model.getParentModel().getTable().revalidate();
			}
		}

		/*
		 * swaps the sort value with the next row of the same galley
		 */
		@Override
		protected void moveDown() {
			int i = injectedParent.getChildren().indexOf(this);
			// With endOffset 1, only indices below size - 1 move. Of three rows, indices 0 and 1
			// can move down and the last cannot.
			if (i < injectedParent.getChildren().size() - endOffset) {
				i++;
				Table2RowPanel p = injectedParent.getChildren().get(i);
				Integer ownValue = (Integer) getModel().getNode()
						.getChildNamed(attName).getValue();
				Integer otherValue = (Integer) p.getModel().getNode().getChildNamed(attName).getValue();
				
				p.getModel()
						.getNode()
						.getChildNamed(attName).setValue(ownValue, System.currentTimeMillis());
				getModel().getNode().getChildNamed(attName).setValue(otherValue, System.currentTimeMillis());
				model.getParentModel().getTable().updateOrder();
				model.getParentModel().getTable().relayoutRequested();
			}
		}

		/**
		 * parent has to be injected at addRow
		 */
		protected void injectParent(GalleyDistributionView p) {
			// Must run before moveUp, moveDown or updateRowOrder, which all dereference
			// injectedParent.
			this.injectedParent = p;
		}

		private void ensureAmount() {
			// Skipped during construction, when the amount label may not exist yet.
			if (isInit) {
				return;
			}
			amount.updateString();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getFocusComponents()
		 */
		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#updateRowOrder()
		 */
		@Override
		public void updateRowOrder() {
			// Buttons follow the row's sequence value. Up is disabled when it equals startOffset
			// 0, and down when it equals the sibling count minus endOffset. Example: three
			// siblings, value 2 disables down.
			if(attName == null) return;
			int i = (Integer)getModel().getNode().getChildNamed(attName).getValue();
			if(i == startOffset) {
				upButton.setEnabled(false);
			} else {
				upButton.setEnabled(true);
			}
			if(i == injectedParent.getChildren().size() - endOffset) {
				downButton.setEnabled(false);
			} else {
				downButton.setEnabled(true);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.JComponent#setEnabled(boolean)
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			// A checkbox is enabled only when the row is enabled and the loading group allows that
			// option. The config button additionally needs SPML checked.
			super.setEnabled(isEnabled);
			if (isSPML != null) {
				isSPML.setEnabled(isEnabled && usesSPML);
				configSPMLStrat.setEnabled(isSPML.isEnabled() && isSPML.isChecked());
			}
			if (isAlaCarte != null) {
				isAlaCarte.setEnabled(isEnabled && usesAlaCarte);
			}
			position.setEnabled(isEnabled);
			amount.setEnabled(isEnabled);
			indentArrow.setEnabled(isEnabled);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#kill()
		 */
		@Override
		public void kill() {
			// Repeated calls and rows without a model return early. Listeners are detached before
			// the node fields are nulled, and the child components are killed and dropped.
			if (isKilled()) {
				return;
			}
			if (model == null) {
				return;
			}
			model.getNode()
					.getChildNamed(
							EquipmentDistributionRuleComplete_.sequenceNumber)
					.removeNodeListener(this);
			model.getNode().removeNodeListener(this);
			super.kill();
			if (insertDistributionRule != null)
				insertDistributionRule.removeNodeListener(this);
			if (node != null) {
				node.removeNodeListener(this);
			}
			node = null;
			if (equipmentNode != null) {
				equipmentNode.removeNodeListener(this);
			}
			equipmentNode = null;
			if (insertDistributionRule != null) {
				insertDistributionRule.removeNodeListener(this);
			}
			insertDistributionRule = null;
			if (isSPML != null) {
				isSPML.kill();
			}
			if (configSPMLStrat != null) {
				configSPMLStrat.kill();
			}
			if (isAlaCarte != null) {
				isAlaCarte.kill();
			}
			isSPML = null;
			configSPMLStrat = null;
			isAlaCarte = null;
			if (position != null) {
				position.kill();
			}
			if (amount != null) {
				amount.kill();
			}
			if (indentArrow != null) {
				indentArrow.kill();
			}
			position = null;
			amount = null;
			indentArrow = null;
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
		}

		@Override
		public void childAdded(Node<?> source, Node<?> child) {
			// Only changes under insertDistributionRule affect the amount, so other sources are
			// ignored.
			if (source == insertDistributionRule) {
				ensureAmount();
			}
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {
			if (source == insertDistributionRule) {
				ensureAmount();
			}
		}

		@Override
		public void valueChanged(Node<?> node) {

		}

		@Override
		public void popUpClosed(InnerPopUp2 source, Object... xargs) {
			// The null check covers a row killed, or a non-meal row, while the popup was open.
			if (configSPMLStrat != null) {
				configSPMLStrat.ensureState();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.node.impls.NodeListener#isSwingOnly()
		 */
		@Override
		public boolean isSwingOnly() {
			return true;
		}
	}

	/**
	 * Row for one galley distribution rule with an expand icon, galley code, doorway and summed
	 * amount. Its equipment rule rows are its children, and it keeps them sorted through
	 * updateRowOrder.
	 */
	private class GalleyDistributionView extends SortableTable2RowPanel
			implements NodeListener, ButtonListener {

		/**
		 * Puts the expand icon and galley name in column 0, the doorway in column 1 and the amount
		 * in column 2. Columns 3 and 4 stay empty on galley rows.
		 */
		private class GalleyRowLayout extends DefaultLayout {

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer
			 * (java.awt.Container)
			 */
			@Override
			public void layoutContainer(Container parent) {
				int w = model.getParentModel().getColumnWidth(0);
				int inset = model.getParentModel().getTable().getCellPadding();
				int currentX = 0;

				// [1] exandIcon
				if (expandIcon != null) {
					expandIcon
							.setLocation(
									currentX + inset,
									(int) ((parent.getHeight() - expandIcon
											.getPreferredSize().getHeight()) / 2d));
					expandIcon
							.setSize((int) expandIcon.getPreferredSize().getWidth(),
									(int) expandIcon.getPreferredSize().getHeight());
					// Example: inset 4 and icon width 12 give currentX 4 + 12 + 4 = 20.
					currentX += inset + expandIcon.getWidth() + inset;
				}

				// [2] galley
				if (galleyName != null) {
					galleyName.setLocation(currentX, (int) ((parent.getHeight() - galleyName
							.getPreferredSize().getHeight()) / 2d));
					// The name fills the rest of column 0. With w 70 and currentX 20, width is 70
					// - 24 = 46, and currentX becomes 20 + 46 + 4 = 70, the start of column 1.
					galleyName.setSize((w - (currentX + inset)),
							(int) galleyName.getPreferredSize().getHeight());
					currentX += galleyName.getWidth() + inset;
				}
				w = model.getParentModel().getColumnWidth(1);

				// [3] doorway
				if (doorwayName != null) {
					doorwayName.setLocation(currentX + inset, (int) ((parent
							.getHeight() - doorwayName.getPreferredSize()
							.getHeight()) / 2d));
					doorwayName.setSize((w - 2 * inset), (int) doorwayName
							.getPreferredSize().getHeight());
				}
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);

				// [4] amount
				if (amountName != null) {
					amountName.setLocation(currentX + inset, (int) ((parent.getHeight() - amountName
							.getPreferredSize().getHeight()) / 2d));
					amountName.setSize((w - 2 * inset),
							(int) amountName.getPreferredSize().getHeight());
				}
				currentX += w;
				// Columns 3 and 4 still advance x so the sort controls line up with those of the
				// equipment rows.
				w = model.getParentModel().getColumnWidth(3);
				currentX += w;
				w = model.getParentModel().getColumnWidth(4);
				currentX += w;
				GalleyDistributionView.this.setControlsX(currentX);
				GalleyDistributionView.this.layoutSortButtons(currentX,
						parent.getHeight());
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize
			 * (java.awt.Container)
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(20, GalleyDistributionView.this
						.getDefaultRowHeight());
			}

		}

		private Node node;

		private Node galleyNode;

		/**
		 * equipmentDistributionRules list node. Its child add and remove events create rows and
		 * recompute the amount.
		 */
		private Node equipmentDistributionRules;

		private ExpandIcon expandIcon;

		private TextLabel galleyName;

		private TextLabel doorwayName;

		private TextLabel amountName;

		/**
		 * Starts true so ensureAmount does nothing until the constructor has created amountName.
		 */
		private boolean isInit = true;

		public GalleyDistributionView(Table2RowModel m) {
			super(m);
			setUseControlSkin(Table2RowPanel.TableControlsType.FOUR);
			setLayout(new GalleyRowLayout());
			setLayoutInnerChildsSelf(true);

			setSortAttributeName(GalleyDistributionRuleComplete_.sequenceNumber);
			setStartEndOffset(0, 1);
			node = m.getNode();
			node
					.getAllChildAddEventsFor(
							this,
							new String[] {
									"equipmentDistributionRules",
									"galleyEquipmentSet",
									"percentage",
									"sequenceNumber" });
			// Listening to the rule list lets childAdded build a row for each new equipment rule.
			equipmentDistributionRules = node
					.getChildNamed(new String[] { "equipmentDistributionRules" });
			equipmentDistributionRules.addNodeListener(this);
			equipmentDistributionRules.getAllChildAddEventsFor(this,
					new String[] {});

			galleyNode = node
					.getChildNamed(new String[] { "galleyEquipmentSet" });
			galleyName = new TextLabel(
					((GalleyEquipmentSetComplete) galleyNode.getValue())
							.getGalleyCode());
			galleyName.setProgress(1f);
			add(galleyName);
			doorwayName = new TextLabel(
					((GalleyEquipmentSetComplete) galleyNode.getValue())
							.getDoorway());
			doorwayName.setProgress(1f);
			add(doorwayName);
			galleyName = new TextLabel(galleyNode
					.getChildNamed(new String[] { "galleyCode" }));
			galleyName.setProgress(1f);
			add(galleyName);
			doorwayName = new TextLabel(galleyNode
					.getChildNamed(new String[] { "doorway" }));
			doorwayName.setProgress(1f);
			add(doorwayName);
			node
					.getChildNamed(new String[] { "sequenceNumber" })
					.addNodeListener(this);
			expandIcon = new ExpandIcon();
			expandIcon.setExpanded(true);
			amountName = new TextLabel();
			expandIcon.setProgress(1f);
			expandIcon.addButtonListener(this);
			amountName.setProgress(1f);
			// Clearing isInit first lets the following ensureAmount fill the label once.
			isInit = false;
			ensureAmount();
			ensurePercentage();
			add(expandIcon);
			add(amountName);
		}

		private void ensurePercentage() {

		}

		private void ensureAmount() {
			// Sums "quantity" over every insert distribution rule of every equipment rule.
			// Example: rules with quantities 2 and 3, plus another with 5, give "10 " plus a unit
			// short name.
			if (isInit || isKilled()) {
				return;
			}

			// System settings supply the piece unit used whenever no article unit is available.
			SystemSettingsComplete settings = NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue();
			Node n = model.getNode().getChildNamed(new String[] { "equipmentDistributionRules" });
			Iterator<Node> it = n.getChilds();
			int amount = 0;
			while (it.hasNext()) {
				Node<EquipmentDistributionRuleComplete> dr = it.next();
				Node idr = dr
						.getChildNamed(new String[] { "insertDistributionRule" });
				Iterator<Node> it2 = idr.getChilds();
				while (it2.hasNext()) {
					Node<DeliverySpaceDistributionRuleComplete> idr2 = it2
							.next();
					Node<Integer> aDR = idr2
							.getChildNamed(new String[] { "quantity" });
					// A null quantity throws on unboxing. The calls from childAdded and
					// childRemoved catch and ignore any exception.
					amount += aDR.getValue();
				}
			}
			// Two parents up from the galley rule is the delivery instruction, and its parent is
			// the deliverable.
			Node diInst = model.getNode().getParent().getParent();
			if (diInst != null
					&& diInst.getValue() instanceof DeliveryInstructionComplete) {
				Node item = diInst.getParent();
				// Only article deliverables carry a "unit" child. When it is present and has a
				// value, its short name replaces the piece unit.
				if (item.getValue() instanceof ArticleDeliverableComplete
						|| item.getValue() instanceof ArticleDeliverableLight) {
					Node<UnitComplete> u = item
							.getChildNamed(new String[] { "unit" });
					if (u != null && u.getValue() != null) {
						amountName.setText(amount + " "
								+ u.getValue().getShortName());
					} else {
						amountName.setText(amount + " "
								+ settings.getPieceUnit().getShortName());
					}
				} else {
					amountName.setText(amount + " "
							+ settings.getPieceUnit().getShortName());
				}
			} else {
				amountName.setText(amount + " "
						+ settings.getPieceUnit().getShortName());
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#updateRowOrder()
		 */
		@Override
		public void updateRowOrder() {
			// Children are sorted by the comparator, then each child updates its own up and down
			// buttons against the new order.
			super.updateRowOrder();
			Collections.sort(children, comparator);
			for (Table2RowPanel p : children) {
				p.updateRowOrder();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getFocusComponents()
		 */
		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.JComponent#setEnabled(boolean)
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			expandIcon.setEnabled(isEnabled);
			galleyName.setEnabled(isEnabled);
			doorwayName.setEnabled(isEnabled);
			amountName.setEnabled(isEnabled);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#kill()
		 */
		@Override
		public void kill() {
			// Repeated calls return early. Listeners are detached before nodes are nulled, and
			// each label and the icon are killed and dropped.
			if (isKilled()) {
				return;
			}
			super.kill();
			model.getNode()
					.getChildNamed(new String[] { "sequenceNumber" })
					.removeNodeListener(this);
			model.getNode().removeNodeListener(this);
			super.kill();
			if (equipmentDistributionRules != null) {
				equipmentDistributionRules.removeNodeListener(this);
			}
			equipmentDistributionRules = null;
			if (node != null) {
				node.removeNodeListener(this);
			}
			node = null;
			if (galleyNode != null) {
				galleyNode.removeNodeListener(this);
			}
			galleyNode = null;
			expandIcon.kill();
			expandIcon = null;
			galleyName.kill();
			galleyName = null;
			doorwayName.kill();
			doorwayName = null;
			amountName.kill();
			amountName = null;
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
		}

		@Override
		public void childAdded(Node<?> source, Node<?> child) {
			// A new equipment rule gets its own row, and the total is recomputed. Errors in the
			// recomputation are swallowed, so the added row stays.
			if (source == equipmentDistributionRules) {
				Table2RowModel t = addRow(child);
				t.getView().setLayoutInnerChildsSelf(true);
				try {
					ensureAmount();
				} catch (Exception e) {
					// Ignore
				}
			}
		}

		@Override
		public Table2RowModel addRow(Node<?> n) {
			// The factory builds an EquipmentDistributionView for equipment rule nodes. Injecting
			// this row gives the child access to its siblings for reordering.
			Table2RowModel m = super.addRow(n);
			((EquipmentDistributionView) m.getView()).injectParent(this);
			return m;
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {
			if (source == equipmentDistributionRules) {
				try {
					ensureAmount();
				} catch (Exception e) {
					// Ignore
				}
			}
		}

		@Override
		public void valueChanged(Node<?> node) {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#buttonPressed(ch
		 * .icit.pegasus.client.gui.utils.buttons.Button, int, int)
		 */
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == deleteButton) {
				// Deleting a galley rule may also remove the delivery instruction when no galley
				// rules remain.
				deleteGalleyDistributionRule(model.getNode());
			} else {
				super.buttonPressed(source, x, y);
				// isExpanded flips and every child row's visibility follows it. The table then
				// relays out to close or open the gap.
				if (source == expandIcon) {
					isExpanded = !isExpanded;
					for (Table2RowPanel p : children) {
						p.setVisible(isExpanded);
					}
					model.getParentModel().getTable().relayoutRequested();
				}
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ch.selsalia.pegasus.client.node.impls.NodeListener#isSwingOnly()
		 */
		@Override
		public boolean isSwingOnly() {
			return true;
		}

	}

	private static final long serialVersionUID = 1L;

	private Table2 table;

	/**
	 * Sequence-number comparator from the registry, dropped in kill.
	 */
	private Comparator comparator = ComparatorRegistry
			.getComparator(SequenceNumberComparator.class);

	public ProductDistributionView(Node node) {
		super(true);
		setHasBackground(true);
		setTitleString(Words.ProductDistribution);

		// The table sorts its rows with the same sequence-number comparator.
		table = new Table2(false, "", false, false);
		table.setComparator(ComparatorRegistry
				.getComparator(SequenceNumberComparator.class));
		// Six columns: galley 70, position 40, amount 70, SPML, AlaCarte and an unnamed control
		// column. Only the position column has 1.0 as its first argument.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(0.0, 0.0, Words.Galley, null, null,
				null, "", 70, 70, 70));
		columns.add(new TableColumnInfo(1.0, 0.0, Words.Position, null, null,
				null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(0.0, 0.0, Words.Amount, null, null,
				null, "", 70, 70, 70));
		// Width of the SPML and AlaCarte columns. Example: cell padding 4, inner padding 2 and
		// arrow width 16 give 8 + 2 + 32 + 5 = 47.
		int tw = 2 * table.getCellPadding() + table.getInnerCellPadding() + 2
				* ArrowButton.getPreferredWidth() + 5;
		columns.add(new TableColumnInfo(0.0, 0.0, Words.SpmlShort, null, null,
				null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(0.0, 0.0, Words.AlaCarte, null, null,
				null, "", tw, tw, tw));
		// Control column width covering two arrows and a medium delete button. Example: padding 4,
		// inner 2, arrows 16 and delete 20 give 12 + 2 + 32 + 20 = 66.
		tw = 3 * table.getCellPadding() + table.getInnerCellPadding() + 2
				* ArrowButton.getPreferredWidth()
				+ DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(0.0, 0.0, Words.EmptyString, null,
				null, null, "", tw, tw, tw));

		// Row factory keyed on node value type. A galley rule gives a galley row, an equipment
		// rule gives an equipment row, and anything else gives null.
		table.setModel(new Table2Model(columns, model -> {
			if (model.getNode().getValue() instanceof GalleyDistributionRuleComplete) {
				return new GalleyDistributionView(model);
			} else if (model.getNode().getValue() instanceof EquipmentDistributionRuleComplete) {
				return new EquipmentDistributionView(model);
			}
			return null;
		}));
		this.setProgress(1f);
		// The model is marked initiated and the order applied before the layout is set and the
		// table added.
		table.getModel().allInitiated();
		table.updateOrder();
		this.setLayout(new Layout());
		add(table);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.utils.FadeInOutPanel#layoutPanel(int,
	 * int, boolean)
	 */
	@Override
	public void layoutPanel(int w, int h, boolean resize) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.utils.FadeInOutPanel#movePanel(int, int,
	 * boolean)
	 */
	@Override
	public void movePanel(int x, int y, boolean smooth) {

	}

	@Override
	public void kill() {
		// A second call returns early. The table is killed and both fields are dropped.
		if (isKilled()) {
			return;
		}
		super.kill();
		table.kill();
		table = null;
		comparator = null;
	}

	public void setNode(Node<DeliverableComplete> node) {
		// A null deliverable clears the table and disables the panel.
		if (node == null) {
			table.resetTable();
			setEnabled(false);
		} else {
			// The model lists the "galleyDistributionRules" of the deliverable's
			// "deliveryInstruction" child.
			table.getModel()
					.setNode(
							"galleyDistributionRules",
							false,
							node.getChildNamed(new String[] { "deliveryInstruction" }));
			setEnabled(true);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		// Paints the whole panel at alpha theProgress so the fade applies to background, skin and
		// children alike.
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				theProgress));

		if (hasBackground) {
			g2.setColor(innerBackground);
			g2.fillRoundRect(0, 0, getWidth(), getHeight(), arcW, arcH);
		}
		if (hasSkin) {
			skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
		}
		// Clipping is set after the background and skin, so it limits only the children.
		if (useCliping) {
			Shape r = getClipingArea();
			g2.clip(r);
		}
		paintChildren(g2);
	}

	/**
	 * Removes one galley rule. If its list is left empty, the delivery instruction itself is
	 * removed from the node two levels above it. Otherwise the list is committed and the model
	 * rebound to its current node to rebuild rows.
	 */
	private void deleteGalleyDistributionRule(
			Node<GalleyDistributionRuleComplete> node) {
		Node<List<GalleyDistributionRuleComplete>> parent = node.getParent();
		parent.removeChild(node, 0);
		// Example: deleting the only galley rule leaves a count of 0, so the instruction goes
		// instead of a commit.
		if (parent.getChildCount() == 0) {
			Node<DeliveryInstructionComplete> parentX = parent.getParent();
			parentX.getParent().getParent().removeChild(parentX, 0);
		} else {
			parent.commitThis();
			table.getModel().setNode(table.getModel().getNode());
		}
	}

	/**
	 * Removes one equipment rule and cascades upward. An empty equipment list removes its galley
	 * rule, and an empty galley list then removes the delivery instruction. Whichever list
	 * survives is committed and the table rebound.
	 */
	private void deleteEquipmentDistributionRule(
			Node<EquipmentDistributionRuleComplete> node) {
		Node<List<EquipmentDistributionRuleComplete>> parent = node.getParent();
		parent.removeChild(node, 0);
		if (parent.getChildCount() == 0) {
			Node<GalleyDistributionRuleComplete> galleyParent = parent
					.getParent();
			galleyParent.getParent().removeChild(galleyParent, 0);
			// After the galley rule is removed, the galley list's remaining count decides whether
			// the instruction goes too.
			if (galleyParent.getParent().getChildCount() == 0) {
				Node<DeliveryInstructionComplete> parentX = galleyParent
						.getParent().getParent();
				parentX.getParent().getParent().removeChild(parentX, 0);
			} else {
				galleyParent.getParent().commitThis();
				table.getModel().setNode(table.getModel().getNode());
			}
		} else {
			parent.commitThis();
			table.getModel().setNode(table.getModel().getNode());
		}
	}

	public void resetTable() {
		// Same as setNode(null): clears the table and disables the panel.
		setNode(null);
	}

	/**
	 * Title on top and the table below it, inset one pixel at the sides and bottom.
	 */
	private class Layout extends DefaultLayout {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java
		 * .awt.Container)
		 */
		@Override
		public void layoutContainer(Container parent) {
			// Title
			layoutTitle(parent);
			// Example: a 300 x 200 panel with title height 24 puts the table at (1, 24) with size
			// 298 x 175.
			table.setLocation(1, getTitleHeight());
			table.setSize(parent.getWidth() - 2, parent.getHeight()
					- (table.getY() + 1));
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize
		 * (java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is just the title, so the table adds no preferred height.
			return new Dimension(0, getTitleHeight());
		}

	}

}
