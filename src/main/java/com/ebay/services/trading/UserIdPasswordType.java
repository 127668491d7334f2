/*
 * Groups application, developer and certificate identifiers with a username and password, all as
 * plain public strings with no checks, plus an unannotated any list.
 */
package com.ebay.services.trading;

import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;

import java.util.List;

@Namespace(namespaceURI = "urn:ebay:apis:eBLBaseComponents", prefix = "")
@Root(name = "UserIdPasswordType")
public class UserIdPasswordType {
  @Element(name = "AppId")
  public String appId;
  @Element(name = "AuthCert")
  public String authCert;
  @Element(name = "DevId")
  public String devId;
  @Element(name = "Password")
  public String password;
  @Element(name = "Username")
  public String username;
  public List<Object> any;
}
