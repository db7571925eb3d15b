/*
 * Carries one ResourceRegistry reference in a public, reassignable field.
 */
package com.uc.framework;

public final class RegistryHolder
{
  public ResourceRegistry registry;

  public RegistryHolder(ResourceRegistry paramResourceRegistry)
  {
    this.registry = paramResourceRegistry;
  }
}
