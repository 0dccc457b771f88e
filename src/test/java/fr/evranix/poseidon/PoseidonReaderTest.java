/*
 * Runs DefaultPoseidonReader end to end on one-entry zips written to temp files. Its subclass
 * keeps every log line in a StringBuilder, takes its abort state from a field, and records which
 * UML reader hook ran. Each test then checks the returned instances, the log text or the recorded
 * versions.
 */
package fr.evranix.poseidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mia.openapi.io.model.ConnectorException;
import com.mia.openapi.io.model.Log;
import com.mia.openapi.io.model.ModelReaderContext;
import com.mia.openapi.io.xmi.XMIReader;
import com.mia.openapi.io.xmi.XMIVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

/**
 * Tests DefaultPoseidonReader and its handler on zips written here, with the host's log caught.
 */
public class PoseidonReaderTest
{
  /**
   * Holds each log line as "LEVEL: message" plus a newline, across all reads of one test.
   */
  private final StringBuilder log = new StringBuilder();

  /**
   * Gets "1.3" or "1.4", in call order, each time a UML reader hook runs.
   */
  private final Collection<String> readers = new ArrayList<String>();

  /**
   * The context's isAborted returns this, so setting it true affects every later read in the same
   * test.
   */
  private boolean aborted;

  /**
   * The latest read's zip; assertions look for its path in the log.
   */
  private File file;

  private final DefaultPoseidonReader reader = new DefaultPoseidonReader()
  {
    public ModelReaderContext getContext()
    {
      // A new context on each call, but each one writes to the same log field and reads the same
      // aborted field.
      return new ModelReaderContext()
      {
        public Log getLog()
        {
          return new Log()
          {
            public void write(final Level level, final String message)
            {
              log.append(level + ": " + message + "\n");
            }
          };
        }

        public boolean isAborted()
        {
          return aborted;
        }
      };
    }

    protected XMIReader createUML13XMIReader(final XMIVersion xmiVersion)
    {
      readers.add("1.3");
      return super.createUML13XMIReader(xmiVersion);
    }

    protected XMIReader createUML14XMIReader(final XMIVersion xmiVersion)
    {
      readers.add("1.4");
      return super.createUML14XMIReader(xmiVersion);
    }
  };

  /**
   * Writes xml as the only entry, named entry, of a new temp zip and reads it back. The factory
   * returns each metaclass name as its instance.
   */
  private Collection read(final String entry, final String xml) throws Exception
  {
    file = File.createTempFile("model", ".zip");
    file.deleteOnExit();
    final ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
    zip.putNextEntry(new ZipEntry(entry));
    zip.write(xml.getBytes("UTF-8"));
    // Closing first writes the zip's central directory; without it the archive could not be read.
    zip.close();
    return reader.readModel(file, metaclass -> metaclass);
  }

  /**
   * The header gets an XMI.metamodel element only when metamodelVersion is non-null; content
   * follows the header.
   */
  private Collection read(final String xmiVersion, final String metamodelVersion, final String content) throws Exception
  {
    return read("model.xmi", "<XMI xmi.version='" + xmiVersion + "'><XMI.header>"
      + (metamodelVersion == null ? "" : "<XMI.metamodel xmi.version='" + metamodelVersion + "'/>") + "</XMI.header>" + content + "</XMI>");
  }

  @Test
  public void readsInstancesInDocumentOrderAndLogsTheFile() throws Exception
  {
    final Collection instances = read("1.2", null, "<UML:Model xmi.id='m'><UML:Class xmi.id='c'/><UML:DataType href='t.xmi#i'/>"
      + "<UML:Attribute xmi.id='a'/></UML:Model>");

    // Only elements carrying xmi.id become instances, so the DataType, which has only an href, is
    // absent.
    assertEquals(Arrays.asList("UML:Model", "UML:Class", "UML:Attribute"), new ArrayList<Object>(instances));
    // The temp path is replaced with F so the expected text does not depend on where the file was
    // created.
    assertEquals("INFO: processing F\nINFO: processing F\nWARNING: F: not following t.xmi#i\nINFO: processed F\nINFO: processed F\n",
      log.toString().replace(file.getPath(), "F"));
  }

  @Test
  public void takesTheUMLReaderByMetamodelVersionThenXMIVersion() throws Exception
  {
    read("1.2", "1.3", "");
    read("1.1", "1.4", "");
    read("1.1", null, "");
    read("1.0", null, "");

    // A metamodel 1.3 or 1.4 picks that reader whatever the XMI version. With no metamodel, XMI
    // 1.1 gives 1.3 and XMI 1.0 gives 1.4.
    assertEquals(Arrays.asList("1.3", "1.4", "1.3", "1.4"), readers);
  }

  @Test
  public void failuresEndInConnectorExceptionWithTheFileUnprocessed() throws Exception
  {
    // An entry that is not named .xmi, an unclosed root element and an aborted context must each
    // end in ConnectorException.
    assertFails("model.txt", "<XMI xmi.version='1.2'/>");
    assertFails("model.xmi", "<XMI xmi.version='1.2'>");
    aborted = true;
    assertFails("model.xmi", "<XMI xmi.version='1.2'/>");
  }

  private void assertFails(final String entry, final String xml)
  {
    assertThrows(ConnectorException.class, () -> read(entry, xml));
    // Each read has its own temp path, so this matches only the latest read's error line, even
    // though the log keeps every earlier line.
    assertTrue(log.toString(), log.toString().contains("ERROR: unprocessed " + file.getPath() + ": "));
  }
}
