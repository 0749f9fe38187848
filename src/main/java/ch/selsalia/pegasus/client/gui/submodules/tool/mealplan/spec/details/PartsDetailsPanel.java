/*
 * Hosts one rotation breadcrumb panel that edits the part choices of a catering schedule variant
 * and fills this panel's whole area. The node passed to setNode is stored as the current variant
 * and forwarded to the inner panel. Enabling is also gated on the owning meal plan's modification
 * state. validateParagraph walks the current variant's rotations, parts and choices to report
 * missing products and repeated FILL rounding strategies, then checks loading group names across
 * the whole schedule. setNode must run before validateParagraph, which reads the stored node.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.RotationBreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.RotationBreadCrumbPartsTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartsDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {

	/** 
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created in the constructor and set to null by kill after it has been killed.
	 */
	private RotationBreadCrumbPanel panel;
	/**
	 * Set only by setNode; validateParagraph reads it.
	 */
	private Node<CateringServiceScheduleVariantComplete> currentNode;

	public PartsDetailsPanel(final RowEditor<T> editor, Node<MealPlanLight> mealPlan, RDProvider provider) {
		super(editor, null);
		setTitleText(Words.PartsChoices);

		panel = new RotationBreadCrumbPanel(editor.getModel().getParentModel().getDataHandler(), Integer.MAX_VALUE, editor, mealPlan, provider);
		panel.enableSorting();
		setCustomLayouter(new Layout());
		addToView(panel);
	}

	public RotationBreadCrumbPanel getPanel() {
		return panel;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// Unchecked cast: callers must pass a node holding a schedule variant.
		this.currentNode = (Node<CateringServiceScheduleVariantComplete>) node;
		panel.setNode(currentNode);
	}

	@Override
	public void kill() {
		// Makes kill safe to call twice: without this guard, the second call would reach panel
		// after it was set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		panel.kill();
		panel = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		boolean status = isEnabled;
		// The meal plan comes from the editor model's schedule node, not from currentNode.
		// Example: isEnabled true and a plan not in DRAFT gives false; with no plan, isEnabled is
		// used unchanged.
		MealPlanLight mp = (MealPlanLight) editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
		if (mp != null) {
			status = mp.getState() == ModificationStateE.DRAFT && status;
		}

		super.setEnabled(status);
		panel.setEnabled(status);
	}

	public void enableAddButton(boolean isEnabled) {
		Iterator<BreadCrumbTable> it = panel.getTables();
		while (it.hasNext()) {
			BreadCrumbTable t = it.next();
			// Only parts tables that have an add button are changed; the other breadcrumb tables
			// keep their state.
			if (t instanceof RotationBreadCrumbPartsTable && t.getAddButton() != null) {
				t.enableAddButton(isEnabled);
			}
		}
	}

	/**
	 * Button state changes are ignored here.
	 */
	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, panel);
		return a;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The panel always covers the parent. The preferred size asks only for a height of 400
			// and leaves the width to the container.
			panel.setLocation(0, 0);
			panel.setSize(parent.getWidth(), parent.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 400);
		}

	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();

		// check validity of Product in choices
		boolean isValid = true;
		// Needs setNode to have been called first.
		Iterator<Node<?>> it = currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotations).getChilds();
		while (it.hasNext()) {
			Node rot = it.next();
			// Counts parts with one FILL choice per meal type, per rotation; parts without a meal
			// type are not counted.
			Map<MealTypeComplete, Integer> fills = new HashMap<MealTypeComplete, Integer>();
			Iterator<Node> it2 = rot.getChildNamed(CateringServiceRotationComplete_.parts).getChilds();
			while (it2.hasNext()) {
				Node part = it2.next();
				int fillCount = 0;
				Iterator<Node> it3 = part.getChildNamed(CateringServicePartComplete_.choices).getChilds();
				while (it3.hasNext()) {
					Node choice = it3.next();
					Object product = choice.getChildNamed(CateringServicePartChoiceComplete_.product).getValue();
					// One missing product anywhere is enough to raise the single message added
					// below.
					if (product == null) {
						isValid = false;
					}
					// Compared by identity, which works because the value is an enum constant.
					if (choice.getChildNamed(CateringServicePartChoiceComplete_.roundingStrategy).getValue() == RoundingStrategyE.FILL) {
						fillCount++;
					}

				}
				// A part with two or more FILL choices gets its own error, which names its loading
				// group. Such a part is not added to the meal type counts.
				if (fillCount > 1) {
					o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure FILL option is choosen only once per Part (" + part.getChildNamed(CateringServicePartComplete_.loadingGroup + "-" + ALoadingGroupComplete_.name).getValue() + ")"));
				} else if (fillCount == 1) {
					// Only parts with exactly one FILL add to the count, so each count equals the
					// number of such parts. Example: two parts in one rotation, each with one FILL
					// and both of meal type X, give X a count of 2 and raise the error below.
					MealTypeComplete mt = (MealTypeComplete) part.getChildNamed(CateringServicePartComplete_.loadingGroup, ALoadingGroupComplete_.mealType).getValue();
					if (mt != null) {
						Integer i = fills.get(mt);
						if (i == null) {
							i = 0;
						}
						i = i + fillCount;
						fills.put(mt, i);
					}
				}
			}
			// Each rotation is checked on its own counts.
			for (Map.Entry<MealTypeComplete, Integer> e : fills.entrySet()) {
				// Reported once per meal type per rotation, whatever the size of the excess.
				if (e.getValue() > 1) {
					o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Meal Type " + e.getKey().getCode() + " has more than one choice with rounding strategy FILL"));
				}
			}
		}

		if (!isValid) {
			o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Choices have a Product set"));
		}

		//check Loading Group Names
		boolean isValid2 = true;
		// Reuses the iterator variable. These loading groups come from the schedule, so names are
		// checked across every variant, not just the current one.
		it = editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.loadingGroups).getFailSafeChildIterator();
		Hashtable<String, ALoadingGroupComplete> map = new Hashtable<String, ALoadingGroupComplete>();
		while (it.hasNext()) {
			Node<ALoadingGroupComplete> n = (Node<ALoadingGroupComplete>) it.next();
			String name = n.getChildNamed(LoadingGroupTemplateComplete_.name).getValue();
			// Null names are skipped. The first group with a given name is kept, and each later
			// one only marks the result invalid.
			if (name != null) {
				if (map.get(name) != null) {
					isValid2 = false;
				} else {
					map.put(name, n.getValue(ALoadingGroupComplete.class));
				}
			}
		}
		// A single message is added, however many names are duplicated.
		if (!isValid2) {
			o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Loading Group Names must be unique within a Service"));
		}

		// Contains every collected message, from all three checks; it is empty when none of them
		// failed.
		return o;
	}
}
