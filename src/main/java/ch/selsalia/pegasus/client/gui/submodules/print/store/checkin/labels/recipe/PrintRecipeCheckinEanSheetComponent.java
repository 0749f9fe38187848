/*
 * Builds a print popup that requests an EAN sheet for one recipe stock check-in group. The
 * constructor wraps a new factsheet configuration in a node and stamps it with the current time as
 * its due date. insertElements binds a date chooser to that node's due-date child, so the user's
 * edits land in the configuration itself. When the print job runs, loadData commits the node,
 * attaches the selected stylesheet and sends the group's id in a one-element list to the recipe
 * report service. It then hands the returned file to processFile. The inner layout places the date
 * chooser below the inherited report controls, and kill disposes it.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.recipe;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeFactsheetConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.Collections;

public class PrintRecipeCheckinEanSheetComponent extends
		DefaultScrollablePrintPopup2<RecipeStockCheckinGroupLight> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Node supplied by the opener. getTitleValue reads its name child and the job reads its id, so
	 * its value must be set before either of them runs.
	 */
	private final Node<RecipeStockCheckinGroupLight> currentRecipe;
	/**
	 * Raw node over a RecipeFactsheetConfigurationComplete. It is the only state shared between
	 * the date chooser, which edits its due-date child, and the print job, which commits it and
	 * reads the value.
	 */
	@SuppressWarnings("rawtypes")
	private final Node configNode;
	/**
	 * Null until insertElements and null again after kill. The layout and visibility methods check
	 * for null before using it.
	 */
	private TitledItem<DateChooser> dueDate;

	public PrintRecipeCheckinEanSheetComponent(
			Node<RecipeStockCheckinGroupLight> node) {
		super(false, false, ReportTypeE.RECIPE_EAN);
		this.currentRecipe = node;

		RecipeFactsheetConfigurationComplete config = new RecipeFactsheetConfigurationComplete();
		// Defaults the due date to the moment the popup is built, so printing without touching the
		// chooser uses that time.
		config.setDueDate(new Timestamp(System.currentTimeMillis()));

		// Wrapping the configuration in a node lets the date chooser bind to a child of it and
		// lets the job pull the edited value back with commit.
		configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false,
				false);
	}

	@Override
	public void insertElements() {
		this.getViewContainer().setLayout(
				new PrintRecipeCheckinEanSheetComponent.Layout());
		// createComponents adds the inherited report controls. Layout.layoutContainer measures
		// those controls through layoutInheritedComponents and places the due-date item below
		// them.
		createComponents();

		AttributesConverter.getFont4String(LafLoader
				.getLafLoader().getAttribute("default_font"), LafLoader
				.getLafLoader().getAttribute("default_font_size"), LafLoader
				.getLafLoader().getAttribute("default_font_type"));
		AttributesConverter.getColor4String(LafLoader
				.getLafLoader().getAttribute("default_foreground_color"));

		// The chooser edits the due-date child of configNode directly, so there is no separate
		// field to copy back before printing.
		this.dueDate = new TitledItem<DateChooser>(new DateChooser(
				configNode
						.getChildNamed(ProductFactSheetReportConfiguration_.dueDate)),
						Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// Marks the chooser as holding a Timestamp, which matches the Timestamp type set in the
		// constructor.
		dueDate.getElement().setIsTimestamp(true);

		getViewContainer().add(dueDate);

		// Calls the override below, which also enables dueDate; the field was assigned just above,
		// so it is not null here.
		setEnabled(true);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// This line dereferences dueDate without a null check, so this override needs
		// insertElements to have run first.
		dueDate.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is read as a name/value pair from indices 0 and 1 of the array.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			Boolean.valueOf(v);
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// The configuration is returned with no properties, so when it comes back through
		// updateConfiguration the loop has nothing to visit.
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return "Recipe EAN Sheet";
	}

	@Override
	public String getTitleValue() {
		// The title is the value of the group's name child; the cast assumes that child holds a
		// String.
		return currentRecipe
				.getChildNamed(RecipeStockCheckinGroupComplete_.name).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Lets the user ask for a preview as well as a print.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values come back through the popup action; the report is produced by the job from
		// getJob instead.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// Guards against a second kill, so super.kill and dueDate.kill each run at most once.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (dueDate != null) {
			dueDate.kill();
		}

		// Clearing the field makes the layout and visibility methods skip the item after disposal.
		dueDate = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// layoutInheritedComponents returns the y below the inherited controls. The item
			// starts half a border lower and is as wide as the parent minus one border on each
			// side. For example, a parent width of 250 with a border of 10 gives x 10 and width
			// 230.
			int y = layoutInheritedComponents(parent);
			if (dueDate != null) {
				dueDate.setLocation(border, y + border / 2);
				dueDate.setSize(parent.getWidth() - 2 * border,
						(int) (dueDate.getPreferredSize().getHeight()));

				y = (dueDate.getY() + dueDate.getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is the inherited height plus a border, the item's preferred height and half a
			// border; width is fixed. For example, 100 + 10 + 40 + 5 gives 155.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			if (dueDate != null) {
				h += dueDate.getPreferredSize().getHeight();
				h += border / 2;
			}

			return new Dimension(w, h);
		}

	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (dueDate != null) {
			// The due-date item is shown and hidden together with the inherited controls.
			dueDate.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (dueDate != null) {
			dueDate.setVisible(false);
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// The executable reports back to this popup through getInvoker; loadData builds the
		// request and fetches the file.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				// commit must run before getValue, so that the due date chosen in the UI is in the
				// configuration that is read next.
				configNode.commit();
				RecipeFactsheetConfigurationComplete config = (RecipeFactsheetConfigurationComplete) configNode
						.getValue();
				config.setStylesheet(file);

				// Only the id is sent, as a reference object.
				RecipeStockCheckinGroupReference recipe = new RecipeStockCheckinGroupReference(
						currentRecipe.getValue().getId());

				RecipeReportServiceManager recipeReportManager = ServiceManagerRegistry
						.getService(RecipeReportServiceManager.class);

				// The service takes a list; singletonList makes it hold exactly this one group.
				// The value of the returned node is cast to a file and passed to processFile.
				PegasusFileComplete t = (PegasusFileComplete) recipeReportManager
						.getRecipeCheckinEANSheet(
								new ListWrapper(Collections.singletonList(recipe)), config)
						.getValue();
				processFile(t);
				// The file has already been handled by processFile, so the returned node only
				// holds true to signal completion.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintRecipeCheckinEanSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<RecipeStockCheckinGroupLight> getCurrentNode() {
		return currentRecipe;
	}

	@Override
	public BatchJob<RecipeStockCheckinGroupLight> createBatchJob(
			Node<RecipeStockCheckinGroupLight> value,
			ThreadSafeExecutable loadJobInGui) {

		return null;

	}
}
