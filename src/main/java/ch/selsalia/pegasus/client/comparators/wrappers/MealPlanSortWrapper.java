/*
 * Sort key for one meal plan choice, taken from its service schedule, part and choice. Instances
 * compare by cabin class sequence number, then service type, then part number, then choice number,
 * each ascending. The first difference decides the order. The setters let callers overwrite any
 * key after construction.
 */
package ch.selsalia.pegasus.client.comparators.wrappers;

import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;

public class MealPlanSortWrapper implements Comparable<MealPlanSortWrapper> {

    private Integer cabinClassNo;
    private Integer serviceTypeNo;
    private Integer partNo;
    private Integer choiceNo;

    public MealPlanSortWrapper(CateringServiceScheduleComplete cs, CateringServicePartComplete csp,
            CateringServicePartChoiceComplete cspc) {
        setCabinClassNo(cs.getCurrentVariant().getCabinClass().getSequenceNumber());
        // The service type key is the hash code of the type's code string, so service types are
        // grouped together but ordered by hash value, not alphabetically.
        setServiceTypeNo(cs.getCurrentVariant().getType().getCode().hashCode());
        setPartNo(csp.getNumber());
        setChoiceNo(cspc.getNumber());
    }

    public Integer getCabinClassNo() {
        return cabinClassNo;
    }

    public void setCabinClassNo(Integer cabinClassNo) {
        this.cabinClassNo = cabinClassNo;
    }

    public Integer getServiceTypeNo() {
        return serviceTypeNo;
    }

    public void setServiceTypeNo(Integer serviceTypeNo) {
        this.serviceTypeNo = serviceTypeNo;
    }

    public Integer getPartNo() {
        return partNo;
    }

    public void setPartNo(Integer partNo) {
        this.partNo = partNo;
    }

    public Integer getChoiceNo() {
        return choiceNo;
    }

    public void setChoiceNo(Integer choiceNo) {
        this.choiceNo = choiceNo;
    }

    @Override
    public int compareTo(MealPlanSortWrapper o) {

        // Each step compares the two keys, and a nonzero result returns at once. For example,
        // cabin classes 1 and 2 give -1, so the first wrapper sorts earlier and the later keys are
        // never read.
        int classCheck = cabinClassNo - o.getCabinClassNo();
        if (classCheck != 0) {
            return classCheck;
        }

        int serviceCheck = Integer.compare(serviceTypeNo, o.getServiceTypeNo());
        if (serviceCheck != 0) {
            return serviceCheck;
        }

        int partCheck = partNo - o.getPartNo();
        if (partCheck != 0) {
            return partCheck;
        }

        int choiceCheck = choiceNo - o.getChoiceNo();
        if (choiceCheck != 0) {
            return choiceCheck;
        }
        // All four keys match, so the two entries count as equal.
        return 0;
    }

}
