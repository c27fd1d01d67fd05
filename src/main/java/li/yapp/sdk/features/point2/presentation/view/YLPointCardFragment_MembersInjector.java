package li.yapp.sdk.features.point2.presentation.view;

import android.webkit.CookieManager;

import li.yapp.sdk.features.point2.data.YLPointCardRepository;

/** Assigns the @Inject fields of YLPointCardFragment. */
public final class YLPointCardFragment_MembersInjector {
  private YLPointCardFragment_MembersInjector() {
  }

  public static void injectRepository(YLPointCardFragment instance, YLPointCardRepository repository) {
    instance.repository = repository;
  }

  public static void injectCookieManager(YLPointCardFragment instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }
}
