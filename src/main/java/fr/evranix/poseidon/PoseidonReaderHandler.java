/*
 * Passes XMI reader callbacks on to a ModelReaderContext. Warnings become WARNING log entries,
 * abort checks go to the context, and URI resolution events are logged as processing, processed or
 * unprocessed for a File built from the URI's system ID.
 */
package fr.evranix.poseidon;

import com.mia.openapi.io.model.Log;
import com.mia.openapi.io.model.ModelReaderContext;
import com.mia.openapi.io.xmi.DefaultReaderHandler;
import com.mia.openapi.io.xmi.URI;

import java.io.File;

public class PoseidonReaderHandler extends DefaultReaderHandler
{
  /**
   * The model reader context for both errors and logs.
   */
  private ModelReaderContext context;

  /**
   * Constructor.
   *
   * @param root the first processed document.
   */
  public PoseidonReaderHandler(final ModelReaderContext context, final URI root)
  {
    super(root);

    this.context = context;
  }

  protected ModelReaderContext getContext()
  {
    return this.context;
  }

  /**
   * Outputs messages.
   *
   * @param message the message.
   */
  protected void outputMessage(final String message)
  {
    getContext().getLog().write(Log.Level.WARNING, message);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isAborted()
  {
    // The context is asked on every call, so an abort set on it after construction is still seen.
    return getContext().isAborted();
  }

  /**
   * {@inheritDoc}
   */
  public void resolvingURI(final URI uri)
  {
    getContext().getLog().processingFile(new File(uri.getSystemID()));
  }

  /**
   * {@inheritDoc}
   */
  public void resolvedURI(final URI uri)
  {
    this.context.getLog().processedFile(new File(uri.getSystemID()));
  }

  /**
   * {@inheritDoc}
   */
  public void unresolvedURI(final URI uri)
  {
    // Unlike the other two callbacks, this one also logs a message that includes the URI's string
    // form.
    getContext().getLog().unprocessedFile(new File(uri.getSystemID()), "Unable to parse file " + uri);
  }
}
