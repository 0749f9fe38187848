/*
 * Shows a read-only history of label specification entries. Each row shows the update date, the
 * user, the validity start and the approval flag, plus a button that opens the attached
 * specification file. The constructor declares five columns and gives the model a row factory, and
 * createRow reads the named children of each row node through converters. The button's listener
 * downloads and previews the file through ThreadSafeLoader. It shows a loading animation first,
 * and both callbacks hide that animation again.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.LabelSpecificationHistoryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LabelSpecificationHistoryTable extends Table2 {

	private static final long	serialVersionUID	= 1L;

	public LabelSpecificationHistoryTable() {
		super(false, "", false, false, "");
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The date-time width plus padding on both sides is passed as the same value in all three
		// width arguments, so the column keeps one width.
		columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth + 2 * getCellPadding(), TableColumnInfo.dateTimeColumnWidth + 2
				* getCellPadding(), TableColumnInfo.dateTimeColumnWidth + 2 * getCellPadding()));
		columns.add(new TableColumnInfo(Words.User, null, null, null, "", 80, 160, 80));
		columns.add(new TableColumnInfo(Words.ValidityStart, null, null, null, "", TableColumnInfo.dateColumnWidth + 2 * getCellPadding(), TableColumnInfo.dateColumnWidth + 2
				* getCellPadding(), TableColumnInfo.dateColumnWidth + 2 * getCellPadding()));
		columns.add(new TableColumnInfo(Words.Approved, null, null, null, "", 70, 100, 70));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 40, 40, 40));

		// The user column is the only one with a nonzero x-expand weight, so it is the only column
		// that can stretch.
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(1);
		columns.get(2).setxExpand(0);
		columns.get(3).setxExpand(0);
		columns.get(4).setxExpand(0);
		this.setModel(new Table2Model(columns, (model) -> createRow(model)));
	}

	/**
	 * Components are added in the same order as the constructor's columns: four labels, then the
	 * button. Reordering one list without the other puts cells under the wrong headers.
	 */
	private Table2RowPanel createRow(Table2RowModel model) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);

		row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(LabelSpecificationHistoryComplete_.updateDate), ConverterRegistry.getConverter(DateTimeConverter.class)),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(LabelSpecificationHistoryComplete_.updateUser), ConverterRegistry.getConverter(UserConverter.class)),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(LabelSpecificationHistoryComplete_.validFrom), ConverterRegistry.getConverter(DateConverter.class)),
				DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(LabelSpecificationHistoryComplete_.specificationApproved),
				ConverterRegistry.getConverter(BooleanConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		ViewButton download = new ViewButton();
		download.addButtonListener((source, x, y) -> {
			// The specification is read when the button is clicked, not when the row is built, so
			// a file set on the node later is still found. If it is null there is nothing to open,
			// and the click returns before any animation is shown.
			final PegasusFileComplete specification = (PegasusFileComplete) model.getNode().getChildNamed(LabelSpecificationHistoryComplete_.specification).getValue();
			if (specification == null) {
				return;
			}
			// The animation is shown before the task starts and hidden in both RemoteLoader
			// callbacks, so a failed download or preview does not leave it on screen.
			showLoadingAnimation(Words.OpenSheet);
			// download the specification file in the background and open it in the preview
			ThreadSafeLoader.run(new ThreadSafeExecutable() {
				@Override
				public Node<?> loadData() throws Exception {
					// Download and preview both run inside loadData. It returns null because there
					// is no node to deliver, and remoteObjectLoaded only hides the animation.
					File file = FileTransferUtil.download(specification);
					PrintPopupToolkit.previewFile(file);
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(Node<?> node) {
							hideLoadingAnimation();
						}

						@Override
						public void errorOccurred(ClientException e) {
							hideLoadingAnimation();
						}

					};
				}

				@Override
				public long getID() {
					return 0;
				}
			});
		});
		// The button uses the FIX layout while the labels use FILL, which matches the empty-headed
		// 40-wide last column.
		row.addLayoutComponent(download, DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}

}
