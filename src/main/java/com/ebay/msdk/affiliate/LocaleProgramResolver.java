/*
 * Chooses the affiliate program for the device by looking up the default locale's string form,
 * such as "de_AT", in a fixed table, and falls back to the US program when that locale is not
 * listed. AffiliateTrackingManager calls it wherever no program was supplied.
 */
package com.ebay.msdk.affiliate;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class LocaleProgramResolver {

    private static Map<String, ProgramID> localeToProgram = new HashMap<String, ProgramID>();

    static {
        localeToProgram.put("en_US", ProgramID.US);
        localeToProgram.put("en_IE", ProgramID.IE);
        localeToProgram.put("de_AT", ProgramID.AT);
        localeToProgram.put("en_AU", ProgramID.AU);
        localeToProgram.put("fr_BE", ProgramID.BE);
        // Both Belgian languages map to the same program, so the table is many-to-one.
        localeToProgram.put("nl_BE", ProgramID.BE);
        localeToProgram.put("en_CA", ProgramID.CA);
        localeToProgram.put("fr_FR", ProgramID.FR);
        localeToProgram.put("de_DE", ProgramID.DE);
        localeToProgram.put("it_IT", ProgramID.IT);
        localeToProgram.put("es_ES", ProgramID.ES);
        localeToProgram.put("de_CH", ProgramID.CH);
        localeToProgram.put("en_GB", ProgramID.UK);
        localeToProgram.put("nl_NL", ProgramID.NL);
    }
    
    public static ProgramID getDefaultProgramId() {
        // The default locale is read on every call rather than cached; a locale with a variant,
        // such as "en_US_POSIX", matches no key and takes the fallback.
        ProgramID programId = localeToProgram.get(Locale.getDefault().toString());
        if (programId == null) {
            // The "en_US" key is always present, so the result is never null.
            programId = localeToProgram.get(Locale.US.toString());
        }
        return programId;
    }

}
