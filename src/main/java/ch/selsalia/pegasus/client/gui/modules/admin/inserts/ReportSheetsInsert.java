/*
 * Runs the admin screen for report stylesheets. loadData gathers the main stylesheets for every
 * report type, plus the sub-report stylesheets, into one node tree for the table. The details
 * panel edits the selected row and records a chosen local file as a selectedFile child node.
 * saveIt then walks every row: it uploads or replaces the file for rows that have a selected file,
 * deletes flagged rows, updates stored rows and rewrites each row's node. Loading and saving both
 * run through ThreadSafeLoader with this insert as invoker, and the file-transfer listener
 * callbacks do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.ReportTypeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DTODataInsert;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.file.FileServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete_;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.file.SubReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Table rows hold ReportFileComplete nodes, which may also be SubReportFileComplete instances. The
 * insert passes itself as FileTransferListener to every upload and replace it starts.
 */
public class ReportSheetsInsert extends DTODataInsert<ReportFileComplete> implements FileTransferListener {
	
	private static final long serialVersionUID = 1L;
	
	public ReportSheetsInsert() {
		super(null);
	}
	
	@Override
	public void insertElements() {
	}
	
	@Override
	public ReportFileComplete getNewObject() {
		return new ReportFileComplete();
	}
	
	@Override
	public Class<? extends ReportFileComplete> getMasterDataClass() {
		return ReportFileComplete.class;
	}
	
