/*
 * Shows a product's variants in two row tables, one productive and one tender, and edits them
 * through a row panel per variant that binds date, price, state, type and optional comment
 * controls to the variant's node. The column list built by getColumns and the row Layout must
 * agree on order and indices, since rows read their widths back by column index. On commit, images
 * that have a local file but no id get one FileCommitter each, which writes the uploaded reference
 * back into both node and DTO. Validation sorts each table's variants and checks that their
 * periods chain without gaps from the product's period start to its end. Reloading a variant
 * either swaps in the complete DTO at once or hands the work to an asynchronous loader.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.ProductVariantTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.CopyProductVariantPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantDetailsPanelTabbed;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewModificationStateERenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class VariantDetailsPanel extends AVariantDetailsPanelTabbed<ProductComplete> {

	private static final long serialVersionUID = 1L;

	public VariantDetailsPanel(RowEditor<ProductComplete> editor, RDProvider provider) {
		super(editor, provider);
	}

	@Override
	public Class getCommittingClass(Node<?> node) {
		if (node.getValue(ComplexProductVariantComplete.class) != null) {
			return ComplexProductVariantComplete.class;
		} else if (node.getValue(SimpleProductVariantComplete.class) != null) {
			return SimpleProductVariantComplete.class;
		} else {
			throw new RuntimeException(Words.CurrentProductVariantTypeIsNotSupported + node.getValue());
		}
	}

	@Override
	public boolean isVariantParent(Node<?> node) {
		// A node counts as the variants' parent when it holds the product itself rather than a
		// variant.
		return node.getValue() instanceof ProductComplete;
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		List<RemoteCommitter> committers = new ArrayList<>();
		Iterator<Node> it = editor.getModel().getNode().getChildNamed("variants").getFailSafeChildIterator();
		while (it.hasNext()) {
			Node n = it.next();
			ProductVariantLight pvl = (ProductVariantLight) n.getValue(ProductVariantLight.class);
			Node img = n.getChildNamed(ProductVariantComplete_.imageReference);
			if (img != null) {
				PegasusFileComplete r = (PegasusFileComplete) img.getValue();
				if (r != null && r.getId() == null) {
					FileCommitter committer = new FileCommitter(r.getLocalFile());
					// After upload the returned reference must reach both the image node and the
					// variant DTO, so the node view and the DTO being committed agree on the
					// stored file.
					committer.setWriteBackAlgorithm((PegasusFileComplete reference) -> {
						img.setValue(reference, 0);
						pvl.setImageReference(reference);
					});
					committers.add(committer);
				}
				// Component group images are only scanned for complex variants, and only when the
				// variant node has an image child.
				if (pvl instanceof ComplexProductVariantComplete) {
					Iterator<Node> it2 = n.getChildNamed("productComponentGroups").getFailSafeChildIterator();
					while (it2.hasNext()) {
						Node nn = it2.next();
						SimpleProductComponentGroupComplete pg = (SimpleProductComponentGroupComplete) nn.getValue(SimpleProductComponentGroupComplete.class);
						Node gImg = nn.getChildNamed(SimpleProductComponentGroupComplete_.image);
						// Each component group needs an image child node here, because its value
						// is read without a null check.
						PegasusFileComplete gr = (PegasusFileComplete) gImg.getValue(PegasusFileComplete.class);
						if (gr != null && gr.getId() == null) {
							FileCommitter committer = new FileCommitter(gr.getLocalFile());
							// Same write-back rule as for variant images: node and group DTO both
							// get the uploaded reference.
							committer.setWriteBackAlgorithm((PegasusFileComplete reference) -> {
								gImg.setValue(reference, 0);
								pg.setImage(reference);
							});
							committers.add(committer);
						}
					}
				}
			}
		}
		return committers;
	}

	/**
	 * One row of a variant table; it builds its controls from the row node's children and
	 * positions them with its own Layout so that they line up with the columns from getColumns.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {
		private static final long serialVersionUID = 1L;
		private RDDateChooser startDate;
		private RDDateChooser endDate;
		private TextLabel price;
		private CellViewModificationStateERenderer stateRenderer;
		private AddButton cloneButton;
		private DeleteButton delete;
		private TextLabel variantType;
		private RDTextField internalComment;

		public TableRowImpl(Table2RowModel rowModel) {
			super(rowModel);
			setSelectable(true);
			// Tender variants are painted with a red background so they stand out from productive
			// ones.
			boolean isTender = Boolean.TRUE.equals(rowModel.getNode().getChildNamed(ProductVariantComplete_.tenderVariant).getValue());
			boolean isAccepted = rowModel.getNode().getChildNamed(ProductVariantLight_.state).getValue() == ModificationStateE.ACCEPTED;
			// Accepted variants can never be removed, even with the remove right.
			boolean isDeletable = provider.isWritable(ProductAccess.REMOVE_VARIANT)
					&& rowModel.getNode().getChildNamed(ProductVariantLight_.state).getValue() != ModificationStateE.ACCEPTED;
			boolean isAddable = provider.isWritable(ProductAccess.ADD_VARIANT);
			if (isTender) {
				Color background = Color.RED;
				setBackground(background);
			}
			startDate = new RDDateChooser(provider);
			startDate.setOverrideName(ProductAccess.EDIT_VARIANT);
			// Both date choosers edit the nested validity period fields of the variant node, so
			// edits go straight into the node tree that validation and commit read.
			startDate.setNode(rowModel.getNode().getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.startDate));
			endDate = new RDDateChooser(provider);
			endDate.setOverrideName(ProductAccess.EDIT_VARIANT);
			// Only the end date gets a checkbox, which suits the null end date that
			// validateVariants handles.
			endDate.setCheckBoxEnabled();
			endDate.setNode(rowModel.getNode().getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.endDate));
			price = new TextLabel(rowModel.getNode().getChildNamed(ProductVariantLight_.salesPrice),
					ConverterRegistry.getConverter(PriceConverter3.class));
			stateRenderer = new CellViewModificationStateERenderer(
					(ModificationStateE) rowModel.getNode().getChildNamed(ProductVariantLight_.state).getValue());

			variantType = new TextLabel(rowModel.getNode(), ConverterRegistry.getConverter(ProductVariantTypeConverter.class));
			if (isDeletable) {
				delete = new DeleteButton();
			}
			if (isAddable) {
				// Cloning is only offered for variants that already have an id, so unsaved
				// variants get no clone button.
				if (rowModel.getNode().getChildNamed(ProductVariantLight_.id).getValue() != null) {
					cloneButton = new AddButton();
				}
			}
			if (delete != null) {
				delete.addButtonListener(this);
			}
			if (cloneButton != null) {
				cloneButton.addButtonListener(this);
			}
			// The comment field exists only when the view setting is on; when it is null, Layout,
			// kill, focus and enable handling all skip it.
			if (Boolean.TRUE.equals(viewSettings.getShowProductVariantComment())) {
				internalComment = new RDTextField(provider, TextFieldType.NORMAL);
				internalComment.setNode(rowModel.getNode().getChildNamed(ProductVariantLight_.internalVariantComment));
			}
			setLayout(new Layout());
			add(startDate);
			add(endDate);
			add(price);
			add(stateRenderer);
			if (internalComment != null) {
				add(internalComment);
			}
			add(variantType);
			if (cloneButton != null) {
				add(cloneButton);
			}
			if (delete != null) {
				add(delete);
			}

		}

		@Override
		public Color getRowColor(Table2RowPanel p) {
			boolean isNew = false;
			if (model != null) {
				if (model.getNode() != null && model.getNode().getChildNamed(DtoFieldConstants.NEW_ONE) != null) {
					isNew = true;
				}
				if (isNew) {
					return new Color(100, 100, 100);
				} else {
					return model.getParentModel().getTable().getColor4Index(colorIndex);
				}
			} else {
				return new Color(100, 100, 100);
			}
		}

		@Override
		public void updateRow(Node<?> node) {

		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			startDate.kill();
			endDate.kill();
			price.kill();
			stateRenderer.kill();
			variantType.kill();
			if (delete != null) {
				delete.kill();
			}
			if (cloneButton != null) {
				cloneButton.kill();
			}
			if (internalComment != null) {
				internalComment.kill();
			}
			startDate = null;
			endDate = null;
			price = null;
			stateRenderer = null;
			delete = null;
			cloneButton = null;
			variantType = null;
			internalComment = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Only editable controls go into the focus order; the optional comment, clone and
			// delete controls may be null and are passed through CheckedListAdder as they are.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, startDate);
			CheckedListAdder.addToList(focusList, endDate);
			CheckedListAdder.addToList(focusList, internalComment);
			CheckedListAdder.addToList(focusList, cloneButton);
			CheckedListAdder.addToList(focusList, delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			// Every column yields the start date value, whatever index is asked for.
			return startDate.getNode().getValue();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			boolean accepted = false;
			if (isEnabled) {
				try {
					accepted = model.getNode().getChildNamed(ProductVariantLight_.state)
							.getValue() == ModificationStateE.ACCEPTED;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			startDate.setEnabled(isEnabled);
			endDate.setEnabled(isEnabled);
			price.setEnabled(isEnabled);
			stateRenderer.setEnabled(isEnabled);
			variantType.setEnabled(isEnabled);
			if (delete != null) {
				delete.setEnabled(isEnabled && !accepted);
			}
			if (cloneButton != null) {
				cloneButton.setEnabled(isEnabled);
			}
			if (internalComment != null) {
				internalComment.setEnabled(isEnabled && !accepted);
			}
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width 0 with the default row height; the horizontal extent comes from the column
				// widths used in layoutContainer.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				startDate.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - startDate.getPreferredSize().getHeight()) / 2d));
				startDate.setSize(w - 2 * getCellPadding(), (int) startDate.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				endDate.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - endDate.getPreferredSize().getHeight()) / 2d));
				endDate.setSize(w - 2 * getCellPadding(), (int) endDate.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				price.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2d));
				price.setSize(w - 2 * getCellPadding(), (int) price.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(3);
				stateRenderer.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - stateRenderer.getPreferredSize().getHeight()) / 2d));
				stateRenderer.setSize(w - 2 * getCellPadding(), (int) stateRenderer.getPreferredSize().getHeight());
				currentX += w;
				// Column 4 holds the comment when it is shown, otherwise the type; nextIndex
				// follows the shift so the controls column is 5 without comment and 6 with it.
				int nextIndex = 5;
				w = model.getParentModel().getColumnWidth(4);
				if (internalComment != null) {
					internalComment.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - internalComment.getPreferredSize().getHeight()) / 2d));
					internalComment.setSize(w - 2 * getCellPadding(), (int) internalComment.getPreferredSize().getHeight());
					currentX += w;
					w = model.getParentModel().getColumnWidth(5);
					nextIndex = 6;
				}
				variantType.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - variantType.getPreferredSize().getHeight()) / 2d));
				variantType.setSize(w - 2 * getCellPadding(), (int) variantType.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(nextIndex);
				// Clone and delete share the last column; delete sits one padding to the right of
				// the clone button, or at the column's own padded start when there is no clone
				// button.
				setControlsX(currentX);
				int ax = currentX + getCellPadding();
				if (cloneButton != null) {
					cloneButton.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - cloneButton.getPreferredSize().getHeight()) / 2d));
					cloneButton.setSize(cloneButton.getPreferredSize());
					ax = cloneButton.getX() + cloneButton.getWidth() + getCellPadding();
				}
				if (delete != null) {
					delete.setLocation(ax, (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
					delete.setSize(delete.getPreferredSize());
				}
			}
		}

		protected List<ScreenValidationObject> validateRow() {
			// Checks the variant's own start and end dates through ValidationUtil, passing the
			// choosers too; validateVariants adds these results to the table-wide gap check.
			return ValidationUtil.validatePeriod(getModel().getNode().getChildNamed("validityPeriod-startDate"),
					getModel().getNode().getChildNamed("validityPeriod-endDate"), startDate, endDate);

		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == delete) {
				// Deleting removes the variant node from its parent, stamped with the current
				// time.
				model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
			} else if (source == cloneButton) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(cloneButton, true, true, Words.CopyVariant);
				// The popup is told whether this row sits in the productive table; the callback
				// below gets the new variant node, or null args when the copy is abandoned.
				popUp.setView(new CopyProductVariantPopup(model.getNode(), (model.getParentModel().getTable() == getProductivePanel())));
				popUp.showPopUp(x, y, -1, -1, (source1, args) -> {
					if (args == null) {
						return;
					}
					Node nNode = (Node) args[0];
					ProductVariantComplete variant = (ProductVariantComplete) nNode.getValue();
					Table2 selectedTable;
					// The copy goes into the tender or productive table by its own tender flag,
					// not by the table the source row was in.
					if (Boolean.TRUE.equals(variant.getTenderVariant())) {
						selectedTable = getTenderPanel();
					} else {
						selectedTable = getProductivePanel();
					}
					selectedTable.getModel().getNode().addChild(nNode, 0);
					// After inserting the copy, every row of the target table shows its date
					// editors so the new periods can be set right away.
					for (Table2RowPanel p : selectedTable.getRows()) {
						TableRowImpl variantRow = (TableRowImpl) p;
						variantRow.enableVariantEdit();
					}
				}, cloneButton);

			}
		}

		protected void enableVariantEdit() {
			// Forces the date editors visible, whatever the choosers would show otherwise.
			startDate.showEditorAnyWay();
			endDate.showEditorAnyWay();
		}

		/**
		 * Rebinds the comment field to the row node's current comment child; reloadVariant calls
		 * this after it replaces the node's values.
		 */
		public void updateRowFields() {
			if (internalComment != null) {
				internalComment.setNode(model.getNode().getChildNamed(ProductVariantLight_.internalVariantComment));
			}
		}

	}

	@Override
	public List<TableColumnInfo> getColumns(Table2 table) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		int tw = 2 * table.getCellPadding() + DateChooser.getPreferredWidth(this, false);
		// The end date width is measured with the flag set to true, which pairs with the end-date
		// chooser that has its checkbox enabled.
		int tw2 = 2 * table.getCellPadding() + DateChooser.getPreferredWidth(this, true);
		int stateWidth = 2 * table.getCellPadding() + TableColumnInfo.state2;
		columns.add(new TableColumnInfo(Words.From, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.To, null, null, null, "", tw2, tw2, tw2));
		columns.add(new TableColumnInfo(Words.Price, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", stateWidth, stateWidth, stateWidth));
		if (Boolean.TRUE.equals(viewSettings.getShowProductVariantComment())) {
			columns.add(new TableColumnInfo(Words.InternalComment, null, null, null, "", 100, 100, 100));
		}
		columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 80, 80, 80));
		// The controls column fits a clone and a delete button plus three paddings: before,
		// between and after.
		tw = 3 * table.getCellPadding() + ArrowButton.getPreferredWidth() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// Exactly one column stretches with extra width: the comment column when shown, otherwise
		// the state column.
		if (Boolean.TRUE.equals(viewSettings.getShowProductVariantComment())) {
			columns.get(0).setxExpand(0);
			columns.get(1).setxExpand(0);
			columns.get(2).setxExpand(0);
			columns.get(3).setxExpand(0);
			columns.get(4).setxExpand(1);
			columns.get(5).setxExpand(0);
			columns.get(6).setxExpand(0);
		} else {
			columns.get(0).setxExpand(0);
			columns.get(1).setxExpand(0);
			columns.get(2).setxExpand(0);
			columns.get(3).setxExpand(1);
			columns.get(4).setxExpand(0);
			columns.get(5).setxExpand(0);
		}
		return columns;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> results = new ArrayList<ScreenValidationObject>();
		Date startOfPeriod = new PeriodComplete((Date) editor.getModel().getNode()
				.getChildNamed(ProductComplete_.period, PeriodComplete_.startDate).getValue(), null).getStartDate();

		// Today is taken as a period end through PeriodComplete, so the comparison uses the same
		// end-date form as variant periods.
		long toDay = new PeriodComplete(null, new Date(System.currentTimeMillis())).getEndDate().getTime();
		long lastDateProductive = startOfPeriod.getTime();
		--lastDateProductive;
		// A variant is required only in the productive table; the tender table may be empty.
		validateVariants("Productive:", true, results, toDay, lastDateProductive, getProductivePanel());
		// The chain start is reset so the tender table is checked from the product start as well.
		lastDateProductive = startOfPeriod.getTime();
		--lastDateProductive;
		validateVariants("Tender:", false, results, toDay, lastDateProductive, getTenderPanel());

		return results;
	}

	private void validateVariants(String type, boolean atLeastOneVariant, List<ScreenValidationObject> results, long toDay,
			long lastDateProductive, Table2 productivPanel) {
		productivPanel.updateOrder();
		List<Table2RowPanel> list = new ArrayList<Table2RowPanel>();
		list.addAll(productivPanel.getRows());
		Collections.sort(list, (o1, o2) -> {
			ProductVariantLight v1 = (ProductVariantLight) o1.getModel().getNode().getValue(ProductVariantLight.class);
			ProductVariantLight v2 = (ProductVariantLight) o2.getModel().getNode().getValue(ProductVariantLight.class);
			return v1.compareTo(v2);
		});
		boolean hasGap = false;
		for (Table2RowPanel p : list) {
			results.addAll(((TableRowImpl) p).validateRow());
			ProductVariantLight v = (ProductVariantLight) p.getModel().getNode().getValue(ProductVariantLight.class);
			Date s = (Date) p.getModel().getNode().getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue();
			Date e = (Date) p.getModel().getNode().getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.endDate).getValue();
			// A row without an end date is reported by validateRow and breaks the chain.
			if (e == null) {
				hasGap = true;
				continue;
			}
			// Fatal when an accepted variant, whose own validity end is after today, has been
			// given an end date before today in the node, unless the user may edit old variants.
			if (v.getValidityPeriod().getEndDate().getTime() > toDay
					&& e.getTime() < toDay
					&& p.getModel().getNode().getChildNamed(RecipeVariantLight_.state).getValue() == ModificationStateE.ACCEPTED
					&& !provider.isWritable(ProductAccess.EDIT_OLD_VARIANT)) {
				results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, type + " " + Words.TheEndDateAcceptedVariantMustBeAfterToday));
			}
			// Dates pass through PeriodComplete so start and end are in the same form as the chain
			// bounds; each start must be exactly the previous end plus one millisecond. Example:
			// previous end 1000 needs the next start at 1000 + 1 = 1001, and anything else,
			// overlap or gap, sets hasGap.
			PeriodComplete price = new PeriodComplete(s, e);
			Date date = price.getStartDate();
			if ((lastDateProductive + 1) != date.getTime()) {
				hasGap = true;
			}
			date = price.getEndDate();
			lastDateProductive = date.getTime();
		}
		Date d = (Date) editor.getModel().getNode().getChildNamed(ProductComplete_.period, PeriodComplete_.endDate).getValue();
		// The last variant must end exactly at the product period end; an empty table keeps
		// start-1 and so also sets hasGap, but the empty case is reported below instead.
		long endDate = new PeriodComplete(null, d).getEndDate().getTime();
		if (lastDateProductive != endDate) {
			hasGap = true;
		}

		// An empty table reports missing variants only when atLeastOneVariant is set; otherwise
		// any break in the chain becomes one fatal gap or overlap message.
		if (productivPanel.getRowCount() == 0) {
			if (atLeastOneVariant) {
				results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, type + " " + Words.EveryProductNeedsAtLeastOneVariant));
			}
		} else if (hasGap) {
			results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					type + " " + Words.EnsureTheGivenVariantsArenTOverlappingAvoidGabs));
		}
	}

	@Override
	public Table2RowPanel getTableRow(Table2RowModel model, boolean productive) {
		// Productive and tender tables use the same row class; the productive flag is not used
		// here.
		return new TableRowImpl(model);
	}

	@Override
	public void reloadVariant(Node n, Table2RowPanel panel) {
		editor.showCommittingAnimation(Words.ReloadVariant);
		editor.setEnabled(false);
		ProductVariantComplete c = (ProductVariantComplete) n.getValue(ProductVariantComplete.class);
		if (c == null) {// no complete variant in the node yet, load it asynchronously
			ThreadSafeExecutable run = new VariantDetailsPanelClosure(this, this, n, panel);
			ThreadSafeLoader.run(run);
		} else {
			ProductVariantComplete variant = (ProductVariantComplete) n.getValue(ProductVariantComplete.class);
			// Clearing the other values before setting the complete DTO leaves the node holding
			// only the complete variant before updateNode rebuilds it.
			n.removeExistingValues();
			n.setValue(variant, 0);
			n.updateNode();
			updatePanels(n, panel);
			// Rows in both tables rebind their comment fields, since the node's children can
			// change when updateNode rebuilds it.
			for (Table2RowPanel row : productiveVariants.getRows()) {
				TableRowImpl r = (TableRowImpl) row;
				r.updateRowFields();
			}
			for (Table2RowPanel row : tenderVariants.getRows()) {
				TableRowImpl r = (TableRowImpl) row;
				r.updateRowFields();
			}
			// The focus cycle is rebuilt last, after rows and fields are refreshed, so it reflects
			// the rebound components.
			editor.createFocusCycle();
		}
	}
}
