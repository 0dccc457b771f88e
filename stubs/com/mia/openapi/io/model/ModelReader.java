// Stand-in for the host's ModelReader.
package com.mia.openapi.io.model;

import com.mia.openapi.MIAObjectFactory;

import java.io.File;
import java.util.Collection;

public abstract class ModelReader
{
  private final ModelReaderContext context = new ModelReaderContext();

  public ModelReaderContext getContext()
  {
    return this.context;
  }

  public abstract Collection readModel(File modelFile, MIAObjectFactory factory) throws ConnectorException;
}
