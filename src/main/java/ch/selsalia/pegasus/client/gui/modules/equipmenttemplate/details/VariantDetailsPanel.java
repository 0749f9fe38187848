/*
 * Shows the variants of an equipment template as table rows, each with editable validity start and
 * end dates, a read-only state label and optional clone and delete buttons that depend on access
 * rights. The outer panel defines the columns, builds one TableRowImpl per row model and checks
 * that the variant periods chain exactly across the template period. Cloning opens a popup,
 * inserts the resulting node under the table's node and forces every row's date editors open.
 * reloadVariant either fetches the complete variant in the background when the node lacks it, or
 * reapplies the complete value in place, then refreshes through updatePanels.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.CopyEquipmentTemplateVariantPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AVariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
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
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EquipmentTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class VariantDetailsPanel extends AVariantDetailsPanel<EquipmentTemplateComplete> {

	private static final long serialVersionUID = 1L;

	public VariantDetailsPanel(RowEditor<EquipmentTemplateComplete> editor, RDProvider provider) {
		super(editor, provider);
	}

	/**
	 * Only nodes that carry an EquipmentTemplateVariantComplete value can be committed; any other
	 * node raises a RuntimeException whose localized message includes the node's value.
	 */
	@Override
	public Class getCommittingClass(Node<?> node) {
		if (node.getValue(EquipmentTemplateVariantComplete.class) != null) {
			return EquipmentTemplateVariantComplete.class;
		}
		throw new RuntimeException(Phrase.getPhrase(Phrase.currentVariantTypeIsNotSupported, new Object[] { node.getValue() }));
	}

	/**
	 * Row panel for one variant node; its date choosers are bound to the node's validityPeriod
	 * children, so edits land in the node tree rather than in fields of this class.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private RDDateChooser startDate;
		private RDDateChooser endDate;
		private TextLabel state;
		private AddButton cloneButton;
		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setSelectable(true);

			// Read once at construction; a later change of the state does not add or remove the
			// delete button of an existing row.
			final boolean isAccepted = m.getNode().getChildNamed(EquipmentTemplateVariantComplete_.state).getValue() == ModificationStateE.ACCEPTED;

			// Both date choosers take the EDIT_VARIANT right as their override name, so their
			// editability follows that right from the provider.
			final DtoField<Boolean> editVariantRight = EquipmentTemplateAccess.EDIT_VARIANT;

			this.startDate = new RDDateChooser(VariantDetailsPanel.this.provider);
			this.startDate.setOverrideName(editVariantRight);
			this.startDate.setNode(m.getNode().getChildNamed(EquipmentTemplateVariantComplete_.validityPeriod, PeriodComplete_.startDate));

			this.endDate = new RDDateChooser(VariantDetailsPanel.this.provider);
			this.endDate.setOverrideName(editVariantRight);
			// Only the end date chooser gets the checkbox option; a null end date is flagged later
			// by validateParagraph.
			this.endDate.setCheckBoxEnabled();
			this.endDate.setNode(m.getNode().getChildNamed(EquipmentTemplateVariantComplete_.validityPeriod, PeriodComplete_.endDate));

			this.state = new TextLabel(m.getNode().getChildNamed(EquipmentTemplateVariantComplete_.state),
					ConverterRegistry.getConverter(ModificationStateEConverter.class));

			// Deletion requires the REMOVE_VARIANT right and a state other than ACCEPTED.
			final boolean isDeletable = VariantDetailsPanel.this.provider.isWritable(EquipmentTemplateAccess.REMOVE_VARIANT)
					&& m.getNode().getChildNamed(EquipmentTemplateVariantComplete_.state).getValue() != ModificationStateE.ACCEPTED;
			final boolean isAddable = VariantDetailsPanel.this.provider.isWritable(EquipmentTemplateAccess.ADD_VARIANT);

			if (isDeletable && !isAccepted) {
				this.delete = new DeleteButton();
			}

			// Cloning requires the ADD_VARIANT right and a non-null ID value, so a row whose ID is
			// still unset gets no clone button.
			if (isAddable && m.getNode().getChildNamed(EquipmentTemplateVariantComplete.ID_).getValue() != null) {
				this.cloneButton = new AddButton();
			}

			// The row listens to its own buttons; buttonPressed tells them apart by reference
			// identity.
			if (this.delete != null) {
				this.delete.addButtonListener(this);
			}

			if (this.cloneButton != null) {
				this.cloneButton.addButtonListener(this);
			}

			// Layout positions each child through its field, not by add order; the buttons are
			// optional, so layout, kill, focus and enabling all check them for null.
			setLayout(new Layout());
			add(this.startDate);
			add(this.endDate);
			add(this.state);
			if (this.cloneButton != null) {
				add(this.cloneButton);
			}
			if (this.delete != null) {
				add(this.delete);
			}
		}

		@Override
		public Color getRowColor(Table2RowPanel p) {
			// A node with a NEW_ONE child is painted in a fixed gray; every other row takes the
			// table's color for its colorIndex.
			final boolean isNew = this.model.getNode().getChildNamed(DtoFieldConstants.NEW_ONE) != null;
			Color background = null;
			if (isNew) {
				background = new Color(100, 100, 100);
				return background;
			}
			return this.model.getParentModel().getTable().getColor4Index(this.colorIndex);
		}

		@Override
		public void updateRow(Node<?> node) {
		}

		/**
		 * Returns early once killed, so a second call does not kill the child components twice.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			this.startDate.kill();
			this.endDate.kill();
			this.state.kill();
			if (this.delete != null) {
				this.delete.kill();
			}
			if (this.cloneButton != null) {
				this.cloneButton.kill();
			}
			this.startDate = null;
			this.endDate = null;
			this.delete = null;
			this.cloneButton = null;
		}

		/**
		 * Focus order follows the columns left to right: start date, end date, clone, delete.
		 */
		@Override
		public List<Component> getFocusComponents() {
			final List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, this.startDate);
			CheckedListAdder.addToList(focusList, this.endDate);
			CheckedListAdder.addToList(focusList, this.cloneButton);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		/**
		 * The column index is ignored; every column yields the start date value.
		 */
		@Override
		public Object getObject4Column(int column) {
			return this.startDate.getNode().getValue();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.startDate.setEnabled(isEnabled);
			this.endDate.setEnabled(isEnabled);
			this.state.setEnabled(isEnabled);
			if (this.delete != null) {
				this.delete.setEnabled(isEnabled);
			}
			if (this.cloneButton != null) {
				this.cloneButton.setEnabled(isEnabled);
			}
		}

		/**
		 * Row height is fixed to the default; width 0 leaves the row width to the table's column
		 * widths.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			/**
			 * The first three controls each sit at the running x plus padding, get the column
			 * width minus two paddings and are centred vertically; with column widths 100 and 120,
			 * the start date sits at x = padding and the end date at x = 100 + padding.
			 */
			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = VariantDetailsPanel.TableRowImpl.this.model.getParentModel().getColumnWidth(0);

				VariantDetailsPanel.TableRowImpl.this.startDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - VariantDetailsPanel.TableRowImpl.this.startDate.getPreferredSize().getHeight()) / 2d));
				VariantDetailsPanel.TableRowImpl.this.startDate.setSize(w - 2 * getCellPadding(),
						(int) VariantDetailsPanel.TableRowImpl.this.startDate.getPreferredSize().getHeight());
				currentX += w;

				w = VariantDetailsPanel.TableRowImpl.this.model.getParentModel().getColumnWidth(1);

				VariantDetailsPanel.TableRowImpl.this.endDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - VariantDetailsPanel.TableRowImpl.this.endDate.getPreferredSize().getHeight()) / 2d));
				VariantDetailsPanel.TableRowImpl.this.endDate.setSize(w - 2 * getCellPadding(),
						(int) VariantDetailsPanel.TableRowImpl.this.endDate.getPreferredSize().getHeight());
				currentX += w;

				w = VariantDetailsPanel.TableRowImpl.this.model.getParentModel().getColumnWidth(2);

				VariantDetailsPanel.TableRowImpl.this.state.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - VariantDetailsPanel.TableRowImpl.this.state.getPreferredSize().getHeight()) / 2d));
				VariantDetailsPanel.TableRowImpl.this.state.setSize(w - 2 * getCellPadding(),
						(int) VariantDetailsPanel.TableRowImpl.this.state.getPreferredSize().getHeight());
				currentX += w;

				w = VariantDetailsPanel.TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				setControlsX(currentX);

				// With padding 4, currentX 300 and a clone button 20 wide, the clone sits at 304
				// and the delete button at 304 + 20 + 4 = 328; without a clone button, delete sits
				// at 304.
				int ax = currentX + VariantDetailsPanel.TableRowImpl.this.getCellPadding();

				if (VariantDetailsPanel.TableRowImpl.this.cloneButton != null) {
					VariantDetailsPanel.TableRowImpl.this.cloneButton.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - VariantDetailsPanel.TableRowImpl.this.cloneButton.getPreferredSize().getHeight()) / 2d));
					VariantDetailsPanel.TableRowImpl.this.cloneButton.setSize(VariantDetailsPanel.TableRowImpl.this.cloneButton.getPreferredSize());
					ax = VariantDetailsPanel.TableRowImpl.this.cloneButton.getX() + VariantDetailsPanel.TableRowImpl.this.cloneButton.getWidth()
							+ getCellPadding();
				}

				if (VariantDetailsPanel.TableRowImpl.this.delete != null) {
					VariantDetailsPanel.TableRowImpl.this.delete.setLocation(ax,
							(int) ((parent.getHeight() - VariantDetailsPanel.TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2d));
					VariantDetailsPanel.TableRowImpl.this.delete.setSize(VariantDetailsPanel.TableRowImpl.this.delete.getPreferredSize());
				}
			}
		}

		/**
		 * Delegates to ValidationUtil.validatePeriod with the node's start and end children plus
		 * both choosers; validateParagraph collects this result for every row.
		 */
		protected List<ScreenValidationObject> validateRow() {
			return ValidationUtil.validatePeriod(
					getModel().getNode().getChildNamed(EquipmentTemplateVariantComplete_.validityPeriod,
							PeriodComplete_.startDate),
					getModel().getNode().getChildNamed(EquipmentTemplateVariantComplete_.validityPeriod, PeriodComplete_.endDate), this.startDate,
					this.endDate);
		}

		/**
		 * Delete detaches this row's node from its parent, stamped with the current time; clone
		 * shows a CopyEquipmentTemplateVariantPopup anchored at the clone button.
		 */
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.delete) {
				this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
			} else if (source == this.cloneButton) {
				final InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(this.cloneButton, true, true, Words.CopyVariant);
				popUp.setView(new CopyEquipmentTemplateVariantPopup(this.model.getNode()));
				popUp.showPopUp(x, y, -1, -1, (source1, xargs) -> {
					// A null result from the popup leaves the table unchanged.
					if (xargs == null) {
						return;
					}
					// The first result element is the copied variant node; it is added under the
					// table model's node, and then every row, old and new, has its date editors
					// forced open.
					final Node nNode = (Node) xargs[0];
					VariantDetailsPanel.this.table.getModel().getNode().addChild(nNode, 0L);
					for (final Table2RowPanel rowPanel : VariantDetailsPanel.this.table.getRows()) {
						final TableRowImpl i = (TableRowImpl) rowPanel;
						i.enableVariantEdit();
					}
				}, this.cloneButton);
			}
		}

		/**
		 * Forces both date choosers to show their editors, whatever their normal display mode is.
		 */
		protected void enableVariantEdit() {
			this.startDate.showEditorAnyWay();
			this.endDate.showEditorAnyWay();
		}
	}

	/**
	 * Both date columns use the DateChooser preferred width plus two paddings, with the To column
	 * measured with the flag set to true. State starts at width 5 but is the only column with
	 * xExpand 1, so it takes the remaining width. The last column holds the buttons: three
	 * paddings plus an arrow button width plus a small delete button width.
	 */
	@Override
	public List<TableColumnInfo> getColumns() {
		final List<TableColumnInfo> columns = new ArrayList<>();
		int tw = 2 * this.table.getCellPadding() + DateChooser.getPreferredWidth(this, false);
		int tw2 = 2 * this.table.getCellPadding() + DateChooser.getPreferredWidth(this, true);
		columns.add(new TableColumnInfo(Words.From, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.To, null, null, null, "", tw2, tw2, tw2));
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", 5, 5, 5));
		tw = 3 * this.table.getCellPadding() + ArrowButton.getPreferredWidth() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(0d);
		columns.get(1).setxExpand(0d);
		columns.get(2).setxExpand(1d);
		columns.get(3).setxExpand(0d);
		return columns;
	}

	/**
	 * updateOrder runs first so that the rows are walked in table order; the chain check below
	 * compares each row only with the row before it.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		this.table.updateOrder();
		final List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// the variants must cover the template period back to back, without gaps or overlaps
		Date t = new PeriodComplete((Date) this.editor.getModel().getNode()
				.getChildNamed(EquipmentTemplateComplete_.period, PeriodComplete_.startDate).getValue(), null)
				.getStartDate();
		// Starting one millisecond before the template start means the first variant passes only
		// if it starts exactly at the template start.
		long lastDate = t.getTime();
		lastDate--;
		boolean periodValidation = false;
		for (final Table2RowPanel p : this.table.getRows()) {
			validationObjects.addAll(((TableRowImpl) p).validateRow());
			final Date startDate = (Date) p.getModel().getNode().getChildNamed(EquipmentTemplateVariantComplete_.validityPeriod, PeriodComplete_.startDate)
					.getValue();
			final Date endDate = (Date) p.getModel().getNode().getChildNamed(EquipmentTemplateVariantComplete_.validityPeriod, PeriodComplete_.endDate)
					.getValue();
			// A row without an end date is reported by validateRow and breaks the chain.
			if (endDate == null) {
				periodValidation = true;
				continue;
			}
			final PeriodComplete period = new PeriodComplete(startDate, endDate);
			Date nextDate = period.getStartDate();
			// Each start must be exactly one millisecond after the previous end: with a previous
			// end time of E, the next variant passes only if it starts at E + 1; any other value,
			// whether a gap or an overlap, sets the flag.
			if (lastDate + 1 != nextDate.getTime()) {
				periodValidation = true;
			}
			nextDate = period.getEndDate();
			lastDate = nextDate.getTime();
		}
		// After the loop lastDate holds the last chained end time, which must equal the template
		// end as returned by PeriodComplete; with no rows it is still template start minus one
		// millisecond.
		final Date d = (Date) this.editor.getModel().getNode().getChildNamed(EquipmentTemplateComplete_.period, PeriodComplete_.endDate).getValue();
		final long endDate = new PeriodComplete(null, d).getEndDate().getTime();
		if (lastDate != endDate) {
			periodValidation = true;
		}
		if (periodValidation) {
			validationObjects.add(
					new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureTheGivenVariantsArenTOverlappingAvoidGabs));
		}

		// An empty table also gets its own message, in addition to the period message.
		if (this.table.getRowCount() == 0) {
			validationObjects.add(
					new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.AtleastOneVariantIsNeeded));
		}

		return validationObjects;
	}

	/**
	 * Every row is a TableRowImpl, which the casts in validateParagraph and in the clone callback
	 * depend on.
	 */
	@Override
	public Table2RowPanel getTableRow(Table2RowModel model) {
		return new TableRowImpl(model);
	}

	/**
	 * A node is treated as the variant parent only when its value is an EquipmentTemplateComplete.
	 */
	@Override
	public boolean isVariantParent(Node<?> node) {
		return node.getValue() instanceof EquipmentTemplateComplete;
	}

	/**
	 * The editor shows the refresh animation and is disabled before either branch runs. Without a
	 * complete value on the node, the variant is loaded in the background by the ID from its
	 * EquipmentTemplateVariantLight value. With one, the value is reapplied in place and the
	 * panels are refreshed at once.
	 */
	@Override
	public void reloadVariant(final Node n, Table2RowPanel panel) {
		this.editor.showCommittingAnimation(Words.RefreshData);
		this.editor.setEnabled(false);
		final EquipmentTemplateVariantComplete c = (EquipmentTemplateVariantComplete) n.getValue(EquipmentTemplateVariantComplete.class);
		if (c == null) {
			final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					// Runs through ThreadSafeLoader; the node's existing values are replaced by
					// the fetched complete variant, and that same node is passed on to
					// remoteObjectLoaded.
					Node node = n;
					final SystemSettingsComplete s = ServiceManagerRegistry
							.getService(SystemSettingsServiceManager.class).getSettingsCached().getValue();
					EquipmentTemplateVariantComplete cc = ServiceManagerRegistry
							.getService(SupplyServiceManager.class).getEquipmentTemplateVariant(new EquipmentTemplateVariantReference(
									((EquipmentTemplateVariantLight) n.getValue(EquipmentTemplateVariantLight.class)).getId()))
							.getValue();
					node.removeExistingValues();
					node.setValue(cc, 0L);
					return node;
				}

				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(Node<?> node) {
							// After a successful load the panels are refreshed for this row and
							// the editor's focus cycle is rebuilt, since the row's components may
							// have changed.
							VariantDetailsPanel.this.updatePanels(node, panel);
							VariantDetailsPanel.this.editor.createFocusCycle();
						}

						@Override
						public void errorOccurred(ClientException exception) {
							// Load failures go to the panel's errorOccurred handler.
							VariantDetailsPanel.this.errorOccurred(exception);
						}
					};
				}

				@Override
				public long getID() {
					return 0L;
				}

			};
			ThreadSafeLoader.run(run);
		} else {
			// The complete value is removed and set again at time 0, and updateNode runs before
			// updatePanels so the panels see the updated node.
			final EquipmentTemplateVariantComplete variant = (EquipmentTemplateVariantComplete) n.getValue(EquipmentTemplateVariantComplete.class);
			n.removeExistingValues();
			n.setValue(variant, 0L);
			n.updateNode();
			updatePanels(n, panel);
		}
	}
}
