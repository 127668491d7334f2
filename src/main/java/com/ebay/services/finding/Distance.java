package com.ebay.services.finding;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.jxb.annotation.Text;

/**
* 
* This type is used to hold the information about the distance between seller
* location and buyer/searching the location.
* 
*/
@Root(name = "Distance")
@Namespace(prefix = "", namespaceURI = "http://www.ebay.com/marketplace/search/v1/services")
public class Distance
{

   /**
    * The value of the distance between the buyer/searcher and the seller
    * specified in units.
    * 
    */
   @Text
   public double value;

   /**
    * The unit of the distance value returned.
    * 
    */
   @Attribute(name = "unit")
   public String unit;
}
