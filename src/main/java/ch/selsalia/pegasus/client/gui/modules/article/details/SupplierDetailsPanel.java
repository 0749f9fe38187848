/*
 * Validates and commits the supplier-condition section of an article editor, around a nested
 * SupplierConditionPanel that draws the table. setNode hands the article node to that panel and
 * subscribes to the article's price unit. When the price unit changes, valueChanged copies it into
 * the order unit of every supplier condition. validateParagraph walks every supplier base, its
 * specification files, its categories and each category's conditions; it collects FATAL messages
 * and also normalises, sorts and commits those nodes as it goes. commitParagraph returns one file
 * upload per specification that still points at a local file, and each upload writes the stored
 * reference back into the node tree.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.SupplierConditionPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.NumberUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Also acts as a NodeListener, but only valueChanged reacts; the other child callbacks are empty.
 */
public class SupplierDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Nested panel that does the real display work; enabled state, focus components, the node and
	 * the condition panel all pass through to it.
	 */
	private SupplierConditionPanel table;

	/**
	 * Price-unit node this panel currently listens to, so it can be unsubscribed again.
	 */
	private Node<?> priceUnitNode;

	@SuppressWarnings("unchecked")
	public SupplierDetailsPanel(RowEditor<BasicArticleLight> editor, RDProvider provider,
		CostCalculationDetailsPanel costPanel, ISpecificationDetailsPanel spec) {
		// Builds the superclass first so the title, layouter and view exist before the table is
		// added; the custom Layout below stretches the table over the whole panel.
		super(editor, provider);
		setTitleText(Words.SupplierConfiguration);
		table = new SupplierConditionPanel(editor, provider, costPanel, spec);
		setCustomLayouter(new Layout());
		addToView(table);
	}

	@Override
	public void setNode(Node<?> node) {
		// The listener moves from the previous price-unit node to the new one, so price-unit edits
		// reach valueChanged; table.setNode then gives the same node to the table.
		if (priceUnitNode != null) {
			priceUnitNode.removeNodeListener(this);
		}
		priceUnitNode = node.getChildNamed(BasicArticleLight_.priceUnit);
		priceUnitNode.addNodeListener(this);
		table.setNode(node);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// Each supplier base adds its own messages here; the missing-supplier message is added
		// only once, after the loop.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		Iterator<Node<SupplierConditionBaseComplete>> it = (Iterator<Node<SupplierConditionBaseComplete>>) getEditor()
			.getModel().getNode().getChildNamed(BasicArticleComplete_.suppliers).getFailSafeChildIterator();
		// Shared across all bases, so several bases without a supplier still produce a single
		// message at the end.
		boolean hasNoSupplier = false;
		while (it.hasNext()) {
			// These flags and the tax-zone index are reset for every base, so each base reports
			// each kind of problem at most once, however many conditions fail.
			boolean validityValidation = false;
			Date validityValidationReferenceDate = null;
			boolean fieldValidation = false;
			boolean categoryUniquenessValidation = false;
			List<TaxZoneComplete> categoryIndex = new ArrayList<TaxZoneComplete>();
			Node<SupplierConditionBaseComplete> supplierBase = it.next();
			SupplierLight supplier = null;
			if (supplierBase.getChildNamed(SupplierConditionBaseComplete_.supplier).getValue() == null) {
				hasNoSupplier = true;
			}
			else {
				supplier = supplierBase.getChildNamed(SupplierConditionBaseComplete_.supplier)
					.getValue();
			}
			Iterator<Node<?>> nodeIt = supplierBase.getChildNamed(SupplierConditionBaseComplete_.specifications)
				.getFailSafeChildIterator();
			while (nodeIt.hasNext()) {
				Node<SupplierConditionSpecificationComplete> specification = (Node<SupplierConditionSpecificationComplete>) nodeIt
					.next();
				Node<PegasusFileComplete> specificationNode = specification
					.getChildNamed(SupplierConditionSpecificationComplete_.specFile);
				PegasusFileComplete specificationFile = specificationNode.getValue(PegasusFileComplete.class);
				// A specification fails if it has no file, or a file with neither a local file to
				// upload nor an id of an already stored one; each such specification adds its own
				// message.
				if ((specificationFile == null)
					|| (specificationFile.getLocalFile() == null && specificationFile.getId() == null)) {
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureAllSpecificationsHaveAPdf));
				}
			}
			Iterator<Node<?>> categoryIt = supplierBase
				.getChildNamed(SupplierConditionBaseComplete_.supplierConditionCategory).getFailSafeChildIterator();
			while (categoryIt.hasNext()) {
				Node<SupplierConditionCategoryComplete> category = (Node<SupplierConditionCategoryComplete>) categoryIt
					.next();
				TaxZoneComplete taxZone = category.getChildNamed(SupplierConditionCategoryComplete_.taxZone)
					.getValue();
				// Matching uses List.contains, i.e. equals on TaxZoneComplete; the second category
				// with the same tax zone (null counts too) sets the flag.
				if (categoryIndex.contains(taxZone)) {
					categoryUniquenessValidation = true;
				}
				else {
					categoryIndex.add(taxZone);
				}
				// Sorting by start date puts neighbouring periods next to each other, which the
				// gap check below depends on; the new order stays on the node.
				category.getChildNamed(SupplierConditionCategoryComplete_.conditions)
					.sortChilds(new Comparator<Node<?>>() {

						@Override
						public int compare(Node<?> o1, Node<?> o2) {
							return o1.getValue(SupplierConditionComplete.class)
								.getValidityPeriod().getStartDate()
								.compareTo(o2.getValue(SupplierConditionComplete.class)
									.getValidityPeriod().getStartDate());
						}
					});
				nodeIt = category.getChildNamed(SupplierConditionCategoryComplete_.conditions)
					.getFailSafeChildIterator();
				// -1 marks that no previous condition in this category has been seen yet, so the
				// first condition is never checked for a gap.
				long latestEnd = -1;
				while (nodeIt.hasNext()) {
					Node<SupplierConditionComplete> condition = (Node<SupplierConditionComplete>) nodeIt.next();
					// The amount is normalised through NumberUtils, written back with id 0 and
					// committed, so validation also changes the condition node; the normalised
					// value is reused for the empty-field check.
					Double minOrderAmount = NumberUtils.getDoubleValue(condition
						.getChildNamed(SupplierConditionComplete_.minOrderAmount).getValue());
					condition.getChildNamed(SupplierConditionComplete_.minOrderAmount).setValue(minOrderAmount, 0L);
					condition.commitThis(SupplierConditionComplete.class);
					Date startDate = (Date) condition.getChildNamed(SupplierConditionComplete_.validity,
						PeriodComplete_.startDate).getValue();
					Date endDate = (Date) condition.getChildNamed(SupplierConditionComplete_.validity,
						PeriodComplete_.endDate).getValue();
					// A start after the end reports the supplier name, or Words.NoSupplier when
					// none is set, together with the period text.
					PeriodComplete period = new PeriodComplete(startDate, endDate);
					if (period.getStartDate().after(period.getEndDate())) {
						String sup;
						if (supplier != null) {
							sup = supplier.getName();
						}
						else {
							sup = Words.NoSupplier;
						}
						validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Phrase.getPhrase(Phrase.ensureSupplierConditionVarianceStartNotAfterEnd, sup,
								period.toString())));
					}
					// Periods must join to the millisecond: if the previous end is 1000, the next
					// start must be exactly 1001. A start of 1002 (gap) or 900 (overlap) sets the
					// flag and keeps that start as the reference date; later hits overwrite it.
					if (latestEnd != -1) {
						latestEnd++;
						if (latestEnd != period.getStartDate().getTime()) {
							validityValidation = true;
							validityValidationReferenceDate = new Date(period.getStartDate().getTime());
						}
					}
					// Always taken from the current condition, so the next comparison is against
					// its end even when this one was flagged.
					latestEnd = period.getEndDate().getTime();
					String artNo = condition.getChildNamed(SupplierConditionComplete_.articleNumber).getValue();
					Integer deliveryTime = condition.getChildNamed(SupplierConditionComplete_.deliveryTime).getValue();
					// An empty or null article number, a null min order amount or a null delivery
					// time marks the base as having unset fields.
					if (artNo == null || artNo.equals("")) {
						fieldValidation = true;
					}
					if (minOrderAmount == null) {
						fieldValidation = true;
					}
					if (deliveryTime == null) {
						fieldValidation = true;
					}
				}
				// Each category is committed after its conditions, and the base after all its
				// categories, so the changes made during validation stay in the nodes.
				category.commitThis(SupplierConditionCategoryComplete.class);
			}
			supplierBase.commitThis(SupplierConditionBaseComplete.class);
			// Discontinuities are only reported when the last reference date lies after 31
			// December of two years before the current year; if the current year is Y, a gap in
			// year Y-2 or earlier is ignored.
			if (validityValidation) {
				int year = DateUtil.getYear(new java.util.Date(System.currentTimeMillis()));
				java.util.Date endOfYear = DateUtil.getDate(year - 2, 12, 31);
				if (validityValidationReferenceDate.after(endOfYear)) {
					String sup;
					if (supplier != null) {
						sup = supplier.getName();
					}
					else {
						sup = Words.NoSupplier;
					}
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Phrase.getPhrase(Phrase.ensureSupplierConditionVariance, sup,
							validityValidationReferenceDate)));
				}
			}
			if (fieldValidation) {
				String sup;
				if (supplier != null) {
					sup = supplier.getName();
				}
				else {
					sup = Words.NoSupplier;
				}
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Phrase.getPhrase(Phrase.ensureSupplierConditionAllFieldsAreSet, sup)));
			}
			if (categoryUniquenessValidation) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureSupplierCategoryUniquenessOfNameAndTaxZone));
			}
		}
		if (hasNoSupplier) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
				Phrase.getPhrase(Words.EnsureSupplierConditionSupplierIsSet)));
		}
		return validationObjects;
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void valueChanged(Node<?> node) {
		// Only reacts to the price-unit node, compared by field name; any other node passed in is
		// ignored.
		if (node.getName().equals(BasicArticleComplete_.priceUnit.getFieldName())) {
			// One timestamp serves as the change id for every order-unit write in this
			// propagation.
			long currentId = System.currentTimeMillis();
			Iterator<Node<?>> baseIt = editor.getModel().getNode()
				.getChildNamed(BasicArticleComplete_.suppliers).getChilds();
			while (baseIt.hasNext()) {
				Node<SupplierConditionBaseComplete> base = (Node<SupplierConditionBaseComplete>) baseIt.next();
				Iterator<Node<?>> categoryIt = base
					.getChildNamed(SupplierConditionBaseComplete_.supplierConditionCategory)
					.getFailSafeChildIterator();
				while (categoryIt.hasNext()) {
					Node<SupplierConditionCategoryComplete> category = (Node<SupplierConditionCategoryComplete>) categoryIt
						.next();
					Iterator<Node<?>> conditionIt = category
						.getChildNamed(SupplierConditionCategoryComplete_.conditions).getFailSafeChildIterator();
					while (conditionIt.hasNext()) {
						Node<SupplierConditionComplete> conditionNode = (Node<SupplierConditionComplete>) conditionIt
							.next();
						Node orderUnitNode = conditionNode
							.getChildNamed(SupplierConditionComplete_.orderUnit);
						if (orderUnitNode instanceof Node) {
							// Every condition in every category of every supplier base receives
							// the new price-unit value as its order unit.
							orderUnitNode.setValue(node.getValue(), currentId);
						}
					}
				}
			}
		}
	}

	@Override
	public void kill() {
		// Guards against a second kill; after the first one the table is killed and its reference
		// is dropped.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (priceUnitNode != null) {
			priceUnitNode.removeNodeListener(this);
			priceUnitNode = null;
		}
		table.kill();
		table = null;
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			table.setLocation(0, 0);
			table.setSize(parent.getWidth(), parent.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height follows the table's preferred height but is never below 250; width is 0,
			// leaving it to the parent.
			int h = (int) table.getPreferredSize().getHeight();
			if (h < 250) {
				h = 250;
			}
			return new Dimension(0, h);
		}

	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		// CheckedListAdder decides whether the table is actually added to the focus list.
		CheckedListAdder.addToList(focusList, table);
		return focusList;
	}

	public SupplierConditionDetailsPanel getConditionPanel() {
		return table.getConditionPanel();
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		// Only specifications whose file has a local file get a committer; specifications that
		// already hold a stored file are left as they are.
		List<RemoteCommitter> commitList = new ArrayList<RemoteCommitter>();
		Iterator<Node<?>> it = editor.getModel().getNode()
			.getChildNamed(BasicArticleComplete_.suppliers)
			.getFailSafeChildIterator();
		while(it.hasNext()) {
			Node<SupplierConditionBaseComplete> 
					supplierConditionBase = (Node<SupplierConditionBaseComplete>) it.next();
			Iterator<Node<?>> specIt = supplierConditionBase
					.getChildNamed(SupplierConditionBaseComplete_.specifications)
					.getFailSafeChildIterator();
			while (specIt.hasNext()) {
				Node<SupplierConditionSpecificationComplete> supplierConditionSpecification = (Node<SupplierConditionSpecificationComplete>) specIt
						.next();
				Node<PegasusFileComplete> imageNode = supplierConditionSpecification.getChildNamed(
						SupplierConditionSpecificationComplete_.specFile);
				PegasusFileComplete imageFile = imageNode.getValue(PegasusFileComplete.class);
				if (imageFile != null && imageFile.getLocalFile() != null) {
					FileCommitter committer = new FileCommitter(imageFile.getLocalFile());
					// After upload the returned reference replaces the file on the node (id 0) and
					// on the specification DTO, so both views hold the stored file.
					committer.setWriteBackAlgorithm((reference) -> {
						imageNode.setValue(reference, 0L);
						supplierConditionSpecification.getValue().setSpecFile(reference);
					});
					commitList.add(committer);
				}
			}
		}
		return commitList;
	}
	
}
