package com.ebay.msdk.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps the default locale to one of the supported eBay sites, providing its site id
 * and global id.
 *
 */
public final class EbaySite {


	/**
     * The Site enum contains the various supported eBay sites.
     * 
     */
    enum Site {
    
        EBAY_MAIN(0, "EBAY-US"),   // US
        EBAY_CA(2, "EBAY-ENCA"),   // Canada
        EBAY_UK(3, "EBAY-GB"),   // UK
        EBAY_AU(15, "EBAY-AU"),  // Australia
        EBAY_AT(16, "EBAY-AT"),  // Austria
        EBAY_BE_FR(23, "EBAY-FRBE"),// Belgium, French
        EBAY_FR(71, "EBAY-FR"),  // France
        EBAY_DE(77, "EBAY-DE"),  // Germany
        EBAY_IT(101, "EBAY-IT"),  // Italy
        EBAY_BE_NL(123, "EBAY-NLBE"),// Belgium, Dutch
        EBAY_NL(146, "EBAY-NL"),  // Netherlands
        EBAY_ES(186, "EBAY-ES"),  // Spain
        EBAY_CH(193, "EBAY-CH"),  // Switzerland
        EBAY_HK(201, "EBAY-HK"),  // Hong Kong
        EBAY_IN(203, "EBAY-IN"),  // India
        EBAY_IE(205, "EBAY-IE"),  // Ireland
        EBAY_MY(207, "EBAY-MY"),  // Malaysia
        EBAY_QUEBEC(210, "EBAY-FRCA"),// Canada, French
        EBAY_PH(211, "EBAY-PH"),  // Philippines
        EBAY_PL(212, "EBAY-PL"),  // Poland
        EBAY_SE(218, "EBAY-SE"),  // Sweden
        EBAY_SG(216, "EBAY-SG"), // Singapore
        ;

        /**
         * mSDK site id
         */
        private final int siteId;

        /**
         * mSDK site global id
         */
        private final String globalId;


        /**
         * Construct a Site
         * 
         * @param siteId
         * @param globalId
         */
        Site(final int siteId, final String globalId) {
            this.siteId = siteId;
            this.globalId = globalId;

            // Each constant indexes itself by id. A duplicate id would replace the earlier
            // constant, so ids must stay unique.
            SiteIndex.sitesById.put(siteId, this);

        }

        /**
         * Lookup Site by id
         * 
         * @param siteId
         * @return Site
         */
        public static Site get(final int siteId) {
            // Returns null for an id that no constant registered.
            return SiteIndex.sitesById.get(siteId);

        }

        /**
         * @return global Id
         */
        public final String getGlobalId() {
            return globalId;
        }

        /**
         * @return Site id
         */
        public final int getId() {
            return siteId;
        }

        /**
         * The enum constructor cannot touch static fields of the enum itself, because the
         * constants are built before those fields. This nested holder is initialized on first use,
         * so the map already exists when each constant registers.
         */
        static final class SiteIndex {
            static final Map<Integer, Site> sitesById = new HashMap<Integer, Site>();
        }
    }

    /**
     * Keys are in the form produced by Locale.toString(), language then country, such as "fr_CA".
     * The map is only filled in the static block below.
     */
    private static Map<String, Site> siteMap = new HashMap<String, Site>();
    static {
        siteMap.put("en_US", Site.EBAY_MAIN);
        siteMap.put("en_CA", Site.EBAY_CA);
        siteMap.put("en_GB", Site.EBAY_UK);
        siteMap.put("en_AU", Site.EBAY_AU);
        siteMap.put("de_AT", Site.EBAY_AT);
        siteMap.put("fr_BE", Site.EBAY_BE_FR);
        siteMap.put("fr_FR", Site.EBAY_FR);
        siteMap.put("de_DE", Site.EBAY_DE);
        siteMap.put("it_IT", Site.EBAY_IT);
        siteMap.put("nl_BE", Site.EBAY_BE_NL);
        siteMap.put("nl_NL", Site.EBAY_NL);
        siteMap.put("es_ES", Site.EBAY_ES);
        siteMap.put("de_CH", Site.EBAY_CH);
        siteMap.put("en_HK", Site.EBAY_HK);
        siteMap.put("en_IN", Site.EBAY_IN);
        siteMap.put("en_IE", Site.EBAY_IE);
        siteMap.put("ms_MY", Site.EBAY_MY);
        siteMap.put("fr_CA", Site.EBAY_QUEBEC);
        siteMap.put("en_PH", Site.EBAY_PH);
        siteMap.put("pl_PL", Site.EBAY_PL);
        siteMap.put("en_SG", Site.EBAY_SG);
        siteMap.put("sv_SE", Site.EBAY_SE);
    }

    /**
     * Site id for the default locale, falling back to the US site.
     * 
     * @return site id
     */
    public static int getSiteId() {
        // A locale with a variant or script, or a pair that is not listed, finds no entry and
        // falls back to US. For example, fr_CA gives 210 and ja_JP gives 0.
        Site site = siteMap.get(Locale.getDefault().toString());
        if (site != null) return site.getId();
        else return siteMap.get(Locale.US.toString()).getId();
    }
    
    public static String getSiteGlobalId() {
        // Same lookup and fallback as getSiteId. For example, fr_CA gives "EBAY-FRCA", and an
        // unlisted locale gives "EBAY-US".
        Site site = siteMap.get(Locale.getDefault().toString());
        if (site != null) return site.getGlobalId();
        else return siteMap.get(Locale.US.toString()).getGlobalId();
    }
}
