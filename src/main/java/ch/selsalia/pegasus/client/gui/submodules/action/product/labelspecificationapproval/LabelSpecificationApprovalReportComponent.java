/*
 * Form in which a user records whether a product's label specification is approved, from which
 * date, and with which XLSX file. The constructor builds three titled fields that Layout stacks
 * vertically. enterPressed validates the choice, locks the form and starts getJob on
 * ThreadSafeLoader. The job uploads the file when approving, sends a
 * LabelSpecificationHistoryComplete to ProductReportServiceManager and sets the product's
 * current-variant flag. Its RemoteLoader then either closes the popup or unlocks the form and
 * shows the error, and kill releases the three fields once.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.product.labelspecificationapproval;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.LabelSpecificationHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class LabelSpecificationApprovalReportComponent extends LoadablePopupInsert {

	private static final long serialVersionUID = 1L;

	final Node<ProductComplete> product;

	/**
	 * Holds the file picked in the specification chooser; enterPressed and the job both read its
	 * value.
	 */
	final Node<PegasusFileComplete> specificationNode = new Node<PegasusFileComplete>();

	TitledItem<DateChooser> validFrom;

	TitledItem<ComboBox> approval;

	private TitledItem<FileChooserPanel> specification;

	public LabelSpecificationApprovalReportComponent(Node<ProductComplete> product) {
		this.product = product;
		setLayout(new Layout());
		// The valid-from date starts as the current time wrapped in a java.sql.Date node.
		Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
		this.validFrom = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.ValidFrom, TitledItem.TitledItemOrientation.NORTH);
		this.validFrom.getElement().setIsTimestamp(false);
		ComboBox approvalCombo = new ComboBox();
		approvalCombo.addItem(Words.Approved);
		approvalCombo.addItem(Words.NotApproved);
		// Approved is preselected, so a file is required unless the user switches to NotApproved.
		approvalCombo.setSelectedItem(Words.Approved);
		this.approval = new TitledItem<ComboBox>(approvalCombo, Words.Approval, TitledItem.TitledItemOrientation.NORTH);
		FileChooserPanel chooser = new FileChooserPanel(false);
		// The chooser is limited to .xlsx and bound to specificationNode, which is how the picked
		// file reaches the job.
		chooser.setFileType(".xlsx");
		chooser.setNode(this.specificationNode);
		this.specification = new TitledItem<FileChooserPanel>(chooser, Words.Specification, TitledItem.TitledItemOrientation.NORTH);
		add(this.validFrom);
		add(this.approval);
		add(this.specification);
	}

	@Override
	public void enterPressed(PopupAction action) {
		// Any action other than OK_FOREGROUND goes to the superclass unchanged; only that action
		// saves.
		if (action != PopupAction.OK_FOREGROUND) {
			super.enterPressed(action);
			return;
		}
		boolean approved = Words.Approved.equals(this.approval.getElement().getSelectedItem());
		PegasusFileComplete file = this.specificationNode.getValue();
		// Approval without a picked file, or with one that has no local file, stops here with an
		// error; a rejection may be saved with no file.
		if (approved && (file == null || file.getLocalFile() == null)) {
			InnerPopupFactory.showErrorDialog("An XLSX specification is required for approval.", this);
			return;
		}
		// The fields and both popup buttons are disabled before the job starts, so it cannot be
		// started twice; errorOccurred turns them back on, and success closes the popup.
		setEnabled(false);
		showAnimation(Words.SaveData);
		this.popup.enableCancelButton(false);
		this.popup.enableOKButton(false);
		ThreadSafeLoader.run(getJob());
	}

	private ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The combo is read again inside the job; it has been disabled since the submit,
				// so it matches the value checked in enterPressed.
				boolean approved = Words.Approved.equals(LabelSpecificationApprovalReportComponent.this.approval.getElement()
						.getSelectedItem());

				PegasusFileComplete uploaded = null;
				if (approved) {
					PegasusFileComplete value = LabelSpecificationApprovalReportComponent.this.specificationNode.getValue();
					// The file is tagged DOCUMENT before upload, and the returned file object, not
					// the local one, goes into the history record; on rejection uploaded stays
					// null.
					value.setCategory(FileCategoryE.DOCUMENT);
					uploaded = FileTransferUtil.upload(value, new FileTransferListener[0]);
				}

				Object value = LabelSpecificationApprovalReportComponent.this.validFrom.getElement().getNode().getValue();
				// The date node may hold a java.sql.Date or a plain java.util.Date; the latter is
				// converted through its millisecond time.
				Date date = value instanceof Date ? (Date) value : new Date(((java.util.Date) value).getTime());

				LabelSpecificationHistoryComplete history = new LabelSpecificationHistoryComplete();
				// Only the product id goes to the server, wrapped in a new ProductReference.
				history.setProduct(new ProductReference(LabelSpecificationApprovalReportComponent.this.product.getValue().getId()));
				history.setValidFrom(date);
				history.setSpecificationApproved(approved);
				history.setSpecification(uploaded);
				ServiceManagerRegistry.getService(ProductReportServiceManager.class).addLabelSpecificationHistory(history);
				// The in-memory product's current variant gets the same approved flag only after
				// the history call returns; if that call throws, the flag and updateNode are
				// skipped.
				LabelSpecificationApprovalReportComponent.this.product.getValue().getCurrentVariant().setLabelSpecificationValid(approved);
				LabelSpecificationApprovalReportComponent.this.product.updateNode();

				// An empty ViewNode is returned; the invoker below does not read it.
				return new ViewNode("");
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						hideAnimation();
						// On success the animation is hidden, and the popup is told to hide after
						// a delay of 300 with the Successful text.
						popup.hideScheduled(300, Words.Successful);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// On failure the form and both buttons are re-enabled, so the user can
						// correct the input and retry.
						hideAnimation();
						setEnabled(true);
						popup.enableCancelButton(true);
						popup.enableOKButton(true);
						InnerPopupFactory.showErrorDialog(exception, LabelSpecificationApprovalReportComponent.this);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.validFrom.setEnabled(enabled);
		this.approval.setEnabled(enabled);
		this.specification.setEnabled(enabled);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> result = new ArrayList<Component>();
		result.add(this.validFrom);
		result.add(this.approval);
		result.add(this.specification);
		return result;
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction action) {
		return new Object[0];
	}

	@Override
	public boolean isInnerComponent(Component component) {
		return this.approval.getElement().isInnerComponent(component);
	}

	@Override
	public void kill() {
		// Guards against a second kill, since the fields are null afterwards.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.validFrom.kill();
		this.approval.kill();
		this.specification.kill();
		this.validFrom = null;
		this.approval = null;
		this.specification = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			layoutAnimation(parent);
			// Each field gets the full width minus border on both sides, its preferred height and
			// a border gap above it, stacked top to bottom.
			int y = LabelSpecificationApprovalReportComponent.this.border;
			LabelSpecificationApprovalReportComponent.this.validFrom
					.setBounds(LabelSpecificationApprovalReportComponent.this.border, y, parent.getWidth() - 2
							* LabelSpecificationApprovalReportComponent.this.border,
							(int) LabelSpecificationApprovalReportComponent.this.validFrom.getPreferredSize().getHeight());
			y += LabelSpecificationApprovalReportComponent.this.validFrom.getHeight() + LabelSpecificationApprovalReportComponent.this.border;
			LabelSpecificationApprovalReportComponent.this.approval
					.setBounds(LabelSpecificationApprovalReportComponent.this.border, y, parent.getWidth() - 2
							* LabelSpecificationApprovalReportComponent.this.border,
							(int) LabelSpecificationApprovalReportComponent.this.approval.getPreferredSize().getHeight());
			y += LabelSpecificationApprovalReportComponent.this.approval.getHeight() + LabelSpecificationApprovalReportComponent.this.border;
			LabelSpecificationApprovalReportComponent.this.specification.setBounds(LabelSpecificationApprovalReportComponent.this.border, y,
					parent.getWidth() - 2 * LabelSpecificationApprovalReportComponent.this.border,
					(int) LabelSpecificationApprovalReportComponent.this.specification.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Three field heights plus four border gaps, one above each field and one below the
			// last, e.g. border 5 and heights 40, 30 and 50 give 20 + 120 = 140; the width is
			// fixed at 350.
			int height = 4 * LabelSpecificationApprovalReportComponent.this.border
					+ (int) LabelSpecificationApprovalReportComponent.this.validFrom.getPreferredSize().getHeight()
					+ (int) LabelSpecificationApprovalReportComponent.this.approval.getPreferredSize().getHeight()
					+ (int) LabelSpecificationApprovalReportComponent.this.specification.getPreferredSize().getHeight();
			return new Dimension(350, height);
		}
	}

}
