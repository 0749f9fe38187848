/*
 * Shows and edits an article's halal certifications as a table, with one row per certification
 * node. Each row binds date choosers, combo boxes, a text field, an optional file chooser and a
 * delete button to child nodes of its certification node. Adding or deleting a row adds or removes
 * a node under the table model's node. The view-settings flag getShowHalalCertificationFile
 * decides whether a file column exists. That flag shapes the column list, the row widgets, the
 * layout, validation and file commit. validateRow and commitImage are meant for the caller's save
 * path: validation first commits each row's node, and commitImage returns file committers without
 * running them.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.ArticleHalalStateConverter;
import ch.selsalia.pegasus.client.converter.HalalCertificationTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDFileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalCertificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalCertificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ArticleHalalCertificationTable extends Table2 {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The column setup, the row constructor, RowLayout and validateRow each read
	 * getShowHalalCertificationFile from this object, and they must agree. RowLayout takes column
	 * indexes and dereferences certificate whenever the flag is true.
	 */
	private final SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();
	
	private RowEditor<BasicArticleComplete> article;

	public ArticleHalalCertificationTable(RDProvider provider, RowEditor<BasicArticleComplete> article) {
		super(true, Words.Add, false, false);
		this.article = article;
		ArticleHalalCertificationTable table = this;
		table.setProvider(provider);
		table.setUseWriteAccessRight(true);
		table.setButtonHandler(new Table2ButtonHandler() {
			
			@Override
			public void childRemoved() {
				// Runs after a row's node has been removed, so the table lays out its remaining
				// rows again.
				ArticleHalalCertificationTable.this.revalidate();
			};
			
			@Override
			public void addButtonPressed(int x, int y, Button source) {
				ArticleHalalCertificationComplete w = new ArticleHalalCertificationComplete();
				// A new certification starts and ends on today's date. Both ends are built from
				// the current time.
				w.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
				// Only a client-side id is assigned, so getId stays null and validateRow treats
				// the row as new and requires a local file.
				w.setClientOId(ADTO.getNextId());
				Node<ArticleHalalCertificationComplete> n =
						INodeCreator.getDefaultImpl().<ArticleHalalCertificationComplete> getNode4DTO(w, true, false);
				// The new node is added under the table model's node, and the table's rows
				// correspond to these child nodes.
				getModel().getNode().addChild(n, 0L);
			}
		});
		
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Date column width is the DateChooser preferred width plus padding on both sides. For
		// example, a preferred width of 100 with padding 4 gives 108. From and To pass different
		// flags to getPreferredWidth.
		int dw = DateChooser.getPreferredWidth(ArticleHalalCertificationTable.this, false);
		dw+=2*getCellPadding();
		columns.add(new TableColumnInfo(Words.From, dw));
		dw = DateChooser.getPreferredWidth(ArticleHalalCertificationTable.this, true);
		dw+=2*getCellPadding();
		columns.add(new TableColumnInfo(Words.To,dw));
		// Column order is From, To, Type, Comment, State, optional file, then delete. RowLayout
		// walks columns by these indexes, so both must change together.
		columns.add(new TableColumnInfo(Words.Type, 160, 160, 160));
		columns.add(new TableColumnInfo(Words.Comment, 60, 60, 60));
		columns.add(new TableColumnInfo(Words.State, 100, 100, 100));
		if(Boolean.TRUE.equals(viewSettings.getShowHalalCertificationFile())) {
			columns.add(new TableColumnInfo(Words.HalalCertificateFile, 180, 180, 180));	
		}
		
		// The delete column fits exactly one small delete button plus padding on both sides.
		int tw = getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw));
		
		// With the file column present, Comment (3) and file (5) split the extra width evenly, and
		// delete sits at index 6. Without it, Comment takes all extra width and delete is index 5.
		if(Boolean.TRUE.equals(viewSettings.getShowHalalCertificationFile())) {
			columns.get(0).setxExpand(0.0);
			columns.get(1).setxExpand(0.0);
			columns.get(2).setxExpand(0.0);
			columns.get(3).setxExpand(0.5);
			columns.get(4).setxExpand(0.0);
			columns.get(5).setxExpand(0.5);
			columns.get(6).setxExpand(0.0);
		} else {
			columns.get(0).setxExpand(0.0);
			columns.get(1).setxExpand(0.0);
			columns.get(2).setxExpand(0.0);
			columns.get(3).setxExpand(1.0);
			columns.get(4).setxExpand(0.0);
			columns.get(5).setxExpand(0.0);
		}

		// Every row the model creates is a TableRowImpl, which commitImage relies on when it
		// casts.
		table.setModel(new Table2Model(columns, (model1) -> {
			return new TableRowImpl(model1);
		}));

	}
	
	/**
	 * New certifications need a local file, stored ones need either a stored or a local file.
	 */
	public List<ScreenValidationObject> validateRow() {
		// The result stays empty when the file column is hidden, so no certificate check is made.
		List<ScreenValidationObject> validate = new ArrayList<>();
		if(Boolean.TRUE.equals(viewSettings.getShowHalalCertificationFile())) {
			for (Table2RowPanel r : getRows()) {
				// Pushes the row's edited values into the node first, so the DTO read below
				// reflects what is on screen.
				r.getModel().getNode().commitThis();
				ArticleHalalCertificationComplete c = (ArticleHalalCertificationComplete) r.getModel().getNode().getValue();
				// A null id marks an unsaved certification, which needs a newly chosen local file.
				// A stored one may instead keep its existing uri.
				if (c.getId() == null) {
					if (c.getCertificate() == null || c.getCertificate().getLocalFile() == null) {
						validate.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.CertificateMustBeSelected));
					}
				} else {
					// These two checks are exclusive: either there is no certificate at all, or
					// there is one with neither uri nor local file. Each row therefore adds at
					// most one error.
					if (c.getCertificate() == null) {
						validate.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.CertificateMustBeSelected));
					}
					if (c.getCertificate() != null && c.getCertificate().getUri() == null && c.getCertificate().getLocalFile() == null) {
						validate.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.CertificateMustBeSelected));
					}
				}
			}
		}		
		return validate;

	}

	/**
	 * Collects the file committers of the certificate choosers of all rows
	 * 
	 * @return list of committers
	 */
	public List<RemoteCommitter> commitImage() {
		// Rows without a file chooser or editor return null and are skipped, so the list is empty
		// when the file column is hidden.
		List<RemoteCommitter> committers = new ArrayList<>();
		for (Table2RowPanel row : this.getRows()) {
			// This cast holds because the model's row factory only creates TableRowImpl.
			TableRowImpl r = (TableRowImpl) row;
			List<RemoteCommitter> remoteCommitters = r.commitImage();
			if (remoteCommitters != null) {
				committers.addAll(remoteCommitters);
			}
		}
		return committers;
	}

	/**
	 * One table row. Every widget uses the override name
	 * BasicArticleComplete_.halalCertifications, so rights are checked against the article's
	 * certification list rather than the individual fields.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private RDDateChooser startDate;

		private RDDateChooser endDate;

		private RDComboBox halalCertificationTypeSearch;

		private RDTextField comment;

		private DeleteButton deleteButton;

		private RDComboBox state;

		private RDFileChooserPanel certificate;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setLayout(new RowLayout());
			this.halalCertificationTypeSearch = new RDComboBox(ArticleHalalCertificationTable.this.getProvider(),
					ConverterRegistry.getConverter(HalalCertificationTypeConverter.class));
			this.halalCertificationTypeSearch.setOverrideName(BasicArticleComplete_.halalCertifications);
			// Type choices come from the affix list of HalalCertificationTypeComplete, while state
			// choices come from a static enum list.
			this.halalCertificationTypeSearch.refreshPossibleValues(NodeToolkit.getAffixList(HalalCertificationTypeComplete.class));
			this.halalCertificationTypeSearch.setNode(m.getNode().getChildNamed(ArticleHalalCertificationComplete_.halalCertificationType));

			this.state = new RDComboBox(ArticleHalalCertificationTable.this.getProvider(),
					ConverterRegistry.getConverter(ArticleHalalStateConverter.class));
			this.state.setOverrideName(BasicArticleComplete_.halalCertifications);
			this.state.refreshPossibleValues(StaticEnumServiceManager.getArticleHalalStates());
			this.state.setNode(m.getNode().getChildNamed(ArticleHalalCertificationComplete_.halalState));

			this.startDate = new RDDateChooser(ArticleHalalCertificationTable.this.getProvider());
			this.endDate = new RDDateChooser(ArticleHalalCertificationTable.this.getProvider());
			this.endDate.setCheckBoxEnabled();

			this.startDate.setOverrideName(BasicArticleComplete_.halalCertifications);
			this.endDate.setOverrideName(BasicArticleComplete_.halalCertifications);

			// The two date choosers bind to startDate and endDate inside the certification's
			// validity period node.
			this.startDate.setNode(m.getNode().getChildNamed(ArticleHalalCertificationComplete_.validity,
					PeriodComplete_.startDate));
			this.endDate.setNode(m.getNode().getChildNamed(ArticleHalalCertificationComplete_.validity,
					PeriodComplete_.endDate));
			this.comment = new RDTextField(ArticleHalalCertificationTable.this.getProvider());
			this.comment.setOverrideName(BasicArticleComplete_.halalCertifications);
			this.comment.setNode(m.getNode().getChildNamed(ArticleHalalCertificationComplete_.comment));

			// certificate is created only under this flag and is otherwise null. Later code either
			// null-checks it or relies on the same flag.
			if(Boolean.TRUE.equals(viewSettings.getShowHalalCertificationFile())) {
				this.certificate = new RDFileChooserPanel(ArticleHalalCertificationTable.this.getProvider(), true);
				this.certificate.setOverrideName(BasicArticleComplete_.halalCertifications);
				this.certificate.setShowText(Words.Show);
				this.certificate.setChooseText(Words.Choose);
				this.certificate.setEnableShowFile(true);
				this.certificate.setNode(m.getNode().getChildNamed(ArticleHalalCertificationComplete_.certificate));
			}

			this.deleteButton = new DeleteButton();
			this.deleteButton.addButtonListener(this);

			// Add order does not decide position, because RowLayout places every widget
			// explicitly.
			add(this.halalCertificationTypeSearch);
			add(this.startDate);
			add(this.endDate);
			add(this.comment);
			add(this.state);
			if (this.certificate != null) {
				add(this.certificate);
			}
			add(this.deleteButton);
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order follows the column order (From, To, Type, Comment, State, file, delete),
			// not the add order above.
			List<Component> focusList = new ArrayList<Component>();

			CheckedListAdder.addToList(focusList, this.startDate);
			CheckedListAdder.addToList(focusList, this.endDate);
			CheckedListAdder.addToList(focusList, this.halalCertificationTypeSearch);
			CheckedListAdder.addToList(focusList, this.comment);
			CheckedListAdder.addToList(focusList, this.state);
			CheckedListAdder.addToList(focusList, this.certificate);
			CheckedListAdder.addToList(focusList, this.deleteButton);

			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			// This row returns null for every column, since all values are edited through the
			// bound widgets.
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			// The delete button needs both the enabled state and write access to
			// halalCertifications. The other widgets follow isEnabled alone here.
			boolean editable = ArticleHalalCertificationTable.this.getProvider().isWritable(BasicArticleComplete_.halalCertifications);

			this.comment.setEnabled(isEnabled);
			this.halalCertificationTypeSearch.setEnabled(isEnabled);
			this.startDate.setEnabled(isEnabled);
			this.endDate.setEnabled(isEnabled);
			this.state.setEnabled(isEnabled);
			if (this.certificate != null) {
				this.certificate.setEnabled(isEnabled);
			}
			this.deleteButton.setEnabled(editable && isEnabled);
		}

		@Override
		public void kill() {
			// Repeated kill calls return early, because the widget fields below are nulled after
			// the first kill.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.comment.kill();
			this.halalCertificationTypeSearch.kill();
			this.startDate.kill();
			this.endDate.kill();
			if (this.certificate != null) {
				this.certificate.kill();
			}
			this.deleteButton.kill();
			this.state.kill();
			this.comment = null;
			this.halalCertificationTypeSearch = null;
			this.startDate = null;
			this.endDate = null;
			this.certificate = null;
			this.deleteButton = null;
			this.state = null;
		}

		public List<RemoteCommitter> commitImage() {
			// The file chooser's editor is cast to FileChooserPanel. Its commitFile result is
			// returned for the caller to run, or null when there is no file column or editor.
			if (this.certificate != null && this.certificate.getEditor() != null) {
				return this.certificate.getEditor().commitFile();
			} else {
				return null;
			}
		}

		private class RowLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				// Widgets are placed left to right. currentX accumulates the model's column
				// widths, and each widget is inset by the padding and vertically centred. For
				// example, column width 108, padding 4, row height 30 and preferred height 20 give
				// x 4, width 100 and y 5.
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);

				TableRowImpl.this.startDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.startDate.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.startDate.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.startDate.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

				TableRowImpl.this.endDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.endDate.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.endDate.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.endDate.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				// Columns after From, To and Type are read through index, starting at Comment (3).
				int index = 3;

				TableRowImpl.this.halalCertificationTypeSearch.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.halalCertificationTypeSearch.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.halalCertificationTypeSearch.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.halalCertificationTypeSearch.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);

				TableRowImpl.this.comment.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.comment.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.comment.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.comment.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				TableRowImpl.this.state.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.state.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.state.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.state.getPreferredSize().getHeight());

				currentX += w;
				// When the file column is hidden, this width belongs to the delete column. It goes
				// unused because the delete button takes its preferred size.
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				
				if(Boolean.TRUE.equals(viewSettings.getShowHalalCertificationFile())) {
				
				TableRowImpl.this.certificate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.certificate.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.certificate.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.certificate.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				}
				
				TableRowImpl.this.deleteButton.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here, because widths come from the table model's
				// columns.
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Deleting removes this row's node from its parent node, and the table then drops the
			// row.
			if (source == this.deleteButton) {
				getModel().getNode().getParent().removeChild(getModel().getNode(), 0L);
			}
		}

	}

}
