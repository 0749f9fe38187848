/*
 * Each listed overview screen is created by reflection, and its column list is read through
 * getTableColumnInfo. For every column that has a sort key, the test writes that key into
 * ScreenTableView's currentColumnAttribute field. It then builds the search configuration and
 * checks that its sort column is that same key.
 */
package ch.selsalia.pegasus.client.gui.modules.profitandloss;

import ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05.OPRP05MeasurementModule;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import javax.swing.JLabel;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Sorting an overview by a column header hands that column's sort key to the screen's search
 * configuration, which takes only its own column enum.
 */
class OverviewSortColumnTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @ParameterizedTest
    @ValueSource(classes = {ProfitAndLossModule.class, OPRP05MeasurementModule.class})
    void everySortableColumnReachesTheSearch(Class<? extends ScreenTableView<?, ?>> type) throws Exception {
        // Each listed screen needs a no-argument constructor.
        ScreenTableView<?, ?> screen = type.getDeclaredConstructor().newInstance();
        // getDeclaredMethod searches only the screen class itself, so each listed screen must
        // declare getTableColumnInfo directly rather than inherit it.
        Method columns = type.getDeclaredMethod("getTableColumnInfo");
        columns.setAccessible(true);
        // The field is looked up on ScreenTableView, where it is declared. Setting it plays the
        // part of a click on a column header.
        Field sorted = ScreenTableView.class.getDeclaredField("currentColumnAttribute");
        sorted.setAccessible(true);
        int sortable = 0;
        for (Object info : (List<?>) columns.invoke(screen)) {
            Enum<?> key = ((TableColumnInfo) info).getColumnAttribute();
            // A column without an attribute cannot be sorted and is skipped.
            if (key != null) {
                sorted.set(screen, key);
                // No filter, no value and no reset are passed, so the only input that changes
                // between iterations is the sort column.
                ASearchConfiguration<?, ?> c = screen.getModuleSearchParameters(null, null, false, false, new JLabel());
                assertEquals(key, c.getSortColumn());
                sortable++;
            }
        }
        // Stops a screen with no sortable columns from passing without any check at all.
        assertTrue(sortable > 0);
    }
}
