/*
 * Shows a popup that loads one article and the cached unit list, lets the user pick a source and a
 * target unit, and sends them with a dry-run flag to the supply service's fixArticleUnit. The
 * constructor shows a loading animation, loadData fetches the data on a background thread, and its
 * loader calls insertUI to build the widgets. Each OK press runs runFix, which makes the remote
 * call off the UI thread and writes the returned lines into the report. A successful real run sets
 * executionFinished, so the next OK press goes to the default handling instead of running again.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.unitfix;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActionArticleUnitFixComponent extends LoadablePopupInsert {

	private static final long serialVersionUID = 1L;

	/**
	 * Stacks the five items top to bottom at full width with border spacing; the items are null
	 * until insertUI runs, so null counts as zero height and layout works while only the animation
	 * shows.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is a border plus each item's height and a border; the assumption
			// label uses a fixed 62 and the report a fixed 230, while the width of 0 leaves width
			// to the parent.
			int currentY = border;
			currentY += itemHeight(sourceUnit) + border;
			currentY += itemHeight(targetUnit) + border;
			currentY += itemHeight(dryRun) + border;
			currentY += 62 + border;
			currentY += 230 + border;
			return new Dimension(0, currentY);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Keeps the loading animation placed while data loads or a run is in progress.
			layoutAnimation(parent);

			int currentY = border;
			int width = parent.getWidth() - 2 * border;
			currentY = layoutItem(sourceUnit, currentY, width, itemHeight(sourceUnit));
			currentY = layoutItem(targetUnit, currentY, width, itemHeight(targetUnit));
			currentY = layoutItem(dryRun, currentY, width, itemHeight(dryRun));
			currentY = layoutItem(assumption, currentY, width, 62);
			// The report takes the remaining height but never less than 80: with parent height
			// 400, currentY 300 and border 10 it gets 90, and with height 350 the computed 40 is
			// raised to 80.
			layoutItem(report, currentY, width, Math.max(80, parent.getHeight() - currentY - border));
		}

		private int itemHeight(TitledItem<?> item) {
			return item != null ? (int) item.getPreferredSize().getHeight() : 0;
		}

		private int layoutItem(TitledItem<?> item, int y, int width, int height) {
			if (item != null) {
				item.setLocation(border, y);
				item.setSize(width, height);
				return y + height + border;
			}
			return y;
		}

	}

	/**
	 * Only the id of this light article is read, to fetch the complete article.
	 */
	final Node<BasicArticleLight> node;

	/**
	 * Filled by the background load and null until it completes; getTargetUnits and runFix both
	 * read it.
	 */
	BasicArticleComplete article;

	/**
	 * Replaced by the cached list from the master data service; it feeds the source combo.
	 */
	List<UnitComplete> allUnits = new ArrayList<UnitComplete>();

	private TitledItem<ComboBox> sourceUnit;

	private TitledItem<ComboBox> targetUnit;

	private TitledItem<CheckBox> dryRun;

	private TitledItem<MultiLineTextLabel> assumption;

	TitledItem<ScrollableTextArea> report;

	/**
	 * Set only after a successful run with dry run unchecked; from then on OK goes to the default
	 * handling.
	 */
	boolean executionFinished;

	public ActionArticleUnitFixComponent(Node<BasicArticleLight> node) {
		this.node = node;
		setLayout(new Layout());
		// The animation stays up until insertUI or the load error handler hides it.
		showAnimation(Words.LoadData);
	}

	public void loadData() {
		ThreadSafeExecutable executable = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				BasicArticleLight light = node.getValue(BasicArticleLight.class);
				SupplyServiceManager supplyService = ServiceManagerRegistry
						.getService(SupplyServiceManager.class);
				article = supplyService.getBasicArticle(new BasicArticleReference(light.getId())).getValue();

				MasterDataServiceManager masterDataService = ServiceManagerRegistry
						.getService(MasterDataServiceManager.class);
				allUnits = masterDataService.getAllCached(UnitComplete.class).getValue();
				// Nothing is passed back; the loaded values sit in the fields, and
				// remoteObjectLoaded ignores its node and calls insertUI.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				RemoteLoader loader = new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						insertUI();
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// After a load error no inputs are built, so a later OK press finds no
						// selected units and shows the selection error.
						hideAnimation();
						InnerPopupFactory.showErrorDialog(exception, ActionArticleUnitFixComponent.this);
					}
				};
				return loader;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(executable);
	}

	final void insertUI() {
		hideAnimation();

		// The source combo offers every unit, while the target combo offers only the units found
		// in this article's packaging quantities.
		sourceUnit = new TitledItem<ComboBox>(new ComboBox(createUnitNode("sourceUnits", allUnits)), "Source Unit",
				TitledItemOrientation.NORTH);
		targetUnit = new TitledItem<ComboBox>(new ComboBox(createUnitNode("targetUnits", getTargetUnits())),
				"Target Unit", TitledItemOrientation.NORTH);
		dryRun = new TitledItem<CheckBox>(new CheckBox(), "Dry Run", TitledItemOrientation.EAST);
		// Dry run starts checked, so the first Run only produces a report.
		dryRun.getElement().setChecked(true);
		assumption = new TitledItem<MultiLineTextLabel>(
				new MultiLineTextLabel("Amounts are not converted. Source and target unit are treated as 1:1."),
				"Assumption", TitledItemOrientation.NORTH);
		report = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(null, false), "Report",
				TitledItemOrientation.NORTH);
		// The report ignores its preferred height so the layout can give it the remaining space,
		// and it gets no length limit so long reports can be shown in full.
		report.setIgnorePrefHeight(true);
		report.getElement().setMaxStringLength(Integer.MAX_VALUE);

		sourceUnit.fadeIn();
		targetUnit.fadeIn();
		dryRun.fadeIn();
		assumption.fadeIn();
		report.fadeIn();

		add(sourceUnit);
		add(targetUnit);
		add(dryRun);
		add(assumption);
		add(report);

		if (popup != null) {
			popup.setOkButtonText("Run");
		}
		revalidate();
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		// An OK press starts a run until a real run has finished; other actions go straight to the
		// default handling.
		if (isOK == PopupAction.OK_FOREGROUND) {
			if (executionFinished) {
				super.enterPressed(isOK);
				return;
			}
			runFix();
		} else {
			super.enterPressed(isOK);
		}
	}

	private void runFix() {
		UnitComplete source = getSelectedUnit(sourceUnit);
		UnitComplete target = getSelectedUnit(targetUnit);
		if (source == null || target == null) {
			InnerPopupFactory.showErrorDialog(new ClientException("Select source and target unit.", null), this);
			return;
		}

		final boolean isDryRun = dryRun.getElement().isChecked();
		// Inputs and both buttons stay disabled during the remote call, so a second run cannot
		// start while one is pending.
		setInputsEnabled(false);
		showAnimation(isDryRun ? "Run dry run" : Words.SaveData);
		popup.enableCancelButton(false);
		popup.enableOKButton(false);

		ThreadSafeExecutable executable = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				SupplyServiceManager supplyService = ServiceManagerRegistry
						.getService(SupplyServiceManager.class);
				ListWrapper<String> result = supplyService.fixArticleUnit(
						new BasicArticleReference(article.getId()), source, target, isDryRun);
				// Wraps the report lines in a node so the loader can take them out again in
				// remoteObjectLoaded.
				return new ViewNode("report", result);
			}

			@Override
			public RemoteLoader getInvoker() {
				RemoteLoader loader = new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						@SuppressWarnings("unchecked")
						ListWrapper<String> result = node.getValue(ListWrapper.class);
						report.getElement().setText(joinReport(result));
						hideAnimation();
						popup.enableOKButton(true);
						// After a dry run everything is re-enabled so the user can change units
						// and run again; after a real run the inputs stay locked, Cancel is hidden
						// and OK becomes Close.
						if (isDryRun) {
							setInputsEnabled(true);
							popup.enableCancelButton(true);
							popup.setOkButtonText("Run");
						} else {
							setInputsEnabled(false);
							executionFinished = true;
							popup.hideCancelButton();
							popup.setOkButtonText(Words.Close);
						}
					}

					@Override
					public void errorOccurred(ClientException e) {
						// On failure the controls are restored and executionFinished stays false,
						// so the same run can be tried again.
						hideAnimation();
						setInputsEnabled(true);
						popup.enableCancelButton(true);
						popup.enableOKButton(true);
						InnerPopupFactory.showErrorDialog(e, ActionArticleUnitFixComponent.this);
					}
				};
				return loader;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(executable);
	}

	final void setInputsEnabled(boolean enabled) {
		// The three inputs are created together in insertUI, so checking sourceUnit covers the
		// case where they do not exist yet.
		if (sourceUnit != null) {
			sourceUnit.getElement().setEnabled(enabled);
			targetUnit.getElement().setEnabled(enabled);
			dryRun.getElement().setEnabled(enabled);
		}
	}

	private UnitComplete getSelectedUnit(TitledItem<ComboBox> item) {
		if (item == null || item.getElement().getSelectedItem() == null) {
			return null;
		}

		Object selected = item.getElement().getSelectedItem();
		// The combo entry may be the node built by createUnitNode or a bare unit; anything else
		// counts as no selection.
		if (selected instanceof Node) {
			return ((Node<?>) selected).getValue(UnitComplete.class);
		} else if (selected instanceof UnitComplete) {
			return ((UnitComplete) selected);
		}
		return null;
	}

	private Node<UnitComplete> createUnitNode(String name, List<UnitComplete> units) {
		ViewNode<UnitComplete> root = new ViewNode<UnitComplete>(name);

		if (units != null) {
			for (UnitComplete unit : units) {
				if (unit != null) {
					// Each entry is labelled with the unit's short name; null units are skipped.
					root.addChild(new ViewNode<UnitComplete>(unit.getShortName(), unit), 0);
				}
			}
		}
		return root;
	}

	private List<UnitComplete> getTargetUnits() {
		// Units with an id are keyed by id, so a unit seen in several packaging quantities appears
		// once at its first-seen position; units without an id are compared with contains and
		// appended at the end. Example: units A(id 5), B(no id), A'(id 5) give the map {5: A'} and
		// the list [B], so the result is [A', B].
		Map<Long, UnitComplete> unitsById = new LinkedHashMap<Long, UnitComplete>();
		List<UnitComplete> unitsWithoutId = new ArrayList<UnitComplete>();
		// Returns an empty list while the article is not loaded or has no packaging variants.
		if (article == null || article.getPackingQuantitiesVariants() == null) {
			return new ArrayList<UnitComplete>();
		}

		for (PackagingQuantityBaseComplete base : article.getPackingQuantitiesVariants()) {
			if (base == null || base.getPackingQuantities() == null) {
				continue;
			}
			for (PackagingQuantityComplete pack : base.getPackingQuantities()) {
				UnitComplete unit = pack.getUnit();
				if (unit == null) {
					continue;
				}
				if (unit.getId() != null) {
					unitsById.put(unit.getId(), unit);
				} else if (!unitsWithoutId.contains(unit)) {
					unitsWithoutId.add(unit);
				}
			}
		}
		List<UnitComplete> units = new ArrayList<UnitComplete>(unitsById.values());
		units.addAll(unitsWithoutId);
		return units;
	}

	final String joinReport(ListWrapper<String> result) {
		StringBuilder builder = new StringBuilder();
		if (result != null && result.getList() != null) {
			for (String line : result.getList()) {
				// Every entry, even the last, is followed by a newline and null entries become
				// blank lines, so ["a", null] gives "a\n\n".
				builder.append(line != null ? line : "").append("\n");
			}
		}
		return builder.toString();
	}

	@Override
	public boolean tryToGrabFocus() {
		// The insert never takes focus, never closes on Enter and returns no values; all output
		// goes through the report.
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// Only the two combos are checked, so a click in one of their own components counts as
		// inside this insert.
		return (sourceUnit != null && sourceUnit.getElement().isInnerComponent(c))
				|| (targetUnit != null && targetUnit.getElement().isInnerComponent(c));
	}

	@Override
	public void kill() {
		// Repeated kill calls return early; the fields are nulled afterwards, so setInputsEnabled
		// and getSelectedUnit then see null and do nothing.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (sourceUnit != null) {
			sourceUnit.kill();
			targetUnit.kill();
			dryRun.kill();
			assumption.kill();
			report.kill();
		}
		sourceUnit = null;
		targetUnit = null;
		dryRun = null;
		assumption = null;
		report = null;
	}

}
