/*
 * Routes link URLs to screens and actions. redirectToActivity is the central dispatcher: it takes
 * the first link of an entry from a YLRedirectConfig, rewrites inner paths to global URLs, sorts
 * the URL into external, restart-code or API form, and then dispatches on its path segments. The
 * results are activity starts, in-place fragment swaps through showRedirectFragment, background
 * requests, billing flows, or the action handlers picked by getAction. redirectToUrl handles the
 * other case, choosing by URL scheme. The deprecated and convenience overloads only build a
 * YLRedirectConfig and pass it to one of these two. getFragmentClassWithArgument and getTransition
 * are pure lookups that map a path to a fragment class or a transition code without navigating.
 * The config's bundle is shared state: createEntryBundle and several branches write into it before
 * it is attached to an intent or a fragment.
 */
package li.yapp.sdk.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import li.yapp.sdk.R;
import li.yapp.sdk.YLSplashActivity;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.database.YLFavorite;
import li.yapp.sdk.event.YLFavoriteSaveDoneEvent;
import li.yapp.sdk.event.YLReloadCouponFragmentEvent;
import li.yapp.sdk.event.YLRouterActionUseEvent;
import li.yapp.sdk.features.ebook.presentation.view.YLBookDetailFragment;
import li.yapp.sdk.features.ebook.presentation.view.YLBookFragment;
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity;
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFullScreenActivity;
import li.yapp.sdk.features.point2.presentation.view.YLPointCardLoginFragment;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.fragment.YLContactDetailFragment;
import li.yapp.sdk.fragment.YLFavoriteFragment;
import li.yapp.sdk.fragment.YLLegalDetailFragment;
import li.yapp.sdk.fragment.YLLegalFragment;
import li.yapp.sdk.fragment.YLPDFFragment;
import li.yapp.sdk.fragment.YLPhotoAssetFragment;
import li.yapp.sdk.fragment.YLPhotoDetailFragment;
import li.yapp.sdk.fragment.YLPhotoFragment;
import li.yapp.sdk.fragment.YLProductDetailVerticalFragment;
import li.yapp.sdk.fragment.YLProductFragment;
import li.yapp.sdk.fragment.YLScrollMenuFragment;
import li.yapp.sdk.fragment.YLScrollStampcardFragment;
import li.yapp.sdk.fragment.YLStampcardFragment;
import li.yapp.sdk.fragment.YLVideoFragment;
import li.yapp.sdk.fragment.home.YLHomeFragment;
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment;
import li.yapp.sdk.fragment.webview.YLMypageFragment;
import li.yapp.sdk.interfaces.YLFragmentInFragment;
import li.yapp.sdk.model.YLRedirectConfig;
import li.yapp.sdk.model.gson.YLCommonEntry;
import li.yapp.sdk.model.gson.YLCommonFeed;
import li.yapp.sdk.model.gson.YLContributor;
import li.yapp.sdk.model.gson.YLEntry;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.model.gson.fragmented.YLBioJSON;
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON;
import li.yapp.sdk.model.gson.fragmented.YLVideoDetailJSON;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.support.YLAppsFlyer;
import li.yapp.sdk.support.YLBillingClient;
import li.yapp.sdk.support.YLCrashlytics;
import li.yapp.sdk.support.YLFirebaseAuthentication;
import li.yapp.sdk.support.YLRakutenPointCard;
import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.util.YLBarcodeUtil;
import li.yapp.sdk.util.YLGPSCheckin;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.util.YLStringUtil;
import li.yapp.sdk.util.YLUri;
import li.yapp.sdk.view.YLSupportFragmentActivity;
import li.yapp.sdk.view.activity.FullScreenFragmentActivity;
import li.yapp.sdk.view.activity.YLARCoreActivity;
import li.yapp.sdk.view.activity.YLBarcodeReaderActivity;
import li.yapp.sdk.view.activity.YLFragmentActivity;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.activity.YLPhotoFrameActivity;
import li.yapp.sdk.view.activity.YLPrSearchActivity;
import li.yapp.sdk.view.activity.YLVideoActivity;
import li.yapp.sdk.view.dialog.YLFreeLayoutDialog;
import li.yapp.sdk.view.dialog.YLMessageDialog;
import li.yapp.sdk.view.fragment.YLBioFragment;
import li.yapp.sdk.view.fragment.YLCouponDetailFragment;
import li.yapp.sdk.view.fragment.YLCouponFragment;
import li.yapp.sdk.view.fragment.YLEcConnectDetailFragment;
import li.yapp.sdk.view.fragment.YLEcConnectListFragment;
import li.yapp.sdk.view.fragment.YLNotificationFragment;
import li.yapp.sdk.view.fragment.YLPrDetailFragment;
import li.yapp.sdk.view.fragment.YLProductDetailFragment;
import li.yapp.sdk.view.fragment.YLRedirectFragment;
import li.yapp.sdk.view.fragment.YLRootFragment;
import li.yapp.sdk.view.fragment.YLShopFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static and the class keeps no instance state; the only shared mutable value is
 * the public fragmentClasses list read by getFragmentClassWithArgument.
 */
public class YLRouter {

    /**
     * Codes returned by getTransition. A positive value names a recognised transition,
     * TRANSITION_NOT_IMPLEMENTED marks a transition path whose name is unknown, and
     * TRANSITION_NONE marks a URL that is not a transition path at all.
     */
    public static final int TRANSITION_FLIP_FROM_LEFT  = 1;

    public static final int TRANSITION_NONE            = -1;
    public static final int TRANSITION_NOT_IMPLEMENTED = 0;

    /**
     * Codes returned by getAction and switched on in redirectToActivity. ACTION_NONE means the URL
     * is not an action URL or has too few segments; ACTION_NOT_IMPLEMENTED means it is an action
     * URL whose type segment, or whose registration parameter, is not recognised. The switch does
     * nothing for either code.
     */
    public static final int ACTION_NONE            = -1;
    public static final int ACTION_NOT_IMPLEMENTED = 0;

    public static final int ACTION_CLOSE                 = 1;
    public static final int ACTION_REGISTRATION_OK       = 2;
    public static final int ACTION_REGISTRATION_FAIL     = 3;
    public static final int ACTION_BROWSER               = 4;
    public static final int ACTION_CALLBACK              = 5;
    public static final int ACTION_USE                   = 6;
    public static final int ACTION_COPY                  = 7;
    public static final int ACTION_FAVORITE              = 8;
    public static final int ACTION_RESTART               = 9;
    public static final int ACTION_SHOP                  = 10;
    public static final int ACTION_AUTH_LOGOUT           = 13;
    public static final int ACTION_RAKUTEN_POINTCARD_LOGOUT = 14;
    public static final int ACTION_OPEN_BROWSER          = 15;
    public static final int ACTION_FULL_SCREEN          = 16;
    public static final int ACTION_MEMBER_LOGOUT         = 17;

    /**
     * Candidates for the generic name lookup in getFragmentClassWithArgument. A controller
     * resolves there only to a class in this list, compared by simple name ignoring case, "/" and
     * "_". Arrays.asList returns a fixed-size list, so to change the set, assign a new list
     * instead of calling add or remove.
     */
    public static List<Class<? extends YLBaseFragment>> fragmentClasses = Arrays.asList(
            YLBioFragment.class,
            YLBookDetailFragment.class,
            YLBookFragment.class,
            YLContactDetailFragment.class,
            YLCouponDetailFragment.class,
            YLCouponFragment.class,
            YLHomeFragment.class,
            YLLegalDetailFragment.class,
            YLLegalFragment.class,
            YLMypageFragment.class,
            YLNotificationFragment.class,
            YLPDFFragment.class,
            YLPhotoAssetFragment.class,
            YLPhotoDetailFragment.class,
            YLPhotoFragment.class,
            YLPrDetailFragment.class,
            YLProductDetailFragment.class,
            YLProductDetailVerticalFragment.class,
            YLProductFragment.class,
            YLShopFragment.class,
            YLVideoFragment.class,
            YLScrollMenuFragment.class,
            YLStampcardFragment.class,
            YLScrollStampcardFragment.class,
            YLFavoriteFragment.class,
            YLRedirectFragment.class);

