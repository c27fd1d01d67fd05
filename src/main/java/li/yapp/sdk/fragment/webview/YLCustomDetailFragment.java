/*
 * Shows a tab's web content in a WebView and wires native behaviour around it. updateWebview
 * either reloads the current page, loads the tab link directly, or fetches a YLCustomDetailJSON
 * feed first and then loads its link; the feed drives URL routing, custom CSS, form auto-fill,
 * saved headers, back-key and auto-reload behaviour. A MyWebViewClient, built fresh by
 * setWebViewClient so it captures the current feed, handles navigation, errors and script
 * injection. MyWebChromeClient and MyDownloadListener cover file upload, progress and downloads,
 * and MyAndroidInterface is re-registered as "androidInterface" before each load. The flags
 * isResultPending, isPdfFragmentCalled and isAutoReloading decide whether onResume and
 * onCreateView reload or keep the existing page.
 */
package li.yapp.sdk.fragment.webview;

import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.webview.callbacks.AutoFillRunnable;
import app.webview.callbacks.BarcodeResultHandler;
import app.webview.callbacks.LoginResultHandler;
import app.webview.callbacks.LogoutResultHandler;
import app.webview.callbacks.MemberInfoRunnable;
import app.webview.callbacks.PolicyResultHandler;
import app.webview.callbacks.ServiceResumeHandler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.config.YLActivationCodeManager;
import li.yapp.sdk.config.YLDefaultManager;
import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository;
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting;
import li.yapp.sdk.fragment.YLBaseFragment;
import li.yapp.sdk.fragment.YLContactDetailFragment;
import li.yapp.sdk.fragment.YLLegalDetailFragment;
import li.yapp.sdk.fragment.YLPDFFragment;
import li.yapp.sdk.helper.YLPermissionHelper;
import li.yapp.sdk.model.YLAdIDManager;
import li.yapp.sdk.model.YLBrightness;
import li.yapp.sdk.model.gson.YLCommonFeed;
import li.yapp.sdk.model.gson.YLContributor;
import li.yapp.sdk.model.gson.YLLink;
import li.yapp.sdk.model.gson.fragmented.YLCustomDetailJSON;
import li.yapp.sdk.model.gson.fragmented.YLFederation;
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON;
import li.yapp.sdk.model.gson.javascriptinterface.SMCUserAttributes;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.support.YLAppsFlyer;
import li.yapp.sdk.support.YLMarketingCloud;
import li.yapp.sdk.support.YLOmni7;
import li.yapp.sdk.support.YLTangerine;
import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.util.YLGsonUtil;
import li.yapp.sdk.util.YLNetworkUtil;
import li.yapp.sdk.util.YLStringUtil;
import li.yapp.sdk.util.YLUri;
import li.yapp.sdk.view.activity.YLFragmentBaseActivity;
import li.yapp.sdk.view.activity.YLMainActivity;
import li.yapp.sdk.view.custom.YLSwipeRefreshWebView;
import li.yapp.sdk.view.dialog.YLMessageDialog;

import okhttp3.OkHttpClient;

/**
 * webView表示を行うタブに表示される
 */