	@Override
	public DetailsPanel getDetails() {
		return new ReportSheetInsertPanelConfig();
	}
	
	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}
	
	@Override
	public void loadData() {
		super.loadData();
		// The returned node tree goes to ThreadSafeLoader, and getInvoker names this insert as the
		// RemoteLoader that owns the result.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				Node<List<ReportTypeE>> n = NodeToolkit.getAffixList(ReportTypeE.class);
				if (n == null) {
					StaticEnumServiceManager.getAllReportTypes();
				}
				List<ReportFileComplete> ret = new ArrayList<>();
				Collections.sort(ret, (o1, o2) -> {
					return o1.getReportType().name().compareTo(o2.getReportType().name());
				});
				// Makes one service call per ReportTypeE constant. A null result, or one whose
				// results are not a List, adds nothing for that type.
				for (ReportTypeE type : ReportTypeE.values()) {
					DefaultServiceManager service = ServiceManagerRegistry.getService(DefaultServiceManager.class);
					
					SearchResult<ReportFileComplete> sheets = service.getReportStyleSheet(type);
					if (sheets != null && sheets.getResults() instanceof List<?>) {
						ret.addAll(sheets.getResults());
					}
				}
				
				// Sub-report sheets are appended after all main sheets, so both kinds share one
				// list and one node tree; addAll accepts them because SubReportFileComplete is a
				// ReportFileComplete.
				List<SubReportFileComplete> subSheets = ServiceManagerRegistry
						.getService(MasterDataServiceManager.class).getSubReportStylesheets().getList();
				
				if (subSheets != null && subSheets instanceof List<?>) {
					ret.addAll(subSheets);
				}
				
				Node n2 = INodeCreator.getDefaultImpl().createNodes(ret, false);
				// Each child node is one stylesheet row.
				Iterator<? extends Node<?>> it = n2.getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<ReportFileComplete> n3 = (Node<ReportFileComplete>) it.next();
					// Guarantees every row has an isDeleted child holding a non-null Boolean,
					// defaulting to false. A missing child is inserted at index 0, and an existing
					// child with a null value is set to false.
					if (n3.getChildNamed(ADeletableDTO_.isDeleted) == null) {
						Node<Boolean> deletedNode = new Node<Boolean>();
						deletedNode.setName(ADeletableDTO_.isDeleted);
						deletedNode.setValue(false, 0);
						n3.addChild(deletedNode, 0);
					}
					if (n3.getChildNamed(ADeletableDTO_.isDeleted).getValue() == null) {
						n3.getChildNamed(ADeletableDTO_.isDeleted).setValue(false, 0);
					}
				}
				return n2;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return ReportSheetsInsert.this;
			}
			
			@Override
			public long getID() {
				// Load and save both report ID 0.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@Override
	public String getInsertName() {
		return Words.ReportStyleSheets;
	}
	
	@Override
	public void saveIt() {
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				
				// Visits every row in the table model, not only edited ones, so each save commits
				// and refreshes all rows.
				Iterator<Node> it = masterDataTable.getModel().getNode().getChilds();
				while (it.hasNext()) {
					Node n = it.next();
					// Each row has its own try block, so a failing row only prints its stack trace
					// and the loop continues with the next row.
					try {
						// Committing first pushes the row's edited child values into the DTO
						// before getValue reads it back.
						n.commit(ReportFileComplete.class);
						ReportFileComplete value = (ReportFileComplete) n.getValue(ReportFileComplete.class);
						if (n.getChildNamed(DtoFieldConstants.selectedFile) != null) {
							// When the isSub child is present and true but the value is still a
							// plain ReportFileComplete, a SubReportFileComplete is built. Only id,
							// category, description, file name, suffix, local file, report type
							// and URI are copied; any other field is dropped.
							if (n.getChildNamed(DtoFieldConstants.isSub) != null && n.getChildNamed(DtoFieldConstants.isSub).getValue() != null && ((Boolean) n.getChildNamed(DtoFieldConstants.isSub).getValue()) && !(value instanceof SubReportFileComplete)) {
								SubReportFileComplete subReport = new SubReportFileComplete();
								subReport.setId(value.getId());
								subReport.setCategory(value.getCategory());
								subReport.setDescription(value.getDescription());
								subReport.setFileName(value.getFileName());
								subReport.setFileSuffix(value.getFileSuffix());
								subReport.setLocalFile(value.getLocalFile());
								subReport.setReportType(value.getReportType());
								subReport.setUri(value.getUri());
								
								value = subReport;
							}
							// The selectedFile child is the java.io.File that the details panel
							// stored when the user picked a file.
							File localFile = (File) n.getChildNamed(DtoFieldConstants.selectedFile).getValue();
							value.setCategory(FileCategoryE.STYLESHEET);
							value.setLocalFile(localFile);
							String fname = localFile.getName();
							String sname = "";
							// The split uses the last dot. For "invoice.v2.jrxml" the name becomes
							// "invoice.v2" and the suffix "jrxml". For "README" there is no dot,
							// so the suffix stays "" and the name is unchanged.
							int i = fname.lastIndexOf(".");
							if (i != -1) {
								sname = fname.substring(i + 1, fname.length());
								fname = fname.substring(0, i);
								
							}
							value.setFileSuffix(sname);
							value.setFileName(fname);
							// A row that already has an id has its stored file replaced. A new row
							// is uploaded instead, and the object that upload returns replaces
							// value, so the following id check sees the stored result.
							if (value.getId() != null) {
								FileTransferUtil.replace((PegasusFileComplete) value, localFile, new FileTransferListener[] { ReportSheetsInsert.this });
								
							} else {
								value = (ReportFileComplete) FileTransferUtil.upload((PegasusFileComplete) value, new FileTransferListener[] { ReportSheetsInsert.this });
							}
							// Dropping the selectedFile child means the next save does not
							// transfer the same file again.
							n.removeChild(n.getChildNamed(DtoFieldConstants.selectedFile), 0);
							
						} else if (n.getChildNamed(ADeletableDTO_.isDeleted) != null && Boolean.TRUE.equals(n.getChildNamed(ADeletableDTO_.isDeleted).getValue())) {
							// Deletion reads the node's value rather than the committed copy, and
							// only rows that already have an id are deleted through
							// FileTransferUtil.
							ReportFileComplete file = (ReportFileComplete) n.getValue();
							if (file.getId() != null) {
								FileTransferUtil.delete(file);
							}
						}
						// Reached for every committed row, whichever branch ran above, so any row
						// with an id is sent to FileServiceManager.update.
						if (value.getId() != null) {
							ServiceManagerRegistry.getService(FileServiceManager.class).update(value);
						}
						// The node's values are rebuilt from the final value, so a converted
						// sub-report or an uploaded object is what the table shows afterwards.
						n.removeExistingValues();
						n.setValue(value, 0);
						n.updateNode();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				return null;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return ReportSheetsInsert.this;
			}
			
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		
	}
	
	/**
	 * Details editor for one row: it binds the description field, report-type combo box and
	 * sub-report checkbox to the row's child nodes, and uses a button to pick a local stylesheet
	 * file.
	 */
	private class ReportSheetInsertPanelConfig extends DetailsPanel implements ButtonListener {
		
		private static final long serialVersionUID = 1L;
		
		private TextButton styleSheet;
		
		private final MultiLineTextLabel file;
		
		/**
		 * The row node last passed to setNode; buttonPressed attaches the selectedFile child to
		 * it.
		 */
		private Node<?> node;
		
		/**
		 * The last file picked in the chooser; it is also copied into the row's selectedFile
		 * child.
		 */
		private File selectedFile;
		
		private TitledItem<TextField> description;
		
		private TitledItem<ComboBox> reportType;
		
		private TitledItem<CheckBox> isSubreport;
		
		private TextLabel resourceInfo;
		
		/**
		 * Positions children by hand, using the table's cell padding as the gap. With padding 5
		 * and item heights of 40, the description sits at (5,5) and the report type at y=50, which
		 * makes cy 95. The checkbox bottom is then placed at 86, to the right of the combo box.
		 * The button goes at y=95, and the file label goes below it.
		 */
		private class AALayout extends DefaultLayout {
			
			@Override
			public void layoutContainer(Container parent) {
				
				description.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				description.setSize(200, (int) description.getPreferredSize().getHeight());
				resourceInfo.setLocation(description.getX() + description.getWidth() + masterDataTable.getCellPadding(),
						(int) (description.getY() + description.getHeight() - resourceInfo.getPreferredSize().getHeight()));
				resourceInfo.setSize((int) resourceInfo.getPreferredSize().getWidth(), (int) resourceInfo.getPreferredSize().getHeight());
				
				reportType.setLocation(masterDataTable.getCellPadding(), description.getY() + description.getHeight() + masterDataTable.getCellPadding());
				reportType.setSize(400, (int) reportType.getPreferredSize().getHeight());
				int cy = reportType.getY() + reportType.getHeight() + masterDataTable.getCellPadding();
				isSubreport.setLocation(reportType.getX() + reportType.getWidth() + 5, (int) (cy - isSubreport.getPreferredSize().getHeight()) - 9);
				isSubreport.setSize((int) isSubreport.getPreferredSize().getWidth(), (int) isSubreport.getPreferredSize().getHeight());
				// styleSheet becomes null after kill, so its placement is skipped and the file
				// label takes the row where the button would be.
				if (styleSheet != null) {
					styleSheet.setLocation(masterDataTable.getCellPadding(),
							reportType.getY() + reportType.getHeight() + masterDataTable.getCellPadding());
					styleSheet.setSize(200, (int) styleSheet.getPreferredSize().getHeight());
					cy = styleSheet.getY() + styleSheet.getHeight() + masterDataTable.getCellPadding();
				}
				file.setLocation(masterDataTable.getCellPadding(), cy);
				file.setSize((int) file.getPreferredSize().getWidth(), (int) file.getPreferredSize().getHeight());
			}
			
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Returns an empty Dimension, so this layout does not size the panel; it only
				// places the children.
				return new Dimension();
			}
		}
		
		public ReportSheetInsertPanelConfig() {
			// The background colour is read from the look-and-feel attribute
			// inner_panel_background_color.
			setBackground(AttributesConverter
					.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			this.styleSheet = new TextButton();
			styleSheet.addButtonListener(this);
			
			isSubreport = new TitledItem<CheckBox>(new CheckBox(), Words.IsSubreport, TitledItem.TitledItemOrientation.WEST);
			
			reportType = new TitledItem<ComboBox>(
					new ComboBox(null, NodeToolkit.getAffixList(ReportTypeE.class), ConverterRegistry.getConverter(ReportTypeConverter.class)),
					Words.ReportType, TitledItem.TitledItemOrientation.NORTH);
			
			description = new TitledItem<TextField>(new TextField(), WordsToolkit.toCapitalLetter(Words.Description),
					TitledItem.TitledItemOrientation.NORTH);
			
			resourceInfo = new TextLabel();
			
			// Shows either the chosen file's path or the stored file name, with a fallback message
			// when neither exists.
			file = new MultiLineTextLabel();
			setLayout(new AALayout());
			add(styleSheet);
			add(resourceInfo);
			add(file);
			add(description);
			add(reportType);
			add(isSubreport);
		}
		
		@Override
		public List<Component> getFocusComponents() {
			// Focus order is description, report type, sub-report checkbox, then the button while
			// it still exists.
			List<Component> focusComponents = new ArrayList<Component>();
			focusComponents.addAll(description.getFocusComponents());
			focusComponents.addAll(reportType.getFocusComponents());
			focusComponents.addAll(isSubreport.getFocusComponents());
			if (styleSheet != null) {
				focusComponents.addAll(styleSheet.getFocusComponents());
			}
			return focusComponents;
		}
		
		@Override
		public void requestFocusInWindowNow() {
			description.requestFocusInWindowNow();
		}
		
		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			description.setVisibleContainer(pane);
		}
		
		@Override
		public void kill() {
			// Returns early if already killed, so repeated calls do not kill child components
			// twice.
			if (isKilled()) {
				return;
			}
			super.kill();
			if (isSubreport != null) {
				isSubreport.kill();
			}
			if (styleSheet != null) {
				styleSheet.kill();
			}
			if (resourceInfo != null) {
				resourceInfo.kill();
			}
			if (description != null) {
				description.kill();
			}
			if (reportType != null) {
				reportType.kill();
			}
			isSubreport = null;
			styleSheet = null;
			description = null;
			reportType = null;
			resourceInfo = null;
		}
		
		@Override
		public void setEnabled(boolean isEnabled) {
			// Without a bound node, every control is disabled whatever the caller asked for.
			isEnabled = isNodeSet() ? isEnabled : false;
			super.setEnabled(isEnabled);
			isSubreport.setEnabled(isEnabled);
			description.setEnabled(isEnabled);
			if (styleSheet != null) {
				styleSheet.setEnabled(isEnabled);
			}
			if (resourceInfo != null) {
				resourceInfo.setEnabled(isEnabled);
			}
			
		}
		
		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}
		
		/**
		 * Builds text such as UserUpload, By First Last, At <time>. The uploader and time parts
		 * are added only when those values are non-null, and the time is formatted by the
		 * registered DateTimeConverter.
		 */
		private void setUserUploaded(Node<?> node) {
			String text = Words.UserUpload;
			ReportFileComplete data = (ReportFileComplete) node.getValue();
			if (data.getUploadUser() != null) {
				text += ", " + Words.By + " " + data.getUploadUser().getContact().getFirstName() + " "
						+ data.getUploadUser().getContact().getLastName();
			}
			if (data.getUploadTime() != null) {
				@SuppressWarnings("unchecked")
				Converter converter = ConverterRegistry.getConverter(DateTimeConverter.class);
				text += ", " + Words.At + " ";
				text += converter.convert(data.getUploadTime(), null);
			}
			resourceInfo.setText(text);
		}
		
		@Override
		public void setNode(Node<?> node) {
			super.setNode(node);
			this.node = node;
			// A row with an id is already stored, so the button offers replacement and the
			// uploader info is shown. A new row with no client id is labelled as a system type;
			// otherwise the uploader info is shown.
			if (node.getChildNamed(ADTO.ID_).getValue() != null) {
				styleSheet.setText(Words.ReplaceStylesheet);
				setUserUploaded(node);
			} else {
				styleSheet.setText(Words.SelectStylesheet);
				if (node.getChildNamed(ADTO.CLIENT_ID).getValue() == null) {
					resourceInfo.setText(Words.SystemType);
				} else {
					setUserUploaded(node);
				}
			}
			
			// set description
			description.getElement().setNode(node.getChildNamed(ReportFileComplete_.description));
			
			// set report type
			
			reportType.getElement().setNode(node.getChildNamed(ReportFileComplete_.reportType));
			// The report-type choices are reloaded from the current affix list each time a row is
			// bound.
			reportType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ReportTypeE.class));
			
			// The checkbox state is always set from the value's actual class, overriding whatever
			// the isSub child held. A missing isSub child is replaced by a fresh node rather than
			// one read from the row.
			Node<Boolean> isSub = node.getChildNamed(DtoFieldConstants.isSub);
			if (isSub == null) {
				isSub = new Node<Boolean>();
			}
			if (node.getValue() instanceof SubReportFileComplete) {
				isSub.setValue(true, 0);
			} else {
				isSub.setValue(false, 0);
			}
			isSubreport.getElement().setNode(isSub);
			
			// A stored file name takes precedence over the "no stylesheet selected" text.
			if (node.getChildNamed(ReportFileComplete_.fileName).getValue() != null) {
				file.setText(((ReportFileComplete) node.getValue()).getFileName());
			} else {
				file.setText(Words.NoStylesheetSelected);
			}
			revalidate();
			// Binding a row enables the enclosing insert.
			ReportSheetsInsert.this.setEnabled(true);
		}
		
		@Override
		public DtoField getAttributeName() {
			return ReportFileComplete_.description;
		}
		
		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Any press whose source is not the sub-report checkbox opens the file chooser. A
			// cancelled chooser returns null and leaves the row untouched.
			if (source != isSubreport.getElement()) {
				File fileName = FileChooserUtil.loadFile();
				if (fileName != null) {
					this.selectedFile = fileName;
					// Reuses an existing selectedFile child, or creates one at index 0, so a row
					// holds at most one pending file, which saveIt consumes.
					Node n = this.node.getChildNamed(DtoFieldConstants.selectedFile);
					if (n == null) {
						n = new Node();
						n.setName(DtoFieldConstants.selectedFile);
						this.node.addChild(n, 0);
					}
					n.setValue(this.selectedFile, 0);
					this.file.setText(this.selectedFile.getPath());
				}
			}
		}
	}
	
	@Override
	public void statusChanged(File file, FileTransferState state) {
	}
	
	@Override
	public void exceptionOccurred(Exception exception) {
	}
	
}
