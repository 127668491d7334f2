package com.ebay.services.trading;

/**
 * 
 *             Defines the different possible Values for ShippingFeatures tags. 
 *             CustomCode is a reserved value.
 *           
 * 
 * <p>Java class for ShippingFeatureCodeType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ShippingFeatureCodeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="DeliveryConfirmation"/>
 *     &lt;enumeration value="SignatureConfirmation"/>
 *     &lt;enumeration value="StealthPostage"/>
 *     &lt;enumeration value="SaturdayDelivery"/>
 *     &lt;enumeration value="Other"/>
 *     &lt;enumeration value="NotDefined"/>
 *     &lt;enumeration value="CustomCode"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
public enum ShippingFeatureCodeType {

    
    /**
     *          DeliveryConfirmation
     *        
     * 
     */
    DeliveryConfirmation,

    /**
     *          SignatureConfirmation
     *        
     * 
     */
    SignatureConfirmation,

    /**
     *          StealthPostage
     *        
     * 
     */
    StealthPostage,

    /**
     *          SaturdayDelivery
     *        
     * 
     */
    SaturdayDelivery,

    /**
     *          Other
     *        
     * 
     */
    Other,

    /**
     *          NotDefined
     *        
     * 
     */
    NotDefined,

    /**
     *          CustomCode
     *        
     * 
     */
    CustomCode;

}