    /**
     * <p>FragmentのBundleを作成する</p>
     */
    public static Bundle createFragmentArguments(YLBaseFragment fragment) {
        // Always returns a fresh bundle that carries only the scroll-menu flag. The flag is false
        // when the fragment has no arguments or lacks the key, and every other argument of the
        // fragment is left out.
        Bundle bundle = new Bundle();
        Bundle args = fragment.getArguments();
        if( args != null ) {
            bundle.putBoolean("BUNDLE_IS_IN_SCROLL_MENU", args.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false));
        }
        return bundle;
    }

    /**
     * A non-null bundle is written into and returned, so the caller's bundle (often the config's)
     * gains the "entry" and title keys; only a null bundle causes a new one to be made. The entry
     * is stored as Gson JSON under "entry". NAVIGATION_TITLE is set only when the context is a
     * YLFragmentActivity with a non-empty title, and otherwise any existing value stays.
     */
    public static Bundle createEntryBundle(Context context, YLCommonEntry entry, Bundle bundle ) {
        Bundle b;
        if ( bundle == null ) {
            b = new Bundle();
        } else {
            b = bundle;
        }
        b.putString("entry", YLGsonUtil.gson().toJson(entry));

        if (context instanceof YLFragmentActivity) {
            String navigationTitle = ((YLFragmentActivity) context).getNavigationTitle();

            if (navigationTitle != null && !navigationTitle.isEmpty()) {
                b.putString("NAVIGATION_TITLE", navigationTitle);
            }
        }

        return b;
    }

    /**
     * Replaces the visible content with a YLRootFragment that carries the bundle, using the
     * innermost container it can reach. A YLRedirectFragment inside a YLRootFragment only reloads
     * its parent; other cases use a parent's child container R.id.content_fragment, or the
     * activity's R.id.content if no child container is found. Work is done only while the activity
     * is resumed, so no transaction is committed after its state may have been saved; otherwise it
     * waits for the next ON_RESUME.
     */
    public static void showRedirectFragment(FragmentActivity activity, Bundle bundle, YLRedirectConfig redirectConfig) {
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            //Activityの状態がON_RESUMEの場合のみFragmentの置き換え処理を行う
            final Fragment fragment = redirectConfig.getFragment();
            // Only a redirect source gets its bundle rebuilt. The copy keeps the flag written next
            // out of the bundle the caller still holds, and the flag lets the replacement keep the
            // scroll-menu state of the fragment it replaces. For any other source the bundle is
            // used as given.
            if (fragment instanceof YLRedirectFragment) {
                // Create a new argument set if none was used before
                if (bundle == null) {
                    bundle = new Bundle();
                } else {
                    // Use a copy of the given bundle!
                    bundle = new Bundle(bundle);
                }

                // Copy the BUNDLE_IS_IN_SCROLL_MENU flag
                if (fragment != null) {
                    Bundle args = fragment.getArguments();
                    bundle.putBoolean("BUNDLE_IS_IN_SCROLL_MENU", args != null ? args.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false) : false);
                }
            }
            final Fragment parentFragment = fragment != null ? fragment.getParentFragment() : null;
            // When the redirect fragment sits directly in a YLRootFragment, the new arguments go
            // to that root and changeCurrentFragment rebuilds its content. No transaction is made
            // on this path, so isSwitchGlobalRootFragment and isSkipBackstack have no effect here.
            if (fragment instanceof YLRedirectFragment && parentFragment instanceof YLRootFragment) {
                //リダイレクト前のFragmentがYLRedirectFragmentの場合先にBundleをparentFragmentにセットしてからフラグメントのみを置き換えする
                parentFragment.setArguments(bundle);
                ((YLRootFragment) parentFragment).changeCurrentFragment();
            } else {
                Fragment rootFragment = new YLRootFragment();
                rootFragment.setArguments(bundle);

                FragmentTransaction transaction = null;

                // Use 'isSwitchGlobalRootFragment' flag.!!
                if ( !redirectConfig.isSwitchGlobalRootFragment() && parentFragment != null ) {
                    // Check if fragment is part of scroll menu
                    boolean isScrollItem   = false;
                    FragmentManager childFragmentManager = null;
                    if ( fragment != null ) {
                        Bundle args = fragment.getArguments();
                        isScrollItem = args != null ? args.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false) : false;
                    }
                    // A scroll-menu item that is not a redirect fragment is never replaced inside
                    // its parent: childFragmentManager stays null and the whole activity content
                    // is replaced. The same fallback is taken for a parent that is neither
                    // YLRootFragment nor YLFragmentInFragment, and for a YLFragmentInFragment with
                    // no content root.
                    if ( fragment instanceof YLRedirectFragment || !isScrollItem ) {
                        // Find current FragmentParent.
                        if (parentFragment instanceof YLRootFragment) {
                            childFragmentManager = parentFragment.getChildFragmentManager();
                        } else if (parentFragment instanceof YLFragmentInFragment) {
                            YLFragmentInFragment particularFragment = (YLFragmentInFragment) parentFragment;
                            Fragment particularFragmentRoot = particularFragment.getContentRootFragment();
                            if (particularFragmentRoot != null) {
                                childFragmentManager = particularFragmentRoot.getChildFragmentManager();
                            }
                        }
                    }

                    // Check if fragment manager could be found and create a FragmentTransaction
                    if (childFragmentManager != null) {
                        transaction = childFragmentManager.beginTransaction();
                        transaction.replace(R.id.content_fragment, rootFragment);
                    }
                }

                // Fallback used whenever no child fragment manager could be found; the activity's
                // own container is replaced.
                if (transaction == null) {
                    //特殊対応用FragmentでActivityのcontentを置き換えする
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.content, rootFragment);
                }

                transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                // With isSkipBackstack the replacement cannot be undone with Back. Otherwise each
                // redirect adds one unnamed back-stack entry.
                if (!redirectConfig.isSkipBackstack()) {
                    transaction.addToBackStack(null);
                }
                transaction.commit();
            }
        } else {
            //Activityの状態がON_RESUMEでない場合ON_RESUMEの瞬間に遅延して置き換え処理を行う
            final Bundle savedBundle = bundle;
            // The observer removes itself before calling back in, so it handles a single resume.
            // The recursive call checks the lifecycle state again and uses the bundle captured
            // when the redirect was requested, not any later one.
            activity.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public void onResume() {
                    activity.getLifecycle().removeObserver(this);

                    showRedirectFragment(activity, savedBundle, redirectConfig);
                }
            });
        }
    }

    /**
     * Inner paths are rewritten to global URLs first. A URL that YLUri.isAction rejects returns
     * ACTION_NONE without its path being read. In the generic form, segment index 2 is the action
     * type and index 3 its parameter. For example, indexes 2 and 3 holding registration and ok
     * give ACTION_REGISTRATION_OK, while registration with any other parameter, or none, gives
     * ACTION_NOT_IMPLEMENTED.
     */
    public static int getAction(Context context, String url) {
        int action = ACTION_NONE;

        // Redirect intern pathes to global pathes with the host of the base url (if availiable)
        url = YLStringUtil.fixInnterPathToGlobalPath(context, url);

        YLUri ylUri = new YLUri(context, url);

        if (!ylUri.isAction()) {
            return action;
        }

        List<String> pathSegments = ylUri.getHttpUrl().pathSegments();

        // The three-segment point-card logout form is checked first. Its type segment at index 2
        // is not in the generic list below, so without this check such a URL would come out as
        // ACTION_NOT_IMPLEMENTED.
        if (pathSegments.size() > 4) {
            String sdk = pathSegments.get(2);
            String controller = pathSegments.get(3);
            String type = pathSegments.get(4);

            if (sdk.equals("rakuten") && controller.equals("pointcard") && type.equals("logout")) {
                return ACTION_RAKUTEN_POINTCARD_LOGOUT;
            }
        }

        // With two or fewer segments the result stays ACTION_NONE, even though YLUri already
        // accepted the URL as an action URL.
        if (pathSegments.size() > 2) {
            String type = pathSegments.get(2);
            String param = pathSegments.size() > 3 ? pathSegments.get(3) : "";

            if (type.equals("close")) {
                action = ACTION_CLOSE;
            } else if (type.equals("registration")) {
                if (param.equals("ok")) {
                    action = ACTION_REGISTRATION_OK;
                } else if (param.equals("fail")) {
                    action = ACTION_REGISTRATION_FAIL;
                } else {
                    action = ACTION_NOT_IMPLEMENTED;
                }
            } else if (type.equals("browser")) {
                action = ACTION_BROWSER;
            } else if (type.equals("callback")) {
                action = ACTION_CALLBACK;
            } else if (type.equals("use")) {
                action = ACTION_USE;
            } else if (type.equals("copy")) {
                action = ACTION_COPY;
            } else if (type.equals("favorite")) {
                action = ACTION_FAVORITE;
            } else if (type.equals("restart")) {
                action = ACTION_RESTART;
            } else if (type.equals("shop")) {
                action = ACTION_SHOP;
            } else if (type.equals("logout")) {
                action = ACTION_AUTH_LOGOUT;
            } else if (type.equals("open_browser")) {
                action = ACTION_OPEN_BROWSER;
            } else if (type.equals("full_screen")) {
                action = ACTION_FULL_SCREEN;
            } else if (type.equals("member_logout")) {
                action = ACTION_MEMBER_LOGOUT;
            } else {
                action = ACTION_NOT_IMPLEMENTED;
            }
        }

        return action;
    }

    /**
     * Maps a link URL to a fragment class and its initial arguments without navigating. It returns
     * null when the URL has no path or splits into two or fewer parts. It returns a pair with a
     * null class when nothing matches or an exception occurs, so callers must handle both
     * outcomes. Fixed controller names are checked before the generic name lookup.
     */
    public static Pair<Class<?>, Bundle> getFragmentClassWithArgument(Context context, String url) {
        Class<?> fragmentClass = null;
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (path == null) {
                return null;
            }

            // Links with the app scheme or "native" are handled like API paths
            String scheme = uri.getScheme();
            // App-scheme and "native" paths have no "/api" prefix, so one is added to give the
            // same segment layout as API URLs. A path "/tab/home" becomes "/api/tab/home" and
            // splits into "", "api", "tab", "home", which puts the parent controller at index 2
            // and the controller at index 3.
            String apiPath = scheme != null && (scheme.equals(context.getString(R.string.app_scheme)) || scheme.equals("native"))
                    ? "/api" + path : path;
            String[] pathSegments = apiPath.split("/");
            // "/api" splits into two parts and returns null here. "/api/tab" splits into three
            // parts and passes, with an empty controller that matches none of the fixed names
            // below.
            if (pathSegments.length <= 2) {
                return null;
            }

            String parentController = pathSegments.length > 2 ? pathSegments[2] : "";
            String controller = pathSegments.length > 3 ? pathSegments[3] : "";

            context.getString(R.string.sdk_package_name);

            // By operator precedence this reads as "first segment is asset, or the controller is
            // photo and the URI has a fragment". Any asset path therefore maps to
            // YLPhotoAssetFragment whatever its controller is.
            if (pathSegments[1].equals("asset") || controller.equals("photo") && uri.getFragment() != null) {
                return new Pair<>(YLPhotoAssetFragment.class, new Bundle());
            }
            if (controller.equals("custom")) {
                // Inside YLPointCardFullScreenActivity, a custom page resolves to the point-card
                // login fragment instead of the generic custom detail fragment.
                if (context instanceof YLPointCardFullScreenActivity) {
                    return new Pair<>(YLPointCardLoginFragment.class, new Bundle());
                }
                return new Pair<>(YLCustomDetailFragment.class, new Bundle());
            }
            // A pr controller maps to the detail fragment only when a query string is present.
            // Without one it reaches the generic lookup as "YLprFragment", and no class in
            // fragmentClasses has that name.
            if (controller.equals("pr") && uri.getQuery() != null) {
                return new Pair<>(YLPrDetailFragment.class, new Bundle());
            }
            if (controller.equals("home")) {
                return new Pair<>(YLHomeFragment.class, new Bundle());
            }
            if (controller.equals("shop")) {
                return new Pair<>(YLShopFragment.class, new Bundle());
            }
            // EC-connect paths need at least seven parts, with "ecconnect" at index 4 and the page
            // kind at index 6. Such a path with any other kind at index 6 skips the generic lookup
            // in the else branch and ends in the failure path below.
            if (7 <= pathSegments.length && pathSegments[4].equals("ecconnect")) {
                if ("products".equals(pathSegments[6])) {
                    return new Pair<>(YLEcConnectListFragment.class, new Bundle());
                }
                if ("product".equals(pathSegments[6])) {
                    return new Pair<>(YLEcConnectDetailFragment.class, new Bundle());
                }
            } else {
                if (controller.equals("form2")) {
                    // form2 is built through its factory from the last path segment, so the
                    // returned arguments are the factory's bundle and not an empty one.
                    Fragment form2Fragment = Form2Fragment.newInstance(uri.getLastPathSegment());
                    return new Pair<>(form2Fragment.getClass(), form2Fragment.getArguments());
                }
                if (controller.equals("pointcard2")) {
                    return new Pair<>(YLPointCardFragment.class, new Bundle());
                }

                // Generic rule: "YL" + controller + "Fragment", or + "DetailFragment" when an id
                // query parameter exists or the parent controller is "content". For example,
                // "/api/tab/coupon?id=9" gives "YLcouponDetailFragment", which the loop below
                // matches to YLCouponDetailFragment because case is ignored.
                String classPrefix = "YL" + controller;
                String className;
                if (uri.getQueryParameter("id") == null && !parentController.equals("content")) {
                    className = classPrefix + "Fragment";
                } else {
                    className = classPrefix + "DetailFragment";
                }

                // There is no separate bio detail class: "/api/tab/bio?id=5" builds
                // "YLbioDetailFragment", and that name is sent to YLBioFragment here.
                if (className.toLowerCase().equals("ylbiodetailfragment")) {
                    return new Pair<>(YLBioFragment.class, new Bundle());
                }
                // A stamp card list switches to the scrolling variant when the api_version integer
                // resource is above 20170900. At or below that value it falls to the loop and
                // matches YLStampcardFragment.
                if (className.toLowerCase().equals("ylstampcardfragment")
                        && context.getResources().getInteger(R.integer.api_version) > 20170900) {
                    return new Pair<>(YLScrollStampcardFragment.class, new Bundle());
                }

                // Compare the class names without "/" and "_", ignoring case
                for (Class<? extends YLBaseFragment> candidate : fragmentClasses) {
                    // The first candidate whose normalised name equals the built name wins, so
                    // list order matters only if two classes normalise to the same string.
                    String simpleName = candidate.getSimpleName();
                    if (className.replace("/", "").replace("_", "").toLowerCase()
                            .equals(simpleName.replace("/", "").replace("_", "").toLowerCase())) {
                        return new Pair<>(candidate, new Bundle());
                    }
                }
            }
            // No matching class: this throws and the failure is reported below
            fragmentClass = Class.forName(null);
        } catch (Exception e) {
            // Any exception, including the deliberate one for an unmatched name, is logged,
            // recorded with the URL through YLCrashlytics, and reported. The method still returns
            // a pair, whose class is null because fragmentClass is never set to anything else.
            Log.e("YLRouter", "[getFragmentClass] e.getMessage()=" + e.getMessage(), e);
            YLCrashlytics.log("[getFragmentClass] linkUrl=" + url);
            YLCrashlytics.sendException(context, e);
        }
        return new Pair<>(fragmentClass, new Bundle());
    }

    /**
     * Inner paths are rewritten to global URLs, and only API URLs under "/api/transition/" are
     * examined. The rest of the path is the transition name.
     */
    public static int getTransition(Context context, String url) {

        // Redirect intern pathes to global pathes with the host of the base url (if availiable)
        String replacedUrl = YLStringUtil.fixInnterPathToGlobalPath(context, url);

        Uri uri       = Uri.parse(replacedUrl);
        String host   = uri.getHost();
        String path   = uri.getPath();

        // An API URL here needs a host ending with the fixed suffix and a first path segment of
        // api or asset; "/api/transition/flipfromleft" splits into "", "api", "transition",
        // "flipfromleft". Unlike redirectToActivity, the configured endpoint host from YLAPIUtil
        // is not accepted.
        boolean isApi = uri.getPath() != null
                && uri.getPath().split("/").length > 1
                && host != null
                && host.endsWith("yapp.li")
                && (uri.getPath().split("/")[1].equals("api")
                || uri.getPath().split("/")[1].equals("asset"));

        if (isApi && path.startsWith("/api/transition/")) {
            // Everything after the prefix counts as the name, deeper segments included.
            // "/api/transition/flipfromleft/x" yields "flipfromleft/x" and therefore
            // TRANSITION_NOT_IMPLEMENTED. The query string is not part of the path, so it never
            // affects the name.
            String transitionName = path.substring("/api/transition/".length());

            if (transitionName.equals("flipfromleft")) {
                return TRANSITION_FLIP_FROM_LEFT;
            } else {
                return TRANSITION_NOT_IMPLEMENTED;
            }
        }

        return TRANSITION_NONE;
    }

    /**
     * Wraps a bare URL in a link typed "application/json" when YLUri.isYappli is true and
     * "text/html" otherwise, then sends it through the deprecated link overload into
     * redirectToActivity. In redirectToActivity only a type starting with "video/" changes
     * handling, so neither value selects the video path.
     */
    public static void redirectToFakeEntry(YLBaseFragment fragment, String uri) {
        YLLink link = new YLLink();
        link._href = uri;
        YLUri ylUri = new YLUri(fragment.getContext(),uri);
        if (ylUri.isYappli()) {
            link._type = "application/json";
        } else {
            link._type = "text/html";
        }

        redirectToFakeEntry(fragment, link);
    }

    /**
     * Relaunches from YLSplashActivity with the stored activation code and sku as extras. NEW_TASK
     * with CLEAR_TOP clears any activities above an existing splash instance. The context must be
     * an Activity, because it is cast in order to finish it after the new start.
     */
    public static void restartApp(Context context) {
        YLActivationCodeManager activationCodeManager = YLActivationCodeManager.getInstance(context);
        YLDefaultManager defaultManager = YLDefaultManager.getInstance(context);
        String activationCode = activationCodeManager.getActivationCode();
        String sku = defaultManager.getSku();

        Intent intent = new Intent(context, YLSplashActivity.class);
        intent.putExtra("code", activationCode);
        intent.putExtra("sku", sku);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void redirectToRoute(Context context, LatLng origin, LatLng dest){

        // Directions URL. dirflg=d is always set, saddr is added only when an origin is given, and
        // daddr is always added, so dest must not be null. For example, origin (35.0, 139.0) and
        // dest (35.1, 139.1) give "...?dirflg=d&saddr=35.0,139.0&daddr=35.1,139.1".
        String strUri = "http://maps.google.com/maps?dirflg=d";

        //マップ検索条件
        if (origin != null) {
            strUri += "&saddr=";// 現在地
            strUri += origin.latitude;
            strUri += ",";
            strUri += origin.longitude;
        }
        // 目的地
        strUri += "&daddr=";
        strUri += dest.latitude;
        strUri += ",";
        strUri += dest.longitude;

        Intent intentMaps = new Intent();
        //アクションの指定
        intentMaps.setAction(Intent.ACTION_VIEW);
        //Googleマップのアプリを指定する
        intentMaps.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        //uri の指定
        intentMaps.setData(Uri.parse(strUri));
        // The intent names an explicit maps activity with no fallback, so when that app is missing
        // the exception is swallowed and nothing is shown.
        try {
            context.startActivity(intentMaps);
        } catch (ActivityNotFoundException e) {
            // Capture An exception was thrown
        }
    }

    /**
     * Passes a null origin, so the URL carries no saddr parameter and only the destination is
     * sent.
     */
    public static void redirectToRoute(Context context, LatLng dest){
        YLRouter.redirectToRoute(context, null, dest);
    }

    /**
     * Sends a URL from a fragment through redirectToUrl(config), with only the fragment's
     * scroll-menu flag as arguments. openExternalLinks decides whether http(s) links are handed to
     * an external app (true) or reported as unhandled (false).
     */
    public static boolean redirectToUrl(YLBaseFragment fragment, String uri, boolean openExternalLinks) {
        return redirectToUrl(YLRedirectConfig.from(fragment)
                .fakeEntry(uri)
                .bundle(createFragmentArguments(fragment))
                .sendExternalIntentOnHttp(openExternalLinks)
                .build());
    }

    @Deprecated
    public static void redirectToActivity(YLBaseFragment fragment, YLCommonEntry entry) {
        // Builds a config from the fragment and a full entry, with the scroll-menu bundle from
        // createFragmentArguments.
        redirectToActivity(YLRedirectConfig.from(fragment)
                .entry(entry)
                .bundle(createFragmentArguments(fragment))
                .build());
    }

    @Deprecated
    public static void redirectToActivity(Context context, RequestCacheObservable requestCacheObservable, YLCommonEntry entry) {
        // No fragment and no bundle are set, so branches that look at the fragment take their
        // no-fragment path, and any of them that write into the bundle get no bundle from here.
        redirectToActivity(YLRedirectConfig.from(context, requestCacheObservable)
                .entry(entry)
                .build());
    }

    /**
     * Central dispatcher. Only the first link of the entry is used. It is classified as external,
     * restart-code, foreign-scheme or API/native, and the path segments then pick a branch. Most
     * branches start something and return early. Only branches that leave intent set, or fall
     * through, reach the final block, which attaches the entry bundle and starts the activity.
     */
    public static void redirectToActivity(YLRedirectConfig redirectConfig) {
        final Context context = redirectConfig.getContext();
        final RequestCacheObservable requestCacheObservable = redirectConfig.getRequestCacheObservable();
        final YLCommonEntry entry = redirectConfig.getEntry();
        final Class activityClass = redirectConfig.getActivityClass();
        final Bundle bundle = redirectConfig.getBundle();
        final YLBaseFragment fragment = redirectConfig.getFragment();

        Uri uri = null;
        Intent intent = null;

        // The entry must have at least one link. The link type matters only for the video check on
        // external hosts.
        String url  = entry.link.get(0)._href;
        String type = entry.link.get(0)._type;

        String host = null;
        String scheme = null;
        boolean isApi = false;
        String controller = "";
        String parentController = "";
        String grandParentController = "";

        // An empty URL skips all parsing, so uri stays null and the segment dispatch is skipped.
        // The final block then opens activityClass or YLFragmentBaseActivity with the entry, and
        // never showRedirectFragment, because isApi stays false.
        if (!url.equals("")) {
            url = YLStringUtil.fixInnterPathToGlobalPath(context,url);
            // Update link
            entry.link.get(0)._href = url;

            uri = Uri.parse(url);
            host = uri.getHost();
            scheme = uri.getScheme();

            String code = null;
            String sku = null;
            // getQueryParameter throws UnsupportedOperationException for opaque URIs such as
            // "mailto:a@b". The catch leaves code null and sku null, and sku becomes "" below.
            // Such URLs reach the scheme check later.
            try {
                code = uri.getQueryParameter("code");
                sku = uri.getQueryParameter("sku");
            } catch (Exception e) {
                sku = null;
            }

            sku = sku == null ? "" : sku;

            if (uri.getPath() != null) {
                String[] pathSegments = uri.getPath().split("/");
                YLAPIUtil.Endpoint endpoint = YLAPIUtil.endpoint(context);

                isApi = pathSegments.length > 1
                        && host != null
                        && (host.endsWith("yapp.li") || host.equals(endpoint.getHost()))
                        && (pathSegments[1].equals("api") || pathSegments[1].equals("asset"));

                parentController = pathSegments.length > 2 ? pathSegments[2] : "";
                controller = pathSegments.length > 3 ? pathSegments[3] : "";
                grandParentController = pathSegments.length > 4 ? pathSegments[4] : "";
            }

            if (host != null && !isApi) {
                if (type.startsWith("video/")) {
                    intent = YLVideoActivity.createVideoIntent(context, url, true, entry.title, entry.id);
                } else {
                    redirectToUrl(redirectConfig.newBuilder().entry(entry).build());
                    return;
                }
            } else if (isApi && code != null && !code.isEmpty()) {
                // Unlike restartApp, this start sets no task flags and takes the sku from the URL,
                // "" when absent. The context must be an Activity so it can be finished.
                Intent splashIntent = new Intent(context, YLSplashActivity.class);
                splashIntent.putExtra("code", code);
                splashIntent.putExtra("sku", sku);
                context.startActivity(splashIntent);
                ((Activity)context).finish();
                return;
            } else if (scheme == null || scheme.startsWith("http") || scheme.equals(context.getString(R.string.app_scheme)) || scheme.equals("native")) {

            } else {
                redirectToUrl(redirectConfig.newBuilder().fakeEntry(uri.toString()).build());
                return;
            }
        }

        // Dispatch on path segments, reached only when no intent was chosen above. The first
        // matching branch wins, so a video URL with an id never reaches the action check. Branches
        // that do not return leave intent set (book, mypage, pointcard2) or null (music outside
        // YLMainActivity, unmatched paths) for the final block.
        if (uri != null && intent == null) {
            String uriStr = uri.toString();

            // The video detail is fetched asynchronously through requestCacheObservable, and the
            // method returns at once. The first link of the first entry in the response decides
            // how playback starts.
            if ((controller.equals("video")) && uri.getQueryParameter("id") != null) {
                RequestObservable<YLVideoDetailJSON> requestObservable
                        = new RequestObservable<>(uriStr, YLVideoDetailJSON.class,
                        new Consumer<YLVideoDetailJSON>() {
                            @Override
                            public void accept(final YLVideoDetailJSON ylVideoDetailJSON) throws Exception {
                                YLEntry videoEntry = ylVideoDetailJSON.feed.entry.get(0);
                                List<YLLink> links = videoEntry.link;

                                String videoUrl = links.get(0)._href;
                                String type = links.get(0)._type;

                                Intent intent = null;
                                // Direct video and HLS playlist types play in YLVideoActivity; any
                                // other type is treated as a URL that carries a video id.
                                if (type.startsWith("video/") ||
                                        type.equals("application/x-mpegURL") ||
                                        type.equals("application/vnd.apple.mpegURL")) {
                                    intent = YLVideoActivity.createVideoIntent(context, videoUrl, true, videoEntry.title, videoEntry.id);
                                } else {
                                    // The id is path segment index 2 of the video URL. A path
                                    // "/embed/abc123" splits into "", "embed", "abc123" and gives
                                    // "abc123", which is opened through a "vnd.youtube:" intent.
                                    String videoId = Uri.parse(videoUrl).getPath().split("/")[2];
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:"  + videoId));
                                    intent.putExtra("VIDEO_ID", videoId);

                                    if (context instanceof Activity) {
                                        YLAnalytics.sendScreenTrackingForVideoPlay((Activity)context, videoEntry.title, videoEntry.id);
                                    }
                                }
                                context.startActivity(intent);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any request or parse failure only logs and shows the
                                // no_data_found toast; no navigation happens.
                                Log.e("YLRouter", "[redirectToActivity] e.message=" + throwable.getMessage(), throwable);
                                Toast.makeText(context, R.string.no_data_found, Toast.LENGTH_LONG).show();
                            }
                        });

                requestObservable.request(context, requestCacheObservable);
                return;
            }
            // A book URL with an sku query opens the reader. This branch does not return, so the
            // final block adds the entry bundle and starts it.
            if ((controller.equals("book")) && uri.getQueryParameter("sku") != null) {
                intent = new Intent(context, YLBookReaderActivity.class);
            } else if (parentController.equals("action")) {
                // Every action URL returns after this switch. ACTION_NONE, ACTION_NOT_IMPLEMENTED,
                // ACTION_CLOSE and both registration codes do nothing here.
                final int action = getAction(context, uriStr);

                switch (action) {
                    case ACTION_RESTART:
                        restartApp(context);
                        break;

                    case ACTION_CALLBACK:
                        // The callback URL is fetched as YLBioJSON, and its feed is shown as a
                        // free-layout dialog. The dialog appears only if, when the response
                        // arrives, the fragment is still added and the context is a
                        // FragmentActivity; otherwise the result is dropped.
                        RequestObservable<YLBioJSON> bioRequestObservable =
                                new RequestObservable<>(uriStr,
                                        YLBioJSON.class,
                                        new Consumer<YLBioJSON>() {
                                            @Override
                                            public void accept(YLBioJSON ylBioJSON) throws Exception {
                                                if (fragment != null && fragment.isAdded()) {
                                                    DialogFragment dialogFragment =
                                                            YLFreeLayoutDialog.Companion.newInstance(ylBioJSON.feed);
                                                    if (context instanceof FragmentActivity) {
                                                        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                                                        // Remove a dialog that is still shown
                                                        Fragment previousDialog = manager.findFragmentByTag("bio-callback-dialog");
                                                        // Removing the earlier dialog under the same tag
                                                        // before showing the new one keeps at most one
                                                        // callback dialog on screen.
                                                        if (previousDialog != null) {
                                                            FragmentTransaction transaction = manager.beginTransaction();
                                                            transaction.remove(previousDialog);
                                                            transaction.commit();
                                                        }
                                                        dialogFragment.show(manager, "bio-callback-dialog");
                                                    }
                                                }
                                            }
                                        },
                                        new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                Log.e("YLRouter", "[redirectToActivity] e.message=" + throwable.getMessage(), throwable);
                                                Toast.makeText(context, R.string.no_data_found, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                );

                        bioRequestObservable.request(context, requestCacheObservable);
                        break;

                    case ACTION_COPY:
                        // text is null when the query lacks it and is passed on as it is; the copy
                        // toast is shown in either case.
                        String text = uri.getQueryParameter("text");

                        // Copy to clipboard
                        YLStringUtil.copyToClipboard(context, text);

                        // Show toast
                        Toast.makeText(context,R.string.copy_message, Toast.LENGTH_SHORT).show();
                        break;

                    case ACTION_USE:
                        // The usage call is a GET on the action URL, built on the io scheduler
                        // through requestCacheObservable.create, so requestCacheObservable must
                        // not be null for this action.
                        String actionUrl = YLStringUtil.fixInnterPathToGlobalPath(context,url);

                        Observable<Response> usageObservable =
                                Observable.just(actionUrl)
                                        .observeOn(Schedulers.io())
                                        .flatMapSingle(new Function<String, SingleSource<Response>>() {
                                            @Override
                                            public SingleSource<Response> apply(String url) throws Exception {
                                                Request.Builder builder = new Request.Builder();
                                                builder.url(url);
                                                builder.get();
                                                return requestCacheObservable.create(context, builder);
                                            }
                                        });

                        // Results come back on the main thread. The use-result event is posted
                        // before the coupon reload event, and a failure only shows the
                        // no_data_found toast.
                        usageObservable.observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Response>() {
                                    @Override
                                    public void accept(Response response) throws Exception {
                                        EventBus.getDefault().post(new YLRouterActionUseEvent(true));
                                        // クーポン一覧のリロード指示イベントを投げる
                                        EventBus.getDefault().post(new YLReloadCouponFragmentEvent());
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Log.e("YLRouter", "[redirectToActivity] e.message=" + throwable.getMessage(), throwable);
                                        Toast.makeText(context, R.string.no_data_found, Toast.LENGTH_LONG).show();
                                    }
                                });
                        break;

                    // Toggles a favourite: has() decides between delete and save, both through
                    // requestCacheObservable. The consumers are set before the call so that its
                    // result reaches them. A missing or empty id does nothing.
                    case ACTION_FAVORITE:
                        String id = uri.getQueryParameter("id");

                        // Call Observable
                        if (id != null && !id.isEmpty()) {
                            YLFavorite favorite = YLFavorite.Companion.getInstance(context, id);
                            favorite.setConsumer(new Consumer<Response>() {
                                @Override
                                public void accept(Response response) throws Exception {
                                    EventBus.getDefault().post(new YLFavoriteSaveDoneEvent());
                                }
                            });
                            favorite.setErrorConsumer(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.e("YLRouter", "[getStringArray][jsonArray] e.message=" + throwable.getMessage(), throwable);
                                    Toast.makeText(context, R.string.no_data_found, Toast.LENGTH_LONG).show();
                                }
                            });

                            if (favorite.has()) {
                                favorite.delete(requestCacheObservable);
                            } else {
                                favorite.save(requestCacheObservable);
                            }
                        }
                        break;

                    case ACTION_CLOSE:
                        break;

                    case ACTION_REGISTRATION_OK:
                        break;

                    case ACTION_REGISTRATION_FAIL:
                        break;

                    case ACTION_BROWSER:
                        // With no url parameter the method returns without opening anything, and
                        // any exception while starting is swallowed.
                        final String browserUrl = uri.getQueryParameter("url");
                        if (browserUrl == null) {
                            return;
                        }
                        try {
                            // Custom Tabs
                            Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                            // The session extra, even with a null binder, is what marks the VIEW
                            // intent as a Custom Tabs request. Browsers that support the protocol
                            // then open a tab instead of a full browser window.
                            if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                Bundle extras = new Bundle();
                                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                                customTabsIntent.putExtras(extras);
                            }
                            customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            customTabsIntent.putExtras(new Bundle());

                            customTabsIntent.setData(Uri.parse(browserUrl));
                            ContextCompat.startActivity(context, customTabsIntent, null);
                        } catch (Exception ce) {
                        }

                        break;

                    case ACTION_OPEN_BROWSER:
                        // Opens the url parameter with a plain VIEW intent and leaves the choice
                        // of app to the system. When no app matches, nothing happens.
                        final String openBrowserUrl = uri.getQueryParameter("url");

                        if (openBrowserUrl == null) {
                            return;
                        }

                        try {
                            // uriを使ってインテントを作成
                            Uri uriOpenBrowser = Uri.parse(openBrowserUrl);
                            // インテントを生成
                            Intent intentOpenBrowser = new Intent(Intent.ACTION_VIEW, uriOpenBrowser);

                            context.startActivity(intentOpenBrowser);

                        } catch (ActivityNotFoundException e) {
                        }
                        break;

                    case ACTION_FULL_SCREEN:
                        // A missing or empty url parameter returns with nothing opened.
                        final String fullScreenUrl = uri.getQueryParameter("url");
                        if (fullScreenUrl == null || fullScreenUrl.isEmpty()) {
                            return;
                        }

                        // The full-screen URL is rewritten to global form and wrapped as a fake
                        // entry for YLFragmentBaseActivity. createEntryBundle writes it into the
                        // config's bundle when one exists.
                        final String redirectFullScreenUrl = YLStringUtil.fixInnterPathToGlobalPath(context, fullScreenUrl);
                        YLCommonEntry entryFullScreenFake = YLCommonEntry.makeFakeEntry(redirectFullScreenUrl);
                        Intent intentFullScreenFake = new Intent(context, YLFragmentBaseActivity.class);
                        intentFullScreenFake.putExtras(createEntryBundle(context, entryFullScreenFake, bundle));
                        context.startActivity(intentFullScreenFake);
                        return;

                    case ACTION_AUTH_LOGOUT:
                        // Sign-out is asynchronous. On success the app restarts; on failure a
                        // message dialog is shown through the activity's fragment manager, so the
                        // context must be an AppCompatActivity.
                        YLFirebaseAuthentication.Companion.signOut(new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean success) {
                                if (success) {
                                    restartApp(context);
                                } else {
                                    YLMessageDialog.Companion
                                                    .newInstance(
                                                            context.getString(R.string.auth_title_logout_error),
                                                            context.getString(R.string.auth_message_logout_error),
                                                            context.getString(android.R.string.ok),
                                                            "")
                                                    .show(((AppCompatActivity)context).getSupportFragmentManager(), "");
                                }

                                return null;
                            }
                        });
                        break;
                    case ACTION_SHOP:
                        final Pattern shopIdPattern = Pattern.compile("/([a-zA-Z0-9]{8,})/checkin");
                        Matcher shopIdMatcher = shopIdPattern.matcher(url);
                        if (shopIdMatcher.find())
                        {
                            final String shopId = shopIdMatcher.group(1);
                            // Check-in needs a fragment, because YLGPSCheckin is built from it.
                            // With no fragment, or no regex match, the action does nothing.
                            if (fragment != null && context != null){
                                String gpsUrl = "https://" + YLAPIUtil.endpoint(context).getHost() + "/api/tab/shop/checkin/" + shopId;
                                YLGPSCheckin gpsCheckin = new YLGPSCheckin(fragment,gpsUrl);
                                gpsCheckin.startCheckin();
                            }
                        }
                        break;
                    case ACTION_RAKUTEN_POINTCARD_LOGOUT:
                        // The point-card logout action does nothing while the module is disabled.
                        // Otherwise it shows either the confirm dialog or the not-logged-in
                        // dialog, and only when the context is a YLSupportFragmentActivity.
                        if (!YLRakutenPointCard.Companion.getEnabled()) {
                            return;
                        }
                        // 楽天モジュールが有効の場合、未ログイン/ログイン済みの２パターンに分岐
                        if (YLRakutenPointCard.Companion.isLoggedIn()) {
                            if (context instanceof YLSupportFragmentActivity) {
                                YLRakutenPointCard.Companion.getConfirmLoginDialog(context).show(((YLSupportFragmentActivity) context).getSupportFragmentManager(), "");
                            }
                        } else {
                            if (context instanceof YLSupportFragmentActivity) {
                                YLRakutenPointCard.Companion.getNotLoginDialog(context).show(((YLSupportFragmentActivity) context).getSupportFragmentManager(), "");
                            }
                        }
                        break;
                }

                return;
            } else if (parentController.equals("tab") && controller.equals("codereader")) {
                // The reader starts only with a non-empty completion. codetype is turned into
                // format flags by YLBarcodeUtil, and history is true whenever the parameter is
                // present, even as "history=". The values are written into the config's bundle, so
                // a bundle must be set for this path. Request code 2 reaches onActivityResult of
                // the fragment or activity; a plain start returns no result.
                String completion = uri.getQueryParameter("completion");
                String codeType   = uri.getQueryParameter("codetype");
                boolean history   = uri.getQueryParameter("history") != null;

                if (completion != null && !completion.isEmpty()) {

                    // Create completion bundle
                    int formats = YLBarcodeUtil.parseBarcodeType(codeType);
                    bundle.putString("EX_BARCODE_COMPLETION", completion);
                    bundle.putInt("EX_BARCODE_FORMATS",formats);
                    bundle.putBoolean("EX_HISTORY",history);

                    intent = new Intent(context, YLBarcodeReaderActivity.class);
                    intent.putExtras(createEntryBundle(context, entry, bundle));

                    if(fragment!=null) {
                        fragment.startActivityForResult(intent, 2);
                    } else if(context instanceof YLFragmentActivity) {
                        ((YLFragmentActivity)context).startActivityForResult(intent, 2);
                    } else {
                        context.startActivity(intent);
                    }
                }

                return;
            } else if (parentController.equals("tab") && (controller.equals("ar") || controller.equals("arsnap"))) {
                // AR needs API level N (24) or higher. Older devices get a message dialog shown
                // through the fragment's manager, so that path needs a fragment.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Android 7.0 (API 24)以上で動作
                    String title = context.getString(R.string.arcore_message_not_support_ar);
                    YLMessageDialog.Companion.newInstance(title, context.getString(android.R.string.ok), "").show(fragment.getFragmentManager(), "MessageDialog");

                    return;
                }

                // The full request URL and the controller name, ar or arsnap, are passed on.
                // Results come back under request code 4 when a fragment or YLFragmentActivity
                // starts it.
                Intent arIntent = new Intent(context, YLARCoreActivity.class);
                arIntent.putExtra("EX_REQUEST_URL", uri.toString());
                arIntent.putExtra("EX_CONTROLLER", controller);

                if(fragment!=null) {
                    fragment.startActivityForResult(arIntent, 4);
                } else if(context instanceof YLFragmentActivity) {
                    ((YLFragmentActivity)context).startActivityForResult(arIntent, 4);
                } else {
                    context.startActivity(arIntent);
                }
                return;
            } else if (parentController.equals("tab") && (controller.equals("photoframe"))) {

                // Photo frames get the full request URL and are started without expecting a
                // result.
                Intent photoFrameIntent = new Intent(context, YLPhotoFrameActivity.class);
                photoFrameIntent.putExtra("EX_REQUEST_URL", uri.toString());

                context.startActivity(photoFrameIntent);
                return;
            } else if (parentController.equals("tab") && (controller.equals("coupon")) &&
                    (uri.getQueryParameter("id") != null) && !(fragment instanceof YLRedirectFragment) ) {

                // A coupon detail with an id opens in its own activity without a navigation bar.
                // From a YLRedirectFragment the branch is skipped, and the final block can swap
                // the content in place instead.
                intent = new Intent(context, YLFragmentBaseActivity.class);
                bundle.putString("NO_NAVIGATION_BAR", "1");
                bundle.putString("entry", YLGsonUtil.gson().toJson(entry));
                intent.putExtras(createEntryBundle(context, entry, bundle));
                context.startActivity(intent);
                return;
            } else if (parentController.equals("tab") && (activityClass == null) && (controller.equals("mypage") || controller.equals("pointcard2")) && !(fragment instanceof YLRedirectFragment)) {
                // mypage and pointcard2 get their own no-navigation-bar activity only when the
                // config names no activity class. The intent falls to the final block, which
                // attaches the entry bundle; the bundle must be non-null here.
                intent = new Intent(context, YLFragmentBaseActivity.class);
                bundle.putString("NO_NAVIGATION_BAR", "1");
            } else if (parentController.equals("tab") && controller.equals("music")) {
                // Music is handled only by YLMainActivity. In any other context the branch falls
                // through to the final block with no intent.
                if (context instanceof YLMainActivity) {
                    ((YLMainActivity)context).showMusicPlayer(url);
                    return;
                }

            } else if (parentController.equals("tab") && controller.equals("form2")) {
                // form2 opens full screen; the last path segment is passed to the factory as the
                // activation code, and the context must be an Activity.
                String activationCode = uri.getLastPathSegment();
                FullScreenFragmentActivity.start((Activity) context, Form2Fragment.newInstance(activationCode));
                return;
            } else if (parentController.equals("subscribe") || parentController.equals("restore")) {
                // The sku is the controller segment in lower case, so ".../subscribe/Gold" buys
                // "gold". new Handler() binds to the calling thread's looper, so this branch must
                // run on the main thread for its delayed dialogs.
                final boolean isRestore = parentController.equals("restore");
                final String sku        = controller.toLowerCase();
                final Handler handler   = new Handler();
                final Activity activity = (Activity)context;

                String linkingUrl = null;

                YLCommonFeed ylCommonFeed = ((YLApplication)activity.getApplication()).getTabbarJson().feed;
                if (ylCommonFeed != null) {

                    List<YLContributor> contributors = ylCommonFeed.contributor;

                    if (contributors != null) {
                        // The first contributor whose lower-cased name equals the sku and whose
                        // uri is non-empty wins. Its uri is where the user is sent after a
                        // completed purchase or restore.
                        for (YLContributor contributor : contributors) {
                            // uriが未設定のものは対象外
                            if (contributor.uri == null || contributor.uri.isEmpty()) {
                                continue;
                            }

                            // 小文字で比較
                            if (contributor.uri != null && contributor.name != null && sku.equals(contributor.name.toLowerCase())) {
                                linkingUrl = contributor.uri;
                                break;
                            }
                        }
                    }
                }

                if (linkingUrl != null && !linkingUrl.isEmpty()) {
                    // Built before the outcome is known, so the error consumer and unknown result
                    // kinds show the same dialog.
                    final AlertDialog.Builder notPurchasedDialog = new AlertDialog.Builder(context);
                    notPurchasedDialog.setTitle("未購入");
                    notPurchasedDialog.setMessage("購入ができない、または購入が完了しませんでした");
                    notPurchasedDialog.setPositiveButton("OK",null);
                    notPurchasedDialog.setCancelable(true);

                    // Billing needs a YLFragmentActivity. Any other context returns silently even
                    // though a matching contributor was found.
                    if (!(context instanceof YLFragmentActivity)) {
                        return;
                    }

                    YLBillingClient billingClient = new YLBillingClient((YLFragmentActivity)context);
                    final String finalUri = linkingUrl;
                    String title = null;
                    String message = null;
                    Single<YLBillingClient.YLPurchaseResult> purchaseResultSingle = null;

                    if (!isRestore) {
                        title = "購入完了";
                        message = "購入が完了しました\nすでに購入されている場合、再度請求を行うことはありません";
                        purchaseResultSingle = billingClient.subscribe(sku);
                    } else {
                        title = "リストア";
                        message = "リストアが完了しました。";
                        purchaseResultSingle = billingClient.restore(sku);
                    }
                    final String _title   = title;
                    final String _message = message;

                    // The completion dialog cannot be cancelled, so pressing OK is the only way
                    // out. OK redirects to the contributor's uri through redirectToUrl with the
                    // current config.
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(_title);
                            builder.setMessage(_message);
                            builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Redirect
                                    redirectToUrl(redirectConfig.newBuilder().fakeEntry(finalUri).build());
                                }
                            });
                            builder.setCancelable(false);

                            builder.create().show();
                        }
                    };
                    // In preview the billing flow is skipped entirely. The progress dialog is
                    // hidden and the completion dialog appears after 100 ms, just as after a real
                    // purchase.
                    if (((YLApplication)activity.getApplication()).isPreview()) {

                        if (activity instanceof YLFragmentActivity) {
                            ((YLFragmentActivity)activity).hideProgressDialog();
                        }

                        handler.postDelayed(runnable,100);
                    } else {
                        // doFinally closes the billing client after either success or error.
                        // Billing runs on the computation scheduler and results are handled on the
                        // main thread. Ordinal 0 sends one purchase event per SkuDetails with the
                        // sku and a fixed currency, ordinal 2 continues without events, and every
                        // other ordinal shows the not-purchased dialog and stops before the
                        // completion dialog.
                        purchaseResultSingle
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        billingClient.close().subscribe();
                                    }
                                })
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<YLBillingClient.YLPurchaseResult>() {
                                    @Override
                                    public void accept(YLBillingClient.YLPurchaseResult purchaseResult) throws Exception {
                                        YLBillingClient.YLBillingClientResultType resultType = purchaseResult.getResult();
                                        List<SkuDetails> skuDetailsList = purchaseResult.getSkuDetails();

                                        switch (resultType.ordinal()) {
                                            case 0:
                                                if (skuDetailsList != null) {
                                                    for (SkuDetails skuDetails : skuDetailsList) {
                                                        YLAppsFlyer.sendPurchaseEvent(
                                                                context,
                                                                skuDetails.getPrice(),
                                                                sku,
                                                                "JPY",
                                                                skuDetails.getDescription());
                                                    }
                                                }
                                                break;
                                            case 2:
                                                break;
                                            default:
                                                notPurchasedDialog.create().show();
                                                return;
                                        }
                                        handler.postDelayed(runnable,100);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Log.e("YLRouter", "[redirectToActivity]["+ (isRestore ? "restore" : "subscribe") +"][onError] throwable.message=" + throwable.getMessage(), throwable);
                                        notPurchasedDialog.create().show();
                                    }
                                });
                    }
                } else {
                    // With no matching contributor, billing never starts. After 100 ms the
                    // progress dialog is hidden and the purchase error dialog is shown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null && activity instanceof YLFragmentActivity) {
                                ((YLFragmentActivity)activity).hideProgressDialog();
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("購入エラー");
                            builder.setMessage("購入ができないコンテンツです");
                            builder.setPositiveButton("OK",null);
                            builder.setCancelable(true);

                            builder.create().show();
                        }
                    }, 100);
                }

                return;
            } else if (parentController.equals("purchase") || parentController.equals("debug_consume")) {
                // The context is cast to both YLFragmentActivity and YLSupportFragmentActivity, so
                // it must be both. Contributors are looked up by the lower-cased controller as
                // sku; when none exist, only the progress dialog is hidden.
                YLBillingClient billingClient = new YLBillingClient((YLFragmentActivity)context);
                YLSupportFragmentActivity activity = (YLSupportFragmentActivity)context;

                YLTabbarJSON tabbarJson = ((YLApplication)activity.getApplication()).getTabbarJson();
                String sku = controller.toLowerCase();
                List<YLContributor> contributors = tabbarJson.feed.contributorByName(sku);

                final AlertDialog.Builder notPurchasedDialog = new AlertDialog.Builder(context);
                notPurchasedDialog.setTitle("未購入");
                notPurchasedDialog.setMessage("購入ができない、または購入が完了しませんでした");
                notPurchasedDialog.setPositiveButton("OK",null);
                notPurchasedDialog.setCancelable(true);

                if (contributors.size() > 0) {
                    if (parentController.equals("purchase")) {
                        // Ordinals 0 and 2 redirect to the first contributor's uri; 0 also sends
                        // purchase events first. That redirect goes through the context-only
                        // fake-entry overload, so the config's fragment and bundle are not carried
                        // over.
                        billingClient.buy(sku)
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        billingClient.close().subscribe();
                                    }
                                })
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<YLBillingClient.YLPurchaseResult>() {
                                    @Override
                                    public void accept(YLBillingClient.YLPurchaseResult skuDetailsResult) throws Exception {
                                        YLBillingClient.YLBillingClientResultType resultType = skuDetailsResult.getResult();
                                        List<SkuDetails> skuDetailsList = skuDetailsResult.getSkuDetails();
                                        switch (resultType.ordinal()) {
                                            case 0:
                                                if (skuDetailsList != null) {
                                                    for (SkuDetails skuDetails : skuDetailsList) {
                                                        YLAppsFlyer.sendPurchaseEvent(
                                                                context,
                                                                skuDetails.getPrice(),
                                                                sku,
                                                                "JPY",
                                                                skuDetails.getDescription());
                                                    }
                                                }
                                                break;
                                            case 2:
                                                break;
                                            default:
                                                // 失敗時は遷移しない
                                                notPurchasedDialog.create().show();
                                                return;
                                        }

                                        YLContributor ylContributor = contributors.get(0);
                                        redirectToFakeEntry(context,requestCacheObservable, ylContributor.uri);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Log.e("YLRouter", "[redirectToActivity][buy][onError] throwable.message=" + throwable.getMessage(), throwable);

                                        notPurchasedDialog.create().show();
                                    }
                                });
                    } else if (parentController.equals("debug_consume")) {
                        // debug_consume consumes the sku without any dialog or redirect.
                        billingClient.consume(sku);
                    }
                } else {
                    activity.hideProgressDialog();
                }

                return;
            } else if (parentController.equals("tab") && controller.equals("pr") && grandParentController.equals("search")) {
                // The search screen opens only when a fragment is present, returning under request
                // code 10000. Without a fragment this branch returns with nothing opened.
                Intent prSearchIntent = new Intent(context, YLPrSearchActivity.class);
                prSearchIntent.putExtra("EX_REQUEST_URL", uri.toString());

                if ( fragment != null ) {
                    fragment.startActivityForResult(prSearchIntent, 10000);
                }

                return;

            } else if (parentController.equals("launch") && controller.equals("app")) {
                String launchScheme = uri.getQueryParameter("scheme");
                String fallback = uri.getQueryParameter("fallback");

                boolean isOpen = false;

                if (launchScheme != null && !launchScheme.isEmpty()) {
                    try {
                        Intent intentScheme = new Intent(Intent.ACTION_VIEW, Uri.parse(launchScheme));
                        intentScheme.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intentScheme);

                        isOpen = true;
                    } catch (ActivityNotFoundException e) {
                        e.getMessage();
                    }
                }

                if (!isOpen && fallback != null) {

                    Intent intentFallback = context.getPackageManager()
                            .getLaunchIntentForPackage(fallback);
                    if (intentFallback != null) {
                        try {
                            context.startActivity(intentFallback);

                            isOpen = true;
                        } catch (ActivityNotFoundException e) {
                            e.getMessage();
                        }

                    }
                }

                if (!isOpen) {
                    Uri marketUri = Uri.parse("market://details?id=" + fallback);

                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);

                    context.startActivity(marketIntent);
                }
                return;
            }
        }

        // Final step: activityClass wins if set. Otherwise an API URL inside a YLFragmentActivity
        // is shown in place through showRedirectFragment, and any other URL opens
        // YLFragmentBaseActivity. createEntryBundle writes into the config's bundle before it is
        // attached.
        if (intent == null) {
            if (activityClass != null) {
                intent = new Intent(context, activityClass);
            } else if (isApi && context instanceof YLFragmentActivity) {
                showRedirectFragment((YLFragmentActivity) context, createEntryBundle(context, entry, bundle), redirectConfig);
                return;
            } else {
                intent = new Intent(context, YLFragmentBaseActivity.class);
            }
        }

        intent.putExtras(createEntryBundle(context, entry, bundle));
        context.startActivity(intent);
    }

    public static void redirectToFakeEntry(Context context, RequestCacheObservable requestCacheObservable, String uri) {
        // Wraps the URL in a fake entry and routes it through the context-only overload, so no
        // fragment, bundle or activity class is passed on.
        YLCommonEntry entryFake = YLCommonEntry.makeFakeEntry(uri);

        redirectToActivity(context, requestCacheObservable, entryFake);
    }

    public static boolean redirectToUrl(YLBaseFragment fragment, String uri) {
        // Like the three-argument overload, but sendExternalIntentOnHttp is left at the builder's
        // default.
        return redirectToUrl(YLRedirectConfig.from(fragment)
                .fakeEntry(uri)
                .bundle(createFragmentArguments(fragment))
                .build());
    }

    @Deprecated
    public static void redirectToFakeEntry(YLBaseFragment fragment, YLLink link){
        // Builds a config from the fragment and the link only; unlike the entry overload, no
        // scroll-menu bundle is set.
        redirectToActivity(YLRedirectConfig.from(fragment)
                .fakeEntry(link)
                .build());
    }

    @Deprecated
    public static void redirectToFakeEntry(Context context, RequestCacheObservable requestCacheObservable, YLLink redirectLink) {
        // Builds a fake entry from the link and routes it through the context-only overload.
        YLCommonEntry entryFake = YLCommonEntry.makeFakeEntry(redirectLink);

        redirectToActivity(context, requestCacheObservable, entryFake);
    }

    /**
     * 渡されたURLに対してリダイレクトを実行する
     */
    public static boolean redirectToUrl(YLRedirectConfig redirectConfig) {
        // Handles the entry's URL link by scheme. It returns false only for http(s) without the
        // external-intent flag, and for intent URIs with no handler and no package; every other
        // path returns true, even when nothing could be opened.
        String uri = redirectConfig.getEntry().getUrlLink();
        final Context context = redirectConfig.getContext();

        Uri    href   = Uri.parse(uri);
        String scheme = href.getScheme();

        // App-scheme and "native" links are handed to the config's own redirect.
        if (scheme != null && (scheme.equals(context.getString(R.string.app_scheme)) || scheme.equals("native"))) {
            redirectConfig.redirect();

            return true;
        } else if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
            // http(s) goes to an external app only when the config asks for it; otherwise false
            // tells the caller the link was not handled.
            if (redirectConfig.isSendExternalIntentOnHttp()) {
                // インテント経由で外部アプリから開く
                Intent intent = new Intent(Intent.ACTION_VIEW, href);
                context.startActivity(intent);

                return true;
            } else {
                // アプリから開かれるなら、何もできない
                return false;
            }

        } else if (scheme != null && scheme.equals("mailto")) {
            /*
             * メール作成画面を開いて遷移する
             * メールの情報が入っているmailtoリンクから端末のメールアプリを開く
             */
            final Intent mailIntent = new Intent();
            // SENDTO with the mailto URI passes recipient and fields to the mail app as they
            // appear in the link.
            mailIntent.setAction(Intent.ACTION_SENDTO);
            mailIntent.setData(Uri.parse(uri));
            context.startActivity(mailIntent);

            return true;
        } else if (scheme != null && scheme.equals("tel")) {
            // 電話をかける
            Intent intent = new Intent(Intent.ACTION_DIAL, href);
            // DIAL only opens the dialer with the number filled in; no call is placed, so no call
            // permission is needed.
            context.startActivity(intent);

            return true;
        } else if (scheme != null && scheme.equals("intent")) {
            // インテントスキーマが来たらインテントにしてstartActivityに流し込む
            try {
                // The parsed intent is forced to BROWSABLE and loses any component and selector,
                // so it resolves only through its action, data and categories among activities
                // that accept browsable links. If none does, the store page of its package opens,
                // or false is returned when no package is named.
                Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    String packageName = intent.getPackage();

                    // パッケージ名の指定がない限り、何もチェックのしようもないため終了
                    if (packageName == null || packageName.isEmpty()) {
                        return false;
                    }

                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }

                return true;
            } catch (URISyntaxException e) {
                // A malformed intent URI is logged, and the flow continues to the generic VIEW
                // attempt below.
                Log.e("YLRouter", "[redirectToUrl][intent] e.message=" + e.getMessage(), e);
            }
        }

        // Any other scheme, including none, gets a VIEW intent. A missing handler is swallowed,
        // and true is returned anyway.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, href);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Capture An exception was thrown
        }

        return true;
    }
}
