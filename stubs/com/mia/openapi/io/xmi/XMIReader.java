// Stand-in for the host's XMIReader.
package com.mia.openapi.io.xmi;

import com.mia.openapi.MIAObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMIReader
{
  private DefaultReaderHandler handler;

  public void setHandler(final DefaultReaderHandler handler)
  {
    this.handler = handler;
  }

  public Collection read(final URI uri, final MIAObjectFactory factory) throws XMIException
  {
    final Collection<Object> instances = new ArrayList<Object>();
    this.handler.resolvingURI(uri);
    try
    {
      SAXParserFactory.newInstance().newSAXParser().parse(uri.getInputStream(), new DefaultHandler()
      {
        public void startElement(final String namespace, final String localName, final String name, final Attributes attributes)
          throws SAXException
        {
          if (handler.isAborted())
          {
            throw new SAXException("reading aborted");
          }
          if (attributes.getValue("xmi.id") != null)
          {
            instances.add(factory.create(name));
          }
          final String href = attributes.getValue("href");
          if (href != null && !href.startsWith("#"))
          {
            handler.warning("not following " + href);
          }
        }
      });
    }
    catch (final Exception e)
    {
      this.handler.unresolvedURI(uri);
      throw new XMIException(e.getMessage());
    }
    this.handler.resolvedURI(uri);
    return instances;
  }
}
