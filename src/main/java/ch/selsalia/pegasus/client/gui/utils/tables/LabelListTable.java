/*
 * Lists the sheet files of a node in a read-only table, one row per child node, showing upload
 * user, upload time and pax configuration. Each row's view button downloads the row's sheet file
 * on a background loader and opens a preview. A loading animation is shown while this runs and
 * hidden when it succeeds or fails.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.GeneralInfoSheetComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LabelListTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public LabelListTable() {
		// Constructed with the empty string for both text arguments, so no button label is
		// supplied.
		super(false, "", false, false, ""); //$NON-NLS-1$
		setSortDirection(true);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// User, Date and the button column have fixed widths, and the Date column uses the shared
		// date-time width constant.
		columns.add(new TableColumnInfo(Words.User, null, null, null, "", 120, 120, 120)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.PaxCount, null, null, null, "", 40, 40, 40)); //$NON-NLS-1$
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); //$NON-NLS-1$
		columns.get(0).setxExpand(0D);
		columns.get(1).setxExpand(0D);
		// Only the PaxCount column (index 2) has a non-zero x expand.
		columns.get(2).setxExpand(1D);
		columns.get(3).setxExpand(0D);
		super.setModel(new Table2Model(columns, model -> createRow(model)));
	}

	/**
	 * Builds a row from the default panel; its components are added in column order, and the
	 * layout fills the three text cells and keeps the button at a fixed size.
	 */
	private Table2RowPanel createRow(final Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {
			@Override
			public Object getObject4Column(int column) {
				// Column 0 gives the upload user and column 1 the upload time; every other index,
				// including pax count and the button column, gives the pax configuration.
				switch (column) {
				case 0:
					return getModel().getNode().getChildNamed(GeneralInfoSheetComplete_.sheet, PegasusFileComplete_.uploadUser).getValue();
				case 1:
					return getModel().getNode().getChildNamed(GeneralInfoSheetComplete_.sheet, PegasusFileComplete_.uploadTime).getValue();
				default:
					return getModel().getNode().getChildNamed(GeneralInfoSheetComplete_.paxConfig).getValue();
				}
			}
		};
		// The user and time labels read the sheet's uploadUser and uploadTime children and format
		// them with the registered user and date-time converters.
		row.addLayoutComponent(
				new TextLabel(m.getNode().getChildNamed(
						new DtoField<?>[] { GeneralInfoSheetComplete_.sheet, PegasusFileComplete_.uploadUser }),
						ConverterRegistry.getConverter(UserConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(
				new TextLabel(m.getNode().getChildNamed(GeneralInfoSheetComplete_.sheet, PegasusFileComplete_.uploadTime),
						ConverterRegistry.getConverter(DateTimeConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The pax configuration label has no converter.
		row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(GeneralInfoSheetComplete_.paxConfig)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		ViewButton viewButton = new ViewButton();
		viewButton.addButtonListener(new ButtonListener() {

			@Override
			public void buttonPressed(Button source, int x, int y) {
				// The animation is shown before the loader is started, and the invoker below hides
				// it again on either outcome.
				showLoadingAnimation(Words.OpenSheet);
				ThreadSafeExecutable run = new ThreadSafeExecutable() {

					@Override
					public Node<?> loadData() throws Exception {
						// Runs inside the background loader; it reads the sheet child by name,
						// downloads the file, opens a preview and returns no node.
						File f = FileTransferUtil.download((PegasusFileComplete) m.getNode().getChildNamed("sheet").getValue()); //$NON-NLS-1$
						PrintPopupToolkit.previewFile(f);
						return null;
					}

					@Override
					public RemoteLoader getInvoker() {
						// Both the success and the error callback only hide the animation; an
						// error is not shown here.
						return new RemoteLoader() {

							@Override
							public void remoteObjectLoaded(Node<?> node) {
								hideLoadingAnimation();
							}

							@Override
							public void errorOccurred(ClientException exception) {
								hideLoadingAnimation();
							}
						};
					}

					@Override
					public long getID() {
						return 0;
					}
				};
				ThreadSafeLoader.run(run);
			}
		});
		row.addLayoutComponent(viewButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}

}
