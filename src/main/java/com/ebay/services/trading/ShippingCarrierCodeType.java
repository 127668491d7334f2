package com.ebay.services.trading;

/**
 * 
 *             Internal code of the shipping carrier.
 *             CustomCode is a reserved value.
 *           
 * 
 * <p>Java class for ShippingCarrierCodeType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ShippingCarrierCodeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="UPS"/>
 *     &lt;enumeration value="USPS"/>
 *     &lt;enumeration value="DeutschePost"/>
 *     &lt;enumeration value="DHL"/>
 *     &lt;enumeration value="Hermes"/>
 *     &lt;enumeration value="iLoxx"/>
 *     &lt;enumeration value="Other"/>
 *     &lt;enumeration value="ColiposteDomestic"/>
 *     &lt;enumeration value="ColiposteInternational"/>
 *     &lt;enumeration value="Chronopost"/>
 *     &lt;enumeration value="Correos"/>
 *     &lt;enumeration value="Seur"/>
 *     &lt;enumeration value="Nacex"/>
 *     &lt;enumeration value="CustomCode"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
public enum ShippingCarrierCodeType {

    
    /**
     *          UPS
     *        
     * 
     */
    UPS,

    /**
     *          USPS
     *        
     * 
     */
    USPS,

    /**
     *          DeutschePost
     *        
     * 
     */
    DeutschePost,

    /**
     *          DHL
     *        
     * 
     */
    DHL,

    /**
     *          Hermes
     *        
     * 
     */
    Hermes,

    /**
     *          iLoxx
     *        
     * 
     */
    iLoxx,

    /**
     *          Other
     *        
     * 
     */
    Other,

    /**
     *          ColiposteDomestic
     *        
     * 
     */
    ColiposteDomestic,

    /**
     *          ColiposteInternational
     *        
     * 
     */
    ColiposteInternational,

    /**
     *          Chronopost
     *        
     * 
     */
    Chronopost,

    /**
     *          Correos
     *        
     * 
     */
    Correos,

    /**
     *          Seur
     *        
     * 
     */
    Seur,

    /**
     *          Nacex
     *        
     * 
     */
    Nacex,

    /**
     *          CustomCode
     *        
     * 
     */
    CustomCode;

}
