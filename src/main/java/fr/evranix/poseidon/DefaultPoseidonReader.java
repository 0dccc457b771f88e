/*
 * Supplies the base reader's creation hooks: UML 1.3 and UML 1.4 each get a new XMIReader, with
 * the XMI version ignored, and the caller's factory returned unchanged. Each URI gets a
 * PoseidonReaderHandler built on this reader's context.
 */
package fr.evranix.poseidon;

import com.mia.openapi.MIAObjectFactory;
import com.mia.openapi.io.xmi.URI;
import com.mia.openapi.io.xmi.XMIReader;
import com.mia.openapi.io.xmi.XMIVersion;

/**
 * The connector that the host loads: the host's XMI reader and factory serve UML 1.3 and 1.4 alike.
 */
public class DefaultPoseidonReader extends PoseidonReader
{
  protected XMIReader createUML13XMIReader(final XMIVersion xmiVersion)
  {
    return new XMIReader();
  }

  protected MIAObjectFactory createUML13ObjectFactory(final MIAObjectFactory factory)
  {
    return factory;
  }

  protected XMIReader createUML14XMIReader(final XMIVersion xmiVersion)
  {
    return new XMIReader();
  }

  protected MIAObjectFactory createUML14ObjectFactory(final MIAObjectFactory factory)
  {
    return factory;
  }

  protected PoseidonReaderHandler getPoseidonReaderHandler(final URI uri)
  {
    // getContext() is called on each use, so a subclass that overrides it, as the test does,
    // decides the context that reaches the handler.
    return new PoseidonReaderHandler(getContext(), uri);
  }
}
