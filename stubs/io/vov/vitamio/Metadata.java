/* Stand-in for the Vitamio library's io.vov.vitamio.Metadata (outside code): the engine's metadata, none without it. */
package io.vov.vitamio;

public class Metadata {
}
