/*
 * Orders equipment template variants chronologically by the start date of their validity period,
 * earliest first.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;

import java.sql.Date;
import java.util.Comparator;

public class EquipmentTemplateVariantSorter implements Comparator<EquipmentTemplateVariantComplete> {

    @Override
    public int compare(EquipmentTemplateVariantComplete o1, EquipmentTemplateVariantComplete o2) {

        // Each variant needs a validity period with a start date; equal start dates compare as 0.
        Date d1 = o1.getValidityPeriod().getStartDate();
        Date d2 = o2.getValidityPeriod().getStartDate();
        return d1.compareTo(d2);
    }

}
