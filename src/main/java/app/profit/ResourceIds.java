package app.profit;

/**
 * The array stays writable; final only fixes the reference.
 */
public final class ResourceIds {
  // Compiled resource id values.
  public static final int[] ids = new int[] {
2130968963,

  };
}
