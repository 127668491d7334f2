package com.ebay.services.trading;

/**
 * 
 *             Defines all possible status codes of Shipments. 
 *             CustomCode is a reserved value.
 *           
 * 
 * <p>Java class for ShipmentStatusCodeType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ShipmentStatusCodeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="Active"/>
 *     &lt;enumeration value="Canceled"/>
 *     &lt;enumeration value="CustomCode"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
public enum ShipmentStatusCodeType {

    
    /**
     *          Active
     *        
     * 
     */
    Active,

    /**
     *          Canceled
     *        
     * 
     */
    Canceled,

    /**
     *          CustomCode
     *        
     * 
     */
    CustomCode;

}
