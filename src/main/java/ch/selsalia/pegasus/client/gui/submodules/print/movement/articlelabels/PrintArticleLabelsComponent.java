/*
 * Builds the popup that prints article labels for one stock movement group. createComponents adds
 * a barcode checkbox and an integer start-position field beneath the inherited report controls,
 * and Layout stacks them. The job from getJob reads both inputs and the selected report into a
 * ManualMovementLabelConfiguration, sends it to the order report service and passes the returned
 * file to processFile. Only reports whose description contains Label are accepted. The two input
 * fields are shared between createComponents and the job, so the job must run after
 * createComponents and before kill nulls them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.movement.articlelabels;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.report.ManualMovementLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintArticleLabelsComponent extends DefaultScrollablePrintPopup2<StockMovementGroupLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The movement group node; its value's id is what the label job sends to the server.
	 */
	private Node<StockMovementGroupLight> order;

	private TitledItem<TextField> startPosition;

	private TitledItem<CheckBox> includeBarCode;

	public PrintArticleLabelsComponent(final Node<StockMovementGroupLight> currentNode) {
		super(true, true, false, false, ReportTypeE.ARTICLE_STORE_INFO_SHEET);
		this.order = currentNode;
	}

	@Override
	public boolean isReportAllowed(ReportFileComplete reportFile) {
		// Filters reports by a case-sensitive substring match: a description such as "Article
		// Label A4" is allowed, "Store Sheet" is not.
		if (reportFile.getDescription().contains("Label")) {
			return true;
		}
		return false;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public String getTitleString() {
		return Words.Order;
	}

	@Override
	public String getTitleValue() {
		// String.valueOf on an Object turns a null number into the text "null" instead of
		// throwing.
		return String.valueOf((Object) this.order.getChildNamed(PurchaseOrderLight_.number).getValue());
	}

	@Override
	public void createComponents() {
		super.createComponents();
		// Layout is installed after the base class has created its own components, so it positions
		// the inherited controls first.
		getViewContainer().setLayout(new Layout());
		this.includeBarCode = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeBarCode,
				TitledItem.TitledItemOrientation.EAST);
		// The barcode is included by default.
		this.includeBarCode.getElement().setChecked(true);
		getViewContainer().add(this.includeBarCode);
		this.startPosition = new TitledItem<TextField>(new TextField(new DTONode(), TextFieldType.INT),
				Words.StartPosition, TitledItem.TitledItemOrientation.NORTH);
		// Defaults to 1, the same value the job falls back to when the text is not a number.
		this.startPosition.getElement().setText("1");
		getViewContainer().add(this.startPosition);
		validate();
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = super.getFocusComponents();
		// Appended after the inherited focus components, in the order start position, then barcode
		// checkbox.
		CheckedListAdder.addToList(focusList, this.startPosition);
		CheckedListAdder.addToList(focusList, this.includeBarCode);
		return focusList;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[] {};
	}

	@Override
	public void kill() {
		// Makes kill idempotent; a repeated call returns before the fields, already null, are
		// touched.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.startPosition != null) {
			this.startPosition.kill();
		}
		this.startPosition = null;
		if (this.includeBarCode != null) {
			this.includeBarCode.kill();
		}
		this.includeBarCode = null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * The layouter for this component.
	 * 
	 * 
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);
			// The checkbox goes one border below the inherited controls and the start field one
			// border below the checkbox, both spanning the width minus two borders. Example: y
			// 100, border 10 and checkbox height 20 put the checkbox at y 110 and the field at y
			// 140.
			PrintArticleLabelsComponent.this.includeBarCode.setLocation(
					PrintArticleLabelsComponent.this.border,
					PrintArticleLabelsComponent.this.border + y);
			PrintArticleLabelsComponent.this.includeBarCode.setSize(parent.getWidth() - 2
					* PrintArticleLabelsComponent.this.border, (int) PrintArticleLabelsComponent.this.includeBarCode
					.getPreferredSize().getHeight());
			PrintArticleLabelsComponent.this.startPosition.setLocation(
					PrintArticleLabelsComponent.this.border,
					PrintArticleLabelsComponent.this.includeBarCode.getY()
							+ PrintArticleLabelsComponent.this.includeBarCode.getHeight()
							+ PrintArticleLabelsComponent.this.border);
			PrintArticleLabelsComponent.this.startPosition.setSize(parent.getWidth() - 2
					* PrintArticleLabelsComponent.this.border,
					(int) PrintArticleLabelsComponent.this.startPosition.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// While the base class's animation exists, its preferred size wins; otherwise the
			// width is fixed at 100 and the height covers the inherited components, the checkbox
			// and the start field.
			if (PrintArticleLabelsComponent.this.animation != null) {
				return PrintArticleLabelsComponent.this.animation.getPreferredSize();
			}
			int h = getInheritedComponentsHeight();
			h += PrintArticleLabelsComponent.this.border
					+ (int) PrintArticleLabelsComponent.this.includeBarCode.getPreferredSize().getHeight();
			h += PrintArticleLabelsComponent.this.border
					+ (int) PrintArticleLabelsComponent.this.startPosition.getPreferredSize().getHeight();
			h += PrintArticleLabelsComponent.this.border;
			return new Dimension(100, h);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				final ReportFileComplete selectedReport = getSelectedReport();
				// Any text Integer.valueOf rejects, such as "" or "abc", falls back to 1. "5"
				// gives 5, and a negative number passes through unchanged.
				int startPosition = 1;
				try {
					startPosition = Integer.valueOf(PrintArticleLabelsComponent.this.startPosition.getElement()
							.getText());
				} catch (final NumberFormatException e) {
					startPosition = 1;
				}
				boolean inclBarCode = PrintArticleLabelsComponent.this.includeBarCode.getElement().isChecked();
				final ManualMovementLabelConfiguration c = new ManualMovementLabelConfiguration();
				// Only the group's id is sent, wrapped in a new StockMovementGroupReference.
				c.setGroupReference(new StockMovementGroupReference(PrintArticleLabelsComponent.this.order.getValue()
						.getId()));
				// The report chosen in the popup serves as the style sheet for the labels.
				c.setStyleSheet(selectedReport);
				c.setIncludeBarCode(inclBarCode);
				c.setStartPosition(startPosition);

				// The order report service builds the label file; the unwrapped file is handed to
				// the base class's processFile.
				final PegasusFileComplete t = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
						.createArticleLabelsForMovement(c).getValue();
				PrintArticleLabelsComponent.this.processFile(t);

				// The job result is a node holding true.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintArticleLabelsComponent.this;
			}

			@Override
			public long getID() {
				// Every job created here reports id 0.
				return 0;
			}
		};
	}

	@Override
	public Node<StockMovementGroupLight> getCurrentNode() {
		return this.order;
	}

	@Override
	public BatchJob<StockMovementGroupLight> createBatchJob(Node<StockMovementGroupLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public void insertElements() {
		// Only delegates to createComponents, which also installs Layout and the input fields.
		createComponents();

	}

}
