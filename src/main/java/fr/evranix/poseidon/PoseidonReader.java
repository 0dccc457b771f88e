/*
 * Reads a model stored in a zip archive. The first entry whose name ends in "xmi" has its XMI
 * header read, and the header picks a UML 1.3 or UML 1.4 reader and factory pair, which subclasses
 * supply. The archive is then opened again and the same entry is parsed in full, with a handler
 * from getPoseidonReaderHandler set on the reader. Each opening of the archive is closed in a
 * finally block. IOException and XMIException are logged as unprocessed and rethrown wrapped in
 * ConnectorNestedException.
 */
package fr.evranix.poseidon;

import com.mia.common.util.IteratorUtils;
import com.mia.openapi.MIAObjectFactory;
import com.mia.openapi.io.model.ConnectorException;
import com.mia.openapi.io.model.ConnectorNestedException;
import com.mia.openapi.io.model.ModelReader;
import com.mia.openapi.io.xmi.URI;
import com.mia.openapi.io.xmi.XMIException;
import com.mia.openapi.io.xmi.XMIHeader;
import com.mia.openapi.io.xmi.XMIHeaderFactory;
import com.mia.openapi.io.xmi.XMIReader;
import com.mia.openapi.io.xmi.XMIVersion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class PoseidonReader extends ModelReader
{
  public Collection readModel(final File modelFile, final MIAObjectFactory factory) throws ConnectorException
  {
    try
    {
      getContext().getLog().processingFile(modelFile);

      Collection instances = null;
      // This archive is used only for the header read; the full parse in the helper readModel
      // opens the file again.
      ZipFile zip = new ZipFile(modelFile);
      XMIHeader header = null;
      try
      {
        final InputStream is = createInputStream(zip);
        header = XMIHeaderFactory.getInstance().readHeader(URI.create(is, modelFile.getPath()));
      }
      finally
      {
        zip.close();
      }

      // The metamodel version decides first: "1.3" or "1.4" alone chooses the pair. Only when it
      // is neither does the XMI version decide, with XMI 1.1 choosing UML 1.3 and any other
      // version UML 1.4. For example, metamodel "1.4" with XMI 1.1 still goes to UML 1.4.
      if (header.getMetamodelVersion().equals("1.3")) // Forced to UML1.3
      {
        instances = readModel(createUML13XMIReader(header.getXMIVersion()), modelFile, createUML13ObjectFactory(factory));
      }
      else if (header.getMetamodelVersion().equals("1.4")) // Forced to UML1.4
      {
        instances = readModel(createUML14XMIReader(header.getXMIVersion()), modelFile, createUML14ObjectFactory(factory));
      }
      else if (header.getXMIVersion().equals(XMIVersion.XMI_1_1))
      {
        instances = readModel(createUML13XMIReader(header.getXMIVersion()), modelFile, createUML13ObjectFactory(factory));
      }
      else
      {
        instances = readModel(createUML14XMIReader(header.getXMIVersion()), modelFile, createUML14ObjectFactory(factory));
      }

      getContext().getLog().processedFile(modelFile);
      return instances;
    }
    catch (IOException e)
    {
      // IOException is logged with toString, which keeps the exception class name, while
      // XMIException below logs only its message.
      getContext().getLog().unprocessedFile(modelFile, e.toString());
      throw new ConnectorNestedException(e);
    }
    catch (XMIException e)
    {
      getContext().getLog().unprocessedFile(modelFile, e.getMessage());
      throw new ConnectorNestedException(e);
    }
  }

  protected InputStream createInputStream(final ZipFile zip) throws IOException
  {
    // Entries are checked in archive order and the first match wins; the test is case-sensitive
    // and needs no dot, so a name ending "fooxmi" also matches.
    for (Iterator entries = IteratorUtils.asIterator(zip.entries()); entries.hasNext();)
    {
      final ZipEntry entry = (ZipEntry) entries.next();
      if (entry.getName().endsWith("xmi"))
      {
        return zip.getInputStream(entry);
      }
    }
    // Reached when nothing matches, including an empty archive; as an IOException it is logged and
    // wrapped by readModel.
    throw new FileNotFoundException("no XMI file found in " + zip.getName());
  }

  protected abstract XMIReader createUML13XMIReader(XMIVersion xmiVersion) throws XMIException;

  protected abstract MIAObjectFactory createUML13ObjectFactory(MIAObjectFactory factory) throws XMIException;

  protected abstract XMIReader createUML14XMIReader(XMIVersion xmiVersion) throws XMIException;

  protected abstract MIAObjectFactory createUML14ObjectFactory(MIAObjectFactory factory) throws XMIException;

  protected abstract PoseidonReaderHandler getPoseidonReaderHandler(URI uri);

  protected Collection readModel(final XMIReader reader, final File modelFile, final MIAObjectFactory factory) throws IOException,
    XMIException
  {
    ZipFile zip = new ZipFile(modelFile);
    try
    {
      final InputStream is = createInputStream(zip);
      final URI uri = URI.create(is, modelFile.getPath());

      // A new handler is made for each read from this document's URI and set before read, so the
      // reader's callbacks during parsing go to it.
      final PoseidonReaderHandler handler = getPoseidonReaderHandler(uri);

      reader.setHandler(handler);

      final Collection instances = reader.read(uri, factory);

      // Closed only on success; on failure, closing the ZipFile in finally also closes the streams
      // it handed out.
      is.close();

      return instances;
    }
    finally
    {
      zip.close();
    }
  }
}
