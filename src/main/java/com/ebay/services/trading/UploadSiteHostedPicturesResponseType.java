/*
 * Upload response extending AbstractResponseType with the picture system version and a
 * SiteHostedPictureDetailsType holding the picture details.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractResponseType;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "UploadSiteHostedPicturesResponse")
public class UploadSiteHostedPicturesResponseType extends AbstractResponseType {
  /**
   * Integer, like the field of the same name in the request type.
   */
  @Element(name = "PictureSystemVersion")
  public Integer pictureSystemVersion;
  @Element(name = "SiteHostedPictureDetails")
  public SiteHostedPictureDetailsType siteHostedPictureDetails;
}
