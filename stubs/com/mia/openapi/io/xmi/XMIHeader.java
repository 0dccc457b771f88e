// Stand-in for the host's XMIHeader.
package com.mia.openapi.io.xmi;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XMIHeader extends DefaultHandler
{
  String xmiVersion;

  private String metamodelVersion = "";

  public void startElement(final String namespace, final String localName, final String name, final Attributes attributes)
  {
    if (name.equals("XMI"))
    {
      this.xmiVersion = attributes.getValue("xmi.version");
    }
    else if (name.equals("XMI.metamodel"))
    {
      this.metamodelVersion = attributes.getValue("xmi.version");
    }
  }

  public XMIVersion getXMIVersion()
  {
    return XMIVersion.valueOf("XMI_1_" + this.xmiVersion.charAt(2));
  }

  public String getMetamodelVersion()
  {
    return this.metamodelVersion;
  }
}
