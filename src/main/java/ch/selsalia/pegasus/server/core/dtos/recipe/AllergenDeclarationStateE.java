/*
 * Workflow states of an allergen declaration, each with a numeric code, an approved flag and a
 * display label. Lookups go either by label or by code, and both are a linear scan over values().
 * toString gives a shorter text without the numeric prefix. Only SPECIFICATION_APPROVED,
 * ACTIVE_NON_FOOD and MANUALLY_APPROVED are marked approved.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.Objects;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.AllergenDeclarationState")
public enum AllergenDeclarationStateE {
    NEW_NOT_RELEASED(10, false, "10: New Not Released"),
    PROCESSING(20, false, "20: Processing"),
    WAITING_FOR_SUPPLIER(23, false, "23: Waiting for Supplier"),
    SPECIFICATION_PARKED(25, false, "25: Specification parked"),
    WAITING_FOR_QUALITY_GATE_1(30, false, "30: Waiting for Quality Gate 1"),
    QUALITY_GATE_1_APPROVED(40, false, "40: Quality Gate 1 Approved"),
    SPECIFICATION_APPROVED(50, true, "50: Specification approved"),
    ACTIVE_NON_FOOD(55, true, "55: Active non food"),
    SPECIFICATION_BLOCKED(60, false, "60: Specification blocked"),
    MANUALLY_APPROVED(666, true, "666: Manually approved");

    private Integer type;
    /**
     * The constructor always overwrites the false initializer, so each constant's flag comes from
     * its declaration.
     */
    private Boolean approved = false;
    private String nameing;

    private AllergenDeclarationStateE(final Integer type, final Boolean approved, final String nameing) {
        this.type = type;
        this.approved = approved;
        this.nameing = nameing;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    /**
     * Matches the label exactly, including case and prefix: "20: Processing" finds PROCESSING, but
     * "Processing" does not. After the scan, one more label that no constant holds is mapped to
     * NEW_NOT_RELEASED; any other unmatched label yields null.
     */
    public static AllergenDeclarationStateE getType(final String nameing) {
        for (AllergenDeclarationStateE e : AllergenDeclarationStateE.values()) {
            if (e.getNameing().equals(nameing)) {
                return e;
            }
        }
        if (nameing.equals("xx: Changed not released")) {
            return AllergenDeclarationStateE.NEW_NOT_RELEASED;
        }
        return null;
    }

    /**
     * Objects.equals compares the boxed codes by value. So 23 returns WAITING_FOR_SUPPLIER, while
     * 35, which lies between two codes, returns null, as does null.
     */
    public static AllergenDeclarationStateE getType(final Integer type) {
        for (AllergenDeclarationStateE e : AllergenDeclarationStateE.values()) {
            if (Objects.equals(e.getType(), type)) {
                return e;
            }
        }
        return null;
    }

    /**
     * This text differs from getNameing: PROCESSING gives "Processing" here but "20: Processing"
     * there. So getType(String) has to be given the label, not this text.
     */
    @Override
    public String toString() {
        switch (this) {
            case NEW_NOT_RELEASED:
                return "new not realeased";
            case PROCESSING:
                return "Processing";
            case WAITING_FOR_SUPPLIER:
                return "Waiting for Supplier";
            case SPECIFICATION_PARKED:
                return "Specification parked";
            case WAITING_FOR_QUALITY_GATE_1:
                return "Waiting for Quality Gate 1";
            case QUALITY_GATE_1_APPROVED:
                return "Quality Gate 1 approved";
            case SPECIFICATION_APPROVED:
                return "Specification approved";
            case ACTIVE_NON_FOOD:
                return "Active non food";
            case SPECIFICATION_BLOCKED:
                return "Specification blocked";
            case MANUALLY_APPROVED:
                return "Manually approved";
            // Only reached by a constant added without its own case above.
            default:
                return "";
        }
    }

    public Boolean getApproved() {
        return this.approved;
    }

    public void setApproved(final Boolean approved) {
        this.approved = approved;
    }

    public String getNameing() {
        return this.nameing;
    }

    public void setNameing(final String nameing) {
        this.nameing = nameing;
    }

}
