/*
 * Builds the popup body that prints one recipe stock movement group as a RECIPE_MOVEMENT_SHEET
 * report. insertElements adds a "group articles" checkbox and places it below the components that
 * the superclass creates. When the job runs, loadData builds a
 * RecipeGroupMovementReportConfiguration from the selected stylesheet, the checkbox, the group id
 * and the chosen output format. It calls the weekly plan service to render the report and hands
 * the returned file to processFile. The held node is the only link to the group: it supplies the
 * title value and the id sent to the server.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.movement.recipe;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeGroupMovementReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintRecipeGroupMovementReportComponent extends DefaultScrollablePrintPopup2<RecipeStockMovementGroupLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The group being printed; getTitleValue and the job both dereference it, so it must hold a
	 * non-null value.
	 */
	private Node<RecipeStockMovementGroupLight> node;

	/**
	 * Created in insertElements, so it is null until then; getJob and the layout both assume it
	 * exists.
	 */
	private TitledItem<CheckBox> groupArticle;

	public PrintRecipeGroupMovementReportComponent(Node<RecipeStockMovementGroupLight> node) {
		super(false, true, ReportTypeE.RECIPE_MOVEMENT_SHEET);
		this.node = node;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {

	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void insertElements() {
		// The layout is set before createComponents runs, so the inherited components and the
		// checkbox are all sized by this Layout.
		getViewContainer().setLayout(new Layout());
		groupArticle = new TitledItem<CheckBox>(new CheckBox(), Words.GroupArticles, TitledItem.TitledItemOrientation.EAST);
		getViewContainer().add(groupArticle);
		createComponents();
	}

	@Override
	public String getTitleString() {
		return Words.MovementGroup;
	}

	@Override
	public String getTitleValue() {
		return node.getValue().getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Turns on the popup's preview button once the superclass has finished its own wiring of
		// the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// The popup gets no values back; the report is produced only through getJob.
		Object o[] = new Object[0];
		return o;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// The checkbox goes just below the inherited components; for example, if they end at
			// y=120 and border is 10, it is placed at y=130.
			int y = layoutInheritedComponents(parent) + border;
			groupArticle.setLocation(border, y);
			groupArticle.setSize(groupArticle.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			h += border;
			// Height is the inherited height plus a border, the checkbox height and another
			// border; for example 200+10+20+10 gives 240, and the width stays fixed at 250.
			h += groupArticle.getPreferredSize().getHeight();
			h += border;
			int w = 250;
			return new Dimension(w, h);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				RecipeGroupMovementReportConfiguration config = new RecipeGroupMovementReportConfiguration();
				config.setGroupArticle(groupArticle.getElement().isChecked());
				// Only the group id is sent, wrapped in a reference, not the whole light DTO.
				config.setGroup(new RecipeStockMovementGroupReference(node.getValue().getId()));
				config.setStylesheet(file);
				// asXLS may be null when the superclass offers no format choice; null or unchecked
				// both fall back to PDF.
				if (asXLS != null && asXLS.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				PegasusFileComplete t = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).createRecipeGroupMovementReport(config).getValue();
				// processFile passes the rendered file back to the superclass for handling.
				processFile(t);
				Node<Boolean> b = new Node<Boolean>();
				// A node holding true is returned as the completion result; the report itself has
				// already gone through processFile.
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintRecipeGroupMovementReportComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<RecipeStockMovementGroupLight> getCurrentNode() {
		return null;
	}

	@Override
	public BatchJob<RecipeStockMovementGroupLight> createBatchJob(Node<RecipeStockMovementGroupLight> value, ThreadSafeExecutable job) {
		return null;
	}
}
