/*
 * Holds one public integer constant, resourceId, for other code to reference.
 */
package app.resources;

public final class ResourceIds {
  public static final int resourceId = 2132017208;
  }
