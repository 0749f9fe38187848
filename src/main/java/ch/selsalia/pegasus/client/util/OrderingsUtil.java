/*
 * Sorts submodule types, and submodule rights by their module's type, in the fixed order of
 * getExplicitList. It uses Guava's explicit ordering, which ranks a value by its index in that
 * list.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.util.Arrays;
import java.util.List;

public class OrderingsUtil {

    public static List<SubModuleTypeE> getExplicitList() {
        return Arrays.asList(SubModuleTypeE.ANALYSIS_EXPORT, SubModuleTypeE.ANALYSIS_PRINT, SubModuleTypeE.ANALYSIS_ACTION, SubModuleTypeE.ANALYSIS_INFO,
                SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, SubModuleTypeE.TOOL, SubModuleTypeE.PRINT, SubModuleTypeE.EXPORT, SubModuleTypeE.INFO, SubModuleTypeE.ACTION,
                SubModuleTypeE.DELETE_RESTORE);
    }

    public static Ordering<SubModuleTypeE> getSubModuleTypeOrdering() {
        // Comparing a type not in the list throws a ClassCastException. For example,
        // ANALYSIS_EXPORT (index 0) sorts before DELETE_RESTORE (index 10).
        return Ordering.explicit(getExplicitList());
    }

    public static Ordering<SubModuleAccessRightComplete> getSubModuleOrderingByType() {
        return Ordering.explicit(getExplicitList()).onResultOf(new Function<SubModuleAccessRightComplete, SubModuleTypeE>() {

            @Override
            public SubModuleTypeE apply(SubModuleAccessRightComplete submodule) {
                // Each compared submodule must have a module, since its type is read from it
                // directly.
                return submodule.getModule().getType();
            }
        });
    }

}
