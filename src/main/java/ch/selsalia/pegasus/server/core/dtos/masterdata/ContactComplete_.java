/*
 * Declares typed field descriptors for the contact DTO, which covers a person's name and role, a
 * postal address, phone and mail channels, company details and attached files. Each descriptor is
 * built once at class load through the inherited field, simpleType and collectionType factories,
 * so callers can name contact properties by constant. Unlike most holders in this package, it has
 * clientOId and id but no deleteTime, deleteUser or isDeleted descriptors.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.List;

@SuppressWarnings("unused")
public final class ContactComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * Location and building identifiers come first, followed by the street-level address parts;
     * every address part is a plain string, including streetNumber and zipCode, so no numeric form
     * is assumed.
     */
    public static final DtoField<String> locationIdentifier = field("locationIdentifier", simpleType(String.class));
    public static final DtoField<String> buildingIdentifier = field("buildingIdentifier", simpleType(String.class));
    public static final DtoField<String> street = field("street", simpleType(String.class));
    public static final DtoField<String> streetNumber = field("streetNumber", simpleType(String.class));
    public static final DtoField<String> fax = field("fax", simpleType(String.class));
    public static final DtoField<String> district = field("district", simpleType(String.class));
    public static final DtoField<String> city = field("city", simpleType(String.class));
    public static final DtoField<String> country = field("country", simpleType(String.class));
    public static final DtoField<String> email = field("email", simpleType(String.class));
    /**
     * Person fields: the first name, function, last name and title are all stored as free strings.
     */
    public static final DtoField<String> firstName = field("firstName", simpleType(String.class));
    public static final DtoField<String> function = field("function", simpleType(String.class));
    public static final DtoField<String> lastName = field("lastName", simpleType(String.class));
    public static final DtoField<String> mobile = field("mobile", simpleType(String.class));
    /**
     * sitaCode and station are free strings, kept apart from the postal address fields.
     */
    public static final DtoField<String> sitaCode = field("sitaCode", simpleType(String.class));
    public static final DtoField<String> station = field("station", simpleType(String.class));
    public static final DtoField<String> tel = field("tel", simpleType(String.class));
    public static final DtoField<String> title = field("title", simpleType(String.class));
    public static final DtoField<String> zipCode = field("zipCode", simpleType(String.class));
    public static final DtoField<String> province = field("province", simpleType(String.class));
    public static final DtoField<String> poBox = field("poBox", simpleType(String.class));
    public static final DtoField<String> homePage = field("homePage", simpleType(String.class));
    /**
     * salutation refers to a nested SalutationComplete DTO rather than to a text value.
     */
    public static final DtoField<SalutationComplete> salutation = field("salutation", simpleType(SalutationComplete.class));
    public static final DtoField<String> countryCode = field("countryCode", simpleType(String.class));
    public static final DtoField<String> companyName = field("companyName", simpleType(String.class));
    /**
     * image and companyNumber are both typed with PegasusFileComplete, so each of them holds a
     * file DTO.
     */
    public static final DtoField<PegasusFileComplete> image = field("image", simpleType(PegasusFileComplete.class));
    public static final DtoField<PegasusFileComplete> companyNumber = field("companyNumber", simpleType(PegasusFileComplete.class));
    /**
     * vatNumbers is the only collection here; collectionType wraps the String element type in a
     * List, so a contact can carry several VAT numbers.
     */
    public static final DtoField<List<String>> vatNumbers = field("vatNumbers", collectionType(List.class, simpleType(String.class)));
    public static final DtoField<Boolean> standalone = field("standalone", simpleType(Boolean.class));
    /**
     * standalone and solarCompanyType are Boolean wrappers, so a reader must allow for null
     * alongside true and false.
     */
    public static final DtoField<Boolean> solarCompanyType = field("solarCompanyType", simpleType(Boolean.class));

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ContactComplete_() {
	// nop
    }

}
