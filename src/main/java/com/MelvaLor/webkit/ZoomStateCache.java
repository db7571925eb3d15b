/*
 * Lazily caches whether zoom is enabled. The first isEnabled call reads the force-scalable mode,
 * where 1 means enabled, unless setEnabled already ran. Later calls reuse the cached answer.
 */
package com.MelvaLor.webkit;

final class ZoomStateCache
{
    final ZoomScaleResolver resolver;
    private boolean enabled;
    private boolean resolved;

    public ZoomStateCache(final ZoomScaleResolver resolver) {
        this.resolver = resolver;
        this.resolved = false;
        this.enabled = false;
    }

    public final boolean isEnabled() {
        if (!this.resolved) {
            if (ZoomScaleResolver.getForceScalableMode() == 1) {
                this.enabled = true;
            }
            else {
                this.enabled = false;
            }
            this.resolved = true;
        }
        return this.enabled;
    }

    public final void setEnabled(final boolean enabled) {
        // Marking the value resolved stops isEnabled from later replacing it with the mode lookup.
        this.resolved = true;
        this.enabled = enabled;
    }
}
