package sh99.persistence;

/**
 * Callbacks that VersionedJavaPlugin runs while enabling: versionDeclarations first, then
 * onUnversionedEnable, the v1_* callback of the server's version, then onVersionedEnable.
 */
public interface VersionedPlugin {
  /**
   * The place to call addSupportedVersion. A version that is not added gets no v1_* callback.
   */
  public void versionDeclarations();
  /**
   * Runs before any v1_* callback; disabling the plugin here skips the rest.
   */
  public void onUnversionedEnable();
  /**
   * Runs whether or not a v1_* callback ran.
   */
  public void onVersionedEnable();
  public void v1_15();
  public void v1_14();
  public void v1_13_R1();
  public void v1_13_R2();
  public void v1_12();
  public void v1_11();
  public void v1_10();
  public void v1_9_R1();
  public void v1_9_R2();
}
