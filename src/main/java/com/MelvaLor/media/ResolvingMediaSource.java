/*
 * Video source whose URI is resolved over HTTP. It passes itself as the resolver's callback and
 * hands the resolver to the base class through getResolver.
 */
package com.MelvaLor.media;

public final class ResolvingMediaSource
  extends BaseVideoSource
{
  private ResolveTask resolver;
  
  ResolvingMediaSource(SourceListener listener, VideoSource mediaSource)
  {
    super(listener);
    this.resolver = HttpUriResolver.create(this, mediaSource);
  }
  
  @Override
  protected final ResolveTask getResolver()
  {
    return this.resolver;
  }
}