public class YLCustomDetailFragment extends YLBaseFragment
        implements YLFileChooserCallbackSetter {
    public static final String TAG = YLCustomDetailFragment.class.getSimpleName();

    /**
     * JS側でのManaged Accountsを利用するためのハンドラークラス
     */
    public static class MyAndroidInterface {
        /**
         * mUrl is the page URL captured when this bridge was built, and the host checks in setc,
         * setHTTPHeaderField and overrideCredentials test it rather than whatever the WebView
         * shows now, so a new bridge must be installed on every navigation.
         */
        public Context mContext;
        public String mUrl;
        public WebView webView;
        public WebFormAutoCompleteRepository mFormRepository;

        /**
         * A new instance is built by setAndroidInterface on each navigation and before each load,
         * replacing the previous object registered under the same JavaScript name.
         */
        public MyAndroidInterface(Context context, String url, WebView webView, WebFormAutoCompleteRepository formRepository) {
            mContext = context;
            mUrl = url;
            this.webView = webView;
            mFormRepository = formRepository;
        }

        @JavascriptInterface
        public void brightness(int level) {
            // JavaScript interface calls arrive off the UI thread, so the window change is posted
            // with runOnUiThread; a non-Activity context makes the call a no-op. Any level above
            // zero selects the high setting and zero or negative resets it, e.g. brightness(3)
            // gives high and brightness(0) gives reset; onPause resets it again.
            if (mContext instanceof Activity) {
                Activity activity = (Activity)mContext;
                activity.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        int targetBrightness = (level > 0 ? YLBrightness.INSTANCE.getBRIGHTNESS_HIGH() : YLBrightness.INSTANCE.getBRIGHTNESS_RESET());
                        YLBrightness.INSTANCE.switchBrightness(activity, targetBrightness);
                    }
                });
            }
        }

        /**
         * login to omni7
         */
        @JavascriptInterface
        public void login7(String appKey, String clientKey, String mmrClientId, String mmrInternalId, String mmrDatabaseId, String mmrAppId) {
            // The call passes mmrInternalId ahead of mmrClientId, the reverse of this method's
            // parameter order. The result handler is given this bridge so it can reach the WebView
            // when the login completes.
            YLOmni7.Companion.login(appKey, clientKey, mmrInternalId, mmrClientId, mmrDatabaseId, mmrAppId, new LoginResultHandler(this));
        }

        /**
         * logout of omni7
         */
        @JavascriptInterface
        public void logout7() {
            // Logout uses a shared handler instance and is not given this bridge.
            YLOmni7.Companion.logout(LogoutResultHandler.INSTANCE);
        }

        /**
         * get barcode from omni7
         */
        @JavascriptInterface
        public void get7Barcode() {
            // The barcode handler receives this bridge, as with the other result handlers.
            YLOmni7.Companion.getBarcode(new BarcodeResultHandler(this));
        }

        /**
         * send service resume(separate parameter) to omni7
         */
        @JavascriptInterface
        public void serviceResume7UsageAppMember(String appId, String appKey, String mmrClientId, String mmrInternalId, String mmrDatabaseId, String mmrAppId) {
            // As in login7, mmrInternalId is passed ahead of mmrClientId to the YLOmni7 call.
            YLOmni7.Companion.serviceResumeUsageAppMember(appId, appKey, mmrInternalId, mmrClientId, mmrDatabaseId, mmrAppId, new ServiceResumeHandler(this));
        }

        /**
         * refer 7 web use policy
         */
        @JavascriptInterface
        public void refer7UsePolicy(String appId, String appKey) {
            YLOmni7.Companion.referUsePolicy(appId, appKey, new PolicyResultHandler(this));
        }

        /**
         * get member info from omni7
         */
        @JavascriptInterface
        public void get7MemberInfo() {
            // The runnable is posted to the WebView's own queue, so it runs on the UI thread where
            // WebView methods may be called.
            webView.post(new MemberInfoRunnable(this));
        }

        /**
         * マーケティングクラウド連携: javascript から値設定時用
         * Marketing cloud cooperation: value setting from javascript
         */
        @JavascriptInterface
        public void sendSMC(String smcJson) {
            Gson gson = new Gson();
            // The JSON maps onto SMCUserAttributes; each part is applied only when non-null and
            // non-empty, so a payload with only subscriberKey sets just the contact key and leaves
            // attributes untouched.
            SMCUserAttributes userAttributes = gson.fromJson(smcJson, SMCUserAttributes.class);
            if(userAttributes.subscriberKey != null && !userAttributes.subscriberKey.isEmpty()) YLMarketingCloud.INSTANCE.setContactKey(userAttributes.subscriberKey);
            if(userAttributes.attributes != null && !userAttributes.attributes.isEmpty()) YLMarketingCloud.INSTANCE.setAttributes(userAttributes.attributes);
        }

        @JavascriptInterface
        public void overrideCredentials(final String targetUrl, String credentialJson) {
            // Without a form repository the call does nothing. Otherwise it stores the credential
            // JSON for targetUrl only if the debug resource flag is on, the bridge's page passes
            // isYappli(), or targetUrl shares origin and path with that page under
            // isSameOriginAndPathOnAccountType; a refused request returns silently.
            if(mFormRepository != null){
                // 許可されていないhostの場合は処理を許可しない
                boolean shouldDebug = mContext.getResources().getBoolean(R.bool.ignore_host_check_on_javascript_interface);
                Uri currentUri = Uri.parse(mUrl);
                YLUri currentYLUri = YLUri.from(mContext, currentUri);

                if(!shouldDebug && !currentYLUri.isYappli() && !currentYLUri.isSameOriginAndPathOnAccountType(targetUrl)) {
                    // リクエストを許可しない
                    return;
                }
                mFormRepository.saveSettingForUrlWithJson(targetUrl, credentialJson);
            }
        }

        /**
         * setMemberId(tangerine sdk)
         */
        @JavascriptInterface
        public void setMemberId(String externalMemberId) {
            // Unlike the other setters, no host check runs here; the id goes both to YLTangerine
            // and into YLDefaultManager storage.
            YLTangerine.Companion.setMemberId(externalMemberId);
            YLDefaultManager.getInstance(mContext).setExternalMemberId(externalMemberId);
        }

        /**
         * set cookie for native app
         */
        @JavascriptInterface
        public void setc(String domain, String jsonString) {
            // The cookie string is written for the given domain only when the debug flag is set or
            // the bridge's page passes isYappli(); flush then writes the cookie store to
            // persistent storage at once.
            boolean shouldDebug = mContext.getResources().getBoolean(R.bool.ignore_host_check_on_javascript_interface);
            YLUri url = new YLUri(mContext, mUrl);
            if (shouldDebug || url.isYappli()) {
                CookieManager cm = CookieManager.getInstance();
                cm.setCookie(domain, jsonString);
                cm.flush();
            }
        }

        /**
         * JSからNativeアプリ側へHTTPヘッダーを保存します。
         * 同一ドメインへのリクエスト時に保存されたヘッダを使用します。
         * Save HTTP headers from JS to native application.
         * The saved headers are used for requests to the same domain.
         */
        @JavascriptInterface
        public void setHTTPHeaderField(String domain, String json) {
            Context context = mContext;
            // The request passes if the debug flag is on, the page passes isYappli(), or the page
            // host equals domain ignoring case, so a host that differs from domain only in letter
            // case is accepted. A null mUrl leaves currentHost null, which fails the last test.
            boolean shouldDebug = context.getResources().getBoolean(R.bool.ignore_host_check_on_javascript_interface);
            YLUri currentUrl = new YLUri(context, mUrl);
            String currentHost = mUrl != null ? Uri.parse(mUrl).getHost() : null;
            if (!shouldDebug && !currentUrl.isYappli()
                    && (currentHost == null || !currentHost.equalsIgnoreCase(domain))) {
                // リクエストを許可しない
                return;
            }
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            // The JSON is parsed only to check it is a non-empty string map; the raw text is what
            // gets stored under the domain key. An empty object stores nothing and leaves any
            // earlier entry, while malformed JSON makes Gson throw a JsonSyntaxException.
            // getSavedHeaders reads these entries back by host.
            Map<String, String> data = YLGsonUtil.gson().fromJson(json, type);
            if (data != null && data.size() > 0) {
                context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                        .edit()
                        .putString(domain, json)
                        .apply();
            }
        }

        @JavascriptInterface
        public void getFederatedIdAsync(final String federationName) {
            // Any federation name other than the value of YLFederation.Name.KARTE is ignored with
            // no callback to the page.
            boolean isKarte = federationName.equals(YLFederation.Name.KARTE.getValue());
            if (!isKarte) return;
            YLDefaultManager defaultManager = YLDefaultManager.getInstance(mContext);
            final String karteId = defaultManager.getKarteId();
            // loadUrl must run on the UI thread, hence the post. Both branches call
            // Yappli.federatedIdCallback with the name and stored id; when the id is empty a
            // third, error argument is added, and a null id is appended as the text null.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    StringBuilder command = new StringBuilder();
                    if (!TextUtils.isEmpty(karteId)) {
                        command.append("javascript:Yappli.federatedIdCallback(\"");
                        command.append(federationName);
                        command.append("\", \"");
                        command.append(karteId);
                        command.append("\");");
                    } else {
                        command.append("javascript:Yappli.federatedIdCallback(\"");
                        command.append(federationName);
                        command.append("\", \"");
                        command.append(karteId);
                        command.append("\", \"not found federated id with key: ");
                        command.append(federationName);
                        command.append("\");");
                    }
                    webView.loadUrl(command.toString());
                }
            });
        }
    }

    /**
     * リソースロード失敗時に表示対象となるerror pageのUrlを含みます。
     */
    public static final class YappliErrorPage {
        /**
         * Built once in the static block as the asset page with close=true already in its query,
         * so getErrorPageUrl only has to add the locale with "&".
         */
        public static String errorPageUrl;
        static {
            StringBuilder sb = new StringBuilder();
            sb.append("file:///android_asset/error_page.html");
            sb.append("?close=true");
            errorPageUrl = sb.toString();
        }

        /**
         * Set from closeOnError through BaseWebViewClient's constructor; it picks which of the two
         * URL forms getErrorPageUrl returns.
         */
        public boolean showCloseParam = false;

        public YappliErrorPage(boolean showCloseParam) {
            this.showCloseParam = showCloseParam;
        }

        public String getErrorPageUrl() {
            // include country,language code to error page url
            Locale locale = Locale.getDefault();
            // Example for a default locale of ja_JP: with showCloseParam true the result is the
            // asset page with "?close=true&lang=ja&country=JP", and with false it is
            // "?lang=ja&country=JP". A locale without a country gives an empty "country=" value.
            String localeParamString = new StringBuilder()
                    .append("lang=").append(locale.getLanguage())
                    .append("&country=").append(locale.getCountry())
                    .toString();
            if (showCloseParam) {
                StringBuilder tmpStringBuilder = new StringBuilder();
                tmpStringBuilder.append(errorPageUrl);
                tmpStringBuilder.append("&").append(localeParamString);
                return tmpStringBuilder.toString();
            } else {
                StringBuilder tmpStringBuilder = new StringBuilder();
                tmpStringBuilder.append("file:///android_asset/error_page.html");
                tmpStringBuilder.append("?").append(localeParamString);
                return tmpStringBuilder.toString();
            }
        }
    }

    /**
     * webviewにて発生する各種イベントへレスポンスするためのクラスです。
     */
    public static abstract class BaseWebViewClient extends WebViewClient {
        /**
         * コンストラクタ
         * @param fragment ホストとなるfragmentを設定します。
         */
        public BaseWebViewClient(YLBaseFragment fragment, WebFormAutoCompleteRepository repository) {
            // The short form passes closeOnError as false, so error pages built by this client
            // carry no close parameter.
            this(fragment, repository, false);
        }

        public BaseWebViewClient(YLBaseFragment fragment, WebFormAutoCompleteRepository repository, boolean closeOnError) {
            super();
            this.fragment = fragment;
            this.formRepository = repository;
            this.errorPage = new YappliErrorPage(closeOnError);
        }

        /**
         * fragment is the host whose state the client reads, and may be any YLBaseFragment; feed,
         * progress and auto-fill features apply only when it is a YLCustomDetailFragment.
         */
        public YLBaseFragment fragment;
        // フォーム自動補完の設定を保持するリポジトリ
        public WebFormAutoCompleteRepository formRepository;
        public YappliErrorPage errorPage;
        /**
         * Updated in onPageFinished and read by shouldInterceptRequest, which runs on a background
         * thread and so works from the last finished page instead of asking the WebView for its
         * URL.
         */
        public String lastUrl = "";

        /**
         * APIコンテンツのうち、例外的にアプリ外部ブラウザで開くべきようなurlかどうかを判断するために使用させる
         * 本メソッドの実装はサブクラスで定義すること。
         * @return true: exception-urlの場合, or false
         */
        public abstract boolean isExceptionUrl(String url);

        /**
         * 画面を閉じる処理を実装すること
         */
        public abstract void finish();

        public static void showSslErrorDialog(final BaseWebViewClient client, final SslError e) {
            // The dialog shows SslError.toString(); its positive button copies that same text to
            // the clipboard and toasts, and it cannot be dismissed by back or an outside touch.
            String message = client.fragment.getString(R.string.webview_message_ssl_error_detail_message, e.toString());
            final String copy = client.fragment.getString(R.string.common_text_copy);
            YLMessageDialog dialog = YLMessageDialog.Companion.newInstance(message, copy, "");
            dialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = client.fragment.getContext();
                    YLStringUtil.copyToClipboard(context, e.toString());
                    Toast.makeText(context, R.string.copy_message, Toast.LENGTH_SHORT).show();
                }
            });
            dialog.setCancelable(false);
            dialog.show(client.fragment.getChildFragmentManager(), "SSLErrorDialog");
        }

        /**
         * @param uri
         * @return 本メソッドがtrueを返した場合、webBrowserが遷移を引き受けるものとする。
         *         nativeアプリケーション側では遷移の処理は行わない。
         */
        public boolean _shouldOverrideUrlLoading(WebView view, Uri uri) {
            // Returning true stops the WebView from loading the URL itself. A null context or URI
            // blocks the navigation outright.
            final Context context = view.getContext();
            if(context == null || uri == null) return true;

            String url = uri.toString();
            // 例外urlの場合はdecodeしたurlで外部アプリを起動する
            if(isExceptionUrl(url)){
                // decode
                String absUrl = Uri.decode(url);
                absUrl = Uri.parse(absUrl).toString();
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(absUrl));
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                }
            }

            // Webページ遷移時にJS用Managed Accountsハンドラーを設定する
            setAndroidInterface(context, view, url, formRepository);

            // AppsFlyer send event
            YLAppsFlyer.INSTANCE.sendWebViewEvent(context, url);

            return overrideUrlLoading(context, view, uri);
        }

        /**
         * 各種callbackから呼び出されるAutoFill処理です。contributor情報、ページの内容から現在のページに適用されているcontributor設定を割り出し、フォーム入力の自動補完を行います。
         * @param webView 自動補完を行う対象のwebview
         * @param contributorList 割り出し対象となるcontributorリスト（コンテンツのcontributorリストの全体データ）
         * @param url 現在のページのurl
         * @return 対象のcontributorが見つかった場合true
         */
        public boolean autoFillCredentials(WebView webView, List<YLContributor> contributorList, String url) {
            // Without a repository auto-fill is off. The saved setting for url is looked up first;
            // if none exists, or the contributor list is empty, the method returns false.
            if(formRepository == null) return false;

            Context context = webView.getContext();
            WebFormAutoCompleteSetting.Item item = formRepository.loadSettingForUrl(url);

            if(item != null && contributorList.size() > 0){
                for(YLContributor contributor: contributorList){
                    String contributorEntryUrl = contributor.uri;
                    YLUri contributorUri = YLUri.from(context, Uri.parse(contributorEntryUrl));
                    // 現在のページとポリシーのスキーマ, ホスト, ポートが一致するかつ、ポリシーのパス(合法プレフィクス)が現在のページのパスのプレフィクスか
                    boolean isSameOriginAndPathOnAccountType = contributorUri.isSameOriginAndPathOnAccountType(url);
                    // A contributor matches when its uri is non-empty and either shares origin and
                    // path with url or is a plain prefix of it; only the first matching
                    // contributor is used.
                    boolean targetContributor = !contributorEntryUrl.isEmpty() && (isSameOriginAndPathOnAccountType || url.startsWith(contributorEntryUrl));

                    if(targetContributor){
                        // input要素に対してpropertyを適用する
                        String[] dataFields = contributor.name.split(",");
                        for(String rawKey: dataFields){
                            try {
                                String escapedKey = URLDecoder.decode(rawKey, "UTF-8");
                                escapedKey = YLStringUtil.escapeForHTMLAttribute(escapedKey);

                                String value = null;
                                List<WebFormAutoCompleteSetting.Item.Field> fields = item.getFields();
                                for(WebFormAutoCompleteSetting.Item.Field field : fields) {
                                    if(field.getItemKey().equals(escapedKey)){
                                        value = field.getValue();
                                    }
                                }
                                // Keys with no stored value, or an empty one, are skipped so page
                                // inputs are never blanked.
                                if(value == null || value.isEmpty()) continue;

                                // Double quotes in the key are backslash-escaped because it ends
                                // up inside a CSS attribute selector. The value is URL-encoded
                                // with "+" turned into "%20" so decodeURIComponent restores
                                // spaces: "a b" becomes "a+b", then "a%20b", then Base64, and
                                // decodes in the page back to "a b".
                                String k = Base64.encodeToString(escapedKey.replaceAll("\"", "\\\\\"").getBytes(), Base64.DEFAULT);
                                String v = Base64.encodeToString(URLEncoder.encode(value, "UTF-8").replaceAll("\\+", "%20").getBytes(), Base64.DEFAULT);

                                if(k.isEmpty() || v.isEmpty()) continue;

                                String js = "javascript:(function(){\n" +
                                    "            var key = atob('"+k+"');\n" +
                                    "            var data = decodeURIComponent(atob('"+v+"'));\n" +
                                    "            var el = document.querySelector('input[name=\"'+key+'\"]');\n" +
                                    "            if(el) {\n" +
                                    "              el.value = data;\n" +
                                    "            }\n" +
                                    "            })();\n";
                                webView.loadUrl(js);
                            } catch (UnsupportedEncodingException e) {
                                Log.e(TAG, "[autoCompleteCredentials][escapedKey]" + " e.message=" + e.getMessage(), e);
                            }
                        }
                        // True is returned once a contributor matches, even if no field received a
                        // value.
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * サブクラス向けmethod. アプリ内部での画面遷移ルーティングを実装するときはこのメソッドをoverrideすれば良い。
         * オーバーライドするときは必要に応じて親実装のtrueを返すルーティング実装を呼びだすこと。
         * @param context
         * @param uri
         * @return true: アプリ内部でのルーティング処理した場合, or false
         */
        public boolean overrideUrlLoading(Context context, WebView webView, Uri uri) {
            String url = uri.toString();
            // YLRouter.getAction decides first: code 1 calls finish and code 2 calls
            // registrationOk, both consuming the navigation; every other code falls through to
            // redirect handling.
            int code = YLRouter.getAction(context, url);
            switch (code) {
                case -1:
                case 0:
                default:
                    break;
                case 1:
                    finish();
                    return true;
                case 2:
                    registrationOk(context);
                    return true;
            }

            // If the router did not redirect and the URL is http or https, isYappli() hosts are
            // loaded here with getExtraHeaders, returning true so the WebView does not also load
            // the URL without them.
            boolean redirected = YLRouter.redirectToUrl(fragment, url, false);
            YLUri parsedUri = new YLUri(context, url);
            if (!redirected && parsedUri.isHttpOrHttps()) {
                // 自社ドメインの場合は追加ヘッダーを付与して読み込む
                if( parsedUri.isYappli() ) {
                    Map<String, String> header = YLCustomDetailFragment.getExtraHeaders(context, url);
                    webView.loadUrl(url, header);
                    return true;
                } else if (!parsedUri.isYappli() && fragment instanceof YLCustomDetailFragment) {
                    YLCustomDetailFragment customFragment = (YLCustomDetailFragment)fragment;
                    YLCustomDetailJSON.Feed feed = customFragment.feed;
                    if (feed != null) {
                        // get the matched domain in cached settings
                        final Map<String, String> savedHeaders = YLCustomDetailFragment.getSavedHeaders(context, url, feed.overridableHttpHeaderField);
                        if (!savedHeaders.isEmpty()) {
                            // Set http header fields.
                            webView.loadUrl(url, savedHeaders);
                            return true;
                        }
                    }
                }
            }
            // False here lets the WebView perform an ordinary load.
            return redirected;
        }

        /**
         * 登録確認時ログイン
         * @param context
         */
        public void registrationOk(Context context) {
            YLDefaultManager.getInstance(context).setRegistered();
        }

        /**
         * WebViewが遷移する際の挙動を定義するメソッドをオーバーライドします。
         */
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
            // Both overloads funnel into _shouldOverrideUrlLoading; this one, for API 24 and
            // later, receives the Uri directly.
            return _shouldOverrideUrlLoading(view, request.getUrl());
        }
        /**
         * WebViewが遷移する際の挙動を定義するメソッドをオーバーライドします。
         */
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, String url) {
            return _shouldOverrideUrlLoading(view, Uri.parse(url));
        }

        /**
         * POSTリクエスト時、現在のページに該当するcontributorがあればフォームの自動補完を行います。
         * @param view  The WebView that is initiating the callback.
         * @param request  Object containing the details of the request.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The response is never replaced; every path returns the default result. The only side
            // effect is that a POST sent from a page matching a contributor schedules an
            // AutoFillRunnable on the UI thread.
            if(formRepository == null || !(fragment instanceof YLCustomDetailFragment)) return super.shouldInterceptRequest(view, request);

            // if method is post, this could be form post
            String method = request.getMethod();
            if(!method.equals("POST")) return super.shouldInterceptRequest(view, request);

            final YLCustomDetailFragment detailFragment = (YLCustomDetailFragment)fragment;
            YLCommonFeed contents = detailFragment.feed;
            // Requires a loaded feed with at least one contributor; before the first feed arrives
            // nothing is scheduled.
            if(contents == null || contents.contributor.size() <= 0) return super.shouldInterceptRequest(view, request);

            final Context context = fragment.getContext();
            // lastUrl is the page that finished loading last, not the POST target, because
            // matching is by the page that holds the form.
            final String url = lastUrl;
            List<YLContributor> contributors = contents.contributor;
            for(final YLContributor contributor: contributors){
                String contributorEntryUrl = contributor.uri;
                final YLUri contributorUri = YLUri.from(context, Uri.parse(contributorEntryUrl));
                if(!contributorEntryUrl.isEmpty() && (contributorUri.isSameOriginAndPathOnAccountType(url) || url.startsWith(contributorEntryUrl))){
                    detailFragment.webView.post(new AutoFillRunnable(this, contributor, detailFragment, url));
                    return super.shouldInterceptRequest(view, request);
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Arms the XHR header script so onPageFinished injects it once per started load, even
            // if onPageFinished fires more than once for one page.
            pendingScriptInjection = true;

            if(fragment instanceof YLCustomDetailFragment) {
                ((YLCustomDetailFragment)fragment).startProgress();
            }
        }

        public final void handleLoadError(WebView view, Uri failedUri) {
            Context context = view.getContext();
            if (context == null){
                return;
            }
            // A failed URI that is not http or https is offered to overrideUrlLoading first; if
            // the router takes it, no error page is shown.
            if (!YLUri.from(context, failedUri).isHttpOrHttps() && overrideUrlLoading(context, view, failedUri)) {
                return;
            }

            boolean showErrorPage = false;
            // The error page replaces content only when the failed URI is the WebView's current
            // URL, is http or https, and passes isYappli(); a failed image on such a page has a
            // different URL and leaves the page as it is.
            if (failedUri.toString().equals(view.getUrl())) {
                YLUri errorUri = YLUri.from(view.getContext(), failedUri);
                if (errorUri.isHttpOrHttps() && errorUri.isYappli()) {
                    showErrorPage = true;
                }
            }

            if (showErrorPage) {
                view.loadUrl(errorPage.getErrorPageUrl());
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures are handled, so a failing subresource does not reach the
            // error page logic.
            if (request.isForMainFrame()) {
                handleLoadError(view, request.getUrl());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP errors arrive for subresources too; handleLoadError's comparison with the
            // current URL keeps those from replacing the page.
            handleLoadError(view, request.getUrl());
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError e) {
            boolean isPreview = ((YLApplication)fragment.getActivity().getApplication()).isPreview();
            // A partial error is one whose certificate URL differs from the page URL, i.e. a
            // subresource. Preview builds ask the user, and the detail dialog follows whichever
            // choice is made; other builds cancel partial errors and replace the page with the
            // error page for main-page errors.
            boolean isPartialError = !view.getUrl().equals(e.getUrl());

            int errorMessageId = isPartialError ?
                    R.string.webview_message_partial_ssl_error :
                    R.string.webview_message_ssl_error;

            if (isPreview) {
                YLMessageDialog dialog =
                        YLMessageDialog.Companion.newInstance(fragment.getString(errorMessageId),
                                fragment.getString(android.R.string.ok),
                                fragment.getString(android.R.string.cancel));
                dialog.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.proceed();
                        showSslErrorDialog(BaseWebViewClient.this, e);
                    }
                });
                dialog.setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.cancel();
                        showSslErrorDialog(BaseWebViewClient.this, e);
                    }
                });
                dialog.setCancelable(false);
                dialog.show(fragment.getChildFragmentManager(), "SSLErrorDialog");
            } else if (isPartialError) {
                handler.cancel();
            } else {
                view.loadUrl(errorPage.getErrorPageUrl());
            }
        }


        /**
         * Set in onPageStarted and cleared in onPageFinished when the XHR script is injected.
         */
        public boolean pendingScriptInjection = false;

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);

            // Recorded for shouldInterceptRequest, which must not call WebView methods from its
            // background thread.
            lastUrl = url;

            // Flushing makes cookies set by the page persist even if the process ends soon after.
            CookieManager.getInstance().flush();

            if (pendingScriptInjection) {
                pendingScriptInjection = false;

                Context context = view.getContext();
                if (context == null){
                    return;
                }

                // XMLHttpRequestに端末識別用のヘッダーを付与するスクリプトを注入する
                final YLDefaultManager sdkRuntime = YLDefaultManager.getInstance(context);
                final String udid = sdkRuntime.getUdid();
                final String oldUdid = sdkRuntime.getOldUDID();
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:(function() {\n");
                sb.append("    var open = XMLHttpRequest.prototype.open;\n");
                sb.append("    XMLHttpRequest.prototype.open = function(method, url) {\n");
                sb.append("        var a = document.createElement('a');\n");
                sb.append("        a.href = url;\n");
                sb.append("        this.hostname = a.hostname;\n");
                sb.append("        return open.apply(this, arguments)\n");
                sb.append("    };\n");
                sb.append("    var send = XMLHttpRequest.prototype.send;\n");
                sb.append("    XMLHttpRequest.prototype.send = function() {\n");
                sb.append("        if (this.hostname.endsWith('app-platform.example') || this.hostname.endsWith('app-site.example') || this.hostname.endsWith('app-cdn.example')) { \n");
                if (oldUdid != null) {
                    sb.append("            this.setRequestHeader('X-UDID-OLD', '").append(oldUdid).append("');\n");
                }
                sb.append("            this.setRequestHeader('X-UDID', '").append(udid).append("');\n");
                sb.append("            this.setRequestHeader('X-UDID-VERSION', '3');\n");
                sb.append("        }\n");
                sb.append("        return send.apply(this, arguments);\n");
                sb.append("    };\n");
                sb.append("})();");
                view.loadUrl(sb.toString());
            }
        }
    }

    /**
     * カスタムタブでコンテンツを表示するためのWebViewClient
     */
    public static class MyWebViewClient extends BaseWebViewClient {
        /**
         * コンストラクタ
         * @param fragment コンテンツを表示するfragment
         * @param autoCompleteRepository formを自動補完するためのリポジトリクラス
         * @param feed コンテンツ
         */
        public MyWebViewClient(YLBaseFragment fragment, WebFormAutoCompleteRepository autoCompleteRepository, YLCustomDetailJSON.Feed feed) {
            // The feed is captured at construction, which is why updateWebview calls
            // setWebViewClient again after a new feed arrives.
            super(fragment, autoCompleteRepository);
            this.feed = feed;
            this.tabbarEntry = fragment.getTabbarEntry();
        }

        public YLCustomDetailJSON.Feed feed;
        public YLTabbarJSON.Entry tabbarEntry;

        @Override
        public boolean isExceptionUrl(String url){
            // A null feed means no exception URLs; otherwise a URL is one if it starts with any
            // exceptionLink href.
            if(feed == null) return false;

            List<YLLink> links = feed.exceptionLink;
            for(YLLink link: links) {
                if(url.startsWith(link._href)) return true;
            }
            return false;
        }

        @Override
        public void finish() {
            // Outside YLMainActivity the hosting activity is closed; inside it the tab reloads its
            // data instead.
            Activity activity = fragment.getActivity();
            if (activity != null && !(activity instanceof YLMainActivity)) {
                // include activity as a child of fragment
                activity.finish();
            } else {
                // include activity as a parent of fragment
                fragment.reloadData();
            }
        }

        @Override
        public void onPageFinished(WebView webView, final String url) {
            super.onPageFinished(webView, url);
            fragment.hideProgressDialog();
            if (fragment instanceof YLCustomDetailFragment) {
                YLCustomDetailFragment customFragment = (YLCustomDetailFragment)fragment;
                // Pull-to-refresh is enabled only when a navigation colour is configured, so the
                // spinner is stopped only in that case.
                if (customFragment.swipeRefreshLayout != null && customFragment.swipeRefreshLayout.isEnabled()) {
                    // 読み込み完了時に更新中表示を止める
                    if (customFragment.swipeRefreshLayout.isRefreshing()) {
                        customFragment.swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            Context context = webView.getContext();
            if(context == null) return;

            // ---- 以下Webページに定義された属性を割り当てる処理
            // simple html
            if(feed != null) {
                // Gives the page a white background only when the html element has no inline
                // background-color, leaving pages that set one untouched.
                String bgColor = "javascript:(function(){if(!document.getElementsByTagName('html')[0].style['background-color']){document.getElementsByTagName('html')[0].style['background-color']='#fff'}})()";
                webView.loadUrl(bgColor);
                // custom css
                List<YLCustomDetailJSON.Entry> entries = feed.entry;
                for(YLCustomDetailJSON.Entry entry: entries) {
                    String content = entry.content;
                    String urlPattern = entry.title.replace("*", "\\S");
                    Pattern pattern = Pattern.compile(urlPattern);
                    Matcher matcher = pattern.matcher(url);
                    if (matcher.find()) {
                        // JSONObject.quote turns the CSS into a valid JavaScript string literal,
                        // so quotes and line breaks in the content do not break the script.
                        String js = "javascript:(function(){" +
                                "var a=document.createElement('style');" +
                                "a.appendChild(document.createTextNode(" + JSONObject.quote(content) + "));" +
                                "document.getElementsByTagName('head')[0].appendChild(a);" +
                                "})()";
                        webView.loadUrl(js);
                    }
                }

                // support auto-complete
                autoFillCredentials(webView, feed.contributor, url);
            }

            if(tabbarEntry != null){
                // No screen tracking is sent for the local error page.
                if(webView.getUrl().startsWith("file:///android_asset/error_page.html")) {
                    return;
                }
                // Feed title and id override the tab's when present; when both end up null the
                // URL-based tracking call is used, otherwise the title and id one. Both branches
                // require fragment arguments to exist and skip tracking when the fragment sits in
                // a scroll menu.
                String screenTitle = tabbarEntry.title;
                if(feed != null && !android.text.TextUtils.isEmpty(feed.title)) {
                    screenTitle = feed.title;
                }

                String screenId = tabbarEntry.id;
                if(feed != null && feed.id != null) {
                    screenId = feed.id;
                }

                if (screenId == null && screenTitle == null){
                    Bundle bundle = fragment.getArguments();
                    boolean isInScrollMenu = bundle.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false);
                    if (!isInScrollMenu) {

                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            YLAnalytics.sendScreenTrackingForCustom2(activity, webView.getUrl(),
                                    needsAnalytics(fragment, webView.getUrl()));
                        }
                    }
                } else {
                    Bundle bundle = fragment.getArguments();
                    boolean isInScrollMenu = bundle.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false);
                    if (!isInScrollMenu) {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            YLAnalytics.sendScreenTrackingForCustom1(activity, screenTitle, screenId, screenTitle, webView.getUrl(),
                                    needsAnalytics(fragment, webView.getUrl()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Permission request codes; onRequestPermissionsResult tells download and upload requests
     * apart by them.
     */
    public static final int TYPE_WEBVIEW_DOWNLOAD = 102;
    public static final int TYPE_WEBVIEW_UPLOAD = 105;

    public static class MyDownloadListener implements DownloadListener {
        public FragmentActivity activity;
        public YLCustomDetailFragment fragment;
        public OkHttpClient httpClient;
        public WebView webView;
        public List<YLPermissionHelper.Permission> permissions = Arrays.asList(
                YLPermissionHelper.Permission.WRITE_EXTERNAL_STORAGE);
        /**
         * pendingUrl and pendingMimeType hold a download while storage permission is requested;
         * onRequestPermissionsResult starts it and clears both.
         */
        public String pendingUrl;
        public String pendingMimeType;

        public MyDownloadListener(FragmentActivity activity, YLCustomDetailFragment fragment, OkHttpClient httpClient, WebView webView) {
            this.activity = activity;
            this.fragment = fragment;
            this.httpClient = httpClient;
            this.webView = webView;
        }

        public final void startDownload(String url, String mimetype) {
            String filename;
            Uri uri = Uri.parse(url);
            DownloadManager downloadManager = (DownloadManager)activity.getSystemService (Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request (uri);
            // The WebView's cookies for the URL are sent with the DownloadManager request, so
            // downloads needing a session still work.
            request.addRequestHeader ("Cookie", CookieManager.getInstance().getCookie (url));
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            StringBuilder tmpStringBuilder = new StringBuilder();
            // The extension comes from the MIME type; onDownloadStart returns earlier when none is
            // known, so callers always supply one here.
            tmpStringBuilder.append(".").append(mimeTypeMap.getExtensionFromMimeType(mimetype));
            String extensionName = tmpStringBuilder.toString();

            // The last path segment is the file name; without one the whole URL is URL-encoded
            // instead. Example: ".../files/report" with "text/plain" yields "report", then
            // "report.txt" after the check below.
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment != null && !lastPathSegment.isEmpty ()) {
                filename = lastPathSegment;
            } else {
                try {
                    filename = URLEncoder.encode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "[startDownload][" + "filename]" + " e.message=" + e.getMessage(), e);
                    filename = "download";
                }
            }

            if (!filename.endsWith(extensionName)) {
                tmpStringBuilder = new StringBuilder();
                tmpStringBuilder.append(filename).append(extensionName);
                filename = tmpStringBuilder.toString();
            }
            request.setDestinationInExternalPublicDir (Environment.DIRECTORY_DOWNLOADS, filename);
            // The public Downloads directory is created if missing before the request is queued.
            File path = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS);
            path.mkdirs ();
            request.setDescription (url);
            downloadManager.enqueue (request);
        }

        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // An ".apk" URL from an isYappli() host is forced to the package-archive MIME type
            // whatever the server sent.
            if (url != null && url.endsWith(".apk")) {
                if (YLUri.from(webView.getContext(), url).isYappli()) {
                    mimetype = "application/vnd.android.package-archive";
                }
            }
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String extension = mimeTypeMap.getExtensionFromMimeType(mimetype);

            // Unknown MIME types are ignored, so no download starts.
            if (extension == null){
                return;
            }
            if (extension.equals("pdf")) {
                fragment.showProgressDialog();

                // PDF表示前のURLを保持する
                final String pageUrl = webView.getUrl();
                // PDFs are fetched through YLNetworkUtil and shown in a YLPDFFragment that
                // replaces R.id.content_fragment in the parent fragment's child manager, so this
                // fragment must have a parent.
                YLNetworkUtil.downloadPDF(activity, httpClient, url, new YLNetworkUtil.OnDownloadPDF() {
                    @Override
                    public void onDownload(File file) {
                        fragment.hideProgressDialog();
                        YLPDFFragment pdfFragment = new YLPDFFragment();
                        Bundle b = new Bundle();
                        b.putString("path", file.getPath());
                        b.putBoolean("deleteOnDestroy", false);
                        pdfFragment.setArguments(b);

                        FragmentTransaction transaction = fragment.getParentFragment().getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.content_fragment, pdfFragment);
                        // 同一ページからのPDF遷移の場合はback stackに入れない
                        if(!url.equals(pageUrl) && pageUrl != null){
                            transaction.addToBackStack(null);
                        }
                        transaction.commit();
                        // Marks the PDF as shown so the next onCreateView keeps the cached view
                        // and the next onResume only refocuses instead of reloading.
                        fragment.setPdfFragmentCalled();
                    }
                });
            } else {
                if (YLPermissionHelper.INSTANCE.hasPermissions(activity, permissions)) {
                    startDownload(url, mimetype);
                } else {
                    pendingUrl = url;
                    pendingMimeType = mimetype;
                    YLPermissionHelper.INSTANCE.requestPermissions(fragment,
                            permissions,
                            true,
                            TYPE_WEBVIEW_DOWNLOAD);
                }
            }
        }
    }

    public static class MyWebChromeClient extends WebChromeClient {
        public Fragment fragment;
        /**
         * File choosing needs both storage and camera permission because the chooser also offers a
         * camera capture.
         */
        public List<YLPermissionHelper.Permission> requiredPermissions;
        public YLFileChooserCallbackSetter fileChooserCallbackSetter;

        public MyWebChromeClient(Fragment fragment, YLFileChooserCallbackSetter fileChooserCallbackSetter) {
            this.requiredPermissions = Arrays.asList(
                    YLPermissionHelper.Permission.WRITE_EXTERNAL_STORAGE,
                    YLPermissionHelper.Permission.CAMERA);
            this.fragment = fragment;
            this.fileChooserCallbackSetter = fileChooserCallbackSetter;
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every origin is granted geolocation, with retain set to false so the grant is not
            // remembered.
            callback.invoke(origin, true, false);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            final Context context = fragment.getContext();

            if (context != null && YLPermissionHelper.INSTANCE.hasPermissions(context,
                    requiredPermissions)) {
                // The chooser combines the page's own file intent with a camera intent that writes
                // to a new MediaStore image named by the current time in milliseconds. The
                // callback and image URI are stored through the setter for onActivityResult, which
                // uses request code 3.
                Intent fileIntent = fileChooserParams.createIntent();
                // カメラ撮影用のIntent
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                int code = 3;
                String filename = System.currentTimeMillis() + ".jpg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, filename);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri fileUri = fragment.getContext().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                fileChooserCallbackSetter.setUploadMessage(filePathCallback, fileUri);
                Intent chooseFileIntent = Intent.createChooser(fileIntent, "Picture");
                chooseFileIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
                fragment.startActivityForResult(chooseFileIntent, code);
                return true;
            } else {
                // Without permissions the request is made and false is returned, telling the
                // WebView the callback will not be used; onRequestPermissionsResult then asks the
                // user to start the upload again.
                YLPermissionHelper.INSTANCE.requestPermissions(fragment, requiredPermissions, true,
                        TYPE_WEBVIEW_UPLOAD);
                return false;
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Progress reaches the tab's bar only when the host is a YLCustomDetailFragment.
            if (fragment instanceof YLCustomDetailFragment) {
                ((YLCustomDetailFragment)fragment).updateProgress(newProgress);
            }
        }
    }


    /**
     * isResultPending makes the next onResume skip reloading after an activity result;
     * isPdfFragmentCalled keeps the view and page after a PDF; isAutoReloading, set from the feed
     * category and reset in onDestroy, decides whether onResume and onCreateView rebuild or
     * reload.
     */
    public boolean isResultPending = false;
    public boolean isPdfFragmentCalled = false;
    public boolean isAutoReloading = true;
    /**
     * android端末へのキーイベントに応じて、webViewのbackStackの挙動を決定します。
     * カスタム情報の定義値に応じて、webviewの挙動を定義してください。
     * defalut値としてはtrue
     */
    public boolean canGoBack = true;

    /**
     * Shared by setHTTPHeaderField, which writes raw header JSON keyed by domain, and
     * getSavedHeaders, which reads it keyed by host.
     */
    private static final String PREFERENCES_NAME = "custom_detail_fragment_preferences";
    // ホストごとのHTTPヘッダーを保持する
    // key : ホスト名(host) value : hostに適用するヘッダー
    public static Map<String, String> getSavedHeaders(Context context, String url, Map<String, List<String>> overridableHttpHeaderField) {
        // Returns only the header names the feed lists for the URL's host, with values from saved
        // JSON; e.g. a listing of ["X-A"] and saved {"X-A":"1","X-B":"2"} yield {"X-A":"1"}. An
        // unlisted host or no saved entry gives an empty map, and the host key must match exactly,
        // unlike the case-blind check in setHTTPHeaderField.
        final Map<String, String> headers = new HashMap<>();
        Uri uri = Uri.parse(url);
        final String host = uri.getHost();
        List<String> headerNames = overridableHttpHeaderField.get(host);
        if (headerNames == null) {
            return headers;
        }
        // shared preferences
        final String json = context.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE).getString(host, null);
        final Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> savedHeaders = YLGsonUtil.gson().fromJson(json, type);
        if (savedHeaders == null) {
            return headers;
        }
        for (String headerName : headerNames) {
            String value = savedHeaders.get(headerName);
            if (value != null) {
                headers.put(headerName, value);
            }
        }
        return headers;
    }

    /**
     * 画面計測の対象とするかを判別します。
     * @param fragment
     * @param url
     * @return 計測対象の場合true
     */
    public static boolean needsAnalytics (Fragment fragment, String url){
        // 例外的にコンタクト画面の場合には計測対象としない
        if (fragment instanceof YLContactDetailFragment) {
            // Contact and legal screens are never tracked; pages whose path contains the form or
            // login API segments are skipped too, while a null URL counts as trackable.
            return false;
        }

        if (fragment instanceof YLLegalDetailFragment) {
            return false;
        }

        // submitやログイン画面の場合falseにします
        if (url != null){
            Uri uri = Uri.parse(url);
            String path = uri.getPath();

            if(path != null
                    && ( path.contains("/api/content/form")
                         || path.contains("/api/content/login")
                       )
            ) {

                return false;
            }
        }
        return true;
    }

    /**
     * HTTPリクエスト時に付与する追加ヘッダー情報を集めて格納する
     * @param context 有効なcontextを渡してください
     * @return  ヘッダーのMap
     */
    public static Map<String, String> getExtraHeaders(Context context, String targetUrl){
        // X-UDID and X-UDID-VERSION are always added; X-UDID-OLD, X-ADID and X-IDFA appear only
        // when non-empty, and a null SKU is read as "" when asking for the ADID.
        final Map<String, String> headers = new HashMap<>();

        YLDefaultManager sdkRuntime = YLDefaultManager.getInstance(context);
        final String udid = sdkRuntime.getUdid();
        headers.put("X-UDID", udid);
        final String oldUdid = sdkRuntime.getOldUDID();
        if (oldUdid != null && !oldUdid.isEmpty()) {
            headers.put("X-UDID-OLD", oldUdid);
        }
        headers.put("X-UDID-VERSION", "3");
        String sku = sdkRuntime.getSku();
        if(sku == null) sku = "";
        String adid = sdkRuntime.getADID(sku);
        if (!android.text.TextUtils.isEmpty(adid)) {
            headers.put("X-ADID", adid);
        }

        String idfa = YLAdIDManager.getInstance().getFromCache();

        if (idfa != null) {
            if (!idfa.isEmpty()) {
                headers.put("X-IDFA", idfa);
            }
        }
        return headers;
    }

    /**
     * Views are kept in fields so onCreateView can return the same rootView and WebView, with its
     * page, when it decides not to rebuild.
     */
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public YLSwipeRefreshWebView webView;
    public MyDownloadListener downloadListener;
    public WebFormAutoCompleteRepository formRepository;
    public ProgressBar progressBar;
    public ObjectAnimator progressAnimator;
    /**
     * 現在タブに設定されている情報・コンテンツ群
     */
    public YLCustomDetailJSON.Feed feed;

    /**
     * Re-adding under "androidInterface" replaces the earlier object; scripts see it only from the
     * next page load, which is why callers install it before loading or reloading.
     */
    public static void setAndroidInterface(Context context, WebView webView, String url, WebFormAutoCompleteRepository formRepository){
        MyAndroidInterface myAndroidInterface = new MyAndroidInterface(context, url, webView, formRepository);
        webView.addJavascriptInterface(myAndroidInterface, "androidInterface");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is rebuilt on first creation, or when auto-reload is on and no PDF was just
        // shown; otherwise the cached rootView is returned, page and all. The old WebView is
        // destroyed before the new one replaces it.
        if(rootView == null || (!this.isPdfFragmentCalled && isAutoReloading)){
            // get the content view; a view made again replaces the previous WebView, which is destroyed
            if (webView != null) {
                webView.destroy();
            }
            rootView = inflater.inflate(R.layout.fragment_custom_detail, container, false);
            webView = rootView.findViewById(R.id.webview);
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            }

            setupWebview(webView);

            swipeRefreshLayout = rootView.findViewById(R.id.swipe_layout);
            swipeRefreshLayout.setEnabled(false);


            // Only this exact class, not subclasses, uses the main activity's progress bar and
            // pull-to-refresh; refresh stays disabled until updateWebview finds a navigation
            // colour.
            boolean isParentFragment = (this.getClass() == YLCustomDetailFragment.class);
            if (isParentFragment) {
                if (getActivity() instanceof YLMainActivity) {
                    YLMainActivity main = ((YLMainActivity)getActivity());
                    progressBar = main.getProgressBar();
                    setProgressVisible(getUserVisibleHint());
                }
                // 引っ張って更新でページを再読み込みする
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        webView.reload();
                    }
                });
                // Returning true while scrolled down keeps pull-to-refresh from starting anywhere
                // but the top of the page.
                swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                    @Override
                    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                        // ページ先頭以外では引っ張って更新を開始しない
                        return webView.getScrollY() > 0;
                    }
                });
            }
        }

        return rootView;
    }


    public final void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            if (visible) {
                // Showing is limited to loads in progress: at 0 or 100 the bar stays hidden, e.g.
                // a tab made visible after its page finished shows no bar.
                if (progressBar.getProgress() > 0 && progressBar.getProgress() < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The shared bar follows tab visibility so a background tab's load does not show on the
        // visible tab.
        setProgressVisible(isVisibleToUser);
    }

    /**
     * activity遷移時に呼ばれる
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();

        // Reset brightness
        boolean isParent = (this.getClass() == YLCustomDetailFragment.class);
        // Brightness set through the bridge is reset when the visible tab pauses, only for this
        // exact class.
        if (isParent && getUserVisibleHint()) {
            YLBrightness.INSTANCE.switchBrightness(getActivity(), YLBrightness.INSTANCE.getBRIGHTNESS_RESET());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 表示時に内容を読み込む
        webView.onResume();
        // Checks run in order: returning from an activity result does nothing, returning from a
        // PDF only refocuses, auto-reload off does nothing, and otherwise the page is reloaded or
        // fetched.
        if(isResultPending){
            // activity resultからの復帰時は再読み込みを行わない
            isResultPending = false;
            return;
        }else if(isPdfFragmentCalled){
            // PdfFragmentから戻ってきた場合は存在するViewのfocusを取り直す
            isPdfFragmentCalled = false;
            rootView.requestFocus();
            return;
        }
        if (!isAutoReloading) {
            // 自動リロードキャンセルの場合は処理しない
            return;
        }
        updateWebview();
    }

    /**
     * データの再読み込みを行います。
     */
    @Override
    public void reloadData() {
        // Same path as onResume's reload, also reached from MyWebViewClient.finish inside the main
        // activity.
        updateWebview();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The progress bar belongs to the main activity, so it is reset and hidden as this
        // fragment leaves.
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // プレビュー時はSSLエラーの許可設定を消去する
            Activity activity = getActivity();
            if (activity != null){
                YLApplication application = (YLApplication)activity.getApplication();
                // In preview builds the user may have chosen to proceed past SSL errors, and those
                // choices are cleared with the WebView.
                if(application.isPreview()) {
                    webView.clearSslPreferences();
                }
            }
            webView.destroy();
            webView = null;

            // Guarantee reload at onResume again
            isAutoReloading = true;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached rootView is detached from its old parent because a view can have only one
        // parent, and onCreateView may return it again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * webviewのactivityResult処理
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * uploadMessage and cameraImageUri are filled by MyWebChromeClient through setUploadMessage
     * and consumed once in onActivityResult.
     */
    public Uri cameraImageUri;

    @Override
    public void setUploadMessage(ValueCallback<Uri[]> uploadMessage,
                                 Uri cameraImageUri) {
        this.uploadMessage = uploadMessage;
        this.cameraImageUri = cameraImageUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any activity result, not only the file chooser, makes the next onResume skip reloading.
        this.isResultPending = true;

        if(requestCode == 3) {
            // HTML側で<input>要素のファイル指定ボタン押下時の動作がここから始まる
            if (uploadMessage != null) {
                Uri[] results = null;
                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    // When the chooser returns no URIs the camera image is used; cancelling
                    // delivers null. The callback is always invoked and then cleared, so the
                    // WebView can open another chooser later.
                    results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    if (results == null || results.length == 0) {
                        // If there is not data, then we may have taken a photo
                        if (cameraImageUri != null) {
                            results = new Uri[]{cameraImageUri};
                        }
                    }
                }
                uploadMessage.onReceiveValue(results);
            }

            // Nullify
            uploadMessage = null;
            cameraImageUri = null;
        }
    }

    public void setPdfFragmentCalled(){
        this.isPdfFragmentCalled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        AccountManager am = (AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE);
        // Without an AccountManager formRepository stays null, which turns off auto-fill,
        // credential saving from the bridge and POST interception.
        if(am != null) formRepository = new WebFormAutoCompleteRepository(context, am);
    }

    /**
     * Apply common settings for WebView
     */
    public void setupWebview(WebView webView) {
        final FragmentActivity activity = getActivity();
        // The alpha of 1 makes the background almost fully transparent.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setGeolocationEnabled(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // ページ更新時にキャッシュを利用するかどうかの設定 default: LOAD_DEFAULT
        // enable local storage on webview
        webView.getSettings().setDomStorageEnabled(true);
        // アクティベーションコードごとのディレクトリにデータベースを保存する
        String managedAccountPath = activity.getDir("customDetailFragmentLocalStorage_" + YLActivationCodeManager.getInstance(
                activity).getActivationCode(), Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(managedAccountPath);
        // httpのリソースをhttpsのURLにより表示する場合、httpのリソース取得ができないようにする
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        if (YLApplication.isDebuggable(activity)) {
            // remote debug with chrome
            WebView.setWebContentsDebuggingEnabled(true);
        }
        String userAgent = webView.getSettings().getUserAgentString();
        // The SDK's user agent is appended to the WebView's default string, not replacing it.
        webView.getSettings().setUserAgentString(new StringBuilder().append(userAgent).append(" ").append(YLAPIUtil.getUserAgent(YLCustomDetailFragment.this.getActivity())).toString());

        downloadListener = new MyDownloadListener(activity, this, this.getOkHttpClient(), webView);
        webView.setDownloadListener(downloadListener);

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebChromeClient(new MyWebChromeClient(this, this));
        // 戻るキーでWebViewの履歴を戻る
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP
                    && webView.canGoBack()
                    && canGoBack) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 表示中のページを再読み込みするか、タブのコンテンツを読み込みます。
     */
    public void updateWebview() {
        // show progress to load site
        showProgressDialog();
        final Activity currentActivity = getActivity();
        String urlString = webView.getUrl();

        // Once a page other than the error page is loaded, a fresh client and bridge are installed
        // and the page reloads; the feed is fetched only on the first load or from the error page.
        if (urlString != null &&
                !urlString.startsWith("file:///android_asset/error_page.html")) {
            // reload webview.
            setWebViewClient(formRepository);
            setAndroidInterface(currentActivity, webView, webView.getUrl(), formRepository);
            webView.reload();
            return;
        }

        // A tab link that is not JSON is already a web page and is loaded directly with the extra
        // headers.
        if(!tabbarLink._type.equals("application/json")){
            // このcontentは、webページ直値であるのでそのまま読み込む
            final String url = tabbarLink._href;
            setWebViewClient(formRepository);
            loadUrl(currentActivity, webView, url, getExtraHeaders(currentActivity, url));
            return;
        }

        final YLCustomDetailFragment outer = this;
        setRequestObservable(new RequestObservable(tabbarLink._href, YLCustomDetailJSON.class,
            new Consumer<YLCustomDetailJSON>() {
                @Override
                public void accept(YLCustomDetailJSON data) throws Exception {
                    // The feed must carry at least one link; its first link replaces tabbarLink,
                    // so later loads use the feed's URL.
                    feed = data.feed;
                    YLCustomDetailFragment.this.tabbarLink = data.feed.link.get(0);

                    Activity activity = getActivity();

                    if(formRepository != null){
                        // setting formRepository
                        YLCustomDetailJSON.AndroidCredential credential = data.feed.androidCredential;
                        if(credential != null){
                            // Encryption settings are applied only when both keys are non-empty.
                            if(!TextUtils.isEmpty(credential.overrideUrlKey) && !TextUtils.isEmpty(credential.credentialJsonKey)){
                                formRepository.setEncryptionSettings(new WebFormAutoCompleteSetting.EncryptionSettings(credential.overrideUrlKey, credential.credentialJsonKey));
                            }
                        }
                    }

                    // The client is created after feed is assigned so MyWebViewClient sees the new
                    // feed.
                    setWebViewClient(formRepository);
                    if (outer.getClass() == YLCustomDetailFragment.class) {
                        // navigationbar-back-item-title-colorが設定されている場合はプログレスバーの色に反映し、引っ張って更新を有効にする
                        String navigationColorString = ((YLApplication)outer.getActivity().getApplication()).getConfig("navigationbar-back-item-title-color");
                        if (navigationColorString != null && !navigationColorString.isEmpty()) {
                            // Color.parseColor throws IllegalArgumentException for a value it
                            // cannot parse.
                            int navigationColor = Color.parseColor(navigationColorString);
                            if (progressBar != null) {
                                progressBar.getProgressDrawable().setColorFilter(navigationColor, PorterDuff.Mode.SRC_IN);
                            }
                            outer.swipeRefreshLayout.setEnabled(true);
                        }
                    }

                    // タブごとのURLオーバーロードへの対応
                    if (YLRouter.redirectToUrl(outer, tabbarLink._href, false)) {
                        if (activity instanceof YLFragmentBaseActivity) {
                            activity.finish();
                        }
                    } else {
                        final String url = tabbarLink._href;
                        loadUrl(currentActivity, webView, url, getExtraHeaders(currentActivity, url));
                        isAutoReloading = feed.getParsedCategory(currentActivity).isAutoReloading;
                    }
                    canGoBack = feed.getParsedCategory(currentActivity).canGoBack;
                }
            },
            new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    boolean shouldShowErrorSnackbar = true;
                    String reloadUrl = tabbarLink._href;

                    // カスタムタブAPIの場合は url パラメータのページを直接読み込む
                    YLUri uri = new YLUri(currentActivity, reloadUrl);
                    // If the feed request fails but the tab link is the custom-tab API with a
                    // non-empty "url" query parameter, that page is loaded directly and no error
                    // snackbar is shown.
                    if(uri.isApiHost() && uri.getHttpUrl().encodedPath().startsWith("/api/tab/custom")) {
                        String customDetailUrl = uri.getHttpUrl().queryParameter("url");
                        if(customDetailUrl != null && !customDetailUrl.isEmpty()) {
                            setWebViewClient(formRepository);
                            loadUrl(currentActivity, webView, customDetailUrl, getExtraHeaders(currentActivity, customDetailUrl));
                            shouldShowErrorSnackbar = false;
                        }
                    }

                    if (shouldShowErrorSnackbar) {
                        Log.e(TAG, "[reloadData] e.getMessage()=" + e.getMessage(), e);
                        showReloadDataErrorSnackbar();
                    }
                }
            }
        ));
    }

    /**
     * 実際のurlを読み込ませます。
     * @param webView
     * @param url
     */
    public void loadUrl(Context context, WebView webView, String url, Map<String, String> additionalHeader) {
        Uri uri = Uri.parse(url);

        String path = uri.getPath();
        YLUri parsedUri = YLUri.from(requireContext(), uri);
        // For isYappli() hosts under /api/content/, the source screen name and id are added as ssn
        // and ssid, only when both are known, e.g. ".../api/content/x" becomes
        // ".../api/content/x?ssn=A&ssid=B".
        if(parsedUri.isYappli() && path != null && path.startsWith("/api/content/")) {
            Uri.Builder builder;

            // add analytics parameter(ssn,ssid)
            builder = uri.buildUpon();
            String sourceScreenName = YLAnalytics.getSourceScreenName();
            String sourceScreenNameId = YLAnalytics.getSourceScreenNameId();

            // ssnとssidが取得できた場合には付与する
            if (sourceScreenName != null && sourceScreenNameId != null){
                builder.appendQueryParameter("ssn", sourceScreenName);
                builder.appendQueryParameter("ssid", sourceScreenNameId);
                url = builder.build().toString();
            }
        }
        // Webページ遷移時にJS用Managed Accountsハンドラーを設定する
        setAndroidInterface(context, webView, url, formRepository);

        boolean isRoutable = false;
        boolean isOwnHost = false;

        Uri targetUri = Uri.parse(url);

        if(targetUri != null){
            String host = targetUri.getHost();
            isOwnHost = host != null && host.endsWith("app-platform.example");
            String scheme = targetUri.getScheme();
            if (scheme != null) {
                // Only the app's own scheme, "native", http and https are loaded; any other scheme
                // is ignored with no load.
                isRoutable = scheme.equals(context.getString(R.string.app_scheme)) || scheme.equals("native") || scheme.equals("http") || scheme.equals("https");
            }
        }

        if(isRoutable){
            // Hosts ending in the listed suffix get additionalHeader; other hosts ignore it and
            // get the feed's saved headers, or none before a feed exists.
            if(isOwnHost) {
                webView.loadUrl(url, additionalHeader);
            }else {
                if(this.feed != null) {
                    webView.loadUrl(url, getSavedHeaders(context, url, feed.overridableHttpHeaderField));
                } else {
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        switch (requestCode) {
            case TYPE_WEBVIEW_UPLOAD:
                // Either way the user is told: a grant asks them to start the upload again because
                // the original chooser request was not kept, a denial says storage permission is
                // missing.
                if (YLPermissionHelper.INSTANCE.isGranted(grantResults)) {
                    YLPermissionHelper.INSTANCE.showMessageDialog(activity,
                            getChildFragmentManager(),
                            getString(R.string.notification),
                            getString(R.string.prompt_to_restart_upload),
                            null);
                } else {
                    YLPermissionHelper.INSTANCE.showMessageDialog(activity,
                            getChildFragmentManager(),
                            getString(R.string.notification),
                            getString(R.string.not_found_storage_permission),
                            null);
                }
                break;
            case TYPE_WEBVIEW_DOWNLOAD:
                if (YLPermissionHelper.INSTANCE.isGranted(grantResults)) {
                    // The download held by the listener starts only when both pending values
                    // exist, then both are cleared so a later grant does not repeat it.
                    if (downloadListener.pendingUrl != null && downloadListener.pendingMimeType != null) {
                        downloadListener.startDownload(downloadListener.pendingUrl, downloadListener.pendingMimeType);
                        downloadListener.pendingUrl = null;
                        downloadListener.pendingMimeType = null;
                    }
                } else {
                    YLPermissionHelper.INSTANCE.showMessageDialog(activity,
                            getChildFragmentManager(),
                            getString(R.string.notification),
                            getString(R.string.not_found_storage_permission),
                            null);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 通信中のprogressを表示します
    */
    @Override
    public void showProgressDialog() {
        // show progress only at loading Url
        if (webView.getUrl() != null) {
            // The dialog appears only when the WebView already has a URL, so the very first load
            // shows no dialog.
            super.showProgressDialog();
        }
    }

    public void startProgress() {
        if (progressBar != null) {
            if (progressAnimator != null) {
                // cancel() also fires onAnimationEnd, so a hide left over from a finished load
                // runs now, before the bar is reset and shown again below.
                progressAnimator.cancel();
            }
            progressBar.setProgress(0);
            if (getUserVisibleHint()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateProgress(int newProgress) {
        if (progressBar != null) {
            // Each change animates the bar to the new value over 500 ms; at 100 or more, the bar
            // is reset and hidden once the animation ends.
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", newProgress);
            progressAnimator.setDuration(500);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            if (newProgress >= 100) {
                progressAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        progressBar.setProgress(0);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
            progressAnimator.start();
        }
    }

    public void setWebViewClient(WebFormAutoCompleteRepository formRepository){
        // A new client is made each time so it holds the current feed and tab entry.
        webView.setWebViewClient(new MyWebViewClient(this, formRepository, feed));
    }
}
