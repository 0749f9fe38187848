/*
 * Edits a catering service schedule's legs, service type, cabin class, validity period and expire
 * and replace-expired flags, and shows the current cycle of the selected service variant. The
 * constructor builds one titled editor per field. setNode binds each editor to a child of the row
 * editor model's node and rebuilds a shared "plegs" affix from the meal plan's legs. setEnabled
 * limits most editing to draft meal plans. validateParagraph requires a leg selection, and
 * validateRemote commits the edited nodes and collects loading group warnings from the meal plan
 * service.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.converter.LegListStringConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiLegComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.MealPlanToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServiceSpecificationDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {

	private static final long serialVersionUID = 1L;

	private TitledItem<MultiLegComboBox> leg;
	private TitledItem<SearchComboBox> serviceType;
	private TitledItem<SearchComboBox> cabinClass;
	/**
	 * Meal plan node whose legs child feeds both the leg combo box and the "plegs" affix; fixed at
	 * construction.
	 */
	private final Node<MealPlanLight> mPNode;
	private TitledPeriodEditor validityPeriod;
	private TitledItem<CheckBox> expire;
	private TitledItem<CheckBox> replaceExpired;
	private TextLabel currentCycle;
	/**
	 * Node last passed to setNode; validateRemote commits it and casts its value to a service
	 * variant, so setNode must run before remote validation.
	 */
	private Node<?> currentNode;

	public ServiceSpecificationDetailsPanel(RowEditor<T> editor, Node<MealPlanLight> mealPlanNode) {
		super(editor, null);
		this.mPNode = mealPlanNode;
		setTitleText(Words.Specification);

		// Legs of the meal plan, given to the multi-leg combo box together with the registered
		// list converter.
		Node<List<MealplanTemplateLegComplete>> n = mealPlanNode.getChildNamed(MealPlanLight_.legs);

		this.leg = new TitledItem<>(
				new MultiLegComboBox<>(n, ConverterRegistry
						.getConverter(LegListStringConverter2.class)), Words.Legs, TitledItem.TitledItemOrientation.NORTH);
		this.serviceType = new TitledItem<>(SearchComboBoxFactory.getCateringServiceTypeSearchField(true, null),
				Words.Type, TitledItem.TitledItemOrientation.NORTH);
		this.cabinClass = new TitledItem<>(SearchComboBoxFactory.getCabinClassSearchField(true, null),
				Words.CabinClass, TitledItem.TitledItemOrientation.NORTH);
		this.validityPeriod = new TitledPeriodEditor(null, null, true, provider, "period");
		this.validityPeriod.enableInfinity(false, true);
		this.currentCycle = new TextLabel();
		this.expire = new TitledItem<CheckBox>(new CheckBox(), Words.Expire, TitledItem.TitledItemOrientation.EAST);
		this.replaceExpired = new TitledItem<CheckBox>(new CheckBox(), Words.ReplaceExpired, TitledItem.TitledItemOrientation.EAST);

		this.leg.setProgress(1f);
		this.serviceType.setProgress(1f);
		this.cabinClass.setProgress(1f);
		this.validityPeriod.setProgress(1f);
		this.currentCycle.setProgress(1f);
		this.expire.setProgress(1f);
		this.replaceExpired.setProgress(1f);

		// Layout places each child by its field, so a component added to the view below also needs
		// a position in Layout.
		setCustomLayouter(new Layout());

		addToView(leg);
		addToView(serviceType);
		addToView(cabinClass);
		addToView(validityPeriod);
		addToView(currentCycle);
		addToView(expire);
		addToView(replaceExpired);
	}

	/**
	 * Falls back to "-" in three cases: no node, no cycle returned, or any exception, including a
	 * failing cast of the node. The cycle is computed for the current system time; a returned
	 * cycle of 3 shows as "3" in the phrase.
	 */
	private void loadCycleText(Node<?> node) {
		if (node == null) {
			currentCycle.setText(Phrase.getPhrase(Phrase.currentCycleIs, new Object[] { "-" }));
		} else {
			try {
				Integer cycle = MealPlanToolkit.getCurrentCycle((Node<CateringServiceScheduleVariantComplete>) node, new Timestamp(System.currentTimeMillis()));
				if (cycle == null) {
					currentCycle.setText(Phrase.getPhrase(Phrase.currentCycleIs, new Object[] { "-" }));
				} else {
					currentCycle.setText(Phrase.getPhrase(Phrase.currentCycleIs, new Object[] { cycle.toString() }));
				}
			} catch (Exception e) {
				currentCycle.setText(Phrase.getPhrase(Phrase.currentCycleIs, new Object[] { "-" }));
			}
		}
	}

	@Override
	public void kill() {
		// Makes kill idempotent: a second call returns here instead of calling kill on fields the
		// first call already set to null.
		if (this.isKilled()) {
			return;
		}
		super.kill();

		leg.kill();
		serviceType.kill();
		cabinClass.kill();
		validityPeriod.kill();
		currentCycle.kill();
		expire.kill();
		replaceExpired.kill();

		// The other methods dereference these fields without null checks, so none of them may run
		// on a killed panel.
		leg = null;
		serviceType = null;
		cabinClass = null;
		validityPeriod = null;
		currentCycle = null;
		expire = null;
		replaceExpired = null;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// Stored for validateRemote; the passed node only feeds the cycle text and remote
		// validation, while the editors below bind to the model's node.
		this.currentNode = node;
		loadCycleText(node);

		// Drops any earlier "plegs" affix so only one built from the current meal plan legs is
		// registered when it is added again below.
		if (NodeToolkit.getAffixNamed("plegs") != null) {
			NodeToolkit.removeAffixNamed("plegs");
		}

		Node mealPlanLegs = mPNode.getChildNamed(MealPlanLight_.legs);
		ViewNode plegsNode = new ViewNode("plegs");
		// Copies every current leg child of the meal plan into the new view node, so the affix
		// reflects the legs at the time setNode runs.
		Iterator<Node> it = mealPlanLegs.getChilds();
		while (it.hasNext()) {
			Node child = it.next();
			plegsNode.addChild(child, 0l);
		}

		NodeToolkit.addAffix(plegsNode);

		this.leg.getElement().setNode(
				editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.legs));
		this.serviceType.getElement().setNode(
				editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.type));
		this.cabinClass.getElement().setNode(
				editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.cabinClass));
		// Start and end dates are reached through the two-step path period then date, so the
		// period editor writes straight into the schedule's period.
		this.validityPeriod.setStartDateNode(editor.getModel().getNode()
				.getChildNamed(new DtoField[] { CateringServiceScheduleComplete_.period, PeriodComplete_.startDate }));
		this.validityPeriod.setEndDateNode(editor.getModel().getNode()
				.getChildNamed(new DtoField[] { CateringServiceScheduleComplete_.period, PeriodComplete_.endDate }));
		this.replaceExpired.getElement().setNode(
				editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.replaceExpired));
		this.expire.getElement().setNode(
				editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.expire));
	}

	@Override
	public List<Component> getFocusComponents() {
		// Focus order follows this list; the cycle label is left out since it only displays text.
		List<Component> components = new ArrayList<Component>();

		CheckedListAdder.addToList(components, leg);
		CheckedListAdder.addToList(components, serviceType);
		CheckedListAdder.addToList(components, cabinClass);
		CheckedListAdder.addToList(components, validityPeriod);
		CheckedListAdder.addToList(components, expire);
		CheckedListAdder.addToList(components, replaceExpired);

		return components;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Result is isEnabled AND the meal plan being a draft; with no meal plan value, isEnabled
		// is used unchanged. Example: isEnabled true and a non-draft state gives false.
		boolean shouldEnable = isEnabled;
		MealPlanLight mp = (MealPlanLight) editor.getModel().getNode()
				.getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
		if (mp != null)
			shouldEnable = mp.getState() == ModificationStateE.DRAFT && shouldEnable;
		super.setEnabled(shouldEnable);

		leg.setEnabled(shouldEnable);
		serviceType.setEnabled(shouldEnable);
		cabinClass.setEnabled(shouldEnable);
		validityPeriod.setEnabled(shouldEnable);
		currentCycle.setEnabled(shouldEnable);
		// The two flags use the raw isEnabled, so they stay editable even when the meal plan is
		// not a draft.
		expire.setEnabled(isEnabled);
		replaceExpired.setEnabled(isEnabled);

	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	/**
	 * Lays out leg and service type side by side in the first row, then cabin class, period, the
	 * two flags and the cycle label each on its own left-aligned row.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {

			leg.setLocation(horizontalBorder, verticalBorder);
			// Each of the two first-row columns gets half the width left after borders. Example:
			// parent 500, horizontalBorder 10, inner_horizontalBorder 10 gives (500 - 30) / 2 =
			// 235; integer division drops an odd pixel.
			leg.setSize((parent.getWidth() - (2 * horizontalBorder + inner_horizontalBorder)) / 2,
					(int) leg.getPreferredSize().getHeight());

			serviceType.setLocation(leg.getX() + leg.getWidth() + inner_horizontalBorder, verticalBorder);
			serviceType.setSize(leg.getWidth(), (int) serviceType.getPreferredSize().getHeight());

			cabinClass.setLocation(horizontalBorder, leg.getY() + leg.getHeight() + inner_verticalBorder);
			cabinClass.setSize(leg.getWidth(), (int) cabinClass.getPreferredSize().getHeight());

			validityPeriod.setLocation(horizontalBorder, cabinClass.getY() + cabinClass.getHeight()
					+ inner_verticalBorder);
			validityPeriod.setSize(validityPeriod.getPreferredSize());

			// The full verticalBorder instead of the inner gap sets the flag group, and below it
			// the cycle label, apart from the fields above.
			expire.setLocation(horizontalBorder, validityPeriod.getY() + validityPeriod.getHeight() + verticalBorder);
			expire.setSize(expire.getPreferredSize());

			replaceExpired.setLocation(horizontalBorder, expire.getY() + expire.getHeight() + inner_verticalBorder);
			replaceExpired.setSize(replaceExpired.getPreferredSize());

			currentCycle.setLocation(horizontalBorder, replaceExpired.getY() + replaceExpired.getHeight()
					+ verticalBorder);
			currentCycle.setSize(currentCycle.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Mirrors the vertical chain of layoutContainer; service type is not added because it
			// shares the first row with leg. Each += narrows the double height back to int.
			int h = verticalBorder;
			h += leg.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += cabinClass.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += validityPeriod.getPreferredSize().getHeight();
			h += verticalBorder;
			h += expire.getPreferredSize().getHeight();
			h += inner_verticalBorder;
			h += replaceExpired.getPreferredSize().getHeight();
			h += verticalBorder;
			h += currentCycle.getPreferredSize().getHeight();
			h += verticalBorder;

			// Width 0 leaves the horizontal size to the parent container.
			return new Dimension(0, h);
		}

	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validations = new ArrayList<>();

		if (!leg.getElement().validateSelection()) {
			validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Please select a Leg before saving."));
		}
		return validations;
	}

	@Override
	public void requestFocusInWindowNow() {
		leg.requestFocusInWindowNow();
	}

	@Override
	public boolean isRemoteValidation() {
		// Returning true marks this panel as also having a check in validateRemote.
		return true;
	}

	@Override
	public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {
		// loading group configuration is only validated here when web services are not used
		if (!EjbContextFactory.getInstance().getUseWebServices()) {
			// Fail-safe iterator over the schedule's loading group nodes; each is committed before
			// its value is read, so the list carries the edited values.
			Iterator<Node<?>> it = editor.getModel().getNode()
					.getChildNamed(CateringServiceScheduleComplete_.loadingGroups).getFailSafeChildIterator();
			List<LoadingGroupTemplateComplete> loadingGroups = new ArrayList<>();
			while (it.hasNext()) {
				@SuppressWarnings("unchecked")
				Node<LoadingGroupTemplateComplete> next = (Node<LoadingGroupTemplateComplete>) it.next();
				next.commitThis(LoadingGroupTemplateComplete.class);
				loadingGroups.add(next.getValue(LoadingGroupTemplateComplete.class));
			}

			// Both the variant node and the schedule node are committed before their values are
			// read, so the service call sees unsaved edits.
			currentNode.commitThis();
			editor.getModel().getNode().commitThis();

			CateringServiceScheduleVariantComplete service = (CateringServiceScheduleVariantComplete) currentNode.getValue();
			CateringServiceScheduleComplete schedule = (CateringServiceScheduleComplete) editor.getModel().getNode()
					.getValue();
			// Links the variant to the schedule as its base before both are sent for validation.
			service.setBase(schedule);
			List<String> messages = ServiceManagerRegistry
					.getService(MealPlanServiceManager.class).validateLoadingGroupConfiguration(schedule,
					service, new ListWrapper<LoadingGroupTemplateComplete>(loadingGroups)).getList();

			// Each server message becomes a WARNING, never FATAL; an empty result adds nothing to
			// callBack.
			messages.forEach(s -> callBack.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, s)));
		}
	}

}
