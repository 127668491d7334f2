/*
 * Lists the affiliate programs, each carrying three string codes: a program id, a rotation id that
 * AffiliateTrackingManager puts in the rover URL path, and a vector id it sends as icep_vectorid.
 * Each constant registers itself under its program id in a side map as it is built, so get can
 * turn a numeric id back into its constant.
 */
package com.ebay.msdk.affiliate;

import java.util.HashMap;
import java.util.Map;

/*****************
 * Enumeration of the possible values for the affiliate tracking family of
 * functions' eBay program identifier parameter.
 * 
 *
 */
public enum ProgramID {
    US("1", "711-53200-19255-0", "281281"), 
    IE("2", "5282-53468-19255-0", "281491"), 
    AT("3", "5221-53469-19255-0", "281611"), 
    AU("4", "705-53470-19255-0", "281641"), 
    BE("5", "1553-53471-19255-0", "281581"), 
    CA("7", "706-53473-19255-0", "281551"), 
    FR("10", "709-53476-19255-0", "281311"), 
    DE("11", "707-53477-19255-0", "281521"), 
    IT("12", "724-53478-19255-0", "281461"), 
    ES("13", "1185-53479-19255-0", "281401"), 
    CH("14", "5222-53480-19255-0", "281371"), 
    UK("15", "710-53481-19255-0", "281341"), 
    NL("16", "1346-53482-19255-0", "281431"), 
    /**
     * Some constants share rotation or vector ids with others, but every program id is distinct,
     * so no registration in the lookup map overwrites another.
     */
    HALF_US("17", "8971-56017-19255-0", "281281"), 
    US_Classifieds("19", "711-53200-19255-0", "281281"), 
    UK_Classifieds("20", "710-53481-19255-0", "281341"), 
    FR_Classifieds("21", "709-53476-19255-0", "281751");

    public final String getProgramId() {
        return programId;
    }

    public final String getRotationId() {
        return rotationId;
    }

    public final String getVectorId() {
        return vectorId;
    }

    private final String programId;
    private final String rotationId;
    private final String vectorId;

    ProgramID(String programId, String rotationId, String vectorId) {
        this.programId = programId;
        this.rotationId = rotationId;
        this.vectorId = vectorId;
        // Enum constructors may not use the enum's own non-constant static fields, so the map
        // lives in a nested class that is initialized on its first use here.
        ProgramIdLookup.byId.put(programId, this);
    }

    /**
     * Looks up by the decimal string of the number, so get(7) returns CA, while ids with no
     * constant, such as 6 or 18, return null.
     */
    public static ProgramID get(int program) {
        // keys are stored as strings
        return ProgramIdLookup.byId.get(String.valueOf(program));
    }

    static final class ProgramIdLookup {

        static final Map<String, ProgramID> byId = new HashMap<String, ProgramID>();

        private ProgramIdLookup() {
            // Disallow instantiation of this class
        }
    }
};
