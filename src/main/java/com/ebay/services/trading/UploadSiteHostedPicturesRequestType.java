/*
 * Request body for uploading site-hosted pictures, built on AbstractRequestType, whose inherited
 * members are not declared here. Picture content can be set as Base64BinaryType data or as a list
 * of external picture URLs, alongside name, set, upload policy, watermark codes and extension
 * days.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.types.common.trading.AbstractRequestType;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "UploadSiteHostedPicturesRequest")
public class UploadSiteHostedPicturesRequestType extends AbstractRequestType {
  /**
   * Boxed Integer, so it can be null rather than defaulting to 0.
   */
  @Element(name = "ExtensionInDays")
  public Integer extensionInDays;
  @ElementList(entry = "ExternalPictureURL")
  public List<String> externalPictureURL;
  @Element(name = "PictureData")
  public Base64BinaryType pictureData;
  @Element(name = "PictureName")
  public String pictureName;
  @Element(name = "PictureSet")
  public PictureSetCodeType pictureSet;
  @Element(name = "PictureSystemVersion")
  public Integer pictureSystemVersion;
  @Element(name = "PictureUploadPolicy")
  public PictureUploadPolicyCodeType pictureUploadPolicy;
  @ElementList(entry = "PictureWatermark")
  public List<PictureWatermarkCodeType> pictureWatermark;
}
