// Stand-in for the host's XMIHeaderFactory.
package com.mia.openapi.io.xmi;

import javax.xml.parsers.SAXParserFactory;

public final class XMIHeaderFactory
{
  private static final XMIHeaderFactory INSTANCE = new XMIHeaderFactory();

  public static XMIHeaderFactory getInstance()
  {
    return INSTANCE;
  }

  public XMIHeader readHeader(final URI uri) throws XMIException
  {
    final XMIHeader header = new XMIHeader();
    try
    {
      SAXParserFactory.newInstance().newSAXParser().parse(uri.getInputStream(), header);
    }
    catch (final Exception e)
    {
      throw new XMIException(e.getMessage());
    }
    if (!String.valueOf(header.xmiVersion).matches("1\\.[012]"))
    {
      throw new XMIException("no XMI 1.0, 1.1 or 1.2 document in " + uri);
    }
    return header;
  }
}
