/*
 * Stateless provider whose single instance is built when create() is first called; each get() asks
 * ServiceModule.primary() afresh through b2.e_2.c and casts the result to Service.
 */
package providers;

public final class PrimaryServiceProvider implements b2.b_2 {

  public static PrimaryServiceProvider create() {
    return SingletonHolder.INSTANCE;
  }

  public static Service providePrimaryService() {
    return (Service) b2.e_2.c(ServiceModule.primary(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Service get() {
    return providePrimaryService();
  }

  private static final class SingletonHolder {
    private static final PrimaryServiceProvider INSTANCE = new PrimaryServiceProvider();
  }
}
