// Stand-in for the host's XMIVersion.
package com.mia.openapi.io.xmi;

public enum XMIVersion
{
  XMI_1_0, XMI_1_1, XMI_1_2
}
