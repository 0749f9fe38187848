/*
 * Shows and checks an article's kanban configurations in one table-filled panel. The table and all
 * checks read the same kanbanConfigurations child of the editor's article node, so rows edited in
 * the table are what validation and commit see. validateParagraph collects one fatal message per
 * kind of problem, and commitParagraph returns uploads for images that are still local files. The
 * inner Layout stretches the table over the whole panel.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.KanbanConfigurationTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KanbanDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Table bound to the kanbanConfigurations child in setNode; it also gets the store-unit
	 * selection node and the editor's article node at construction.
	 */
	private KanbanConfigurationTable table;

	private Node storeUnitSelectionNode;

	public KanbanDetailsPanel(RowEditor<BasicArticleLight> editor, Node storeUnitSelectionNode, RDProvider provider) {
		super(editor, provider);
		this.storeUnitSelectionNode = storeUnitSelectionNode;
		setTitleText(Words.KanbanConfiguration);

		table = new KanbanConfigurationTable(provider, storeUnitSelectionNode, editor.getModel().getNode());
		setCustomLayouter(new Layout());
		addToView(table);
	}

	@Override
	public void requestFocusInWindowNow() {

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Passed on to the table so its rows follow the panel's enabled state.
		table.setEnabled(isEnabled);
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		List<RemoteCommitter> commitList = new ArrayList<RemoteCommitter>();
		Iterator<Node<?>> it = editor.getModel().getNode().getChildNamed(BasicArticleComplete_.kanbanConfigurations)
				.getFailSafeChildIterator();
		while (it.hasNext()) {
			@SuppressWarnings("unchecked")
			Node<ArticleKanbanConfigurationComplete> kanbanConfigurationCompleteNode = (Node<ArticleKanbanConfigurationComplete>) it
					.next();
			final Node<PegasusFileComplete> imageNode = kanbanConfigurationCompleteNode
					.getChildNamed(ArticleKanbanConfigurationComplete_.image);
			PegasusFileComplete imageFile = imageNode.getValue(PegasusFileComplete.class);
			// Only images backed by a local file need uploading; others are skipped.
			if (imageFile != null && imageFile.getLocalFile() != null) {
				FileCommitter committer = new FileCommitter(imageFile.getLocalFile());
				// After upload the returned reference is written both to the image node and to the
				// configuration DTO, so node and DTO agree.
				committer.setWriteBackAlgorithm(reference -> {
					imageNode.setValue(reference, 0l);
					kanbanConfigurationCompleteNode.getValue()
							.setImage(reference);
				});
				commitList.add(committer);
			}
		}
		return commitList;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
		Iterator<Node<ArticleKanbanConfigurationComplete>> it = editor.getModel().getNode()
				.getChildNamed(BasicArticleComplete_.kanbanConfigurations).getFailSafeChildIterator();
		// Each flag sums up all rows, so every kind of problem yields at most one message however
		// many rows share it.
		boolean positionNotSet = false;
		boolean cardQuantitySet = true;
		boolean dailyQuantitySet = true;
		boolean validityMissmatch = false;
		Date lastDate = null;
		while (it.hasNext()) {
			Node<ArticleKanbanConfigurationComplete> node = it.next();
			Date startDate = (Date) node.getChildNamed(
					new DtoField<?>[] { ArticleKanbanConfigurationComplete_.validity, PeriodComplete_.startDate })
					.getValue();
			Date endDate = (Date) node.getChildNamed(
					new DtoField<?>[] { ArticleKanbanConfigurationComplete_.validity, PeriodComplete_.endDate })
					.getValue();
			if (startDate.getTime() > endDate.getTime()) {
				validityMissmatch = true;
			}
			// each validity has to start right after the previous one ended
			if (lastDate == null) {
				lastDate = new Date(endDate.getTime());
			} else {
				// Periods must follow each other with no gap or overlap: if the previous end is
				// 1000 ms, the next start must be exactly 1001 ms, and any other value sets the
				// mismatch flag.
				if (lastDate.getTime() + 1 != startDate.getTime()) {
					validityMissmatch = true;
				}
				// A copy of the end is kept as the reference for the next row.
				lastDate = new Date(endDate.getTime());
			}
			if (node.getChildNamed(ArticleKanbanConfigurationComplete_.storePosition).getValue() == null) {
				positionNotSet = true;
			}
			Node<StoreQuantityComplete> qty1Node = node
					.getChildNamed(ArticleKanbanConfigurationComplete_.quantityPerCard);
			// commitThis runs before getValue, so the amount is checked after that commit; a null
			// value or an amount below 1 counts as not set.
			qty1Node.commitThis();
			if (!(qty1Node.getValue() != null && qty1Node.getValue().getAmount() >= 1)) {
				cardQuantitySet = false;
			}
			qty1Node = node.getChildNamed(ArticleKanbanConfigurationComplete_.averageDailyUsageQuantity);
			qty1Node.commitThis();
			if (!(qty1Node.getValue() != null && qty1Node.getValue().getAmount() >= 1)) {
				dailyQuantitySet = false;
			}
		}
		// Every message is FATAL; with no configurations the list stays empty.
		if (positionNotSet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Kanban: Ensure all Store Positions are set"));
		}
		if (!cardQuantitySet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Kanban: Ensure all Card Quantities are set"));
		}
		if (!dailyQuantitySet) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Kanban: Ensure all Daily Quantities are set"));
		}
		if (validityMissmatch) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Kanban: Validity Date is correct"));
		}
		return a;
	}

	@Override
	public void setNode(Node<?> node) {
		table.getModel().setNode(node.getChildNamed(BasicArticleComplete_.kanbanConfigurations));
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusComponents = new ArrayList<Component>();
		CheckedListAdder.addToList(focusComponents, table);
		return focusComponents;
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// The table always fills the whole panel from its top-left corner.
			table.setLocation(0, 0);
			table.setSize(parent.getWidth(), parent.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width 0 leaves the width to the parent; the height is fixed at 400 pixels.
			return new Dimension(0, 400);
		}
	}

}
