/*
 * Enumerates the company variants that the DTO annotation maps to an entity type. Each constant
 * provides three values through switch statements: a short lowercase code, a two-digit id and a
 * display name. These values are fixed per constant, so a new constant needs a case in all three
 * switches.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.CompanyName")
public enum CompanyNameE {

    FCP, SCK, FPB, RTC, FCT, AFZ, NOPRO;

    /**
     * Returns the short lowercase code for each constant; every constant has a case, so the
     * default is not reached.
     */
    public String geCode() {
	switch (this) {
	case FCP:
	    return "lsgfc";
	case SCK:
	    return "sck";
	case FPB:
	    return "fpb";
	case RTC:
	    return "rtc";
	case FCT:
	    return "fct";
	case AFZ:
	    return "afz";
	case NOPRO:
	    return "nopro";
	default:
	    return "";
	}
    }

    /**
     * Ids run from 01 to 07 in declaration order, as zero-padded two-character strings.
     */
    public String getId() {
	switch (this) {
	case FCP:
	    return "01";
	case SCK:
	    return "02";
	case FPB:
	    return "03";
	case RTC:
	    return "04";
	case FCT:
	    return "05";
	case AFZ:
	    return "06";
	case NOPRO:
	    return "07";
	default:
	    return "";
	}
    }

    @Override
    public String toString() {
	// Gives each constant a readable display name for lists and labels.
	switch (this) {
	case FCP:
	    return "Frist Catering";
	case SCK:
	    return "Sck";
	case FPB:
	    return "First Place";
	case RTC:
	    return "Retail Trade Corp";
	case FCT:
	    return "First Catering Test";
	case AFZ:
	    return "ICT AFZ";
	case NOPRO:
	    return "No Pro";
	default:
	    return "";
	}
    }

}
