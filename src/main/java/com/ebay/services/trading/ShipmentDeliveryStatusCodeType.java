package com.ebay.services.trading;

/**
 * 
 *             Defines all possible delivery status codes of Shipments. 
 *             CustomCode is a reserved value.
 *           
 * 
 * <p>Java class for ShipmentDeliveryStatusCodeType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ShipmentDeliveryStatusCodeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="Created"/>
 *     &lt;enumeration value="DroppedOff"/>
 *     &lt;enumeration value="InTransit"/>
 *     &lt;enumeration value="Delivered"/>
 *     &lt;enumeration value="Returned"/>
 *     &lt;enumeration value="Canceled"/>
 *     &lt;enumeration value="LabelPrinted"/>
 *     &lt;enumeration value="Unconfirmed"/>
 *     &lt;enumeration value="Unknown"/>
 *     &lt;enumeration value="Error"/>
 *     &lt;enumeration value="CustomCode"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
public enum ShipmentDeliveryStatusCodeType {

    
    /**
     *          Created
     *        
     * 
     */
    Created,

    /**
     *          DroppedOff
     *        
     * 
     */
    DroppedOff,

    /**
     *          InTransit
     *        
     * 
     */
    InTransit,

    /**
     *          Delivered
     *        
     * 
     */
    Delivered,

    /**
     *          Returned
     *        
     * 
     */
    Returned,

    /**
     *          Canceled
     *        
     * 
     */
    Canceled,

    /**
     *          LabelPrinted
     *        
     * 
     */
    LabelPrinted,

    /**
     *          Unconfirmed
     *        
     * 
     */
    Unconfirmed,

    /**
     *          Unknown
     *        
     * 
     */
    Unknown,

    /**
     *          Error
     *        
     * 
     */
    Error,

    /**
     *          CustomCode
     *        
     * 
     */
    CustomCode;

}
