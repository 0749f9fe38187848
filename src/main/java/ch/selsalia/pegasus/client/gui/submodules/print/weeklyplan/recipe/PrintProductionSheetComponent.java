/*
 * Provides the popup for printing production sheets for the jobs of one day of a weekly plan. The
 * constructor fills a day combo with one label per day of the plan period. It also registers a
 * load that runs before the popup shows. That load swaps the light plan in the shared node for the
 * complete plan, then picks a day on the Swing thread. Choosing a day filters the complete plan's
 * jobs by schedule time into a new node shown in the selection table. The print job sends the ids
 * of the jobs the table returns to the service and processes the file it gets back. selectNewItems
 * therefore relies on the load having stored the complete plan first.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.recipe;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class PrintProductionSheetComponent extends DefaultScrollablePrintPopup2<WeeklyPlanLight> {

	private static final long				serialVersionUID	= 1L;

	private Node<WeeklyPlanLight>			node;

	/**
	 * Day picker; its items are the labels built by generateComboName, one per day of the period.
	 */
	private TitledItem<ComboBox>			days;

	/**
	 * Lists the jobs of the chosen day; getJob reads the jobs to print from it.
	 */
	private ProductionItemSelectionTable	table;

	public PrintProductionSheetComponent(Node<WeeklyPlanLight> node) {
		super(false, false, ReportTypeE.RECIPECARD);
		this.node = node;
		loadBeforeShowing(() -> {
			try {
				// The plan is looked up again by id to get the complete form, which carries the
				// jobs.
				WeeklyPlanComplete complete = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).getComplete(new WeeklyPlanReference(node.getValue().getId())).getValue();
				// Existing values are cleared first so that the node afterwards holds only the
				// complete plan, which selectNewItems reads by type.
				node.removeExistingValues();
				node.setValue(complete, 0L);
				
				// The combo selection goes back onto the Swing thread. Selecting a day fires the
				// item listener, which reads the complete plan that was stored just above. If the day is
				// already selected, no event fires, so the table is filled directly.
				SwingUtilities.invokeLater(() -> {
					// Defaults to today's day when today lies inside the plan period.
					Date date = new Date(System.currentTimeMillis());
					//Not in the required window, set it to the first day
					if (date.getTime() < node.getValue().getPeriod().getStartDate().getTime() || date.getTime() > node.getValue().getPeriod().getEndDate().getTime()) {
						date = new Date(node.getValue().getPeriod().getStartDate().getTime());
					}
					String firstDay = generateComboName(date);
					if (firstDay.equals(days.getElement().getSelectedItem())) {
						updateProductionItemTable(firstDay);
					} else {
						days.getElement().setSelectedItem(firstDay);
					}
				});
			} catch (ClientServerCallException e) {
				// On a failed call the node keeps the light plan and no day is chosen, so the
				// table is not filled.
				InnerPopupFactory.showErrorDialog(e, this);
			}
		});
		days = new TitledItem<>(new ComboBox(), Words.Day, TitledItem.TitledItemOrientation.NORTH);
		table = new ProductionItemSelectionTable();
		Date currentDate = new Date(node.getValue().getPeriod().getStartDate().getTime());
		// Start to end is inclusive, so a seven-day period gives seven labels. Selecting each one
		// as it is added leaves the last day selected, before any listener exists.
		while (currentDate.getTime() <= node.getValue().getPeriod().getEndDate().getTime()) {
			String dayName = generateComboName(currentDate);
			days.getElement().addItem(dayName);
			days.getElement().setSelectedItem(dayName);
			// addDays is cast to java.sql.Date and rewrapped so the loop keeps a java.sql.Date.
			currentDate = new Date(((Date) DateUtil.addDays(currentDate, 1)).getTime());
		}
		// Added only after the combo is filled, so building the list triggers no table update.
		// Only SELECTED events act; the DESELECTED event for the previous item is ignored.
		days.getElement().addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				updateProductionItemTable((String) days.getElement().getSelectedItem());
			}
		});
		getViewContainer().setLayout(new Layout());
		getViewContainer().add(days);
		getViewContainer().add(table);
	}

	/**
	 * The combo holds only strings, so the period is walked again to map the label back to its
	 * date. A label that matches no day leaves the table unchanged.
	 */
	private void updateProductionItemTable(String selectedDay) {
		Date currentDate = new Date(node.getValue().getPeriod().getStartDate().getTime());
		while (currentDate.getTime() <= node.getValue().getPeriod().getEndDate().getTime()) {
			String dayName = generateComboName(currentDate);
			if (selectedDay.equals(dayName)) {
				selectNewItems(currentDate);
			}
			currentDate = new Date(((Date) DateUtil.addDays(currentDate, 1)).getTime());
		}
	}

	private String generateComboName(Date currentDate) {
		String dayName = DateUtil.getDayName(currentDate);
		// Label is the two-digit day and month, each followed by a dot, then a space and the day
		// name from DateUtil.
		return new SimpleDateFormat("dd.MM.").format(currentDate) + " " + dayName;
	}

	private void selectNewItems(Date currentDate) {
		// A new node on each call, so the table shows only the chosen day's jobs and none from a
		// previous choice.
		Node n = new Node();
		WeeklyPlanComplete value = node.getValue(WeeklyPlanComplete.class);
		// Both bounds are copies of the chosen day's timestamp. Each job's schedule time is
		// compared against them in milliseconds, inclusive at both ends.
		PeriodComplete p = new PeriodComplete(new Date(currentDate.getTime()), new Date(currentDate.getTime()));
		for (JobComplete job : value.getJobs()) {
			if (job.getJobSchedule().getTime() >= p.getStartDate().getTime()
					&& job.getJobSchedule().getTime() <= p.getEndDate().getTime()) {
				// The job becomes a child node through the default node creator before it is
				// added.
				n.addChild(INodeCreator.getDefaultImpl().getNode4DTO(job, true, true), 0L);
			}
		}
		// Replacing the model's node swaps the whole table content.
		table.getModel().setNode(n);
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		return super.getFocusComponents();
	}

	@Override
	public String getTitleString() {
		return "Weekly Plan";
	}

	@Override
	public String getTitleValue() {
		// Period text of whichever plan form the node currently holds.
		return node.getValue().getPeriod().toString();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Re-enables the preview button that PrintProductionSheetReport disabled before attaching
		// this panel.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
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
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// The combo goes one border below the inherited widgets, at its preferred height. The
			// table starts one border below the combo and stretches to one border above the
			// bottom. For example, with a border of 5 and a parent 600 pixels wide, both are 590
			// wide.
			int y = layoutInheritedComponents(parent);
			y += border;
			days.setLocation(border, y);
			days.setSize(parent.getWidth() - 2 * border, (int) days.getPreferredSize().getHeight());
			table.setLocation(border, days.getY() + days.getHeight() + border);
			table.setSize(parent.getWidth() - 2 * border, parent.getHeight() - (table.getY() + border));
		}

		/**
		 * {@inheritDoc}
		 *
		 * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			h += border; // Gap
			// Fixed 200 pixels reserved for the table.
			h += 200;
			h += border; // Gap

			return new Dimension(0, h);
		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				WeeklyPlanLight flight = node.getValue();
				// Unlike the weekly plan job, no report type or output format is sent, only the
				// job ids from the table.
				List<JobComplete> jobs = table.getJobs();
				List<JobReference> refs = new ArrayList<>();
				jobs.forEach(job -> refs.add(new JobReference(job.getId())));
				WeeklyPlanServiceManager manager = ServiceManagerRegistry
						.getService(WeeklyPlanServiceManager.class);
				// The references are wrapped in a ListWrapper for the service call.
				PegasusFileComplete f = manager.printProductionSheets(new ListWrapper<>(refs)).getValue();
				processFile(f);
				// Set only once processFile has returned without throwing.
				printed = true;
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(Boolean.valueOf(true), 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductionSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		return run;
	}

	@Override
	public Node<WeeklyPlanLight> getCurrentNode() {
		return this.node;
	}

	@Override
	public void insertElements() {
		// The layout was already set in the constructor; it is set again before createComponents.
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	@Override
	public BatchJob<WeeklyPlanLight> createBatchJob(Node<WeeklyPlanLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public boolean validateContent() {
		// No check is made here, so the print job can run with whatever list the table returns,
		// including an empty one.
		return true;
	}

}
