/*
 * Stateless provider whose single instance is built when create() is first called; each get() asks
 * ServiceModule.secondary() afresh through b2.e_2.c and casts the result to Service.
 */
package providers;

public final class SecondaryServiceProvider implements b2.b_2 {

  public static SecondaryServiceProvider create() {
    return SingletonHolder.INSTANCE;
  }

  public static Service provideSecondaryService() {
    return (Service) b2.e_2.c(ServiceModule.secondary(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Service get() {
    return provideSecondaryService();
  }

  private static final class SingletonHolder {
    private static final SecondaryServiceProvider INSTANCE =
        new SecondaryServiceProvider();
  }
}
