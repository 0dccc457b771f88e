// Stand-in for the host's MIAObjectFactory.
package com.mia.openapi;

public interface MIAObjectFactory
{
  Object create(String metaclass);
}
