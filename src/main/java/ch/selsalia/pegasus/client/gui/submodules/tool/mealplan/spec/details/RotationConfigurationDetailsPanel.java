/*
 * Edits the rotation strategy of a catering schedule variant inside a row editor's details panel:
 * a combo box picks the strategy kind, and a date chooser for the start date is shown only for the
 * fixed strategy. Picking an item builds a new strategy object and stores it in the variant's
 * rotationStrategy node. The panel also listens to that node: valueChanged refreshes the date
 * chooser, gives each rotation a duration of the matching type, toggles the strategy table panel
 * and re-selects the combo item. The isInit flag blocks the rotation rewrite while the panel is
 * built or bound through setNode.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.enums.MealplanRotationStrategyE;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixDurationRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixPeriodRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixRotationStrategyComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.PeriodRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Listens to two sources: the rotationStrategy child node of the bound variant, as a NodeListener,
 * and the strategy combo box, as an ItemListener.
 */
public class RotationConfigurationDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T>
		implements NodeListener, ItemListener {

	private static final long serialVersionUID = 1L;
	private TitledItem<ComboBox> strategy;
	private TitledItem<DateChooser> date;
	/**
	 * True during the constructor and setNode; while set, valueChanged only syncs the widgets and
	 * leaves the rotations' durations untouched.
	 */
	private boolean isInit = true;
	/**
	 * Told it is in use only when the selected strategy is the period strategy.
	 */
	private StrategyTableDetailsPanel stratPanel;
	/**
	 * Set in setNode; kill uses it to unregister this panel from its rotationStrategy child.
	 */
	private Node<CateringServiceScheduleVariantComplete> currentNode;

	public RotationConfigurationDetailsPanel(RowEditor<T> editor, StrategyTableDetailsPanel stratPanel) {
		super(editor, null);
		this.stratPanel = stratPanel;
		setTitleText(Words.CycleConfiguration);
		setCustomLayouter(new Layout());
		this.strategy = new TitledItem<ComboBox>(new ComboBox(), Words.Strategy,
				TitledItem.TitledItemOrientation.NORTH);
		// The empty first entry means "no strategy"; selecting it clears the node value in
		// itemStateChanged.
		this.strategy.getElement().addItem("");
		this.strategy.getElement().addItem(MealplanRotationStrategyE.DAYOFMONTH);
		this.strategy.getElement().addItem(MealplanRotationStrategyE.FIX);
		this.strategy.getElement().addItem(MealplanRotationStrategyE.MONTH);
		this.strategy.getElement().addItem(MealplanRotationStrategyE.WEEKDAY);
		this.strategy.getElement().addItem(MealplanRotationStrategyE.PERIOD);
		this.strategy.setProgress(1);
		this.addToView(strategy);
		this.date = new TitledItem<DateChooser>(new DateChooser(), Words.StartDate,
				TitledItem.TitledItemOrientation.NORTH);
		// Progress 0 keeps the date chooser hidden until valueChanged fades it in for a fixed
		// strategy.
		this.date.setProgress(0);
		this.date.getFader().setPermanent(true);
		// Registered only after the items are added, so no selection event from filling the list
		// reaches itemStateChanged, which needs currentNode from setNode.
		this.strategy.getElement().addItemListener(this);
		this.addToView(date);
		isInit = false;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, strategy);
		// The date chooser joins the focus cycle only while FIX is selected; itemStateChanged
		// rebuilds the cycle after every selection.
		if ((strategy != null) && (strategy.getElement() != null) && (strategy.getElement().getSelectedItem() != null)
				&& strategy.getElement().getSelectedItem().equals(MealplanRotationStrategyE.FIX)) {
			CheckedListAdder.addToList(a, date);
			a.addAll(date.getFocusComponents());
		}
		return a;
	}

	public ComboBox getStratChooser() {
		if (this.strategy == null) {
			return null;
		}
		return strategy.getElement();
	}

	@Override
	public void switchState(Button.ButtonState newState) {

	}

	@Override
	public void kill() {
		// Repeat calls return at once; after the first call both strategy and date are null.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (strategy != null) {
			strategy.getElement().removeItemListener(this);
			strategy.kill();
		}
		date.kill();
		removeStrategyListener();
		strategy = null;
		date = null;
	}

	/**
	 * Undoes the listener registration that setNode made on the rotationStrategy child of the
	 * current node, if there is one.
	 */
	private void removeStrategyListener() {
		if ((currentNode != null)
				&& (currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy) != null)) {
			currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
					.removeNodeListener(this);
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		boolean shouldEnable = isEnabled;
		// The meal plan comes from the editor model's node, not from currentNode; the panel stays
		// editable only while that plan is in DRAFT state, and with no meal plan the requested
		// state is used as is.
		MealPlanLight mp = (MealPlanLight) this.editor.getModel().getNode()
				.getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
		if (mp != null) {
			shouldEnable = (mp.getState() == ModificationStateE.DRAFT) && shouldEnable;
		}
		super.setEnabled(shouldEnable);
		if (strategy != null) {
			strategy.setEnabled(shouldEnable);
		}
		date.setEnabled(shouldEnable);
	}

	/**
	 * Stacks the strategy combo, at a fixed width of 200, above the date chooser, which keeps its
	 * preferred size.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			int currentY = 0;
			if (strategy != null) {
				strategy.setLocation(horizontalBorder, verticalBorder);
				strategy.setSize(200, (int) strategy.getPreferredSize().getHeight());
				currentY = strategy.getY() + strategy.getHeight();
			}
			// Without a strategy item, currentY stays 0 and the date sits just one inner border
			// below the top.
			date.setLocation(horizontalBorder, currentY + inner_verticalBorder);
			date.setSize(date.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Example: verticalBorder 10, strategy height 40, inner_verticalBorder 5 and date
			// height 30 give 10+40+5+30+10 = 95; the width of 0 leaves the width to the parent.
			int h = verticalBorder;
			if (strategy != null) {
				h += strategy.getPreferredSize().getHeight();
			}
			h += inner_verticalBorder;
			h += date.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}
	}

	/**
	 * Structural changes are ignored; only valueChanged reacts to the node.
	 */
	public void childAdded(Node<?> source, Node<?> child) {

	}

	public void childRemoved(Node<?> source, Node<?> child) {

	}

	public void childrenAdded(Node<?> source, Node<?>... nodes) {

	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
		if (currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
				.getValue() instanceof FixRotationStrategyComplete) {
			Node n = currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy);
			if (n.getChildNamed(FixRotationStrategyComplete_.startDate).getValue() == null) {
				a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Please choose Meal Plan start date."));
				date.getElement().setInvalid();
			}
		} else if (currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
				.getValue() == null) {
			strategy.getElement().setInvalid();
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"No Cycle Strategy choosen."));
		}
		return a;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		isInit = true;
		removeStrategyListener();
		currentNode = (Node<CateringServiceScheduleVariantComplete>) node;
		// Removing before adding keeps a second setNode on the same node from registering the
		// listener twice.
		currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy).removeNodeListener(this);
		currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy).addNodeListener(this);
		// Called directly with isInit true, so the widgets match the stored strategy while the
		// existing rotation durations stay as they are.
		valueChanged(currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy));
		isInit = false;
	}

	public void valueChanged(Node<?> node) {
		// Only the rotationStrategy node is handled; events from any other node are ignored.
		if (node.getName().equals(CateringServiceScheduleVariantComplete_.rotationStrategy.getFieldName())) {
			RotationStrategyComplete rotStrat = (RotationStrategyComplete) node.getValue();
			// After kill, date is null and nothing is updated.
			if ((date != null) && !date.isKilled()) {
				if (rotStrat instanceof FixRotationStrategyComplete) {
					date.getElement()
							.setNode(node.getChildNamed(FixRotationStrategyComplete_.startDate));
					date.fadeIn();
				} else if (date.getProgress() != 0) {
					date.fadeOut(false);
				}
				// Runs only for changes made after binding, so each rotation's duration then
				// follows the new strategy type.
				if (!isInit) {
					@SuppressWarnings("unchecked")
					Iterator<Node<?>> it = currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotations)
							.getChilds();
					while (it.hasNext()) {
						Node rot = it.next();
						Node<RotationDurationComplete> dur = rot
								.getChildNamed(CateringServiceRotationComplete_.rotationStrategy);
						// Start of the current day (hour, minute, second and millisecond zeroed),
						// passed as the second argument of each duration setValue below.
						Calendar c = TimeUtil.createCalendar();
						c.setTimeInMillis(System.currentTimeMillis());
						c.set(Calendar.HOUR_OF_DAY, 0);
						c.set(Calendar.MINUTE, 0);
						c.set(Calendar.SECOND, 0);
						c.set(Calendar.MILLISECOND, 0);
						// The period strategy keeps no per-rotation duration, so each one is set
						// to null.
						if (rotStrat instanceof FixPeriodRotationStrategyComplete) {
							dur.setValue(null, c.getTimeInMillis());
						} else {
							RotationDurationComplete nDur = getDuration((RotationStrategyComplete) node.getValue());
							// A duration is replaced only when it is missing or of another class;
							// example: a WeekdayRotationComplete under a new MONTH strategy
							// becomes a fresh MonthRotationComplete, while one already of the
							// right class keeps its data.
							if ((dur.getValue() == null) || !dur.getValue().getClass().equals(nDur.getClass())) {
								dur.removeExistingValues();
								dur.setValue(nDur, c.getTimeInMillis());
								dur.updateNode();
							}
						}
					}
				}
				// The strategy table panel is used only for the period strategy.
				if (rotStrat instanceof FixPeriodRotationStrategyComplete) {
					stratPanel.setUsed(true);
				} else {
					stratPanel.setUsed(false);
				}
				// Detached so that setting the selection from the model does not call
				// itemStateChanged, which would build and store another new strategy; for a null
				// strategy no branch matches and the selection stays as it was.
				strategy.getElement().removeItemListener(this);
				if (rotStrat instanceof FixRotationStrategyComplete) {
					strategy.getElement().setSelectedItem(MealplanRotationStrategyE.FIX);
				} else if (rotStrat instanceof WeekdayRotationStrategyComplete) {
					strategy.getElement().setSelectedItem(MealplanRotationStrategyE.WEEKDAY);
				} else if (rotStrat instanceof DayOfMonthRotationStrategyComplete) {
					strategy.getElement().setSelectedItem(MealplanRotationStrategyE.DAYOFMONTH);
				} else if (rotStrat instanceof MonthRotationStrategyComplete) {
					strategy.getElement().setSelectedItem(MealplanRotationStrategyE.MONTH);
				} else if (rotStrat instanceof FixPeriodRotationStrategyComplete) {
					strategy.getElement().setSelectedItem(MealplanRotationStrategyE.PERIOD);
				}
				strategy.getElement().addItemListener(this);
			}
		}
	}

	/**
	 * Maps the strategy class to a new empty duration carrying a fresh client id; the fixed kind
	 * also gets a nested DateDurationComplete with its own id.
	 */
	private RotationDurationComplete getDuration(RotationStrategyComplete strat) {
		RotationDurationComplete dur = null;
		if (strat instanceof FixRotationStrategyComplete) {
			dur = new FixDurationRotationComplete();
			((FixDurationRotationComplete) dur).setDuration(new DateDurationComplete());
			dur.setClientOId(ADTO.getNextId());
			((FixDurationRotationComplete) dur).getDuration().setClientOId(ADTO.getNextId());
		} else if (strat instanceof WeekdayRotationStrategyComplete) {
			dur = new WeekdayRotationComplete();
			dur.setClientOId(ADTO.getNextId());
		} else if (strat instanceof DayOfMonthRotationStrategyComplete) {
			dur = new DayOfMonthRotationComplete();
			dur.setClientOId(ADTO.getNextId());
		} else if (strat instanceof MonthRotationStrategyComplete) {
			dur = new MonthRotationComplete();
			dur.setClientOId(ADTO.getNextId());
		} else {
			// Reached by the period strategy and by any type not listed above.
			throw new IllegalStateException("Unknown Rotation Type");
		}
		return dur;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events act; the DESELECTED event for the old item is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			RotationStrategyComplete strat = null;
			// Clearing returns early, so the combo is not marked valid and the focus cycle is not
			// rebuilt.
			if ((strategy.getElement().getSelectedItem() == null)
					|| strategy.getElement().getSelectedItem().equals("")) {
				currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
						.removeExistingValues();
				return;
			} else if (strategy.getElement().getSelectedItem().equals(MealplanRotationStrategyE.FIX)) {
				// A new fixed strategy starts today, which fills the start date that
				// validateParagraph requires.
				strat = new FixRotationStrategyComplete();
				strat.setClientOId(ADTO.getNextId());
				((FixRotationStrategyComplete) strat).setStartDate(new Date(System.currentTimeMillis()));
			} else if (strategy.getElement().getSelectedItem().equals(MealplanRotationStrategyE.WEEKDAY)) {
				strat = new WeekdayRotationStrategyComplete();
				strat.setClientOId(ADTO.getNextId());
			} else if (strategy.getElement().getSelectedItem().equals(MealplanRotationStrategyE.DAYOFMONTH)) {
				strat = new DayOfMonthRotationStrategyComplete();
				strat.setClientOId(ADTO.getNextId());
			} else if (strategy.getElement().getSelectedItem().equals(MealplanRotationStrategyE.MONTH)) {
				strat = new MonthRotationStrategyComplete();
				strat.setClientOId(ADTO.getNextId());
			} else if (strategy.getElement().getSelectedItem().equals(MealplanRotationStrategyE.PERIOD)) {
				// A new period strategy starts with one period that begins and ends now.
				strat = new FixPeriodRotationStrategyComplete();
				strat.setClientOId(ADTO.getNextId());
				PeriodRotationComplete pr = new PeriodRotationComplete();
				pr.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()),
						new Date(System.currentTimeMillis())));
				((FixPeriodRotationStrategyComplete) strat).getPeriods().add(pr);
			}
			if (strat != null) {
				// The old value and its child nodes are removed before the new strategy is set and
				// the node updated.
				currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
						.removeExistingValues();
				currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
						.removeAllChilds();
				currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy).setValue(strat, 0L);
				currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy).updateNode();
			}
			strategy.getElement().setValid();
			// Rebuilt because getFocusComponents depends on the current selection.
			editor.createFocusCycle();
			editor.revalidate();
		}
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	public boolean isSwingOnly() {
		return true;
	}

}
